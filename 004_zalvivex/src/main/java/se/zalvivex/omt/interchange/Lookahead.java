/*
 * Reads a self-closing lookahead element whose optional values come from its attributes in any
 * order. parse loops until the next two tokens are of types 47 and 62, storing each recognised
 * attribute through its setter. Unlike DivestitureRequestTag, no attribute is required.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* A lookahead element. Its values are read from the element's attributes.
*/

public class Lookahead {
	public static Lookahead parse(XmlReader xmlReader)
		throws InterchangeException {
		Lookahead lookahead = new Lookahead();
		xmlReader.expectTypeAndText(
				60, "lookahead");
		// The loop stops only at the closing pair, so attributes may repeat; a repeated attribute
		// overwrites the earlier value, because the setters just assign.
		while (!xmlReader.isNextTypePair(
				47, 62)) {
			// The tests are separate ifs, so one pass may consume several attributes in the order
			// dataType, dataTypeNotes, semantics, semanticsNotes.
			boolean matched = false;
			if (xmlReader.isNextText("dataType")) {
				xmlReader.expectTextAndTypes(
						"dataType", 61, 34);
				lookahead.setDataType(NameValue.parse(xmlReader));
				matched = true;
				xmlReader.expectType(34);
			}
			if (xmlReader.isNextText("dataTypeNotes")) {
				xmlReader.expectTextAndTypes(
						"dataTypeNotes", 61, 34);
				lookahead.setDataTypeNotes(NmtokenList.parse(xmlReader));
				matched = true;
				xmlReader.expectType(34);
			}
			if (xmlReader.isNextText("semantics")) {
				xmlReader.expectTextAndTypes(
						"semantics", 61, 34);
				lookahead.setSemantics(CDataParser.parse(xmlReader));
				matched = true;
				xmlReader.expectType(34);
			}
			if (xmlReader.isNextText("semanticsNotes")) {
				xmlReader.expectTextAndTypes(
						"semanticsNotes", 61, 34);
				lookahead.setSemanticsNotes(NmtokenList.parse(xmlReader));
				matched = true;
				xmlReader.expectType(34);
			}
			// An unrecognised token is checked against the closing pair instead of being skipped.
			if (!matched) {
				xmlReader.expectTypes(47, 62);
			}
		}
		// Consumes the closing pair that ended the loop.
		xmlReader.expectTypes(47, 62);
		return lookahead;
	}

	public void setDataType(String data) {
		dataType = data;
	}
	
	public void setDataTypeNotes(LinkedList data) {
		dataTypeNotes = data;
	}
	
	public void setSemantics(String data) {
		semantics = data;
	}
	
	public void setSemanticsNotes(LinkedList data) {
		semanticsNotes = data;
	}
	private String dataType;
	/**
	 * The notes lists default to NmtokenList.EMPTY, so a lookahead without notes attributes holds
	 * the empty default, not null.
	 */
	private LinkedList dataTypeNotes = NmtokenList.EMPTY;
	private String semantics;
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
}
