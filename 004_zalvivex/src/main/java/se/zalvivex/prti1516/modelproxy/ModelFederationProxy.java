/*
 * Presents one remote federation as a ModelFederation by combining a FederationData snapshot with
 * RemoteGuiService calls. Federates are fetched once in the constructor into a map of
 * ModelFederateProxy objects, and addFederate, removeFederate and getFederate maintain that map.
 * Sync points, object instances and attribute tables are fetched anew on each call, while the FOM
 * tree is cached after its first successful fetch. RemoteException is printed and turned into null
 * or a placeholder tree.
 */
package se.zalvivex.prti1516.modelproxy;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import se.zalvivex.prti1516.model.FomData;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.ModelObjectInstance;
import se.zalvivex.prti1516.model.ModelSyncPoint;
import se.zalvivex.prti1516.remotemodel.FederateIdentifier;
import se.zalvivex.prti1516.remotemodel.FederationData;
import se.zalvivex.prti1516.remotemodel.RemoteFederateData;
import se.zalvivex.prti1516.remotemodel.RemoteGuiService;
import se.zalvivex.prti1516.remotemodel.RemoteModelObjectInstance;
import se.zalvivex.prti1516.remotemodel.RemoteModelSyncPoint;

/*
 * Client-side proxy for a federation model accessed through RemoteGuiService.
 */
public class ModelFederationProxy implements ModelFederation {

	private final RemoteGuiService guiService;
	private FederationData federationData;
	/**
	 * Keys are the values returned by getFederateId, so a FederateIdentifier lookup only matches
	 * when its getFederateId returns an equal key.
	 */
	private Map federates = new HashMap(25);
	private DefaultTreeModel fomTree;

	public ModelFederationProxy(
		RemoteGuiService guiService,
		FederationData federationData) {
		this.guiService = guiService;
		// federationData is set before the remote call, so getName and the other getters still
		// work if fetching federates fails and the map stays empty.
		try {
			this.federationData = federationData;
			RemoteFederateData[] rFederates =
				guiService.getFederates(federationData.getName());
			for (int i = 0; i < rFederates.length; i++) {
				addFederate(rFederates[i]);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public String getName() {
		return federationData.getName();
	}

	public String getFddFile() {
		return federationData.getFddFile();
	}

	/* (non-Javadoc)
	 * @see se.zalvivex.prti1516.model.ModelFederation#getFederates()
	 */
	public ModelFederate[] getFederates() {
		// Copies the current values into a new array, in the HashMap's iteration order, which is
		// not defined.
		ModelFederate[] fs = new ModelFederate[federates.size()];
		federates.values().toArray(fs);
		return fs;
	}

	/* (non-Javadoc)
	 * @see se.zalvivex.prti1516.model.ModelFederation#getSyncPoints()
	 */
	public ModelSyncPoint[] getSyncPoints() {
		// Each call asks the service again and wraps every remote sync point in a fresh
		// ModelSyncPointProxy; on RemoteException it returns null, not an empty array.
		try {
			final RemoteModelSyncPoint[] syncPoints =
				guiService.getSyncPoints(getName());
			final ModelSyncPoint[] result = new ModelSyncPoint[syncPoints.length];
			for (int i = 0; i < syncPoints.length; i++) {
				RemoteModelSyncPoint syncPoint = syncPoints[i];
				result[i] = new ModelSyncPointProxy(syncPoint);
			}
			return result;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see se.zalvivex.prti1516.model.ModelFederation#getObjectInstances()
	 */
	public ModelObjectInstance[] getObjectInstances() {
		try {
			final RemoteModelObjectInstance[] instances =
				guiService.getObjectInstances(getName());
			final ModelObjectInstance[] result =
				new ModelObjectInstance[instances.length];
			for (int i = 0; i < instances.length; i++) {
				RemoteModelObjectInstance instance = instances[i];
				result[i] = new ModelObjectInstanceProxy(instance);
			}
			return result;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void destroyFederationExecution() {
		try {
			guiService.destroyFederationExecution(getName());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public String getCrcAddress() {
		return federationData.getCrcAddress();
	}

	public String getCrcPort() {
		return federationData.getCrcPort();
	}

	public String getFederateName(int id) {
		// Built from the id alone without asking the service: id 7 gives "Federate<7>".
		return "Federate<" + id + ">";
	}

	public boolean isMulticastEnabled() {
		return federationData.isMulticastEnabled();
	}

	public String getMulticastAddress() {
		return federationData.getMulticastAddress();
	}

	public int getMulticastPort() {
		return federationData.getMulticastPort();
	}

	public TreeModel getFomTree() {
		if (fomTree != null)
			return fomTree;
		FomData fomData;
		try {
			fomData = guiService.getFomData(getName());
		} catch (RemoteException e) {
			// show an uncached placeholder tree so the next call tries again
			final DefaultMutableTreeNode root =
				new DefaultMutableTreeNode("Communications error");
			return new DefaultTreeModel(root);
		}
		// The nodes come from FomData's root node; the model is stored so later calls return the
		// same instance.
		DefaultMutableTreeNode root = fomData._rootNode.buildTree();
		fomTree = new DefaultTreeModel(root);
		return fomTree;
	}

	public String[][] getObjectInstanceAttributes(Integer instanceId) {
		// Returns the service's table as received, or null after printing a RemoteException; the
		// two methods below follow the same pattern.
		try {
			return guiService.getObjectInstanceAttributes(getName(), instanceId);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String[][] getObjectClassAttributes(String objectClassHandle) {
		try {
			return guiService.getObjectClassAttributes(getName(), objectClassHandle);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String[][] getInteractionClassParameters(String interactionHandle) {
		try {
			return guiService.getInteractionClassParameters(getName(), interactionHandle);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Later data getters such as getName and getCrcAddress read the new object; the federate map
	 * and any cached FOM tree stay as they are.
	 */
	public void setFederationData(FederationData federationData) {
		this.federationData = federationData;
	}

	ModelFederateProxy addFederate(RemoteFederateData data) {
		final ModelFederateProxy modelFederateProxy =
			new ModelFederateProxy(guiService, data);
		// An existing entry with the same federate id is replaced by the new proxy.
		federates.put(data.getFederateId(), modelFederateProxy);
		return modelFederateProxy;
	}

	ModelFederateProxy removeFederate(FederateIdentifier id) {
		// Returns the removed proxy, or null when no federate with that id was present.
		return (ModelFederateProxy)federates.remove(id.getFederateId());
	}

	ModelFederateProxy getFederate(FederateIdentifier id) {
		return (ModelFederateProxy)federates.get(id.getFederateId());
	}

	/**
	 * Refreshes the cached time data of every federate.
	 */
	public void refreshTimeData() {
		final Collection values = federates.values();
		// One remote call per federate; a failure for one federate does not stop the loop, because
		// each proxy catches its own RemoteException.
		for (Iterator iter = values.iterator(); iter.hasNext();) {
			ModelFederateProxy federateProxy = (ModelFederateProxy) iter.next();
			federateProxy.refreshTimeData();
		}
	}

}
