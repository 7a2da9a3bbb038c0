/*
 * Reads, checks and decodes a license key into a License with public product, version, flags,
 * seats, features and expiry fields. load returns a fixed exploration license when LicenseManager
 * reports that edition. Otherwise it reads the license1516 property from a file named by the
 * application argument in the user's home directory and hands it to parse. parse reads the key's
 * characters as ALPHABET digits, applies modPow with two fixed constants, then unmasks, checksums
 * and reads the bytes, yielding null on any mismatch. save writes only keys that parse accepts.
 */
package se.zalvivex.prti1516.config;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Date;
import java.util.Properties;

public class License {
	
    public String productName;
    
    public int version;

    public int flags;
    
    public short seats;
    
    public int features;

    public Date expiry;

	private static final char[] ALPHABET = {
		'J', 'Q', 'h', 'x', 'a', 'U', '9', 'f', 'M', 'Z', 
		'!', 'S', 'E', 'G', 'P', '2', '7', 'K', 'V', 'n',
		'-', 'y', '=', 'e', 'r', 'F', 's', '4', 'k', 'A',
		'T', 'd', 'L', '3', 'v', '#', 't', '/', 'c', 'o',
		'm', 'H', 'N', 'u', '6', 'z', 'W', '+', 'D', 'p', 
		'%', 'b', '8', 'w', 'X', 'R', 'Y', 'B', 'q', '5',
		'j', 'i', 'g', 'C' };
    
	private static final BigInteger BASE = BigInteger.valueOf (ALPHABET.length);

	/**
	 * Indexed by character code; 0xffff marks characters outside the alphabet, and every other
	 * entry holds that character's digit value.
	 */
	private static final char[] DECODE_TABLE = new char[256];

	static {
		for (int i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = 0xffff;
		}

		for (char i = 0; i < ALPHABET.length; i++) {
			char c = ALPHABET[i];
			// A character listed twice is reported on standard out, and its later position wins.
			if (DECODE_TABLE[c] != 0xffff)
				System.out.println ("Invalid encoder "+c);
			DECODE_TABLE[c] = i;
		}
	}


    public static License load(String application) {
        if (LicenseManager.isExplorationEdition()) {
        	License exploration = new License();
        	exploration.productName = "Exploration Edition";
        	exploration.version = 1;
        	exploration.flags = 0;
        	exploration.seats = 2;
        	exploration.features = 0;
        	// Expiry is the creation instant, so isExpired turns true as soon as the clock moves
        	// past it.
        	exploration.expiry = new Date();
        	return exploration;
        }

    	String encoded = null;

    	String userHome = System.getProperty("user.home");

        Properties props = new Properties();
        
        File properties = new File(userHome, application);
        
    	try {
    		// A missing file leaves props empty, so the lookup gives null and load returns null; a
    		// read failure ends the same way.
    		if (properties.exists()) {
    			InputStream in = new FileInputStream(properties);
    			props.load(in);
    			in.close();
    		}
            encoded = props.getProperty("license1516");
    		
    	} catch (IOException e) {
    		// ignore
    	}

        if (encoded != null) {
        	return License.parse(encoded);
        }

        return null;
    }
  
    public static void save(String encoded, String application) {
        if (parse(encoded) == null) {
            return;
        }

        String userHome = System.getProperty("user.home");

    	Properties props = new Properties();
    	
        File properties = new File(userHome, application);
        
        // A fresh Properties is written, so the file ends up holding only this entry; write errors
        // are ignored.
        props.put("license1516", encoded);

        try {
            OutputStream out = new FileOutputStream(properties);
            props.store(out, "License");
            out.close();
        } catch (IOException e) {
            // ignore
        }
    }


    public boolean isExpired() {
        // Zero time is the never-expires marker that decode sets for an expiry field of 1.
        if (expiry.getTime() == 0) {
            return false;
        }

        Date today = new Date();
        return today.after(expiry);
    }


	public static License parse(String encoded) {
		return decode (decodeKey (encoded));
    }


    private static License decode(byte[] token) {
		try {
	
	        if (token == null) {
	            return null;
	        }

	        if (token.length < 3) {
	            return null;
	        }

	        // Byte 1 is the mask: every byte from index 2 on is XORed with it, while bytes 0 and 1
	        // stay as they are.
	        byte otp = token[1];

	        for (int i = 2; i < token.length; i++) {
	            token[i] ^= otp;
	        }

	        byte sum = 0;

	        // The last byte must equal the XOR of all bytes before it, taken after unmasking.
	        for (int i = 0; i < token.length - 1; i++) {
	            sum ^= token[i];
	        }

	        if (token[token.length-1] != sum)
	            return null;

			ByteArrayInputStream bais = new ByteArrayInputStream(token);
			DataInputStream dis = new DataInputStream (bais);

			// Byte 0 must be 4; byte 1, the mask, is consumed next.
			int tlvCount = dis.readByte ();
			if (tlvCount != 4)
				return null;

			int tlvType = dis.readByte ();

			License license = new License ();

			// A length byte precedes the product name; a token too short for the fixed-size fields
			// that follow raises EOFException, which the catch turns into null.
			byte value[] = new byte[dis.readByte ()];
            
			dis.read (value);
            license.productName = new String(value);
            
            license.version = dis.readInt ();
            license.flags = dis.readInt ();
            license.seats = dis.readShort ();
            license.features = dis.readInt ();
            short expire = dis.readShort ();
        	if (expire == 1) {
        		license.expiry = new Date (0L);
        	} else {
        		// Otherwise the field counts days since the epoch, widened to long before
        		// multiplying; e.g. 2 gives 172800000 ms.
        		license.expiry = new Date (expire * 24l * 60l * 60l * 1000l);
        	}

			return license;
		} catch (IOException e) {
			return null;
		}
	}


	/**
	 * The key string decoded into a byte buffer.
	 */
	private static byte[] decodeKey(String encoded) {

		BigInteger intval = BigInteger.valueOf (0l);

		// Runs from the last character to the first, so the first character is the lowest digit:
		// first digit 3 and second digit 5 give 5 * BASE + 3.
		for (int i = encoded.length () - 1; i >= 0; i--) {
			char c = encoded.charAt (i);
			char d = DECODE_TABLE[c];
			if (d == 0xffff) {
				System.out.println("incorrect char: "+c);
				return null;
			}
			intval = intval.multiply (BASE).add (BigInteger.valueOf (d));
		}

		BigInteger m = new BigInteger("8CB8489437D61FFEF9308A473EEDD426E8483B51E9E73C66ACE40B1EA72103D89C1C4201F8CA3CF69CBDA621F1CA8D654DF18349D4A92972A74D81FA8FDB358F", 16);
		BigInteger e = new BigInteger("4043442357EC56C811F47AF40D65D12995E9B7EE39287CC87C1B5700D88809F52626EBCF666DD9848152A7FCD18FFD82C37EE959737DE619ED610C99B28445A9", 16);

		byte[] bytes = intval.modPow (e,m).toByteArray ();
		// Results under five bytes are rejected, and the first two bytes are dropped before decode
		// reads the rest.
		if (bytes.length < 5) {
			return null;
		}

		byte[] slim = new byte[bytes.length - 2];
		System.arraycopy (bytes, 2, slim, 0, slim.length);
		return slim;
	}
}
