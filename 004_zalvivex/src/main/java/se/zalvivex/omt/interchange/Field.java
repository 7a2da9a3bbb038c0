package se.zalvivex.omt.interchange;

import java.util.LinkedList;

// <field 
//   name 			= NameValue
//	 nameNotes 		= NmtokenList
//	 dataType 		= CData
//	 dataTypeNotes 	= NmtokenList
//	 semantics 		= CData
//	 semanticsNotes	= NmtokenList
// />
public class Field
{
	private String name;
	private String dataType;
	private String semantics;

	private LinkedList nameNotes = NmtokenList.EMPTY;
	private LinkedList dataTypeNotes = NmtokenList.EMPTY;
	/**
	 * Notes default to the shared NmtokenList.EMPTY list; setters replace the reference.
	 */
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
	
	/**
	 * Parse element FIELD. Note: can not be called if <field> is not recognized.
	 */
	public static Field parse(XmlReader p) throws InterchangeException
	{
		// Attributes are tested with separate ifs, not else-if, so one loop pass consumes any run
		// of them in this order; other orders take further passes.
		Field e = new Field();

		// token types are character codes: 60 '<', 62 '>', 47 '/', 61 '=', 34 '"'
		p.expectTypeAndText(60, "field");

		// Set by a name attribute, even an empty one; checked only after "/>" is consumed.
		boolean isName = false;
		
		// Parse attributes, the field element is virtually content less.
		// So we end when we come to the "/>".
		while(p.isNextTypePair(47,62) == false)
		{
			if(!(p.isNextText("name") || p.isNextText("nameNotes")
				|| p.isNextText("dataType") || p.isNextText("dataTypeNotes")
				|| p.isNextText("semantics") || p.isNextText("semanticsNotes")))
				p.expectTypes(47, 62);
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

		p.expectTypes(47,62);

		if(! isName)
			throw new InterchangeException (p,"name",47);

		return e;
	}

	/*
	 * Set field attributes.
	 *
	 * Each set method replaces the current value.
	 *
	 */

	public void setName(String text)
	{
		name = text;
	}

	public void setDataType(String text)
	{
		dataType = text;
	}

	public void setSemantics(String text)
	{
		semantics = text;
	}

	public void setNameNotes(LinkedList list)
	{
		nameNotes = list;
	}

	public void setDataTypeNotes(LinkedList list)
	{
		dataTypeNotes = list;
	}

	public void setSemanticsNotes(LinkedList list)
	{
		semanticsNotes = list;
	}
}
