/*
 * Reads a fixedRecordDataTypes element into a LinkedList of FixedRecordData in document order. The
 * opening tag is consumed and the first child parsed without a lookahead test, which requires at
 * least one. More children are read while the next tag is fixedRecordData, and then the closing
 * tag sequence is expected.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
* DTD definition
*
* <!ELEMENT fixedRecordDataTypes (fixedRecordData+)>
*/

public class FixedRecordDataTypes {
	public static FixedRecordDataTypes parse(XmlReader xmlReader) 
         throws InterchangeException {
		 FixedRecordDataTypes object = new FixedRecordDataTypes();			 
         xmlReader.expectTypeTextType(
		   60, "fixedRecordDataTypes", 62);          
         // Parsed unconditionally so that the one-or-more rule holds; only later children are
         // guarded by the lookahead.
         object.addFixedRecordData(FixedRecordData.parse(xmlReader));
		 while(xmlReader.isNextTypeAndText(
									   60, "fixedRecordData")) {
			 object.addFixedRecordData(FixedRecordData.parse(xmlReader));
		 }
		 xmlReader.expectTokenSequence(
									   60, 47,
									   "fixedRecordDataTypes", 62);			  
		 return object;
	}
									  
	public void addFixedRecordData(FixedRecordData frd) {
		// addLast preserves document order in the list.
		getFixedRecordDataList().addLast(frd);
	}
	
	public LinkedList getFixedRecordDataList() {
		return fixedRecordDataList;
	}								 

   private LinkedList fixedRecordDataList = new LinkedList();
}
