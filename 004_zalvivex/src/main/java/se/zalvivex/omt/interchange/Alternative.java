/*
 * Builds an Alternative from an XmlReader token stream. parse checks the opening tag and reads the
 * required enumerator attribute. It then reads each optional attribute whose name is the next
 * token, and finally expects the closing token pair. Each attribute value sits between a type-61
 * and a type-34 token; the value itself is read by CDataParser, NameValue or NmtokenList. The
 * setters only store what parse hands them. The notes lists start as NmtokenList.EMPTY, so a
 * missing notes attribute leaves that default in place instead of null.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* An alternative element. The enumerator attribute comes first; the other
* attributes are optional and read in a fixed order.
*/

public class Alternative {
	

	/**
	 * The optional attributes are recognised only in the order they are tested here. For example,
	 * if nameNotes comes before name, name is never tested again and stays the next token when the
	 * closing expectTypes(47, 62) runs.
	 */
	public static Alternative parse(XmlReader xmlReader)
		throws InterchangeException {
		Alternative alternative = new Alternative();
		xmlReader.expectTypeAndText(
				60, "alternative");
		xmlReader.expectTextAndTypes(
				"enumerator", 61, 34);
		// For an empty value CDataParser returns "" and leaves the type-34 token unread, so the
		// expectType(34) that follows still finds it.
		alternative.setEnumerator(CDataParser.parse(xmlReader));
		xmlReader.expectType(34);

		if (xmlReader.isNextText("enumeratorNotes")) {
			xmlReader.expectTextAndTypes(
					"enumeratorNotes", 61, 34);
			alternative.setEnumeratorNotes(NmtokenList.parse(xmlReader));
			xmlReader.expectType(34);
		} 
		
		if (xmlReader.isNextText("name")) {
			xmlReader.expectTextAndTypes(
					"name", 61, 34);
			alternative.setName(NameValue.parse(xmlReader));
			xmlReader.expectType(34);
		} 
		
		if (xmlReader.isNextText("nameNotes")) {
			xmlReader.expectTextAndTypes(
					"nameNotes", 61, 34);
			alternative.setNameNotes(NmtokenList.parse(xmlReader));
			xmlReader.expectType(34);
		} 

		if (xmlReader.isNextText("dataType")) {
			xmlReader.expectTextAndTypes(
					"dataType", 61, 34);
			alternative.setDataType(CDataParser.parse(xmlReader));
			xmlReader.expectType(34);
		} 
		if (xmlReader.isNextText("dataTypeNotes")) {
			xmlReader.expectTextAndTypes(
					"dataTypeNotes", 61, 34);
			alternative.setDataTypeNotes(NmtokenList.parse(xmlReader));
			xmlReader.expectType(34);
		}
		if (xmlReader.isNextText("semantics")) {
			xmlReader.expectTextAndTypes(
					"semantics", 61, 34);
			alternative.setSemantics(CDataParser.parse(xmlReader));
			xmlReader.expectType(34);
		}
		if (xmlReader.isNextText("semanticsNotes")) {
			xmlReader.expectTextAndTypes(
					"semanticsNotes", 61, 34);
			alternative.setSemanticsNotes(NmtokenList.parse(xmlReader));
			xmlReader.expectType(34);
		}
				
		
		// The element must end with the type-47 and type-62 pair, so an Alternative carries
		// attributes only and has no child elements.
		xmlReader.expectTypes(47, 62);
		return alternative;
	}
	
	public void setName(String data) {
		name = data;
	}
	
	public void setEnumerator(String data) {
		enumerator = data;
	}
	
	public void setDataType(String data) {
		dataType = data;
	}
	public void setNameNotes(LinkedList data) {
		nameNotes = data;
	}
	
	
	public void setEnumeratorNotes(LinkedList data) {
		enumeratorNotes = data;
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

	private String name;
	private String enumerator;
	private String dataType;
	/**
	 * The notes fields start as NmtokenList.EMPTY, so an Alternative built without that attribute
	 * holds the empty default, not null.
	 */
	private LinkedList nameNotes = NmtokenList.EMPTY;
	private LinkedList enumeratorNotes = NmtokenList.EMPTY;
	private LinkedList dataTypeNotes = NmtokenList.EMPTY;
	private String semantics;
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
}
