/*
 * Only static conversions and no state: one toClassic overload per 1516e exception type, so Java
 * picks the method at compile time from the static type of the caught exception. Each conversion
 * builds a new exception from the message alone, so the 1516e exception is not attached as the
 * cause and its stack trace stays behind. A caller that holds an exception only as a general type
 * cannot reach the typed overloads and must use the reflective one, which takes the target type
 * from the caller.
 */
package se.zalvivex.prti1516;

import java.lang.reflect.InvocationTargetException;

/**
 * Turns the exceptions of a 1516e RTI into the same-named classic 1516 exceptions, carrying the
 * message, and the exceptions of a classic federate ambassador into the 1516e
 * FederateInternalError. A 1516e exception with no classic twin becomes the classic
 * RTIinternalError, or the classic type the caller names.
 */
public class ClassicExceptionConverter {

    /**
     * A null message is passed on as null. The new exception records its own stack trace here, not
     * the one from where the RTI threw.
     */
    public static hla.rti1516.AsynchronousDeliveryAlreadyDisabled toClassic(hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled e) {
        return new hla.rti1516.AsynchronousDeliveryAlreadyDisabled(e.getMessage());
    }

    public static hla.rti1516.AsynchronousDeliveryAlreadyEnabled toClassic(hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled e) {
        return new hla.rti1516.AsynchronousDeliveryAlreadyEnabled(e.getMessage());
    }

    public static hla.rti1516.AttributeAcquisitionWasNotRequested toClassic(hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested e) {
        return new hla.rti1516.AttributeAcquisitionWasNotRequested(e.getMessage());
    }

    public static hla.rti1516.AttributeAlreadyBeingAcquired toClassic(hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired e) {
        return new hla.rti1516.AttributeAlreadyBeingAcquired(e.getMessage());
    }

    public static hla.rti1516.AttributeAlreadyBeingDivested toClassic(hla.rti1516e.exceptions.AttributeAlreadyBeingDivested e) {
        return new hla.rti1516.AttributeAlreadyBeingDivested(e.getMessage());
    }

    public static hla.rti1516.AttributeAlreadyOwned toClassic(hla.rti1516e.exceptions.AttributeAlreadyOwned e) {
        return new hla.rti1516.AttributeAlreadyOwned(e.getMessage());
    }

    public static hla.rti1516.AttributeDivestitureWasNotRequested toClassic(hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested e) {
        return new hla.rti1516.AttributeDivestitureWasNotRequested(e.getMessage());
    }

    public static hla.rti1516.AttributeNotDefined toClassic(hla.rti1516e.exceptions.AttributeNotDefined e) {
        return new hla.rti1516.AttributeNotDefined(e.getMessage());
    }

    public static hla.rti1516.AttributeNotOwned toClassic(hla.rti1516e.exceptions.AttributeNotOwned e) {
        return new hla.rti1516.AttributeNotOwned(e.getMessage());
    }

    public static hla.rti1516.AttributeNotPublished toClassic(hla.rti1516e.exceptions.AttributeNotPublished e) {
        return new hla.rti1516.AttributeNotPublished(e.getMessage());
    }

    public static hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff toClassic(hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOff e) {
        return new hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff(e.getMessage());
    }

    public static hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn toClassic(hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOn e) {
        return new hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn(e.getMessage());
    }

    public static hla.rti1516.AttributeScopeAdvisorySwitchIsOff toClassic(hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOff e) {
        return new hla.rti1516.AttributeScopeAdvisorySwitchIsOff(e.getMessage());
    }

    public static hla.rti1516.AttributeScopeAdvisorySwitchIsOn toClassic(hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOn e) {
        return new hla.rti1516.AttributeScopeAdvisorySwitchIsOn(e.getMessage());
    }

    /**
     * Classic decode failures inside ClassicConverter's time conversions are rewrapped there and
     * never come through here; this overload serves a 1516e CouldNotDecode that a classic caller
     * must see.
     */
    public static hla.rti1516.CouldNotDecode toClassic(hla.rti1516e.exceptions.CouldNotDecode e) {
        return new hla.rti1516.CouldNotDecode(e.getMessage());
    }

    public static hla.rti1516.CouldNotOpenFDD toClassic(hla.rti1516e.exceptions.CouldNotOpenFDD e) {
        return new hla.rti1516.CouldNotOpenFDD(e.getMessage());
    }

    public static hla.rti1516.DeletePrivilegeNotHeld toClassic(hla.rti1516e.exceptions.DeletePrivilegeNotHeld e) {
        return new hla.rti1516.DeletePrivilegeNotHeld(e.getMessage());
    }

    public static hla.rti1516.ErrorReadingFDD toClassic(hla.rti1516e.exceptions.ErrorReadingFDD e) {
        return new hla.rti1516.ErrorReadingFDD(e.getMessage());
    }

    public static hla.rti1516.FederateAlreadyExecutionMember toClassic(hla.rti1516e.exceptions.FederateAlreadyExecutionMember e) {
        return new hla.rti1516.FederateAlreadyExecutionMember(e.getMessage());
    }

    public static hla.rti1516.FederateHasNotBegunSave toClassic(hla.rti1516e.exceptions.FederateHasNotBegunSave e) {
        return new hla.rti1516.FederateHasNotBegunSave(e.getMessage());
    }

    /**
     * ClassicConverter's toEvolved set, map and time conversions declare the 1516e
     * FederateNotExecutionMember, which this turns back into the classic one.
     */
    public static hla.rti1516.FederateNotExecutionMember toClassic(hla.rti1516e.exceptions.FederateNotExecutionMember e) {
        return new hla.rti1516.FederateNotExecutionMember(e.getMessage());
    }

    public static hla.rti1516.FederateOwnsAttributes toClassic(hla.rti1516e.exceptions.FederateOwnsAttributes e) {
        return new hla.rti1516.FederateOwnsAttributes(e.getMessage());
    }

    public static hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM toClassic(hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e) {
        return new hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM(e.getMessage());
    }

    public static hla.rti1516.FederateUnableToUseTime toClassic(hla.rti1516e.exceptions.FederateUnableToUseTime e) {
        return new hla.rti1516.FederateUnableToUseTime(e.getMessage());
    }

    public static hla.rti1516.FederatesCurrentlyJoined toClassic(hla.rti1516e.exceptions.FederatesCurrentlyJoined e) {
        return new hla.rti1516.FederatesCurrentlyJoined(e.getMessage());
    }

    public static hla.rti1516.FederationExecutionAlreadyExists toClassic(hla.rti1516e.exceptions.FederationExecutionAlreadyExists e) {
        return new hla.rti1516.FederationExecutionAlreadyExists(e.getMessage());
    }

    public static hla.rti1516.FederationExecutionDoesNotExist toClassic(hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
        return new hla.rti1516.FederationExecutionDoesNotExist(e.getMessage());
    }

    public static hla.rti1516.IllegalName toClassic(hla.rti1516e.exceptions.IllegalName e) {
        return new hla.rti1516.IllegalName(e.getMessage());
    }

    public static hla.rti1516.InTimeAdvancingState toClassic(hla.rti1516e.exceptions.InTimeAdvancingState e) {
        return new hla.rti1516.InTimeAdvancingState(e.getMessage());
    }

    public static hla.rti1516.InteractionClassNotDefined toClassic(hla.rti1516e.exceptions.InteractionClassNotDefined e) {
        return new hla.rti1516.InteractionClassNotDefined(e.getMessage());
    }

    public static hla.rti1516.InteractionClassNotPublished toClassic(hla.rti1516e.exceptions.InteractionClassNotPublished e) {
        return new hla.rti1516.InteractionClassNotPublished(e.getMessage());
    }

    public static hla.rti1516.InteractionParameterNotDefined toClassic(hla.rti1516e.exceptions.InteractionParameterNotDefined e) {
        return new hla.rti1516.InteractionParameterNotDefined(e.getMessage());
    }

    public static hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff toClassic(hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOff e) {
        return new hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff(e.getMessage());
    }

    public static hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn toClassic(hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOn e) {
        return new hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn(e.getMessage());
    }

    public static hla.rti1516.InvalidAttributeHandle toClassic(hla.rti1516e.exceptions.InvalidAttributeHandle e) {
        return new hla.rti1516.InvalidAttributeHandle(e.getMessage());
    }

    public static hla.rti1516.InvalidDimensionHandle toClassic(hla.rti1516e.exceptions.InvalidDimensionHandle e) {
        return new hla.rti1516.InvalidDimensionHandle(e.getMessage());
    }

    public static hla.rti1516.InvalidFederateHandle toClassic(hla.rti1516e.exceptions.InvalidFederateHandle e) {
        return new hla.rti1516.InvalidFederateHandle(e.getMessage());
    }

    public static hla.rti1516.InvalidInteractionClassHandle toClassic(hla.rti1516e.exceptions.InvalidInteractionClassHandle e) {
        return new hla.rti1516.InvalidInteractionClassHandle(e.getMessage());
    }

    public static hla.rti1516.InvalidLogicalTime toClassic(hla.rti1516e.exceptions.InvalidLogicalTime e) {
        return new hla.rti1516.InvalidLogicalTime(e.getMessage());
    }

    public static hla.rti1516.InvalidLookahead toClassic(hla.rti1516e.exceptions.InvalidLookahead e) {
        return new hla.rti1516.InvalidLookahead(e.getMessage());
    }

    public static hla.rti1516.InvalidMessageRetractionHandle toClassic(hla.rti1516e.exceptions.InvalidMessageRetractionHandle e) {
        return new hla.rti1516.InvalidMessageRetractionHandle(e.getMessage());
    }

    public static hla.rti1516.InvalidObjectClassHandle toClassic(hla.rti1516e.exceptions.InvalidObjectClassHandle e) {
        return new hla.rti1516.InvalidObjectClassHandle(e.getMessage());
    }

    public static hla.rti1516.InvalidOrderName toClassic(hla.rti1516e.exceptions.InvalidOrderName e) {
        return new hla.rti1516.InvalidOrderName(e.getMessage());
    }

    /**
     * ClassicConverter's own OrderType conversion fails with an IllegalArgumentException from
     * valueOf, not with this type; this overload covers an InvalidOrderType raised by the RTI.
     */
    public static hla.rti1516.InvalidOrderType toClassic(hla.rti1516e.exceptions.InvalidOrderType e) {
        return new hla.rti1516.InvalidOrderType(e.getMessage());
    }

    public static hla.rti1516.InvalidParameterHandle toClassic(hla.rti1516e.exceptions.InvalidParameterHandle e) {
        return new hla.rti1516.InvalidParameterHandle(e.getMessage());
    }

    public static hla.rti1516.InvalidRangeBound toClassic(hla.rti1516e.exceptions.InvalidRangeBound e) {
        return new hla.rti1516.InvalidRangeBound(e.getMessage());
    }

    public static hla.rti1516.InvalidRegion toClassic(hla.rti1516e.exceptions.InvalidRegion e) {
        return new hla.rti1516.InvalidRegion(e.getMessage());
    }

    public static hla.rti1516.InvalidRegionContext toClassic(hla.rti1516e.exceptions.InvalidRegionContext e) {
        return new hla.rti1516.InvalidRegionContext(e.getMessage());
    }

    public static hla.rti1516.InvalidServiceGroup toClassic(hla.rti1516e.exceptions.InvalidServiceGroup e) {
        return new hla.rti1516.InvalidServiceGroup(e.getMessage());
    }

    public static hla.rti1516.InvalidTransportationName toClassic(hla.rti1516e.exceptions.InvalidTransportationName e) {
        return new hla.rti1516.InvalidTransportationName(e.getMessage());
    }

    /**
     * ClassicConverter.toEvolved(TransportationType) already throws the classic
     * InvalidTransportationType itself, so this overload is needed only for one thrown by the RTI.
     */
    public static hla.rti1516.InvalidTransportationType toClassic(hla.rti1516e.exceptions.InvalidTransportationType e) {
        return new hla.rti1516.InvalidTransportationType(e.getMessage());
    }

    public static hla.rti1516.LogicalTimeAlreadyPassed toClassic(hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
        return new hla.rti1516.LogicalTimeAlreadyPassed(e.getMessage());
    }

    public static hla.rti1516.MessageCanNoLongerBeRetracted toClassic(hla.rti1516e.exceptions.MessageCanNoLongerBeRetracted e) {
        return new hla.rti1516.MessageCanNoLongerBeRetracted(e.getMessage());
    }

    public static hla.rti1516.NameNotFound toClassic(hla.rti1516e.exceptions.NameNotFound e) {
        return new hla.rti1516.NameNotFound(e.getMessage());
    }

    public static hla.rti1516.NoAcquisitionPending toClassic(hla.rti1516e.exceptions.NoAcquisitionPending e) {
        return new hla.rti1516.NoAcquisitionPending(e.getMessage());
    }

    public static hla.rti1516.ObjectClassNotDefined toClassic(hla.rti1516e.exceptions.ObjectClassNotDefined e) {
        return new hla.rti1516.ObjectClassNotDefined(e.getMessage());
    }

    public static hla.rti1516.ObjectClassNotPublished toClassic(hla.rti1516e.exceptions.ObjectClassNotPublished e) {
        return new hla.rti1516.ObjectClassNotPublished(e.getMessage());
    }

    public static hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff toClassic(hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff e) {
        return new hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff(e.getMessage());
    }

    public static hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn toClassic(hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn e) {
        return new hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn(e.getMessage());
    }

    public static hla.rti1516.ObjectInstanceNameInUse toClassic(hla.rti1516e.exceptions.ObjectInstanceNameInUse e) {
        return new hla.rti1516.ObjectInstanceNameInUse(e.getMessage());
    }

    public static hla.rti1516.ObjectInstanceNameNotReserved toClassic(hla.rti1516e.exceptions.ObjectInstanceNameNotReserved e) {
        return new hla.rti1516.ObjectInstanceNameNotReserved(e.getMessage());
    }

    public static hla.rti1516.ObjectInstanceNotKnown toClassic(hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
        return new hla.rti1516.ObjectInstanceNotKnown(e.getMessage());
    }

    public static hla.rti1516.OwnershipAcquisitionPending toClassic(hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
        return new hla.rti1516.OwnershipAcquisitionPending(e.getMessage());
    }

    /**
     * ClassicConverter's interval and 1516e time conversions report decode failures as the 1516e
     * RTIinternalError, which this maps to the classic one with the same message.
     */
    public static hla.rti1516.RTIinternalError toClassic(hla.rti1516e.exceptions.RTIinternalError e) {
        return new hla.rti1516.RTIinternalError(e.getMessage());
    }

    public static hla.rti1516.RegionDoesNotContainSpecifiedDimension toClassic(hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension e) {
        return new hla.rti1516.RegionDoesNotContainSpecifiedDimension(e.getMessage());
    }

    public static hla.rti1516.RegionInUseForUpdateOrSubscription toClassic(hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription e) {
        return new hla.rti1516.RegionInUseForUpdateOrSubscription(e.getMessage());
    }

    public static hla.rti1516.RegionNotCreatedByThisFederate toClassic(hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
        return new hla.rti1516.RegionNotCreatedByThisFederate(e.getMessage());
    }

    public static hla.rti1516.RequestForTimeConstrainedPending toClassic(hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
        return new hla.rti1516.RequestForTimeConstrainedPending(e.getMessage());
    }

    public static hla.rti1516.RequestForTimeRegulationPending toClassic(hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
        return new hla.rti1516.RequestForTimeRegulationPending(e.getMessage());
    }

    public static hla.rti1516.RestoreInProgress toClassic(hla.rti1516e.exceptions.RestoreInProgress e) {
        return new hla.rti1516.RestoreInProgress(e.getMessage());
    }

    public static hla.rti1516.RestoreNotRequested toClassic(hla.rti1516e.exceptions.RestoreNotRequested e) {
        return new hla.rti1516.RestoreNotRequested(e.getMessage());
    }

    public static hla.rti1516.SaveInProgress toClassic(hla.rti1516e.exceptions.SaveInProgress e) {
        return new hla.rti1516.SaveInProgress(e.getMessage());
    }

    public static hla.rti1516.SaveNotInitiated toClassic(hla.rti1516e.exceptions.SaveNotInitiated e) {
        return new hla.rti1516.SaveNotInitiated(e.getMessage());
    }

    public static hla.rti1516.SynchronizationPointLabelNotAnnounced toClassic(hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced e) {
        return new hla.rti1516.SynchronizationPointLabelNotAnnounced(e.getMessage());
    }

    public static hla.rti1516.TimeConstrainedAlreadyEnabled toClassic(hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled e) {
        return new hla.rti1516.TimeConstrainedAlreadyEnabled(e.getMessage());
    }

    public static hla.rti1516.TimeConstrainedIsNotEnabled toClassic(hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled e) {
        return new hla.rti1516.TimeConstrainedIsNotEnabled(e.getMessage());
    }

    public static hla.rti1516.TimeRegulationAlreadyEnabled toClassic(hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled e) {
        return new hla.rti1516.TimeRegulationAlreadyEnabled(e.getMessage());
    }

    public static hla.rti1516.TimeRegulationIsNotEnabled toClassic(hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
        return new hla.rti1516.TimeRegulationIsNotEnabled(e.getMessage());
    }

    /**
     * The classic exception set has no NotConnected, so a lost connection reaches the classic
     * federate as RTIinternalError, and its message is the only trace of the original type.
     */
    public static hla.rti1516.RTIinternalError toClassic(hla.rti1516e.exceptions.NotConnected e) {
        return new hla.rti1516.RTIinternalError(e.getMessage());
    }

    /**
     * A call made from inside a callback gets the same mapping, so a classic caller can tell it
     * apart from other internal errors only by its message.
     */
    public static hla.rti1516.RTIinternalError toClassic(hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback e) {
        return new hla.rti1516.RTIinternalError(e.getMessage());
    }

    /**
     * An invalid resign action is also folded into RTIinternalError, so a classic caller catches
     * it together with every other internal error.
     */
    public static hla.rti1516.RTIinternalError toClassic(hla.rti1516e.exceptions.InvalidResignAction e) {
        return new hla.rti1516.RTIinternalError(e.getMessage());
    }

    /**
     * The unqualified type resolves to this package's CouldNotCreateLogicalTimeFactory, the same
     * one that ClassicConverter.postJoinProcessing throws when the TimeMapper knows no time
     * implementation.
     */
    public static CouldNotCreateLogicalTimeFactory toClassic(hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory e) {
        return new CouldNotCreateLogicalTimeFactory(e.getMessage());
    }

    /**
     * For a 1516e exception that the classic signature has no place for: the classic type is the
     * caller's choice, made with the message of e.
     */
    public static <T extends Exception> T toClassic(Exception e, Class<T> classicType) {
        try {
            // The classic type needs a public constructor that takes one String, because
            // getConstructor finds only public constructors. For example, toClassic(e,
            // hla.rti1516.RTIinternalError.class) gives a classic RTIinternalError with e's
            // message.
            return classicType.getConstructor(String.class).newInstance(e.getMessage());
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException x) {
            // A missing constructor, an abstract type, or an exception thrown by the constructor
            // itself (wrapped as InvocationTargetException) ends here as an unchecked
            // IllegalArgumentException, and the caller gets no classic exception at all.
            throw new IllegalArgumentException("Cannot make " + classicType.getName(), x);
        }
    }

    /**
     * Every exception of a classic callback reaches the 1516e RTI as its FederateInternalError.
     */
    public static hla.rti1516e.exceptions.FederateInternalError toEvolved(hla.rti1516.RTIexception e) {
        // The classic exception's own type is not kept and it is not attached as the cause, so the
        // RTI sees only the message.
        return new hla.rti1516e.exceptions.FederateInternalError(e.getMessage());
    }
}
