// Stand-in: part of the plain in-process 1516e RTI behind RtiFactoryFactory (no 1516e RTI is served by a registry).
package hla.rti1516e;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.ObjIntConsumer;

/**
 * A handle of the stand-in RTI: its kind and an id, encoded as 4 bytes, big-endian. The RTI reads
 * any handle it is given by that encoding, so handles made elsewhere with the same encoding work.
 */
final class StandInHandle implements AttributeHandle, DimensionHandle, FederateHandle, InteractionClassHandle,
        MessageRetractionHandle, ObjectClassHandle, ObjectInstanceHandle, ParameterHandle, RegionHandle,
        TransportationTypeHandle {
    final Class<?> kind;
    final int id;

    StandInHandle(Class<?> kind, int id) {
        this.kind = kind;
        this.id = id;
    }

    /**
     * The id of a handle, read from its encoding: id(handle::encode).
     */
    static int id(ObjIntConsumer<byte[]> encoder) {
        byte[] buffer = new byte[4];
        encoder.accept(buffer, 0);
        return ByteBuffer.wrap(buffer).getInt();
    }

    static StandInHandle decode(Class<?> kind, byte[] buffer, int offset) {
        return new StandInHandle(kind, ByteBuffer.wrap(buffer, offset, 4).getInt());
    }

    @Override
    public int encodedLength() {
        return 4;
    }

    @Override
    public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 4).putInt(id);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StandInHandle && ((StandInHandle) obj).kind == kind && ((StandInHandle) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return kind.getSimpleName() + "<" + id + ">";
    }

    static final class AttributeSet extends HashSet<AttributeHandle> implements AttributeHandleSet {
    }

    static final class DimensionSet extends HashSet<DimensionHandle> implements DimensionHandleSet {
    }

    static final class FederateSet extends HashSet<FederateHandle> implements FederateHandleSet {
    }

    static final class RegionSet extends HashSet<RegionHandle> implements RegionHandleSet {
    }

    static final class AttributeValues extends HashMap<AttributeHandle, byte[]> implements AttributeHandleValueMap {
    }

    static final class ParameterValues extends HashMap<ParameterHandle, byte[]> implements ParameterHandleValueMap {
    }

    static final class PairList extends ArrayList<AttributeRegionAssociation> implements AttributeSetRegionSetPairList {
    }
}
