/*
 * Public interface with an empty body, declaring no members whatsoever.
 */
package se.zalvivex.prti1516.localrti;

public interface WsprcClassicApi
{
}
