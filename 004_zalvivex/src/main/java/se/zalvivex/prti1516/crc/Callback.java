/*
 * Single no-argument, no-result action that is passed around to be invoked.
 */
package se.zalvivex.prti1516.crc;

public interface Callback {
    void invoke();
}
