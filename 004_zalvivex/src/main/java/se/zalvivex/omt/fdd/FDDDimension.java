/*
 * Describes one dimension: a name, an upper bound, a low and a high int value, an id, and an
 * optional normalization string; an FDDVisitor reaches it through accept. Externalization writes
 * name, upperBound, valueLow and valueHi, then the id, then a boolean flag telling whether a
 * normalization string follows. Because of that flag, a null normalization survives a round trip
 * as null.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FDDDimension implements Externalizable
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    public String getName()
    {
        return name;
    }

    public String getNormalization()
    {
        return normalization;
    }

    public void setNormalization(String value)
    {
        this.normalization = value;
    }

    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitDimension(this);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setUpperBound(int value)
    {
        this.upperBound = value;
    }

    public int getUpperBound()
    {
        return upperBound;
    }

    public void setValueLow(int value)
    {
        this.valueLow = value;
    }

    public int getValueLow()
    {
        return valueLow;
    }

    public void setValueHi(int value)
    {
        this.valueHi = value;
    }

    public int getValueHi()
    {
        return valueHi;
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
     * Reads fields in the same order writeExternal wrote them; the three ints come back unchanged,
     * with no range check between valueLow and valueHi.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        this.name = in.readUTF();
        this.upperBound = in.readInt();
        this.valueLow = in.readInt();
        this.valueHi = in.readInt();
        // A null id was written as 0, so it is read back as Integer 0.
        this.id = new Integer(in.readInt());
        // The flag decides whether a normalization string follows; when it is false, normalization
        // is not assigned and keeps its prior value, null on a fresh instance.
        boolean hasNormalization = in.readBoolean();
        if (hasNormalization) this.normalization = in.readUTF();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeUTF(this.name);
        out.writeInt(this.upperBound);
        out.writeInt(this.valueLow);
        out.writeInt(this.valueHi);
        out.writeInt(this.id != null ? this.id.intValue() : 0);

        // writeUTF cannot write null, so a missing normalization is encoded as a false flag with
        // no string after it.
        if (this.normalization != null)
        {
            out.writeBoolean(true);
            out.writeUTF(this.normalization);
        }
        else
        {
            out.writeBoolean(false);
        }
    }

    private String name;
    private int upperBound;
    private int valueLow;
    private int valueHi;
    private Integer id;
    private String normalization;
}
