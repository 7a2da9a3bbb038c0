/*
 * Abstract base with no members; subclasses inherit only the Serializable marker.
 */
package se.zalvivex.prti1516.explorer;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {}
