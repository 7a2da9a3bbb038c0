/*
 * Reads a synchronizations element into a LinkedList of Synchronization in document order. parse
 * consumes the opening tag and parses the first child without a lookahead test, which requires at
 * least one. It loops while the next tag is synchronization and then expects the closing tag
 * sequence.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* DTD definition
*
* <!ELEMENT synchronizations (synchronization+)>
*/

public class Synchronizations {
	public static Synchronizations parse(XmlReader xmlReader) 
		throws InterchangeException {
		Synchronizations synchronizations = new Synchronizations();
		
		xmlReader.expectTypeTextType(
			60, "synchronizations", 62);
		// Parsed unconditionally to enforce the one-or-more rule; later children are guarded by
		// the lookahead.
		synchronizations.addSynchronization(Synchronization.parse(xmlReader));
		while(xmlReader.isNextTypeAndText(
								  60, "synchronization")) {
			synchronizations.addSynchronization(Synchronization.parse(xmlReader));
		}
		xmlReader.expectTokenSequence(
							  60, 47,
							  "synchronizations", 62);
		return synchronizations;
	}
	
	public void addSynchronization(Synchronization synchronization) {
		// addLast keeps the children in document order.
		getSynchronizations().addLast(synchronization);
	}

	public LinkedList getSynchronizations() {
		return synchronizations;
	}

	private LinkedList synchronizations = new LinkedList();
}
