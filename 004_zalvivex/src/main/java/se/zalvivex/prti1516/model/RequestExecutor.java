/*
 * Interface without methods, so implementing it adds no behaviour.
 */
package se.zalvivex.prti1516.model;

public interface RequestExecutor {
}
