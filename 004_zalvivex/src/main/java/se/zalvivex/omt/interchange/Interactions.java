/*
 * Reads an interactions element into a LinkedList of InteractionClass in document order and passes
 * itself to a Visitor through accept. parse requires at least one child by parsing the first
 * without a lookahead test. It loops while the next tag is interactionClass, then expects the
 * closing tag sequence.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* DTD definition
*
* <!ELEMENT interactions (interactionClass+)>
*/

public class Interactions {
	public static Interactions parse(XmlReader xmlReader) 
		throws InterchangeException {
		Interactions inter = new Interactions();
		xmlReader.expectTypeTextType(
				60, "interactions", 62);
		// The first child is parsed without checking, so an interactions element with no children
		// is left for InteractionClass.parse to reject.
		inter.addInteraction(InteractionClass.parse(xmlReader));
		while(xmlReader.isNextTypeAndText(
					60, "interactionClass")) {
			inter.addInteraction(InteractionClass.parse(xmlReader));
		}
		xmlReader.expectTokenSequence(
				60, 47,
				"interactions", 62);
		return inter;
	}
	public void addInteraction(InteractionClass obj) {
		getInteractions().addLast(obj);
	}
	
	/**
	 * Declares no InterchangeException because visitInteractions declares none.
	 */
	public void accept(Visitor visitor) {
		visitor.visitInteractions(this);
	}
	
	public LinkedList getInteractions() {
		return interactions;
	}
	
	private LinkedList interactions;

	public Interactions() {
		interactions = new LinkedList();
	}
}
