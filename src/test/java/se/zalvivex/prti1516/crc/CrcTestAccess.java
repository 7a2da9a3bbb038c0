package se.zalvivex.prti1516.crc;

/** Starts and stops the in-process CRC for tests of other packages. */
public class CrcTestAccess {
    /** Returns the port the started CRC listens on. */
    public static int start() throws Exception {
        CrcCleaner.loadSettings();
        CrcCleaner.getInstance().register(() -> { });
        return CrcCleaner.getInstance().getPort();
    }

    public static void stop() {
        CrcCleaner.getInstance().stop();
    }
}
