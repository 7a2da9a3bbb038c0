/*
 * Lets callers written against the classic hla.rti1516 RTIambassador interface drive a 1516e RTI
 * ambassador. Each service converts its classic arguments with a toNative overload, calls the
 * matching method on rti, and converts any result with a toClassic overload. Each 1516e exception
 * it catches is rethrown through ClassicExceptionConverter. All of these conversions delegate to
 * one ClassicConverter, which the FederateAmbassadorDLCAdapter also uses for callbacks. The
 * constructor connects rti with that adapter. joinFederationExecution then points the adapter at
 * the caller's FederateAmbassador and runs post-join processing, and resignFederationExecution
 * swaps in a NullFederateAmbassador and clears the converter's native time type.
 */
package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleFactory;
import hla.rti1516.DimensionHandleFactory;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAlreadyExecutionMember;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleFactory;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.InteractionClassHandleFactory;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.ObjectClassHandleFactory;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.ParameterHandleFactory;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;
import hla.rti1516.jlc.NullFederateAmbassador;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.ResignAction;
import hla.rti1516e.exceptions.AlreadyConnected;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;
import java.net.URL;

import se.zalvivex.prti1516.util.Settings;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.IllegalName;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.TransportationType;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;
import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.InvalidMessageRetractionHandle;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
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
import hla.rti1516.ParameterHandle;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.DimensionHandle;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeHandleSetFactory;
import hla.rti1516.AttributeHandleValueMapFactory;
import hla.rti1516.AttributeSetRegionSetPairListFactory;
import hla.rti1516.DimensionHandleSetFactory;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateHandleSetFactory;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidServiceGroup;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.ParameterHandleValueMapFactory;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandleSetFactory;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.TransportationTypeHandle;
import se.zalvivex.prti1516.handles.HandleHelper;

/**
 * Every method may declare only classic hla.rti1516 exceptions. So each checked 1516e exception
 * from rti, or from a converter helper called inside the try, must be caught in the method and
 * converted. Unchecked exceptions from rti or from converter pass out exactly as thrown, because
 * no method here catches RuntimeException. Catch blocks that share a signature look alike, but
 * each one lists only the 1516e exceptions its own rti call and conversions declare.
 */
public class RTIambassador2000 implements RTIambassador {
  /**
   * The single adapter handed to rti.connect in the constructor; the object never changes. Only
   * its target ambassador changes: join sets it to the caller's ambassador, a failed join resets
   * it, and resign replaces it with a NullFederateAmbassador.
   */
  protected final FederateAmbassadorDLCAdapter callbacks;
  /**
   * Not final, and the decode lambdas read this.rti each time they run. They therefore use
   * whatever ambassador the field holds at decode time, not necessarily the one passed to the
   * constructor.
   */
  protected hla.rti1516e.RTIambassador rti;
  /**
   * Shared by every toNative/toClassic helper here and by the callback adapter. State it keeps,
   * such as _nativeTimeType and _classicMomConverter, is therefore the same on the outgoing call
   * path and on the incoming callback path.
   */
  private final ClassicConverter converter;
  /**
   * Read here only by createFederationExecution, to map a time implementation name to its
   * TimeInfo. The converter holds its own reference from construction.
   */
  private final TimeMapper timeMapper;
  /**
   * This field and the six after it are decode factories built once in the constructor. The
   * matching getters near the end of the class return these same instances, so every caller shares
   * them.
   */
  private final ObjectClassHandleFactory objectClassHandleFactory;
  private final ObjectInstanceHandleFactory objectInstanceHandleFactory;
  private final InteractionClassHandleFactory interactionClassHandleFactory;
  private final AttributeHandleFactory attributeHandleFactory;
  private final ParameterHandleFactory parameterHandleFactory;
  private final DimensionHandleFactory dimensionHandleFactory;
  private final FederateHandleFactory federateHandleFactory;

  /**
   * The order of steps matters. The converter must exist before the adapter that wraps it, and
   * connect runs before any factory lambda is built. If connect fails, the constructor throws, no
   * ambassador object is produced, and the factories are never created. localSettings reaches
   * connect unchanged.
   */
  public RTIambassador2000(hla.rti1516e.RTIambassador rti, TimeMapper timeMapper, String localSettings) throws hla.rti1516.RTIinternalError {
    this.rti = rti;
    converter = new ClassicConverter(rti, timeMapper);
    // The adapter is built from the same converter, so arguments arriving in callbacks are
    // converted with the same state as the arguments of outgoing calls.
    FederateAmbassadorDLCAdapter callbacks = new FederateAmbassadorDLCAdapter(converter);
    this.callbacks = callbacks;
    this.timeMapper = timeMapper;
    try {
      // HLA_IMMEDIATE selects the 1516e callback model in which the RTI delivers callbacks on its
      // own initiative, without waiting for evokeCallback. evokeCallback and
      // evokeMultipleCallbacks are still forwarded to rti further down.
      rti.connect(callbacks, CallbackModel.HLA_IMMEDIATE, localSettings);
    } catch (ConnectionFailed | hla.rti1516e.exceptions.RTIinternalError | CallNotAllowedFromWithinCallback | AlreadyConnected | UnsupportedCallbackModel | InvalidLocalSettingsDesignator e) {
      // Every connect failure, whatever its 1516e type, becomes a classic RTIinternalError built
      // from the message text alone. The original exception is not attached as its cause.
      throw new RTIinternalError(((RTIexception) e).getMessage());
    }

    // On each call, asks rti for its current 1516e object class handle factory and decodes buffer
    // from offset with it. The result then passes through toClassic. CouldNotDecode and
    // FederateNotExecutionMember convert to their classic namesakes.
    objectClassHandleFactory = (buffer, offset) -> {
			try {
				return toClassic(this.rti.getObjectClassHandleFactory().decode(buffer, offset));
			} catch (CouldNotDecode e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (FederateNotExecutionMember e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
				 // The two-argument toClassic names the target classic type. A lost connection or
				 // an internal RTI error during decoding is therefore reported as classic
				 // FederateNotExecutionMember.
				 throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
			}
		};
    // Same decode pattern over rti's object instance handle factory. The decoded handle is wrapped
    // by toClassic(ObjectInstanceHandle), and the exception mapping matches the object class
    // factory.
    objectInstanceHandleFactory = (buffer, offset) -> {
			try {
				return toClassic(this.rti.getObjectInstanceHandleFactory().decode(buffer, offset));
			} catch (CouldNotDecode e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (FederateNotExecutionMember e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
				 throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
			}
		};
    // Decodes interaction class handles through rti's factory at call time. A NotConnected or
    // internal error again surfaces as classic FederateNotExecutionMember, not as
    // RTIinternalError.
    interactionClassHandleFactory = (buffer, offset) -> {
			try {
				return toClassic(this.rti.getInteractionClassHandleFactory().decode(buffer, offset));
			} catch (CouldNotDecode e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (FederateNotExecutionMember e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
				 throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
			}
		};
    // Attribute handle decoding. buffer and offset reach the 1516e factory unchanged, and this
    // layer does no bounds checking of its own.
    attributeHandleFactory = (buffer, offset) -> {
			try {
				return toClassic(this.rti.getAttributeHandleFactory().decode(buffer, offset));
			} catch (CouldNotDecode e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (FederateNotExecutionMember e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
				 throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
			}
		};
    // Parameter handle decoding through rti's parameter handle factory. Its result is converted by
    // the protected toClassic(ParameterHandle) overload.
    parameterHandleFactory = (buffer, offset) -> {
			try {
				return toClassic(this.rti.getParameterHandleFactory().decode(buffer, offset));
			} catch (CouldNotDecode e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (FederateNotExecutionMember e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
				 throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
			}
		};
    // Dimension handle decoding. It follows the same three-way exception mapping as the other
    // decode factories.
    dimensionHandleFactory = (buffer, offset) -> {
			try {
				return toClassic(this.rti.getDimensionHandleFactory().decode(buffer, offset));
			} catch (CouldNotDecode e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (FederateNotExecutionMember e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
				 throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
			}
		};
    // Federate handle decoding. The result goes through toClassic(FederateHandle), the same
    // overload join uses for the handle it returns.
    federateHandleFactory = (buffer, offset) -> {
			try {
				return toClassic(this.rti.getFederateHandleFactory().decode(buffer, offset));
			} catch (CouldNotDecode e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (FederateNotExecutionMember e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
				 throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
			}
		};

  }

  /**
   * Resolves which time implementation to use, then creates the execution from a single FDD URL.
   * The time argument given to rti is timeInfo._evolvedName, a slash, and the resolved classic
   * name. For example, a name "HLAfloat64Time" whose TimeInfo has evolved name E is sent as
   * "E/HLAfloat64Time".
   */
  public void createFederationExecution(String federationExecutionName, URL url, String logicalTimeImplementationName)
      throws hla.rti1516.FederationExecutionAlreadyExists, hla.rti1516.CouldNotOpenFDD, hla.rti1516.ErrorReadingFDD, hla.rti1516.RTIinternalError {
    try {
      // An empty name falls back to the LRC.logicalTimeForOlderApi setting, which defaults to
      // HLAfloat64Time. A null name is not accepted: the equals call throws NullPointerException,
      // and no catch below converts it.
      if (logicalTimeImplementationName.equals(""))
        logicalTimeImplementationName = 
            Settings.getProperty("LRC.logicalTimeForOlderApi", "HLAfloat64Time");
      // The resolved name is looked up in timeMapper. An unknown name yields null, and the method
      // throws RTIinternalError here, before rti is ever called.
      TimeMapper.TimeInfo timeInfo = timeMapper.getTimeInfoForEvolvedName(logicalTimeImplementationName);
      if (timeInfo == null)
        throw new RTIinternalError("Unsupported time implementation: " + logicalTimeImplementationName);
      // The 1516e call takes an array of FDD modules, so the single classic URL is wrapped in a
      // one-element array. A null url is placed in that array as it is.
      rti.createFederationExecution(
          federationExecutionName, 
          new URL[] { url }, 
          timeInfo._evolvedName + "/" + logicalTimeImplementationName);
    } catch (InconsistentFDD e) {
      // The classic signature has no InconsistentFDD, so an FDD that fails the consistency check
      // is reported as ErrorReadingFDD.
      throw ClassicExceptionConverter.toClassic(e, ErrorReadingFDD.class);
    } catch (hla.rti1516e.exceptions.ErrorReadingFDD e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.CouldNotOpenFDD e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory e) {
      // The classic signature has no time-factory exception, so a factory failure becomes
      // RTIinternalError carrying only the message.
      throw new RTIinternalError(e.getMessage());
    } catch (hla.rti1516e.exceptions.FederationExecutionAlreadyExists e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (NotConnected e) {
      // A lost connection has no classic counterpart here and is reported as RTIinternalError.
      throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  public void createFederationExecution(String federationExecutionName, URL url)
      throws hla.rti1516.FederationExecutionAlreadyExists, hla.rti1516.CouldNotOpenFDD, hla.rti1516.ErrorReadingFDD,
             hla.rti1516.RTIinternalError {
    // The execution name may carry the time implementation after "::". For example,
    // "Fed::HLAinteger64Time" splits into execution "Fed" and time "HLAinteger64Time". "Fed" gives
    // one part, so the time stays empty and the settings default applies. "A::B::C" gives three
    // parts and is used whole as the execution name. "::T" gives an empty execution name with time
    // "T". String.split drops trailing empty parts, so "Fed::" gives one part and the execution
    // keeps the name "Fed::".
    String[] names = federationExecutionName.split("::");
    String logicalTimeImplementationName = "";
    if (names.length == 2) {
      federationExecutionName = names[0];
      logicalTimeImplementationName = names[1];
    }
    // Always delegates to the three-argument form, which performs the empty-name fallback and all
    // of the exception mapping.
    createFederationExecution(federationExecutionName, url, logicalTimeImplementationName);
  }

  /**
   * The name is forwarded unchanged. FederatesCurrentlyJoined and FederationExecutionDoesNotExist
   * map to classic exceptions of the same name, and a lost connection becomes RTIinternalError.
   */
  public void destroyFederationExecution(String federationExecutionName) throws hla.rti1516.FederatesCurrentlyJoined, hla.rti1516.FederationExecutionDoesNotExist, hla.rti1516.RTIinternalError {
    try {
      rti.destroyFederationExecution(federationExecutionName);
    } catch (hla.rti1516e.exceptions.FederatesCurrentlyJoined e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Delegates to the three-argument join. Its CouldNotCreateLogicalTimeFactory, which this classic
   * signature cannot declare, is turned into RTIinternalError with the original kept as cause
   * through initCause. By the time this catch runs, the delegate's finally block has already
   * resigned and reset the adapter if that was needed.
   */
  public
  hla.rti1516.FederateHandle joinFederationExecution(String federateType, String federationExecutionName,
      FederateAmbassador federateAmbassador, MobileFederateServices mobileFederateServices)
      throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress,
        hla.rti1516.RTIinternalError {
        try {
          return joinFederationExecution(federateType, federationExecutionName, federateAmbassador);
        } catch (CouldNotCreateLogicalTimeFactory e) {
          RTIinternalError r = new RTIinternalError("Cannot create logical time factory");
          r.initCause(e);
          throw r;
        }
      }

  /**
   * Joins in four stages: install the ambassador, join natively, run post-join processing, then
   * mark success. Each stage that completes leaves something the finally block may need to undo,
   * and the two flags below record how far the join got.
   */
  public hla.rti1516.FederateHandle joinFederationExecution(String federateType, String federationExecutionName,
                                              FederateAmbassador federateAmbassador)
      throws  FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress,
        CouldNotCreateLogicalTimeFactory, hla.rti1516.RTIinternalError {
      // joined means rti accepted the join, and callbacksSet means postJoin also finished. If the
      // failure came before the native join, finally only resets the adapter. If it came after,
      // finally also resigns.
      boolean joined = false;
      boolean callbacksSet = false;
      try {
        // Runs before the native join; every failure path then reaches callbacks.resetFederateAmbassador() in the
        // finally block.
        callbacks.setFederateAmbassador(federateAmbassador);
        FederateHandle handle;
        // With the default settings, strategy "Auto" and name "<undefined>", the RTI chooses the
        // federate name. A named join happens only when the strategy is anything other than "Auto"
        // and the name is neither empty nor "<undefined>". For example, strategy "Named" with name
        // "Radar" joins as "Radar".
        String nameStrategy = Settings.getProperty("LRC.legacyFederateNameStrategy", "Auto");
        String federateName = Settings.getProperty("LRC.legacyFederateName", "<undefined>");
        if (nameStrategy.equals("Auto") || federateName.isEmpty() || federateName.equals("<undefined>")) {
          handle = toClassic(rti.joinFederationExecution(federateType, federationExecutionName));
        } else {
          handle = 
              toClassic(rti.joinFederationExecution(federateName, federateType, federationExecutionName));
        }
        // Set only after rti has returned a handle. From this point on, a failure leaves a live
        // membership that the finally block must resign.
        joined = true;
        // postJoin can fail with the reflective exceptions and the 1516e errors caught below.
        // Because callbacksSet is still false at that point, the finally block resigns and resets
        // the adapter.
        postJoin();
        // Set last, so the finally block treats the join as complete only when every earlier step
        // succeeded. The return then leaves the caller's ambassador installed.
        callbacksSet = true;
        return handle;
      } catch (hla.rti1516e.exceptions.SaveInProgress e) {
        // SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember,
        // FederationExecutionDoesNotExist and RTIinternalError all have classic namesakes in the
        // signature and convert directly.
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
        // Join may not be called from inside a callback. That case goes through the converter's
        // default mapping for CallNotAllowedFromWithinCallback.
        throw ClassicExceptionConverter.toClassic(e);
      } catch (hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory e) {
        throw ClassicExceptionConverter.toClassic(e);
      } catch (NotConnected e) {
        // A lost connection is reported as RTIinternalError, as in create and destroy.
        throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
      } catch (
        ClassNotFoundException e) {
        // ClassNotFoundException, InstantiationException and IllegalAccessException can only come
        // from postJoin within this try. Each becomes CouldNotCreateLogicalTimeFactory whose
        // message names the class problem, and the original exception is not attached.
        throw new CouldNotCreateLogicalTimeFactory("Cannot find factory class " + e.getMessage());
      } catch (
        InstantiationException e) {
        throw new CouldNotCreateLogicalTimeFactory("Cannot instantiate factory class " + e.getMessage());
      } catch (
        IllegalAccessException e) {
        throw new CouldNotCreateLogicalTimeFactory("Cannot access factory class " + e.getMessage());
      } catch (InvalidTransportationName | FederateNotExecutionMember e) {
        // Both exceptions are declared only by postJoin. The classic join signature has neither,
        // so they become an RTIinternalError carrying the original message.
        throw new hla.rti1516.RTIinternalError("Shouldn't happen. Illegal state in join: " + ((RTIexception) e).getMessage());
      } catch (FederateNameAlreadyInUse e) {
        // Only the named join can fail this way, when the configured name is already taken. The
        // message survives inside RTIinternalError.
        throw new hla.rti1516.RTIinternalError(e.getMessage());
      } finally {
        // Runs after success and after every exception, checked or unchecked, including those
        // thrown by the catch blocks above. On success callbacksSet is true, so nothing here runs.
        if (!callbacksSet) {
          if (joined) {
            try {
              // CANCEL_THEN_DELETE_THEN_DIVEST cancels pending acquisitions, deletes objects this
              // federate may delete and divests remaining attributes. A half-finished join
              // therefore leaves nothing owned behind.
              rti.resignFederationExecution(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
            } catch (RTIexception e) {
              // Nothing we can do anyway. Joining is already considered
              // unsuccessful
            }
          }
          // Called even when the resign above failed, since that exception is swallowed. The
          // adapter is therefore always reset after an unsuccessful join.
          callbacks.resetFederateAmbassador();
        }
      }
    }

  /**
   * Kept separate so the two flags in join bracket it exactly. Everything
   * converter.postJoinProcessing does happens after joined is set and before callbacksSet is set,
   * so any failure here leads to a resign.
   */
  private void postJoin() throws NotConnected, hla.rti1516.RTIinternalError, CouldNotCreateLogicalTimeFactory,
      ClassNotFoundException, InstantiationException, IllegalAccessException, hla.rti1516e.exceptions.RTIinternalError,
      InvalidTransportationName, FederateNotExecutionMember {
    converter.postJoinProcessing();
  }

  /**
   * Order matters here. The native resign runs first, so if it throws, the caller's ambassador
   * stays installed and the native time type is left as it was.
   */
  public void resignFederationExecution(hla.rti1516.ResignAction resignActions)
			throws OwnershipAcquisitionPending, FederateOwnsAttributes,
			hla.rti1516.FederateNotExecutionMember,
			hla.rti1516.RTIinternalError {
		try {
			// The classic resign action is mapped by toNative(ResignAction) through converter
			// before rti sees it.
			rti.resignFederationExecution(toNative(resignActions));
			// From here on, callbacks are delivered to a NullFederateAmbassador instead of the
			// caller's ambassador.
			callbacks.setFederateAmbassador(new NullFederateAmbassador());
			// Once this is cleared, getTimeImplementationName returns null after a successful
			// resign.
			converter._nativeTimeType = null;
		}
		catch (InvalidResignAction e) {
			// Every 1516e failure of resign, including NotConnected and
			// CallNotAllowedFromWithinCallback, goes through the converter's single-argument
			// mapping.
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.FederateOwnsAttributes e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (CallNotAllowedFromWithinCallback e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	/**
	 * The label and tag are passed as given; this layer neither checks nor copies them.
	 * Registration without a federate set is aimed at the whole federation.
	 */
	public void registerFederationSynchronizationPoint(String label, byte[] tag)
			throws hla.rti1516.FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress,
			hla.rti1516.RTIinternalError {
		try {
			rti.registerFederationSynchronizationPoint(label, tag);
		}
		catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (FederateNotExecutionMember e) {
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
	 * The classic federate set is converted inside the try. NotConnected or
	 * FederateNotExecutionMember thrown by that conversion is therefore mapped by the same
	 * handlers as rti's own exceptions.
	 */
	public void registerFederationSynchronizationPoint(
			String label, byte[] tag, FederateHandleSet federateHandleSet)
			throws hla.rti1516.FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress,
			hla.rti1516.RTIinternalError {
		try {
			rti.registerFederationSynchronizationPoint(label, tag, toNative(federateHandleSet));
		}
		catch (InvalidFederateHandle e) {
			// The classic signature has no InvalidFederateHandle, so a bad handle in the set is
			// reported as FederateNotExecutionMember.
			throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
		}
		catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (FederateNotExecutionMember e) {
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
	 * rti raises SynchronizationPointLabelNotAnnounced when the label was never announced to this
	 * federate. This layer does not track announced labels itself.
	 */
	public void synchronizationPointAchieved(String label)
			throws SynchronizationPointLabelNotAnnounced,
			hla.rti1516.FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, hla.rti1516.RTIinternalError {
		try {
			rti.synchronizationPointAchieved(label);
		}
		catch (hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (FederateNotExecutionMember e) {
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
	 * Untimed save request; the label passes unchanged. Save progress is then reported through
	 * callbacks to the adapter.
	 */
	public void requestFederationSave(String label)
			throws hla.rti1516.FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress,
			hla.rti1516.RTIinternalError {
		try {
			rti.requestFederationSave(label);
		}
		catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (FederateNotExecutionMember e) {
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
	 * The time is converted inside the try. NotConnected, FederateNotExecutionMember or the 1516e
	 * RTIinternalError thrown by that conversion is therefore mapped like rti's own exceptions.
	 * LogicalTimeAlreadyPassed, InvalidLogicalTime and FederateUnableToUseTime are the outcomes
	 * specific to the time argument.
	 */
	public void requestFederationSave(String label, LogicalTime theTime)
			throws LogicalTimeAlreadyPassed, InvalidLogicalTime,
			FederateUnableToUseTime, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, hla.rti1516.RTIinternalError {
		try {
			rti.requestFederationSave(label, toNative(theTime));
		}
		catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.FederateUnableToUseTime e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
		catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}


	// Federation Management Services
	@Override
	public void federateSaveBegun() throws SaveNotInitiated, hla.rti1516.FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		// Reports that this federate has started its part of a save. rti answers with
		// SaveNotInitiated when no save is under way.
		try {
			rti.federateSaveBegun();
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
	 * federateSaveComplete and federateSaveNotComplete differ only in the rti method they call.
	 * Both fail with FederateHasNotBegunSave unless federateSaveBegun was accepted first.
	 */
	@Override
	public void federateSaveComplete() throws FederateHasNotBegunSave, hla.rti1516.FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		try {
			rti.federateSaveComplete();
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
	 * Reports a failed local save. It is mapped exactly like federateSaveComplete above.
	 */
	@Override
	public void federateSaveNotComplete() throws FederateHasNotBegunSave, hla.rti1516.FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		try {
			rti.federateSaveNotComplete();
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
	 * Only requests the status; the answer comes back later as a callback through the adapter, not
	 * as a return value.
	 */
	@Override
	public void queryFederationSaveStatus() throws hla.rti1516.FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		try {
			rti.queryFederationSaveStatus();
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

	// Federation Management Services
	@Override
	public void requestFederationRestore(String s) throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// The single argument is passed unchanged as the label of the save to restore.
		try {
			rti.requestFederationRestore(s);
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
	 * federateRestoreComplete and federateRestoreNotComplete fail with RestoreNotRequested when no
	 * restore was requested of this federate.
	 */
	@Override
	public void federateRestoreComplete() throws RestoreNotRequested, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		try {
			rti.federateRestoreComplete();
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
	public void federateRestoreNotComplete() throws RestoreNotRequested, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		try {
			rti.federateRestoreNotComplete();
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
	 * Like queryFederationSaveStatus, this returns nothing; the status arrives through a callback.
	 */
	@Override
	public void queryFederationRestoreStatus() throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		try {
			rti.queryFederationRestoreStatus();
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


	// Declaration Management
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle handle, AttributeHandleSet set) throws ObjectClassNotDefined, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Both the class handle and the attribute set are converted inside the try. The set
			// conversion may throw NotConnected or FederateNotExecutionMember, which the same
			// catches map.
			rti.publishObjectClassAttributes(toNative(handle), toNative(set));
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

    /**
     * Unpublishing the whole class can fail with OwnershipAcquisitionPending while this federate
     * is still acquiring attributes of that class.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle handle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.unpublishObjectClass(toNative(handle));
		} catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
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

    /**
     * Narrower than unpublishObjectClass: it is limited to the given attributes, so
     * AttributeNotDefined is mapped as well.
     */
    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle handle, AttributeHandleSet set) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.unpublishObjectClassAttributes(toNative(handle), toNative(set));
		} catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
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

    /**
     * Only the interaction class handle is converted; there is no set to convert, so no conversion
     * here declares NotConnected.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle handle) throws InteractionClassNotDefined, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.publishInteractionClass(toNative(handle));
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

    /**
     * Mirrors publishInteractionClass, calling the unpublish method on rti with the same exception
     * mapping.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle handle) throws InteractionClassNotDefined, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.unpublishInteractionClass(toNative(handle));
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

    /**
     * Active subscription to the given attributes; the set conversion happens inside the try, as
     * in publish.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle handle, AttributeHandleSet set) throws ObjectClassNotDefined, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.subscribeObjectClassAttributes(toNative(handle), toNative(set));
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

    /**
     * Passive subscription maps exactly the same exceptions as the active form above; only the rti
     * method differs.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle handle, AttributeHandleSet set) throws ObjectClassNotDefined, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.subscribeObjectClassAttributesPassively(toNative(handle), toNative(set));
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

    /**
     * Drops the whole class subscription. It takes no attribute set, so AttributeNotDefined cannot
     * occur.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle handle) throws ObjectClassNotDefined, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.unsubscribeObjectClass(toNative(handle));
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

    /**
     * Removes only the listed attributes from the subscription; AttributeNotDefined covers names
     * outside the class.
     */
    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle handle, AttributeHandleSet set) throws ObjectClassNotDefined, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.unsubscribeObjectClassAttributes(toNative(handle), toNative(set));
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

    /**
     * FederateServiceInvocationsAreBeingReportedViaMOM is specific to subscribing to interactions
     * and maps to its classic namesake.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle handle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.subscribeInteractionClass(toNative(handle));
		} catch (hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e) {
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

    /**
     * Passive counterpart of subscribeInteractionClass, with identical exception mapping.
     */
    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle handle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			rti.subscribeInteractionClassPassively(toNative(handle));
		} catch (hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e) {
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
    public void unsubscribeInteractionClass(final InteractionClassHandle theInteraction) throws InteractionClassNotDefined, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            // The handle goes through toNative before the call; a handle the RTI does not know ends as
            // the classic InteractionClassNotDefined.
            rti.unsubscribeInteractionClass(toNative(theInteraction));
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * The new 1516e instance handle is converted by toClassic(ObjectInstanceHandle) before it is
     * returned, so callers only ever see classic handles.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            return toClassic(rti.registerObjectInstance(toNative(theClass)));
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotPublished e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * rti raises ObjectInstanceNameNotReserved when the name was not reserved through
     * reserveObjectInstanceName first, and ObjectInstanceNameInUse when the name is already taken.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass, final String theObjectName) throws ObjectClassNotDefined,
            ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            hla.rti1516.RTIinternalError
    {
        try
        {
            return toClassic(rti.registerObjectInstance(toNative(theClass), theObjectName));
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNameInUse e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNameNotReserved e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotPublished e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }
    
    /**
     * Only starts the reservation. Whether it succeeded comes back later through a callback, while
     * this call itself reports only IllegalName and state errors.
     */
    @Override
    public void reserveObjectInstanceName( final String theObjectName ) throws IllegalName, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            rti.reserveObjectInstanceName(theObjectName);
        }
        catch( hla.rti1516e.exceptions.IllegalName e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Untimed update that returns nothing. The tag passes as given, and the value map goes through
     * toNative(AttributeHandleValueMap) inside the try.
     */
    @Override
    public void updateAttributeValues(final ObjectInstanceHandle theObject, final AttributeHandleValueMap theAttributes, final byte[] theUserSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            rti.updateAttributeValues( toNative(theObject), toNative(theAttributes), theUserSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.AttributeNotOwned e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }
    
    /**
     * Timestamped variant. InvalidLogicalTime is the extra case that comes from the time argument.
     * The 1516e retraction result is passed through toClassic before being returned, so the caller can
     * retract the update later.
     */
    @Override
    public MessageRetractionReturn updateAttributeValues( ObjectInstanceHandle theObject,
                                                          AttributeHandleValueMap theAttributes,
                                                          byte[] theUserSuppliedTag,
                                                          LogicalTime theTime )
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            hla.rti1516.RTIinternalError
    {
        try
        {
            return toClassic( rti.updateAttributeValues( toNative( theObject ), toNative( theAttributes ), theUserSuppliedTag, toNative( theTime ) ) );
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.AttributeNotOwned e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public void sendInteraction(final InteractionClassHandle theInteraction, final ParameterHandleValueMap theParameters, final byte[] theUserSuppliedTag)
                throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            // Only this overload passes the parameters through the converter's MOM fixer before
            // conversion. The timed overload below and sendInteractionWithRegions convert
            // theParameters as given.
            ParameterHandleValueMap fixedParameters = converter._classicMomConverter.fixParametersForMOM(theInteraction, theParameters);
            rti.sendInteraction(toNative(theInteraction), toNative(fixedParameters), theUserSuppliedTag);
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotPublished e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Timed send: the interaction handle, the parameters and the time are all converted inside the
     * try. The 1516e retraction return comes back through toClassic(MessageRetractionReturn).
     */
    @Override
    public MessageRetractionReturn sendInteraction( InteractionClassHandle theInteraction,
                                                    ParameterHandleValueMap theParameters,
                                                    byte[] theUserSuppliedTag,
                                                    LogicalTime theTime )
            throws InteractionClassNotPublished, InteractionClassNotDefined,
            InteractionParameterNotDefined, InvalidLogicalTime, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            return toClassic( rti.sendInteraction( toNative( theInteraction ), toNative( theParameters ), theUserSuppliedTag, toNative( theTime ) ) );
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotPublished e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Untimed delete. DeletePrivilegeNotHeld comes from rti when this federate lacks the
     * privilege; nothing is checked here.
     */
    @Override
    public void deleteObjectInstance(final ObjectInstanceHandle theObject, final byte[] theUserSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            rti.deleteObjectInstance(toNative(theObject), theUserSuppliedTag);
        }
        catch( hla.rti1516e.exceptions.DeletePrivilegeNotHeld e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Timed delete; the converted retraction return lets the caller retract the deletion later.
     */
    @Override
    public MessageRetractionReturn deleteObjectInstance( ObjectInstanceHandle theObject,
                                                         byte[] theUserSuppliedTag,
                                                         LogicalTime theTime )
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            hla.rti1516.RTIinternalError
    {
        try
        {
            return toClassic( rti.deleteObjectInstance( toNative( theObject ), theUserSuppliedTag, toNative( theTime ) ));

        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.DeletePrivilegeNotHeld e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Removes the instance only from this federate's view. OwnershipAcquisitionPending and
     * FederateOwnsAttributes come from rti when this federate still owns or is acquiring
     * attributes of the instance.
     */
    @Override
    public void localDeleteObjectInstance(final ObjectInstanceHandle theObject) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            rti.localDeleteObjectInstance(toNative(theObject));
        }
        catch( hla.rti1516e.exceptions.OwnershipAcquisitionPending e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.FederateOwnsAttributes e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Neither argument is converted or forwarded. So none of the declared exceptions is ever
     * thrown, and any handle, including null, is accepted.
     */
    @Override
    public void changeAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationType theType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        // Intentionally a no-op.
        return;
    }

    /**
     * Like changeAttributeTransportationType, nothing reaches rti, so the class is not checked for
     * being defined or published.
     */
    @Override
    public void changeInteractionTransportationType(final InteractionClassHandle theClass, final TransportationType theType) throws InteractionClassNotDefined,
            InteractionClassNotPublished, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        // Intentionally a no-op.
        return;
    }

    /**
     * Instance-specific overload: it asks for updates of the given attributes of one object.
     */
    @Override
    public void requestAttributeValueUpdate( ObjectInstanceHandle theObject,
                                             AttributeHandleSet theAttributes,
                                             byte[] theUserSuppliedTag )
            throws ObjectInstanceNotKnown, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            rti.requestAttributeValueUpdate( toNative( theObject ), toNative( theAttributes ), theUserSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Class-wide overload. Java picks it over the instance form because of the static type
     * ObjectClassHandle of the first argument.
     */
    @Override
    public void requestAttributeValueUpdate( final ObjectClassHandle theClass,
                                             final AttributeHandleSet theAttributes,
                                             final byte[] theUserSuppliedTag )
            throws ObjectClassNotDefined, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            rti.requestAttributeValueUpdate( toNative( theClass ), toNative( theAttributes ), theUserSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }


  @Override
  public void unconditionalAttributeOwnershipDivestiture(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    // The catches must cover every checked 1516e exception the forwarded call declares, because
    // this method can only declare classic types. If a rti method gains a checked exception, the
    // code stops compiling until a matching catch is added. Only the listed types are caught, so
    // any unchecked exception from rti passes out unconverted.
    try {
      rti.unconditionalAttributeOwnershipDivestiture(
          toNative(objectInstanceHandle), toNative(attributeHandleSet));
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void negotiatedAttributeOwnershipDivestiture(
      ObjectInstanceHandle objectInstanceHandle,
      AttributeHandleSet attributeHandleSet,
      byte[] bytes)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          AttributeAlreadyBeingDivested, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      // The tag bytes reach rti exactly as the caller passed them. This layer neither checks them
      // nor replaces a null array.
      rti.negotiatedAttributeOwnershipDivestiture(
          toNative(objectInstanceHandle), toNative(attributeHandleSet), bytes);
    } catch (hla.rti1516e.exceptions.AttributeAlreadyBeingDivested attributeAlreadyBeingDivested) {
      throw ClassicExceptionConverter.toClassic(attributeAlreadyBeingDivested);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  /**
   * NoAcquisitionPending and AttributeDivestitureWasNotRequested are the two errors specific to
   * confirming a negotiated divestiture, and both come from rti. The tag bytes pass unchanged.
   */
  @Override
  public void confirmDivestiture(
      ObjectInstanceHandle objectInstanceHandle,
      AttributeHandleSet attributeHandleSet,
      byte[] bytes)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          AttributeDivestitureWasNotRequested, NoAcquisitionPending, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      rti.confirmDivestiture(toNative(objectInstanceHandle), toNative(attributeHandleSet), bytes);
    } catch (hla.rti1516e.exceptions.NoAcquisitionPending noAcquisitionPending) {
      throw ClassicExceptionConverter.toClassic(noAcquisitionPending);
    } catch (hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested
        attributeDivestitureWasNotRequested) {
      throw ClassicExceptionConverter.toClassic(attributeDivestitureWasNotRequested);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  /**
   * Requests ownership with a tag. ObjectClassNotPublished and AttributeNotPublished arise when
   * this federate has not published what it asks to own, and FederateOwnsAttributes when it
   * already owns them.
   */
  @Override
  public void attributeOwnershipAcquisition(
      ObjectInstanceHandle objectInstanceHandle,
      AttributeHandleSet attributeHandleSet,
      byte[] bytes)
      throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined,
          AttributeNotPublished, FederateOwnsAttributes, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      rti.attributeOwnershipAcquisition(
          toNative(objectInstanceHandle), toNative(attributeHandleSet), bytes);
    } catch (hla.rti1516e.exceptions.AttributeNotPublished attributeNotPublished) {
      throw ClassicExceptionConverter.toClassic(attributeNotPublished);
    } catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
      throw ClassicExceptionConverter.toClassic(objectClassNotPublished);
    } catch (hla.rti1516e.exceptions.FederateOwnsAttributes federateOwnsAttributes) {
      throw ClassicExceptionConverter.toClassic(federateOwnsAttributes);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  /**
   * Takes no tag. AttributeAlreadyBeingAcquired is the extra case when an acquisition of the same
   * attributes is already in progress.
   */
  @Override
  public void attributeOwnershipAcquisitionIfAvailable(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined,
          AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired,
          hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      rti.attributeOwnershipAcquisitionIfAvailable(
          toNative(objectInstanceHandle), toNative(attributeHandleSet));
    } catch (hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired attributeAlreadyBeingAcquired) {
      throw ClassicExceptionConverter.toClassic(attributeAlreadyBeingAcquired);
    } catch (hla.rti1516e.exceptions.AttributeNotPublished attributeNotPublished) {
      throw ClassicExceptionConverter.toClassic(attributeNotPublished);
    } catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
      throw ClassicExceptionConverter.toClassic(objectClassNotPublished);
    } catch (hla.rti1516e.exceptions.FederateOwnsAttributes federateOwnsAttributes) {
      throw ClassicExceptionConverter.toClassic(federateOwnsAttributes);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public AttributeHandleSet attributeOwnershipDivestitureIfWanted(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The 1516e set returned by rti goes through toClassic before leaving, so callers get the
      // classic AttributeHandleSet the interface declares. This is the only method here that
      // converts a result.
      return toClassic(
          rti.attributeOwnershipDivestitureIfWanted(
              toNative(objectInstanceHandle), toNative(attributeHandleSet)));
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  /**
   * Cancels a negotiated divestiture. AttributeDivestitureWasNotRequested comes from rti when none
   * was started for these attributes.
   */
  @Override
  public void cancelNegotiatedAttributeOwnershipDivestiture(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          AttributeDivestitureWasNotRequested, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      rti.cancelNegotiatedAttributeOwnershipDivestiture(
          toNative(objectInstanceHandle), toNative(attributeHandleSet));
    } catch (hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested
        attributeDivestitureWasNotRequested) {
      throw ClassicExceptionConverter.toClassic(attributeDivestitureWasNotRequested);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  /**
   * Cancels a pending acquisition. AttributeAlreadyOwned and AttributeAcquisitionWasNotRequested
   * come from rti for the two ways there is nothing to cancel.
   */
  @Override
  public void cancelAttributeOwnershipAcquisition(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned,
          AttributeAcquisitionWasNotRequested, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      rti.cancelAttributeOwnershipAcquisition(
          toNative(objectInstanceHandle), toNative(attributeHandleSet));
    } catch (hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested
        attributeAcquisitionWasNotRequested) {
      throw ClassicExceptionConverter.toClassic(attributeAcquisitionWasNotRequested);
    } catch (hla.rti1516e.exceptions.AttributeAlreadyOwned attributeAlreadyOwned) {
      throw ClassicExceptionConverter.toClassic(attributeAlreadyOwned);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void queryAttributeOwnership(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
      throws ObjectInstanceNotKnown, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // This takes a single AttributeHandle rather than a set, so Java selects the toNative overload
      // for that parameter type.
      rti.queryAttributeOwnership(toNative(objectInstanceHandle), toNative(attributeHandle));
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public boolean isAttributeOwnedByFederate(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
      throws ObjectInstanceNotKnown, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The boolean from rti is returned unchanged. Failures come out as the mapped exceptions
      // below, never as false.
      return rti.isAttributeOwnedByFederate(
          toNative(objectInstanceHandle), toNative(attributeHandle));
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void enableTimeRegulation(LogicalTimeInterval logicalTimeInterval)
      throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState,
          RequestForTimeRegulationPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      // The lookahead interval passes through toNative before reaching rti. InvalidLookahead and the
      // time-state errors come from rti, not from any check in this class.
      rti.enableTimeRegulation(toNative(logicalTimeInterval));
    } catch (hla.rti1516e.exceptions.InvalidLookahead invalidLookahead) {
      throw ClassicExceptionConverter.toClassic(invalidLookahead);
    } catch (hla.rti1516e.exceptions.InTimeAdvancingState inTimeAdvancingState) {
      throw ClassicExceptionConverter.toClassic(inTimeAdvancingState);
    } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending
        requestForTimeRegulationPending) {
      throw ClassicExceptionConverter.toClassic(requestForTimeRegulationPending);
    } catch (hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled timeRegulationAlreadyEnabled) {
      throw ClassicExceptionConverter.toClassic(timeRegulationAlreadyEnabled);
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

  @Override
  public void disableTimeRegulation()
      throws TimeRegulationIsNotEnabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      // There are no arguments to pass through toNative. Only TimeRegulationIsNotEnabled is specific
      // to this call; the rest is the shared mapping.
      rti.disableTimeRegulation();
    } catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled timeRegulationIsNotEnabled) {
      throw ClassicExceptionConverter.toClassic(timeRegulationIsNotEnabled);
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
     * Takes no arguments. The state errors InTimeAdvancingState, RequestForTimeConstrainedPending
     * and TimeConstrainedAlreadyEnabled all come from rti.
     */
    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.enableTimeConstrained();
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled e) {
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
     * Counterpart of enableTimeConstrained; only TimeConstrainedIsNotEnabled is specific to this
     * call.
     */
    @Override
    public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.disableTimeConstrained();
        } catch (hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled e) {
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
    public void timeAdvanceRequest(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Only the listed 1516e exceptions are mapped. Anything else thrown by toNative or by
            // the call reaches the caller unchanged.
            rti.timeAdvanceRequest(toNative(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
     * Same argument conversion and exception mapping as timeAdvanceRequest; only the rti method
     * differs.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.timeAdvanceRequestAvailable(toNative(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
     * Converts the time exactly as timeAdvanceRequest does and maps the same nine exceptions.
     */
    @Override
    public void nextMessageRequest(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.nextMessageRequest(toNative(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
     * Available variant of nextMessageRequest, mapped identically.
     */
    @Override
    public void nextMessageRequestAvailable(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.nextMessageRequestAvailable(toNative(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
     * Forwarded like the other time advance requests. The time conversion runs inside the try, so
     * its 1516e failures are mapped too.
     */
    @Override
    public void flushQueueRequest(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.flushQueueRequest(toNative(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
     * Takes no arguments. AsynchronousDeliveryAlreadyEnabled comes from rti when delivery is
     * already on.
     */
    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.enableAsynchronousDelivery();
        } catch (hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled e) {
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
     * Counterpart of enableAsynchronousDelivery, with AsynchronousDeliveryAlreadyDisabled as its
     * specific case.
     */
    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.disableAsynchronousDelivery();
        } catch (hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled e) {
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
    public TimeQueryReturn queryGALT() throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        TimeQueryReturn timeQueryReturn;
        try {
            // The result passes through toClassic inside the try. An exception from toClassic that is
            // not one of the listed 1516e types is not mapped and reaches the caller as is.
            timeQueryReturn = toClassic(rti.queryGALT());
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
        return timeQueryReturn;
    }

    @Override
    public LogicalTime queryLogicalTime() throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogicalTime logicalTime;
        try {
            // The result goes through toClassic. As in queryGALT, it is returned
            // only after the try, which compiles because every catch rethrows.
            logicalTime = toClassic(rti.queryLogicalTime());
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
        return logicalTime;
    }

    /**
     * Converted like queryGALT. The 1516e TimeQueryReturn goes through toClassic, which may itself
     * throw the mapped NotConnected, FederateNotExecutionMember or RTIinternalError.
     */
    @Override
    public TimeQueryReturn queryLITS() throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        TimeQueryReturn timeQueryReturn;
        try {
            timeQueryReturn = toClassic(rti.queryLITS());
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
        return timeQueryReturn;
    }

    /**
     * The new lookahead is converted by toNative(LogicalTimeInterval) inside the try.
     * TimeRegulationIsNotEnabled comes from rti when regulation is off.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval logicalTimeInterval) throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.modifyLookahead(toNative(logicalTimeInterval));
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

    /**
     * The 1516e interval is converted back with toClassic(LogicalTimeInterval). That overload
     * declares checked 1516e exceptions, so it has to be called inside this try.
     */
    @Override
    public LogicalTimeInterval queryLookahead() throws TimeRegulationIsNotEnabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogicalTimeInterval logicalTimeInterval;
        try {
            logicalTimeInterval = toClassic(rti.queryLookahead());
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
        return logicalTimeInterval;
    }

    /**
     * The classic handle passes through toNative before the call. A handle the 1516e side rejects
     * comes back as InvalidMessageRetractionHandle, and a message past the point of retraction as
     * MessageCanNoLongerBeRetracted.
     */
    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle) throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.retract(toNative(messageRetractionHandle));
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



  /**
   * The object, the attribute set and the classic OrderType are all converted before the call.
   * AttributeNotOwned comes from rti when this federate does not own the attributes.
   */
  @Override
  public void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes,
      OrderType theType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
      hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    try {
      rti.changeAttributeOrderType(toNative(theObject), toNative(theAttributes), toNative(theType));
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
   * The interaction handle and the order type are converted. InteractionClassNotPublished comes
   * from rti when this federate has not published the class.
   */
  @Override
  public void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType)
      throws InteractionClassNotDefined, InteractionClassNotPublished,
      hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    try {
      rti.changeInteractionOrderType(toNative(theClass), toNative(theType));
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

  // Regions

  @Override
  public RegionHandle createRegion(DimensionHandleSet theDimensions)
      throws InvalidDimensionHandle, hla.rti1516.FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    try {
      // The region handle from rti passes through toClassic before it goes back to the caller. A
      // failure in rti therefore leaves nothing to wrap, and it surfaces only through the catches
      // below.
      return toClassic(rti.createRegion(toNative(theDimensions)));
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
  public void commitRegionModifications(RegionHandleSet theRegionHandles) throws InvalidRegion, RegionNotCreatedByThisFederate,
          hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Modifications are handed over as one set. Whether an error in one handle stops the others
      // is decided by rti, not here.
      rti.commitRegionModifications(toNative(theRegionHandles));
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

  /**
   * RegionInUseForUpdateOrSubscription comes from rti when the region is still associated with
   * updates or subscriptions. It has to be released there before deletion succeeds.
   */
  @Override
  public void deleteRegion(RegionHandle theRegion) throws InvalidRegion, RegionNotCreatedByThisFederate,
          RegionInUseForUpdateOrSubscription, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      rti.deleteRegion(toNative(theRegion));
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

  // Data Distribution

  @Override
  public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList thePairList)
      throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
      InvalidRegionContext, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    // The pair list is converted by toNative(AttributeSetRegionSetPairList) inside the try.
    // InvalidRegionContext is the extra failure compared with unassociateRegionsForUpdates.
    try {
      rti.associateRegionsForUpdates(toNative(theObject), toNative(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList thePairList)
          throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion,
          RegionNotCreatedByThisFederate, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // This mirrors associateRegionsForUpdates without InvalidRegionContext. The pair list is
      // converted with the same toNative overload, so both calls see region sets in the same form.
      rti.unassociateRegionsForUpdates(toNative(theObject), toNative(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList thePairList)
      throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
      RegionNotCreatedByThisFederate, InvalidRegionContext, hla.rti1516.FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    // Active subscription with regions. The pair list is converted the same way as for
    // associateRegionsForUpdates.
    try {
      rti.subscribeObjectClassAttributesWithRegions(toNative(theClass), toNative(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList thePairList)
      throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
      RegionNotCreatedByThisFederate, InvalidRegionContext, hla.rti1516.FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // This is identical to the active form above apart from the method called on rti, so the same
      // exceptions must stay mapped in both.
      rti.subscribeObjectClassAttributesPassivelyWithRegions(toNative(theClass), toNative(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList thePairList)
          throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
          RegionNotCreatedByThisFederate, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Unsubscribing does not list InvalidRegionContext, and it has no declared exception telling
      // a subscription that was never made apart from one that was. Any such check is left to rti.
      rti.unsubscribeObjectClassAttributesWithRegions(toNative(theClass), toNative(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
      throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined,
      AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, hla.rti1516.FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The new handle comes back through toClassic, as createRegion's does.
      return toClassic(rti.registerObjectInstanceWithRegions(toNative(theClass), toNative(attributesAndRegions)));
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
  public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String theObject)
          throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined,
          AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved,
          ObjectInstanceNameInUse, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    // Named form of registerObjectInstanceWithRegions. The two name errors are listed first and
    // come from rti, exactly as in the named registerObjectInstance.
    try {
      return toClassic(rti.registerObjectInstanceWithRegions(toNative(theClass), toNative(attributesAndRegions), theObject));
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


    /**
     * The classic region set is converted by toNative(RegionHandleSet), which may throw
     * NotConnected or FederateNotExecutionMember; both are mapped below.
     */
    @Override
    public void subscribeInteractionClassWithRegions( InteractionClassHandle theClass, RegionHandleSet regions ) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.subscribeInteractionClassWithRegions( toNative( theClass ), toNative( regions ) );
        }
        catch( hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Passive form with the same region conversion and the same exception mapping as the active
     * form above.
     */
    @Override
    public void subscribeInteractionClassPassivelyWithRegions( InteractionClassHandle theClass, RegionHandleSet regions ) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.subscribeInteractionClassPassivelyWithRegions( toNative( theClass ), toNative( regions ) );
        }
        catch( hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Unsubscribing lists no InvalidRegionContext or MOM reporting exception, so only region
     * ownership and class errors are mapped.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions( InteractionClassHandle theClass, RegionHandleSet regions ) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.unsubscribeInteractionClassWithRegions( toNative( theClass ), toNative( regions ) );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Unlike the untimed sendInteraction, the parameters are not passed through the MOM fixer
     * here; they are converted directly with the region set.
     */
    @Override
    public void sendInteractionWithRegions( InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, RegionHandleSet regions, byte[] userSuppliedTag ) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.sendInteractionWithRegions( toNative( interactionClass ), toNative( parameters ), toNative( regions ), userSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Timed region send. InvalidLogicalTime is added to the region errors, and the retraction
     * return is converted back for the caller.
     */
    @Override
    public MessageRetractionReturn sendInteractionWithRegions( InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, RegionHandleSet regions, byte[] userSuppliedTag, LogicalTime theTime ) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            return toClassic( rti.sendInteractionWithRegions( toNative( interactionClass ), toNative( parameters ), toNative( regions ), userSuppliedTag, toNative( theTime ) ) );
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Class-wide update request restricted to regions. The tag passes unchanged and the pair list
     * is converted as in the region subscriptions.
     */
    @Override
    public void requestAttributeValueUpdateWithRegions( ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, byte[] userSuppliedTag ) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.requestAttributeValueUpdateWithRegions( toNative( theClass ), toNative( attributesAndRegions ), userSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * The class name is passed unchanged, with no name translation like the one applied to
     * interaction names, and the handle is converted back.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle( String theName ) throws NameNotFound, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return toClassic( rti.getObjectClassHandle( theName ) );
        }
        catch( hla.rti1516e.exceptions.NameNotFound e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public String getObjectClassName( ObjectClassHandle theHandle ) throws InvalidObjectClassHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The classic handle is converted with toNative, and the evolved name is returned
            // unconverted.
            return rti.getObjectClassName( toNative( theHandle ) );
        }
        catch( hla.rti1516e.exceptions.InvalidObjectClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public AttributeHandle getAttributeHandle( ObjectClassHandle whichClass, String theName ) throws InvalidObjectClassHandle, NameNotFound, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The classic handle is cast straight to the evolved type here, while the lookup below
            // converts it with toNative. The cast only succeeds when the handle object implements
            // both interfaces. Otherwise a ClassCastException leaves this method, and none of the
            // catches below convert it.
            String tmpName = converter._classicMomConverter.convertAttributeNameToEvolved( (hla.rti1516e.ObjectClassHandle) whichClass, theName );
            // The class handle is converted with toNative here, not cast. Only the returned
            // attribute handle goes through toClassic.
            return toClassic( rti.getAttributeHandle( toNative( whichClass ), tmpName ) );
        }
        catch( hla.rti1516e.exceptions.NameNotFound e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidObjectClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Both handles are converted with toNative, and rti's attribute name is returned untranslated.
     */
    @Override
    public String getAttributeName( ObjectClassHandle whichClass, AttributeHandle theHandle ) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return rti.getAttributeName( toNative( whichClass ), toNative( theHandle ) );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidAttributeHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidObjectClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle( String theName ) throws NameNotFound, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The interaction name is rewritten by toNative(String) before the lookup.
            // getInteractionClassName applies ClassicConverter's conversion on the way back, so a
            // change to one side should be checked against the other.
            String tmpName = toNative( theName );
            return toClassic( rti.getInteractionClassHandle( tmpName ) );
        }
        catch( hla.rti1516e.exceptions.NameNotFound e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public String getInteractionClassName( InteractionClassHandle theHandle ) throws InvalidInteractionClassHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The evolved name is translated back with the static
            // ClassicConverter.convertInteractionNameToClassic. getObjectClassName,
            // getAttributeName and getParameterName return rti's names untranslated.
            return ClassicConverter.convertInteractionNameToClassic( rti.getInteractionClassName( toNative( theHandle ) ) );
        }
        catch( hla.rti1516e.exceptions.InvalidInteractionClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public ParameterHandle getParameterHandle( InteractionClassHandle whichClass, String theName ) throws InvalidInteractionClassHandle, NameNotFound, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The parameter name is passed unchanged, unlike the attribute and interaction
            // lookups. The handle is converted back with toClassic.
            return toClassic( rti.getParameterHandle( toNative( whichClass ), theName ) );
        }
        catch( hla.rti1516e.exceptions.NameNotFound e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidInteractionClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Both handles are converted, and the name comes back untranslated.
     * InteractionParameterNotDefined is the parameter counterpart of AttributeNotDefined.
     */
    @Override
    public String getParameterName( InteractionClassHandle whichClass, ParameterHandle theHandle ) throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return rti.getParameterName( toNative( whichClass ), toNative( theHandle ) );
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidParameterHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidInteractionClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * The instance name is passed unchanged, and the handle is converted back with
     * toClassic(ObjectInstanceHandle).
     */
    @Override
    public ObjectInstanceHandle getObjectInstanceHandle( String theName ) throws ObjectInstanceNotKnown, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return toClassic( rti.getObjectInstanceHandle( theName ) );
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }



    /**
     * Returns rti's instance name as it is, with no conversion on the way out.
     */
    @Override
    public String getObjectInstanceName(ObjectInstanceHandle theObjectInstanceHandle)
            throws ObjectInstanceNotKnown, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return rti.getObjectInstanceName(toNative(theObjectInstanceHandle));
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

    /**
     * The dimension name goes to rti unchanged, and the handle comes back through
     * toClassic(DimensionHandle).
     */
    @Override
    public DimensionHandle getDimensionHandle(String theDimensionName)
            throws hla.rti1516.NameNotFound, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return toClassic(rti.getDimensionHandle(theDimensionName));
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

    /**
     * Converts the dimension handle and returns rti's name unchanged.
     */
    @Override
    public String getDimensionName(DimensionHandle theDimensionHandle)
            throws hla.rti1516.InvalidDimensionHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return rti.getDimensionName(toNative(theDimensionHandle));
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

    /**
     * The long upper bound from rti is returned as it is; this layer does not rescale or check it.
     */
    @Override
    public long getDimensionUpperBound(DimensionHandle theDimensionHandle)
            throws hla.rti1516.InvalidDimensionHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return rti.getDimensionUpperBound(toNative(theDimensionHandle));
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

    /**
     * The class and attribute handles go in through toNative. The resulting 1516e set is converted
     * by toClassic(DimensionHandleSet), which declares mapped exceptions and so runs inside the
     * try.
     */
    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(
            ObjectClassHandle theClass, AttributeHandle theAttribute)
            throws hla.rti1516.InvalidObjectClassHandle, hla.rti1516.InvalidAttributeHandle, hla.rti1516.AttributeNotDefined, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return toClassic(rti.getAvailableDimensionsForClassAttribute(toNative(theClass), toNative(theAttribute)));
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
            // The result is passed through toClassic before it is returned.
            return toClassic(rti.getKnownObjectClassHandle(toNative(theObjectInstanceHandle)));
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

    /**
     * The resulting dimension set goes through toClassic inside the try. Its NotConnected or
     * FederateNotExecutionMember is therefore caught by the handlers below.
     */
    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle theInteraction)
            throws hla.rti1516.InvalidInteractionClassHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return toClassic(rti.getAvailableDimensionsForInteractionClass(toNative(theInteraction)));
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
            // The classic call is served by rti's getTransportationTypeHandle. The handle it
            // returns is converted to a classic TransportationType.
            return toClassic(rti.getTransportationTypeHandle(theName));
        } catch (InvalidTransportationName ex) {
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
            // toNative(TransportationType) declares the classic InvalidTransportationType. A
            // failed conversion therefore leaves this method directly, while the catch below
            // handles only rti's 1516e version.
            return rti.getTransportationTypeName(toNative(theTransportationType));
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
            // The order name goes to rti unchanged, and the 1516e OrderType is converted back with
            // toClassic(OrderType).
            return toClassic(rti.getOrderType(theName));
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
            // The classic OrderType is converted first, and rti's name for it is returned
            // unchanged.
            return rti.getOrderName(toNative(theOrderType));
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

    /**
     * The advisory switch methods from here to disableInteractionRelevanceAdvisorySwitch take no
     * arguments. Each maps one switch-specific exception plus the shared save, restore,
     * membership, connection and internal errors.
     */
    @Override
    public void enableObjectClassRelevanceAdvisorySwitch()
            throws hla.rti1516.FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.enableObjectClassRelevanceAdvisorySwitch();
        } catch (hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn ex) {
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

    /**
     * ObjectClassRelevanceAdvisorySwitchIsOff comes from rti when the switch is already off.
     */
    @Override
    public void disableObjectClassRelevanceAdvisorySwitch()
            throws ObjectClassRelevanceAdvisorySwitchIsOff, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.disableObjectClassRelevanceAdvisorySwitch();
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

    /**
     * Attribute relevance switch; AttributeRelevanceAdvisorySwitchIsOn signals that it is already
     * on.
     */
    @Override
    public void enableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOn, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.enableAttributeRelevanceAdvisorySwitch();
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

    /**
     * Turns the attribute relevance switch off, failing with the IsOff exception if it already is.
     */
    @Override
    public void disableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOff, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.disableAttributeRelevanceAdvisorySwitch();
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

    /**
     * Attribute scope switch; it is mapped like the relevance switches.
     */
    @Override
    public void enableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOn, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.enableAttributeScopeAdvisorySwitch();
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

    /**
     * Disables attribute scope advisories, with AttributeScopeAdvisorySwitchIsOff as the specific
     * case.
     */
    @Override
    public void disableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOff, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.disableAttributeScopeAdvisorySwitch();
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

    /**
     * Interaction relevance switch, which fails if it is already on.
     */
    @Override
    public void enableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOn, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.enableInteractionRelevanceAdvisorySwitch();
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

    /**
     * Last of the switches; InteractionRelevanceAdvisorySwitchIsOff is its specific case.
     */
    @Override
    public void disableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOff, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rti.disableInteractionRelevanceAdvisorySwitch();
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
			// The region handle is converted with toNative, and the dimension set comes back
			// through toClassic inside the try.
			return toClassic(rti.getDimensionHandleSet(toNative(regionHandle)));
		} catch (NotConnected ex) {
			throw ClassicExceptionConverter.toClassic(ex);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember ex) {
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



    @Override
    public RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle)
        throws
        InvalidRegion,
        RegionDoesNotContainSpecifiedDimension,
        hla.rti1516.FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError {
        try {
            // The handles and bounds cross in both directions here. The arguments go through the
            // classic-to-evolved toNative overloads, and the result comes back through the
            // evolved-to-classic toClassic(RangeBounds) overload.
            return toClassic(rti.getRangeBounds(toNative(regionHandle), toNative(dimensionHandle)));
        } catch (hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds bounds)
        throws
        InvalidRegion,
        RegionNotCreatedByThisFederate,
        RegionDoesNotContainSpecifiedDimension,
        InvalidRangeBound,
        hla.rti1516.FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError {
        try {
            // The classic bounds are converted before the call. A conversion failure therefore
            // surfaces before rti is reached.
            rti.setRangeBounds(toNative(regionHandle), toNative(dimensionHandle), toNative(bounds));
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
        } catch (FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle)
        throws hla.rti1516.InvalidFederateHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // rti's long value is returned unchanged. InvalidFederateHandle comes from rti for a
            // handle it does not recognize.
            return rti.normalizeFederateHandle(toNative(federateHandle));
        } catch (InvalidFederateHandle e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup group)
        throws InvalidServiceGroup, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The classic service group is mapped by toNative(ServiceGroup), and rti's long is
            // returned as it is.
            return rti.normalizeServiceGroup(toNative(group));
        } catch (hla.rti1516e.exceptions.InvalidServiceGroup e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds)
        throws hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // This compiles with only two catches, so rti's evokeCallback declares no other
            // checked exceptions. The boolean comes back unchanged.
            return rti.evokeCallback(approximateMinimumTimeInSeconds);
        } catch (CallNotAllowedFromWithinCallback e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
        throws hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // Both time bounds pass through unchanged, and the exception mapping matches
            // evokeCallback.
            return rti.evokeMultipleCallbacks(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
        } catch (CallNotAllowedFromWithinCallback e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void enableCallbacks()
        throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Only SaveInProgress, RestoreInProgress and RTIinternalError can come from rti here;
            // nothing else needs mapping.
            rti.enableCallbacks();
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void disableCallbacks()
        throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Mirrors enableCallbacks, with the same three mapped exceptions.
            rti.disableCallbacks();
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public AttributeHandleFactory getAttributeHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Returns the field set in the constructor, so repeated calls give the same factory
        // object. The same holds for the other handle factory getters below.
        return attributeHandleFactory;
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws hla.rti1516.FederateNotExecutionMember {
        // The set factory is a method reference, so each call returns a new factory object. Every
        // set comes from HandleHelper rather than from rti.
        return HandleHelper::makeAttributeHandleSet;
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws hla.rti1516.FederateNotExecutionMember {
        // Maps come from HandleHelper.makeAttributeHandleValueMap; rti is not consulted.
        return (int capacity) -> HandleHelper.makeAttributeHandleValueMap();
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws hla.rti1516.FederateNotExecutionMember {
        // Pair lists come from HandleHelper, as the attribute sets do, so they are built without
        // rti.
        return (int capacity) -> HandleHelper.makeAttributeSetRegionSetPairList();
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Returns the constructor's dimension decode lambda, which reads this.rti on every decode.
        return dimensionHandleFactory;
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Dimension sets come from HandleHelper, not from rti.
        return HandleHelper::makeDimensionHandleSet;
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Returns the federate decode lambda built in the constructor.
        return federateHandleFactory;
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Federate handle sets are also built by HandleHelper.
        return HandleHelper::makeFederateHandleSet;
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws hla.rti1516.FederateNotExecutionMember {
        // Returns the constructor's interaction class decode lambda.
        return interactionClassHandleFactory;
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Returns the constructor's object class decode lambda.
        return objectClassHandleFactory;
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Returns the constructor's object instance decode lambda.
        return objectInstanceHandleFactory;
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Returns the constructor's parameter decode lambda.
        return parameterHandleFactory;
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws hla.rti1516.FederateNotExecutionMember {
        // Parameter maps come from HandleHelper.makeParameterHandleValueMap; rti is not involved.
        return (int capacity) -> HandleHelper.makeParameterHandleValueMap();
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Region handle sets come from HandleHelper.
        return HandleHelper::makeRegionHandleSet;
    }

    @Override
    public String getHLAversion() {
        // Forwarded as is, so the caller receives rti's version string unchanged.
        return rti.getHLAversion();
    }

    /**
     * Reads the converter's field directly instead of asking rti. The result follows whatever
     * setNativeTimeType stored in converter.
     */
    public String getTimeImplementationName() throws hla.rti1516.FederateNotExecutionMember {
        // Returns null after a successful resignFederationExecution, which sets this field to
        // null.
        return converter._nativeTimeType;
    }

    /**
     * Used for the handle returned by join and by the federate decode factory.
     */
    public FederateHandle toClassic(hla.rti1516e.FederateHandle evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Used by getObjectClassHandle, getKnownObjectClassHandle and the object class decode factory.
     */
    public ObjectClassHandle toClassic(hla.rti1516e.ObjectClassHandle evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * The toNative overloads convert classic to evolved, the toClassic ones evolved to classic; the
     * overload is chosen by the static type of the argument alone.
     */
    protected hla.rti1516e.ObjectClassHandle toNative(ObjectClassHandle handle) {
        return converter.toEvolved(handle);
    }

    /**
     * Converts instance handles returned by the register methods, by getObjectInstanceHandle and
     * by the instance decode factory.
     */
    public ObjectInstanceHandle toClassic(hla.rti1516e.ObjectInstanceHandle evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Used wherever a single object instance is an argument, such as updates, deletes and
     * ownership calls.
     */
    protected hla.rti1516e.ObjectInstanceHandle toNative(ObjectInstanceHandle handle) {
        return converter.toEvolved(handle);
    }

    /**
     * Converts attribute handles returned by getAttributeHandle and by the attribute decode
     * factory.
     */
    public AttributeHandle toClassic(hla.rti1516e.AttributeHandle evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * This delegates to converter, so it affects the time conversions done by all the toNative and toClassic
     * time overloads that go through converter.
     */
    public void setNativeTimeType(String nativeTimeType) {
        converter.setNativeTimeType(nativeTimeType);
    }

    /**
     * Used for single attribute arguments, as in queryAttributeOwnership and getAttributeName;
     * sets go through the AttributeHandleSet overload.
     */
    protected hla.rti1516e.AttributeHandle toNative(AttributeHandle handle) {
        return converter.toEvolved(handle);
    }

    /**
     * Converts handles returned by getInteractionClassHandle and by the interaction decode
     * factory.
     */
    public InteractionClassHandle toClassic(hla.rti1516e.InteractionClassHandle evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Used for interaction class arguments of publish, subscribe, send and name lookups.
     */
    protected hla.rti1516e.InteractionClassHandle toNative(InteractionClassHandle handle) {
        return converter.toEvolved(handle);
    }

    /**
     * Converts handles from getParameterHandle and from the parameter decode factory.
     */
    protected ParameterHandle toClassic(hla.rti1516e.ParameterHandle handle) {
        return converter.toClassic(handle);
    }

    /**
     * Used by getDimensionName, getDimensionUpperBound and getRangeBounds.
     */
    protected hla.rti1516e.DimensionHandle toNative(DimensionHandle handle) {
        return converter.toEvolved(handle);
    }

    /**
     * Used by setRangeBounds before rti is called.
     */
    protected hla.rti1516e.RangeBounds toNative(RangeBounds rangeBounds) {
        return converter.toEvolved(rangeBounds);
    }

    /**
     * Converts the bounds returned by getRangeBounds.
     */
    protected RangeBounds toClassic(hla.rti1516e.RangeBounds rangeBounds) {
        return converter.toClassic(rangeBounds);
    }

    /**
     * Used by getParameterName for its handle argument.
     */
    protected hla.rti1516e.ParameterHandle toNative(ParameterHandle handle) {
        return converter.toEvolved(handle);
    }

    /**
     * Converts handles from getDimensionHandle and from the dimension decode factory.
     */
    protected DimensionHandle toClassic(hla.rti1516e.DimensionHandle handle) {
        return converter.toClassic(handle);
    }

    /**
     * Converts the handle returned by createRegion.
     */
    protected RegionHandle toClassic(hla.rti1516e.RegionHandle handle) {
        return converter.toClassic(handle);
    }

    /**
     * Used by deleteRegion, getDimensionHandleSet and the range bound methods.
     */
    protected hla.rti1516e.RegionHandle toNative(RegionHandle handle) {
        return converter.toEvolved(handle);
    }

    /**
     * Converts a single retraction handle; the MessageRetractionReturn overload below converts the
     * full result of the timed calls.
     */
    public MessageRetractionHandle toClassic(hla.rti1516e.MessageRetractionHandle evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Used by every timed update, send and delete to return a classic MessageRetractionReturn.
     */
    protected MessageRetractionReturn toClassic(hla.rti1516e.MessageRetractionReturn evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Used by retract to turn the classic handle back into a 1516e one.
     */
    protected hla.rti1516e.MessageRetractionHandle toNative(MessageRetractionHandle messageRetractionHandle) {
        return converter.toEvolved(messageRetractionHandle);
    }

    /**
     * Used by the two change order type methods.
     */
    protected hla.rti1516e.OrderType toNative(OrderType orderType) {
        return converter.toEvolved(orderType);
    }

    /**
     * Converts the result of getOrderType.
     */
    public OrderType toClassic(hla.rti1516e.OrderType evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Converts the 1516e handle returned by getTransportationType.
     */
    public TransportationType toClassic(TransportationTypeHandle evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Declares the classic InvalidTransportationType, which getTransportationName also declares,
     * so that method passes this conversion's failure on without catching it.
     */
    protected TransportationTypeHandle toNative(TransportationType transportationType) throws InvalidTransportationType {
        return converter.toEvolved(transportationType);
    }

    /**
     * Used by normalizeServiceGroup.
     */
    protected hla.rti1516e.ServiceGroup toNative(ServiceGroup serviceGroup) {
        return converter.toEvolved(serviceGroup);
    }

    /**
     * The public reason and status converters from here to the ParameterHandleValueMap overload
     * take 1516e types, declare no checked exceptions and delegate directly to converter.
     */
    public SynchronizationPointFailureReason toClassic(hla.rti1516e.SynchronizationPointFailureReason evolved) {
        return converter.toClassic(evolved);
    }

    public SaveFailureReason toClassic(hla.rti1516e.SaveFailureReason evolved) {
        return converter.toClassic(evolved);
    }

    public FederateHandleSaveStatusPair[] toClassic(hla.rti1516e.FederateHandleSaveStatusPair[] evolved) {
        return converter.toClassic(evolved);
    }

    public RestoreFailureReason toClassic(hla.rti1516e.RestoreFailureReason evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Converts the 1516e FederateRestoreStatus array into the classic
     * FederateHandleRestoreStatusPair array type.
     */
    public FederateHandleRestoreStatusPair[] toClassic(FederateRestoreStatus[] evolved) {
        return converter.toClassic(evolved);
    }

    public AttributeHandleValueMap toClassic(hla.rti1516e.AttributeHandleValueMap evolved) {
        return converter.toClassic(evolved);
    }

    public RegionHandleSet toClassic(hla.rti1516e.RegionHandleSet evolved) {
        return converter.toClassic(evolved);
    }

    public ParameterHandleValueMap toClassic(hla.rti1516e.ParameterHandleValueMap evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Used by resignFederationExecution to translate the classic resign action.
     */
    protected ResignAction toNative(hla.rti1516.ResignAction classic) {
        return converter.toEvolved(classic);
    }

    /**
     * Declares NotConnected and FederateNotExecutionMember. registerFederationSynchronizationPoint
     * calls it inside its try, so both are mapped there.
     */
    protected hla.rti1516e.FederateHandleSet toNative(FederateHandleSet classic)
        throws NotConnected, FederateNotExecutionMember {
        return converter.toEvolved(classic);
    }

    /**
     * Used by every service that takes an attribute set. Its two declared exceptions are caught in
     * those callers because they convert inside the try.
     */
    protected hla.rti1516e.AttributeHandleSet toNative(AttributeHandleSet handles)
        throws NotConnected, FederateNotExecutionMember {
        return converter.toEvolved(handles);
    }

    /**
     * Converts the set returned by attributeOwnershipDivestitureIfWanted.
     */
    public AttributeHandleSet toClassic(hla.rti1516e.AttributeHandleSet evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Declares checked 1516e exceptions, so getAvailableDimensionsForClassAttribute,
     * getAvailableDimensionsForInteractionClass and getDimensionHandleSet call it inside their
     * tries.
     */
    protected DimensionHandleSet toClassic(hla.rti1516e.DimensionHandleSet evolved)
        throws NotConnected, FederateNotExecutionMember {
        return converter.toClassic(evolved);
    }

    /**
     * Used by createRegion for its dimension set argument.
     */
    protected hla.rti1516e.DimensionHandleSet toNative(DimensionHandleSet classic)
        throws NotConnected, FederateNotExecutionMember {
        return converter.toEvolved(classic);
    }

    /**
     * Used by commitRegionModifications and by the interaction region methods.
     */
    protected hla.rti1516e.RegionHandleSet toNative(RegionHandleSet classic)
        throws NotConnected, FederateNotExecutionMember {
        return converter.toEvolved(classic);
    }

    /**
     * Used by updateAttributeValues for the values being sent.
     */
    protected hla.rti1516e.AttributeHandleValueMap toNative(AttributeHandleValueMap classic)
        throws NotConnected, FederateNotExecutionMember {
        return converter.toEvolved(classic);
    }

    /**
     * Used by the send methods, after the MOM fixing step in the untimed sendInteraction.
     */
    protected hla.rti1516e.ParameterHandleValueMap toNative(ParameterHandleValueMap classic)
        throws NotConnected, FederateNotExecutionMember {
        return converter.toEvolved(classic);
    }

    /**
     * Used by every method that takes attribute-set and region-set pairs, so all of them see
     * region sets in the same form.
     */
    protected hla.rti1516e.AttributeSetRegionSetPairList toNative(AttributeSetRegionSetPairList classic)
        throws NotConnected, FederateNotExecutionMember {
        return converter.toEvolved(classic);
    }

    /**
     * Used by normalizeFederateHandle; it declares no checked exceptions.
     */
    protected hla.rti1516e.FederateHandle toNative(FederateHandle classic) {
        return converter.toEvolved(classic);
    }

    /**
     * Used by all timed services and the time advance requests. Its declared 1516e exceptions are
     * mapped in each caller's catches.
     */
    protected hla.rti1516e.LogicalTime toNative(LogicalTime time)
        throws NotConnected, FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
        return converter.toEvolved(time);
    }

    /**
     * Used by enableTimeRegulation and modifyLookahead for the lookahead interval.
     */
    protected hla.rti1516e.LogicalTimeInterval toNative(LogicalTimeInterval classic)
        throws NotConnected, FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
        return converter.toEvolved(classic);
    }

    /**
     * Declares no checked exceptions, unlike the interval and TimeQueryReturn overloads below.
     * queryLogicalTime relies on it.
     */
    public LogicalTime toClassic(hla.rti1516e.LogicalTime evolved) {
        return converter.toClassic(evolved);
    }

    /**
     * Used by queryLookahead, inside its try because of the declared exceptions.
     */
    protected LogicalTimeInterval toClassic(hla.rti1516e.LogicalTimeInterval evolved)
        throws NotConnected, FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
        return converter.toClassic(evolved);
    }

    /**
     * Used by queryGALT and queryLITS.
     */
    protected TimeQueryReturn toClassic(hla.rti1516e.TimeQueryReturn evolved)
        throws NotConnected, FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
        return converter.toClassic(evolved);
    }

    /**
     * Any String argument to toNative resolves to this overload. So a plain string passed to toNative
     * is always treated as an interaction name.
     */
    protected String toNative(String interactionName) {
        // The conversion back to classic names, used by getInteractionClassName, is a static
        // ClassicConverter method, while this direction goes through the converter instance.
        return converter.convertInteractionNameToEvolved(interactionName);
    }

    public LogicalTimeFactory getTimeFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Returns the classic time factory held by converter.
        return converter.getTimeFactory();
    }

    /**
     * Returns the classic interval factory taken from converter. getEvolvedTimeFactory below is the only
     * method here that hands out a 1516e type.
     */
    public LogicalTimeIntervalFactory getIntervalFactory() throws hla.rti1516.FederateNotExecutionMember {
        return converter.getIntervalFactory();
    }

    public hla.rti1516e.LogicalTimeFactory getEvolvedTimeFactory() throws hla.rti1516.FederateNotExecutionMember {
        // Hands out converter's 1516e time factory as it is, with no classic conversion.
        return converter.getEvolvedTimeFactory();
    }

}
