package se.zalvivex.prti1516.utility;

import hla.rti1516.DimensionHandle;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.Encoder;

/**
 * Layout: a 4-byte length at a 4-byte boundary, then the handle bytes. A reader skips the handle
 * using that length.
 */
public class DimensionHandleEncoder
  extends Encoder
{
  private final DimensionHandle dimensionHandle;

  /**
   * Initialize this class with the object being encoded.
   */
  public DimensionHandleEncoder(DimensionHandle dimensionHandle)
  {
    this.dimensionHandle = dimensionHandle;
  }

  /**
   * The handle encodes straight into the backing array without moving the wrapper's position. The
   * advance keeps later items from overwriting it.
   */
  public void encode(ByteWrapper byteWrapper)
  {
    // Align the byteWrapper.
    byteWrapper.align(getAlignment());
    // Store the size.
    byteWrapper.putInt(dimensionHandle.encodedLength());
    // Store the DimensionHandle.
    dimensionHandle.encode(byteWrapper.array(), byteWrapper.getPos());
    // Advance over the DimensionHandle information.
    byteWrapper.advance(dimensionHandle.encodedLength());
  }

  /**
   * Padding from align is not counted, so a 6-byte handle reports 10.
   */
  public int getEncodedLength()
  {
    return 4 + dimensionHandle.encodedLength();
  }

  public int getAlignment()
  {
    return 4;
  }
}
