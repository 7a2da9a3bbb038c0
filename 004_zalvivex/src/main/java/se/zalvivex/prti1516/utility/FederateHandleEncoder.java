package se.zalvivex.prti1516.utility;

import hla.rti1516.FederateHandle;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.Encoder;

/**
 * Output is a 4-byte length, aligned to 4, followed by the federate handle's own encoding.
 */
public class FederateHandleEncoder
  extends Encoder
{
  private final FederateHandle federateHandle;

  /**
   * Initialize this class with the object being encoded.
   */
  public FederateHandleEncoder(FederateHandle federateHandle)
  {
    this.federateHandle = federateHandle;
  }

  /**
   * Writing through the array and an offset leaves the position unchanged, so advance moves past
   * the handle.
   */
  public void encode(ByteWrapper byteWrapper)
  {
    // Align the byteWrapper.
    byteWrapper.align(getAlignment());
    // Store the size.
    byteWrapper.putInt(federateHandle.encodedLength());
    // Store the FederateHandle.
    federateHandle.encode(byteWrapper.array(), byteWrapper.getPos());
    // Advance over the FederateHandle information.
    byteWrapper.advance(federateHandle.encodedLength());
  }

  /**
   * Alignment padding is excluded: 4 bytes of length plus 8 handle bytes gives 12.
   */
  public int getEncodedLength()
  {
    return 4 + federateHandle.encodedLength();
  }

  public int getAlignment()
  {
    return 4;
  }
}
