/*
 * Reads a self-closing timeStamp element whose optional attributes are accepted only in the fixed
 * order dataType, dataTypeNotes, semantics, semanticsNotes. Each value sits between a type-61 and
 * a type-34 token and is read by NameValue, NmtokenList or CDataParser.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* A timeStamp element. Its optional values are read from the element's
* attributes in a fixed order.
*/

public class TimeStamp {
	public static TimeStamp parse(XmlReader xmlReader) throws InterchangeException {
		TimeStamp ts = new TimeStamp();
		xmlReader.expectTypeAndText(
				60, "timeStamp");
		// Each attribute is tested once, so one that comes out of order is still the next token
		// when the closing expectTypes(47, 62) runs.
		if (xmlReader.isNextText("dataType")) {
			xmlReader.expectTextAndTypes(
					"dataType", 61, 34);
			ts.setDataType(NameValue.parse(xmlReader));
			xmlReader.expectType(34);
		}
		if (xmlReader.isNextText("dataTypeNotes")) {
			xmlReader.expectTextAndTypes(
					"dataTypeNotes", 61, 34);
			ts.setDataTypeNotes(NmtokenList.parse(xmlReader));
			xmlReader.expectType(34);
		}
		if (xmlReader.isNextText("semantics")) {
			xmlReader.expectTextAndTypes(
					"semantics", 61, 34);
			ts.setSemantics(CDataParser.parse(xmlReader));
			xmlReader.expectType(34);
		}
		if (xmlReader.isNextText("semanticsNotes")) {
			xmlReader.expectTextAndTypes(
					"semanticsNotes", 61, 34);
			ts.setSemanticsNotes(NmtokenList.parse(xmlReader));
			xmlReader.expectType(34);
		}
		// The element must end with the type-47 and type-62 pair, so a timeStamp has no child
		// elements.
		xmlReader.expectTypes(47, 62);
		return ts;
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
	 * The notes fields default to NmtokenList.EMPTY, so a timeStamp without notes attributes holds
	 * the empty default, not null.
	 */
	private LinkedList dataTypeNotes = NmtokenList.EMPTY;
	private String semantics;
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
}
