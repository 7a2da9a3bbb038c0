/*
 * Starts a federate save: marks the save in progress, asks the ambassador to initiate it with or
 * without a logical time, records the label, pauses the local registry and then throws
 * SaveInProgress so the caller stops processing messages. If the ambassador reports a failure, a
 * save failure is sent and the method returns normally instead.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;
import hla.rti1516.UnableToPerformSave;

class SaveInitiator extends NamedEntry {
  final String label;
  final LogicalTime logicalTime;

  SaveInitiator(String label, LogicalTime logicalTime) {
    super(logicalTime, null);
    this.label = label;
    this.logicalTime = logicalTime;
  }

  void apply(Federate federate, boolean recordPassedSyncPoints) throws SaveInProgress {
    FederateAmbassador ambassador = federate.getFederateAmbassador();
    try {
      federate.setSaveInProgress(true);

      if (logicalTime != null) {
        ambassador.initiateFederateSave(label, logicalTime);
      } else {
        ambassador.initiateFederateSave(label);
      }

      federate.setSaveLabel(label);
      // Announced sync points are marked passed only for a timed save, and only when the caller
      // asks for it.
      if (recordPassedSyncPoints) {
        if (logicalTime != null) {
          federate.federationContext.getAnnouncedSyncPoints().markPassed();
        }
      }

      federate.getLocalRegistry().pause();
      // Thrown on every successful path and not caught here, so it reaches the caller as the
      // signal to halt.
      throw new SaveInProgress("Save in progress. Stop processing of messages. (909076001)");
    } catch (InvalidLogicalTime iexception) {
      federate.sendSaveFailure();
    } catch (RTIinternalError iexception) {
      iexception.printStackTrace();
      federate.sendSaveFailure();
    } catch (UnableToPerformSave iexception) {
      federate.sendSaveFailure();
    } catch (FederateInternalError iexception) {
      federate.sendSaveFailure();
    }
  }

  void onRestore(Federate federate) {}

  void onCancel(Federate federate) {}


}
