/*
 * Reads a basicDataRepresentations element into a LinkedList of BasicData in document order. parse
 * consumes the opening tag and parses the first child without a lookahead test, which makes at
 * least one child required. It then loops while the next tag is another basicData and ends by
 * expecting the closing tag sequence.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* DTD definition
*
* <!ELEMENT basicDataRepresentations (basicData+)>
*/

public class BasicDataRepresentations {
	public static BasicDataRepresentations parse(XmlReader xmlReader) 
		throws InterchangeException {
		BasicDataRepresentations basicDataRepresentations = new BasicDataRepresentations();
		
		xmlReader.expectTypeTextType(
			60, "basicDataRepresentations", 62);
		// The first child is parsed unconditionally, matching the one-or-more rule, while later
		// children are parsed only after a lookahead confirms a basicData tag.
		basicDataRepresentations.addBasicData(BasicData.parse(xmlReader));
		while(xmlReader.isNextTypeAndText(
								  60, "basicData")) {
			basicDataRepresentations.addBasicData(BasicData.parse(xmlReader));
		}
		xmlReader.expectTokenSequence(
									  60, 47,
									  "basicDataRepresentations", 62);
		return basicDataRepresentations;
	}

	public void addBasicData(BasicData data) {
		// addLast keeps the children in the order they appear in the document.
		getBasicDataRepresentations().addLast(data);
	}
	
	public LinkedList getBasicDataRepresentations() {
		return basicDataRepresentations;
	}

	private LinkedList basicDataRepresentations = new LinkedList();
}
