/*
 * Wraps the root of the interaction class tree and passes itself to visitInteractions. Only that
 * root is externalized, through writeObject, so the nodes below it are written and restored by
 * FDDInteractionClass's own externalization. A null root round-trips as null.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FDDInteractions implements Externalizable
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitInteractions(this);
    }

    public FDDInteractionClass getInteractionRoot()
    {
        return interactionRoot;
    }

    public void setInteractionRoot(FDDInteractionClass interactionRoot)
    {
        this.interactionRoot = interactionRoot;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        this.interactionRoot = (FDDInteractionClass)in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeObject(this.interactionRoot);
    }

    private FDDInteractionClass interactionRoot;
}
