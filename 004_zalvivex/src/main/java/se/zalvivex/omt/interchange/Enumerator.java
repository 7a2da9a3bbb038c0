package se.zalvivex.omt.interchange;

import java.util.LinkedList;

// <!ELEMENT enumerator	EMPTY>
// <!ATTLIST enumerator
//	name 			= Name #REQUIRED
//  nameNotes		= NmtokenList #IMPLIED
//	values 			= NmtokenList #IMPLIED
// 	valuesNotes 	= NmtokenList #IMPLIED
// 
public class Enumerator
{
	private String name;
	private LinkedList values = NmtokenList.EMPTY;

	private LinkedList nameNotes = NmtokenList.EMPTY;
	private LinkedList valuesNotes = NmtokenList.EMPTY;
	
	/**
	 * Parse element ENUMERATOR. Note: can not be called if <enumerator> is not recognized.
	 */
	public static Enumerator parse(XmlReader p) throws InterchangeException
	{
		// Separate ifs let one loop pass consume any run of attributes in the order below.
		Enumerator e = new Enumerator();

		// token types are character codes: 60 '<', 62 '>', 47 '/', 61 '=', 34 '"'
		p.expectTypeAndText(60, "enumerator");

		// Only name is checked for presence; an empty name still counts.
		boolean isName = false;
		
		// Parse attributes, the enumerator element is virtually content less.
		// So we end when we come to the "/>".
		while(p.isNextTypePair(47, 62) == false)
		{
			if(!(p.isNextText("name") || p.isNextText("nameNotes")
				|| p.isNextText("values") || p.isNextText("valuesNotes")))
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

			if(p.isNextText("values"))
			{
				p.expectTextAndTypes("values", 61, 34);
				// values is a list of tokens rather than one string, and defaults to the shared
				// NmtokenList.EMPTY.
				e.setValues(NmtokenList.parse(p));
				p.expectType(34);
			}

			if(p.isNextText("valuesNotes"))
			{
				p.expectTextAndTypes("valuesNotes", 61, 34);
				e.setValuesNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
		}

		// Consumes the "/>" that ended the loop.
		p.expectTypes(47,62);

		if(! isName)
			throw new InterchangeException (p,"name",47);

		return e;
	}

	/*
	 * Set enumerator attributes.
	 *
	 * Each set method replaces the current value.
	 *
	 */

	public void setName(String str) {name = str;}
	public void setValues(LinkedList list) {values = list;}
	public void setNameNotes(LinkedList list) {nameNotes = list;}
	public void setValuesNotes(LinkedList list) {valuesNotes = list;}
}
