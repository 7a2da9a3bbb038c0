/*
 * Top-level container that ties together the object tree, the interaction tree, the dimension
 * list, switches and transportations, and passes itself to visitObjectModel. Its five parts are
 * written with writeObject and read back with readObject in the same order. Each part is therefore
 * serialized by its own class, and any of them may be null. Changing the order in one method but
 * not the other would hand a value to the wrong cast.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FDDObjectModel implements Externalizable
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitObjectModel(this);
    }

    public FDDObjects getObjects()
    {
        return objects;
    }

    public void setObjects(FDDObjects objects)
    {
        this.objects = objects;
    }

    public void setInteractions(FDDInteractions interactions)
    {
        this.interactions = interactions;
    }

    public FDDInteractions getInteractions()
    {
        return interactions;
    }

    public void setDimensions(FDDDimensions dimensions)
    {
        this.dimensions = dimensions;
    }

    public FDDDimensions getDimensions()
    {
        return dimensions;
    }

    public void setSwitches(FDDSwitches switches)
    {
        this.switches = switches;
    }

    public FDDSwitches getSwitches()
    {
        return switches;
    }

    public void setTransportations(FDDTransportations transportations)
    {
        this.transportations = transportations;
    }

    public FDDTransportations getTransportations()
    {
        return transportations;
    }

    /**
     * Each cast expects the type written at the same position. For example, reading dimensions
     * where interactions were written would try to cast an FDDInteractions to FDDDimensions and
     * fail, unless that value was null.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        this.objects = (FDDObjects)in.readObject();
        this.interactions = (FDDInteractions)in.readObject();
        this.dimensions = (FDDDimensions)in.readObject();
        this.switches = (FDDSwitches)in.readObject();
        this.transportations = (FDDTransportations)in.readObject();
    }

    /**
     * Null parts are written as null references and come back as null from readExternal.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeObject(this.objects);
        out.writeObject(this.interactions);
        out.writeObject(this.dimensions);
        out.writeObject(this.switches);
        out.writeObject(this.transportations);
    }

    private FDDObjects objects;
    private FDDInteractions interactions;
    private FDDDimensions dimensions;
    private FDDSwitches switches;
    private FDDTransportations transportations;
}
