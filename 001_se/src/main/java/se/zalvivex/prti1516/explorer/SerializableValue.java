/*
 * Class with no members whose instances are Serializable and hold no state.
 */
package se.zalvivex.prti1516.explorer;

import java.io.Serializable;

public class SerializableValue implements Serializable {}
