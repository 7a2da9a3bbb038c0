/*
 * Reads, checks and rewrites a license record kept as a properties file under the user's home
 * directory, with a "license" text and a "data" timestamp. Both strings are numbers written in
 * base 64 with ALPHABET as digits. rsaDecrypt turns such a string into bytes by modular
 * exponentiation. readLicense or parseDate then unmask those bytes with their XOR key byte and
 * verify the checksum and version before reading fields. load decodes the license and checks the
 * stored timestamp with isValid; when it passes, save stores a fresh timestamp built by
 * buildPayload and encodeTimestamp.
 */
package se.zalvivex.prti1516.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Date;
import java.util.Properties;

public class License2 {
	/**
	 * This must equal the first payload byte; parseDate and readLicense reject any other value.
	 */
	private static final int VERSION = 0x5;

	public String licenseText;
	public int seats;
	public int serial;
	public short tier;
	public long ownerId;
	public Date expiry;
	/**
	 * Stays true unless load finds a stored timestamp and isValid rejects it.
	 */
	public boolean valid = true;
	public short flags;

	private static final char[] ALPHABET = { 'J', 'Q', 'h', 'x', 'a', 'U',
			'9', 'f', 'M', 'Z', '!', 'S', 'E', 'G', 'P', '2', '7', 'K', 'V',
			'n', '-', 'y', '=', 'e', 'r', 'F', 's', '4', 'k', 'A', 'T', 'd',
			'L', '3', 'v', '#', 't', '/', 'c', 'o', 'm', 'H', 'N', 'u', '6',
			'z', 'W', '+', 'D', 'p', '%', 'b', '8', 'w', 'X', 'R', 'Y', 'B',
			'q', '5', 'j', 'i', 'g', 'C' };

	private static final BigInteger BASE = BigInteger.valueOf(ALPHABET.length);
	/**
	 * Maps a character code below 256 to its digit value, with 0xffff marking characters outside
	 * ALPHABET; a repeated alphabet character prints a warning and its later position wins.
	 */
	private static final char[] DECODE_TABLE = new char[256];
	static {
		for (int i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = (char) 0xffff;
		}
		for (char i = 0; i < ALPHABET.length; i++) {
			char c = ALPHABET[i];
			if (DECODE_TABLE[c] != (char) 0xffff)
				System.out.println("Invalid encoder " + c);
			DECODE_TABLE[c] = i;
		}
	}

	/**
	 * Returns null when the file is missing or unreadable, lacks a license entry, or that entry
	 * fails to decode. Without a data entry the license keeps valid as true and nothing is
	 * rewritten.
	 */
	public static License2 load(String flexlm) {
		String licenseText = null;
		String license_data = null;
		String home = System.getProperty("user.home");
		Properties property = new Properties();
		File file = new File(home, flexlm);
		try {
			if (file.exists()) {
				InputStream in = new FileInputStream(file);
				property.load(in);
				in.close();
			}
			licenseText = property.getProperty("license");
			license_data = property.getProperty("data");
		} catch (IOException e) {
		}
		if (licenseText != null) {
			License2 license = License2.decode(licenseText);
			if (license_data != null && license != null) {
				license.valid = License2.isValid(license_data);
				// A passing check replaces the stored timestamp with the current time.
				if (license.valid)
					save(licenseText, flexlm);
			}
			return license;
		}
		return null;
	}

	/**
	 * Writes nothing unless the text decodes. Otherwise it replaces the whole file with just the
	 * license text and a fresh timestamp, and prints the stack trace on an I/O failure.
	 */
	public static void save(String licenseText, String flexlm) {
		if (License2.decode(licenseText) == null)
			return;
		String home = System.getProperty("user.home");
		Properties property = new Properties();
		File file = new File(home, flexlm);
		try {
			property.put("license", licenseText);
			property.put("data", currentTimestamp());
			OutputStream out = new FileOutputStream(file);
			property.store(out, "License");
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String currentTimestamp() throws IOException {
		Date now = new Date();
		byte[] encrypted = null;
		return encodeTimestamp(now.getTime());
	}

	private static String encodeTimestamp(long time) throws IOException {
		byte[] data = buildPayload(time);

		// leading 0xFF byte keeps the payload's leading bytes intact
		byte[] padded = new byte[data.length + 1];
		padded[0] = (byte) 255;
		System.arraycopy(data, 0, padded, 1, data.length);
		// The padded 12-byte value (0xFF, version, key, 8 time bytes, checksum) is raised to a
		// fixed exponent modulo the same modulus that decryptDate uses.
		BigInteger bi = new BigInteger(1, padded).modPow(new BigInteger(
				"2192d3ad0019aa70b5401945fdc72bd99682f3d3709f75c75ffd59"
						+ "cace64aac9b95f472ee894f18142198f49a3f194652ec5801433f88"
						+ "45a7046c504ec6a87d3", 16), new BigInteger(
				"69d98466c0215e971187a21756c5985547113b2a1334b9ff0c77ea87"
						+ "9122280dfa5dd9c8f62c1c5f1020c43d9cff442a6d45f405830"
						+ "73b49069fccb3145ed5f7", 16));
		StringBuffer buff = new StringBuffer();
		// Remainders are emitted least significant first, and rsaDecrypt reads the string from its
		// end, so the last character is the most significant digit.
		while (!bi.equals(BigInteger.ZERO)) {
			int rem = bi.mod(BASE).intValue();
			buff.append(ALPHABET[rem]);
			bi = bi.divide(BASE);
		}
		return buff.toString();

	}

	/**
	 * An expiry at time 0 is the never-expires marker that readLicense sets for a stored day count
	 * of 1.
	 */
	public boolean isExpired() {
		if (expiry.getTime() == 0)// never expires
			return false;
		Date now = new Date();
		return now.after(expiry);
	}

	public static License2 decode(String license) {
		return readLicense(rsaDecrypt(
				license,
				new BigInteger(
						"48a1f9f82d1ee1fe3d0ee7fc814c7ecd8e07bfc3071aab8e311b59"
								+ "3c213a4866ee76b3775286e0b586608ad6fcee33e9039c267daf4"
								+ "a85eff9d8df9ab0229d7", 16),
				new BigInteger(
						"57b332f38a835f51ef9f562987df4ef47a36ca4c20c825704124e9"
								+ "5f3254f92541ba943a14c787aca41d4587ba256c604ecbfce9c4c"
								+ "fa651f50213bd8820ebd1", 16)));
	}

	public static boolean isValid(String encryptedDate) {
		Date dec = decryptDate(encryptedDate);
		Date now = new Date();
		if (dec == null)
			return false;
		if (dec.after(now))
			return false;
		return true;
	}

	public static Date decryptDate(String encrypted) {
		Date parsed = parseDate(rsaDecrypt(
				encrypted,
				new BigInteger(
						"147893e6d0613f3ac7b5bffd0df12198b66a90eb230b784e90b6e"
								+ "14eeb51f30ad562622ccfd3ee39d35d3ee46997ebfad3679c5638"
								+ "65f1fcb7f87c151ff36f8b", 16),
				new BigInteger(
						"69d98466c0215e971187a21756c5985547113b2a1334b9ff0c77ea8"
								+ "79122280dfa5dd9c8f62c1c5f1020c43d9cff442a6d45f4058307"
								+ "3b49069fccb3145ed5f7", 16)));
		return parsed;
	}

	/**
	 * Bytes from index 2 are unmasked in place. The XOR of every byte but the last must then equal
	 * the last byte, which for an 11-byte payload covers indexes 0 to 9.
	 */
	private static Date parseDate(byte[] buff) {
		try {
			if (buff == null)
				return null;
			if (buff.length < 3)
				return null;
			byte xor = buff[1];
			for (int i = 2; i < buff.length; i++) {
				buff[i] = (byte) (buff[i] ^ xor);
			}
			byte checksum = 0;
			for (int i = 0; i < buff.length - 1; i++) {
				checksum = (byte) (checksum ^ buff[i]);
			}
			if (buff[buff.length - 1] != checksum)
				return null;
			ByteArrayInputStream bais = new ByteArrayInputStream(buff);
			DataInputStream in = new DataInputStream(bais);
			int version = in.readByte();
			if (version != VERSION)
				return null;
			in.readByte(); // skip the xor key
			long time = in.readLong();
			return new Date(time);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * After the version and key bytes come a length byte, that many text bytes, seats and serial
	 * as ints, tier as a short, ownerId as a long, flags as a short and expiry as a short day
	 * count.
	 */
	private static License2 readLicense(byte[] buff) {
		try {
			if (buff == null)
				return null;
			if (buff.length < 3)
				return null;
			byte xor = buff[1];
			for (int i = 2; i < buff.length; i++) {
				buff[i] = (byte) (buff[i] ^ xor);
			}
			byte checksum = 0;
			for (int i = 0; i < buff.length - 1; i++) {
				checksum = (byte) (checksum ^ buff[i]);
			}
			if (buff[buff.length - 1] != checksum)
				return null;
			ByteArrayInputStream bais = new ByteArrayInputStream(buff);
			DataInputStream in = new DataInputStream(bais);
			int version = in.readByte();
			if (version != VERSION)
				return null;
			in.readByte(); // skip the xor key
			License2 license = new License2();
			int len = in.readByte();
			byte[] licenseTextBuf = new byte[len];
			in.read(licenseTextBuf);
			license.licenseText = new String(licenseTextBuf);
			license.seats = in.readInt();
			license.serial = in.readInt();
			license.tier = in.readShort();
			license.ownerId = in.readLong();
			license.flags = in.readShort();
			short expiry = in.readShort();
			// A count of 1 means no expiry and becomes time 0; any other count is days since the
			// epoch, so 10 gives 10 × 86,400,000 = 864,000,000 ms.
			if (expiry == 1)
				license.expiry = new Date(0L);
			else
				license.expiry = new Date(((long) expiry) * 86400L * 1000L);
			return license;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The checksum is computed over the unmasked bytes. Then every byte from index 2, the checksum
	 * included, is masked with a random key stored unmasked at index 1, so parseDate can reverse
	 * it.
	 */
	private static byte[] buildPayload(long time) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(baos);
		out.writeByte(VERSION);
		byte xor = (byte) (Math.random() * 256);
		out.writeByte(xor);
		out.writeLong(time);
		out.writeByte(0); // checksum
		out.flush();
		byte[] buff = baos.toByteArray();
		byte checksum = 0;
		for (int i = 0; i < buff.length - 1; i++) {
			checksum = (byte) (checksum ^ buff[i]);
		}
		buff[buff.length - 1] = checksum;

		for (int i = 2; i < buff.length; i++) {
			buff[i] = (byte) (buff[i] ^ xor);
		}
		return buff;
	}

	/**
	 * Digits are read from the last character back, so a two-character string whose digits are 5
	 * then 2 yields 2 × 64 + 5 = 133. Any character not in ALPHABET is printed and null is
	 * returned.
	 */
	private static byte[] rsaDecrypt(String encoded, BigInteger pub,
			BigInteger m) {
		BigInteger data = BigInteger.valueOf(0L);
		for (int i = encoded.length() - 1; i >= 0; i--) {
			char c = encoded.charAt(i);
			char index = DECODE_TABLE[c];
			if (index == 0xffff) {
				System.out.println("incorrect char: " + c);
				return null;
			}
			data = data.multiply(BASE).add(BigInteger.valueOf(index));
		}
		// Results shorter than 5 bytes are rejected. When the recovered value starts with the 0xFF
		// byte, toByteArray puts a zero sign byte before it, and these are the two bytes skipped
		// below.
		byte[] buff = data.modPow(pub, m).toByteArray();
		if (buff.length < 5)
			return null;
		byte[] buff2 = new byte[buff.length - 2]; // skip the two leading
													// padding bytes
		System.arraycopy(buff, 2, buff2, 0, buff2.length);
		return buff2;
	}
}
