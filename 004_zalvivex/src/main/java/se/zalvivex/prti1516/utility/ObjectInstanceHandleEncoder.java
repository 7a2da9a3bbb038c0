package se.zalvivex.prti1516.utility;

import hla.rti1516.ObjectInstanceHandle;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.Encoder;

/**
 * Writes a length aligned to 4 bytes, then the instance handle's bytes. A reader uses that length
 * to step past the handle.
 */
public class ObjectInstanceHandleEncoder
  extends Encoder
{
  private final ObjectInstanceHandle objectInstanceHandle;

  /**
   * Initialize this class with the object being encoded.
   */
  public ObjectInstanceHandleEncoder(ObjectInstanceHandle objectInstanceHandle)
  {
    this.objectInstanceHandle = objectInstanceHandle;
  }

  /**
   * encode receives only the array and an offset and cannot move the wrapper. Dropping the advance
   * would let the next item overwrite the handle.
   */
  public void encode(ByteWrapper byteWrapper)
  {
    // Align the byteWrapper.
    byteWrapper.align(getAlignment());
    // Store the size.
    byteWrapper.putInt(objectInstanceHandle.encodedLength());
    // Store the ObjectInstanceHandle.
    objectInstanceHandle.encode(byteWrapper.array(), byteWrapper.getPos());
    // Advance over the ObjectInstanceHandle information.
    byteWrapper.advance(objectInstanceHandle.encodedLength());
  }

  /**
   * Padding inserted by align is not included: a 6-byte handle gives 10.
   */
  public int getEncodedLength()
  {
    return 4 + objectInstanceHandle.encodedLength();
  }

  public int getAlignment()
  {
    return 4;
  }
}
