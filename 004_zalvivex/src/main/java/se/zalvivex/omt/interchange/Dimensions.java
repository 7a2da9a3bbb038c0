/*
 * Reads a dimensions element with zero or more dimension children into a LinkedList of Dimension2
 * and hands itself to a Visitor through accept. parse accepts two forms: a self-closing tag with
 * no children, or an open tag followed by any number of dimension elements and the closing tag
 * sequence. Both forms leave the element fully consumed.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
 * <!ELEMENT dimensions (dimension*)>
 *
 */
public class Dimensions {
	public Dimensions() {
		setDimensions(new LinkedList());
	}
	
	public static Dimensions parse(XmlReader xmlReader) throws InterchangeException {
		Dimensions dimensions = new Dimensions();
		xmlReader.expectTypeAndText(
							60, "dimensions");

		/* a self-closing dimensions element has no dimension children */
		if (xmlReader.isNextTypePair(
							47, 62)) {
			// skip(2) drops the two tokens just tested, so the self-closing element is fully
			// consumed before the empty list is returned.
			xmlReader.skip(2);
			return dimensions;
		}

		xmlReader.expectType(62);

		// Zero iterations are allowed here, unlike in the one-or-more containers, so an open tag
		// followed directly by its closing tag yields an empty list.
		while (xmlReader.isNextTypeAndText(
										   60,
										   "dimension"))
			{
				dimensions.addDimension(
										Dimension2.parse(xmlReader));
			}

		xmlReader.expectTokenSequence(
									  60,
									  47,
									  "dimensions",
									  62);
		return dimensions;
	}

	public void addDimension(Dimension2 dimension) {
		getDimensions().addLast(dimension);
	}

	public void accept(Visitor visitor)
		throws InterchangeException {
		// Only this object is passed to the visitor; visiting each Dimension2 in the list is left
		// to visitDimensions.
		visitor.visitDimensions(this);
	}

	public void setDimensions(LinkedList d) {
		dimensions = d;
	}
	public LinkedList getDimensions() {
		return dimensions;
	}

	private LinkedList dimensions = new LinkedList();
}
