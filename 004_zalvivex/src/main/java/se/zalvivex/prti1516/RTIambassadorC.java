/*
 * Bridges a caller that works only in ints, strings, longs and byte arrays to an hla.rti1516
 * RTIambassador held in the rti field. A constructor obtains that ambassador from
 * RTI.getRTIambassador. After that, almost every public method wraps its arguments, makes one rti
 * call and unwraps the result, so RTI exceptions reach the caller unchanged.
 * joinFederationExecution is the one call that stores further shared state: the time and interval
 * factories and the FederateAmbassadorC used to resolve conveyed regions. Private helpers parse
 * packed interaction buffers, code retraction handles as a four-byte id followed by an encoded
 * time, and map decoding failures onto the HLA exception each method declares.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAlreadyExecutionMember;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.IllegalName;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidFederateHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.InvalidMessageRetractionHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidOrderName;
import hla.rti1516.InvalidOrderType;
import hla.rti1516.InvalidParameterHandle;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.InvalidServiceGroup;
import hla.rti1516.InvalidTransportationName;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.NameNotFound;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import java.io.File;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Properties;

import se.zalvivex.prti1516.config.KitInfo;
import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.handles.ParameterHandleImpl;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516.handles.FederateHandleSetImpl;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.handles.HashAttributeHandleValueMap;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.DimensionHandleImpl;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;
import se.zalvivex.prti1516.util.Settings;

/**
 * Adapter that exposes RTIambassador through plain ints, strings and byte arrays. Handles travel
 * as int ids: they are wrapped in the se.zalvivex handle classes on the way in and unwrapped on the
 * way out. Times, intervals, retraction handles and some composite arguments travel as encoded
 * bytes. Time and retraction decoding depends on the factories captured by
 * joinFederationExecution, so those calls belong after a successful join.
 */
public class RTIambassadorC {
    /**
     * The ambassador every public method delegates to. It is assigned only in the two constructors
     * and never replaced, so an instance always talks to the RTI it was built with.
     */
    private RTIambassador rti;
    /**
     * Read by decodeLogicalTime, readLogicalTime and decodeRetraction to turn caller bytes into
     * LogicalTime objects. It stays null until a join succeeds, and until then the first two
     * helpers return null instead of decoding anything.
     */
    private LogicalTimeFactory timeFactory;
    /**
     * Decodes lookahead bytes for enableTimeRegulation and modifyLookahead through
     * decodeLogicalTimeInterval. It is set together with timeFactory by a successful join and is
     * null before it.
     */
    private LogicalTimeIntervalFactory intervalFactory;
    /**
     * Verbose switch taken from a JVM system property when the instance is created.
     * Boolean.getBoolean is true only when that property holds the text true, ignoring case. Field
     * initialisers run before constructor bodies, so the string-array constructor can already test
     * it; that constructor is the only code that reads it.
     */
    private boolean _cppApi = Boolean.getBoolean("se.zalvivex.prti1516.verboseCppApi");
    /**
     * Set by joinFederationExecution from the ambassador passed there. toRegionHandle asks it to
     * resolve conveyed regions, so any region call that receives such a handle needs an earlier
     * successful join.
     */
    private FederateAmbassadorC federateAmbassador;
    

    /**
     * Creates a RTIambassadorC instance. Performs the RTI.getRTIambassador internally.
     */
    public RTIambassadorC(String[] args)
            throws Throwable,
                   RTIinternalError,
                   UnknownHostException {
        // Every failure in this block is caught only to print a stack trace in verbose mode and is
        // then rethrown as the same object. Callers therefore see the original exception type, and
        // the separate catches differ only in the type they name.
        try {
            if (_cppApi) {
                System.out.println("Attempting to instantiate RTIambassador (" + KitInfo.getFullVersion() + ")");
            }
            // System properties act as defaults behind the parsed arguments. getProperty falls
            // back to them when no argument set the key, so a JVM property CRCHOST is used if the
            // args name no host. setProperty on p changes only p, never the System properties.
            Properties p = new Properties(System.getProperties());

            // Each argument of the form key=value becomes one property. When a key appears twice,
            // the later argument overwrites the earlier one.
            for (int j = 0; j < args.length; j++) {
                String arg = args[j];
                int i = arg.indexOf('=');

                // Arguments without '=' are skipped silently. indexOf finds the first '=', so
                // "a=b=c" yields key "A" and value "b=c".
                if (i != -1) {
                    String key = arg.substring(0, i).trim();
                    String value = arg.substring(i + 1).trim();
                    // Only the key is upper-cased, after both sides are trimmed. " crcport = 9000
                    // " is stored as CRCPORT with value 9000 and so matches the lookup below,
                    // while the value keeps its original case.
                    p.setProperty(key.toUpperCase(), value);

                    if (_cppApi) {
                        System.out.println("Parameter '" + key + "' = '" + value + "'");
                    }
                }
            }

            // With no arguments and no matching system properties, the instance uses localhost and
            // port 8989.
            String host = p.getProperty("CRCHOST", "localhost");
            String portString = p.getProperty("CRCPORT", "8989");
            int port = 0;

            // A non-numeric port such as "80a" throws NumberFormatException. It is rethrown from
            // inside the outer try, so the Throwable catch also sees it, prints its trace in
            // verbose mode and rethrows it once more.
            try {
                port = Integer.parseInt(portString);
            } catch (NumberFormatException nfe) {
                if (_cppApi) {
                    System.out.println("Invalid port string specified: " + portString);
                }

                throw nfe;
            }

            // If this call throws, the constructor never completes, so no instance exists without
            // an ambassador in rti.
            rti = RTI.getRTIambassador(host, port);
        } catch (UnknownHostException e) {
            if (_cppApi) {
                e.printStackTrace();
            }

            throw e;
        } catch (ConnectException c) {
            if (_cppApi) {
                c.printStackTrace();
            }

            throw c;
        } catch (RTIinternalError r) {
            if (_cppApi) {
                r.printStackTrace();
            }

            throw r;
        } catch (Throwable x) {
            if (_cppApi) {
                x.printStackTrace();
            }

            // Throwable comes last so that the narrower catches above handle their own types
            // first. Java rejects a narrower catch placed after a broader one as unreachable, so
            // this order has to stay.
            throw x;
        }
    }
    /**
     * Direct variant that uses the host and port exactly as given. It does no argument parsing,
     * applies no defaults, does no verbose logging and lets every exception from
     * RTI.getRTIambassador propagate unchanged.
     */
    public RTIambassadorC(String host, int port) throws UnknownHostException, ConnectException, RTIinternalError {
        rti = RTI.getRTIambassador(host, port);
    }
    

    /**
     * Turns the FOM module path into a file URL; File.toURI resolves a relative path against the
     * working directory. A MalformedURLException from toURL is reported as CouldNotOpenFDD
     * carrying its message, so the caller handles a single declared exception for an unusable
     * path.
     */
    public void createFederationExecution(String federationName, String fomModule)
            throws FederationExecutionAlreadyExists,
                CouldNotOpenFDD,
                ErrorReadingFDD,
                RTIinternalError {
        try {
            rti.createFederationExecution(federationName, new File(fomModule).toURI().toURL());
        } catch (MalformedURLException e) {
            throw new CouldNotOpenFDD(e.getMessage());
        }
    }

    /**
     * Pure pass-through. The federation name reaches the RTI unchanged, and the RTI decides when
     * destroying is allowed, as FederatesCurrentlyJoined in the throws list shows.
     */
    public void destroyFederationExecution(String federationName)
                                                                                                            throws FederatesCurrentlyJoined,
                                                                                                                   FederationExecutionDoesNotExist,
                                                                                                                   RTIinternalError {
        rti.destroyFederationExecution(federationName);
    }

    /**
     * Joins the federation and returns the federate handle as a plain int taken from
     * FederateHandleImpl.getFederateId. When mobileServices is null, the factories are built by
     * reflection from the LRC.time-factory-class and LRC.interval-factory-class settings. The
     * federateAmbassador argument must be a FederateAmbassadorC, because it is stored through a
     * cast for later region lookups.
     */
    public int joinFederationExecution(String federateType, String federationName, FederateAmbassador federateAmbassador, MobileFederateServices mobileServices)
                                                                                                            throws FederateAlreadyExecutionMember,
                                                                                                                   FederationExecutionDoesNotExist,
                                                                                                                   SaveInProgress,
                                                                                                                   RestoreInProgress,
                                                                                                                   RTIinternalError {
    	// A MobileFederateServices supplied by the caller is used as it is, and the Settings
    	// lookups and reflection below are skipped entirely.
    	if ( mobileServices == null ) {
    		try {
    			// Class.forName followed by newInstance needs an accessible no-argument
    			// constructor in each named class. The three reflective failures caught below each
    			// become an RTIinternalError naming the cause, which keeps the method's throws
    			// list to HLA exception types.
    			LogicalTimeFactory lf = (LogicalTimeFactory) Class.forName( Settings.getString( "LRC.time-factory-class", "" ) ).newInstance();
    			LogicalTimeIntervalFactory lif = (LogicalTimeIntervalFactory) Class.forName( Settings.getString( "LRC.interval-factory-class", "" ) ).newInstance();
    			mobileServices = new MobileFederateServices(lf, lif);
    		}
    		catch ( ClassNotFoundException  e)
    		{
    			throw new RTIinternalError( "Cannot find factory class " + e.getMessage() );
    		}
    		catch ( InstantiationException e)
    		{
    			throw new RTIinternalError( "Cannot instantiate factory class " + e.getMessage() );
    		}
    		catch ( IllegalAccessException e )
    		{
    			throw new RTIinternalError( "Cannot access factory class " + e.getMessage() );
    		}
    	}
    	
        // The factories and the ambassador are stored only after the join returns. If the RTI
        // throws, these fields keep whatever values they held before the call.
        FederateHandle federateHandle = rti.joinFederationExecution(federateType, federationName, federateAmbassador, mobileServices);
        // From here on, every time, interval and retraction decoding in this class uses these
        // factories, so times the caller sends must be encoded in the format these factories
        // decode.
        timeFactory = mobileServices._timeFactory;
        intervalFactory = mobileServices._intervalFactory;
        this.federateAmbassador = (FederateAmbassadorC)federateAmbassador;
        // The RTI's handle is cast to FederateHandleImpl and reduced to an int id. That id is what
        // the caller keeps and later passes to methods such as normalizeFederateHandle or as a
        // member of a federate set.
        return ((FederateHandleImpl)federateHandle).getFederateId();
    }

    /**
     * The int code becomes a ResignAction through ResignActionHelper.decode. The mapping from
     * codes to actions is defined in that helper, not here.
     */
    public void resignFederationExecution(int resignAction)
                                                                                                                throws OwnershipAcquisitionPending,
                                                                                                                       FederateOwnsAttributes,
                                                                                                                       FederateNotExecutionMember,
                                                                                                                       RTIinternalError {
        rti.resignFederationExecution(ResignActionHelper.decode(resignAction));
    }

    /**
     * Registers the point with the whole federation. The overload below restricts it to a chosen
     * set of federates.
     */
    public void registerFederationSynchronizationPoint(String label, byte[] tag)
                                                                                                                            throws FederateNotExecutionMember,
                                                                                                                                   SaveInProgress,
                                                                                                                                   RestoreInProgress,
                                                                                                                                   RTIinternalError {
        rti.registerFederationSynchronizationPoint(label, tag);
    }

    /**
     * set holds federate ids such as those returned by joinFederationExecution. They are wrapped
     * in a FederateHandleSetImpl before the RTI sees them.
     */
    public void registerFederationSynchronizationPoint(String label, byte[] tag, int[] set)
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        rti.registerFederationSynchronizationPoint(label, tag, new FederateHandleSetImpl(set));
    }

    /**
     * The label must match one the RTI has announced, as SynchronizationPointLabelNotAnnounced in
     * the throws list shows. It is forwarded unchanged.
     */
    public void synchronizationPointAchieved(String label)
                                                                                                                            throws SynchronizationPointLabelNotAnnounced,
                                                                                                                                   FederateNotExecutionMember,
                                                                                                                                   SaveInProgress,
                                                                                                                                   RestoreInProgress,
                                                                                                                                   RTIinternalError {
        rti.synchronizationPointAchieved(label);
    }

    /**
     * Untimed save request. The overload below attaches a logical time to the save.
     */
    public void requestFederationSave(String label)
                                                                                                            throws FederateNotExecutionMember,
                                                                                                                   SaveInProgress,
                                                                                                                   RestoreInProgress,
                                                                                                                   RTIinternalError {
        rti.requestFederationSave(label);
    }

    /**
     * theTime is decoded from offset 0 with the factory captured at join. A CouldNotDecode is
     * reported as InvalidLogicalTime, so the caller sees a declared HLA exception instead of a
     * decoding one.
     */
    public void requestFederationSave(String label, byte[] theTime)
                                                                                                            throws LogicalTimeAlreadyPassed,
                                                                                                                   InvalidLogicalTime,
                                                                                                                   FederateUnableToUseTime,
                                                                                                                   FederateNotExecutionMember,
                                                                                                                   SaveInProgress,
                                                                                                                   RestoreInProgress,
                                                                                                                   RTIinternalError {
        try {
        	rti.requestFederationSave( label, decodeLogicalTime( theTime ) );
        } catch ( CouldNotDecode e) {
            throw new InvalidLogicalTime("Unable to decode time value");
        }
    }

    /**
     * One of the save handshake calls, forwarded without conversion. The RTI enforces the order of
     * the handshake; for example, FederateHasNotBegunSave on the next two methods rejects
     * completion before this call.
     */
    public void federateSaveBegun()
                                                                                                throws SaveNotInitiated,
                                                                                                       FederateNotExecutionMember,
                                                                                                       RestoreInProgress,
                                                                                                       RTIinternalError {
        rti.federateSaveBegun();
    }

    /**
     * Reports a successful save to the RTI. It takes no arguments and converts nothing.
     */
    public void federateSaveComplete()
                                                                                                            throws FederateHasNotBegunSave,
                                                                                                                   FederateNotExecutionMember,
                                                                                                                   RestoreInProgress,
                                                                                                                   RTIinternalError {
        rti.federateSaveComplete();
    }

    /**
     * Reports a failed save. It is forwarded in the same way as the success report above.
     */
    public void federateSaveNotComplete()
                                                                                                                throws FederateHasNotBegunSave,
                                                                                                                       FederateNotExecutionMember,
                                                                                                                       RestoreInProgress,
                                                                                                                       RTIinternalError {
        rti.federateSaveNotComplete();
    }

    /**
     * Void pass-through, so no save status is returned by this method.
     */
    public void queryFederationSaveStatus()
                                                                                                                throws FederateNotExecutionMember,
                                                                                                                       RestoreInProgress,
                                                                                                                       RTIinternalError {
        rti.queryFederationSaveStatus();
    }

    /**
     * The label names the save to restore and is forwarded unchanged.
     */
    public void requestFederationRestore(String label)
                                                                                                                throws FederateNotExecutionMember,
                                                                                                                       SaveInProgress,
                                                                                                                       RestoreInProgress,
                                                                                                                       RTIinternalError {
        rti.requestFederationRestore(label);
    }

    /**
     * Restore completion report, forwarded as it is. RestoreNotRequested in the throws list shows
     * the RTI rejects it outside a restore.
     */
    public void federateRestoreComplete()
                                                                                                                        throws RestoreNotRequested,
                                                                                                                               FederateNotExecutionMember,
                                                                                                                               SaveInProgress,
                                                                                                                               RTIinternalError {
        rti.federateRestoreComplete();
    }

    /**
     * Failure counterpart of federateRestoreComplete, with the same preconditions.
     */
    public void federateRestoreNotComplete()
                                                                                                    throws RestoreNotRequested,
                                                                                                           FederateNotExecutionMember,
                                                                                                           SaveInProgress,
                                                                                                           RTIinternalError {
        rti.federateRestoreNotComplete();
    }

    /**
     * Void pass-through, so no restore status is returned by this method.
     */
    public void queryFederationRestoreStatus()
                                                                                                            throws FederateNotExecutionMember,
                                                                                                                   SaveInProgress,
                                                                                                                   RTIinternalError {
        rti.queryFederationRestoreStatus();
    }

    /**
     * attributeList holds attribute ids, which AttributeHandleSetImpl turns into a handle set; the
     * class id is wrapped in ObjectClassHandleImpl. Most list-taking methods in this class follow
     * this same int-array-to-set pattern.
     */
    public void publishObjectClassAttributes(int objectClassId, int[] attributeList)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        rti.publishObjectClassAttributes(new ObjectClassHandleImpl(objectClassId), new AttributeHandleSetImpl(attributeList));
    }

    /**
     * Unpublishes every attribute of the class at once, unlike unpublishObjectClassAttributes
     * below, which takes an explicit id list.
     */
    public void unpublishObjectClass(int objectClassId)
            throws ObjectClassNotDefined,
                   OwnershipAcquisitionPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        rti.unpublishObjectClass(new ObjectClassHandleImpl(objectClassId));
    }

    /**
     * Removes only the listed attributes from the class's publication.
     */
    public void unpublishObjectClassAttributes(int objectClassId, int[] attributeList)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   OwnershipAcquisitionPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        rti.unpublishObjectClassAttributes(new ObjectClassHandleImpl(objectClassId), new AttributeHandleSetImpl(attributeList));
    }

    /**
     * Takes just the class id, because interactions are published as a whole rather than per
     * parameter.
     */
    public void publishInteractionClass(int interactionClassId)
            throws InteractionClassNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        rti.publishInteractionClass(new InteractionClassHandleImpl(interactionClassId));
    }

    /**
     * Mirror of publishInteractionClass.
     */
    public void unpublishInteractionClass(int interactionClassId)
            throws InteractionClassNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        rti.unpublishInteractionClass(new InteractionClassHandleImpl(interactionClassId));
    }

    /**
     * active selects between two RTI services: true subscribes actively and false subscribes
     * passively. Both branches receive freshly wrapped copies of the same class id and attribute
     * list.
     */
    public void subscribeObjectClassAttributes(int objectClassId, int[] attributeList, boolean active)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        if (active)
            rti.subscribeObjectClassAttributes(new ObjectClassHandleImpl(objectClassId), new AttributeHandleSetImpl(attributeList));
        else
            rti.subscribeObjectClassAttributesPassively(new ObjectClassHandleImpl(objectClassId), new AttributeHandleSetImpl(attributeList));
    }

    /**
     * Drops every subscribed attribute of the class.
     */
    public void unsubscribeObjectClass(int objectClassId)
            throws ObjectClassNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        rti.unsubscribeObjectClass(new ObjectClassHandleImpl(objectClassId));
    }

    /**
     * Drops only the listed attributes from the class subscription.
     */
    public void unsubscribeObjectClassAttributes(int objectClassId, int[] attributeList)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        rti.unsubscribeObjectClassAttributes(new ObjectClassHandleImpl(objectClassId), new AttributeHandleSetImpl(attributeList));
    }

    /**
     * Same active or passive choice as subscribeObjectClassAttributes, applied to an interaction
     * class. FederateServiceInvocationsAreBeingReportedViaMOM is declared for this path only.
     */
    public void subscribeInteractionClass(int interactionClassId, boolean active)
            throws InteractionClassNotDefined,
                   FederateServiceInvocationsAreBeingReportedViaMOM,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError {
        if (active)
            rti.subscribeInteractionClass(new InteractionClassHandleImpl(interactionClassId));
        else
            rti.subscribeInteractionClassPassively(new InteractionClassHandleImpl(interactionClassId));
        }

        /**
         * Ends both kinds of subscription for the class, since no active flag is taken.
         */
        public void unsubscribeInteractionClass(int interactionClassId)
            throws InteractionClassNotDefined,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
        rti.unsubscribeInteractionClass(new InteractionClassHandleImpl(interactionClassId));
        }

        /**
         * onb is forwarded unchanged as the name to reserve. registerObjectInstance(int, String)
         * consumes such a name later, as its ObjectInstanceNameNotReserved exception shows.
         */
        public void reserveObjectInstanceName(String onb)
            throws IllegalName,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError
        {
        rti.reserveObjectInstanceName(onb);
        }

        /**
         * The returned handle is cast to ObjectInstanceHandleImpl and reduced to its int id. The
         * caller passes that id back to later object calls such as updateAttributeValues or
         * deleteObjectInstance.
         */
        public int registerObjectInstance(int objectClassId)
            throws ObjectClassNotDefined,
                            ObjectClassNotPublished,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
        return ((ObjectInstanceHandleImpl)rti.registerObjectInstance(new ObjectClassHandleImpl(objectClassId))).getId();
        }

        /**
         * Named variant. The id comes back exactly as in the unnamed overload, and the RTI may
         * reject a name that was never reserved or is already taken.
         */
        public int registerObjectInstance(int objectClassId, String onb)
            throws ObjectClassNotDefined,
                            ObjectClassNotPublished,
                            ObjectInstanceNameNotReserved,
                            ObjectInstanceNameInUse,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            return ((ObjectInstanceHandleImpl)rti.registerObjectInstance(new ObjectClassHandleImpl(objectClassId), onb)).getId();
        }

        /**
         * ahvm is an encoded attribute-handle-to-value map parsed by the byte-array constructor of
         * HashAttributeHandleValueMap, and tag goes through unchanged. The update is untimed, so
         * nothing is returned.
         */
        public void updateAttributeValues(int objectInstanceId, byte[] ahvm, byte[] tag)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.updateAttributeValues(new ObjectInstanceHandleImpl(objectInstanceId), new HashAttributeHandleValueMap(ahvm), tag);
        }

        /**
         * Timed update: theTime is decoded with the join-time factory, and the RTI's
         * MessageRetractionReturn is passed through encodeRetraction. The result is null when the
         * RTI reports no valid retraction handle; otherwise it is a four-byte id followed by the
         * encoded time, ready to hand to retract.
         */
        public byte[] updateAttributeValues(int objectInstanceId, byte[] ahvm, byte[] tag, byte[] theTime)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            InvalidLogicalTime,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
           	 	return encodeRetraction( rti.updateAttributeValues(new ObjectInstanceHandleImpl(objectInstanceId), new HashAttributeHandleValueMap(ahvm), tag, decodeLogicalTime(theTime) ));
            } catch ( CouldNotDecode e ) {
                throw new InvalidLogicalTime("Unable to decode logical time");
            }
        }

        /**
         * ph packs the whole interaction in this order: an int class id, then the parameter map
         * read by ParameterHandleValueMapImpl from the same wrapper, then the tag as an int length
         * and that many bytes, where -1 means no tag. Each step advances the shared wrapper, so
         * this order must match the order in which the caller packed the buffer.
         */
        public void sendInteraction(byte[] ph)
            throws InteractionClassNotPublished,
                            InteractionClassNotDefined,
                            InteractionParameterNotDefined,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
        	ByteWrapper wrapper = new ByteWrapper(ph);
        	// The class id has to be read first, because the parameter map reader starts at the
        	// position this read leaves behind.
        	InteractionClassHandleImpl interactionId = new InteractionClassHandleImpl(wrapper.getInt());
    			ParameterHandleValueMapImpl parameters = new ParameterHandleValueMapImpl(wrapper);
    			// Reads from wherever the parameter map stopped. If the map consumed a different
    			// number of bytes than the caller packed, the tag length would be taken from the
    			// wrong offset.
    			byte[] tag = readByteArray(wrapper);
            rti.sendInteraction(interactionId, parameters, tag);
        }

        /**
         * Uses the layout of sendInteraction with an encoded logical time appended after the tag.
         * A time that fails to decode becomes InvalidLogicalTime, and the RTI's retraction result
         * comes back through encodeRetraction as bytes or null.
         */
        public byte[] sendInteractionWithTime(byte[] ph)
            throws InteractionClassNotPublished,
                            InteractionClassNotDefined,
                            InteractionParameterNotDefined,
                            InvalidLogicalTime,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
	        	  	try {
	        	  	  	ByteWrapper wrapper = new ByteWrapper(ph);
	        	  	  	InteractionClassHandleImpl interactionId = new InteractionClassHandleImpl(wrapper.getInt());
	            		ParameterHandleValueMapImpl parameters = new ParameterHandleValueMapImpl(wrapper);
	            		byte[] tag = readByteArray(wrapper);
	            		// readLogicalTime decodes at the wrapper's current position and then
	            		// advances past the time. The time therefore has to be the last field,
	            		// placed directly after the tag bytes.
	            		LogicalTime t = readLogicalTime(wrapper);
		           	 	return encodeRetraction(rti.sendInteraction(interactionId, parameters, tag, t));
	            } catch ( CouldNotDecode e ) {
	                throw new InvalidLogicalTime("Unable to decode logical time");
	            }
        }

        /**
         * Untimed delete. The tag is forwarded unchanged, and nothing is returned.
         */
        public void deleteObjectInstance(int objectInstanceId, byte[] tag)
            throws DeletePrivilegeNotHeld,
                            ObjectInstanceNotKnown,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.deleteObjectInstance(new ObjectInstanceHandleImpl(objectInstanceId), tag);
        }

        /**
         * Timed delete. The result follows the timed updateAttributeValues: null, or id-plus-time
         * bytes from encodeRetraction, and a bad time is reported as InvalidLogicalTime.
         */
        public byte[] deleteObjectInstance(int objectInstanceId, byte[] tag, byte[] theTime)
            throws DeletePrivilegeNotHeld,
                            ObjectInstanceNotKnown,
                            InvalidLogicalTime,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
	           	 	return encodeRetraction( rti.deleteObjectInstance(new ObjectInstanceHandleImpl(objectInstanceId), tag, decodeLogicalTime(theTime)));
            } catch ( CouldNotDecode e ) {
	                throw new InvalidLogicalTime("Unable to decode logical time");
            }
        }

        /**
         * Removes the instance from this federate only, with no tag or time.
         * FederateOwnsAttributes in the throws list shows the RTI refuses while this federate
         * still owns attributes of it.
         */
        public void localDeleteObjectInstance(int objectInstanceId)
            throws ObjectInstanceNotKnown,
                            FederateOwnsAttributes,
                            OwnershipAcquisitionPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.localDeleteObjectInstance(new ObjectInstanceHandleImpl(objectInstanceId));
        }

        /**
         * transportationType is an int code that TransportationTypeHelper.decode turns into the
         * RTI's type. getTransportationType below produces codes in the same scheme through
         * encode, so a value it returns can be used here.
         */
        public void changeAttributeTransportationType(int objectInstanceId, int[] attributeList, int transportationType)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.changeAttributeTransportationType(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                  new AttributeHandleSetImpl(attributeList),
                                            TransportationTypeHelper.decode(transportationType));
        }

        /**
         * Interaction counterpart of changeAttributeTransportationType, using the same int code
         * scheme.
         */
        public void changeInteractionTransportationType(int interactionId, int transportationType)
            throws InteractionClassNotDefined,
                            InteractionClassNotPublished,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.changeInteractionTransportationType(new InteractionClassHandleImpl(interactionId),
                                                                                           TransportationTypeHelper.decode(transportationType));
        }

        /**
         * Instance-level request. This method and the next both call the RTI's
         * requestAttributeValueUpdate, and Java picks the overload from the wrapper's type:
         * ObjectInstanceHandleImpl here, ObjectClassHandleImpl in the next method.
         */
        public void requestObjectAttributeValueUpdate(int objectInstanceId, int[] attributeList, byte[] tag)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.requestAttributeValueUpdate(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                             new AttributeHandleSetImpl(attributeList), tag);
        }

        /**
         * Class-level request that asks for updates of every instance of the class. The int is
         * wrapped as a class handle, which selects the class overload.
         */
        public void requestClassAttributeValueUpdate(int objectClassId, int[] attributeList, byte[] tag)
            throws ObjectClassNotDefined,
                            AttributeNotDefined,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.requestAttributeValueUpdate(new ObjectClassHandleImpl(objectClassId),
                                                                             new AttributeHandleSetImpl(attributeList), tag);
        }

        /**
         * Releases the listed attributes at once without any negotiation. The instance id and
         * attribute ids are wrapped as in the other ownership calls.
         */
        public void unconditionalAttributeOwnershipDivestiture(int objectInstanceId, int[] attributeList)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.unconditionalAttributeOwnershipDivestiture(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                                    new AttributeHandleSetImpl(attributeList));
        }

        /**
         * Starts a negotiated divestiture. confirmDivestiture and
         * cancelNegotiatedAttributeOwnershipDivestiture below act later on the same instance and
         * attribute ids.
         */
        public void negotiatedAttributeOwnershipDivestiture(int objectInstanceId, int[] attributeList, byte[] tag)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            AttributeAlreadyBeingDivested,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.negotiatedAttributeOwnershipDivestiture(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                                 new AttributeHandleSetImpl(attributeList), tag);
        }

        /**
         * Completes a negotiated divestiture. NoAcquisitionPending and
         * AttributeDivestitureWasNotRequested in the throws list show the RTI rejects it without a
         * prior negotiation and a pending acquirer.
         */
        public void confirmDivestiture(int objectInstanceId, int[] attributeList, byte[] tag)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            AttributeDivestitureWasNotRequested,
                            NoAcquisitionPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.confirmDivestiture(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                             new AttributeHandleSetImpl(attributeList), tag);
        }

        /**
         * Asks for ownership of the listed attributes and sends the tag along with the request.
         */
        public void attributeOwnershipAcquisition(int objectInstanceId, int[] attributeList, byte[] tag)
            throws ObjectInstanceNotKnown,
                            ObjectClassNotPublished,
                            AttributeNotDefined,
                            AttributeNotPublished,
                            FederateOwnsAttributes,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.attributeOwnershipAcquisition(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                             new AttributeHandleSetImpl(attributeList), tag);
        }

        /**
         * Tagless variant that, as its name and AttributeAlreadyBeingAcquired suggest, is limited
         * to attributes that are currently free.
         */
        public void attributeOwnershipAcquisitionIfAvailable(int objectInstanceId, int[] attributeList)
            throws ObjectInstanceNotKnown,
                            ObjectClassNotPublished,
                            AttributeNotDefined,
                            AttributeNotPublished,
                            FederateOwnsAttributes,
                            AttributeAlreadyBeingAcquired,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.attributeOwnershipAcquisitionIfAvailable(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                                      new AttributeHandleSetImpl(attributeList));
        }

        /**
         * Returns the attributes the RTI actually released, converted back to ids by
         * AttributeHandleSetImpl.toIntArray. The cast requires the RTI to return that
         * implementation class.
         */
        public int[] attributeOwnershipDivestitureIfWanted(int objectInstanceId, int[] attributeList)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            return ((AttributeHandleSetImpl)rti.attributeOwnershipDivestitureIfWanted(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                                                                                                new AttributeHandleSetImpl(attributeList))).toIntArray();
        }

        /**
         * Withdraws a divestiture started by negotiatedAttributeOwnershipDivestiture for the
         * listed attributes.
         */
        public void cancelNegotiatedAttributeOwnershipDivestiture(int objectInstanceId, int[] attributeList)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            AttributeDivestitureWasNotRequested,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.cancelNegotiatedAttributeOwnershipDivestiture(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                                                new AttributeHandleSetImpl(attributeList));
        }

        /**
         * Withdraws a pending acquisition; AttributeAlreadyOwned shows it can no longer be
         * cancelled once ownership has passed.
         */
        public void cancelAttributeOwnershipAcquisition(int objectInstanceId, int[] attributeList)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeAlreadyOwned,
                            AttributeAcquisitionWasNotRequested,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.cancelAttributeOwnershipAcquisition(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                                 new AttributeHandleSetImpl(attributeList));
        }

        /**
         * Takes a single attribute id rather than a list, and returns nothing from this call.
         */
        public void queryAttributeOwnership(int objectInstanceId, int attributeHandle)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.queryAttributeOwnership(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                             new AttributeHandleImpl(attributeHandle));
        }

        /**
         * Synchronous ownership check: the RTI's boolean is returned directly.
         */
        public boolean isAttributeOwnedByFederate(int objectInstanceId, int attributeHandle)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            return rti.isAttributeOwnedByFederate(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                             new AttributeHandleImpl(attributeHandle));
        }

        /**
         * theLookahead is an encoded interval, decoded by intervalFactory rather than timeFactory.
         * A CouldNotDecode becomes InvalidLookahead instead of InvalidLogicalTime, matching the
         * lookahead exceptions this method declares.
         */
        public void enableTimeRegulation(byte[] theLookahead)
            throws TimeRegulationAlreadyEnabled,
                            InvalidLookahead,
                            InTimeAdvancingState,
                            RequestForTimeRegulationPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
	            rti.enableTimeRegulation( decodeLogicalTimeInterval( theLookahead ) );
            } catch ( CouldNotDecode e ) {
                throw new InvalidLookahead("Unable to decode logical time");
            }
        }

        /**
         * Takes no arguments and converts nothing.
         */
        public void disableTimeRegulation()
            throws TimeRegulationIsNotEnabled,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.disableTimeRegulation();
        }

        /**
         * Unlike enableTimeRegulation, this takes no lookahead, so no decoding happens here.
         */
        public void enableTimeConstrained()
            throws TimeConstrainedAlreadyEnabled,
                            InTimeAdvancingState,
                            RequestForTimeConstrainedPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.enableTimeConstrained();
        }

        /**
         * Pass-through counterpart of enableTimeConstrained.
         */
        public void disableTimeConstrained()
            throws TimeConstrainedIsNotEnabled,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.disableTimeConstrained();
        }

        /**
         * Decoded like every standalone time argument in this class: the whole array from offset 0
         * through the join-time factory, with CouldNotDecode reported as InvalidLogicalTime.
         */
        public void timeAdvanceRequest(byte[] theTime)
            throws InvalidLogicalTime,
                            LogicalTimeAlreadyPassed,
                            InTimeAdvancingState,
                            RequestForTimeRegulationPending,
                            RequestForTimeConstrainedPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
	            rti.timeAdvanceRequest(  decodeLogicalTime( theTime ) );
            } catch ( CouldNotDecode e ) {
                throw new InvalidLogicalTime("Unable to decode logical time");
            }
        }

        /**
         * Same decoding and error mapping as timeAdvanceRequest; only the RTI service called
         * differs.
         */
        public void timeAdvanceRequestAvailable(byte[] theTime)
            throws InvalidLogicalTime,
                            LogicalTimeAlreadyPassed,
                            InTimeAdvancingState,
                            RequestForTimeRegulationPending,
                            RequestForTimeConstrainedPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
	            rti.timeAdvanceRequestAvailable(decodeLogicalTime( theTime ) );
            } catch ( CouldNotDecode e ) {
                throw new InvalidLogicalTime("Unable to decode logical time");
            }
        }

        /**
         * Same decoding and error mapping as timeAdvanceRequest.
         */
        public void nextMessageRequest(byte[] theTime)
            throws InvalidLogicalTime,
                            LogicalTimeAlreadyPassed,
                            InTimeAdvancingState,
                            RequestForTimeRegulationPending,
                            RequestForTimeConstrainedPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
            	rti.nextMessageRequest(decodeLogicalTime( theTime ) );
            } catch ( CouldNotDecode e ) {
                throw new InvalidLogicalTime("Unable to decode logical time");
            }
        }

        /**
         * Same decoding and error mapping as timeAdvanceRequest.
         */
        public void nextMessageRequestAvailable(byte[] theTime)
            throws InvalidLogicalTime,
                            LogicalTimeAlreadyPassed,
                            InTimeAdvancingState,
                            RequestForTimeRegulationPending,
                            RequestForTimeConstrainedPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
	            rti.nextMessageRequestAvailable(decodeLogicalTime( theTime ) );
            } catch ( CouldNotDecode e ) {
                throw new InvalidLogicalTime("Unable to decode logical time");
            }
        }

        /**
         * Same decoding and error mapping as timeAdvanceRequest, applied to the time given for the
         * queue flush.
         */
        public void flushQueueRequest(byte[] theTime)
            throws InvalidLogicalTime,
                            LogicalTimeAlreadyPassed,
                            InTimeAdvancingState,
                            RequestForTimeRegulationPending,
                            RequestForTimeConstrainedPending,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
            	rti.flushQueueRequest(decodeLogicalTime(theTime));
            } catch ( CouldNotDecode e ) {
                throw new InvalidLogicalTime("Unable to decode logical time");
            }
        }

        /**
         * No arguments; the RTI reports a repeated enable through
         * AsynchronousDeliveryAlreadyEnabled.
         */
        public void enableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyEnabled,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.enableAsynchronousDelivery();
        }

        /**
         * Mirror of enableAsynchronousDelivery.
         */
        public void disableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyDisabled,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.disableAsynchronousDelivery();
        }

        /**
         * toByteArray returns null when the RTI's TimeQueryReturn marks its time as invalid, so
         * callers must handle a null array as well as an encoded time.
         */
        public byte[] queryGALT()
            throws FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            return toByteArray( rti.queryGALT() );
        }

        /**
         * The RTI returns a LogicalTime directly here, so unlike queryGALT there is no validity
         * flag to check. The time is encoded into an array sized exactly by encodedLength.
         */
        public byte[] queryLogicalTime()
            throws FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            LogicalTime lt = rti.queryLogicalTime();
            byte[] tmp = new byte[lt.encodedLength()];
        	lt.encode(tmp, 0);
        	return tmp;
        }

        /**
         * Follows the same null-or-bytes contract as queryGALT.
         */
        public byte[] queryLITS()
            throws FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            return toByteArray( rti.queryLITS() );
        }

        /**
         * Uses the same interval decoding and InvalidLookahead mapping as enableTimeRegulation.
         */
        public void modifyLookahead(byte[] theLookahead)
            throws TimeRegulationIsNotEnabled,
                            InvalidLookahead,
                            InTimeAdvancingState,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
	            rti.modifyLookahead(decodeLogicalTimeInterval( theLookahead ));
            } catch ( CouldNotDecode e ) {
                throw new InvalidLookahead("Unable to decode logical time");
            }
        }

        /**
         * Encodes the current lookahead interval into an array sized exactly by encodedLength,
         * mirroring queryLogicalTime.
         */
        public byte[] queryLookahead()
            throws TimeRegulationIsNotEnabled,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            LogicalTimeInterval lt = rti.queryLookahead();
            byte[] tmp = new byte[lt.encodedLength()];
        	lt.encode(tmp, 0);
        	return tmp;
        }

        /**
         * theHandle must have the layout that encodeRetraction produces: a big-endian int id in
         * bytes 0 to 3, followed by the encoded time from byte 4. Bytes returned by a timed
         * update, send or delete can therefore be passed back unchanged.
         */
        public void retract(byte[] theHandle)
            throws InvalidMessageRetractionHandle,
                            TimeRegulationIsNotEnabled,
                            MessageCanNoLongerBeRetracted,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.retract( decodeRetraction( theHandle ) );
        }

        /**
         * orderType is an int code that OrderTypeHelper.decode maps to the RTI's order type. Codes
         * from getOrderType below use the same scheme.
         */
        public void changeAttributeOrderType(int objectInstanceId, int[] attributeList, int orderType)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            AttributeNotOwned,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.changeAttributeOrderType(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                              new AttributeHandleSetImpl(attributeList),
                                               OrderTypeHelper.decode(orderType));
        }

        /**
         * Interaction counterpart of changeAttributeOrderType, using the same int order code.
         */
        public void changeInteractionOrderType(int interactionId, int orderType)
            throws InteractionClassNotDefined,
                            InteractionClassNotPublished,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.changeInteractionOrderType(new InteractionClassHandleImpl(interactionId), OrderTypeHelper.decode(orderType));
        }

        /**
         * dimensions holds dimension ids such as those from getDimensionHandle. The new region
         * comes back as an int through RegionHandleImpl.getId.
         */
        public int createRegion(int[] dimensions)
            throws InvalidDimensionHandle,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            return ((RegionHandleImpl)rti.createRegion(new DimensionHandleSetImpl(dimensions))).getId();
        }

        /**
         * The region ids are wrapped in a RegionHandleSetImpl and committed in a single RTI call.
         */
        public void commitRegionModifications(int[] regionIds)
            throws InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.commitRegionModifications(new RegionHandleSetImpl(regionIds));
        }

        /**
         * The id is wrapped directly in RegionHandleImpl; the RTI refuses while the region is
         * still used, as RegionInUseForUpdateOrSubscription shows.
         */
        public void deleteRegion(int regionId)
            throws InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            RegionInUseForUpdateOrSubscription,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.deleteRegion(new RegionHandleImpl(regionId));
        }

        /**
         * attributesAndRegions is a flat int array interpreted by
         * AttributeSetRegionSetPairListImpl. Its layout is defined by that class, and the caller's
         * packing must match it.
         */
        public int registerObjectInstanceWithRegions(int objectClassId, int[] attributesAndRegions)
            throws ObjectClassNotDefined,
                            ObjectClassNotPublished,
                            AttributeNotDefined,
                            AttributeNotPublished,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            InvalidRegionContext,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
        	return ((ObjectInstanceHandleImpl)rti.registerObjectInstanceWithRegions(new ObjectClassHandleImpl(objectClassId), new AttributeSetRegionSetPairListImpl(attributesAndRegions))).getId();
        }

        /**
         * Named variant; the name onb must satisfy the same reservation rules as in
         * registerObjectInstance(int, String).
         */
        public int registerObjectInstanceWithRegions(int objectClassId, int[] attributesAndRegions, String onb)
            throws ObjectClassNotDefined,
                            ObjectClassNotPublished,
                            AttributeNotDefined,
                            AttributeNotPublished,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            InvalidRegionContext,
                            ObjectInstanceNameNotReserved,
                            ObjectInstanceNameInUse,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            return ((ObjectInstanceHandleImpl)rti.registerObjectInstanceWithRegions(new ObjectClassHandleImpl(objectClassId), new AttributeSetRegionSetPairListImpl(attributesAndRegions), onb)).getId();
        }

        /**
         * Uses the same flat attribute-region array as registerObjectInstanceWithRegions, here
         * applied to an existing instance id.
         */
        public void associateRegionsForUpdates(int objectInstanceId, int[] attributesAndRegions)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            InvalidRegionContext,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.associateRegionsForUpdates(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                                        new AttributeSetRegionSetPairListImpl(attributesAndRegions));
        }

        /**
         * Reverses associateRegionsForUpdates with the same array layout.
         */
        public void unassociateRegionsForUpdates(int objectInstanceId, int[] attributesAndRegions)
            throws ObjectInstanceNotKnown,
                            AttributeNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.unassociateRegionsForUpdates(new ObjectInstanceHandleImpl(objectInstanceId),
                                                                                                          new AttributeSetRegionSetPairListImpl(attributesAndRegions));
        }

        /**
         * active chooses active or passive subscription, exactly as in
         * subscribeObjectClassAttributes, with the pairs wrapped in each branch.
         */
        public void subscribeObjectClassAttributesWithRegions(int objectClassId, int[] attributesAndRegions, boolean active)
            throws ObjectClassNotDefined,
                            AttributeNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            InvalidRegionContext,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
        	if (active)
            rti.subscribeObjectClassAttributesWithRegions(new ObjectClassHandleImpl(objectClassId), new AttributeSetRegionSetPairListImpl(attributesAndRegions));
        	else
            rti.subscribeObjectClassAttributesPassivelyWithRegions(new ObjectClassHandleImpl(objectClassId), new AttributeSetRegionSetPairListImpl(attributesAndRegions));
        }

        /**
         * Removes subscriptions given in the same flat attribute-region array format.
         */
        public void unsubscribeObjectClassAttributesWithRegions(int objectClassId, int[] attributesAndRegions)
            throws ObjectClassNotDefined,
                            AttributeNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.unsubscribeObjectClassAttributesWithRegions(new ObjectClassHandleImpl(objectClassId), new AttributeSetRegionSetPairListImpl(attributesAndRegions));
        }

        /**
         * Takes plain region ids rather than attribute-region pairs, because interaction
         * subscriptions are per class. active chooses the active or passive service.
         */
        public void subscribeInteractionClassWithRegions(int interactionId, int[] regionIds, boolean active)
            throws InteractionClassNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            InvalidRegionContext,
                            FederateServiceInvocationsAreBeingReportedViaMOM,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
        	if (active)
            rti.subscribeInteractionClassWithRegions(new InteractionClassHandleImpl(interactionId), new RegionHandleSetImpl(regionIds));
        	else
            rti.subscribeInteractionClassPassivelyWithRegions(new InteractionClassHandleImpl(interactionId), new RegionHandleSetImpl(regionIds));
        }

        /**
         * Mirror of subscribeInteractionClassWithRegions without the active flag.
         */
        public void unsubscribeInteractionClassWithRegions(int interactionId, int[] regionIds)
            throws InteractionClassNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.unsubscribeInteractionClassWithRegions(new InteractionClassHandleImpl(interactionId), new RegionHandleSetImpl(regionIds));
        }

        /**
         * The ph layout here differs from sendInteraction: the region set is read between the
         * parameter map and the tag. The fields are therefore class id, parameters, regions and
         * then tag.
         */
        public void sendInteractionWithRegions(byte[] ph)
            throws InteractionClassNotDefined,
                            InteractionClassNotPublished,
                            InteractionParameterNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            InvalidRegionContext,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
        	ByteWrapper wrapper = new ByteWrapper(ph);
        	InteractionClassHandleImpl interactionId = new InteractionClassHandleImpl(wrapper.getInt());
    		ParameterHandleValueMapImpl parameters = new ParameterHandleValueMapImpl(wrapper);
    		// RegionHandleSetImpl reads its part from the same wrapper, so it must sit exactly
    		// where the parameter map ended.
    		RegionHandleSetImpl regions = new RegionHandleSetImpl(wrapper);
    		byte[] tag = readByteArray(wrapper);
            rti.sendInteractionWithRegions(interactionId, parameters, regions, tag);
        }

        /**
         * Uses the layout of sendInteractionWithRegions with the encoded time appended after the
         * tag. It returns encodeRetraction's bytes or null, and maps a bad time to
         * InvalidLogicalTime.
         */
        public byte[] sendInteractionWithRegionsWithTime(byte[] ph)
            throws InteractionClassNotDefined,
                            InteractionClassNotPublished,
                            InteractionParameterNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            InvalidRegionContext,
                            InvalidLogicalTime,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            try {
        	  	ByteWrapper wrapper = new ByteWrapper(ph);
        	  	InteractionClassHandleImpl interactionId = new InteractionClassHandleImpl(wrapper.getInt());
        		ParameterHandleValueMapImpl parameters = new ParameterHandleValueMapImpl(wrapper);
        		RegionHandleSetImpl regions = new RegionHandleSetImpl(wrapper);
        		byte[] tag = readByteArray(wrapper);
            	LogicalTime t = readLogicalTime(wrapper);
	           	return encodeRetraction(rti.sendInteractionWithRegions(interactionId, parameters, regions, tag, t));
            } catch ( CouldNotDecode e ) {
                throw new InvalidLogicalTime("Unable to decode logical time");
            }
        }

        /**
         * Class-level update request restricted by attribute-region pairs; the tag is forwarded
         * unchanged.
         */
        public void requestAttributeValueUpdateWithRegions(int objectClassId, int[] attributesAndRegions, byte[] tag)
            throws ObjectClassNotDefined,
                            AttributeNotDefined,
                            InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            InvalidRegionContext,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.requestAttributeValueUpdateWithRegions(new ObjectClassHandleImpl(objectClassId),
                                            new AttributeSetRegionSetPairListImpl(attributesAndRegions),
                                                                                                    tag);
        }

        /**
         * Each name lookup returns a plain int, but each handle class exposes its id under its own
         * accessor: getObjectClassId here, getId or getParameterId elsewhere.
         */
        public int getObjectClassHandle(String className)
            throws NameNotFound,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return ((ObjectClassHandleImpl)rti.getObjectClassHandle(className)).getObjectClassId();
        }

        /**
         * Reverse of getObjectClassHandle: the int is wrapped and the RTI's name is returned.
         */
        public String getObjectClassName(int handle)
            throws InvalidObjectClassHandle,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getObjectClassName(new ObjectClassHandleImpl(handle));
        }

        /**
         * Attribute handles are looked up within a class, so the class id is wrapped and passed
         * along with the name.
         */
        public int getAttributeHandle(int whichClass, String attributeName)
            throws InvalidObjectClassHandle,
                            NameNotFound,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return ((AttributeHandleImpl)rti.getAttributeHandle(new ObjectClassHandleImpl(whichClass), attributeName)).getId();
        }

        /**
         * Reverse of getAttributeHandle; it needs both the class id and the attribute id.
         */
        public String getAttributeName(int whichClass, int attribute)
            throws InvalidObjectClassHandle,
                            InvalidAttributeHandle,
                            AttributeNotDefined,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getAttributeName(new ObjectClassHandleImpl(whichClass), new AttributeHandleImpl(attribute));
        }

        /**
         * Returns the interaction class id through InteractionClassHandleImpl.getId.
         */
        public int getInteractionClassHandle(String className)
            throws NameNotFound,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return ((InteractionClassHandleImpl)rti.getInteractionClassHandle(className)).getId();
        }

        /**
         * Reverse of getInteractionClassHandle.
         */
        public String getInteractionClassName(int interactionClass)
            throws InvalidInteractionClassHandle,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getInteractionClassName(new InteractionClassHandleImpl(interactionClass));
        }

        /**
         * Parameters are looked up within an interaction class; the id comes from
         * ParameterHandleImpl.getParameterId.
         */
        public int getParameterHandle(int whichClass, String parameterName)
            throws InvalidInteractionClassHandle,
                            NameNotFound,
                            FederateNotExecutionMember,
                            RTIinternalError {
        	return ((ParameterHandleImpl)rti.getParameterHandle(new InteractionClassHandleImpl(whichClass), parameterName)).getParameterId();
        }

        /**
         * Reverse of getParameterHandle; it needs both the class id and the parameter id.
         */
        public String getParameterName(int whichClass, int parameter)
            throws InvalidInteractionClassHandle,
                            InvalidParameterHandle,
                            InteractionParameterNotDefined,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getParameterName(new InteractionClassHandleImpl(whichClass),
                                                              new ParameterHandleImpl(parameter));
        }

        /**
         * oin is forwarded unchanged as the instance name to look up.
         */
        public int getObjectInstanceHandle(String oin)
            throws ObjectInstanceNotKnown,
                            FederateNotExecutionMember,
                            RTIinternalError {
        	return ((ObjectInstanceHandleImpl)rti.getObjectInstanceHandle(oin)).getId();
        }

        /**
         * Reverse of getObjectInstanceHandle.
         */
        public String getObjectInstanceName(int objectInstance)
            throws ObjectInstanceNotKnown,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getObjectInstanceName(new ObjectInstanceHandleImpl(objectInstance));
        }

        /**
         * Returns a dimension id usable in createRegion and the range-bound methods.
         */
        public int getDimensionHandle(String dimensionName)
            throws NameNotFound,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return ((DimensionHandleImpl)rti.getDimensionHandle(dimensionName)).getId();
        }

        public String getDimensionName(int dimension)
            throws InvalidDimensionHandle,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getDimensionName(new DimensionHandleImpl(dimension));
        }

        /**
         * Returns the RTI's long upper bound for the dimension unchanged.
         */
        public long getDimensionUpperBound(int dimension)
            throws InvalidDimensionHandle,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getDimensionUpperBound(new DimensionHandleImpl(dimension));
        }

        /**
         * The available dimensions come back as ids through DimensionHandleSetImpl.toIntArray.
         */
        public int[] getAvailableDimensionsForClassAttribute(int objectClass, int attribute)
            throws InvalidObjectClassHandle,
                            InvalidAttributeHandle,
                            AttributeNotDefined,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return ((DimensionHandleSetImpl)rti.getAvailableDimensionsForClassAttribute(new ObjectClassHandleImpl(objectClass),
                                                                                                                                                                           new AttributeHandleImpl(attribute))).toIntArray();
        }

        /**
         * Maps an instance id to the id of the class this federate knows it by.
         */
        public int getKnownObjectClassHandle(int objectInstance)
            throws ObjectInstanceNotKnown,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return ((ObjectClassHandleImpl)rti.getKnownObjectClassHandle(new ObjectInstanceHandleImpl(objectInstance))).getObjectClassId();
        }

        /**
         * Same set-to-int-array conversion as getAvailableDimensionsForClassAttribute.
         */
        public int[] getAvailableDimensionsForInteractionClass(int interactionClass)
            throws InvalidInteractionClassHandle,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return ((DimensionHandleSetImpl)rti.getAvailableDimensionsForInteractionClass(new InteractionClassHandleImpl(interactionClass))).toIntArray();
        }

        /**
         * The int comes from TransportationTypeHelper.encode, the counterpart of the decode used
         * by the transportation-type setters, so values round-trip between them.
         */
        public int getTransportationType(String transportationName)
            throws InvalidTransportationName,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return TransportationTypeHelper.encode(rti.getTransportationType(transportationName));
        }

        /**
         * Decodes the int with the same helper and returns the RTI's name for it.
         */
        public String getTransportationName(int transportationType)
            throws InvalidTransportationType,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getTransportationName(TransportationTypeHelper.decode(transportationType));
        }

        /**
         * The int comes from OrderTypeHelper.encode, matching the codes the order-type setters
         * decode.
         */
        public int getOrderType(String orderName)
            throws InvalidOrderName,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return OrderTypeHelper.encode(rti.getOrderType(orderName));
        }

        /**
         * Decodes the int with OrderTypeHelper and returns the RTI's name.
         */
        public String getOrderName(int orderType)
            throws InvalidOrderType,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.getOrderName(OrderTypeHelper.decode(orderType));
        }

        /**
         * Each of the eight advisory-switch methods from here on forwards one argument-free call.
         * Their IsOn and IsOff exceptions come from the RTI when a switch is already in the
         * requested state.
         */
        public void enableObjectClassRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember,
                            ObjectClassRelevanceAdvisorySwitchIsOn,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.enableObjectClassRelevanceAdvisorySwitch();
        }

        public void disableObjectClassRelevanceAdvisorySwitch()
            throws ObjectClassRelevanceAdvisorySwitchIsOff,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.disableObjectClassRelevanceAdvisorySwitch();
        }

        public void enableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOn,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.enableAttributeRelevanceAdvisorySwitch();
        }

        public void disableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOff,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.disableAttributeRelevanceAdvisorySwitch();
        }

        public void enableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOn,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.enableAttributeScopeAdvisorySwitch();
        }

        public void disableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOff,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.disableAttributeScopeAdvisorySwitch();
        }

        public void enableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOn,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.enableInteractionRelevanceAdvisorySwitch();
        }

        public void disableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOff,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.disableInteractionRelevanceAdvisorySwitch();
        }

        /**
         * Goes through toRegionHandle, so a conveyed-region id with 0x77ff in its upper half is
         * resolved by the federate ambassador instead of being wrapped.
         */
        public int[] getDimensionHandleSet(int regionHandle)
            throws InvalidRegion,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
    		RegionHandle handle = toRegionHandle( regionHandle );
        	// The cast expects the RTI to return a DimensionHandleSetImpl so it can be flattened
        	// to ids.
        	return ((DimensionHandleSetImpl)rti.getDimensionHandleSet(handle)).toIntArray();
        }

        /**
         * Returns a two-element array with the lower bound at index 0 and the upper bound at index
         * 1. Bounds 10 and 20 come back as {10, 20}.
         */
        public long[] getRangeBounds(int regionHandle, int dimension)
            throws InvalidRegion,
                            RegionDoesNotContainSpecifiedDimension,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError
        {
        RangeBounds rb = rti.getRangeBounds( toRegionHandle( regionHandle ),new DimensionHandleImpl(dimension));
        return new long[] {rb.lower, rb.upper};
        }

        /**
         * min and max are packed into RangeBounds in that order. The region id is resolved through
         * toRegionHandle, as in getRangeBounds.
         */
        public void setRangeBounds(int regionHandle, int dimension, long min, long max)
            throws InvalidRegion,
                            RegionNotCreatedByThisFederate,
                            RegionDoesNotContainSpecifiedDimension,
                            InvalidRangeBound,
                            FederateNotExecutionMember,
                            SaveInProgress,
                            RestoreInProgress,
                            RTIinternalError {
            rti.setRangeBounds(toRegionHandle( regionHandle ),new DimensionHandleImpl(dimension),new RangeBounds(min, max));
        }

        /**
         * Wraps an int federate id, such as the one from joinFederationExecution, and returns the
         * RTI's long normalised value.
         */
        public long normalizeFederateHandle(int federateHandle)
            throws InvalidFederateHandle,
                            FederateNotExecutionMember,
                            RTIinternalError {
            return rti.normalizeFederateHandle(new FederateHandleImpl(federateHandle));
        }

        /**
         * The int group goes through toServiceGroup first, so an out-of-range value fails with
         * InvalidServiceGroup before any RTI call.
         */
        public long normalizeServiceGroup(int group)
            throws FederateNotExecutionMember,
                            RTIinternalError,
                            InvalidServiceGroup {
            return rti.normalizeServiceGroup( toServiceGroup( group ) );
        }

        /**
         * Fixed mapping of 1 to 7 in the order listed; for example, 5 gives TIME_MANAGEMENT. A
         * value such as 0 or 8 matches no case and reaches the throw. Every case returns, so no
         * break statements are needed.
         */
        private ServiceGroup toServiceGroup( int group ) throws InvalidServiceGroup {
        	switch ( group ) {
        	case 1: return ServiceGroup.FEDERATION_MANAGEMENT;
        	case 2: return ServiceGroup.DECLARATION_MANAGEMENT;
        	case 3: return ServiceGroup.OBJECT_MANAGEMENT;
        	case 4: return ServiceGroup.OWNERSHIP_MANAGEMENT;
        	case 5: return ServiceGroup.TIME_MANAGEMENT;
        	case 6: return ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT;
        	case 7: return ServiceGroup.SUPPORT_SERVICES;
        	}

        	throw new InvalidServiceGroup( "Invalid service group: " + group );
        }

        /**
         * Pass-through; the returned boolean and the meaning of the time argument are the RTI's.
         */
        public boolean evokeCallback(double approximateMinimumTimeInSeconds)
            throws FederateNotExecutionMember,
                            RTIinternalError {
            return rti.evokeCallback(approximateMinimumTimeInSeconds);
        }

        /**
         * Both time bounds, in seconds, go to the RTI unchanged.
         */
        public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
            throws FederateNotExecutionMember,
                            RTIinternalError {
            return rti.evokeMultipleCallbacks( approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds );

    }
    /**
     * Argument-free pass-through, paired with disableCallbacks.
     */
    public void enableCallbacks()
    throws FederateNotExecutionMember,
                    SaveInProgress,
                    RestoreInProgress,
                    RTIinternalError {
    	rti.enableCallbacks();
    }
                                                           
    /**
     * Argument-free pass-through, paired with enableCallbacks.
     */
    public void disableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    	rti.disableCallbacks();
    }
    
    /**
     * Returns the version string reported by the RTI, unchanged.
     */
    public String getHLAversion() {
    	return rti.getHLAversion();
    }

	/**
	 * Packs a retraction handle for the caller: four bytes of id written big-endian by writeInt,
	 * then the handle's time encoded from offset 4. Id 258 with a time whose encodedLength is 8
	 * gives a 12-byte array starting 00 00 01 02. The method is static and does not need
	 * timeFactory, because the handle carries its own LogicalTime.
	 */
	private static byte[] encodeRetraction(MessageRetractionReturn mrr) {
		if (mrr.retractionHandleIsValid) {
			// The cast requires the RTI to return a MessageRetractionHandleImpl, whose id and time
			// accessors are used below.
			MessageRetractionHandleImpl h = (MessageRetractionHandleImpl) mrr.handle;
			// The size is four bytes for the id plus the exact encoded time length, so the array
			// carries no padding.
			byte[] tmp = new byte[4 + h.getTime().encodedLength()];
			
			writeInt( h.getMessageRetractionId(), tmp, 0);
			h.getTime().encode(tmp, 4);
			return tmp;
		} else {
			return null;
		}
	}

	/**
	 * Inverse of encodeRetraction: the id is read from bytes 0 to 3 and the time is decoded from
	 * offset 4 with the join-time factory. A CouldNotDecode becomes
	 * InvalidMessageRetractionHandle, which retract declares.
	 */
	private MessageRetractionHandleImpl decodeRetraction( byte[] p ) throws InvalidMessageRetractionHandle {
		try {
			int id = readInt( p, 0 );
			LogicalTime t = timeFactory.decode( p, 4 );
			return new MessageRetractionHandleImpl( id, t );
		} catch ( CouldNotDecode e ) {
			throw new InvalidMessageRetractionHandle("Invalid time in message retraction handle");
		}
    }

	/**
	 * Converts time query result to a byte array. If the result doesn't contain a time,
	 * then null is returned
	 */
	public static byte[] toByteArray(TimeQueryReturn tqr) {
		// When timeIsValid is false, callers receive null rather than an empty array.
		if (tqr.timeIsValid) {
      byte[] tmp = new byte[tqr.time.encodedLength()];
			tqr.time.encode(tmp, 0);
			return tmp;
		} else {
			return null;
		}
	}
	
    /**
     * Big-endian read of four bytes starting at offset, which needs at least offset + 4 bytes in
     * data. Masking with 0xff stops each byte's sign extension: bytes 00 00 01 02 give 258, and FF
     * FF FF FF give -1 because the top byte shifted by 24 sets the sign bit.
     */
    private static int readInt(byte[] data, int offset) {
        int ret = 0;
        int i = offset;
        ret += (data[i++] & 0xff) << 24;
        ret += (data[i++] & 0xff) << 16;
        ret += (data[i++] & 0xff) << 8;
        ret += (data[i++] & 0xff) << 0;
        return ret;
    }

	/**
	 * Mirror of readInt that writes the most significant byte first, so writeInt(258, d, 0) stores
	 * 00 00 01 02 and readInt(d, 0) returns 258 again. Negative values round-trip too: -1 is
	 * stored as FF FF FF FF.
	 */
	private static void writeInt(int value, byte[] data, int offset) {
		int i = offset;
		data[i++] = (byte)(value >>> 24 & 0xff);
		data[i++] = (byte)(value >>> 16 & 0xff);
		data[i++] = (byte)(value >>> 8 & 0xff);
		data[i++] = (byte)(value >>> 0 & 0xff);
    }
	
	/**
	 * Reads a length-prefixed array from the wrapper's current position: an int length, then
	 * exactly that many bytes, leaving the wrapper just past them. A length of -1 gives null, so a
	 * missing tag stays distinct from an empty one of length 0.
	 */
	private final byte[] readByteArray( ByteWrapper	wrapper )
	{
		int len = wrapper.getInt();
		if ( len == -1 ) {
			return null;
		} else {
			// The array is sized from the prefix, and get fills it completely; a prefix of 3
			// consumes the next three bytes.
			byte[] tmp = new byte[len];
			wrapper.get(tmp);
			return tmp;
		}
	}	

	/**
	 * Only getDimensionHandleSet, getRangeBounds and setRangeBounds call this. The test shifts the
	 * whole int right by 16: 0x77ff0003 gives 0x77ff and is resolved through federateAmbassador,
	 * which joinFederationExecution sets, while 5 gives 0 and is wrapped as a plain
	 * RegionHandleImpl.
	 */
	private RegionHandle toRegionHandle(int regionHandle) {
		// 0x77ff == 30719
		if ( (regionHandle>>16) == 0x77ff /* 30719 */ ) {
			// Handles with 0x77ff in the upper 16 bits denote conveyed regions,
			// which are resolved through the federate ambassador
    		return federateAmbassador.getConveyedRegion( regionHandle );
		} else {
			// This is just a regular local handle
			return new RegionHandleImpl(regionHandle);
		}
	}

	/**
	 * Decodes a time in place from the wrapper's backing array at its current position, then
	 * advances by the time's encodedLength so any later read starts after it. Without a factory it
	 * returns null and leaves the position unchanged.
	 */
	private LogicalTime readLogicalTime(ByteWrapper wrapper) throws CouldNotDecode {
		if (timeFactory != null) {
			LogicalTime t = timeFactory.decode(wrapper.array(), wrapper.getPos());
			wrapper.advance(t.encodedLength());
			return t;
		} else {
			return null;
		}
	}
	
	/**
	 * Decodes the whole array from offset 0 and is used for every standalone time argument. It
	 * returns null when no factory has been captured yet.
	 */
	private final LogicalTime decodeLogicalTime( byte[] theTime ) throws CouldNotDecode {
		if ( timeFactory != null ) {
			return timeFactory.decode(theTime, 0);
		} else {
			return null;
		}
	}

	/**
	 * Interval counterpart of decodeLogicalTime, using intervalFactory and following the same null
	 * rule.
	 */
	private LogicalTimeInterval decodeLogicalTimeInterval( byte[] theTime ) throws CouldNotDecode {
		if ( intervalFactory != null ) {
			return intervalFactory.decode(theTime, 0);
		} else {
			return null;
		}
	}
}
