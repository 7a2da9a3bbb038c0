/*
 * Reads a fixedRecordData element: its attributes, then one or more field child elements kept in a
 * list in document order. The attribute loop runs until '>' and also accepts a self-closing "/>"
 * form, which returns with no fields. Either way name is required. After '>', at least one field
 * and the matching closing tag must follow.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

// <fixedRecordData 
//   name 			= Name
//	 nameNotes		= NmtokenList
//	 encoding 		= CData
//	 encodingNotes 	= NmtokenList
//	 semantics 		= CData
//	 semanticsNotes	= NmtokenList
// >
//		field+
// </fixedRecordData>
public class FixedRecordData
{
	private String name;
	private String encoding;
	private String semantics;

	private LinkedList nameNotes = NmtokenList.EMPTY;
	private LinkedList reservedNotes1 = NmtokenList.EMPTY;
	private LinkedList encodingNotes = NmtokenList.EMPTY;
	private LinkedList reservedNotes2 = NmtokenList.EMPTY;
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
	
	// list of field data. (s)
	private LinkedList fields = new LinkedList();

	public static FixedRecordData parse(XmlReader p) throws InterchangeException
	{
		FixedRecordData e = new FixedRecordData();
		// token types are character codes: 60 '<', 62 '>', 47 '/', 61 '=', 34 '"'
		p.expectTypeAndText(60, "fixedRecordData");

		boolean isName = false;

		// Parse attributes until the ">" that starts the child elements.
		// An element closed by "/>" has no fields and is returned directly.
		while(p.isNextType(62) == false)
		{
			// Anything that is neither an attribute name nor '/' makes expectType(62) throw,
			// because the loop test has already found that '>' is not next.
			if(!p.isNextText("name") && !p.isNextText("nameNotes")
				&& !p.isNextText("encoding") && !p.isNextText("encodingNotes")
				&& !p.isNextText("semantics") && !p.isNextText("semanticsNotes")
				&& !p.isNextType(47))
				p.expectType(62);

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


			// The '/' must be followed by '>', as expectTypes enforces; the returned object then
			// has an empty field list.
			if(p.isNextType(47))
			{
				p.expectTypes(47,62);
				
				if(! isName)
					throw new InterchangeException (p,"name",62);
				
				return e; 
			}
		}
		
		p.expectType(62);

		if(! isName)
			throw new InterchangeException (p,"name",47);


		// The first field is parsed without a lookahead test, so <fixedRecordData
		// name="n"></fixedRecordData> fails inside Field.parse when it expects the text "field"
		// and finds '/'.
		e.addField( Field.parse(p));
		
		while(p.isNextTypeAndText(60,"field"))
			e.addField( Field.parse(p));

		p.expectTokenSequence(60, 47, "fixedRecordData", 62);

		return e;
	}
	
	/**
	 * Appends to the end, so fields keep the order they had in the document.
	 */
	public void addField( Field e )
	{
		getFields().addLast(e);
	}
	
	/*
	 * Set fixed record data attributes.
	 * 
	 * Each set method replaces the current value.
	 * 
	 */
	 
	public void setName(String s) {name =s;}
	public void setEncoding(String s) {encoding = s;}
	public void setEncodingNotes(LinkedList list) {encodingNotes =list;}
	public void setSemantics(String s) {semantics = s;}
	public void setSemanticsNotes(LinkedList list) {semanticsNotes =list;}
	public void setNameNotes(LinkedList list) {nameNotes = list;}

	/**
	 * Returns the list itself, so changes made through it change this object.
	 */
	public LinkedList getFields() {return fields;}

}
