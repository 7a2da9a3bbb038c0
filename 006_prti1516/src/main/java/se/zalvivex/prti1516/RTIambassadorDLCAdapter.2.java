package se.zalvivex.prti1516;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;
import hla.rti1516.jlc.NullFederateAmbassador;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516e.exceptions.NotConnected;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Handles conversion between classic and evolved
 */
@SuppressWarnings("deprecation")
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {

    /**
     * This is used only by initTimeClasses to map a classic or evolved time name to the classic
     * factory class names.
     */
    private final TimeMapper _timeMapper;

    /**
     * Its wrapped ambassador is replaced with a NullFederateAmbassador after a successful resign.
     */
    protected final FederateAmbassadorDLCAdapter _federateAmbassador;
    private final ClassicConverter _classicConverter;

    /**
     * initTimeClasses and every forwarding method dereference this field, so it must be set before
     * any of them runs.
     */
    protected RTIambassador _realRTIambassador; // Must be assigned before use!

    /**
     * Chooses the classic time and interval factories. With LRC.hla1516.overrideTime set, all
     * three settings are required and are used as given. Otherwise the choice comes from the
     * current DLC time type, or is derived from the evolved time factory when that type is null.
     * The evolved factory is recorded in both cases.
     */
    private void initTimeClasses() throws NotConnected, RTIinternalError, CouldNotCreateLogicalTimeFactory, ClassNotFoundException, InstantiationException, IllegalAccessException, hla.rti1516e.exceptions.FederateNotExecutionMember {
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

            // This is assigned before the classes are created. If setTimeClasses then throws, the
            // DLC time type keeps this new value while the old factories stay in place.
            _classicConverter._nativeTimeType = dlcTimeType;

            setTimeClasses(timeFactoryName, intervalFactoryName);
        } else {
            // Base the time implementation on the DLC settings
            String logicalTimeImplementationName = _classicConverter._nativeTimeType;
            TimeMapper.TimeInfo timeInfo;
            if (logicalTimeImplementationName != null) {
                // This returns null for an unrecognised classic name, which is reported below.
                timeInfo = _timeMapper.getTimeInfoForClassicName(logicalTimeImplementationName);
            }
            else {
                try {
                    // The evolved FederateNotExecutionMember here is turned into the classic
                    // RTIinternalError. The one from the second getTimeFactory call at the end of
                    // this method is not caught, and leaves through the throws clause.
                    logicalTimeImplementationName = _realRTIambassador.getTimeFactory().getName();
                }
                catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
                    throw new hla.rti1516.RTIinternalError("Shouldn't happen. Illegal state in join.");
                }
                // No DLC time type set: derive it from the evolved time factory
                timeInfo = _timeMapper.getTimeInfoForEvolvedName(logicalTimeImplementationName);
                // The classic name is written back only when the evolved name is known. Otherwise
                // the DLC time type stays null and the check below throws.
                if (timeInfo != null) {
                    _classicConverter._nativeTimeType = timeInfo._classicName;
                }
            }
            
            if (timeInfo == null) {
              // The name in the message is the classic one or the evolved one, depending on which
              // branch ran.
              throw new CouldNotCreateLogicalTimeFactory("Unknown time implementation "+logicalTimeImplementationName);
            }

            setTimeClasses(timeInfo._classicTimeFactoryClass, timeInfo._classicIntervalFactoryClass);
        }
        // This runs after the classic factories are set, in both branches. Any failure above
        // leaves this field unchanged.
        _classicConverter._evolvedTimeFactory = _realRTIambassador.getTimeFactory();
    }

    /**
     * Both instances are created before either field is assigned. A failure on the interval class
     * therefore leaves the previous time and interval factories together.
     */
    private void setTimeClasses(String timeFactoryName, String intervalFactoryName) throws RTIinternalError {
        LogicalTimeFactory logicalTimeFactory = (LogicalTimeFactory)createInstance(timeFactoryName);
        LogicalTimeIntervalFactory logicalTimeIntervalFactory = (LogicalTimeIntervalFactory)createInstance(intervalFactoryName);

        _classicConverter._timeFactory = logicalTimeFactory;
        _classicConverter._intervalFactory = logicalTimeIntervalFactory;
    }

    /**
     * The class must be loadable by Class.forName and have an accessible no-argument constructor.
     * Each reflective failure becomes a classic RTIinternalError that names the class.
     */
    @SuppressWarnings("rawtypes")
    private Object createInstance(String className) throws RTIinternalError {
        try {
            Class clsLogicalTimeFactory = Class.forName(className);
            return clsLogicalTimeFactory.newInstance();
        }
        catch (ClassNotFoundException e) {
            RTIinternalError error = new hla.rti1516.RTIinternalError("Cannot find time class " + className);
            // The reflective exception is kept as the cause so its stack trace survives the
            // conversion.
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
     * The pattern used by every call below is to forward to the evolved ambassador and hand each
     * evolved exception to ClassicExceptionConverter. NotConnected has no entry in the classic
     * throws clause, so it is also sent through the converter.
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
     * The classic time is converted with toEvolved before the call. The evolved time exceptions
     * are then mapped back to their classic counterparts.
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
     * The steps run in order. Resign first, then replace the federate ambassador with a
     * NullFederateAmbassador so that later callbacks do nothing. Last, clear the DLC time type. If
     * resign throws, neither reset happens and the federate keeps its ambassador and time type.
     */
    @Override
    public void resignFederationExecution(hla.rti1516.ResignAction resignAction)
    throws OwnershipAcquisitionPending,
            FederateOwnsAttributes,
            FederateNotExecutionMember,
            RTIinternalError
    {
        try {
            _realRTIambassador.resignFederationExecution(toEvolved(resignAction));
            _federateAmbassador.setFederateAmbassador(new NullFederateAmbassador());
            // With this cleared, the next non-override initTimeClasses derives the DLC time type
            // again from the evolved time factory.
            _classicConverter._nativeTimeType = null;
        } catch (InvalidResignAction e) {
            // InvalidResignAction and CallNotAllowedFromWithinCallback are not in the classic
            // throws clause. They are still passed to the converter like the rest.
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

    @Override
    public void registerFederationSynchronizationPoint(
            String synchronizationPointLabel,
            byte[] userSuppliedTag)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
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
            _realRTIambassador
                    .registerFederationSynchronizationPoint(
                            synchronizationPointLabel,
                            userSuppliedTag,
                            toEvolved(synchronizationSet));
        } catch (InvalidFederateHandle e) {
            // The classic signature has no invalid-handle exception, so a bad handle in the
            // synchronization set is reported as the classic FederateNotExecutionMember. The cast
            // holds only if the converter returns an instance of the requested class.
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

}
