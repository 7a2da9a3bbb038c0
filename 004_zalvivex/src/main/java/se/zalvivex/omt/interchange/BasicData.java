/*
 * Reads a self-closing basicData element into an object holding five attribute strings and five
 * note lists. parse handles one attribute per loop pass, choosing the value parser by attribute,
 * and stops at "/>"; the name attribute must have been seen by then. Attributes may appear in any
 * order, and a repeated one replaces the earlier value.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

// <basicData
//   name 				= NameValue
//	 nameNotes 			= NmtokenList
//	 size				= CData
//	 sizeNotes			= NmtokenList
//	 interpretation		= CData
//	 interpretationNotes= NmtokenList
//	 endian				= CData
//	 endianNotes 		= NmtokenList
//	 encoding 			= CData
//	 encodingNotes 		= NmtokenList
// />
public class BasicData
{
	// attributes
	private String name;
	private String size;
	private String interpretation;
	private String endian;
	private String encoding;

	private LinkedList nameNotes = NmtokenList.EMPTY;
	private LinkedList sizeNotes = NmtokenList.EMPTY;
	private LinkedList interpretationNotes = NmtokenList.EMPTY;
	private LinkedList endianNotes = NmtokenList.EMPTY;
	private LinkedList encodingNotes = NmtokenList.EMPTY;
	
	public static BasicData parse(XmlReader p) throws InterchangeException
	{
		BasicData e = new BasicData();
		// token types are character codes: 60 '<', 62 '>', 47 '/', 61 '=', 34 '"'
		p.expectTypeAndText(60, "basicData");

		// Records whether name was read, since it is the only attribute whose absence is an error.
		boolean isName = false;
		
		// Parse attributes, the basicData element is virtually content less.
		// So we end when we come to the "/>".
		while( p.isNextTypePair(47, 62) == false)
		{
			// The else-if chain takes exactly one attribute per pass. For example, size="8"
			// name="n"/> needs two passes, size then name, before the loop test sees "/>".
			if( p.isNextText("name"))
			{
				p.expectTextAndTypes("name", 61, 34);
				e.setName(NameValue.parse(p));
				p.expectType(34);
					
				isName = true;
			}
			else if( p.isNextText("nameNotes"))
			{
				p.expectTextAndTypes("nameNotes", 61, 34);
				e.setNameNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			else if( p.isNextText("size"))
			{
				p.expectTextAndTypes("size", 61, 34);
				e.setSize(CDataParser.parse(p));
				p.expectType(34);
			}
			else if( p.isNextText("sizeNotes"))
			{
				p.expectTextAndTypes("sizeNotes", 61, 34);
				e.setSizeNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			else if( p.isNextText("interpretation"))
			{
				p.expectTextAndTypes("interpretation", 61, 34);
				e.setInterpretation(CDataParser.parse(p));
				p.expectType(34);
			}
			else if( p.isNextText("interpretationNotes"))
			{
				p.expectTextAndTypes("interpretationNotes", 61, 34);
				e.setInterpretationNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			else if( p.isNextText("endian"))
			{
				p.expectTextAndTypes("endian", 61, 34);
				e.setEndian(CDataParser.parse(p));
				p.expectType(34);
			}
			else if( p.isNextText("endianNotes"))
			{
				p.expectTextAndTypes("endianNotes", 61, 34);
				e.setEndianNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			else if( p.isNextText("encoding"))
			{
				p.expectTextAndTypes("encoding", 61, 34);
				e.setEncoding(CDataParser.parse(p));
				p.expectType(34);
			}
			else if( p.isNextText("encodingNotes"))
			{
				p.expectTextAndTypes("encodingNotes", 61, 34);
				e.setEncodingNotes(NmtokenList.parse(p));
				p.expectType(34);
			}
			else
			{
				// Any other token, including a lone '/' not followed by '>', is consumed so that
				// getText returns it for the exception message.
				p.nextToken();
				throw new InterchangeException (p,"Valid xml attribute for basicData",p.getText());
			}
		}

		p.expectTypes(47, 62);

		// Checked only after "/>" is consumed, so the error is raised with the reader already past
		// the element.
		if(! isName)
			throw new InterchangeException (p,"name",47);

		return e;
	}


	/*
	 * Set basic data attributes.
	 *
	 * Each set method replaces the current value.
	 *
	 */

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Setters only assign and do no validation, so values set outside parse are stored as given,
	 * and note lists are kept by reference.
	 */
	public void setSize(String text)
	{
		size = text;
	}

	public void setInterpretation(String text)
	{
		interpretation = text;
	}

	public void setEndian(String text)
	{
		endian = text;
	}

	public void setEncoding(String text)
	{
		encoding = text;
	}

	public void setNameNotes(LinkedList list)
	{
		nameNotes = list;
	}

	public void setSizeNotes(LinkedList list)
	{
		sizeNotes = list;
	}

	public void setInterpretationNotes(LinkedList list)
	{
		interpretationNotes = list;
	}

	public void setEndianNotes(LinkedList list)
	{
		endianNotes = list;
	}

	public void setEncodingNotes(LinkedList list)
	{
		encodingNotes = list;
	}
}
