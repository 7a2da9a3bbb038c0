/*
 * Lists the node creators FDDBuilder uses. Implement it to supply other node classes, and install
 * the result with setFactory.
 */
package se.zalvivex.omt.fdd;

public interface FDDFactory {

    public FDDAttribute newAttribute();

    public FDDObjectClass newObjectClass();

    public FDDInteractionClass newInteractionClass();

    public FDDParameter newParameter();

    public FDDDimension newDimension();

    public FDDDimensions newDimensions();

    public FDDObjects newObjects();

    public FDDInteractions newInteractions();

    public FDDSwitches newSwitches();

    public FDDTransportations newTransportations();

    public FDDObjectModel newObjectModel();
}
