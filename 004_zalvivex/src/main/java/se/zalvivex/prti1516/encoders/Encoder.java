package se.zalvivex.prti1516.encoders;

/**
 * HLA interactions and objects carry byte data encoded using an IEEE Interface
 * Specification to describe the encoding/decoding scheme. An encoder is the root class
 * of the hierarchy.
 */
public abstract class Encoder {

	/**
	 * Returns the alignment needed to encode this encoder.
	 */
	public abstract int getAlignment();

	/**
	 * This method encodes encoder to bytes and writes the bytes to the wrapper bw.
	 * @param bw the wrapper for the bytes.
	 */
	public abstract void encode(ByteWrapper bw);

	/**
	 * Returns the current encoded length.
	 */
	public abstract int getEncodedLength();
	
	/**
	 * The buffer is sized from getEncodedLength, so encode must not write more than that. The
	 * returned array is the wrapper's own buffer.
	 */
	public byte[] toBytes () {
		ByteWrapper bw = new ByteWrapper(getEncodedLength());
		encode(bw);
		return bw.array();
	}
}
