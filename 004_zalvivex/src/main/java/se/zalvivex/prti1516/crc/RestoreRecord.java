package se.zalvivex.prti1516.crc;

/**
 * A joined federate's connection, id, handle and port taken when a restore is requested, and put
 * back on the federate once the restore has succeeded.
 */
class RestoreRecord {

    final FederateServiceHandler crc;
    final RtiMessageSender lrc;
    final Integer id;
    final Integer handle;
    final String name;
    final String host;
    final int port;

    RestoreRecord(FederateServiceHandler crc, RtiMessageSender lrc, Integer id, Integer handle, String name,
                  String host, int port) {
        this.crc = crc;
        this.lrc = lrc;
        this.id = id;
        this.handle = handle;
        this.name = name;
        this.host = host;
        this.port = port;
    }
}
