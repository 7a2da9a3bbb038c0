/*
 * Parses an objectClass element into a tree. The tree holds the class's own attribute values and,
 * unless the tag is self-closing, its DifAttribute children and nested ObjectClass elements,
 * parsed recursively. An else-if chain reads one attribute per pass until a type-62 token ends the
 * opening tag, or until a self-closing tag makes parse return early. name is required in both
 * forms. getName, getAttributes and getObjectClasses expose the parsed data, and accept passes the
 * class to a Visitor.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
 * objectClass information
 * 
 * The class's own values are read from the element's attributes; name is
 * required. A non-empty element then holds its attributes followed by its
 * nested object classes.
 */
public class ObjectClass {
	public static ObjectClass parse(XmlReader xmlReader)
		throws InterchangeException {
		ObjectClass objectClass = new ObjectClass();
		xmlReader.expectTypeAndText(
			60, "objectClass");
		// Only the name branch sets validMembers, and it is checked at both exits: the
		// self-closing return and the end of the opening tag.
		boolean validMembers = false;
		// The loop ends normally at type 62; a self-closing tag returns from inside the loop
		// instead.
		while (!xmlReader.isNextType(62)) {
			if (xmlReader.isNextText("name")) {
				xmlReader.expectTextAndTypes("name",
						61, 34);
				objectClass.setName(NameValue.parse(xmlReader));
				xmlReader.expectType(34);
				validMembers = true;
			} else if (xmlReader.isNextText("nameNotes")) {
				xmlReader.expectTextAndTypes("nameNotes",
						61, 34);
				objectClass.setNameNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("sharing")) {
				xmlReader.expectTextAndTypes("sharing", 
					61, 34);
				objectClass.setSharing(SharingValue.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("sharingNotes")) {
				xmlReader.expectTextAndTypes("sharingNotes",
						61, 34);
				objectClass.setSharingNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("semantics")) {
				xmlReader.expectTextAndTypes("semantics",
						61, 34);
				objectClass.setSemantics(CDataParser.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextText("semanticsNotes")) {
				xmlReader.expectTextAndTypes("semanticsNotes",
						61, 34);
				objectClass.setSemanticsNotes(NmtokenList.parse(xmlReader));
				xmlReader.expectType(34);
			} else if (xmlReader.isNextType(47)) {
				// a self-closing element has no attributes or nested classes
				xmlReader.expectTypes(47, 62);
				// A self-closing class must also have had a name attribute.
				if (!validMembers) {
					throw new InterchangeException(xmlReader,
							"name", 62);
				}
				return objectClass;
			} else {
				// The unknown token is read first so that getText reports its text in the
				// exception.
				xmlReader.nextToken();
				throw new InterchangeException(xmlReader,
						"Valid xml attribute for objectClass",
						xmlReader.getText());
			}
		}
		// Consumes the type-62 token that stopped the loop before any children are read.
		xmlReader.expectType(62);
		if (!validMembers) {
			throw new InterchangeException(xmlReader,
					"name", 62);
		}
		// All attribute children must come before any nested objectClass. An attribute after a
		// nested class is not read by this loop and is met by the closing tag sequence instead.
		while (xmlReader.isNextTypeAndText(
				60, "attribute")) {
			objectClass.addAttribute(DifAttribute.parse(xmlReader));
		}
		while (xmlReader.isNextTypeAndText(
				60, "objectClass")) {
			// Each recursive call consumes its nested class's own closing sequence before control
			// returns here, so nesting depth is limited only by the call stack.
			objectClass.addObjectClass(ObjectClass.parse(xmlReader));
		}

		// The closing tag must follow the last child directly, with no other element between.
		xmlReader.expectTokenSequence( 60,
									   47,
									   "objectClass",
									   62);

		return objectClass;
	}
	
	/**
	 * Add an attribute to this class
	 */
	public void addAttribute(DifAttribute attribute) {
		getAttributes().addLast(attribute);
	}

	public void addObjectClass(ObjectClass thisClass) {
		getObjectClasses().addLast(thisClass);
	}
	
	public void accept(Visitor visitor) throws InterchangeException {
		visitor.visitObjectClass(this);
	}
		public void setName(String data) {
		name = data;
	}
	public String getName() {
		return name;
	}
	public void setNameNotes(LinkedList data) {
		nameNotes = data;
	}
	public void setSharing(String data) {
		sharing = data;

	}
	
	public void setSharingNotes(LinkedList data) {
		sharingNotes = data;
	}
	
	
	public void setSemantics(String data) {
		semantics = data;
	}
	
	public void setSemanticsNotes(LinkedList data) {
		semanticsNotes = data;
	}
	
	public LinkedList getAttributes() {
		return attributes;
	}
	public LinkedList getObjectClasses() {
		return objectClasses;
	}
	
	private String name;
	private LinkedList nameNotes = NmtokenList.EMPTY;
	private String sharing;
	private LinkedList sharingNotes = NmtokenList.EMPTY;
	private String semantics;
	private LinkedList semanticsNotes = NmtokenList.EMPTY;
	/**
	 * Both child lists start empty and grow only through addAttribute and addObjectClass.
	 */
	private LinkedList attributes = new LinkedList();
	private LinkedList objectClasses = new LinkedList();
	
}
