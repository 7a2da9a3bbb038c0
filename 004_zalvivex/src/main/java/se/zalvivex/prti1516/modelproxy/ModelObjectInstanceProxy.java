/*
 * Adapts a RemoteModelObjectInstance to the ModelObjectInstance type by forwarding each getter to
 * it, holding no data of its own.
 */
package se.zalvivex.prti1516.modelproxy;

import se.zalvivex.prti1516.model.ModelObjectInstance;
import se.zalvivex.prti1516.remotemodel.RemoteModelObjectInstance;

public class ModelObjectInstanceProxy extends ModelObjectInstance {
	
	/**
	 * Set once in the constructor; every getter reads through it, so results are whatever the
	 * wrapped object returns at call time.
	 */
	private final RemoteModelObjectInstance remoteInstance;

	public ModelObjectInstanceProxy(RemoteModelObjectInstance remoteInstance){
		this.remoteInstance=remoteInstance;
	}
	
	public Integer getId() {
		return remoteInstance.getId();
	}

	/* (non-Javadoc)
	 * @see se.zalvivex.prti1516.model.ModelObjectInstance#getName()
	 */
	public String getName() {
		return remoteInstance.getName();
	}

	/* (non-Javadoc)
	 * @see se.zalvivex.prti1516.model.ModelObjectInstance#getObjectClassName()
	 */
	public String getObjectClassName() {
		return remoteInstance.getObjectClassName();
	}

	/* (non-Javadoc)
	 * @see se.zalvivex.prti1516.model.ModelObjectInstance#getOwnerId()
	 */
	public int getOwnerId() {
		return remoteInstance.getOwnerId();
	}
}
