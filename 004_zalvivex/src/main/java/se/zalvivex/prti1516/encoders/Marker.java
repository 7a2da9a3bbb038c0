/*
 * Declares no methods; implementing it only gives a class this type.
 */
package se.zalvivex.prti1516.encoders;

public interface Marker {}
