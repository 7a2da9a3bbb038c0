/*
 * Reads a notes element holding one or more note elements into a LinkedList in document order.
 * parse consumes the opening tag, parses the first Note without a lookahead test, loops while the
 * next tag is note, and then expects the closing tag sequence.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* A notes element holding one or more note elements.
*/


public class Notes {
	
	public Notes() {
	}

	public static Notes parse(XmlReader xmlReader) 
		throws InterchangeException {
		Notes notes = new Notes();
		xmlReader.expectTypeTextType(
				60, "notes", 62);
		// Parsed unconditionally, which makes at least one note required.
		notes.addNote(Note.parse(xmlReader));
		while(xmlReader.isNextTypeAndText(
						  60, "note")) {
			notes.addNote(Note.parse(xmlReader));
		}
		xmlReader.expectTokenSequence(
							  60, 47,
							  "notes", 62);
		return notes;
	}
	
	
	public  void addNote(Note note) {
		// addLast keeps the notes in document order.
		getNotes().addLast(note);
	}

	public  LinkedList getNotes() {
		return notes;
	}

	private LinkedList emptyNotes = NmtokenList.EMPTY;	
	private LinkedList notes = new LinkedList();
}
