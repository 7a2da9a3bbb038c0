package se.zalvivex.prti1516.config;

import hla.rti1516.RTIinternalError;

import java.io.PrintStream;

/**
 * The licence in force in this process. The CRC reads the installed key from the user's home
 * folder: a License key (entry license1516) or else a License2 key (entries license and data, with
 * machine id and last-run stamp). With no key installed this is the free edition that
 * License.load describes for it: 2 federates, flags 0, no adapter licence.
 *
 * The LRC holds no key: it takes the CRC's start time and licence flags from the join reply.
 */
public class LicenseManager {

    /** File in the user's home folder holding a License key. */
    static final String LICENSE_FILE = ".prti1516-license";

    /** File in the user's home folder holding a License2 key and its last-run stamp. */
    static final String LICENSE2_FILE = ".prti1516-license2";

    private static boolean loaded;
    private static boolean explorationEdition;
    private static License license;
    private static License2 license2;
    private static boolean debugMode;

    /** Set in the LRC from the CRC's join reply. */
    private static long startTime;
    private static int crcFlags;

    private static synchronized void load() {
        if (loaded) {
            return;
        }
        // Set first: License.load asks isExplorationEdition while this runs.
        loaded = true;
        explorationEdition = false;
        license = License.load(LICENSE_FILE);
        license2 = null;
        if (license == null) {
            license2 = License2.load(LICENSE2_FILE);
            if (license2 == null) {
                // No key installed: License.load now returns the free edition's licence.
                explorationEdition = true;
                license = License.load(LICENSE_FILE);
            }
        }
    }

    /** True when no key is installed. */
    public static synchronized boolean isExplorationEdition() {
        load();
        return explorationEdition;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** False when the installed License2 key's last-run stamp lies in the future (clock set back). */
    public static synchronized boolean isEnabled() {
        load();
        return license2 == null || license2.valid;
    }

    /**
     * True when an installed key has expired: RTIexec then reports that the evaluation period has
     * expired. The free edition has no key and so no evaluation period.
     */
    public static synchronized boolean hasLicense() {
        load();
        if (license2 != null) {
            return license2.isExpired();
        }
        return !explorationEdition && license.isExpired();
    }

    /** A License2 key is locked to the machine whose id it carries; the others are not locked. */
    public static synchronized boolean verifyHardware() {
        load();
        if (license2 == null) {
            return true;
        }
        try {
            return MachineLock.matchesMachineId(license2.ownerId);
        } catch (LicenseException e) {
            if (debugMode) {
                System.out.println(e.getMessage());
            }
            return false;
        }
    }

    /** Number of federates that may be joined at the same time. */
    public static synchronized int getLimit() {
        load();
        return license2 != null ? license2.seats : license.seats;
    }

    /** The licence's flags (C++ API per platform, 1, 2, 4, 8; WSPRC 512), sent to every LRC. */
    public static synchronized int getFlags() {
        load();
        return license2 != null ? license2.flags : license.flags;
    }

    /** Bit 1 of a License key's features; the free edition and License2 keys have none. */
    public static synchronized boolean hasAdapterLicense() {
        load();
        return license2 == null && (license.features & 1) != 0;
    }

    /**
     * Installs a key if License or License2 decodes it, and reloads the licence.
     *
     * @return false if neither decodes the key
     */
    public static synchronized boolean installLicense(String key) {
        if (License.parse(key) != null) {
            License.save(key, LICENSE_FILE);
        } else if (License2.decode(key) != null) {
            License2.save(key, LICENSE2_FILE);
        } else {
            return false;
        }
        loaded = false;
        load();
        return !explorationEdition;
    }

    public static synchronized void printEditionName(PrintStream out) {
        load();
        out.println(license2 != null ? license2.licenseText : license.productName);
    }

    public static synchronized void printBanner(PrintStream out) {
        load();
        printEditionName(out);
        out.println("Licensed for " + getLimit() + " federates");
        out.println("");
    }

    public static synchronized void printLimitedEditionNotice() {
        load();
        System.out.println("This is the Limited Edition: at most " + getLimit()
                + " federates, no 1516 Adapter License.");
        System.out.println("Type LICENSE <key> to install a license key.");
        System.out.println("");
    }

    // ---- LRC side: values from the CRC's join reply

    public static synchronized void setStartTime(long time) {
        startTime = time;
    }

    public static synchronized void setFlags(int flags) {
        crcFlags = flags;
    }

    /** True if the CRC's licence has any of the given flags. */
    public static synchronized boolean hasAnyFlag(int mask) {
        return (crcFlags & mask) != 0;
    }

    /**
     * Checked before each time advance, interaction and update. The decoded licences carry no
     * call limit, so no call is refused here.
     */
    public static void checkCallLimit() throws RTIinternalError {
    }

    /**
     * Checked with the federation's object instance count before a registration. The decoded
     * licences carry no object limit, so no registration is refused here.
     */
    public static void checkLimit(int objectInstanceCount) throws RTIinternalError {
    }
}
