package se.zalvivex.prti1516.crc;

/** What the in-process CRC holds about an object instance, for tests of other packages. */
public class CrcOwnerAccess {
    /** The owner the CRC records for the attribute, or null when it knows no such instance. */
    public static Integer owner(String federation, int instance, int attribute) {
        ObjectClassTable table = CrcCleaner.getFederationRegistry().findFederation(federation)
                .getObjectClassTable(new Integer(instance));
        return table == null ? null : table.getAttribute(new Integer(attribute)).getOwnerId();
    }
}
