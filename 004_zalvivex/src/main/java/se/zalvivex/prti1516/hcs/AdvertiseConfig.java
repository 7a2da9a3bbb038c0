package se.zalvivex.prti1516.hcs;

import se.zalvivex.prti1516.util.Settings;

/**
 * Values are read once when the class loads. Later setting changes are not seen.
 */
public class AdvertiseConfig {

    /**
     * The possible modes wrt. advertise address. "IP" is the default.
     */
    public static final String[] ADVERTISE_MODES = {"IP", "DNS", "User"};

    /**
     * Indicate mode or type of connection.
     * Is any of ADVERTISE_MODES.
     */
    public static final int advertiseMode = Settings.getEnumIndex(
            "LRC.TCP.advertise.mode",
            0,
            ADVERTISE_MODES);

    /**
     * The advertise address that the value of the advertiseMode specifies.
     * The default value is the empty string.
     */
    public static final String advertiseAddress = Settings.getString(
            "LRC.TCP.advertise.address",
            "");

    /**
     * Taken from the "nodns" setting, false when absent.
     */
    public static final boolean disableDns =
            Settings.getBoolean("nodns", false);
}
