package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidRegion;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandle;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TransportationType;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.NotConnected;

import se.zalvivex.prti1516.a.a;

/**
 * Implements the classic HLA 1516 RTIambassador by passing each call to a 1516e ambassador and
 * rethrowing each 1516e exception through ClassicExceptionConverter, so callers see only the
 * classic checked exceptions that the interface declares. In this file, unqualified
 * FederateNotExecutionMember, NotConnected and InvalidTransportationName are the 1516e types, and
 * every other unqualified exception name is the classic hla.rti1516 type, so check the imports
 * before adding a catch or a throws entry.
 */
public class RTIambassador2000 implements RTIambassador {

    private final ObjectInstanceHandleFactory e;
    /**
     * Calls written as a(...) in this class resolve to methods named a, not to this field, because
     * Java keeps field and method names in separate namespaces.
     */
    protected final a a;
    /**
     * Every method reads this field at call time and it is not final, so it must be set before the
     * first call. If it is null, the call fails with a NullPointerException, which no catch clause
     * here converts.
     */
    protected hla.rti1516e.RTIambassador b;

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle theObjectInstanceHandle)
            throws ObjectInstanceNotKnown, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        // Each catch names only checked exceptions the delegated call can throw, since Java
        // rejects a catch for a checked exception the try block cannot throw. The catch list
        // therefore has to follow the throws clause of the 1516e method.
        try {
            return b.getObjectInstanceName(a(theObjectInstanceHandle));
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown ex) {
            // The value from toClassic is thrown directly, so its type must be unchecked or listed
            // in this method's throws clause, or the class does not compile.
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            // NotConnected has no classic counterpart in any throws clause here. Whatever
            // toClassic returns for it must be unchecked or one of the declared exceptions, and
            // the same holds in every other method.
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public DimensionHandle getDimensionHandle(String theDimensionName)
            throws hla.rti1516.NameNotFound, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return a(b.getDimensionHandle(theDimensionName));
        } catch (hla.rti1516e.exceptions.NameNotFound ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }

    }

    @Override
    public String getDimensionName(DimensionHandle theDimensionHandle)
            throws hla.rti1516.InvalidDimensionHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return b.getDimensionName(a(theDimensionHandle));
        } catch (hla.rti1516e.exceptions.InvalidDimensionHandle ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }

    }

    @Override
    public long getDimensionUpperBound(DimensionHandle theDimensionHandle)
            throws hla.rti1516.InvalidDimensionHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The upper bound comes back as a long and is returned unchanged, with no conversion
            // step.
            return b.getDimensionUpperBound(a(theDimensionHandle));
        } catch (hla.rti1516e.exceptions.InvalidDimensionHandle ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }

    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(
            ObjectClassHandle theClass, AttributeHandle theAttribute)
            throws hla.rti1516.InvalidObjectClassHandle, hla.rti1516.InvalidAttributeHandle, hla.rti1516.AttributeNotDefined, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // Both handles are converted before the call. An attribute that is not defined for the
            // given class is reported as AttributeNotDefined, not as an invalid handle.
            return a(b.getAvailableDimensionsForClassAttribute(a(theClass), a(theAttribute)));
        } catch (hla.rti1516e.exceptions.AttributeNotDefined ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.InvalidAttributeHandle ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.InvalidObjectClassHandle ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle theObjectInstanceHandle)
            throws hla.rti1516.ObjectInstanceNotKnown, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The result is passed through toClassic, not a(...), before it is returned.
            return toClassic(b.getKnownObjectClassHandle(a(theObjectInstanceHandle)));
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle theInteraction)
            throws hla.rti1516.InvalidInteractionClassHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // These catches come in a different order from the other methods. Order only matters
            // if one caught type extends another, and the compiler rejects a subclass caught after
            // its superclass.
            return a(b.getAvailableDimensionsForInteractionClass(a(theInteraction)));
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public TransportationType getTransportationType(String theName)
            throws hla.rti1516.InvalidTransportationName, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // 1516e looks the transportation up by name and returns a handle. toClassic turns that
            // handle into the classic TransportationType.
            return toClassic(b.getTransportationTypeHandle(theName));
        } catch (InvalidTransportationName ex) {
            // This InvalidTransportationName is the imported 1516e type, and the throws clause
            // names the classic one in full.
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public String getTransportationName(TransportationType theTransportationType)
            throws hla.rti1516.InvalidTransportationType, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The classic TransportationType is converted back before the name lookup, so a value
            // with no 1516e equivalent ends up as InvalidTransportationType or RTIinternalError
            // from this call.
            return b.getTransportationTypeName(a(theTransportationType));
        } catch (hla.rti1516e.exceptions.InvalidTransportationType ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public OrderType getOrderType(String theName)
            throws hla.rti1516.InvalidOrderName, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return toClassic(b.getOrderType(theName));
        } catch (hla.rti1516e.exceptions.InvalidOrderName ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public String getOrderName(OrderType theOrderType)
            throws hla.rti1516.InvalidOrderType, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return b.getOrderName(a(theOrderType));
        } catch (hla.rti1516e.exceptions.InvalidOrderType ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public void enableObjectClassRelevanceAdvisorySwitch()
            throws hla.rti1516.FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Enabling a switch that is already on fails with
            // ObjectClassRelevanceAdvisorySwitchIsOn instead of being ignored. Callers that enable
            // without knowing the current state must catch it.
            b.enableObjectClassRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            // Switch changes are refused while a federation save or restore is running. Both cases
            // reach the caller as the classic exceptions, and retrying is left to the caller.
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch()
            throws ObjectClassRelevanceAdvisorySwitchIsOff, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Disabling a switch that is already off fails with
            // ObjectClassRelevanceAdvisorySwitchIsOff, so this call is not idempotent.
            b.disableObjectClassRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOn, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Same rule as the object class switch: enabling an attribute relevance switch that is
            // already on throws AttributeRelevanceAdvisorySwitchIsOn.
            b.enableAttributeRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOn ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOff, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Disabling an attribute relevance switch that is already off throws
            // AttributeRelevanceAdvisorySwitchIsOff.
            b.disableAttributeRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOff ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOn, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Enabling an attribute scope switch that is already on throws
            // AttributeScopeAdvisorySwitchIsOn.
            b.enableAttributeScopeAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOn ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOff, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Disabling an attribute scope switch that is already off throws
            // AttributeScopeAdvisorySwitchIsOff.
            b.disableAttributeScopeAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOff ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOn, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Enabling an interaction relevance switch that is already on throws
            // InteractionRelevanceAdvisorySwitchIsOn.
            b.enableInteractionRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOn ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOff, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Disabling an interaction relevance switch that is already off throws
            // InteractionRelevanceAdvisorySwitchIsOff.
            b.disableInteractionRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOff ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (FederateNotExecutionMember ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (NotConnected ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw ClassicExceptionConverter.toClassic(ex);
        }
    }

	@Override
	public DimensionHandleSet getDimensionHandleSet(RegionHandle regionHandle) throws InvalidRegion,
	                                                                                  hla.rti1516.FederateNotExecutionMember,
	                                                                                  SaveInProgress, RestoreInProgress,
	                                                                                  RTIinternalError {
		try {
			// The region handle is converted before the call, and the returned dimension set is
			// converted back. A region the 1516e side does not know is reported as InvalidRegion.
			return a(b.getDimensionHandleSet(a(regionHandle)));
		} catch (NotConnected ex) {
			throw ClassicExceptionConverter.toClassic(ex);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember ex) {
			// This catch is written fully qualified, but it is the same 1516e type that other
			// methods catch unqualified.
			throw ClassicExceptionConverter.toClassic(ex);
		} catch (hla.rti1516e.exceptions.InvalidRegion ex) {
			throw ClassicExceptionConverter.toClassic(ex);
		} catch (hla.rti1516e.exceptions.SaveInProgress ex) {
			throw ClassicExceptionConverter.toClassic(ex);
		} catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
			throw ClassicExceptionConverter.toClassic(ex);
		} catch (hla.rti1516e.exceptions.RTIinternalError ex) {
			throw ClassicExceptionConverter.toClassic(ex);
		}
	}

}
