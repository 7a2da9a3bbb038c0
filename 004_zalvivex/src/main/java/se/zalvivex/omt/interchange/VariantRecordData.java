/*
 * Reads a variantRecordData element: up to ten attributes, then one or more alternative child
 * elements collected in document order. parse loops over the attributes until '>' and requires
 * name. It then parses the first alternative unconditionally, parses more while '<' "alternative"
 * is next, and finishes on the matching closing tag. There is no self-closing form, so every
 * accepted element has at least one alternative.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

// <variantRecordData 
//   name 			= NameValue
//	 nameNotes 		= NmtokenList
//	 discriminant 	= CData
//	 discriminantNotes = NmtokenList		  
//	 encoding 		= CData
//	 encodingNotes 	= NmtokenList		  
//	 dataType 		= CData
//	 dataTypeNotes 	= NmtokenList		  
//	 semantics 		= CData
//	 semanticsNotes	= NmtokenList		  
// >
//	<!ELEMENT variantRecordData #altData >
// </variantRecordData>
//
public class VariantRecordData
{
	// attributes
	private String name;
	private String discriminant;
	private String encoding;
	private String dataType;
	private String semantics;

	private LinkedList nameNotes = NmtokenList.EMPTY;
	private LinkedList discriminantNotes = NmtokenList.EMPTY;
	private LinkedList encodingNotes = NmtokenList.EMPTY;
	private LinkedList dataTypeNotes = NmtokenList.EMPTY;
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
	
	// list of alternative data. (s)
	private LinkedList alternatives = new LinkedList();

	/**
	 * Parses a Variant Record element.
	 */
	public static VariantRecordData parse(XmlReader p) throws InterchangeException
	{
		VariantRecordData e = new VariantRecordData();
		// token types are character codes: 60 '<', 62 '>', 47 '/', 61 '=', 34 '"'
		p.expectTypeAndText(60, "variantRecordData");

		// Set when name is read; name is the only required attribute and is checked once '>' is
		// reached.
		boolean isName = false;
		
		// Parse attributes until the ">" that starts the alternative elements.
		while(p.isNextType(62) == false)
		{
			// Anything but an attribute name makes expectType(62) throw, because the loop test has
			// found that '>' is not next. This includes the '/' of "/>", so a self-closing
			// variantRecordData is rejected, and it also covers end of text.
			if(!p.isNextText("name") && !p.isNextText("nameNotes")
				&& !p.isNextText("discriminant") && !p.isNextText("discriminantNotes")
				&& !p.isNextText("dataType") && !p.isNextText("dataTypeNotes")
				&& !p.isNextText("encoding") && !p.isNextText("encodingNotes")
				&& !p.isNextText("semantics") && !p.isNextText("semanticsNotes"))
				p.expectType(62);

			// Separate ifs let one pass take a run of attributes in this order, and the loop takes
			// the rest. For example, with encoding then name, encoding is taken in the first pass
			// and name in the second. A repeated attribute replaces the earlier value.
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
			if(p.isNextText("discriminant"))
			{
				p.expectTextAndTypes("discriminant", 61, 34);
				e.setDiscriminant(CDataParser.parse(p));
				p.expectType(34);
			}
			if(p.isNextText("discriminantNotes"))
			{
				p.expectTextAndTypes("discriminantNotes", 61, 34);
				e.setDiscriminantNotes(NmtokenList.parse(p));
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

		p.expectType(62);

		if(! isName)
			throw new InterchangeException (p,"name",62);


		// Unlike the later alternatives, the first is parsed with no lookahead test, so
		// Alternative.parse receives whatever follows '>'.
		e.addAlternative( Alternative.parse(p));
		
		while(p.isNextTypeAndText(60,"alternative"))
			e.addAlternative( Alternative.parse(p));

		p.expectTokenSequence(60, 47, "variantRecordData", 62);

		return e;
	}
	
	/**
	 * Appends, keeping the alternatives in document order; getAlternatives returns this same list,
	 * so changes made through it change this object.
	 */
	public void addAlternative( Alternative e )
	{
		getAlternatives().addLast(e);
	}
	
	/*
	 * Set variant record data attributes.
	 *
	 * Each set method replaces the current value.
	 *
	 */

	public void setName(String name){this.name = name;}
	/**
	 * Setters assign the given value or list as is, replacing any earlier one.
	 */
	public void setDiscriminant(String text){discriminant = text;}
	public void setEncoding(String text){encoding = text;}
	public void setDataType(String text){dataType = text;}
	public void setSemantics(String text){semantics = text;}
	public void setNameNotes(LinkedList list){nameNotes = list;}
	public void setDiscriminantNotes(LinkedList list){discriminantNotes = list;}
	public void setEncodingNotes(LinkedList list){encodingNotes = list;}
	public void setDataTypeNotes(LinkedList list){dataTypeNotes = list;}
	public void setSemanticsNotes(LinkedList list){semanticsNotes = list;}

	public LinkedList getAlternatives() {return alternatives;}
}
