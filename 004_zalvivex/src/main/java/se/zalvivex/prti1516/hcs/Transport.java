package se.zalvivex.prti1516.hcs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import se.zalvivex.prti1516.util.ByteArrayBuffer;

/**
 * A request/reply link. The send methods with a target send without waiting, receive sends and
 * blocks for the reply; the methods with a call id answer a received request.
 */
public interface Transport extends HcsConnection {

  void send(int target, ByteArrayBuffer baos, boolean urgent);

  DataInputStream receive(int target, ByteArrayOutputStream baos);

  DataInputStream receive(int target, ByteArrayBuffer baos);

  void send(int callId, byte[] packet);

  void send(int callId, ByteArrayOutputStream baos);

  void fail(int callId, Exception error);
}
