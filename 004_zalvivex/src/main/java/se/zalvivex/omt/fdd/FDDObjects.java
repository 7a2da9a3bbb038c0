/*
 * Holds the root of the object class tree, exposed through getObjectRoot and setObjectRoot and
 * passed to visitObjects. Its externalized form is the object root followed by a second
 * FDDInteractionClass reference, both written through writeObject. Nested trees are therefore
 * written by their own classes. The second reference has no accessor and is assigned only in
 * readExternal.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FDDObjects implements Externalizable
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitObjects(this);
    }

    public FDDObjectClass getObjectRoot()
    {
        return objectRoot;
    }

    public void setObjectRoot(FDDObjectClass objectRoot)
    {
        this.objectRoot = objectRoot;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        this.objectRoot = (FDDObjectClass)in.readObject();
        this.interactionRoot = (FDDInteractionClass)in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeObject(this.objectRoot);
        out.writeObject(this.interactionRoot);
    }

    private FDDObjectClass objectRoot;
    private FDDInteractionClass interactionRoot;
}
