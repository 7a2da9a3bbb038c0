/*
 * Bridges the classic HLA 1516 RTI ambassador interface onto an evolved HLA 1516e RTIambassador.
 * Each classic call converts its handles, sets, maps and times to evolved form through one shared
 * ClassicConverter, then invokes the evolved ambassador. Any result is converted back, and every
 * evolved exception is rethrown as its classic counterpart through ClassicExceptionConverter. The
 * constructor connects at once with immediate callbacks, routed to a FederateAmbassadorDLCAdapter
 * built on the same converter. A join installs the caller's classic federate ambassador, then
 * fills the converter with time factories, MOM state and default transportation handles, so time
 * and MOM conversions expect a prior join. A successful resign swaps in a null federate ambassador
 * and clears the native time type, so the next join derives it again.
 */
package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleFactory;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleFactory;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAlreadyExecutionMember;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleFactory;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassHandleFactory;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassHandleFactory;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleFactory;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.TransportationTypeHandleFactory;
import hla.rti1516e.exceptions.AlreadyConnected;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import java.net.URL;
import se.zalvivex.prti1516.util.Settings;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;
import hla.rti1516.jlc.NullFederateAmbassador;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.IllegalName;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.TransportationType;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationIsNotEnabled;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidMessageRetractionHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.OrderType;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidParameterHandle;
import hla.rti1516.NameNotFound;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidOrderName;
import hla.rti1516.InvalidOrderType;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.AttributeHandleSetFactory;
import hla.rti1516.AttributeHandleValueMapFactory;
import hla.rti1516.AttributeSetRegionSetPairListFactory;
import hla.rti1516.DimensionHandleSetFactory;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateHandleSetFactory;
import hla.rti1516.InvalidServiceGroup;
import hla.rti1516.ParameterHandleValueMapFactory;
import hla.rti1516.RegionHandleSetFactory;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.TransportationTypeHandle;
import se.zalvivex.prti1516.handles.HandleHelper;

/**
 * Deprecation warnings are suppressed for the whole class. One deprecated call it relies on is
 * Class.newInstance in createInstance.
 */
@SuppressWarnings("deprecation")
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {
    /**
     * Maps logical-time implementation names between classic and evolved forms.
     * createFederationExecution and initTimeClasses consult it; it is never replaced after
     * construction.
     */
    private final TimeMapper _timeMapper;

    /**
     * The seven decode factories below are built once in the constructor, and each getter returns
     * the same instance on every call. Each wraps the evolved ambassador's factory for the same
     * handle kind and converts the decoded handle to classic.
     */
    private final ObjectClassHandleFactory _objectClassHandleFactory;
    private final ObjectInstanceHandleFactory _objectInstanceHandleFactory;
    private final InteractionClassHandleFactory _interactionClassHandleFactory;
    private final AttributeHandleFactory _attributeHandleFactory;
    private final ParameterHandleFactory _parameterHandleFactory;
    private final DimensionHandleFactory _dimensionHandleFactory;
    private final FederateHandleFactory _federateHandleFactory;
    /**
     * The callback target handed to the evolved ambassador at connect time. Its inner classic
     * federate ambassador is set on join, reset when a join fails, and replaced by a
     * NullFederateAmbassador on resign.
     */
    protected final FederateAmbassadorDLCAdapter _federateAmbassador;
    /**
     * Conversion state shared with the callback adapter. Join writes the time factories, native
     * time type, evolved time factory and default transportation handles here; resign clears the
     * native time type.
     */
    private final ClassicConverter _classicConverter;
    /**
     * The evolved ambassador every call delegates to. It is not final, and the anonymous decode
     * factories read this field at each decode rather than capturing it at construction.
     */
    protected RTIambassador _realRTIambassador;


    /**
     * Builds the converter and callback adapter before connecting, because connect needs the
     * callback target that already wraps the shared converter. The lsd string is passed unchanged
     * as the local settings designator. Every connect failure becomes a classic RTIinternalError,
     * so a half-built adapter never escapes.
     */
    public RTIambassadorDLCAdapter(RTIambassador rtiAmbassador, TimeMapper timeMapper, String lsd) throws RTIinternalError {
        _realRTIambassador = rtiAmbassador;
        // The converter gets the evolved ambassador and the time mapper. The callback adapter is
        // created from this same instance, so outgoing calls and incoming callbacks convert
        // through the same state.
        _classicConverter = new ClassicConverter(rtiAmbassador, timeMapper);
        _federateAmbassador = new FederateAmbassadorDLCAdapter(_classicConverter);
        _timeMapper = timeMapper;

        try {
            // HLA_IMMEDIATE asks the RTI to deliver callbacks as they arrive, not only while
            // evokeCallback runs. The classic federate ambassador installed at join therefore
            // receives them without polling.
            _realRTIambassador.connect(_federateAmbassador, CallbackModel.HLA_IMMEDIATE, lsd);
        } catch (ConnectionFailed e) {
            // Only the message text is carried over; the evolved exception is not attached as a
            // cause.
            throw new RTIinternalError(e.getMessage());
        } catch (InvalidLocalSettingsDesignator e) {
            throw new RTIinternalError(e.getMessage());
        } catch (UnsupportedCallbackModel e) {
            throw new RTIinternalError(e.getMessage());
        } catch (AlreadyConnected e) {
            // Connecting an evolved ambassador that is already connected also ends construction
            // with an internal error. The same ambassador cannot be wrapped by two adapters this
            // way.
            throw new RTIinternalError(e.getMessage());
        } catch (CallNotAllowedFromWithinCallback e) {
            throw new RTIinternalError(e.getMessage());
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            // The evolved internal error is rebuilt as the classic type of the same name, again
            // from the message only.
            throw new RTIinternalError(e.getMessage());
        }

        // Each factory decodes through the evolved RTI's factory and converts the result to the classic handle.
        _objectClassHandleFactory = new ObjectClassHandleFactory() {
            // Evolved CouldNotDecode and FederateNotExecutionMember map to their classic twins.
            // NotConnected and evolved internal errors have no slot in decode's classic throws
            // clause, so they are converted with FederateNotExecutionMember as the requested
            // target type.
            @Override
            public ObjectClassHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
                    // The evolved factory is fetched on every decode, and the buffer and offset
                    // are passed unchanged. Bounds checks on the byte array are left to the
                    // evolved factory.
                    return toClassic(_realRTIambassador.getObjectClassHandleFactory().decode(buffer, offset));
                } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (NotConnected e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                } catch (hla.rti1516e.exceptions.RTIinternalError e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                }
            }
        };
        // Object instance handles are decoded the same way as object class handles. The decoded
        // evolved handle goes through the instance overload of toClassic.
        _objectInstanceHandleFactory = new ObjectInstanceHandleFactory() {
            @Override
            public ObjectInstanceHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
                    // A caller holding only classic bytes gets a classic instance handle usable
                    // with every other method of this adapter.
                    return toClassic(_realRTIambassador.getObjectInstanceHandleFactory().decode(buffer, offset));
                } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (NotConnected e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                } catch (hla.rti1516e.exceptions.RTIinternalError e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                }
            }
        };
        // Interaction class handles use the same decode-then-convert route, with identical
        // exception mapping.
        _interactionClassHandleFactory = new InteractionClassHandleFactory() {
            @Override
            public InteractionClassHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
                    // The result goes through the interaction-class toClassic overload, which
                    // delegates to the converter.
                    return toClassic(_realRTIambassador.getInteractionClassHandleFactory().decode(buffer, offset));
                } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (NotConnected e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                } catch (hla.rti1516e.exceptions.RTIinternalError e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                }
            }
        };
        // Attribute handles follow the same pattern. Connection loss again surfaces as
        // FederateNotExecutionMember, because decode declares no other checked type.
        _attributeHandleFactory = new AttributeHandleFactory() {
            @Override
            public AttributeHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
                    // The attribute-handle overload of toClassic turns the decoded evolved handle
                    // into the classic one.
                    return toClassic(_realRTIambassador.getAttributeHandleFactory().decode(buffer, offset));
                } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (NotConnected e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                } catch (hla.rti1516e.exceptions.RTIinternalError e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                }
            }
        };
        // Parameter handles are decoded through the evolved parameter factory and converted with
        // the protected parameter overload of toClassic.
        _parameterHandleFactory = new ParameterHandleFactory() {
            @Override
            public ParameterHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
                    // The offset is passed unchanged, so a caller decoding several handles from
                    // one buffer must advance it themselves.
                    return toClassic(_realRTIambassador.getParameterHandleFactory().decode(buffer, offset));
                } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (NotConnected e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                } catch (hla.rti1516e.exceptions.RTIinternalError e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                }
            }
        };
        // Dimension handles use the same decode route and the same four-way exception mapping.
        _dimensionHandleFactory = new DimensionHandleFactory() {
            @Override
            public DimensionHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
                    // The dimension overload of toClassic converts the decoded handle.
                    return toClassic(_realRTIambassador.getDimensionHandleFactory().decode(buffer, offset));
                } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (NotConnected e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                } catch (hla.rti1516e.exceptions.RTIinternalError e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                }
            }
        };
        // Federate handles are decoded and converted with the federate overload, which is also
        // what joinFederationExecution uses for its result.
        _federateHandleFactory = new FederateHandleFactory() {
            @Override
            public FederateHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
                    // NotConnected and internal errors again map to FederateNotExecutionMember
                    // because of decode's narrow throws clause.
                    return toClassic(_realRTIambassador.getFederateHandleFactory().decode(buffer, offset));
                } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw ClassicExceptionConverter.toClassic(e);
                } catch (NotConnected e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                } catch (hla.rti1516e.exceptions.RTIinternalError e) {
                    throw ClassicExceptionConverter.toClassic(e, FederateNotExecutionMember.class);
                }
            }
        };
    }

    // Externally called methods
    @Override
    public void createFederationExecution(String federationExecutionName,
                                          java.net.URL fdd,
                                          String logicalTimeImplementationName)
            throws FederationExecutionAlreadyExists,
            CouldNotOpenFDD,
            ErrorReadingFDD,
            CouldNotCreateLogicalTimeFactory,
            RTIinternalError {

        // An empty time name selects HLAfloat64Time as the default implementation. A null name
        // fails here with NullPointerException before the RTI is contacted.
        if (logicalTimeImplementationName.equals(""))
            logicalTimeImplementationName = "HLAfloat64Time";

        // The mapper must know the classic name. An unmapped name ends the call with
        // CouldNotCreateLogicalTimeFactory, and no federation is created.
        TimeMapper.TimeInfo timeInfo = _timeMapper.getTimeInfoForClassicName(logicalTimeImplementationName);
        if (timeInfo == null) {
            throw new CouldNotCreateLogicalTimeFactory("Unsupported time implementation: " + logicalTimeImplementationName);
        }

        try {
            // The evolved call takes an array of FOM modules, so the single classic FDD becomes a
            // one-element array. The time implementation is named as the mapped evolved name, a
            // slash, then the classic name; for example, evolved name E with classic
            // HLAfloat64Time gives E/HLAfloat64Time.
            _realRTIambassador.createFederationExecution(federationExecutionName, new URL[]{fdd},  timeInfo._evolvedName + "/" + logicalTimeImplementationName);

        } catch (InconsistentFDD e) {
            // The classic signature has no inconsistent-FDD exception, so this case is reported as
            // ErrorReadingFDD.
            throw ClassicExceptionConverter.toClassic(e, ErrorReadingFDD.class);
        } catch (hla.rti1516e.exceptions.ErrorReadingFDD e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.CouldNotOpenFDD e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederationExecutionAlreadyExists e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            // Classic create has no connection exception, so NotConnected is converted explicitly
            // into RTIinternalError.
            throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Destroys the named execution. Joined-federate and missing-execution errors keep their
     * classic names, and NotConnected is turned into RTIinternalError as in create.
     */
    @Override
    public void destroyFederationExecution(String federationExecutionName)
            throws FederatesCurrentlyJoined,
            FederationExecutionDoesNotExist,
            RTIinternalError {
        try {
            // The name is passed through unchanged; no time mapping or converter state is
            // involved.
            _realRTIambassador.destroyFederationExecution(federationExecutionName);
        } catch (hla.rti1516e.exceptions.FederatesCurrentlyJoined e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            // NotConnected becomes RTIinternalError here because the classic destroy signature
            // declares nothing closer.
            throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Joins through the evolved ambassador, converts the federate handle, then runs post-join
     * setup. The finally block undoes partial work when any step fails: a resign if the RTI join
     * succeeded, and always a reset of the callback adapter. Each evolved and reflective failure
     * is mapped onto the classic throws list.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateType,
                                                  String federationExecutionName,
                                                  FederateAmbassador federateReference)
            throws FederateAlreadyExecutionMember,
            FederationExecutionDoesNotExist,
            SaveInProgress,
            RestoreInProgress,
            CouldNotCreateLogicalTimeFactory,
            RTIinternalError {

        // joined records that the RTI accepted the membership; joinSuccess records that post-join
        // setup also finished. The finally block reads both to decide how much to undo.
        boolean joined = false;
        boolean joinSuccess = false;
        try {
            // The caller's ambassador is installed before the RTI join, so the callback adapter
            // already forwards to it once membership begins. It is reset in finally if the join
            // does not complete.
            _federateAmbassador.setFederateAmbassador(federateReference);

            // The strategy defaults to Auto and the name to the <undefined> marker, so with
            // neither setting present the RTI chooses the federate name.
            String legacyFederateNameStrategy = Settings.getProperty("LRC.legacyFederateNameStrategy", "Auto");
            String legacyFederateName = Settings.getProperty("LRC.legacyFederateName", "<undefined>");

            final hla.rti1516e.FederateHandle ambassadorFederateHandle;
            // A configured name is used only if the strategy is not Auto and the name is neither
            // empty nor the marker. For example, strategy Fixed with no name property still takes
            // the RTI-chosen branch, because the name defaults to <undefined>.
            if (!legacyFederateNameStrategy.equals("Auto") && !legacyFederateName.isEmpty()
                    && !legacyFederateName.equals("<undefined>")) {
                // Join under the configured legacy federate name
                ambassadorFederateHandle = _realRTIambassador.joinFederationExecution(legacyFederateName, federateType, federationExecutionName);
            } else {
                // Let the RTI choose the federate name
                ambassadorFederateHandle = _realRTIambassador.joinFederationExecution(federateType, federationExecutionName);
            }

            // The evolved handle is converted to classic before any post-join step, so the
            // returned handle does not depend on time or MOM setup.
            FederateHandle federateHandle = toClassic(ambassadorFederateHandle);
            // Set before postJoinProcessing, so a failure there makes finally resign from the
            // federation.
            joined = true;
            // Fills the shared converter with time factories, MOM state and transportation
            // handles. Every later classic call that converts times or MOM data relies on this
            // step.
            postJoinProcessing();
            // Reached only after every step succeeds, which stops finally from undoing anything.
            joinSuccess = true;
            return federateHandle;
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateAlreadyExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (CallNotAllowedFromWithinCallback e) {
            // CallNotAllowedFromWithinCallback is not in the classic throws list; the
            // single-argument converter chooses its classic form.
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            // NotConnected is explicitly converted to RTIinternalError, as in create and destroy.
            throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
        } catch (ClassNotFoundException e) {
            // Reflective failures while loading a time factory class surface as
            // CouldNotCreateLogicalTimeFactory, with the class detail in the message.
            throw new CouldNotCreateLogicalTimeFactory("Cannot find factory class " + e.getMessage());
        } catch (InstantiationException e) {
            throw new CouldNotCreateLogicalTimeFactory("Cannot instantiate factory class " + e.getMessage());
        } catch (IllegalAccessException e) {
            throw new CouldNotCreateLogicalTimeFactory("Cannot access factory class " + e.getMessage());
        } catch (InvalidTransportationName e) {
            // A bad transportation name or lost membership during post-join setup is reported as
            // RTIinternalError with an illegal-state message.
            throw new RTIinternalError("Shouldn't happen. Illegal state in join: " + e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw new RTIinternalError("Shouldn't happen. Illegal state in join: " + e.getMessage());
        } catch (FederateNameAlreadyInUse e) {
            // A clash with the configured legacy federate name becomes a plain RTIinternalError
            // carrying only the message.
            throw new RTIinternalError(e.getMessage());
        }
        finally {
            // Runs after both returns and throws; on success nothing here executes.
            if (!joinSuccess) {
                // The resign cancels, deletes and divests in one call, and its own RTI exceptions
                // are swallowed so the original failure still propagates.
                if (joined) {
                    try {
                        // Joined but post-join setup failed: leave the federation again
                        _realRTIambassador.resignFederationExecution(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
                    } catch (RTIexception ignore) {}
                }
                // Calls resetFederateAmbassador on the callback adapter, pairing with the
                // setFederateAmbassador at the start of this method. This happens whether or not
                // the RTI join itself succeeded.
                _federateAmbassador.resetFederateAmbassador();
            }
        }
    }

    /**
     * Each step reads federation-scoped data from the evolved ambassador and writes it into the
     * shared converter. An exception from any step leaves the later steps unrun and sends
     * joinFederationExecution into its resign path.
     */
    private void postJoinProcessing() throws NotConnected,
            RTIinternalError,
            CouldNotCreateLogicalTimeFactory,
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException,
            hla.rti1516e.exceptions.RTIinternalError,
            InvalidTransportationName,
            hla.rti1516e.exceptions.FederateNotExecutionMember {

        // Time classes come first; a time setup failure means the MOM converter and transportation
        // handles are never touched for this join.
        initTimeClasses();
        // The MOM converter is given the evolved ambassador. sendInteraction and
        // getAttributeHandle use this converter later, so they rely on this call having run during
        // join.
        _classicConverter._classicMomConverter.init(_realRTIambassador);

        // Both default transportation handles are fetched on every join and stored in converter
        // fields, replacing any from an earlier membership.
        TransportationTypeHandleFactory transportationTypeHandleFactory = _realRTIambassador.getTransportationTypeHandleFactory();
        _classicConverter._hlaReliableTransportationType = transportationTypeHandleFactory.getHLAdefaultReliable();
        _classicConverter._hlaBestEffortTransportationType = transportationTypeHandleFactory.getHLAdefaultBestEffort();
    }




    /**
     * Picks the classic time and interval factory classes, either from explicit override settings
     * or through the time mapper. It records the native time type on the converter, then caches
     * the evolved time factory. A missing setting or unknown time name fails before the evolved
     * factory is cached.
     */
    private void initTimeClasses() throws NotConnected, RTIinternalError, CouldNotCreateLogicalTimeFactory, ClassNotFoundException, InstantiationException, IllegalAccessException, hla.rti1516e.exceptions.FederateNotExecutionMember {
        // Override is off unless configured. The three class and type settings below are read
        // either way but are checked only when override is on.
        boolean overrideTime = Settings.getProperty("LRC.hla1516.overrideTime", false);

        String timeFactoryName           = Settings.getProperty("LRC.hla1516.timeClass");
        String intervalFactoryName       = Settings.getProperty("LRC.hla1516.intervalClass");
        String dlcTimeType               = Settings.getProperty("LRC.hla1516.dlcTimeType");

        if (overrideTime) {
            // Force to use whatever selected by user
            if (timeFactoryName == null || intervalFactoryName == null) {
                throw new hla.rti1516.RTIinternalError("Missing override setting for time class or interval class");
            }

            if (dlcTimeType == null) {
                throw new hla.rti1516.RTIinternalError("Missing override setting for DLC time type");
            }

            // Stored before instantiation, so a later failure to load the classes still leaves the
            // override type recorded on the converter.
            _classicConverter._nativeTimeType = dlcTimeType;

            setTimeClasses(timeFactoryName, intervalFactoryName);
        } else {
            // Base the time implementation on the DLC settings
            String logicalTimeImplementationName = _classicConverter._nativeTimeType;
            TimeMapper.TimeInfo timeInfo;
            // A native type already on the converter is looked up by its classic name and kept as
            // is. resign clears it, so after a resign this branch is taken only if something sets
            // it again before the join.
            if (logicalTimeImplementationName != null) {
                timeInfo = _timeMapper.getTimeInfoForClassicName(logicalTimeImplementationName);
            }
            else {
                try {
                    // Asks the joined federation for its evolved time factory name. Membership
                    // loss here becomes an internal error, since the call runs in the middle of
                    // join.
                    logicalTimeImplementationName = _realRTIambassador.getTimeFactory().getName();
                }
                catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw new hla.rti1516.RTIinternalError("Shouldn't happen. Illegal state in join.");
                }
                // No DLC time type set: derive it from the evolved time factory
                timeInfo = _timeMapper.getTimeInfoForEvolvedName(logicalTimeImplementationName);
                // Only a mapped evolved name updates the converter; an unmapped one leaves the
                // native type null and fails just below.
                if (timeInfo != null) {
                    _classicConverter._nativeTimeType = timeInfo._classicName;
                }
            }
            
            // Either branch can reach here with null: an unmapped classic name or an unmapped
            // evolved name. For example, a null native type plus an evolved factory name unknown
            // to the mapper gives this error, naming the evolved name.
            if (timeInfo == null) {
              throw new CouldNotCreateLogicalTimeFactory("Unknown time implementation "+logicalTimeImplementationName);
            }

            // The mapper entry supplies the classic factory class names that pair with this time
            // type, and they are instantiated by reflection.
            setTimeClasses(timeInfo._classicTimeFactoryClass, timeInfo._classicIntervalFactoryClass);
        }
        // Cached in both branches. Under override the classic factories come from the settings,
        // while the evolved factory still comes from the joined federation.
        _classicConverter._evolvedTimeFactory = _realRTIambassador.getTimeFactory();
    }

    /**
     * Instantiates both classes before storing either, so a failure on the interval class leaves
     * the converter's earlier factories untouched. A class of the wrong type fails with
     * ClassCastException at the cast, also before anything is stored.
     */
    private void setTimeClasses(String timeFactoryName, String intervalFactoryName) throws RTIinternalError {
        LogicalTimeFactory logicalTimeFactory = (LogicalTimeFactory)createInstance(timeFactoryName);
        LogicalTimeIntervalFactory logicalTimeIntervalFactory = (LogicalTimeIntervalFactory)createInstance(intervalFactoryName);

        _classicConverter._timeFactory = logicalTimeFactory;
        _classicConverter._intervalFactory = logicalTimeIntervalFactory;
    }

    /**
     * Loads the class by name with this class's loader and calls its no-argument constructor. Each
     * checked reflective failure is rethrown as a classic RTIinternalError that names the class,
     * with the original exception attached as cause.
     */
    @SuppressWarnings("rawtypes")
    private Object createInstance(String className) throws RTIinternalError {
        try {
            // The name must be fully qualified. For example, a simple name without its package is
            // not found and ends in the first catch below.
            Class clsLogicalTimeFactory = Class.forName(className);
            return clsLogicalTimeFactory.newInstance();
        }
        catch (ClassNotFoundException e) {
            RTIinternalError error = new hla.rti1516.RTIinternalError("Cannot find time class " + className);
            // initCause keeps the reflective exception reachable from the classic error. The
            // connect failures in the constructor are wrapped without a cause.
            error.initCause(e);
            throw error;
        }
        catch (InstantiationException e) {
            RTIinternalError error = new hla.rti1516.RTIinternalError("Cannot instantiate time class " + className);
            error.initCause(e);
            throw error;
        }
        catch (IllegalAccessException e) {
            RTIinternalError error = new hla.rti1516.RTIinternalError("Cannot access time class " + className);
            error.initCause(e);
            throw error;
        }
    }

    /**
     * Forwards the label unchanged. Every evolved exception, including NotConnected, goes through
     * the single-argument converter, which chooses the classic type.
     */
    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel)
            throws SynchronizationPointLabelNotAnnounced,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        try {
            // No conversion is needed, since the label is a plain string on both sides.
            _realRTIambassador.synchronizationPointAchieved(synchronizationPointLabel);
        } catch (hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * An untimed save request with the label passed as is. Each evolved exception has a classic
     * twin of the same name, and NotConnected uses the converter's default mapping.
     */
    @Override
    public void requestFederationSave(String label)
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.requestFederationSave(label);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * The classic time is converted first, inside the try, so conversion failures such as
     * NotConnected or lost membership land in the same catch blocks as the RTI call's own.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime theTime)
            throws LogicalTimeAlreadyPassed,
                   InvalidLogicalTime,
                   FederateUnableToUseTime,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        try {
            // The time conversion relies on the factories set up at join. Before a join, this
            // call's behaviour depends on the converter's initial state.
            _realRTIambassador.requestFederationSave(label, toEvolved(theTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateUnableToUseTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Tells the RTI the federate has started saving. Save-state errors map to classic
     * SaveNotInitiated or RestoreInProgress.
     */
    @Override
    public void federateSaveBegun()
            throws SaveNotInitiated,
                   FederateNotExecutionMember,
                   RestoreInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.federateSaveBegun();
        } catch (hla.rti1516e.exceptions.SaveNotInitiated e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Reports the local save as finished. The evolved FederateHasNotBegunSave is rethrown as the
     * classic type of the same name.
     */
    @Override
    public void federateSaveComplete()
            throws FederateHasNotBegunSave,
                   FederateNotExecutionMember,
                   RestoreInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.federateSaveComplete();
        } catch (hla.rti1516e.exceptions.FederateHasNotBegunSave e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Reports that the local save failed, with the same exception mapping as federateSaveComplete.
     */
    @Override
    public void federateSaveNotComplete()
            throws FederateHasNotBegunSave,
                   FederateNotExecutionMember,
                   RestoreInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.federateSaveNotComplete();
        } catch (hla.rti1516e.exceptions.FederateHasNotBegunSave e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Asks for save status. The answer arrives later through a callback on the callback adapter;
     * this call returns nothing.
     */
    @Override
    public void queryFederationSaveStatus()
            throws FederateNotExecutionMember,
                   RestoreInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.queryFederationSaveStatus();
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }


    /**
     * Starts a federation restore from the label. Progress and results arrive as callbacks, which
     * the callback adapter forwards to the installed classic ambassador.
     */
    @Override
    public void requestFederationRestore(String label)
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.requestFederationRestore(label);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Reports the local restore as finished. An evolved RestoreNotRequested becomes its classic
     * twin.
     */
    @Override
    public void federateRestoreComplete()
            throws RestoreNotRequested,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.federateRestoreComplete();
        } catch (hla.rti1516e.exceptions.RestoreNotRequested e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Reports that the local restore failed, with the same exception mapping as
     * federateRestoreComplete.
     */
    @Override
    public void federateRestoreNotComplete()
            throws RestoreNotRequested,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.federateRestoreNotComplete();
        } catch (hla.rti1516e.exceptions.RestoreNotRequested e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Queries restore status. A save in progress is the only state error besides membership and
     * connection.
     */
    @Override
    public void queryFederationRestoreStatus()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RTIinternalError
    {
        try {
            _realRTIambassador.queryFederationRestoreStatus();
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Converts the classic resign action to the evolved enum, then resigns. Only after the RTI
     * call succeeds does it replace the caller's ambassador with a NullFederateAmbassador and
     * clear the native time type. On any exception both stay as they were, so the federate remains
     * fully wired.
     */
    @Override
    public void resignFederationExecution(hla.rti1516.ResignAction resignAction)
    throws OwnershipAcquisitionPending,
            FederateOwnsAttributes,
            FederateNotExecutionMember,
            RTIinternalError
    {
        try {
            // The action is converted inside the try. If the converter's mapping yields an action
            // the RTI rejects, InvalidResignAction is caught below.
            _realRTIambassador.resignFederationExecution(toEvolved(resignAction));
            // After this point callbacks still reaching the callback adapter go to a do-nothing
            // classic ambassador instead of the caller's object.
            _federateAmbassador.setFederateAmbassador(new NullFederateAmbassador());
            // Clearing makes the next join's initTimeClasses derive the time type from the
            // federation, unless override settings or a setter supply one first.
            _classicConverter._nativeTimeType = null;
        } catch (InvalidResignAction e) {
            // InvalidResignAction is not in the classic throws list; the converter chooses its
            // classic form.
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (CallNotAllowedFromWithinCallback e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Registers a synchronization point for the whole federation. The tag array reference is
     * passed straight to the evolved call.
     */
    @Override
    public void registerFederationSynchronizationPoint(
            String synchronizationPointLabel,
            byte[] userSuppliedTag)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // There is no federate set, so no conversion can throw here; only the RTI call's
        // exceptions are mapped.
        try {
            _realRTIambassador
                    .registerFederationSynchronizationPoint(
                            synchronizationPointLabel,
                            userSuppliedTag);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Registers a point limited to the given federates. The classic set is converted inside the
     * try, so its NotConnected and membership errors share the catches below.
     */
    @Override
    public void registerFederationSynchronizationPoint(
            String synchronizationPointLabel,
            byte[] userSuppliedTag,
            FederateHandleSet synchronizationSet)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            // The set conversion may query the RTI, which is why it can raise NotConnected and
            // FederateNotExecutionMember.
            _realRTIambassador
                    .registerFederationSynchronizationPoint(
                            synchronizationPointLabel,
                            userSuppliedTag,
                            toEvolved(synchronizationSet));
        } catch (InvalidFederateHandle e) {
            // The classic signature lists no invalid-handle error, so an unknown federate in the
            // set is reported as FederateNotExecutionMember. The explicit cast narrows the
            // converter's return type so it matches the throws clause.
            throw (FederateNotExecutionMember)ClassicExceptionConverter.toClassic(e,
                    FederateNotExecutionMember.class);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }



	/**
	 * Publishes the listed attributes of a class. The class handle and attribute set are both
	 * converted inside the try, so set-conversion failures are mapped like the RTI's own.
	 */
	@Override
	public void publishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			// The attribute set conversion is the one that can raise NotConnected or
			// FederateNotExecutionMember; class handle conversion declares no checked exception.
			_realRTIambassador.publishObjectClassAttributes(toEvolved(theClass), toEvolved(attributeList));
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Unpublishes every attribute of the class. A pending ownership acquisition on the class's
	 * attributes is rethrown as classic OwnershipAcquisitionPending.
	 */
	@Override
	public void unpublishObjectClass(ObjectClassHandle theClass)
			throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			_realRTIambassador.unpublishObjectClass(toEvolved(theClass));
		} catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending ownershipAcquisitionPending) {
			throw ClassicExceptionConverter.toClassic(ownershipAcquisitionPending);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Unpublishes only the listed attributes, with the same ownership, definition and state error
	 * mapping as the whole-class variant.
	 */
	@Override
	public void unpublishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
			throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			_realRTIambassador.unpublishObjectClassAttributes(toEvolved(theClass), toEvolved(attributeList));
		} catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending ownershipAcquisitionPending) {
			throw ClassicExceptionConverter.toClassic(ownershipAcquisitionPending);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Publishes an interaction class. Only the class handle is converted, so only the RTI call
	 * itself can fail.
	 */
	@Override
	public void publishInteractionClass(InteractionClassHandle theInteraction)
			throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError
	{
		try {
			_realRTIambassador.publishInteractionClass(toEvolved(theInteraction));
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Undoes publishInteractionClass for one class, with the same four state and definition errors
	 * mapped.
	 */
	@Override
	public void unpublishInteractionClass(InteractionClassHandle theInteraction)
			throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError
	{
		try {
			_realRTIambassador.unpublishInteractionClass(toEvolved(theInteraction));
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * The classic boolean selects active or passive evolved subscription. For example,
	 * active=false calls subscribeObjectClassAttributesPassively with the same converted class and
	 * attribute set.
	 */
	@Override
	public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList,
			boolean active)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			if (active) {
				// Both branches convert the same arguments again; each branch calls toEvolved on
				// its own.
				_realRTIambassador.subscribeObjectClassAttributes(toEvolved(theClass), toEvolved(attributeList));
			} else {
				_realRTIambassador.subscribeObjectClassAttributesPassively(toEvolved(theClass),
						toEvolved(attributeList));
			}
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Drops every attribute subscription for the class; no attribute set is involved.
	 */
	@Override
	public void unsubscribeObjectClass(ObjectClassHandle theClass)
			throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			_realRTIambassador.unsubscribeObjectClass(toEvolved(theClass));
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Unsubscribes the listed attributes only, mapping definition, state, membership and
	 * connection errors to classic types.
	 */
	@Override
	public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			_realRTIambassador.unsubscribeObjectClassAttributes(toEvolved(theClass), toEvolved(attributeList));
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * active selects between the active and passive evolved interaction subscriptions. MOM
	 * reporting conflicts map to classic FederateServiceInvocationsAreBeingReportedViaMOM.
	 */
	@Override
	public void subscribeInteractionClass(InteractionClassHandle theClass, boolean active)
			throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			if (active) {
				_realRTIambassador.subscribeInteractionClass(toEvolved(theClass));
			} else {
				// A passive subscription takes the same converted handle; only the evolved method
				// differs.
				_realRTIambassador.subscribeInteractionClassPassively(toEvolved(theClass));
			}
		} catch (hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM federateServiceInvocationsAreBeingReportedViaMOM) {
			throw ClassicExceptionConverter.toClassic(federateServiceInvocationsAreBeingReportedViaMOM);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Ends an interaction subscription regardless of whether it was active or passive.
	 */
	@Override
	public void unsubscribeInteractionClass(InteractionClassHandle theClass)
			throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError
	{
		try {
			_realRTIambassador.unsubscribeInteractionClass(toEvolved(theClass));
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Forwards the name for reservation. Success or failure is reported later through a callback,
	 * which the callback adapter passes to the classic ambassador; this call returns nothing.
	 */
	@Override
	public void reserveObjectInstanceName(String theObjectName)
			throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			_realRTIambassador.reserveObjectInstanceName(theObjectName);
		} catch (hla.rti1516e.exceptions.IllegalName illegalName) {
			throw ClassicExceptionConverter.toClassic(illegalName);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Registers an instance with an RTI-chosen name and returns the evolved handle converted to
	 * classic. An unpublished class maps to classic ObjectClassNotPublished.
	 */
	@Override
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass)
			throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			return toClassic(_realRTIambassador.registerObjectInstance(toEvolved(theClass)));
		} catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
			throw ClassicExceptionConverter.toClassic(objectClassNotPublished);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Registers under a caller-chosen name that must have been reserved first;
	 * ObjectInstanceNameNotReserved and ObjectInstanceNameInUse keep their classic names.
	 */
	@Override
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectName)
			throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved,
			ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			return toClassic(_realRTIambassador.registerObjectInstance(toEvolved(theClass), theObjectName));
		} catch (hla.rti1516e.exceptions.ObjectInstanceNameInUse objectInstanceNameInUse) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNameInUse);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNameNotReserved objectInstanceNameNotReserved) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNameNotReserved);
		} catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
			throw ClassicExceptionConverter.toClassic(objectClassNotPublished);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}


	/**
	 * Sends a receive-order update. The instance handle and attribute map are converted inside the
	 * try, and the tag is passed unchanged.
	 */
	@Override
	public void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Map conversion may query the RTI, so its NotConnected and membership failures are
			// caught below with the RTI call's.
			_realRTIambassador.updateAttributeValues(toEvolved(theObject), toEvolved(theAttributes), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
			throw ClassicExceptionConverter.toClassic(attributeNotOwned);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}

	}

	/**
	 * Sends a timestamped update and returns the RTI's retraction information converted to
	 * classic. The time and map conversions can both throw the connection and membership errors
	 * caught below.
	 */
	@Override
	public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, LogicalTime theTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Argument conversions run left to right before the RTI call; a failing time
			// conversion means no update is sent.
			return toClassic(_realRTIambassador.updateAttributeValues(toEvolved(theObject), toEvolved(theAttributes), userSuppliedTag, toEvolved(theTime)));
		} catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
			throw ClassicExceptionConverter.toClassic(invalidLogicalTime);
		} catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
			throw ClassicExceptionConverter.toClassic(attributeNotOwned);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Before sending, the MOM converter may rewrite the classic parameters for MOM interactions.
	 * The map it returns, not the caller's, is converted and sent. The timed overload below sends
	 * the caller's map directly.
	 */
	@Override
	public void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Runs on the classic handle and map before any evolved conversion, and uses the MOM
			// converter initialised during join.
			ParameterHandleValueMap fixedParameters = _classicConverter._classicMomConverter.fixParametersForMOM(theInteraction, theParameters);
			_realRTIambassador.sendInteraction(toEvolved(theInteraction), toEvolved(fixedParameters), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.InteractionClassNotPublished interactionClassNotPublished) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotPublished);
		} catch (hla.rti1516e.exceptions.InteractionParameterNotDefined interactionParameterNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionParameterNotDefined);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Timestamped interaction send returning classic retraction information. Here the parameters
	 * go straight to toEvolved without the MOM rewriting step.
	 */
	@Override
	public MessageRetractionReturn sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime theTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// The evolved retraction return is converted through the protected toClassic overload
			// for MessageRetractionReturn.
			return toClassic(_realRTIambassador.sendInteraction(toEvolved(theInteraction), toEvolved(theParameters), userSuppliedTag, toEvolved(theTime)));
		} catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
			throw ClassicExceptionConverter.toClassic(invalidLogicalTime);
		} catch (hla.rti1516e.exceptions.InteractionClassNotPublished interactionClassNotPublished) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotPublished);
		} catch (hla.rti1516e.exceptions.InteractionParameterNotDefined interactionParameterNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionParameterNotDefined);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (hla.rti1516e.exceptions.NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Deletes an owned instance in receive order. DeletePrivilegeNotHeld and
	 * ObjectInstanceNotKnown map to their classic twins.
	 */
	@Override
	public void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.deleteObjectInstance(toEvolved(objectHandle), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.DeletePrivilegeNotHeld deletePrivilegeNotHeld) {
			throw ClassicExceptionConverter.toClassic(deletePrivilegeNotHeld);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Timestamped delete. It returns retraction information so the caller can later pass its
	 * handle to retract.
	 */
	@Override
	public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime theTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			return toClassic(_realRTIambassador.deleteObjectInstance(toEvolved(objectHandle), userSuppliedTag, toEvolved(theTime)));
		} catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
			throw ClassicExceptionConverter.toClassic(invalidLogicalTime);
		} catch (hla.rti1516e.exceptions.DeletePrivilegeNotHeld deletePrivilegeNotHeld) {
			throw ClassicExceptionConverter.toClassic(deletePrivilegeNotHeld);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Removes the instance only from this federate's view. It fails if the federate still owns
	 * attributes or has an acquisition pending.
	 */
	@Override
	public void localDeleteObjectInstance(ObjectInstanceHandle objectHandle) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.localDeleteObjectInstance(toEvolved(objectHandle));
		} catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending ownershipAcquisitionPending) {
			throw ClassicExceptionConverter.toClassic(ownershipAcquisitionPending);
		} catch (hla.rti1516e.exceptions.FederateOwnsAttributes federateOwnsAttributes) {
			throw ClassicExceptionConverter.toClassic(federateOwnsAttributes);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void changeAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationType theType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
	}

	@Override
	public void changeInteractionTransportationType(InteractionClassHandle theClass, TransportationType theType) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
	}

	/**
	 * Asks owners of one instance to send the listed attribute values. The values arrive later as
	 * reflect callbacks through the callback adapter.
	 */
	@Override
	public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.requestAttributeValueUpdate(toEvolved(theObject), toEvolved(theAttributes), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Class-wide variant: asks for updates of the listed attributes for every instance of the
	 * class.
	 */
	@Override
	public void requestAttributeValueUpdate(ObjectClassHandle theClass, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.requestAttributeValueUpdate(toEvolved(theClass), toEvolved(theAttributes), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * Gives up ownership of the listed attributes at once, without negotiation; AttributeNotOwned
	 * is rethrown as its classic twin.
	 */
	@Override
	public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.unconditionalAttributeOwnershipDivestiture(toEvolved(theObject), toEvolved(theAttributes));
		} catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
			throw ClassicExceptionConverter.toClassic(attributeNotOwned);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}


    /**
     * Starts a negotiated divestiture. A repeat request while one is running maps to classic
     * AttributeAlreadyBeingDivested.
     */
    @Override
    public void negotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // The tag array is passed unchanged; only the instance handle and attribute set are
            // converted.
            _realRTIambassador.negotiatedAttributeOwnershipDivestiture( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ), tag );
        }
        catch ( hla.rti1516e.exceptions.AttributeAlreadyBeingDivested e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Completes a negotiated divestiture. Both NoAcquisitionPending and
     * AttributeDivestitureWasNotRequested keep their classic names.
     */
    @Override
    public void confirmDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.confirmDivestiture( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ), tag );
        }
        catch ( hla.rti1516e.exceptions.NoAcquisitionPending e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Requests ownership of the listed attributes. Whether it is granted is reported later by
     * callback; this call only reports immediate errors.
     */
    @Override
    public void attributeOwnershipAcquisition( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag ) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.attributeOwnershipAcquisition( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ), tag );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectClassNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateOwnsAttributes e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Acquires only attributes that are currently unowned. An acquisition already under way maps
     * to classic AttributeAlreadyBeingAcquired.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet ) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.attributeOwnershipAcquisitionIfAvailable( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectClassNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateOwnsAttributes e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Releases whichever listed attributes another federate is trying to acquire, and returns that
     * released subset converted to a classic set.
     */
    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // The returned evolved set is converted through the public toClassic overload for
            // attribute sets.
            return toClassic( _realRTIambassador.attributeOwnershipDivestitureIfWanted( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ) ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Cancels a negotiated divestiture that was started earlier; a set never offered maps to
     * AttributeDivestitureWasNotRequested.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.cancelNegotiatedAttributeOwnershipDivestiture( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Withdraws an acquisition request. AttributeAlreadyOwned and
     * AttributeAcquisitionWasNotRequested keep their classic names.
     */
    @Override
    public void cancelAttributeOwnershipAcquisition( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.cancelAttributeOwnershipAcquisition( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeAlreadyOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Asks who owns one attribute. The answer arrives later through an ownership callback, not as
     * a return value.
     */
    @Override
    public void queryAttributeOwnership( ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle ) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.queryAttributeOwnership( toEvolved( objectInstanceHandle ), toEvolved( attributeHandle ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Returns the RTI's boolean directly, with no conversion of the result; only the two handles
     * are converted.
     */
    @Override
    public boolean isAttributeOwnedByFederate( ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle ) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            return _realRTIambassador.isAttributeOwnedByFederate( toEvolved( objectInstanceHandle ), toEvolved( attributeHandle ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Converts the classic lookahead interval and requests time regulation. The grant arrives
     * later as a callback; InvalidLookahead and pending-request errors map to classic types.
     */
    @Override
    public void enableTimeRegulation( LogicalTimeInterval logicalTimeInterval ) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Interval conversion can throw connection, membership and internal errors, all caught
            // below with the RTI call's.
            _realRTIambassador.enableTimeRegulation( toEvolved( logicalTimeInterval ) );
        }
        catch ( hla.rti1516e.exceptions.InvalidLookahead e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.InTimeAdvancingState e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RequestForTimeRegulationPending e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }



    /**
     * Turns regulation off. Calling it while regulation is off maps to classic
     * TimeRegulationIsNotEnabled.
     */
    @Override
    public void disableTimeRegulation()
            throws
            TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.disableTimeRegulation();
        }
        catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Requests time-constrained status. The grant comes by callback, and a second request while
     * one is pending maps to RequestForTimeConstrainedPending.
     */
    @Override
    public void enableTimeConstrained()
            throws
            TimeConstrainedAlreadyEnabled,
            InTimeAdvancingState,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.enableTimeConstrained();
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Leaves constrained mode. Calling it while not constrained maps to classic
     * TimeConstrainedIsNotEnabled.
     */
    @Override
    public void disableTimeConstrained()
            throws
            TimeConstrainedIsNotEnabled,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.disableTimeConstrained();
        }
        catch (hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    //----------------------------------------------------------
    //                   TIME ADVANCE SERVICES
    //----------------------------------------------------------
    @Override
    public void timeAdvanceRequest(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // Converts the requested time and asks to advance to it. The grant arrives as a callback,
        // and a time earlier than the current one maps to LogicalTimeAlreadyPassed.
        try {
            _realRTIambassador.timeAdvanceRequest(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // Same as timeAdvanceRequest, but the grant may come before every message at exactly the
        // requested time has been delivered.
        try {
            _realRTIambassador.timeAdvanceRequestAvailable(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void nextMessageRequest(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // Advances to the next message time, with the requested time as the upper limit; exception
        // mapping matches timeAdvanceRequest.
        try {
            _realRTIambassador.nextMessageRequest(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // Available variant of the next-message request, also with a converted time and the same
        // exception mapping.
        try {
            _realRTIambassador.nextMessageRequestAvailable(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void flushQueueRequest(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // Asks the RTI to deliver all queued messages up to the given time; the grant time is
        // reported by callback.
        try {
            _realRTIambassador.flushQueueRequest(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void enableAsynchronousDelivery()
            throws
            AsynchronousDeliveryAlreadyEnabled,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // Enables delivery of receive-order messages outside time advances; enabling twice maps to
        // classic AsynchronousDeliveryAlreadyEnabled.
        try {
            _realRTIambassador.enableAsynchronousDelivery();
        }
        catch (hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void disableAsynchronousDelivery()
            throws
            AsynchronousDeliveryAlreadyDisabled,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // Turns asynchronous delivery off; disabling twice maps to
        // AsynchronousDeliveryAlreadyDisabled.
        try {
            _realRTIambassador.disableAsynchronousDelivery();
        }
        catch (hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public TimeQueryReturn queryGALT()
            throws
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        // Converts the evolved GALT result to classic. That conversion can raise connection and
        // membership errors, which are caught here together with the RTI call's.
        try {
            return toClassic(_realRTIambassador.queryGALT());
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public LogicalTime queryLogicalTime()
            throws
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            // The current logical time is converted with the public toClassic overload, which
            // declares no checked exceptions.
            return toClassic(_realRTIambassador.queryLogicalTime());
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

  /**
   * Changes delivery order for owned attributes of one instance. The classic OrderType is
   * converted to the evolved order type inside the try.
   */
  @Override
  public void changeAttributeOrderType(ObjectInstanceHandle theObject,
      AttributeHandleSet theAttributes, OrderType theType)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      _realRTIambassador.changeAttributeOrderType(
          toEvolved(theObject),
          toEvolved(theAttributes),
          toEvolved(theType));
    } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Changes delivery order for a published interaction class; InteractionClassNotPublished keeps
   * its classic name.
   */
  @Override
  public void changeInteractionOrderType(InteractionClassHandle theClass,
      OrderType theType)
      throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      _realRTIambassador.changeInteractionOrderType(
          toEvolved(theClass),
          toEvolved(theType));
    } catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public TimeQueryReturn queryLITS()
      throws FederateNotExecutionMember, SaveInProgress,
      RestoreInProgress, RTIinternalError {
    try {
      // Queries the least incoming timestamp; the result goes through the same TimeQueryReturn
      // conversion as queryGALT.
      return toClassic(_realRTIambassador.queryLITS());
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }

  }

  @Override
  public void modifyLookahead(LogicalTimeInterval theLookahead)
      throws TimeRegulationIsNotEnabled, InvalidLookahead,
      InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The new lookahead interval is converted first, so a conversion failure leaves the RTI's
      // lookahead unchanged.
      _realRTIambassador.modifyLookahead(toEvolved(theLookahead));
    } catch (hla.rti1516e.exceptions.InvalidLookahead e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public LogicalTimeInterval queryLookahead()
      throws TimeRegulationIsNotEnabled, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Returns the current lookahead as a classic interval. That conversion declares connection
      // and membership errors, which are caught below.
      return toClassic(_realRTIambassador.queryLookahead());
    } catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void retract(MessageRetractionHandle theHandle)
      throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled,
      MessageCanNoLongerBeRetracted, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The classic retraction handle is converted back to evolved form for the RTI. Too late a
      // retraction maps to classic MessageCanNoLongerBeRetracted.
      _realRTIambassador.retract(toEvolved(theHandle));
    } catch (hla.rti1516e.exceptions.MessageCanNoLongerBeRetracted e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidMessageRetractionHandle e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public RegionHandle createRegion(DimensionHandleSet dimensions)
      throws InvalidDimensionHandle, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Creates a region over the given dimensions. Both the dimension set conversion and the
      // returned region handle go through the converter.
      return toClassic(_realRTIambassador.createRegion(toEvolved(dimensions)));
    } catch (hla.rti1516e.exceptions.InvalidDimensionHandle e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void commitRegionModifications(RegionHandleSet regions)
      throws InvalidRegion, RegionNotCreatedByThisFederate,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Commits changed range bounds for the regions. A region made by another federate maps to
      // classic RegionNotCreatedByThisFederate.
      _realRTIambassador.commitRegionModifications(toEvolved(regions));
    } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegion e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void deleteRegion(RegionHandle theRegion)
      throws InvalidRegion, RegionNotCreatedByThisFederate,
      RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Deletes a region. One still used for updates or subscriptions fails with classic
      // RegionInUseForUpdateOrSubscription.
      _realRTIambassador.deleteRegion(toEvolved(theRegion));
    } catch (hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegion e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass,
      AttributeSetRegionSetPairList attributesAndRegions)
      throws ObjectClassNotDefined, ObjectClassNotPublished,
      AttributeNotDefined, AttributeNotPublished, InvalidRegion,
      RegionNotCreatedByThisFederate, InvalidRegionContext,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError {
    try {
      // Registers an instance with region associations. The class handle and the
      // attribute-set/region-set pair list are converted before the RTI call.
      return toClassic(_realRTIambassador.registerObjectInstanceWithRegions(
          toEvolved(theClass), toEvolved(attributesAndRegions)));
    } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegion e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.AttributeNotPublished e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectClassNotPublished e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public ObjectInstanceHandle registerObjectInstanceWithRegions(
      ObjectClassHandle theClass,
      AttributeSetRegionSetPairList attributesAndRegions,
      String theObject)
      throws ObjectClassNotDefined, ObjectClassNotPublished,
      AttributeNotDefined, AttributeNotPublished, InvalidRegion,
      RegionNotCreatedByThisFederate, InvalidRegionContext,
      ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError {
    try {
      // Named variant of region registration. Name reservation errors are mapped first, then
      // region, publication and definition errors.
      return toClassic(_realRTIambassador.registerObjectInstanceWithRegions(
          toEvolved(theClass), toEvolved(attributesAndRegions), theObject));
    } catch (hla.rti1516e.exceptions.ObjectInstanceNameInUse e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectInstanceNameNotReserved e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegion e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.AttributeNotPublished e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectClassNotPublished e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }



	@Override
	public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
			throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Associates update regions with an object's attributes. The pair list conversion
			// shares the catches for connection and membership errors.
			_realRTIambassador.associateRegionsForUpdates(toEvolved(theObject), toEvolved(theAttributeSetRegionSetPairList));
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
			throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Removes update region associations, with the same mapping as associate except that
			// there is no region-context error.
			_realRTIambassador.unassociateRegionsForUpdates(toEvolved(theObject), toEvolved(theAttributeSetRegionSetPairList));
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList, boolean active)
			throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// active selects the active or passive evolved region subscription. For example, false
			// calls subscribeObjectClassAttributesPassivelyWithRegions with the same converted
			// class and pair list.
			if (active)
				_realRTIambassador.subscribeObjectClassAttributesWithRegions(toEvolved(theClass), toEvolved(theAttributeSetRegionSetPairList));
			else
				_realRTIambassador.subscribeObjectClassAttributesPassivelyWithRegions(toEvolved(theClass), toEvolved(theAttributeSetRegionSetPairList));
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
			throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Removes a region-based object subscription, mapping region, definition and state
			// errors to classic types.
			_realRTIambassador.unsubscribeObjectClassAttributesWithRegions(toEvolved(theClass), toEvolved(theAttributeSetRegionSetPairList));
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet theRegionHandleSet, boolean active)
			throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// active selects the active or passive region-based interaction subscription. MOM
			// reporting conflicts map to classic FederateServiceInvocationsAreBeingReportedViaMOM.
			if (active)
				_realRTIambassador.subscribeInteractionClassWithRegions(toEvolved(theClass), toEvolved(theRegionHandleSet));
			else
				_realRTIambassador.subscribeInteractionClassPassivelyWithRegions(toEvolved(theClass), toEvolved(theRegionHandleSet));
		} catch (hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet theRegionHandleSet)
			throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Drops an interaction subscription limited to the given regions; the region set is
			// converted inside the try.
			_realRTIambassador.unsubscribeInteractionClassWithRegions(toEvolved(theClass), toEvolved(theRegionHandleSet));
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public void sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet theRegionHandleSet, byte[] tag)
			throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Region-scoped interaction send. Unlike the untimed sendInteraction, this path does
			// not call the MOM parameter rewriting step.
			_realRTIambassador.sendInteractionWithRegions(toEvolved(theInteraction), toEvolved(theParameters), toEvolved(theRegionHandleSet), tag);
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionParameterNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet theRegionHandleSet, byte[] tag, LogicalTime theTime)
			throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Timestamped region-scoped send; it returns classic retraction information and maps
			// InvalidLogicalTime first.
			return toClassic(_realRTIambassador.sendInteractionWithRegions(toEvolved(theInteraction), toEvolved(theParameters), toEvolved(theRegionHandleSet), tag, toEvolved(theTime)));
		} catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionParameterNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}



	@Override
	public void requestAttributeValueUpdateWithRegions(ObjectClassHandle theClass,
			AttributeSetRegionSetPairList theSet, byte[] updateTag) throws
			ObjectClassNotDefined,
			AttributeNotDefined,
			InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext,
			FederateNotExecutionMember,
			SaveInProgress,
			RestoreInProgress,
			RTIinternalError {
		try {
			// Asks for attribute updates limited to the given regions. The update tag is passed
			// unchanged to the evolved call.
			_realRTIambassador.requestAttributeValueUpdateWithRegions(
					toEvolved(theClass),
						toEvolved(theSet),
						updateTag);
		}
		catch (hla.rti1516e.exceptions.InvalidRegionContext invalidRegionContext) {
			throw ClassicExceptionConverter.toClassic(invalidRegionContext);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
			throw ClassicExceptionConverter.toClassic(regionNotCreatedByThisFederate);
		} catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
			throw ClassicExceptionConverter.toClassic(invalidRegion);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	//
	// Now the look up methods required by ambassador
	//
	@Override
	public ObjectClassHandle getObjectClassHandle(String theName)
			throws NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		// Looks up a class by name and converts the evolved handle to classic. Unknown names map
		// to classic NameNotFound.
		try {
			return toClassic(_realRTIambassador.getObjectClassHandle(theName));
		}
		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getObjectClassName(ObjectClassHandle theHandle)
			throws InvalidObjectClassHandle,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Returns the evolved class name unchanged. Unlike interaction names, object class
			// names get no classic/evolved name translation here.
			return _realRTIambassador.getObjectClassName(toEvolved(theHandle));
		}
		catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidObjectClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass,
												String theName)
			throws InvalidObjectClassHandle,
			NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The attribute name first goes through the MOM converter, keyed on the class handle
			// cast to the evolved type, before the RTI lookup. The converted name, not the
			// caller's, is what the RTI resolves.
			String convertedName = _classicConverter._classicMomConverter.convertAttributeNameToEvolved(
					(hla.rti1516e.ObjectClassHandle) whichClass, theName);
			return toClassic(_realRTIambassador.getAttributeHandle(
					toEvolved(whichClass),
					convertedName));
		}
		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidObjectClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getAttributeName(ObjectClassHandle whichClass,
									AttributeHandle theHandle)
			throws InvalidObjectClassHandle,
			InvalidAttributeHandle,
			AttributeNotDefined,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The attribute name from the RTI is returned as is, with no reverse MOM name
			// conversion.
			return _realRTIambassador.getAttributeName(toEvolved(whichClass), toEvolved(theHandle));
	}
		catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.InvalidAttributeHandle invalidAttributeHandle) {
			throw ClassicExceptionConverter.toClassic(invalidAttributeHandle);
		} catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidObjectClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public InteractionClassHandle getInteractionClassHandle(String theName)
			throws NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The classic interaction name is translated to its evolved form before lookup,
			// through the converter's instance method.
			String convertedName = convertInteractionNameToEvolved(theName);
			return toClassic(_realRTIambassador.getInteractionClassHandle(
					convertedName));
		}

		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getInteractionClassName(InteractionClassHandle theHandle)
			throws InvalidInteractionClassHandle,
			FederateNotExecutionMember, RTIinternalError {
		try {
			String interactionClassName = _realRTIambassador.getInteractionClassName(
					toEvolved(theHandle));
			// The evolved name from the RTI is translated back to classic form with the static
			// converter method, mirroring the conversion in getInteractionClassHandle.
			return ClassicConverter.convertInteractionNameToClassic(interactionClassName);
		}
		catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle invalidInteractionClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidInteractionClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public ParameterHandle getParameterHandle(InteractionClassHandle whichClass,
												String theName)
			throws InvalidInteractionClassHandle,
			NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Parameter names go to the RTI unchanged, with no MOM or classic/evolved translation.
			return toClassic(_realRTIambassador.getParameterHandle(
					toEvolved(whichClass),
					theName));
		}
		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle invalidInteractionClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidInteractionClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getParameterName(InteractionClassHandle whichClass,
										ParameterHandle theHandle)
			throws InvalidInteractionClassHandle,
			InvalidParameterHandle,
			InteractionParameterNotDefined,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Returns the RTI's parameter name unchanged; InteractionParameterNotDefined keeps its
			// classic name.
			return _realRTIambassador.getParameterName(toEvolved(whichClass), toEvolved(theHandle));
	}
		catch (hla.rti1516e.exceptions.InteractionParameterNotDefined interactionParameterNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionParameterNotDefined);
		} catch (hla.rti1516e.exceptions.InvalidParameterHandle invalidParameterHandle) {
			throw ClassicExceptionConverter.toClassic(invalidParameterHandle);
		} catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle invalidInteractionClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidInteractionClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public ObjectInstanceHandle getObjectInstanceHandle(String theName)
			throws ObjectInstanceNotKnown,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Looks up an instance by its registered name and converts the result to a classic
			// handle.
			return toClassic(_realRTIambassador.getObjectInstanceHandle(theName));
		}
		catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getObjectInstanceName(ObjectInstanceHandle theHandle)
			throws ObjectInstanceNotKnown,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Returns the instance name as the RTI reports it; an unknown instance maps to classic
			// ObjectInstanceNotKnown.
			return _realRTIambassador.getObjectInstanceName(toEvolved(theHandle));
		}
		catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public DimensionHandle getDimensionHandle(String theName)
			throws NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Resolves a dimension by name and converts the handle with the protected dimension
			// overload.
			return toClassic(_realRTIambassador.getDimensionHandle(theName));
		}
		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getDimensionName(DimensionHandle theHandle)
			throws InvalidDimensionHandle,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The dimension name is returned as is; an unknown handle maps to classic
			// InvalidDimensionHandle.
			return _realRTIambassador.getDimensionName(toEvolved(theHandle));
		}
		catch (hla.rti1516e.exceptions.InvalidDimensionHandle invalidDimensionHandle) {
			throw ClassicExceptionConverter.toClassic(invalidDimensionHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public long getDimensionUpperBound(DimensionHandle theHandle)
			throws InvalidDimensionHandle,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The RTI's long upper bound is returned directly, with no conversion.
			return _realRTIambassador.getDimensionUpperBound(toEvolved(theHandle));
		}
		catch (hla.rti1516e.exceptions.InvalidDimensionHandle invalidDimensionHandle) {
			throw ClassicExceptionConverter.toClassic(invalidDimensionHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public DimensionHandleSet getAvailableDimensionsForClassAttribute(
			ObjectClassHandle whichClass,
			AttributeHandle theHandle)
			throws InvalidObjectClassHandle,
			InvalidAttributeHandle,
			AttributeNotDefined,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Converts the evolved dimension set back to classic. That conversion declares
			// connection and membership errors, which are caught below.
			return toClassic(_realRTIambassador.getAvailableDimensionsForClassAttribute(
					toEvolved(whichClass),
					toEvolved(theHandle)));
		}
		catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.InvalidAttributeHandle invalidAttributeHandle) {
			throw ClassicExceptionConverter.toClassic(invalidAttributeHandle);
		} catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidObjectClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle theObject)
			throws ObjectInstanceNotKnown,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Returns the class under which this federate knows the instance, converted to a
			// classic handle.
			return toClassic(_realRTIambassador.getKnownObjectClassHandle(
					toEvolved(theObject)));
		}
		catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public DimensionHandleSet getAvailableDimensionsForInteractionClass(
			InteractionClassHandle theHandle)
			throws InvalidInteractionClassHandle,
			FederateNotExecutionMember,
			RTIinternalError {
		try {
			// Dimensions for an interaction class go through the same set conversion as the class
			// attribute variant.
			return toClassic(_realRTIambassador.getAvailableDimensionsForInteractionClass(
					toEvolved(theHandle)));
		}
		catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle invalidInteractionClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidInteractionClassHandle);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public TransportationType getTransportationType(String transportationName)
			throws hla.rti1516.InvalidTransportationName,
			FederateNotExecutionMember,
			RTIinternalError {
		try {
		// Resolves a transportation name to the evolved handle and wraps it as a classic
		// TransportationType through the converter.
		return toClassic(_realRTIambassador.getTransportationTypeHandle(transportationName));
		} catch (InvalidTransportationName invalidTransportationName) {
			throw ClassicExceptionConverter.toClassic(invalidTransportationName);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

    @Override
    public String getTransportationName(TransportationType theType) throws InvalidTransportationType, FederateNotExecutionMember, RTIinternalError {
        try {
            // The classic type is converted to an evolved handle first. That conversion can itself
            // throw InvalidTransportationType, which the catch below rethrows.
            return _realRTIambassador.getTransportationTypeName(toEvolved(theType));
        } catch (hla.rti1516e.exceptions.InvalidTransportationType e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public OrderType getOrderType(String theName) throws InvalidOrderName, FederateNotExecutionMember, RTIinternalError {
        try {
            // Evolved order types are converted to the classic OrderType; unknown names map to
            // InvalidOrderName.
            return toClassic(_realRTIambassador.getOrderType(theName));
        } catch (hla.rti1516e.exceptions.InvalidOrderName e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public String getOrderName(OrderType theType) throws InvalidOrderType, FederateNotExecutionMember, RTIinternalError {
        try {
            // Converts the classic order type and returns the RTI's name for it unchanged.
            return _realRTIambassador.getOrderName(toEvolved(theType));
        } catch (hla.rti1516e.exceptions.InvalidOrderType e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void enableObjectClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Turns on object class relevance advisories; enabling twice maps to classic
            // ObjectClassRelevanceAdvisorySwitchIsOn.
            _realRTIambassador.enableObjectClassRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch() throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Turns off object class relevance advisories; disabling twice maps to the IsOff
            // classic type.
            _realRTIambassador.disableObjectClassRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Attribute relevance advisories on; a repeat enable maps to
            // AttributeRelevanceAdvisorySwitchIsOn.
            _realRTIambassador.enableAttributeRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOn e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Attribute relevance advisories off; a repeat disable maps to
            // AttributeRelevanceAdvisorySwitchIsOff.
            _realRTIambassador.disableAttributeRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOff e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Attribute scope advisories on; enabling twice maps to
            // AttributeScopeAdvisorySwitchIsOn.
            _realRTIambassador.enableAttributeScopeAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOn e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Attribute scope advisories off; disabling twice maps to
            // AttributeScopeAdvisorySwitchIsOff.
            _realRTIambassador.disableAttributeScopeAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOff e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Interaction relevance advisories on; a repeat enable maps to
            // InteractionRelevanceAdvisorySwitchIsOn.
            _realRTIambassador.enableInteractionRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOn e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Interaction relevance advisories off; a repeat disable maps to the IsOff classic
            // type.
            _realRTIambassador.disableInteractionRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOff e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle region) throws InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Converts the region handle, asks the RTI for its dimensions, and converts the
            // returned set back to classic.
            return toClassic(_realRTIambassador.getDimensionHandleSet(toEvolved(region)));
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension) throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Returns the region's bounds on one dimension as classic RangeBounds; a missing
            // dimension maps to RegionDoesNotContainSpecifiedDimension.
            return toClassic(_realRTIambassador.getRangeBounds(toEvolved(region), toEvolved(dimension)));
        } catch (hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // All three arguments, including the bounds, are converted to evolved form; bounds the
            // RTI rejects map to classic InvalidRangeBound.
            _realRTIambassador.setRangeBounds(toEvolved(region), toEvolved(dimension), toEvolved(bounds));
        } catch (hla.rti1516e.exceptions.InvalidRangeBound e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws hla.rti1516.InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError {
        try {
            // Converts the classic federate handle and returns the RTI's normalized long
            // unchanged.
            return _realRTIambassador.normalizeFederateHandle(toEvolved(federateHandle));
        } catch (InvalidFederateHandle e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }


	@Override
	public long normalizeServiceGroup(ServiceGroup group) throws InvalidServiceGroup, FederateNotExecutionMember, RTIinternalError {
		try {
			// The classic service group is converted to the evolved enum, and the RTI's normalized
			// value is returned as is.
			return _realRTIambassador.normalizeServiceGroup(toEvolved(group));
		} catch (hla.rti1516e.exceptions.InvalidServiceGroup e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public boolean evokeCallback(double seconds) throws FederateNotExecutionMember, RTIinternalError {
		try {
			// Waits up to the given seconds for one callback and returns the RTI's boolean
			// unchanged. Callbacks run through the callback adapter. Calling this from inside a
			// callback maps through CallNotAllowedFromWithinCallback.
			return _realRTIambassador.evokeCallback(seconds);
		} catch (CallNotAllowedFromWithinCallback e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public boolean evokeMultipleCallbacks(double minimumTime, double maximumTime) throws FederateNotExecutionMember, RTIinternalError {
		try {
			// Processes callbacks between the minimum and maximum times and returns the RTI's
			// boolean directly.
			return _realRTIambassador.evokeMultipleCallbacks(minimumTime, maximumTime);
		} catch (CallNotAllowedFromWithinCallback e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public void enableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Re-enables callback delivery on the evolved ambassador. Only save, restore and
			// internal errors are mapped.
			_realRTIambassador.enableCallbacks();
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}

	}

	@Override
	public void disableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Suspends callback delivery. Exception mapping matches enableCallbacks.
			_realRTIambassador.disableCallbacks();
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember {
		// Returns the decode factory built in the constructor; the same instance is returned on
		// every call.
		return _attributeHandleFactory;
	}

	@Override
	public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember {
		// A new anonymous factory is created on every call. Its create method asks HandleHelper
		// for a new classic attribute set.
		return new AttributeHandleSetFactory() {
			@Override
			public AttributeHandleSet create() {
				return HandleHelper.makeAttributeHandleSet();
			}
		};
	}

	@Override
	public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember {
		return new AttributeHandleValueMapFactory() {
			@Override
			public AttributeHandleValueMap create(int size) {
				// The size argument is ignored: create(50) and create(0) both return
				// HandleHelper's map with no capacity hint.
				return HandleHelper.makeAttributeHandleValueMap();
			}
		};
	}

	@Override
	public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember {
		return new AttributeSetRegionSetPairListFactory() {
			@Override
			public AttributeSetRegionSetPairList create(int size) {
				// The size is ignored here too; the list comes from HandleHelper.
				return HandleHelper.makeAttributeSetRegionSetPairList();
			}
		};
	}

	@Override
	public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember {
		// Returns the shared dimension decode factory from the constructor.
		return _dimensionHandleFactory;
	}

	@Override
	public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember {
		return new DimensionHandleSetFactory() {
			@Override
			public DimensionHandleSet create() {
				// Each create returns a new dimension set from HandleHelper, through a factory
				// object made per getter call.
				return HandleHelper.makeDimensionHandleSet();
			}
		};
	}

	@Override
	public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember {
		// Returns the shared federate handle decode factory.
		return _federateHandleFactory;
	}

	@Override
	public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember {
		return new FederateHandleSetFactory() {
			@Override
			public FederateHandleSet create() {
				// The factory made per call builds classic federate sets through HandleHelper.
				return HandleHelper.makeFederateHandleSet();
			}
		};
	}

	@Override
	public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember {
		// Returns the shared interaction class decode factory.
		return _interactionClassHandleFactory;
	}

	@Override
	public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember {
		// Returns the shared object class decode factory.
		return _objectClassHandleFactory;
	}

	@Override
	public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember {
		// Returns the shared object instance decode factory.
		return _objectInstanceHandleFactory;
	}

	@Override
	public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember {
		// Returns the shared parameter decode factory.
		return _parameterHandleFactory;
	}

	@Override
	public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember {
		return new ParameterHandleValueMapFactory() {
			@Override
			public ParameterHandleValueMap create(int size) {
				// As with the attribute map, the requested size is ignored and HandleHelper
				// supplies the map.
				return HandleHelper.makeParameterHandleValueMap();
			}
		};
	}

	@Override
	public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember {
		return new RegionHandleSetFactory() {
			@Override
			public RegionHandleSet create() {
				// Region sets come from HandleHelper through a factory made per call.
				return HandleHelper.makeRegionHandleSet();
			}
		};
	}

	@Override
	public String getHLAversion() {
		// The evolved ambassador's version string is returned unchanged, with no classic
		// adjustment.
		return _realRTIambassador.getHLAversion();
	}

	@Override
	public String getTimeImplementationName() throws FederateNotExecutionMember {
		// Returns the converter's native time type. Join sets it; resign clears it to null, so
		// after a resign this returns null until the next join or a setter call.
		return _classicConverter._nativeTimeType;
	}


	/**
	 * Every helper from here to the end forwards to the matching ClassicConverter overload and
	 * adds no logic of its own. The public ones can also be called from outside this class.
	 */
	public FederateHandle toClassic(hla.rti1516e.FederateHandle federateHandle) {
		return _classicConverter.toClassic(federateHandle);
	}


	public ObjectClassHandle toClassic(hla.rti1516e.ObjectClassHandle objectClassHandle) {
		return _classicConverter.toClassic(objectClassHandle);
	}

	protected hla.rti1516e.ObjectClassHandle toEvolved(ObjectClassHandle objectClassHandle) {
		return _classicConverter.toEvolved(objectClassHandle);
	}

	public ObjectInstanceHandle toClassic(hla.rti1516e.ObjectInstanceHandle objectInstanceHandle) {
		return _classicConverter.toClassic(objectInstanceHandle);
	}

	protected hla.rti1516e.ObjectInstanceHandle toEvolved(ObjectInstanceHandle objectInstanceHandle) {
		return _classicConverter.toEvolved(objectInstanceHandle);
	}

	public AttributeHandle toClassic(hla.rti1516e.AttributeHandle attributeHandle) {
		return _classicConverter.toClassic(attributeHandle);
	}

	/**
	 * Delegates to the converter's own setter, rather than writing _nativeTimeType directly as
	 * initTimeClasses and resign do.
	 */
	public void setNativeTimeType(String nativeTimeType) {
		_classicConverter.setNativeTimeType(nativeTimeType);
	}

	protected hla.rti1516e.AttributeHandle toEvolved(AttributeHandle attributeHandle) {
		return _classicConverter.toEvolved(attributeHandle);
	}

	public InteractionClassHandle toClassic(hla.rti1516e.InteractionClassHandle interactionClassHandle) {
		return _classicConverter.toClassic(interactionClassHandle);
	}

	protected hla.rti1516e.InteractionClassHandle toEvolved(InteractionClassHandle interactionClassHandle) {
		return _classicConverter.toEvolved(interactionClassHandle);
	}

	protected ParameterHandle toClassic(hla.rti1516e.ParameterHandle parameterHandle) {
		return _classicConverter.toClassic(parameterHandle);
	}

	protected hla.rti1516e.DimensionHandle toEvolved(DimensionHandle dimensionHandle) {
		return _classicConverter.toEvolved(dimensionHandle);
	}

	protected hla.rti1516e.RangeBounds toEvolved(RangeBounds rangeBounds) {
		return _classicConverter.toEvolved(rangeBounds);
	}

	protected RangeBounds toClassic(hla.rti1516e.RangeBounds rangeBounds) {
		return _classicConverter.toClassic(rangeBounds);
	}

	protected hla.rti1516e.ParameterHandle toEvolved(ParameterHandle parameterHandle) {
		return _classicConverter.toEvolved(parameterHandle);
	}

	protected DimensionHandle toClassic(hla.rti1516e.DimensionHandle dimensionHandle) {
		return _classicConverter.toClassic(dimensionHandle);
	}

	protected RegionHandle toClassic(hla.rti1516e.RegionHandle regionHandle) {
		return _classicConverter.toClassic(regionHandle);
	}

	protected hla.rti1516e.RegionHandle toEvolved(RegionHandle regionHandle) {
		return _classicConverter.toEvolved(regionHandle);
	}

	public MessageRetractionHandle toClassic(hla.rti1516e.MessageRetractionHandle retractionHandle) {
		return _classicConverter.toClassic(retractionHandle);
	}

	protected MessageRetractionReturn toClassic(hla.rti1516e.MessageRetractionReturn retractionReturn) {
		return _classicConverter.toClassic(retractionReturn);
	}

	protected hla.rti1516e.MessageRetractionHandle toEvolved(MessageRetractionHandle retractionHandle) {
		return _classicConverter.toEvolved(retractionHandle);
	}

	protected hla.rti1516e.OrderType toEvolved(OrderType orderType) {
		return _classicConverter.toEvolved(orderType);
	}

	public OrderType toClassic(hla.rti1516e.OrderType orderType) {
		return _classicConverter.toClassic(orderType);
	}

	public TransportationType toClassic(TransportationTypeHandle transportationTypeHandle) {
		return _classicConverter.toClassic(transportationTypeHandle);
	}

	/**
	 * Transportation conversion is the only handle conversion that declares
	 * InvalidTransportationType. getTransportationName catches it in its own try.
	 */
	protected TransportationTypeHandle toEvolved(TransportationType transportationType) throws InvalidTransportationType {
		return _classicConverter.toEvolved(transportationType);
	}

	/**
	 * Service groups are converted for normalizeServiceGroup only.
	 */
	protected hla.rti1516e.ServiceGroup toEvolved(ServiceGroup serviceGroup) {
		return _classicConverter.toEvolved(serviceGroup);
	}

	public SynchronizationPointFailureReason toClassic(hla.rti1516e.SynchronizationPointFailureReason reason) {
		return _classicConverter.toClassic(reason);
	}

	public SaveFailureReason toClassic(hla.rti1516e.SaveFailureReason reason) {
		return _classicConverter.toClassic(reason);
	}

	public FederateHandleSaveStatusPair[] toClassic(hla.rti1516e.FederateHandleSaveStatusPair[] response) {
		return _classicConverter.toClassic(response);
	}

	public RestoreFailureReason toClassic(hla.rti1516e.RestoreFailureReason reason) {
		return _classicConverter.toClassic(reason);
	}

	public FederateHandleRestoreStatusPair[] toClassic(FederateRestoreStatus[] federateRestoreStatuses) {
		return _classicConverter.toClassic(federateRestoreStatuses);
	}

	public AttributeHandleValueMap toClassic(hla.rti1516e.AttributeHandleValueMap theAttributes) {
		return _classicConverter.toClassic(theAttributes);
	}

	public RegionHandleSet toClassic(hla.rti1516e.RegionHandleSet sentRegions) {
		return _classicConverter.toClassic(sentRegions);
	}

	public ParameterHandleValueMap toClassic(hla.rti1516e.ParameterHandleValueMap theParameters) {
		return _classicConverter.toClassic(theParameters);
	}

	/**
	 * The classic resign action maps to the evolved ResignAction used by
	 * resignFederationExecution.
	 */
	protected ResignAction toEvolved(hla.rti1516.ResignAction resignAction) {
		return _classicConverter.toEvolved(resignAction);
	}

	/**
	 * The set and map conversions from here on declare NotConnected and
	 * FederateNotExecutionMember. That is why every caller converts them inside its try block.
	 */
	protected hla.rti1516e.FederateHandleSet toEvolved(FederateHandleSet federateHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(federateHandleSet);
	}

	protected hla.rti1516e.AttributeHandleSet toEvolved(AttributeHandleSet attributeHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(attributeHandleSet);
	}

	public AttributeHandleSet toClassic(hla.rti1516e.AttributeHandleSet attributeHandles) {
		return _classicConverter.toClassic(attributeHandles);
	}

	protected DimensionHandleSet toClassic(hla.rti1516e.DimensionHandleSet dimensionHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toClassic(dimensionHandleSet);
	}

	protected hla.rti1516e.DimensionHandleSet toEvolved(DimensionHandleSet dimensionHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(dimensionHandleSet);
	}

	protected hla.rti1516e.RegionHandleSet toEvolved(RegionHandleSet regionHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(regionHandleSet);
	}

	protected hla.rti1516e.AttributeHandleValueMap toEvolved(AttributeHandleValueMap attributeValues) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(attributeValues);
	}

	protected hla.rti1516e.ParameterHandleValueMap toEvolved(ParameterHandleValueMap parameterValues) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(parameterValues);
	}

	protected hla.rti1516e.AttributeSetRegionSetPairList toEvolved(AttributeSetRegionSetPairList attributeSetRegionSetPairList) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(attributeSetRegionSetPairList);
	}

	protected hla.rti1516e.FederateHandle toEvolved(FederateHandle federateHandle) {
		return _classicConverter.toEvolved(federateHandle);
	}

	/**
	 * Time conversions also declare the evolved RTIinternalError, which every timed caller already
	 * catches.
	 */
	protected hla.rti1516e.LogicalTime toEvolved(LogicalTime theTime) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
		return _classicConverter.toEvolved(theTime);
	}

	protected hla.rti1516e.LogicalTimeInterval toEvolved(LogicalTimeInterval interval) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
		return _classicConverter.toEvolved(interval);
	}


	/**
	 * Classic time results need no checked exceptions, unlike the interval and time-query
	 * conversions just below.
	 */
	public LogicalTime toClassic(hla.rti1516e.LogicalTime theTime) {
		return _classicConverter.toClassic(theTime);
	}

	protected LogicalTimeInterval toClassic(hla.rti1516e.LogicalTimeInterval theTime) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
		return _classicConverter.toClassic(theTime);
	}

	/**
	 * Used by queryGALT and queryLITS; its declared exceptions are caught there.
	 */
	protected TimeQueryReturn toClassic(hla.rti1516e.TimeQueryReturn timeQueryReturn) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
		return _classicConverter.toClassic(timeQueryReturn);
	}

	/**
	 * Instance wrapper used by getInteractionClassHandle; the reverse direction in
	 * getInteractionClassName uses the converter's static method.
	 */
	protected String convertInteractionNameToEvolved(String theName) {
		return _classicConverter.convertInteractionNameToEvolved(theName);
	}

	/**
	 * Returns the classic time factory that setTimeClasses stored during join. Before any join it
	 * returns whatever the converter holds at that point.
	 */
	public LogicalTimeFactory getTimeFactory() throws FederateNotExecutionMember {
		return _classicConverter.getTimeFactory();
	}

	/**
	 * Returns the classic interval factory installed alongside the time factory during join.
	 */
	public LogicalTimeIntervalFactory getIntervalFactory() throws FederateNotExecutionMember {
		return _classicConverter.getIntervalFactory();
	}
}
