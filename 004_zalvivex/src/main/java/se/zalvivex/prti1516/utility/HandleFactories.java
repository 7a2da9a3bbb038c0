/*
 * Decodes HLA handles from a ByteWrapper, using factories fetched once from an RTIambassador in
 * the constructor and logical time factories supplied by the caller. The layout it reads matches
 * what the handle encoders in this package write: a 4-byte length followed by the handle bytes. A
 * set is a 4-byte count followed by that many length-prefixed handles.
 */
package se.zalvivex.prti1516.utility;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleFactory;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleSetFactory;
import hla.rti1516.AttributeHandleValueMapFactory;
import hla.rti1516.AttributeSetRegionSetPairListFactory;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.DimensionHandleFactory;
import hla.rti1516.DimensionHandleSetFactory;
import hla.rti1516.FederateHandleFactory;
import hla.rti1516.FederateHandleSetFactory;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandleFactory;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.ObjectClassHandleFactory;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ParameterHandleFactory;
import hla.rti1516.ParameterHandleValueMapFactory;
import hla.rti1516.RTIambassador;
import hla.rti1516.RegionHandleSetFactory;

import se.zalvivex.prti1516.encoders.ByteWrapper;

/**
 * This class stores any factories needed to decode encoded types
 */

public class HandleFactories
{
  /**
   * Each factory is fetched once in the constructor and reused for every decode, so decoding never
   * goes back to the ambassador for it.
   */
  private final AttributeHandleFactory attributeHandleFactory;
  private final AttributeHandleSetFactory attributeHandleSetFactory;
  private final AttributeHandleValueMapFactory attributeHandleValueMapFactory;
  private final AttributeSetRegionSetPairListFactory attributeSetRegionSetPairListFactory;
  private final DimensionHandleFactory dimensionHandleFactory;
  private final DimensionHandleSetFactory dimensionHandleSetFactory;
  private final FederateHandleFactory federateHandleFactory;
  private final FederateHandleSetFactory federateHandleSetFactory;
  private final InteractionClassHandleFactory interactionClassHandleFactory;
  private final ObjectClassHandleFactory objectClassHandleFactory;	
  private final ObjectInstanceHandleFactory objectInstanceHandleFactory;
  private final ParameterHandleFactory parameterHandleFactory;
  private final ParameterHandleValueMapFactory parameterHandleValueMapFactory;
  private final RegionHandleSetFactory regionHandleSetFactory;
  /**
   * The two time factories are the only ones that come from the caller instead of the ambassador.
   */
  private final LogicalTimeFactory logicalTimeFactory;
  private final LogicalTimeIntervalFactory logicalTimeIntervalFactory;

  /**
   * Constructor gets the needed RTIambassador instance.
   * @param rtiAmb the RTIambassador.
   * @throws FederateNotExecutionMember 
   */
  public HandleFactories(RTIambassador rtiAmb,
                         LogicalTimeFactory logicalTimeFactory,
                         LogicalTimeIntervalFactory logicalTimeIntervalFactory)
    throws FederateNotExecutionMember {
    this.logicalTimeFactory = logicalTimeFactory;
    this.logicalTimeIntervalFactory = logicalTimeIntervalFactory;

    // If one of these getters throws FederateNotExecutionMember, the exception escapes the
    // constructor and no instance is created.
    attributeHandleFactory = rtiAmb.getAttributeHandleFactory();
    attributeHandleSetFactory = rtiAmb.getAttributeHandleSetFactory();
    attributeHandleValueMapFactory = rtiAmb.getAttributeHandleValueMapFactory();
    attributeSetRegionSetPairListFactory = rtiAmb.getAttributeSetRegionSetPairListFactory();
    dimensionHandleFactory = rtiAmb.getDimensionHandleFactory();
    dimensionHandleSetFactory = rtiAmb.getDimensionHandleSetFactory();
    federateHandleFactory = rtiAmb.getFederateHandleFactory();
    federateHandleSetFactory = rtiAmb.getFederateHandleSetFactory();
    interactionClassHandleFactory = rtiAmb.getInteractionClassHandleFactory();
    objectClassHandleFactory = rtiAmb.getObjectClassHandleFactory();
    objectInstanceHandleFactory = rtiAmb.getObjectInstanceHandleFactory();
    parameterHandleFactory = rtiAmb.getParameterHandleFactory();
    parameterHandleValueMapFactory = rtiAmb.getParameterHandleValueMapFactory();
    regionHandleSetFactory = rtiAmb.getRegionHandleSetFactory();
  }

  // Decoders
  public AttributeHandle decodeAttributeHandle(ByteWrapper byteWrapper)
    throws FederateNotExecutionMember, CouldNotDecode
  {
    // Reads the length prefix written ahead of the handle, after which the wrapper's position is
    // at the first handle byte.
    int len = byteWrapper.getInt();
    // The factory gets only the array and an index, so it cannot move the wrapper, and the
    // explicit advance that follows is required or the next read would start inside this handle.
    AttributeHandle attributeHandle = attributeHandleFactory.decode(byteWrapper.array(),
                                                                    byteWrapper.getPos());
    // Skips by the recorded length rather than the decoded handle's size, so the reader stays in
    // step with what the writer emitted; a 4-byte handle consumes 8 bytes in all.
    byteWrapper.advance(len);
    return attributeHandle;
  }

  public AttributeHandleSet decodeAttributeHandleSet(ByteWrapper byteWrapper)
    throws FederateNotExecutionMember, CouldNotDecode
  {
    // A count of zero or less never enters the loop, and the empty set is returned.
    AttributeHandleSet set = attributeHandleSetFactory.create();
    int size = byteWrapper.getInt();
    // Handles are decoded back to back: a count of 2 with 4-byte handles consumes 4 + 2 × (4 + 4)
    // = 20 bytes, and a CouldNotDecode part way through discards the partly built set.
    for(int i=0;i<size;++i) {
      set.add(decodeAttributeHandle(byteWrapper));
    }
    return set;
  }

}
