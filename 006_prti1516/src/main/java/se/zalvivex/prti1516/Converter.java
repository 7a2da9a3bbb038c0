/*
 * Declares the conversions from 1516e values to their classic 1516 counterparts. Each toClassic
 * overload takes one 1516e type, written fully qualified, and returns the classic type imported
 * above. Java picks the overload from the argument's static type, so a caller needs no cast or
 * type test. Two of the overloads work on whole arrays rather than single values.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TransportationType;

/**
 * The 1516e to classic 1516 conversions that a federate ambassador adapter needs to hand the
 * RTI's callbacks on to a classic federate ambassador.
 */
public interface Converter {
    AttributeHandle toClassic(hla.rti1516e.AttributeHandle evolved);

    AttributeHandleSet toClassic(hla.rti1516e.AttributeHandleSet evolved);

    AttributeHandleValueMap toClassic(hla.rti1516e.AttributeHandleValueMap evolved);

    FederateHandle toClassic(hla.rti1516e.FederateHandle evolved);

    /**
     * Converts a whole array of 1516e save status pairs into one classic array, rather than one
     * pair per call.
     */
    FederateHandleSaveStatusPair[] toClassic(hla.rti1516e.FederateHandleSaveStatusPair[] evolved);

    /**
     * The 1516e side calls this type FederateRestoreStatus, while the classic side calls its
     * result FederateHandleRestoreStatusPair.
     */
    FederateHandleRestoreStatusPair[] toClassic(hla.rti1516e.FederateRestoreStatus[] evolved);

    InteractionClassHandle toClassic(hla.rti1516e.InteractionClassHandle evolved);

    /**
     * Turns a 1516e logical time into the classic LogicalTime type that the classic time services
     * in this package take.
     */
    LogicalTime toClassic(hla.rti1516e.LogicalTime evolved);

    MessageRetractionHandle toClassic(hla.rti1516e.MessageRetractionHandle evolved);

    ObjectClassHandle toClassic(hla.rti1516e.ObjectClassHandle evolved);

    ObjectInstanceHandle toClassic(hla.rti1516e.ObjectInstanceHandle evolved);

    OrderType toClassic(hla.rti1516e.OrderType evolved);

    ParameterHandleValueMap toClassic(hla.rti1516e.ParameterHandleValueMap evolved);

    RegionHandleSet toClassic(hla.rti1516e.RegionHandleSet evolved);

    RestoreFailureReason toClassic(hla.rti1516e.RestoreFailureReason evolved);

    SaveFailureReason toClassic(hla.rti1516e.SaveFailureReason evolved);

    SynchronizationPointFailureReason toClassic(hla.rti1516e.SynchronizationPointFailureReason evolved);

    /**
     * A 1516e TransportationTypeHandle becomes a classic TransportationType, which is not a handle
     * type.
     */
    TransportationType toClassic(hla.rti1516e.TransportationTypeHandle evolved);

    /**
     * Takes a time type name as a plain string. Of the conversions declared here, only
     * toClassic(LogicalTime) deals with time values.
     */
    void setNativeTimeType(String nativeTimeType);
}
