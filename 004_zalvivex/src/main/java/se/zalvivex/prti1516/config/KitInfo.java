package se.zalvivex.prti1516.config;

/**
 * Version of this RTI kit: the tag is the protocol version that the LRC and the CRC exchange when
 * they connect (3.2.0); the full version is what getHLAversion reports.
 */
public class KitInfo {

    private static final String VERSION_TAG = "3.2.0";

    public static String getVersionTag() {
        return VERSION_TAG;
    }

    public static String getFullVersion() {
        return "IEEE 1516 v" + VERSION_TAG;
    }
}
