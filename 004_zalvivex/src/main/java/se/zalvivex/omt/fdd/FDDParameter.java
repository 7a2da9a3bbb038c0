/*
 * Holds one interaction parameter's name and id, and passes itself to visitParameter. It is
 * externalized as a UTF name followed by an int id. FDDInteractionClass calls these methods
 * directly to store parameters inline.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FDDParameter implements Externalizable
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitParameter(this);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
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
        this.name = in.readUTF();
        this.id = new Integer(in.readInt());
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeUTF(this.name);
        // A null id is written as 0 and so reads back as Integer 0. The name must be non-null
        // because writeUTF cannot write null.
        out.writeInt(this.id != null ? this.id.intValue() : 0);
    }

    private String name;
    private Integer id;
}
