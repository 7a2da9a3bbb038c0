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
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Presents the classic 1516 RTIambassador interface on top of an evolved 1516e RTIambassador,
 * converting handles and exceptions in both directions. The evolved ambassador is connected once,
 * in the constructor, and stays connected for the adapter's lifetime.
 */
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {
    private final TimeMapper _timeMapper;

    private final ObjectClassHandleFactory _objectClassHandleFactory;
    private final ObjectInstanceHandleFactory _objectInstanceHandleFactory;
    private final InteractionClassHandleFactory _interactionClassHandleFactory;
    private final AttributeHandleFactory _attributeHandleFactory;
    private final ParameterHandleFactory _parameterHandleFactory;
    private final DimensionHandleFactory _dimensionHandleFactory;
    private final FederateHandleFactory _federateHandleFactory;
    protected final FederateAmbassadorDLCAdapter _federateAmbassador;
    private final ClassicConverter _classicConverter;
    protected RTIambassador _realRTIambassador;


    /**
     * Connects right away, so a constructed adapter is always connected. Every connect failure is
     * reported as a classic RTIinternalError carrying only the message, because the classic
     * constructor can declare nothing else.
     */
    public RTIambassadorDLCAdapter(RTIambassador rtiAmbassador, TimeMapper timeMapper, String lsd) throws RTIinternalError {
        _realRTIambassador = rtiAmbassador;
        // The converter is built before the federate ambassador adapter, which needs it to
        // translate callbacks.
        _classicConverter = new ClassicConverter(rtiAmbassador, timeMapper);
        _federateAmbassador = new FederateAmbassadorDLCAdapter(_classicConverter);
        _timeMapper = timeMapper;

        try {
            // With HLA_IMMEDIATE the RTI delivers callbacks itself, without the federate calling
            // evokeCallback.
            _realRTIambassador.connect(_federateAmbassador, CallbackModel.HLA_IMMEDIATE, lsd);
        } catch (ConnectionFailed e) {
            throw new RTIinternalError(e.getMessage());
        } catch (InvalidLocalSettingsDesignator e) {
            throw new RTIinternalError(e.getMessage());
        } catch (UnsupportedCallbackModel e) {
            throw new RTIinternalError(e.getMessage());
        } catch (AlreadyConnected e) {
            throw new RTIinternalError(e.getMessage());
        } catch (CallNotAllowedFromWithinCallback e) {
            throw new RTIinternalError(e.getMessage());
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e.getMessage());
        }

        // Each factory decodes through the evolved RTI's factory and converts the result to the classic handle.
        _objectClassHandleFactory = new ObjectClassHandleFactory() {
            @Override
            public ObjectClassHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
                    // The evolved factory is fetched on every decode rather than cached. The
                    // classic signature allows only CouldNotDecode and FederateNotExecutionMember,
                    // so NotConnected and internal errors are reported as
                    // FederateNotExecutionMember.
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
        _objectInstanceHandleFactory = new ObjectInstanceHandleFactory() {
            @Override
            public ObjectInstanceHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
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
        _interactionClassHandleFactory = new InteractionClassHandleFactory() {
            @Override
            public InteractionClassHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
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
        _attributeHandleFactory = new AttributeHandleFactory() {
            @Override
            public AttributeHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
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
        _parameterHandleFactory = new ParameterHandleFactory() {
            @Override
            public ParameterHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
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
        _dimensionHandleFactory = new DimensionHandleFactory() {
            @Override
            public DimensionHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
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
        _federateHandleFactory = new FederateHandleFactory() {
            @Override
            public FederateHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember {
                try {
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

        // An empty name selects HLAfloat64Time. A null name throws NullPointerException here.
        if (logicalTimeImplementationName.equals(""))
            logicalTimeImplementationName = "HLAfloat64Time";

        TimeMapper.TimeInfo timeInfo = _timeMapper.getTimeInfoForClassicName(logicalTimeImplementationName);
        // Unknown time names are rejected before the RTI is contacted.
        if (timeInfo == null) {
            throw new CouldNotCreateLogicalTimeFactory("Unsupported time implementation: " + logicalTimeImplementationName);
        }

        try {
            // The single FDD becomes a one-element array. The time name is composed as
            // "evolved/classic"; for example, an evolved name "E" with "HLAfloat64Time" gives
            // "E/HLAfloat64Time".
            _realRTIambassador.createFederationExecution(federationExecutionName, new URL[]{fdd},  timeInfo._evolvedName + "/" + logicalTimeImplementationName);

        } catch (InconsistentFDD e) {
            // InconsistentFDD has no classic counterpart, so it is reported as ErrorReadingFDD.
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
            // Classic callers cannot receive NotConnected, so it surfaces as RTIinternalError.
            throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName)
            throws FederatesCurrentlyJoined,
            FederationExecutionDoesNotExist,
            RTIinternalError {
        try {
            _realRTIambassador.destroyFederationExecution(federationExecutionName);
        } catch (hla.rti1516e.exceptions.FederatesCurrentlyJoined e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            // As in create, NotConnected is reported as RTIinternalError.
            throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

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

        // joined means the RTI accepted the join; joinSuccess means post-join setup also finished.
        // The finally block uses both to decide how much to undo.
        boolean joined = false;
        boolean joinSuccess = false;
        try {
            // Installed before the join call, so it is already in place for any callback the RTI
            // delivers from then on. It is reset in finally if the join does not fully succeed.
            _federateAmbassador.setFederateAmbassador(federateReference);

            // The defaults make the RTI choose the name unless both settings are configured.
            String legacyFederateNameStrategy = Settings.getProperty("LRC.legacyFederateNameStrategy", "Auto");
            String legacyFederateName = Settings.getProperty("LRC.legacyFederateName", "<undefined>");

            final hla.rti1516e.FederateHandle ambassadorFederateHandle;
            // The named join is used only when the strategy is not "Auto" and the name is
            // non-empty and not the "<undefined>" placeholder.
            if (!legacyFederateNameStrategy.equals("Auto") && !legacyFederateName.isEmpty()
                    && !legacyFederateName.equals("<undefined>")) {
                // Join under the configured legacy federate name
                ambassadorFederateHandle = _realRTIambassador.joinFederationExecution(legacyFederateName, federateType, federationExecutionName);
            } else {
                // Let the RTI choose the federate name
                ambassadorFederateHandle = _realRTIambassador.joinFederationExecution(federateType, federationExecutionName);
            }

            FederateHandle federateHandle = toClassic(ambassadorFederateHandle);
            // Set only after the classic handle exists, so the resign in finally runs only for a
            // join the RTI accepted.
            joined = true;
            // If this throws, the federate is already joined. The finally block resigns it again.
            postJoinProcessing();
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
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
        } catch (ClassNotFoundException e) {
            // Reflection failures while setting up time classes after the join are reported as
            // CouldNotCreateLogicalTimeFactory.
            throw new CouldNotCreateLogicalTimeFactory("Cannot find factory class " + e.getMessage());
        } catch (InstantiationException e) {
            throw new CouldNotCreateLogicalTimeFactory("Cannot instantiate factory class " + e.getMessage());
        } catch (IllegalAccessException e) {
            throw new CouldNotCreateLogicalTimeFactory("Cannot access factory class " + e.getMessage());
        } catch (InvalidTransportationName e) {
            // These come only from post-join setup, not from the join itself, so they are reported
            // as internal errors.
            throw new RTIinternalError("Shouldn't happen. Illegal state in join: " + e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw new RTIinternalError("Shouldn't happen. Illegal state in join: " + e.getMessage());
        } catch (FederateNameAlreadyInUse e) {
            // Only the named join can raise this, and classic join has no matching exception.
            throw new RTIinternalError(e.getMessage());
        }
        finally {
            // Runs on every failure path, including checked exceptions converted above and
            // unchecked ones.
            if (!joinSuccess) {
                if (joined) {
                    try {
                        // Joined but post-join setup failed: leave the federation again
                        _realRTIambassador.resignFederationExecution(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
                    } catch (RTIexception ignore) {}
                }
                // Clears the installed ambassador so a later join attempt starts without the
                // rejected one.
                _federateAmbassador.resetFederateAmbassador();
            }
        }
    }

    /**
     * Called only from joinFederationExecution after the RTI accepted the join. Any exception
     * thrown here makes the caller resign.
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

        // Time classes are set up first, then the MOM converter, then transport handles.
        initTimeClasses();
        _classicConverter._classicMomConverter.init(_realRTIambassador);

        TransportationTypeHandleFactory transportationTypeHandleFactory = _realRTIambassador.getTransportationTypeHandleFactory();
        // The default reliable and best-effort handles are cached in the converter so later
        // conversions need not query the RTI.
        _classicConverter._hlaReliableTransportationType = transportationTypeHandleFactory.getHLAdefaultReliable();
        _classicConverter._hlaBestEffortTransportationType = transportationTypeHandleFactory.getHLAdefaultBestEffort();
    }

}
