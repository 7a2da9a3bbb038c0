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

import se.zalvivex.prti1516.a.a;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Exposes the classic hla.rti1516 RTIambassador API on top of an hla.rti1516e ambassador. It
 * converts arguments to native types, and results and exceptions to classic ones.
 */
public class RTIambassador2000 implements RTIambassador {
  protected final a callbacks;
  protected hla.rti1516e.RTIambassador rti;
  private final ClassicConverter converter;
  private final TimeMapper timeMapper;
  private final ObjectClassHandleFactory objectClassHandleFactory;
  private final ObjectInstanceHandleFactory objectInstanceHandleFactory;
  private final InteractionClassHandleFactory interactionClassHandleFactory;
  private final AttributeHandleFactory attributeHandleFactory;
  private final ParameterHandleFactory parameterHandleFactory;
  private final DimensionHandleFactory dimensionHandleFactory;
  private final FederateHandleFactory federateHandleFactory;

  /**
   * Connects at construction with the HLA_IMMEDIATE callback model, so a failed connect leaves no
   * object. Only RTIinternalError is declared, so every connect failure becomes one carrying just
   * the message.
   */
  public RTIambassador2000(hla.rti1516e.RTIambassador rti, TimeMapper timeMapper, String localSettings) throws hla.rti1516.RTIinternalError {
    this.rti = rti;
    converter = new ClassicConverter(rti, timeMapper);
    // The same instance is passed to connect and kept in callbacks, so later calls reach the
    // object the RTI delivers callbacks to.
    a callbacks = new a(converter);
    this.callbacks = callbacks;
    this.timeMapper = timeMapper;
    try {
      rti.connect(callbacks, CallbackModel.HLA_IMMEDIATE, localSettings);
    } catch (ConnectionFailed | hla.rti1516e.exceptions.RTIinternalError | CallNotAllowedFromWithinCallback | AlreadyConnected | UnsupportedCallbackModel | InvalidLocalSettingsDesignator e) {
      throw new RTIinternalError(((RTIexception) e).getMessage());
    }

    // Each factory reads this.rti when decode runs, not the constructor argument, so it follows
    // any later change to the protected rti field. NotConnected and native internal errors surface
    // as classic FederateNotExecutionMember.
    objectClassHandleFactory = (buffer, offset) -> {
			try {
				return toClassic(this.rti.getObjectClassHandleFactory().decode(buffer, offset));
			} catch (CouldNotDecode e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (FederateNotExecutionMember e) {
				 throw ClassicExceptionConverter.toClassic(e);
			} catch (NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
				 throw ClassicExceptionConverter.toClassic(e, hla.rti1516.FederateNotExecutionMember.class);
			}
		};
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
   * Creates the federation with a single FDD. An unknown time name fails before anything reaches
   * the RTI. CouldNotCreateLogicalTimeFactory and NotConnected both become classic
   * RTIinternalError.
   */
  public void createFederationExecution(String federationExecutionName, URL url, String logicalTimeImplementationName)
      throws hla.rti1516.FederationExecutionAlreadyExists, hla.rti1516.CouldNotOpenFDD, hla.rti1516.ErrorReadingFDD, hla.rti1516.RTIinternalError {
    try {
      // An empty time name falls back to the LRC.logicalTimeForOlderApi setting, which defaults to
      // HLAfloat64Time. A null name throws NullPointerException here.
      if (logicalTimeImplementationName.equals(""))
        logicalTimeImplementationName = 
            Settings.getProperty("LRC.logicalTimeForOlderApi", "HLAfloat64Time");
      TimeMapper.TimeInfo timeInfo = timeMapper.getTimeInfoForEvolvedName(logicalTimeImplementationName);
      // This classic RTIinternalError is thrown inside the try, but the native RTIinternalError
      // handler below does not catch it, so it reaches the caller unchanged.
      if (timeInfo == null)
        throw new RTIinternalError("Unsupported time implementation: " + logicalTimeImplementationName);
      // The native call takes an array of FDD URLs and a combined time name; evolved name "E" and
      // name "N" give "E/N".
      rti.createFederationExecution(
          federationExecutionName, 
          new URL[] { url }, 
          timeInfo._evolvedName + "/" + logicalTimeImplementationName);
    } catch (InconsistentFDD e) {
      // The classic signature has no InconsistentFDD, so it is reported as ErrorReadingFDD.
      throw ClassicExceptionConverter.toClassic(e, ErrorReadingFDD.class);
    } catch (hla.rti1516e.exceptions.ErrorReadingFDD e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.CouldNotOpenFDD e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory e) {
      throw new RTIinternalError(e.getMessage());
    } catch (hla.rti1516e.exceptions.FederationExecutionAlreadyExists e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e, RTIinternalError.class);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Classic two-argument form; the time implementation may be appended to the federation name.
   */
  public void createFederationExecution(String federationExecutionName, URL url)
      throws hla.rti1516.FederationExecutionAlreadyExists, hla.rti1516.CouldNotOpenFDD, hla.rti1516.ErrorReadingFDD,
             hla.rti1516.RTIinternalError {
    // Accepts "name::timeName": "Fed::HLAinteger64Time" gives name "Fed" and time
    // "HLAinteger64Time". Any other split keeps the whole string as the name. "A::B::C" gives
    // three parts, and "Fed::" gives one part because split drops trailing empty strings.
    String[] names = federationExecutionName.split("::");
    String logicalTimeImplementationName = "";
    if (names.length == 2) {
      federationExecutionName = names[0];
      logicalTimeImplementationName = names[1];
    }
    // Without a "::" suffix the time name is empty, which selects the configured default.
    createFederationExecution(federationExecutionName, url, logicalTimeImplementationName);
  }

  /**
   * NotConnected is reported as RTIinternalError, which this signature declares.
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

  public
  hla.rti1516.FederateHandle joinFederationExecution(String federateType, String federationExecutionName,
      FederateAmbassador federateAmbassador, MobileFederateServices mobileFederateServices)
      throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress,
        hla.rti1516.RTIinternalError {
        // mobileFederateServices is not used; the join goes through the three-argument overload.
        try {
          return joinFederationExecution(federateType, federationExecutionName, federateAmbassador);
        } catch (CouldNotCreateLogicalTimeFactory e) {
          // This overload does not declare CouldNotCreateLogicalTimeFactory, so it is wrapped in
          // RTIinternalError with the original as cause.
          RTIinternalError r = new RTIinternalError("Cannot create logical time factory");
          r.initCause(e);
          throw r;
        }
      }

  public hla.rti1516.FederateHandle joinFederationExecution(String federateType, String federationExecutionName,
                                              FederateAmbassador federateAmbassador)
      throws  FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress,
        CouldNotCreateLogicalTimeFactory, hla.rti1516.RTIinternalError {
      boolean joined = false;
      boolean callbacksSet = false;
      try {
        // Runs before the native join; every failure path then reaches callbacks.a() in the
        // finally block.
        callbacks.a(federateAmbassador);
        FederateHandle handle;
        String nameStrategy = Settings.getProperty("LRC.legacyFederateNameStrategy", "Auto");
        String federateName = Settings.getProperty("LRC.legacyFederateName", "<undefined>");
        // Joins without a federate name, leaving the choice to the RTI, when the strategy is
        // exactly "Auto" (case-sensitive) or no usable name is configured. "<undefined>" is the
        // default that marks an unset name.
        if (nameStrategy.equals("Auto") || federateName.isEmpty() || federateName.equals("<undefined>")) {
          handle = toClassic(rti.joinFederationExecution(federateType, federationExecutionName));
        } else {
          // Any strategy other than "Auto", given a configured name, joins under that name. A name
          // clash surfaces as RTIinternalError.
          handle = 
              toClassic(rti.joinFederationExecution(federateName, federateType, federationExecutionName));
        }
        // Set before postJoin so that a postJoin failure triggers the resign in the finally block.
        joined = true;
        postJoin();
        callbacksSet = true;
        return handle;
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
      } catch (
        ClassNotFoundException e) {
        // These reflection failures can only come from postJoin and are reported as a failure to
        // create the logical time factory.
        throw new CouldNotCreateLogicalTimeFactory("Cannot find factory class " + e.getMessage());
      } catch (
        InstantiationException e) {
        throw new CouldNotCreateLogicalTimeFactory("Cannot instantiate factory class " + e.getMessage());
      } catch (
        IllegalAccessException e) {
        throw new CouldNotCreateLogicalTimeFactory("Cannot access factory class " + e.getMessage());
      } catch (InvalidTransportationName | FederateNotExecutionMember e) {
        // Declared by the native calls but treated as impossible once the join has returned.
        throw new hla.rti1516.RTIinternalError("Shouldn't happen. Illegal state in join: " + ((RTIexception) e).getMessage());
      } catch (FederateNameAlreadyInUse e) {
        throw new hla.rti1516.RTIinternalError(e.getMessage());
      } finally {
        // callbacksSet becomes true only after both the native join and postJoin have returned. So
        // this block runs on every failure path, including exceptions not caught above.
        if (!callbacksSet) {
          // The native join succeeded but postJoin failed, so the federate resigns rather than
          // stay a half-set-up member. The exception already being thrown is what the caller sees.
          if (joined) {
            try {
              rti.resignFederationExecution(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
            } catch (RTIexception e) {
              // Nothing we can do anyway. Joining is already considered
              // unsuccessful
            }
          }
          callbacks.a();
        }
      }
    }

  /**
   * Delegates to the converter. The reflection exceptions declared here are mapped by the join
   * that calls it.
   */
  private void postJoin() throws NotConnected, hla.rti1516.RTIinternalError, CouldNotCreateLogicalTimeFactory,
      ClassNotFoundException, InstantiationException, IllegalAccessException, hla.rti1516e.exceptions.RTIinternalError,
      InvalidTransportationName, FederateNotExecutionMember {
    converter.postJoinProcessing();
  }

  /**
   * Here NotConnected goes through the default classic mapping, unlike create and destroy, which
   * name RTIinternalError as the target.
   */
  public void resignFederationExecution(hla.rti1516.ResignAction resignActions)
			throws OwnershipAcquisitionPending, FederateOwnsAttributes,
			hla.rti1516.FederateNotExecutionMember,
			hla.rti1516.RTIinternalError {
		try {
			rti.resignFederationExecution(toNative(resignActions));
			// These steps run only when the native resign returned normally. On any exception the
			// federate ambassador and _nativeTimeType stay as they were.
			callbacks.a(new NullFederateAmbassador());
			converter._nativeTimeType = null;
		}
		catch (InvalidResignAction e) {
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
}
