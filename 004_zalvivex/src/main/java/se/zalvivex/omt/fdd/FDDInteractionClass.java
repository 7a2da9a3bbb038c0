/*
 * Models one node of an interaction class tree: a name, a link to another FDDInteractionClass,
 * child nodes, transportation and order strings, parameters, an id and dimension names. Children
 * go in through addChild and parameters through addParameter. Both lists start empty, so a new
 * instance can be filled without setup. Serialization writes each section in a fixed order, and
 * readExternal must consume them identically. The linked class and the children go through
 * writeObject, so nested nodes are written by their own externalization. Parameters and dimensions
 * are written inline without class information.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.LinkedList;

public class FDDInteractionClass implements Externalizable
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitInteractionClass(this);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public void setInteractionClass(FDDInteractionClass interactionClass)
    {
        this.interactionClass = interactionClass;
    }

    /**
     * Appends to the end, so children keep the order in which they were added.
     */
    public void addChild(FDDInteractionClass child)
    {
        getChildren().addLast(child);
    }

    public LinkedList getChildren()
    {
        return children;
    }

    public void setTransportation(String value)
    {
        this.transportation = value;
    }

    public String getTransportation()
    {
        return transportation;
    }

    public void setOrder(String value)
    {
        this.order = value;
    }

    public String getOrder()
    {
        return order;
    }

    public void addParameter(FDDParameter parameter)
    {
        getParameters().addLast(parameter);
    }

    public LinkedList getParameters()
    {
        return parameters;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getId()
    {
        return this.id;
    }

    public void setDimensions(LinkedList dimensions)
    {
        this.dimensions = dimensions;
    }

    public LinkedList getDimensions()
    {
        return dimensions;
    }

    /**
     * Mirrors writeExternal section by section: name, linked class, children, transportation,
     * order, parameters, id, dimensions.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        this.name = in.readUTF();
        // Read through readObject, so the stream rebuilds the linked node itself; it is null if
        // null was written.
        this.interactionClass = (FDDInteractionClass)in.readObject();

        // Each list is replaced with a new one on every read, discarding entries from before
        // deserialization.
        this.children = new LinkedList();
        int size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            // Children come back as whatever objects the stream holds; no cast is applied, so the
            // list holds exactly what was written.
            this.children.add(in.readObject());
        }

        this.transportation = (String)in.readObject();
        this.order = (String)in.readObject();

        this.parameters = new LinkedList();
        size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            // Parameters were written inline without class data. Each one is therefore rebuilt by
            // constructing an FDDParameter and letting it read its own name and id.
            FDDParameter parameter = new FDDParameter();
            parameter.readExternal(in);
            this.parameters.add(parameter);
        }

        // A null id was written as 0, so it reads back as Integer 0.
        this.id = new Integer(in.readInt());

        this.dimensions = new LinkedList();
        size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            String dimension = in.readUTF();
            this.dimensions.add(dimension);
        }
    }

    /**
     * name and each dimension string must be non-null; transportation and order may be null.
     * Parameters must all be FDDParameter and dimensions all String, or the casts throw. The write
     * order must match readExternal.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeUTF(this.name);
        // Unlike writeUTF, writeObject accepts null, so a missing linked class is allowed here.
        out.writeObject(this.interactionClass);

        out.writeInt(this.children.size());
        for (Iterator iterator = this.children.iterator(); iterator.hasNext(); )
        {
            // Children are written with class information so readExternal can restore them with
            // readObject.
            out.writeObject(iterator.next());
        }

        out.writeObject(this.transportation);
        out.writeObject(this.order);

        out.writeInt(this.parameters.size());
        for (Iterator iterator = this.parameters.iterator(); iterator.hasNext(); )
        {
            FDDParameter parameter = (FDDParameter)iterator.next();
            // writeExternal is called directly rather than through writeObject, so no class header
            // is emitted, matching the inline read in readExternal.
            parameter.writeExternal(out);
        }

        // A null id becomes 0 in the stream.
        out.writeInt(this.id != null ? this.id.intValue() : 0);

        out.writeInt(this.dimensions.size());
        for (Iterator iterator = this.dimensions.iterator(); iterator.hasNext(); )
        {
            out.writeUTF((String)iterator.next());
        }
    }

    private String name;
    private FDDInteractionClass interactionClass;
    /**
     * Created eagerly so addChild, addParameter and the size calls in writeExternal work on a
     * freshly constructed instance.
     */
    private LinkedList children = new LinkedList();
    private String transportation;
    private String order;
    private LinkedList parameters = new LinkedList();
    private Integer id;
    private LinkedList dimensions = new LinkedList();
}
