/*
 * Reads one CDATA attribute value from the reader and accepts it only if isValidChar, inherited
 * from TokenBase, holds for every character.
 */
package se.zalvivex.omt.interchange;

/**
 * A class for parsing CDATA
 */
public class CDataParser extends TokenBase {
	public static String parse(XmlReader xmlReader) throws InterchangeException {
		// An empty value returns "" without reading anything, which leaves the type-34 token for
		// the caller's expectType(34).
		if (xmlReader.isNextType(34)) {
			return "";
		}
		// Only a token of type -1 carries value text; a token of any other type is reported by its
		// type code.
		if (xmlReader.nextToken() == -1) {
			String ret = xmlReader.getText();
			
			if (isValid(ret))
				return ret;
			else
				throw new InterchangeException(xmlReader,
											   "CDATA",
											   ret);
		} else {
			throw new InterchangeException(xmlReader,
										   "CDATA",
										   xmlReader.getType());
		}
	}
	public static boolean isValid(String s) throws InterchangeException {
		StringBuffer sb = new StringBuffer(s);
		// An empty string returns true, because the loop body never runs.
		for(int i=0; i<s.length(); i++) {
			if (!isValidChar(sb.charAt(i))) return false;
		}
		return true;
	}
}
