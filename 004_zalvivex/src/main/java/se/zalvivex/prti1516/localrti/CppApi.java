/*
 * Empty interface with no methods.
 */
package se.zalvivex.prti1516.localrti;

public interface CppApi {
}
