/*
 * Reads a tags element whose children are up to seven optional tag elements, each allowed at most
 * once and only in a fixed order, and stores each parsed child through its setter. Children that
 * are absent leave their field null. The element must be written with separate "<tags>" and
 * "</tags>" tags.
 */
package se.zalvivex.omt.interchange;

/*
<tags> (updateReflectTag?,sendReceiveTag?,deleteRemoveTag?,divestitureRequestTag?,
		divestitureCompletionTag?,acquisitionRequestTag?,requestUpdateTag?)>
 <!ELEMENT  updateReflectTag 	(%cDataList;,%nmtokenList;)>
 <!ELEMENT  sendReceiveTag		(%cDataList;,%nmtokenList;)>
 <!ELEMENT  divestitureRequestTag(%cDataList;,%nmtokenList;)>
 <!ELEMENT  divestitureCompletionTag(%cDataList;,%nmtokenList;)>
 <!ELEMENT  acquisitionRequestTag(%cDataList;,%nmtokenList;)>
 <!ELEMENT  requestUpdateTag	(%cDataList;,%nmtokenList;)>
 <!ELEMENT  deleteRemoveTag		(%cDataList;,%nmtokenList;)>
*/
public class Tags 
{
	//<!ELEMENT tags (updateReflectTag?,sendReceiveTag?,deleteRemoveTag?,divestitureRequestTag?,
	//			divestitureCompletionTag?,acquisitionRequestTag?,requestUpdateTag?)>
	
	private UpdateReflectTag 		updateReflectTag;
	private SendReceiveTag 			sendReceiveTag;
	private DeleteRemoveTag 		deleteRemoveTag;
	private DivestitureRequestTag 	divestitureRequestTag;
	private DivestitureCompletionTag divestitureCompletionTag;
	private AcquisitionRequestTag 	acquisitionRequestTag;
	private RequestUpdateTag 		requestUpdateTag;

	/**
	 * Parses a tags element
	 */
	public static Tags parse(XmlReader p) throws InterchangeException
	{
		Tags e = new Tags();

		// token types are character codes: 60 '<', 62 '>', 47 '/'
		p.expectTypeTextType(60, "tags", 62);		
		// Each test peeks at '<' and the name without consuming them, because the child's parse
		// reads both itself, as AcquisitionRequestTag.parse does.
		if ( p.isNextTypeAndText(60,"updateReflectTag"))	
			e.setUpdateReflectTag(UpdateReflectTag.parse(p));		
			
		if ( p.isNextTypeAndText(60,"sendReceiveTag"))	
			e.setSendReceiveTag(SendReceiveTag.parse(p));		
			
		if ( p.isNextTypeAndText(60,"deleteRemoveTag"))	
			e.setDeleteRemoveTag(DeleteRemoveTag.parse(p));		

		if ( p.isNextTypeAndText(60,"divestitureRequestTag"))	
			e.setDivestitureRequestTag(DivestitureRequestTag.parse(p));		

		if ( p.isNextTypeAndText(60,"divestitureCompletionTag"))	
			e.setDivestitureCompletionTag(DivestitureCompletionTag.parse(p));		

		if ( p.isNextTypeAndText(60,"acquisitionRequestTag"))	
			e.setAcquisitionRequestTag(AcquisitionRequestTag.parse(p));		

		if ( p.isNextTypeAndText(60,"requestUpdateTag"))	
			e.setRequestUpdateTag(RequestUpdateTag.parse(p));		

		// A child out of order is not recognized and fails here. For example, with
		// acquisitionRequestTag before sendReceiveTag, the first is parsed at its own test, but
		// the second's test has already passed, so this check finds "sendReceiveTag" where '/' is
		// expected.
		p.expectTokenSequence(60,47,"tags",62);
		
		return e;
	}
	
	/**
	 * Each setter replaces the stored child; parse calls each setter at most once.
	 */
	public void setUpdateReflectTag(UpdateReflectTag o)
	{
		updateReflectTag = o;
	}
	public void setSendReceiveTag(SendReceiveTag o)
	{
		sendReceiveTag = o;
	}
	public void setDeleteRemoveTag(DeleteRemoveTag o)
	{
		deleteRemoveTag = o;
	}
	public void setDivestitureRequestTag(DivestitureRequestTag o)
	{
		divestitureRequestTag = o;
	}
	public void setDivestitureCompletionTag(DivestitureCompletionTag o)
	{
		divestitureCompletionTag = o;
	}
	public void setAcquisitionRequestTag(AcquisitionRequestTag o)
	{
		acquisitionRequestTag = o;
	}
	public void setRequestUpdateTag(RequestUpdateTag o)
	{
		requestUpdateTag = o;
	}

}
