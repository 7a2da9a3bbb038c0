package se.zalvivex.prti1516.hcs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import se.zalvivex.prti1516.model.ConnectionInfo;

/**
 * The LRC's view of its link to the CRC. Every Transport is one.
 */
public interface HcsConnection {

  /**
   * Sends a request and blocks for its reply; null when the link breaks first.
   */
  DataInputStream request(int target, ByteArrayOutputStream baos);

  void send(int target, ByteArrayOutputStream baos, boolean urgent);

  void close();

  ConnectionInfo getConnectionInfo();
}
