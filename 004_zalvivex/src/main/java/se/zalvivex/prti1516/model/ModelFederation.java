/*
 * View of one federation: name, FDD file, federates, sync points, object instances, CRC and
 * multicast endpoints, and the FOM as a Swing TreeModel.
 */
package se.zalvivex.prti1516.model;

import javax.swing.tree.TreeModel;

public interface ModelFederation {

    public String getName();

    public String getFddFile();

    /**
     * Returns all federates in this federation
     */
    public ModelFederate[] getFederates();

    /**
     * Returns all sync points in this federation
     */
    public ModelSyncPoint[] getSyncPoints();

    public ModelObjectInstance[] getObjectInstances();

    /**
     * Asks for the whole federation execution to be destroyed, not just this view.
     */
    public void destroyFederationExecution();

    public String getCrcAddress();

    public String getCrcPort();

    public String getFederateName(int federateId);

    public boolean isMulticastEnabled();

    public String getMulticastAddress();

    public int getMulticastPort();

    public TreeModel getFomTree();

    /**
     * Attribute and parameter lookups return string tables, keyed by instance id or class name.
     */
    public String[][] getObjectInstanceAttributes(Integer id);

    public String[][] getObjectClassAttributes(String objectClassName);

    public String[][] getInteractionClassParameters(String interactionClassName);
}
