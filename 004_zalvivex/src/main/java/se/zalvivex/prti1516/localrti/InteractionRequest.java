package se.zalvivex.prti1516.localrti;

import hla.rti1516.InteractionClassHandle;
import hla.rti1516.RTIexception;

import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;

/**
 * Base for a MOM request tied by name to an interaction class of the federation.
 */
abstract class InteractionRequest
{
	String name;
	InteractionClass interactionClass;
	boolean enabled;
    private final RequestHandler outer;

	InteractionRequest(RequestHandler theOuter, String interactionName) throws RTIexception
	{
        this.outer = theOuter;
		name = interactionName;
		Federate federateAmbassador = RequestHandler.getFederate(theOuter);
		// Looked up once at construction. If not found, interactionClass stays null and getHandle
		// returns null.
		interactionClass = federateAmbassador._federation.getInteractionClassByName(interactionName);
		if(interactionClass == null)
		{
		}
	}

	/*
	 * Get the Interaction Class Handle.
	 */
	InteractionClassHandle getHandle()
	{
		return interactionClass != null ? interactionClass.getHandle() : null;
	}

	/*
	 * Test whether enabled or not.
	 */
	boolean isEnabled()
	{
		return enabled;
	}

	/*
	 * Test whether the source and values are correct, to run the on-interaction call-back for this object.
	 */
    abstract boolean matches(ParameterHandleValueMapImpl params, boolean checkForNull);

	/*
	 * Process a received interaction.
	 */
    void onInteraction(ParameterHandleValueMapImpl params)
	{
	}
	
    public String toString()
	{
		return name;
	}
}
