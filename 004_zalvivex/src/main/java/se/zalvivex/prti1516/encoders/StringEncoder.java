/*
 * Holds a string and converts it to and from a 4-byte character count followed by each UTF-16 char
 * as two bytes, high byte first. "Hi" encodes as 00 00 00 02 00 48 00 69, eight bytes, matching
 * getEncodedLength of 4 + 2 * 2.
 */
package se.zalvivex.prti1516.encoders;

/**
 * The underlying data of a <code>se.zalvivex.prti1516.encoders.StringEncoder</code> is an Unicode string.
 */
public class StringEncoder extends Encoder {
	String value;
	
	public StringEncoder() {
		this.value = "";
	}
	
	public StringEncoder(String value) {
		// A null argument is stored as the empty string, so both constructors leave value
		// non-null.
		this.value = value != null ? value : "";
	}
	
	public void encode(ByteWrapper bw) {
		bw.align(getAlignment());
		bw.putInt(value.length()); // the length
		for (int i = 0, c = value.length(); i < c; i++) {
			char currentChar = value.charAt(i);
			bw.put( ((int) currentChar) >>> 8 & 0xff);
			bw.put(((int) currentChar) >>> 0 & 0xff);
			
		}
	}

	final public void decode(ByteWrapper bw) {
		bw.align(getAlignment());
		int length = bw.getInt();
		// Rejects negative counts and counts needing more bytes than remain in the backing array,
		// before the char array is allocated.
		if (length < 0 || length > (bw.array().length - bw.getPos()) / 2) {
			throw new ArrayIndexOutOfBoundsException(length);
		}
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// Rebuilds each char from two unsigned bytes, high byte first.
			chars[i] = (char) ((bw.get() << 8) + (bw.get() << 0));
		}
		
		value = new String(chars);
	}

	public int getEncodedLength() {
		return 4 + value.length() * 2;
	}

	public int getAlignment() {
		return 4;
	}

	public String toString() {
		return value;
	}
	
	public boolean equals(Object anObject) {
		if (this == anObject) {
			return true;
		}
		
		if (!(anObject instanceof StringEncoder)) {
			return false;
		}
		
		StringEncoder aStringEncoder = (StringEncoder) anObject;
		
		if (!this.value.equals(aStringEncoder.value)) {
			return false;
		}
		
		return true;
	}

	public int hashCode() {
		return this.value.hashCode();
	}
}
