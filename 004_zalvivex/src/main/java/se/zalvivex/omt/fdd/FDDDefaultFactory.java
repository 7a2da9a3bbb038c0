/*
 * Creates each FDD model node with its no-argument constructor. FDDBuilder installs this factory
 * by default, and a caller can swap in an FDDFactory that returns other node types.
 */
package se.zalvivex.omt.fdd;

/**
 * Each call returns a new, unattached node; the builder sets names and links.
 */
public class FDDDefaultFactory implements FDDFactory
{

    public FDDDefaultFactory()
    {
    }

    public FDDAttribute newAttribute()
    {
        return new FDDAttribute();
    }

    public FDDObjectClass newObjectClass()
    {
        return new FDDObjectClass();
    }

    public FDDInteractionClass newInteractionClass()
    {
        return new FDDInteractionClass();
    }

    public FDDParameter newParameter()
    {
        return new FDDParameter();
    }

    public FDDDimension newDimension()
    {
        return new FDDDimension();
    }

    public FDDDimensions newDimensions()
    {
        return new FDDDimensions();
    }

    public FDDObjects newObjects()
    {
        return new FDDObjects();
    }

    public FDDInteractions newInteractions()
    {
        return new FDDInteractions();
    }

    public FDDSwitches newSwitches()
    {
        return new FDDSwitches();
    }

    public FDDTransportations newTransportations()
    {
        return new FDDTransportations();
    }

    public FDDObjectModel newObjectModel()
    {
        return new FDDObjectModel();
    }
}
