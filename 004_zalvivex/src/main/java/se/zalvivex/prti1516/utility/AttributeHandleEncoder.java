package se.zalvivex.prti1516.utility;

import hla.rti1516.AttributeHandle;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.Encoder;

/**
 * Writes a length at a 4-byte boundary, then the handle's own bytes. This is the layout
 * HandleFactories.decodeAttributeHandle reads back.
 */
public class AttributeHandleEncoder
  extends Encoder
{
  private final AttributeHandle attributeHandle;

  /**
   * Initialize this class with the object being encoded.
   */
  public AttributeHandleEncoder(AttributeHandle attributeHandle)
  {
    this.attributeHandle = attributeHandle;
  }

  /**
   * The handle writes into the backing array at the current position without moving it, hence the
   * explicit advance.
   */
  public void encode(ByteWrapper byteWrapper)
  {
    // Align the byteWrapper.
    byteWrapper.align(getAlignment());
    // Store the size.
    byteWrapper.putInt(attributeHandle.encodedLength());
    // Store the AttributeHandle.
    attributeHandle.encode(byteWrapper.array(), byteWrapper.getPos());
    // Advance over the AttributeHandle information.
    byteWrapper.advance(attributeHandle.encodedLength());
  }

  /**
   * Alignment padding is not counted: a handle of 4 encoded bytes gives 8.
   */
  public int getEncodedLength()
  {
    return 4 + attributeHandle.encodedLength();
  }

  public int getAlignment()
  {
    return 4;
  }
}
