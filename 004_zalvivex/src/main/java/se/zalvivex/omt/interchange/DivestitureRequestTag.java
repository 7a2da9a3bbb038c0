/*
 * Reads a self-closing divestitureRequestTag element whose values come from its attributes in any
 * order, and requires dataType. parse loops until the next two tokens are of types 47 and 62,
 * handing each recognised attribute to its setter. The constructor sets both notes lists to
 * NmtokenList.EMPTY, so absent notes attributes are never null.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* A divestitureRequestTag element. Its values are read from the element's
* attributes; dataType is required.
*/

public class DivestitureRequestTag {
	public DivestitureRequestTag() {
		dataTypeNotes = NmtokenList.EMPTY;
		semanticsNotes = NmtokenList.EMPTY;
	}

	public static DivestitureRequestTag
		parse(XmlReader xmlReader) throws InterchangeException {
		DivestitureRequestTag drt = new DivestitureRequestTag();
		xmlReader.expectTypeAndText(
				60, "divestitureRequestTag");
		// Only the dataType branch sets validMembers, and it is checked after the closing pair has
		// been consumed.
		boolean validMembers = false;
		
		while (!xmlReader.isNextTypePair(
				47, 62)) {
			// The four tests are separate ifs, not an else chain, so one pass can consume several
			// attributes, for example dataType followed by dataTypeNotes.
			boolean matched = false;
			if (xmlReader.isNextText("dataType")) {
				xmlReader.expectTextAndTypes(
						"dataType", 61, 34);
				drt.setDataType(NameValue.parse(xmlReader));
				xmlReader.expectType(34);
				validMembers = true;
				matched = true;
			}
			if (xmlReader.isNextText("dataTypeNotes")) {
				xmlReader.expectTextAndTypes(
						"dataTypeNotes", 61, 34);
				drt.setDataTypeNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
				matched = true;
			}
			if (xmlReader.isNextText("semantics")) {
				xmlReader.expectTextAndTypes(
						"semantics", 61, 34);
				drt.setSemantics(CDataParser.parse(xmlReader));
				xmlReader.expectType(34);
				matched = true;
			}
			if (xmlReader.isNextText("semanticsNotes")) {
				xmlReader.expectTextAndTypes(
						"semanticsNotes", 61, 34);
				drt.setSemanticsNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
				matched = true;
			}
			// A token that matches no attribute name is checked against the closing pair of types
			// 47 and 62 instead of being skipped.
			if (!matched) {
				xmlReader.expectTypes(47, 62);
			}
		}
		// Consumes the closing pair that stopped the loop.
		xmlReader.expectTypes(47, 62);
		// A tag without dataType is rejected only after it has been fully read, and the exception
		// names dataType as what was expected.
		if (!validMembers) {
			throw new InterchangeException(xmlReader,
					"dataType", 47);
		}
		return drt;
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
	private LinkedList dataTypeNotes;
	private String semantics;
	private LinkedList semanticsNotes;
}
