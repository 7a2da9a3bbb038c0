/*
 * Wraps a parameter id as an immutable handle whose equality and hash code depend only on the id,
 * so it works as a map key; encode writes the id as four bytes.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.ParameterHandle;

public class ParameterHandleImpl
        implements ParameterHandle
{
    private final int _parameterId;

    public ParameterHandleImpl(int parameterId)
    {
        super();
        _parameterId = parameterId;
    }

    public boolean equals(Object aObject)
    {
        if ((aObject != null) && (aObject instanceof ParameterHandleImpl)) {
            ParameterHandleImpl other = (ParameterHandleImpl)aObject;
            return _parameterId == other._parameterId;
        } else {
            return false;
        }
    }

    public int getParameterId()
    {
        return _parameterId;
    }

    /**
     * Builds a new Integer on each call rather than taking one from a cache.
     */
    public Integer asInteger()
    {
        return new Integer(_parameterId);
    }

    // Override Object:

    public int hashCode()
    {
        return _parameterId;
    }

    public int encodedLength()
    {
        return 4;
    }

    // Big-endian encoding of the id
    public void encode(byte _byte[], int offset)
    {
        // Writes the bytes at offset to offset+3, most significant byte first; id 258 gives 00 00
        // 01 02. The buffer needs encodedLength() bytes from offset, or
        // ArrayIndexOutOfBoundsException is thrown.
        int pos = offset;
        _byte[pos++] = (byte)((_parameterId >> 24) & 0xff);
        _byte[pos++] = (byte)((_parameterId >> 16) & 0xff);
        _byte[pos++] = (byte)((_parameterId >> 8) & 0xff);
        _byte[pos++] = (byte)((_parameterId >> 0) & 0xff);
    }

    public String toString()
    {
        return (new StringBuffer())
                .append("parameter<")
                .append(Integer.toString(_parameterId))
                .append(">")
                .toString();
    }
}
