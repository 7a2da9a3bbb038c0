package se.zalvivex.prti1516.config;

/**
 * The value that the CRC serializes in answer to the LRC's configuration query (CrcLink.queryValue);
 * the LRC keeps it as its MulticastConfig.
 */
public class ConfigValue extends MulticastConfig {

    private static final long serialVersionUID = 1L;
}
