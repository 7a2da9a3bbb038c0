/*
 * Builds handle objects from int ids or ByteWrapper data, and turns handles back into ints or
 * bytes for transport. Integer and attribute handles come from two static arrays that are filled
 * with ids 0 to 999 when the class loads and grow on demand, so the same id yields the same
 * object. Every other make method builds a new object on each call. The externalize methods cast
 * to the concrete Impl class of each handle, so any other implementation throws
 * ClassCastException.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;

import se.zalvivex.prti1516.encoders.ByteWrapper;

/**
 * Optimizitions:
 * Cached Integer handles (makeHandle for integer).
 * Cached AttributeHandle handles.
 * no cache for handle lists,
 * no cache for handle maps.
 */
public class HandleHelper
{
    /**
     * Cache of boxed ids indexed by value; slot i holds an Integer equal to i, and this still
     * holds after the cache grows.
     */
    private static volatile Integer[] integerHandles = new Integer[1000];
    /**
     * Current length of integerHandles, read without the lock on the fast path. Because the array
     * is stored before this count, a reader that sees a raised count also sees the larger array.
     */
    private static volatile int integerHandleCount = integerHandles.length;

    /**
     * Cache of attribute handles indexed by id; the array's own length serves as the bound when
     * deciding whether to grow.
     */
    private static volatile AttributeHandle[] attributeHandles = new AttributeHandle[1000];
    /**
     * Guards the growth of both caches, so two threads cannot both replace an array at the same
     * time.
     */
    private static Object lock = new Object();
    private static int attributeHandleCount = attributeHandles.length;

    static {
        for (int i = 0; i < integerHandleCount; i++) {
            integerHandles[i] = new Integer(i);
        }

        for (int i = 0; i < attributeHandles.length; i++) {
            attributeHandles[i] = new AttributeHandleImpl(i);
        }
    }

    /**
     * Returns the cached Integer for id, growing the cache to twice id when id is past the end.
     * For example, id 1500 with 1000 slots makes a 3000-slot array, copies slots 0 to 999 and
     * fills slots 1000 to 2999. A negative id throws ArrayIndexOutOfBoundsException.
     */
    public static Integer makeHandle(int id)
    {
        if (id >= integerHandleCount) {
            // Grow the cache under the lock, checking again once inside:
            synchronized (lock) {
                // Checked again inside the lock, because another thread may have grown the cache
                // while this one waited for the lock.
                if (id >= integerHandleCount) {
                    int newCount = id * 2;
                    Integer[] tmp = new Integer[newCount];
                    System.arraycopy(integerHandles, 0, tmp, 0, integerHandleCount);
                    for (int i = integerHandleCount; i < newCount; i++) {
                        tmp[i] = new Integer(i);
                    }
                    // The array is stored before the count; in the other order, a reader on the
                    // fast path could see the new count together with the old, shorter array.
                    integerHandles = tmp;
                    integerHandleCount = newCount;
                }
            }
        }
        return integerHandles[id];
    }

    /**
     * Uses the same double-checked growth to twice id as makeHandle, so once an id is cached it
     * always yields the same AttributeHandleImpl instance.
     */
    public static AttributeHandle makeAttributeHandle(int id)
    {
        if (id >= attributeHandles.length) {
            // Grow the cache under the lock, checking again once inside:
            synchronized (lock) {
                if (id >= attributeHandles.length) {
                    AttributeHandle[] tmp = new AttributeHandle[id * 2];

                    // Existing handles are copied rather than recreated, so callers that already
                    // hold them keep the same objects.
                    for (int i = 0; i < attributeHandles.length; i++) {
                        tmp[i] = attributeHandles[i];
                    }
                    for (int i = attributeHandles.length; i < tmp.length; i++) {
                        tmp[i] = new AttributeHandleImpl(i);
                    }
                    // Stored only after every new slot is filled, because readers outside the lock
                    // index this array directly.
                    attributeHandles = tmp;
                }
            }
        }
        return attributeHandles[id];
    }

    public static AttributeHandleSet makeAttributeHandleSet(ByteWrapper aByteWrapper)
    {
        return new AttributeHandleSetImpl(aByteWrapper);
    }

    public static AttributeHandleValueMap makeAttributeHandleValueMap(ByteWrapper aByteWrapper)
    {
        return new HashAttributeHandleValueMap(aByteWrapper);
    }

    public static DimensionHandle makeDimensionHandle(int id)
    {
        return new DimensionHandleImpl(id);
    }

    public static FederateHandle makeFederateHandle(int id)
    {
        return new FederateHandleImpl(id);
    }

    public static FederateHandleSet makeFederateHandleSet(ByteWrapper bw)
    {
        return new FederateHandleSetImpl(bw);
    }

    public static InteractionClassHandle makeInteractionClassHandle(int id)
    {
        return new InteractionClassHandleImpl(id);
    }

    public static MessageRetractionHandle makeMessageRetractionHandle(int id)
    {
        return new MessageRetractionHandleImpl(id);
    }

    public static MessageRetractionHandle makeMessageRetractionHandle(int id, LogicalTime time)
    {
        return new MessageRetractionHandleImpl(id, time);
    }

    public static ObjectClassHandle makeObjectClassHandle(int id)
    {
        return new ObjectClassHandleImpl(id);
    }

    public static ObjectInstanceHandle makeObjectInstanceHandle(int id)
    {
        return new ObjectInstanceHandleImpl(id);
    }

    public static ParameterHandle makeParameterHandle(int id)
    {
        return new ParameterHandleImpl(id);
    }

    public static ParameterHandleValueMap makeParameterHandleValueMap(ByteWrapper aByteWrapper)
    {
        return new ParameterHandleValueMapImpl(aByteWrapper);
    }

    public static RegionHandle makeRegionHandle(int id)
    {
        return new RegionHandleImpl(id);
    }

    /**
     * Reads the id back from the concrete AttributeHandleImpl; a handle of any other class throws
     * ClassCastException.
     */
    public static int externalizeAttributeHandle(AttributeHandle hdl)
    {
        return ((AttributeHandleImpl)hdl).getId();
    }

    public static int externalizeDimensionHandle(DimensionHandle hdl)
    {
        return ((DimensionHandleImpl)hdl).getId();
    }

    public static int externalizeFederateHandle(FederateHandle hdl)
    {
        return ((FederateHandleImpl)hdl).getFederateId();
    }

    public static int externalizeInteractionClassHandle(InteractionClassHandle hdl)
    {
        return ((InteractionClassHandleImpl)hdl).getId();
    }

    /**
     * Encodes the id as 4 bytes, followed by the logical time's own encoding; a time whose
     * encodedLength is 8 gives a 12-byte result. The handle must carry a time, or getTime()
     * returns null and the call throws NullPointerException.
     */
    public static byte[] externalizeMessageRetractionHandle(MessageRetractionHandle hdl)
    {
        MessageRetractionHandleImpl impl = (MessageRetractionHandleImpl)hdl;
        ByteWrapper bw = new ByteWrapper(4 + impl.getTime().encodedLength());
        bw.putInt(impl.getMessageRetractionId());
        // The time is written right after the 4 id bytes, at the wrapper's current position in its
        // array.
        impl.getTime().encode(bw.array(), bw.getPos());
        return bw.array();
    }

    /**
     * Unlike externalizeMessageRetractionHandle, this sends only the id and leaves the time out.
     */
    public static int externalizeReceiverMessageRetractionHandle(MessageRetractionHandle hdl)
    {
        return ((MessageRetractionHandleImpl)hdl).getMessageRetractionId();
    }

    public static int externalizeObjectClassHandle(ObjectClassHandle hdl)
    {
        return ((ObjectClassHandleImpl)hdl).getObjectClassId();
    }

    public static int externalizeObjectInstanceHandle(ObjectInstanceHandle hdl)
    {
        return ((ObjectInstanceHandleImpl)hdl).getId();
    }

    public static int externalizeParameterHandle(ParameterHandle hdl)
    {
        return ((ParameterHandleImpl)hdl).getParameterId();
    }

    public static int externalizeRegionHandle(RegionHandle hdl)
    {
        return ((RegionHandleImpl)hdl).getId();
    }

    public static AttributeHandleSet makeAttributeHandleSet()
    {
        return new AttributeHandleSetImpl();
    }

    public static AttributeHandleValueMap makeAttributeHandleValueMap()
    {
        return new HashAttributeHandleValueMap();
    }

    public static AttributeSetRegionSetPairList makeAttributeSetRegionSetPairList()
    {
        return new AttributeSetRegionSetPairListImpl();
    }

    public static DimensionHandleSet makeDimensionHandleSet()
    {
        return new DimensionHandleSetImpl();
    }

    public static FederateHandleSet makeFederateHandleSet()
    {
        return new FederateHandleSetImpl();
    }

    public static ParameterHandleValueMap makeParameterHandleValueMap()
    {
        return new ParameterHandleValueMapImpl();
    }

    public static RegionHandleSet makeRegionHandleSet()
    {
        return new RegionHandleSetImpl();
    }
}
