/*
 * Adapts a RemoteModelSyncPoint to ModelSyncPoint by forwarding its label and its pending and
 * achieved federate id arrays on each call.
 */
package se.zalvivex.prti1516.modelproxy;

import se.zalvivex.prti1516.model.ModelSyncPoint;
import se.zalvivex.prti1516.remotemodel.RemoteModelSyncPoint;

public class ModelSyncPointProxy extends ModelSyncPoint {

	private final RemoteModelSyncPoint syncPoint;

	public ModelSyncPointProxy(RemoteModelSyncPoint syncPoint) {
		this.syncPoint = syncPoint;
	}
	
	public String getLabel() {
		return syncPoint.getLabel();
	}

	public Integer[] getPendingFederates() {
		return syncPoint.getPendingFederates();
	}

	public Integer[] getAchievedFederates() {
		return syncPoint.getAchievedFederates();
	}

}
