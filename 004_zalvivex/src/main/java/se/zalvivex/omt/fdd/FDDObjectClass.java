/*
 * Models one node of an object class tree: a name, a linked FDDObjectClass, ordered child nodes,
 * ordered FDDAttribute entries and an id. Children and attributes are added through addChild and
 * addAttribute, whose lists exist from construction. The externalized form is the name, the linked
 * class, then the child count with the children as full objects. Then come the attribute count
 * with inline attributes, and finally the id. readExternal must follow the same sequence.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.LinkedList;

public class FDDObjectClass implements Externalizable
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitObjectClass(this);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public void setObjectClass(FDDObjectClass objectClass)
    {
        this.objectClass = objectClass;
    }

    public void addChild(FDDObjectClass child)
    {
        getChildren().addLast(child);
    }

    public LinkedList getChildren()
    {
        return children;
    }

    public void addAttribute(FDDAttribute attribute)
    {
        getAttributes().addLast(attribute);
    }

    public LinkedList getAttributes()
    {
        return attributes;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getId()
    {
        return this.id;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // objectClass
        this.name = in.readUTF();
        // The linked class is read as a full object and is null if null was written.
        this.objectClass = (FDDObjectClass)in.readObject();

        // children
        this.children = new LinkedList();
        int size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            // Children were written with writeObject, so each is read back with readObject and
            // stored without a cast.
            this.children.add(in.readObject());
        }

        // attributes
        this.attributes = new LinkedList();
        size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            // Attributes carry no class header in the stream, so each one is built here and fills
            // itself via FDDAttribute.readExternal. Writing them any other way would leave this
            // loop out of step with the stream.
            FDDAttribute attribute = new FDDAttribute();
            attribute.readExternal(in);
            this.attributes.add(attribute);
        }

        // id
        this.id = new Integer(in.readInt());
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // objectClass
        out.writeUTF(this.name);
        out.writeObject(this.objectClass);

        // children
        out.writeInt(this.children.size());
        for (Iterator iterator = this.children.iterator(); iterator.hasNext(); )
        {
            out.writeObject(iterator.next());
        }

        // attributes
        out.writeInt(this.attributes.size());
        for (Iterator iterator = this.attributes.iterator(); iterator.hasNext(); )
        {
            // An entry that is not an FDDAttribute makes this cast throw ClassCastException and
            // stops the write partway.
            FDDAttribute attribute = (FDDAttribute)iterator.next();
            attribute.writeExternal(out);
        }

        // id
        out.writeInt(this.id != null ? this.id.intValue() : 0);
    }

    private String name;
    private FDDObjectClass objectClass;
    /**
     * Both lists start empty so addChild, addAttribute and the size calls in writeExternal work
     * before any read.
     */
    private LinkedList children = new LinkedList();
    private LinkedList attributes = new LinkedList();
    private Integer id;
}
