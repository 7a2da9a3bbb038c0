package se.zalvivex.prti1516.utility;

import hla.rti1516.ParameterHandle;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.Encoder;

/**
 * Uses the same layout as the other handle encoders: an aligned 4-byte length, then the handle
 * bytes.
 */
public class ParameterHandleEncoder
  extends Encoder
{
  private final ParameterHandle parameterHandle;

  /**
   * Initialize this class with the object being encoded.
   */
  public ParameterHandleEncoder(ParameterHandle parameterHandle)
  {
    this.parameterHandle = parameterHandle;
  }

  /**
   * The handle writes at getPos without moving the wrapper, so the advance must follow before the
   * next item.
   */
  public void encode(ByteWrapper byteWrapper)
  {
    // Align the byteWrapper.
    byteWrapper.align(getAlignment());
    // Store the size.
    byteWrapper.putInt(parameterHandle.encodedLength());
    // Store the ParameterHandle.
    parameterHandle.encode(byteWrapper.array(), byteWrapper.getPos());
    // Advance over the ParameterHandle information.
    byteWrapper.advance(parameterHandle.encodedLength());
  }

  /**
   * Length field plus handle bytes, with padding excluded: a 4-byte handle gives 8.
   */
  public int getEncodedLength()
  {
    return 4 + parameterHandle.encodedLength();
  }

  public int getAlignment()
  {
    return 4;
  }
}
