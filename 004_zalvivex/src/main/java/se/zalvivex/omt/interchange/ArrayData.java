/*
 * Reads a self-closing arrayData element into an object holding ten attribute values: five strings
 * and five note lists. parse loops over the attributes until "/>". It passes each value to
 * NameValue, CDataParser or NmtokenList and stores the result through the setters, then requires
 * that name was seen. Attributes may come in any order and any of them may repeat, with the last
 * value kept.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

// <arrayData 
//   name 				= NameValue
//	 nameNotes 			= NmtokenList
//	 dataType	 		= CData
//	 dataTypeNotes 		= NmtokenList
//	 cardinality 		= CData
//	 cardinalityNotes	= NmtokenList
//	 encoding 			= CData
//	 encodingNotes 		= NmtokenList
//	 semantics 			= CData
//	 semanticsNotes		= NmtokenList
// />
public class ArrayData
{
	// attributes
	private String name;
	private String cardinality;
	private String encoding;
	private String dataType;
	private String semantics;

	private LinkedList nameNotes = NmtokenList.EMPTY;
	private LinkedList cardinalityNotes = NmtokenList.EMPTY;
	private LinkedList encodingNotes = NmtokenList.EMPTY;
	private LinkedList dataTypeNotes = NmtokenList.EMPTY;
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
	
	public static ArrayData parse(XmlReader p) throws InterchangeException
	{
		ArrayData e = new ArrayData();
		// token types are character codes: 60 '<', 62 '>', 47 '/', 61 '=', 34 '"'
		p.expectTypeAndText(60, "arrayData");

		// Set once a name attribute is read; name is the only required attribute and is checked
		// after the closing "/>".
		boolean isName = false;
		
		
		// Parse attributes, the arrayData element is virtually content less.
		// So we end when we come to the "/>".
		while( p.isNextTypePair(47, 62) == false)
		{
			// A token that is not one of the ten attribute names makes expectTypes(47, 62) throw,
			// because the loop test has already found that the next pair is not "/>". At end of
			// text the lookahead gives false, so the guard runs, and expectType reports the failed
			// read instead.
			if(!(p.isNextText("name") || p.isNextText("nameNotes")
				|| p.isNextText("dataType") || p.isNextText("dataTypeNotes")
				|| p.isNextText("cardinality") || p.isNextText("cardinalityNotes")
				|| p.isNextText("encoding") || p.isNextText("encodingNotes")
				|| p.isNextText("semantics") || p.isNextText("semanticsNotes")))
				p.expectTypes(47, 62);
			// The ifs are separate, so one pass takes any run of attributes in the order below.
			// For example, dataType="d" name="n" takes dataType in the first pass and name in the
			// second.
			if(p.isNextText("name"))
			{
				p.expectTextAndTypes("name", 61, 34);
				e.setName(NameValue.parse(p));
				p.expectType(34);
					
				isName = true;
			}
			if(p.isNextText("nameNotes"))
			{
				p.expectTextAndTypes("nameNotes", 61, 34);
				e.setNameNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("dataType"))
			{
				p.expectTextAndTypes("dataType", 61, 34);
				e.setDataType(CDataParser.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("dataTypeNotes"))
			{
				p.expectTextAndTypes("dataTypeNotes", 61, 34);
				e.setDataTypeNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("cardinality"))
			{
				p.expectTextAndTypes("cardinality", 61, 34);
				e.setCardinality(CDataParser.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("cardinalityNotes"))
			{
				p.expectTextAndTypes("cardinalityNotes", 61, 34);
				e.setCardinalityNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("encoding"))
			{
				p.expectTextAndTypes("encoding", 61, 34);
				e.setEncoding(CDataParser.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("encodingNotes"))
			{
				p.expectTextAndTypes("encodingNotes", 61, 34);
				e.setEncodingNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("semantics"))
			{
				p.expectTextAndTypes("semantics", 61, 34);
				e.setSemantics(CDataParser.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("semanticsNotes"))
			{
				p.expectTextAndTypes("semanticsNotes", 61, 34);
				e.setSemanticsNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
		}

		p.expectTypes(47, 62);

		if(! isName)
			throw new InterchangeException (p,"name",47);

		return e;
	}


	/*
	 * Set array data attributes.
	 *
	 * Each set method replaces the current value.
	 *
	 */

	public void setName(String name) {this.name = name;}
	/**
	 * Each setter replaces the stored value; the notes setters keep the given list itself rather
	 * than a copy.
	 */
	public void setCardinality(String text) {cardinality = text;}
	public void setEncoding(String text) {encoding = text;}
	public void setDataType(String text) {dataType = text;}
	public void setNameNotes(LinkedList list) {nameNotes = list;}
	public void setCardinalityNotes(LinkedList list) {cardinalityNotes = list;}
	public void setEncodingNotes(LinkedList list) {encodingNotes = list;}
	public void setDataTypeNotes(LinkedList list) {dataTypeNotes = list;}
	public void setSemantics(String text) {semantics = text;}
	public void setSemanticsNotes(LinkedList list) {semanticsNotes = list;}
}
