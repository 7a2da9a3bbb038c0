/*
 * Reads an objects element holding one or more objectClass elements into a LinkedList in document
 * order, and passes itself to a Visitor through accept. The first ObjectClass is parsed without a
 * lookahead test, making at least one required. The loop then continues while the next tag is
 * objectClass, and the closing tag sequence is expected at the end.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class Objects {
	public static Objects parse(XmlReader xmlReader)
		throws InterchangeException {
		Objects obj = new Objects();
		
		xmlReader.expectTypeTextType(
					60, "objects", 62);
		// Each ObjectClass.parse consumes its own nested classes, so this list holds only the
		// top-level classes.
		obj.addObject(ObjectClass.parse(xmlReader));
		while(xmlReader.isNextTypeAndText(
					60, "objectClass")) {
			obj.addObject(ObjectClass.parse(xmlReader));
		}
		xmlReader.expectTokenSequence(
				60, 47,
				"objects", 62);
		return obj;
	}
	
	public void addObject(ObjectClass objClass) {
		getObjects().addLast(objClass);
	}
	
	/**
	 * Only this object is passed to the visitor; descending into each ObjectClass is left to
	 * visitObjects.
	 */
	public void accept(Visitor visitor) throws InterchangeException {
		visitor.visitObjects(this);
	}

	public LinkedList getObjects() {
		return objects;
	}
	

	private LinkedList objects = new LinkedList();
}
