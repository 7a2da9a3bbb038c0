/*
 * Encodes one int as four big-endian bytes at a 4-byte boundary; equality and hash both use the
 * stored value, and the no-argument constructor encodes 0.
 */
package se.zalvivex.prti1516.encoders;

public class IntEncoder extends Encoder {
	private int i;
	
	public IntEncoder() {}
	
	public IntEncoder (int i) {
		this.i = i;
	}
	
	public int getAlignment() {
		return 4;
	}

	public void encode(ByteWrapper bw) {
		// Pads the wrapper to a multiple of 4 before writing.
		bw.align(getAlignment());
		bw.putInt(i);
	}

	public int getEncodedLength() {
		return 4;
	}

	public boolean equals (Object anObject) {
		if (this == anObject) {
			return true;
		}
		
		if (!(anObject instanceof IntEncoder)) {
			return false;
		}
		
		IntEncoder intEncoder = (IntEncoder) anObject;
		
		if (this.i != intEncoder.i) {
			return false;
		}
		
		return true;
	}

	public int hashCode() {
		return this.i;
	}

}
