/*
 * Reads a self-closing simpleData element whose values come from its attributes in any order, with
 * only name required. parse loops until the next two tokens are of types 47 and 62. An else-if
 * chain matches exactly one attribute name per pass and stores the value through its setter, while
 * any unknown name stops parsing with an exception. The constructor sets every notes list to
 * NmtokenList.EMPTY, so absent notes attributes are never null.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* A simpleData element. Its values are read from the element's attributes,
* in any order; only name is required.
*/

public class SimpleData {
	/**
	 * Fills all six notes lists with the empty default before parse runs, so only the attributes
	 * actually present replace it.
	 */
	public SimpleData() {
		nameNotes = NmtokenList.EMPTY;
		accuracyNotes = NmtokenList.EMPTY;
		resolutionNotes = NmtokenList.EMPTY;
		unitsNotes = NmtokenList.EMPTY;
		representationNotes = NmtokenList.EMPTY;
		semanticsNotes = NmtokenList.EMPTY;
	}

	public static SimpleData
		parse(XmlReader xmlReader) throws InterchangeException {
		SimpleData simpleData = new SimpleData();
		xmlReader.expectTypeAndText(
				60, "simpleData");
		// Only the name branch sets validMembers, and the check runs after the closing pair has
		// been read.
		boolean validMembers = false;
		
		// Attributes may appear in any order and may repeat; a repeated attribute overwrites the
		// earlier value, because each setter just assigns.
		while (!xmlReader.isNextTypePair(
				47, 62)) {
			if (xmlReader.isNextText("name")) {
				xmlReader.expectTextAndTypes("name",
						61, 34);
				// name and representation are read through NameValue, while units, resolution,
				// accuracy and semantics are read as CDATA through CDataParser.
				simpleData.setName(NameValue.parse(xmlReader));
				xmlReader.expectType(34);
				validMembers = true;
			} else if (xmlReader.isNextText("nameNotes")) {
				xmlReader.expectTextAndTypes("nameNotes",
						61, 34);
				// Every notes attribute is read as an NmtokenList, replacing the empty default set
				// by the constructor.
				simpleData.setNameNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("representation")) {
				xmlReader.expectTextAndTypes("representation",
						61, 34);
				simpleData.setRepresentation(NameValue.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("representationNotes")) {
				xmlReader.expectTextAndTypes("representationNotes",
						61, 34);
				simpleData.setRepresentationNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("units")) {
				xmlReader.expectTextAndTypes("units",
						61, 34);
				// An empty units value is stored as "", because CDataParser returns "" when the
				// type-34 token follows directly.
				simpleData.setUnits(CDataParser.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("unitsNotes")) {
				xmlReader.expectTextAndTypes("unitsNotes",
						61, 34);
				simpleData.setUnitsNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("resolution")) {
				xmlReader.expectTextAndTypes("resolution",
						61, 34);
				simpleData.setResolution(CDataParser.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("resolutionNotes")) {
				xmlReader.expectTextAndTypes("resolutionNotes",
						61, 34);
				simpleData.setResolutionNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("accuracy")) {
				xmlReader.expectTextAndTypes("accuracy",
						61, 34);
				simpleData.setAccuracy(CDataParser.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("accuracyNotes")) {
				xmlReader.expectTextAndTypes("accuracyNotes",
						61, 34);
				simpleData.setAccuracyNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("semantics")) {
				xmlReader.expectTextAndTypes("semantics",
						61, 34);
				simpleData.setSemantics(CDataParser.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("semanticsNotes")) {
				xmlReader.expectTextAndTypes("semanticsNotes",
						61, 34);
				simpleData.setSemanticsNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else {
				// The unknown token is read first so that getText can name it in the exception.
				xmlReader.nextToken();
				throw new InterchangeException(xmlReader,
						"Valid xml attribute for simpleData",
						xmlReader.getText());
			}
		}
		// Consumes the closing pair that ended the loop.
		xmlReader.expectTypes(47, 62);
		// For example, a tag carrying only units and semantics is read completely and then
		// rejected here, with name named as what was expected.
		if (!validMembers) {
			throw new InterchangeException(xmlReader, "name", 47);
		}
		return simpleData;
	}
	
	public void setName(String data) {
		name = data;
	}
	public void setAccuracy(String data) {
		accuracy = data;
	}
	public void setResolution(String data) {
		resolution = data;
	}
	public void setUnits(String data) {
		units = data;
	}
	public void setRepresentation(String data) {
		representation = data;
	}
	public void setNameNotes(LinkedList data) {
		nameNotes = data;
	}
	public void setAccuracyNotes(LinkedList data) {
		accuracyNotes = data;
	}
	public void setResolutionNotes(LinkedList data) {
		resolutionNotes = data;
	}
	public void setUnitsNotes(LinkedList data) {
		unitsNotes = data;
	}
	public void setRepresentationNotes(LinkedList data) {
		representationNotes = data;
	}
	public void setSemantics(String data) {
		semantics = data;
	}
	public void setSemanticsNotes(LinkedList data) {
		semanticsNotes = data;
	}

	private String name;
	private String accuracy;
	private String resolution;
	private String units;
	private String representation;
	/**
	 * The notes fields get their defaults in the constructor, not here.
	 */
	private LinkedList nameNotes;
	private LinkedList accuracyNotes;
	private LinkedList resolutionNotes;
	private LinkedList unitsNotes;
	private LinkedList representationNotes;
	private String semantics;
	private LinkedList semanticsNotes;

}
