package se.zalvivex.omt.interchange;

import java.util.LinkedList;

// <ELEMENT enumeratedData	(enumerator+)>
// 
// <ATTLIST enumeratedData	
//	name 				= Name #REQUIRED
//  nameNotes			= NmtokenList #IMPLIED
//	representation 		= Name #IMPLIED
// 	representationNotes = NmtokenList #IMPLIED
//  semantics 			= CData #REQUIRED
//  semanticsNotes 		= NmtokenList #IMPLIED
// > 

public class EnumeratedData
{
	private String name;
	private String representation;
	private String semantics;

	private LinkedList nameNotes = NmtokenList.EMPTY;
	private LinkedList representationNotes = NmtokenList.EMPTY;
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
	
	// list of enumerator data. (s)
	private LinkedList enumerators = new LinkedList();
	
	/**
	 * Parse element ENUMERATED DATA. Note: can not be called if <enumeratedData> is not recognized.
	 */
    public static EnumeratedData parse(XmlReader p) throws InterchangeException
    {
		EnumeratedData e = new EnumeratedData();

		// token types are character codes: 60 '<', 62 '>', 47 '/', 61 '=', 34 '"'
		p.expectTypeAndText(60, "enumeratedData");

		// Only name is checked for presence; both exits below reject an element without it.
		boolean isName = false;

		// Parse attributes, the enumeratedData element is virtually content less.
		// So we end when we come to the ">".
		while(p.isNextType(62) == false)
		{
			// Separate ifs let one loop pass consume any run of attributes in the order below.
			// Anything else here is rejected, as ">" is then the only valid token.
			if(!p.isNextText("name") && !p.isNextText("nameNotes")
				&& !p.isNextText("representation") && !p.isNextText("representationNotes")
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

			if(p.isNextText("representation"))
			{
				p.expectTextAndTypes("representation", 61, 34);
				// representation goes through NameValue, so it must be name characters or empty,
				// unlike semantics.
				e.setRepresentation(NameValue.parse(p));
				p.expectType(34);
			}

			if(p.isNextText("representationNotes"))
			{
				p.expectTextAndTypes("representationNotes", 61, 34);
				e.setRepresentationNotes(NmtokenList.parse(p));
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
			
			// A "/" in the attribute list means "/>"; the element is returned with no enumerators.
			if(p.isNextType(47))
			{
				p.expectTypes(47,62);
				
				if(! isName)
					throw new InterchangeException (p,"name",62);
				
				return e; 
			}
		}
		
		// end of attributes list, child elements expected
		p.expectType(62);

		if(! isName)
			throw new InterchangeException (p,"name",47);


		// After ">", at least one enumerator is required; Enumerator.parse throws unless
		// "<enumerator" is next.
		e.addEnumerator(Enumerator.parse(p));
		
		while(p.isNextTypeAndText(60,"enumerator"))
			e.addEnumerator(Enumerator.parse(p));

		p.expectTokenSequence(60, 47, "enumeratedData", 62);

		return e;
	}

	public void addEnumerator(Enumerator e)
	{
		getEnumerators().addLast(e);
	}

	/*
	 * Set enumerated data attributes.
	 *
	 * Each set method replaces the current value.
	 *
	 */
	
	public void setName(String s){name = s;}
	public void setRepresentation(String s){representation =s;}
	public void setNameNotes(LinkedList list){nameNotes =list;}
	public void setRepresentationNotes(LinkedList list){representationNotes = list;}
	public void setSemantics(String s){semantics = s;}
	public void setSemanticsNotes(LinkedList list){semanticsNotes = list;}

	/**
	 * Returns the live list in document order.
	 */
	public LinkedList getEnumerators()
	{
		return enumerators;
	}
}
