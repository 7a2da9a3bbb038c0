/*
 * Reads a time element with an optional timeStamp child followed by an optional lookahead child,
 * storing each one that is present.
 */
package se.zalvivex.omt.interchange;

/**
* DTD definition
*
* <!ELEMENT time (timeStamp?, lookahead?)>
*/

public class Time {
	public static Time parse(XmlReader xmlReader) throws InterchangeException {
		Time time = new Time();
		xmlReader.expectTypeTextType(
				60, "time",
				62);
		// The children are tested in a fixed order, so a lookahead placed before a timeStamp stays
		// unread when the closing tag sequence is expected.
		if (xmlReader.isNextTypeAndText(
										60,
										"timeStamp")) {
			time.setTimeStamp(TimeStamp.parse(xmlReader));
		}
		if (xmlReader.isNextTypeAndText(
										60,
										"lookahead")) {
			time.setLookahead(Lookahead.parse(xmlReader));
		}
		xmlReader.expectTokenSequence(
									  60,
									  47,
									  "time",
									  62);
		return time;
	}
	public void setTimeStamp(TimeStamp ts) {
		timeStamp = ts;
	}
	public void setLookahead(Lookahead la) {
		lookahead = la;
	}
	/**
	 * Either field stays null when its child element is absent.
	 */
	private TimeStamp timeStamp;
	private Lookahead lookahead;
}
