/*
 * Holds one attribute of an object class: its name, an ordered list of dimension names,
 * transportation and order strings, and a numeric id. An FDDVisitor reaches it through accept. The
 * Externalizable pair writeExternal and readExternal save and restore it. Both must use the same
 * sequence: name, transportation, order, id, then a count followed by that many dimension strings.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.LinkedList;

public class FDDAttribute implements Externalizable
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    /**
     * Double dispatch: the visitor's visitAttribute receives this instance, and any FDDException
     * it throws passes straight through.
     */
    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitAttribute(this);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setDimensions(LinkedList dimensions)
    {
        this.dimensions = dimensions;
    }

    public LinkedList getDimensions()
    {
        return dimensions;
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

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getId()
    {
        return this.id;
    }

    /**
     * Reads fields in exactly the order writeExternal emits them; reading them in any other order
     * would take one field's bytes as another's.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        this.name = in.readUTF();
        this.transportation = (String)in.readObject();
        this.order = (String)in.readObject();
        // A null id was written as 0, so it comes back as Integer 0, not null.
        this.id = new Integer(in.readInt());

        // The dimension list is always replaced by a fresh LinkedList, so any list set before
        // deserialization is dropped.
        this.dimensions = new LinkedList();
        // Count prefix: for example 2 followed by two UTF strings yields a two-element list, and 0
        // yields an empty list.
        int size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            String dimension = in.readUTF();
            this.dimensions.add(dimension);
        }
    }

    /**
     * name and dimensions must be non-null, and every dimension must be a String, or writing
     * throws. transportation and order may be null; FddLoader2 reports them as unspecified. Each
     * string is limited to 65535 bytes of modified UTF-8.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeUTF(this.name);
        out.writeObject(this.transportation);
        out.writeObject(this.order);
        // A null id is stored as 0, so after a round trip getId returns 0 rather than null.
        out.writeInt(this.id != null ? this.id.intValue() : 0);

        out.writeInt(this.dimensions.size());
        for (Iterator iterator = this.dimensions.iterator(); iterator.hasNext(); )
        {
            out.writeUTF((String)iterator.next());
        }
    }

    private String name;
    /**
     * Dimension names held as Strings; writeExternal casts each element to String.
     */
    private LinkedList dimensions;
    private String transportation;
    private String order;
    private Integer id;
}
