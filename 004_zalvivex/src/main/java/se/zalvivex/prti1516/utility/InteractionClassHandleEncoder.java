package se.zalvivex.prti1516.utility;

import hla.rti1516.InteractionClassHandle;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.Encoder;

/**
 * Writes a length aligned to 4 bytes, then the interaction class handle's bytes. A reader uses
 * that length to step past the handle.
 */
public class InteractionClassHandleEncoder
  extends Encoder
{
  private final InteractionClassHandle interactionClassHandle;

  /**
   * Initialize this class with the object being encoded.
   */
  public InteractionClassHandleEncoder(InteractionClassHandle interactionClassHandle)
  {
    this.interactionClassHandle = interactionClassHandle;
  }

  /**
   * The handle is written through the raw array at getPos, which leaves the position unchanged.
   * The advance must follow, or the next item overwrites it.
   */
  public void encode(ByteWrapper byteWrapper)
  {
    // Align the byteWrapper.
    byteWrapper.align(getAlignment());
    // Store the size.
    byteWrapper.putInt(interactionClassHandle.encodedLength());
    // Store the InteractionClassHandle.
    interactionClassHandle.encode(byteWrapper.array(), byteWrapper.getPos());
    // Advance over the InteractionClassHandle information.
    byteWrapper.advance(interactionClassHandle.encodedLength());
  }

  /**
   * Padding inserted by align is not included: a 4-byte handle gives 8.
   */
  public int getEncodedLength()
  {
    return 4 + interactionClassHandle.encodedLength();
  }

  public int getAlignment()
  {
    return 4;
  }
}
