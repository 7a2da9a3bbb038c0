/*
 * Reads an FDD from a URL into memory, turns the text into the form FddParser.loadFdd takes, fills
 * a new FomModel and then checks that model. The checks look for a fixed list of management object
 * classes with their attributes, interaction classes with their parameters, and two dimensions.
 * Data moves in one line: URL stream, byte buffer, String, encoded bytes, FomModel, checks. Open,
 * read and parse errors and each missing item are printed on standard output and the method
 * returns normally, so a caller gets neither a result nor a checked exception to tell success from
 * failure.
 */
package se.zalvivex.prti1516;

import hla.rti1516.ErrorReadingFDD;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Methods for loading FDD files and checking that the required MOM
 * classes, attributes, parameters and dimensions are present.
 */
public class FddLoader
{
    /**
     * The model is built and checked only after the stream has been read to its end without an
     * IOException; an open or read failure returns before parsing is tried.
     */
    static void loadFdd(URL fddUrl)
    {
        // Grows as bytes arrive, so the whole file is held in memory before any parsing starts.
        ByteArrayOutputStream outbuffer = new ByteArrayOutputStream();
        try
        {
            // For a file URL that does not exist this throws FileNotFoundException, which the
            // first catch below reports with its own message.
            final InputStream fddResource = fddUrl.openStream();
            // Bytes are kept as read and decoded later with the platform default charset. The
            // 32768-byte buffer keeps single-byte reads from reaching the stream each time.
            InputStream reader = new BufferedInputStream(fddResource, 32768);
            try
            {
            int data;
            // Reads one byte per pass; values 0 to 255 are copied into outbuffer and -1 ends the
            // loop.
            do
            {
                data = reader.read();

                //Check for end of file
                if (data == -1)
                {
                    // Closing the buffered stream also closes fddResource beneath it.
                    reader.close();
                    // The bytes are already in the buffer at this point; flushing a
                    // ByteArrayOutputStream leaves its contents unchanged.
                    outbuffer.flush();
                    break;
                }
                else
                    outbuffer.write(data);

            } while(true);
            }
            finally
            {
                // Runs also when read throws, so the stream is closed on every path out of the
                // loop.
                reader.close();
            }
        }
        catch (FileNotFoundException e)
        {
            // FileNotFoundException is a subclass of IOException, so it has to be caught first to
            // get its own message; neither message includes the exception text.
            System.out.println("Unable to open FDD file " + fddUrl);
            return;
        }
        catch (IOException e)
        {
            System.out.println("Unable to read FDD file " + fddUrl);
            return;
        }

        final FddParser fddloader = new FddParser();

        final String fomString = outbuffer.toString();

        try
        {
            // encodeFdd turns the FDD text into the byte form that loadFdd reads into fomModel; an
            // ErrorReadingFDD from either step skips checkFomModel, so a malformed file produces
            // only the single Error line.
            final byte[] fomCode = fddloader.encodeFdd(fomString);
            final FomModel fomModel = new FomModel();
            fddloader.loadFdd(fomCode, fomModel);

            // Reached only after a successful load; the checks print warnings but never stop or
            // undo the load.
            checkFomModel(fomModel);
        }
        catch (ErrorReadingFDD error)
        {
            System.out.println("Error: " + error);
        }
    }

    /**
     * Each check looks up a class by its dotted path from the root, for example
     * HLAobjectRoot.HLAmanager.HLAfederate, and then each listed member name on that class. The
     * checks are independent: a missing class gives one warning and its members are skipped, while
     * all later checks still run.
     */
    static void checkFomModel(FomModel model)
    {
        // The root must carry the privilege attribute; it is also the prefix that every object
        // class path below starts from.
        final String OBJECT_ROOT = "HLAobjectRoot";
        final String[] OBJECT_ROOT_ATTS = new String[] {
            "HLAprivilegeToDeleteObject" };

        checkObjectClass(model, OBJECT_ROOT, OBJECT_ROOT_ATTS);

        // Built from OBJECT_ROOT, giving HLAobjectRoot.HLAmanager.HLAfederate.
        final String FEDERATE = OBJECT_ROOT + ".HLAmanager.HLAfederate";
        // Only presence by name is tested; data types and the order of attributes in the model are
        // not compared.
        final String[] FEDERATE_ATTS = new String[] {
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
            "HLAconveyRegionDesignatorSets" };

        // Thirty names are checked here, so a model lacking this class gives one warning instead
        // of thirty.
        checkObjectClass(model, FEDERATE, FEDERATE_ATTS);

        // HLARTIversion and HLAFDDID appear on both the federate and the federation class, and
        // each class is checked for them separately.
        final String FEDERATION = OBJECT_ROOT + ".HLAmanager.HLAfederation";
        final String[] FEDERATION_ATTS = new String[] {
            "HLAfederationName",
            "HLAfederatesInFederation",
            "HLARTIversion",
            "HLAFDDID",
            "HLAlastSaveName",
            "HLAlastSaveTime",
            "HLAnextSaveName",
            "HLAnextSaveTime",
            "HLAautoProvide" };

        checkObjectClass(model, FEDERATION, FEDERATION_ATTS);

        // The root interaction class is checked for presence only, with no parameters.
        final String INTERACTION_ROOT = "HLAinteractionRoot";
        checkInteractionClass(model, INTERACTION_ROOT);

        // This base path is itself checked for an HLAfederate parameter; the four groups below
        // extend it.
        final String FEDERATE_BASE = INTERACTION_ROOT + ".HLAmanager.HLAfederate";
        checkInteractionClass(model, FEDERATE_BASE, "HLAfederate");

        // The trailing dot lets each leaf name be appended directly, so ADJUST_BASE +
        // "HLAsetTiming" gives HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetTiming.
        final String ADJUST_BASE = FEDERATE_BASE + ".HLAadjust.";
        checkInteractionClass(model, ADJUST_BASE + "HLAsetTiming", "HLAreportPeriod");
        checkInteractionClass(model, ADJUST_BASE + "HLAmodifyAttributeState", "HLAobjectInstance", "HLAattribute", "HLAattributeState");
        checkInteractionClass(model, ADJUST_BASE + "HLAsetServiceReporting", "HLAreportingState");
        checkInteractionClass(model, ADJUST_BASE + "HLAsetExceptionReporting", "HLAreportingState");
        checkInteractionClass(model, ADJUST_BASE + "HLAsetSwitches", "HLAconveyRegionDesignatorSets");

        // Only the leaf interactions are looked up; the HLArequest class itself is never checked
        // on its own.
        final String REQUEST_BASE = FEDERATE_BASE + ".HLArequest.";
        checkInteractionClass(model, REQUEST_BASE + "HLArequestPublications");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestSubscriptions");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestObjectInstancesThatCanBeDeleted");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestObjectInstancesUpdated");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestObjectInstancesReflected");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestUpdatesSent");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestInteractionsSent");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestReflectionsReceived");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestInteractionsReceived");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestObjectInstanceInformation", "HLAobjectInstance");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestSynchronizationPoints");
        checkInteractionClass(model, REQUEST_BASE + "HLArequestSynchronizationPointStatus");

        // Service interactions here take zero to three parameters, each call resolving to the
        // overload with that many names.
        final String SERVICE_BASE = FEDERATE_BASE + ".HLAservice.";
        checkInteractionClass(model, SERVICE_BASE + "HLAresignFederationExecution", "HLAresignAction");
        checkInteractionClass(model, SERVICE_BASE + "HLAsynchronizationPointAchieved", "HLAlabel");
        checkInteractionClass(model, SERVICE_BASE + "HLAfederateSaveBegun");
        checkInteractionClass(model, SERVICE_BASE + "HLAfederateSaveComplete", "HLAsuccessIndicator");
        checkInteractionClass(model, SERVICE_BASE + "HLAfederateRestoreComplete", "HLAsuccessIndicator");
        checkInteractionClass(model, SERVICE_BASE + "HLApublishObjectClassAttributes", "HLAobjectClass", "HLAattributeList");
        checkInteractionClass(model, SERVICE_BASE + "HLAunpublishObjectClassAttributes", "HLAobjectClass", "HLAattributeList");
        checkInteractionClass(model, SERVICE_BASE + "HLApublishInteractionClass", "HLAinteractionClass");
        checkInteractionClass(model, SERVICE_BASE + "HLAunpublishInteractionClass", "HLAinteractionClass");
        checkInteractionClass(model, SERVICE_BASE + "HLAsubscribeObjectClassAttributes", "HLAobjectClass", "HLAattributeList", "HLAactive");
        checkInteractionClass(model, SERVICE_BASE + "HLAunsubscribeObjectClassAttributes", "HLAobjectClass", "HLAattributeList");
        checkInteractionClass(model, SERVICE_BASE + "HLAsubscribeInteractionClass", "HLAinteractionClass", "HLAactive");
        checkInteractionClass(model, SERVICE_BASE + "HLAunsubscribeInteractionClass", "HLAinteractionClass");
        checkInteractionClass(model, SERVICE_BASE + "HLAdeleteObjectInstance", "HLAobjectInstance", "HLAtag", "HLAtimeStamp");
        checkInteractionClass(model, SERVICE_BASE + "HLAlocalDeleteObjectInstance", "HLAobjectInstance");
        checkInteractionClass(model, SERVICE_BASE + "HLAchangeAttributeTransportationType", "HLAobjectInstance", "HLAattributeList", "HLAtransportation");
        checkInteractionClass(model, SERVICE_BASE + "HLAchangeInteractionTransportationType", "HLAinteractionClass", "HLAtransportation");
        checkInteractionClass(model, SERVICE_BASE + "HLAunconditionalAttributeOwnershipDivestiture", "HLAobjectInstance", "HLAattributeList");
        checkInteractionClass(model, SERVICE_BASE + "HLAenableTimeRegulation", "HLAlookahead");
        checkInteractionClass(model, SERVICE_BASE + "HLAdisableTimeRegulation");
        checkInteractionClass(model, SERVICE_BASE + "HLAenableTimeConstrained");
        checkInteractionClass(model, SERVICE_BASE + "HLAdisableTimeConstrained");
        checkInteractionClass(model, SERVICE_BASE + "HLAtimeAdvanceRequest", "HLAtimeStamp");
        checkInteractionClass(model, SERVICE_BASE + "HLAtimeAdvanceRequestAvailable", "HLAtimeStamp");
        checkInteractionClass(model, SERVICE_BASE + "HLAnextMessageRequest", "HLAtimeStamp");
        checkInteractionClass(model, SERVICE_BASE + "HLAnextMessageRequestAvailable", "HLAtimeStamp");
        checkInteractionClass(model, SERVICE_BASE + "HLAflushQueueRequest", "HLAtimeStamp");
        checkInteractionClass(model, SERVICE_BASE + "HLAenableAsynchronousDelivery");
        checkInteractionClass(model, SERVICE_BASE + "HLAdisableAsynchronousDelivery");
        checkInteractionClass(model, SERVICE_BASE + "HLAmodifyLookahead", "HLAlookahead");
        checkInteractionClass(model, SERVICE_BASE + "HLAchangeAttributeOrderType", "HLAobjectInstance", "HLAattributeList", "HLAsendOrder");
        checkInteractionClass(model, SERVICE_BASE + "HLAchangeInteractionOrderType", "HLAinteractionClass", "HLAsendOrder");

        // Report interactions include the longest lists, four names for
        // HLAreportObjectInstanceInformation and six for HLAreportServiceInvocation, which resolve
        // to the four- and six-name overloads.
        final String REPORT_BASE = FEDERATE_BASE + ".HLAreport.";
        checkInteractionClass(model, REPORT_BASE + "HLAreportObjectClassPublication", "HLAnumberOfClasses", "HLAobjectClass", "HLAattributeList");
        checkInteractionClass(model, REPORT_BASE + "HLAreportObjectClassSubscription", "HLAnumberOfClasses", "HLAobjectClass", "HLAactive", "HLAattributeList");
        checkInteractionClass(model, REPORT_BASE + "HLAreportInteractionPublication", "HLAinteractionClassList");
        checkInteractionClass(model, REPORT_BASE + "HLAreportInteractionSubscription", "HLAinteractionClassList");
        checkInteractionClass(model, REPORT_BASE + "HLAreportObjectInstancesThatCanBeDeleted", "HLAobjectInstanceCounts");
        checkInteractionClass(model, REPORT_BASE + "HLAreportObjectInstancesUpdated", "HLAobjectInstanceCounts");
        checkInteractionClass(model, REPORT_BASE + "HLAreportObjectInstancesReflected", "HLAobjectInstanceCounts");
        checkInteractionClass(model, REPORT_BASE + "HLAreportUpdatesSent", "HLAtransportation", "HLAupdateCounts");
        checkInteractionClass(model, REPORT_BASE + "HLAreportReflectionsReceived", "HLAtransportation", "HLAreflectCounts");
        checkInteractionClass(model, REPORT_BASE + "HLAreportInteractionsSent", "HLAtransportation", "HLAinteractionCounts");
        checkInteractionClass(model, REPORT_BASE + "HLAreportInteractionsReceived", "HLAtransportation", "HLAinteractionCounts");
        checkInteractionClass(model, REPORT_BASE + "HLAreportObjectInstanceInformation", "HLAobjectInstance", "HLAownedInstanceAttributeList", "HLAregisteredClass", "HLAknownClass");
        checkInteractionClass(model, REPORT_BASE + "HLAreportException", "HLAservice", "HLAexception");
        checkInteractionClass(model, REPORT_BASE + "HLAreportServiceInvocation", "HLAservice", "HLAsuccessIndicator", "HLAsuppliedArguments", "HLAreturnedArguments", "HLAexception", "HLAserialNumber");
        checkInteractionClass(model, REPORT_BASE + "HLAreportMOMexception", "HLAservice", "HLAexception", "HLAparameterError");
        checkInteractionClass(model, REPORT_BASE + "HLAreportSynchronizationPoints", "HLAsyncPoints");
        checkInteractionClass(model, REPORT_BASE + "HLAreportSynchronizationPointStatus", "HLAsyncPointName", "HLAsyncPointFederates");

        // The federation-level switches class sits under HLAmanager.HLAfederation instead of
        // FEDERATE_BASE, so its path is spelled out in full.
        checkInteractionClass(model, INTERACTION_ROOT + ".HLAmanager.HLAfederation.HLAadjust." + "HLAsetSwitches", "HLAautoProvide");

        // Dimensions are checked last, after all class checks; the two -1 arguments fill the
        // federate handle and service number slots.
        checkDimension(model, "Federate", -1, -1);
        checkDimension(model, "ServiceGroup", -1, -1);
    }

    private static void checkDimension(FomModel model, String dimensionName,
        long federateHandle, long serviceNumber)
    {
        // A missing dimension prints a single line, without the blank lines that surround the
        // class warnings.
        if (model.getDimension(dimensionName) == null)
            System.out.println("Cannot find dimension " + dimensionName);
    }

    /**
     * A missing class prints one warning and returns at once, so its attributes are not reported;
     * otherwise each missing attribute prints its own warning, with a blank line before and after.
     */
    private static void checkObjectClass(FomModel model, String className, String[] attributes)
    {
        ObjectClass objectClass = model.getObjectClass(className);
        if (objectClass == null)
        {
            System.out.println();
            System.out.println("Warning: A required object class (" + className + ") is missing.");
            System.out.println();
            return;
        }

        for (int i = 0; i < attributes.length; i++)
        {
            String name = attributes[i];
            if (objectClass.getAttribute(name) == null)
            {
                System.out.println();
                System.out.println("Warning: Cannot find required attribute " + name + " on class " + className);
                System.out.println();
            }
        }
    }

    /**
     * An empty array makes the loop in the array version run zero times, so only the class itself
     * is looked up.
     */
    private static void checkInteractionClass(FomModel model, String className)
    {
        checkInteractionClass(model, className, new String[0]);
    }

    /**
     * The overloads for one to six names only wrap their arguments in an array in the order given,
     * so warnings come out in that same order.
     */
    private static void checkInteractionClass(FomModel model, String className, String parameter)
    {
        checkInteractionClass(model, className, new String[] { parameter });
    }

    private static void checkInteractionClass(FomModel model, String className, String parameter1,
        String parameter2)
    {
        checkInteractionClass(model, className, new String[] { parameter1, parameter2 });
    }

    private static void checkInteractionClass(FomModel model, String className, String parameter1,
        String parameter2, String parameter3)
    {
        checkInteractionClass(model, className, new String[] { parameter1, parameter2, parameter3 });

    }

    private static void checkInteractionClass(FomModel model, String className, String parameter1,
        String parameter2, String parameter3, String parameter4)
    {
        checkInteractionClass(model, className, new String[] { parameter1, parameter2, parameter3,
            parameter4 });
    }

    private static void checkInteractionClass(FomModel model, String className, String parameter1,
        String parameter2, String parameter3, String parameter4, String parameter5)
    {
        checkInteractionClass(model, className, new String[] { parameter1, parameter2, parameter3,
            parameter4, parameter5 });
    }

    private static void checkInteractionClass(FomModel model, String className, String parameter1,
        String parameter2, String parameter3, String parameter4, String parameter5,
        String parameter6)
    {
        checkInteractionClass(model, className, new String[] { parameter1, parameter2, parameter3,
            parameter4, parameter5, parameter6 });
    }

    /**
     * Parameters are looked up with getAttributeByName on the interaction class; as with object
     * classes, a missing class ends the check after one warning.
     */
    private static void checkInteractionClass(FomModel model, String className,
        String[] parameters)
    {
        InteractionClass interactionClass = model.getInteractionClass(className);
        if (interactionClass == null)
        {
            System.out.println();
            System.out.println("Warning: Cannot find interaction class " + className);
            System.out.println();
            return;
        }

        for (int i = 0; i < parameters.length; i++)
        {
            String name = parameters[i];
            // Each missing name gets its own warning, so a class lacking three parameters prints
            // three warnings.
            if (interactionClass.getAttributeByName(name) == null)
            {
                System.out.println();
                System.out.println("Warning: Cannot find parameter " + name
                    + " on interaction class " + className);
                System.out.println();
            }
        }
    }
}
