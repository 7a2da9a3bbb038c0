/*
 * Receives messages by opcode and source id, reports through hasPacket whether it will take more,
 * and ends on finish or abort.
 */
package se.zalvivex.prti1516.hcs;

import java.io.EOFException;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public interface PacketHandler {

  void onMessage(
    short opcode,
    int sourceId,
    Transport connection,
    ByteWrapper message)
    throws EOFException;

  boolean hasPacket();

  void finish();

  void abort();

}
