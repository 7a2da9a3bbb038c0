/*
 * Defines what a callback may ask of the federate it is delivered to: its ambassador and its id.
 * It also declares state hooks that callbacks here call, such as setRestoring, completeCallback
 * and completeDiscovery.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;

public interface FederateContext {
	public FederateAmbassador getAmbassador();
	public void setRestoring(boolean value);
	public void completeCallback();
	public Integer getFederateId();
	public void completeDiscovery();
	public void resetState();
	public void setFederateName(String name);
}
