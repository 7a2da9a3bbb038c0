/*
 * Reads one self-closing acquisitionRequestTag element from an XmlReader token stream into an
 * object whose setters store each attribute value. The required dataType attribute must come
 * first, and the three optional attributes may follow only in the fixed order that parse checks.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class AcquisitionRequestTag 
{
	//<!ELEMENT  acquisitionRequestTag (%cDataList;,%nmtokenList;)>
	
	private String dataType;
	private LinkedList dataTypeNotes = NmtokenList.EMPTY;
	private String semantics;	// CDataParser
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
	
	/**
	 * Parses an acquisitionRequestTag element
	 */
	public static AcquisitionRequestTag parse(XmlReader p) throws InterchangeException
	{
		AcquisitionRequestTag e = new AcquisitionRequestTag();

		// token types are character codes: 60 '<', 62 '>', 47 '/', 61 '=', 34 '"'
		p.expectTypeAndText(60, "acquisitionRequestTag");

		p.expectTextAndTypes("dataType", 61, 34);
		e.setDataType(NameValue.parse(p));
		p.expectType(34);
		
		// Each optional attribute is taken only at its own place in the order. For example,
		// semantics followed by dataTypeNotes leaves dataTypeNotes unread, and the closing "/>"
		// check then fails on it.
		if ( p.isNextText("dataTypeNotes") )
		{
			p.expectTextAndTypes("dataTypeNotes", 61, 34);
			e.setDataTypeNotes(NmtokenList.parse(p));
			p.expectType(34);
		}
		
		if ( p.isNextText("semantics") )
		{
			p.expectTextAndTypes("semantics", 61, 34);
			e.setSemantics(CDataParser.parse(p));
			p.expectType(34);
		}

		if ( p.isNextText("semanticsNotes") )
		{
			p.expectTextAndTypes("semanticsNotes", 61, 34);
			e.setSemanticsNotes(NmtokenList.parse(p));
			p.expectType(34);
		}

		p.expectTypes(47,62);

		return e;
	}
	
	public void setDataType(String s) {dataType = s;}
	public void setDataTypeNotes(LinkedList list) {dataTypeNotes =list;}
	public void setSemantics(String s) {semantics = s;}
	public void setSemanticsNotes(LinkedList list) {semanticsNotes =list;}

}
