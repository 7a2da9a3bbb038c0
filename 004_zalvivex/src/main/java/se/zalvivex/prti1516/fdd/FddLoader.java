/*
 * Reads a federation object model file from a URL, has FddLoader2 encode and load it into an
 * FddModel, and then checks that model for the standard HLA management classes. The checks look up
 * each required object class with its attributes, each interaction class with its parameters, and
 * two dimensions, by dotted name. Every problem, from an unreadable file to a missing attribute,
 * is only printed to standard output; loadFdd neither returns the model nor throws. Many
 * checkInteractionClass overloads exist only to wrap one to six parameter names into an array for
 * the single array version that does the lookup.
 */
package se.zalvivex.prti1516.fdd;

import hla.rti1516.ErrorReadingFDD;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class FddLoader {
   /**
    * Runs three steps in order: read all text, encode and load it, then verify. A failure in one
    * step prints a message and skips the later ones.
    */
   public static void loadFdd(URL url) {
      // The starting capacity matches the read buffer so small files need no growth; larger ones
      // still grow as needed.
      StringBuffer fddContent = new StringBuffer(32768);
      try {
         InputStream stream = url.openStream();
         // No charset is given, so the bytes are decoded with the platform default encoding.
         InputStreamReader reader = new InputStreamReader(stream);
         try {
            char[] buffer = new char[32768];
            int count;
            // read returns -1 at end of input, which ends the loop; each chunk is appended using
            // only the count actually read.
            while ((count = reader.read(buffer)) > 0) {
               fddContent.append(buffer, 0, count);
            }
         } finally {
            // Closing the reader in finally also closes the URL stream, even when a read fails
            // part way.
            reader.close();
         }
      }catch (FileNotFoundException e) {
         // This catch must come before the IOException one because FileNotFoundException is a
         // subclass; it reports a file that could not be opened.
         System.out.println("Unable to open FDD file " + url);
         return;
      }catch (IOException e) {
         System.out.println("Unable to read FDD file " + url);
         return;
      }

      // The text is first turned into an encoding, which is then loaded into a fresh FddModel; an
      // ErrorReadingFDD from either step skips verification.
      FddLoader2 loader = new FddLoader2();
      try {
         byte[] encoding = loader.encodeModel(fddContent);
         FddModel model = new FddModel();
         loader.loadModel(encoding, model);

         verifyModel(model);
      } catch (ErrorReadingFDD e) {
         System.out.println("Error: " + e);
      }
   }

   /**
    * Only reports gaps: each check prints a warning and returns, so one missing class never stops
    * the remaining checks.
    */
   static void verifyModel(FddModel model) {
      // Verify HLA object classes
      checkObjectClass(
         model,
         "HLAobjectRoot",
         new String[] {
            "HLAprivilegeToDeleteObject"
         });
      // Names are full dotted paths from the root, and each listed attribute must be found on that
      // class itself by findAttributeByName.
      checkObjectClass(
         model,
         "HLAobjectRoot.HLAmanager.HLAfederate",
         new String[] {
            "HLAfederateHandle",
            "HLAfederateType",
            "HLAfederateHost",
            "HLARTIversion",
            "HLAFDDID",
            "HLAtimeConstrained",
            "HLAtimeRegulating",
            "HLAasynchronousDelivery",
            "HLAfederateState",
            "HLAtimeManagerState",
            "HLAlogicalTime",
            "HLAlookahead",
            "HLAGALT",
            "HLALITS",
            "HLAROlength",
            "HLATSOlength",
            "HLAreflectionsReceived",
            "HLAupdatesSent",
            "HLAinteractionsReceived",
            "HLAinteractionsSent",
            "HLAobjectInstancesThatCanBeDeleted",
            "HLAobjectInstancesUpdated",
            "HLAobjectInstancesReflected",
            "HLAobjectInstancesDeleted",
            "HLAobjectInstancesRemoved",
            "HLAobjectInstancesRegistered",
            "HLAobjectInstancesDiscovered",
            "HLAtimeGrantedTime",
            "HLAtimeAdvancingTime",
            "HLAconveyRegionDesignatorSets"
         });
      // Same check for the federation-level management object class and its attributes.
      checkObjectClass(
         model,
         "HLAobjectRoot.HLAmanager.HLAfederation",
         new String[] {
            "HLAfederationName",
            "HLAfederatesInFederation",
            "HLARTIversion",
            "HLAFDDID",
            "HLAlastSaveName",
            "HLAlastSaveTime",
            "HLAnextSaveName",
            "HLAnextSaveTime",
            "HLAautoProvide"
         });
   
      // Verify HLA interaction classes
      checkInteractionClass(model, "HLAinteractionRoot");
      // Interaction checks pass the parameter names expected on the class; calls with none only
      // confirm the class exists.
      checkInteractionClass(
         model,
         "HLAinteractionRoot.HLAmanager.HLAfederate",
         "HLAfederate");
      // The prefix ends in a dot so appending a short name gives a full path, for example the
      // prefix plus HLAsetTiming.
      String curClass = "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.";
      checkInteractionClass(
         model,
         curClass + "HLAsetTiming",
         "HLAreportPeriod");
      checkInteractionClass(
         model,
         curClass + "HLAmodifyAttributeState",
         "HLAobjectInstance",
         "HLAattribute",
         "HLAattributeState");
      checkInteractionClass(
         model,
         curClass + "HLAsetServiceReporting",
         "HLAreportingState");
      checkInteractionClass(
         model,
         curClass + "HLAsetExceptionReporting",
         "HLAreportingState");
      checkInteractionClass(
         model,
         curClass + "HLAsetSwitches",
         "HLAconveyRegionDesignatorSets");
      // The prefix is reassigned for each group, so every later call uses the request group until
      // the next reassignment.
      curClass = "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.";
      checkInteractionClass(model, curClass + "HLArequestPublications");
      checkInteractionClass(model, curClass + "HLArequestSubscriptions");
      checkInteractionClass(model, curClass + "HLArequestObjectInstancesThatCanBeDeleted");
      checkInteractionClass(model, curClass + "HLArequestObjectInstancesUpdated");
      checkInteractionClass(model, curClass + "HLArequestObjectInstancesReflected");
      checkInteractionClass(model, curClass + "HLArequestUpdatesSent");
      checkInteractionClass(model, curClass + "HLArequestInteractionsSent");
      checkInteractionClass(model, curClass + "HLArequestReflectionsReceived");
      checkInteractionClass(
         model,
         curClass + "HLArequestInteractionsReceived");
      checkInteractionClass(
         model,
         curClass + "HLArequestObjectInstanceInformation",
         "HLAobjectInstance");
      checkInteractionClass(
         model,
         curClass + "HLArequestSynchronizationPoints");
      checkInteractionClass(
         model,
         curClass + "HLArequestSynchronizationPointStatus");
      // Service group: parameter names follow each class, from none up to three.
      curClass = "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.";
      checkInteractionClass(
         model,
         curClass + "HLAresignFederationExecution",
         "HLAresignAction");
      checkInteractionClass(
         model,
         curClass + "HLAsynchronizationPointAchieved",
         "HLAlabel");
      checkInteractionClass(model, curClass + "HLAfederateSaveBegun");
      checkInteractionClass(
         model,
         curClass + "HLAfederateSaveComplete",
         "HLAsuccessIndicator");
      checkInteractionClass(
         model,
         curClass + "HLAfederateRestoreComplete",
         "HLAsuccessIndicator");
      checkInteractionClass(
         model,
         curClass + "HLApublishObjectClassAttributes",
         "HLAobjectClass",
         "HLAattributeList");
      checkInteractionClass(
         model,
         curClass + "HLAunpublishObjectClassAttributes",
         "HLAobjectClass",
         "HLAattributeList");
      checkInteractionClass(
         model,
         curClass + "HLApublishInteractionClass",
         "HLAinteractionClass");
      checkInteractionClass(
         model,
         curClass + "HLAunpublishInteractionClass",
         "HLAinteractionClass");
      checkInteractionClass(
         model,
         curClass + "HLAsubscribeObjectClassAttributes",
         "HLAobjectClass",
         "HLAattributeList",
         "HLAactive");
      checkInteractionClass(
         model,
         curClass + "HLAunsubscribeObjectClassAttributes",
         "HLAobjectClass",
         "HLAattributeList");
      checkInteractionClass(
         model,
         curClass + "HLAsubscribeInteractionClass",
         "HLAinteractionClass",
         "HLAactive");
      checkInteractionClass(
         model,
         curClass + "HLAunsubscribeInteractionClass",
         "HLAinteractionClass");
      checkInteractionClass(
         model,
         curClass + "HLAdeleteObjectInstance",
         "HLAobjectInstance",
         "HLAtag",
         "HLAtimeStamp");
      checkInteractionClass(
         model,
         curClass + "HLAlocalDeleteObjectInstance",
         "HLAobjectInstance");
      checkInteractionClass(
         model,
         curClass + "HLAchangeAttributeTransportationType",
         "HLAobjectInstance",
         "HLAattributeList",
         "HLAtransportation");
      checkInteractionClass(
         model,
         curClass + "HLAchangeInteractionTransportationType",
         "HLAinteractionClass",
         "HLAtransportation");
      checkInteractionClass(
         model,
         curClass + "HLAunconditionalAttributeOwnershipDivestiture",
         "HLAobjectInstance",
         "HLAattributeList");
      checkInteractionClass(
         model,
         curClass + "HLAenableTimeRegulation",
         "HLAlookahead");
      checkInteractionClass(model, curClass + "HLAdisableTimeRegulation");
      checkInteractionClass(model, curClass + "HLAenableTimeConstrained");
      checkInteractionClass(model, curClass + "HLAdisableTimeConstrained");
      checkInteractionClass(
         model,
         curClass + "HLAtimeAdvanceRequest",
         "HLAtimeStamp");
      checkInteractionClass(
         model,
         curClass + "HLAtimeAdvanceRequestAvailable",
         "HLAtimeStamp");
      checkInteractionClass(
         model,
         curClass + "HLAnextMessageRequest",
         "HLAtimeStamp");
      checkInteractionClass(
         model,
         curClass + "HLAnextMessageRequestAvailable",
         "HLAtimeStamp");
      checkInteractionClass(
         model,
         curClass + "HLAflushQueueRequest",
         "HLAtimeStamp");
      checkInteractionClass(model, curClass + "HLAenableAsynchronousDelivery");
      checkInteractionClass(model, curClass + "HLAdisableAsynchronousDelivery");
      checkInteractionClass(model, curClass + "HLAmodifyLookahead", "HLAlookahead");
      checkInteractionClass(
         model,
         curClass + "HLAchangeAttributeOrderType",
                  "HLAobjectInstance",
         "HLAattributeList",
         "HLAsendOrder");
      checkInteractionClass(
         model,
         curClass + "HLAchangeInteractionOrderType",
         "HLAinteractionClass",
         "HLAsendOrder");
      // Report group: the widest call, for HLAreportServiceInvocation, passes six parameter names.
      curClass = "HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport.";
      checkInteractionClass(
         model,
         curClass + "HLAreportObjectClassPublication",
         "HLAnumberOfClasses",
         "HLAobjectClass",
         "HLAattributeList");
      checkInteractionClass(
         model,
         curClass + "HLAreportObjectClassSubscription",
         "HLAnumberOfClasses",
         "HLAobjectClass",
         "HLAactive",
         "HLAattributeList");
      checkInteractionClass(
         model,
         curClass + "HLAreportInteractionPublication",
         "HLAinteractionClassList");
      checkInteractionClass(
         model,
         curClass + "HLAreportInteractionSubscription",
         "HLAinteractionClassList");
      checkInteractionClass(
         model,
         curClass + "HLAreportObjectInstancesThatCanBeDeleted",
         "HLAobjectInstanceCounts");
      checkInteractionClass(
         model,
         curClass + "HLAreportObjectInstancesUpdated",
         "HLAobjectInstanceCounts");
      checkInteractionClass(
         model,
         curClass + "HLAreportObjectInstancesReflected",
         "HLAobjectInstanceCounts");
      checkInteractionClass(
         model,
         curClass + "HLAreportUpdatesSent",
         "HLAtransportation",
         "HLAupdateCounts");
      checkInteractionClass(
         model,
         curClass + "HLAreportReflectionsReceived",
         "HLAtransportation",
         "HLAreflectCounts");
      checkInteractionClass(
         model,
         curClass + "HLAreportInteractionsSent",
         "HLAtransportation",
         "HLAinteractionCounts");
      checkInteractionClass(
         model,
         curClass + "HLAreportInteractionsReceived",
         "HLAtransportation",
         "HLAinteractionCounts");
      checkInteractionClass(
         model,
         curClass + "HLAreportObjectInstanceInformation",
         "HLAobjectInstance",
         "HLAownedInstanceAttributeList",
         "HLAregisteredClass",
         "HLAknownClass");
      checkInteractionClass(
         model,
         curClass + "HLAreportException",
         "HLAservice",
         "HLAexception");
      checkInteractionClass(
         model,
         curClass + "HLAreportServiceInvocation",
         "HLAservice",
         "HLAsuccessIndicator",
         "HLAsuppliedArguments",
         "HLAreturnedArguments",
         "HLAexception",
         "HLAserialNumber");
      checkInteractionClass(
         model,
         curClass + "HLAreportMOMexception",
         "HLAservice",
         "HLAexception",
         "HLAparameterError");
      checkInteractionClass(
         model,
         curClass + "HLAreportSynchronizationPoints",
         "HLAsyncPoints");
      checkInteractionClass(
         model,
         curClass + "HLAreportSynchronizationPointStatus",
         "HLAsyncPointName",
         "HLAsyncPointFederates");
      // This class sits under the federation branch rather than the federate branch, so its full
      // path is written out instead of using curClass.
      checkInteractionClass(
         model,
         "HLAinteractionRoot.HLAmanager.HLAfederation.HLAadjust."
         + "HLAsetSwitches",
         "HLAautoProvide");
   
      // Verify HLA dimensions
      checkDimension(model, "Federate", -1, -1);
      checkDimension(model, "ServiceGroup", -1, -1);
   }

   /**
    * Only the name is looked up; the group and scope arguments are not used in the check.
    */
   private static void checkDimension(
      FddModel model,
      String name,
      long group,
      long scope) {
      if (model.getDimensionByName(name) == null) {
         System.out.println("Cannot find dimension " + name);
      }
   }

   /**
    * A missing class prints one warning and skips its attributes, since there is no class to
    * search; otherwise each absent attribute gets its own warning.
    */
   private static void checkObjectClass(
      FddModel model,
      String name,
      String[] attributeList) {
      ObjectClass classDef = model.getObjectClassByName(name);
      if (classDef == null) {
         System.out.println();
         System.out.println(
            "Warning: A required object class (" + name + ") is missing.");
         System.out.println();
         return;
      }
      for (int i = 0; i < attributeList.length; i++) {
         String attributeName = attributeList[i];
         if (classDef.findAttributeByName(attributeName) == null) {
            System.out.println();
            System.out.println(
               "Warning: Cannot find required attribute "
                  + attributeName
                  + " on class "
                  + name);
            System.out.println();
         }
      }
   }

   /**
    * Passes an empty array, so the array version's loop runs zero times and only the class lookup
    * happens.
    */
   private static void checkInteractionClass(FddModel model, String name) {
      checkInteractionClass(model, name, new String[0]);
   }

   private static void checkInteractionClass(
      FddModel model,
      String name,
      String parameter1) {
      checkInteractionClass(model, name, new String[] { parameter1 });
   }

   private static void checkInteractionClass(
      FddModel model,
      String name,
      String parameter1,
      String parameter2) {
      checkInteractionClass(model, name, new String[] { parameter1, parameter2 });
   }

   private static void checkInteractionClass(
      FddModel model,
      String name,
      String parameter1,
      String parameter2,
      String parameter3) {
      checkInteractionClass(
         model,
         name,
         new String[] { parameter1, parameter2, parameter3 });
   }

   private static void checkInteractionClass(
      FddModel model,
      String name,
      String parameter1,
      String parameter2,
      String parameter3,
      String parameter4) {
      checkInteractionClass(
         model,
         name,
         new String[] { parameter1, parameter2, parameter3, parameter4 });
   }

   /**
    * Six names are the most any overload accepts; callers with other counts use the shorter
    * overloads.
    */
   private static void checkInteractionClass(
      FddModel model,
      String name,
      String parameter1,
      String parameter2,
      String parameter3,
      String parameter4,
      String parameter5,
      String parameter6) {
      checkInteractionClass(
         model,
         name,
         new String[] { parameter1, parameter2, parameter3, parameter4, parameter5, parameter6 });
   }

   /**
    * Single point where interaction lookups happen; all overloads end here.
    */
   private static void checkInteractionClass(
      FddModel model,
      String name,
      String[] parameterList) {
      InteractionClass classDef = model.getInteractionClassByName(name);
      if (classDef == null) {
         System.out.println();
         System.out.println(
            "Warning: Cannot find interaction class " + name);
         System.out.println();
         // Returning early avoids calling findParameterByName on a null class.
         return;
      }
      // Each absent parameter is reported on its own, so several missing names give several
      // warnings for one class.
      for (int i = 0; i < parameterList.length; i++) {
         String parameterName = parameterList[i];
         if (classDef.findParameterByName(parameterName) == null) {
            System.out.println();
            System.out.println(
               "Warning: Cannot find parameter "
                  + parameterName
                  + " on interaction class "
                  + name);
            System.out.println();
         }
      }
   }
}
