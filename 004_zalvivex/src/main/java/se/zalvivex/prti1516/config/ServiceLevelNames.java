package se.zalvivex.prti1516.config;

/**
 * Shared constant values: the empty byte array used as an empty user-supplied tag and as the
 * payload of a reply that carries no data.
 */
public class ServiceLevelNames {

    public static final byte[] EMPTY_BYTES = new byte[0];

    /** The payload of a reply that carries no data. */
    public static final byte[] data = new byte[0];
}
