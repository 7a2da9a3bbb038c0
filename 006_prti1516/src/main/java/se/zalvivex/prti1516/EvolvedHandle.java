package se.zalvivex.prti1516;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.RegionHandle;

/**
 * A classic handle's id as a 1516e handle: encoded as 4 bytes, big-endian, as the classic handles
 * encode, so a 1516e RTI reads the same id. Equal when of the same kind and id.
 */
public class EvolvedHandle implements AttributeHandle, DimensionHandle, FederateHandle, InteractionClassHandle,
        MessageRetractionHandle, ObjectClassHandle, ObjectInstanceHandle, ParameterHandle, RegionHandle {
    private final Class<?> _kind;
    private final int _id;

    public EvolvedHandle(Class<?> kind, int id) {
        _kind = kind;
        _id = id;
    }

    @Override
    public int encodedLength() {
        return 4;
    }

    @Override
    public void encode(byte[] buffer, int offset) {
        java.nio.ByteBuffer.wrap(buffer, offset, 4).putInt(_id);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EvolvedHandle && ((EvolvedHandle) obj)._kind == _kind && ((EvolvedHandle) obj)._id == _id;
    }

    @Override
    public int hashCode() {
        return _id;
    }

    @Override
    public String toString() {
        return _kind.getSimpleName() + "<" + _id + ">";
    }
}
