/*
 * Drives synchronization points, federation saves and restores with two federates, matching each
 * federate's callbacks in order. savePaths sets the CRC and LRC save paths as system properties
 * under a temporary directory, and the first save test looks for the saved files there.
 * SaveRecorder turns each sync, save and restore callback into text. create makes the federation
 * with the first ambassador, which each test also uses to destroy the federation after both
 * federates resign.
 */
package se.zalvivex.prti1516.localrti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.LogicalTime;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIambassador;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SynchronizationPointFailureReason;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.RTI;

/** Sync-point registration and a federation save and restore through two LRCs and the CRC. */
public class SaveRestoreTest extends LrcTestBase {

    /**
     * Root of the save directories; the save test checks the files written under its crc and lrc
     * subdirectories.
     */
    static File saves;

    @BeforeClass
    public static void savePaths() throws Exception {
        saves = Files.createTempDirectory("saves").toFile();
        // JUnit runs the base class's startCrc before this method, so the CRC is already running
        // when these properties are set.
        System.setProperty("CRC.save-path", new File(saves, "crc").getPath());
        System.setProperty("LRC.save-path", new File(saves, "lrc").getPath());
    }

    static class SaveRecorder extends Recorder {
        public void synchronizationPointRegistrationSucceeded(String label) {
            events.add("registered " + label);
        }

        public void synchronizationPointRegistrationFailed(String label, SynchronizationPointFailureReason reason) {
            events.add("not registered " + label + " " + reason);
        }

        public void announceSynchronizationPoint(String label, byte[] tag) {
            events.add("announced " + label);
        }

        public void initiateFederateSave(String label) {
            events.add("save " + label);
        }

        /**
         * A timed save adds " at " and the time, which the timed save test matches.
         */
        public void initiateFederateSave(String label, LogicalTime time) {
            events.add("save " + label + " at " + time);
        }

        public void federationSaved() {
            events.add("saved");
        }

        public void federationNotSaved(SaveFailureReason reason) {
            events.add("not saved " + reason);
        }

        /**
         * Lists each pair's status in response order; for two federates that are not saving, this
         * gives "statuses NO_SAVE_IN_PROGRESS NO_SAVE_IN_PROGRESS".
         */
        public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) {
            StringBuilder statuses = new StringBuilder("statuses");
            for (FederateHandleSaveStatusPair pair : response) {
                statuses.append(' ').append(pair.status);
            }
            events.add(statuses.toString());
        }

        public void requestFederationRestoreSucceeded(String label) {
            events.add("restore requested " + label);
        }

        public void requestFederationRestoreFailed(String label) {
            events.add("restore refused " + label);
        }

        public void federationRestoreBegun() {
            events.add("restore begun");
        }

        public void initiateFederateRestore(String label, FederateHandle handle) {
            events.add("restore " + label);
        }

        public void federationRestored() {
            events.add("restored");
        }

        /**
         * The reason is dropped, so tests can match only "not restored".
         */
        public void federationNotRestored(RestoreFailureReason reason) {
            events.add("not restored");
        }
    }

    @Test(timeout = 30000)
    public void syncPointRegistrationSucceedsThenFailsForADuplicateLabel() throws Exception {
        SaveRecorder a = new SaveRecorder();
        SaveRecorder b = new SaveRecorder();
        // The creating ambassador joins as A, and B gets a new ambassador through the one-step
        // join.
        RTIambassador rtiA = create("sync");
        join(rtiA, "A", "sync", a);
        RTIambassador rtiB = join("B", "sync", b);

        // B, the last to join, registers: the CRC has its join completed before the registration.
        rtiB.registerFederationSynchronizationPoint("ready", new byte[0]);
        // B is told its registration succeeded, then both federates are told of the announcement.
        assertEquals("registered ready", b.next());
        assertEquals("announced ready", b.next());
        assertEquals("announced ready", a.next());
        // Reusing a label that is already registered fails with
        // SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE, reported only to A.
        rtiA.registerFederationSynchronizationPoint("ready", new byte[0]);
        assertEquals("not registered ready " + SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE,
                a.next());

        rtiB.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.destroyFederationExecution("sync");
    }

    @Test(timeout = 30000)
    public void aSavedFederationIsRestored() throws Exception {
        SaveRecorder a = new SaveRecorder();
        SaveRecorder b = new SaveRecorder();
        RTIambassador rtiA = create("saving");
        join(rtiA, "A", "saving", a);
        RTIambassador rtiB = join("B", "saving", b);
        ObjectClassHandle car = rtiA.getObjectClassHandle("Car");
        AttributeHandleSet attributes = rtiA.getAttributeHandleSetFactory().create();
        attributes.add(rtiA.getAttributeHandle(car, "Speed"));
        rtiA.publishObjectClassAttributes(car, attributes);
        rtiB.subscribeObjectClassAttributes(car, attributes);
        // B subscribes to Speed, so it discovers this instance, which the restore must bring back.
        ObjectInstanceHandle saved = rtiA.registerObjectInstance(car);
        assertEquals("discover " + saved, b.next());
        // Each federate becomes regulating with lookahead 1 and then constrained, and each enable
        // callback reports time 0.
        for (RTIambassador rti : new RTIambassador[] {rtiA, rtiB}) {
            Recorder recorder = rti == rtiA ? a : b;
            rti.enableTimeRegulation(new LogicalTimeIntervalDouble(1));
            assertEquals("regulating " + new LogicalTimeDouble(0), recorder.next());
            rti.enableTimeConstrained();
            assertEquals("constrained " + new LogicalTimeDouble(0), recorder.next());
        }
        // Both requests go out before either grant is awaited, because each federate is
        // constrained by the other's regulation.
        rtiA.timeAdvanceRequest(new LogicalTimeDouble(5));
        rtiB.timeAdvanceRequest(new LogicalTimeDouble(5));
        assertEquals("granted " + new LogicalTimeDouble(5), a.next());
        assertEquals("granted " + new LogicalTimeDouble(5), b.next());

        // A save with no time is started at once, so both federates are asked to save.
        rtiA.requestFederationSave("save-1");
        assertEquals("save save-1", a.next());
        assertEquals("save save-1", b.next());
        rtiA.federateSaveBegun();
        // Queried after A has begun and before B has, so at least A reports FEDERATE_SAVING.
        rtiA.queryFederationSaveStatus();
        assertTrue(a.next().toString().contains("FEDERATE_SAVING"));
        rtiB.federateSaveBegun();
        rtiA.federateSaveComplete();
        rtiB.federateSaveComplete();
        assertEquals("saved", a.next());
        assertEquals("saved", b.next());
        // The CRC's file sits under the FDD name without its extension, then the federation name,
        // then the label; the LRCs wrote one .out file for each of the two federates.
        assertTrue(new File(saves, "crc/FederationFOM/saving/save-1/CRC.out").isFile());
        assertEquals(2, Files.walk(new File(saves, "lrc").toPath()).filter(f -> f.toString().endsWith(".out")).count());

        // A save one federate does not complete is not saved.
        rtiB.requestFederationSave("save-2");
        assertEquals("save save-2", a.next());
        assertEquals("save save-2", b.next());
        rtiA.federateSaveBegun();
        rtiB.federateSaveBegun();
        rtiA.federateSaveComplete();
        // Only A completes the save, so both are told it failed with FEDERATE_REPORTED_FAILURE.
        rtiB.federateSaveNotComplete();
        assertEquals("not saved " + SaveFailureReason.FEDERATE_REPORTED_FAILURE, a.next());
        assertEquals("not saved " + SaveFailureReason.FEDERATE_REPORTED_FAILURE, b.next());

        // Registered and advanced to time 9 after the only successful save, so the restore must
        // undo both.
        ObjectInstanceHandle later = rtiA.registerObjectInstance(car);
        assertEquals("discover " + later, b.next());
        rtiA.timeAdvanceRequest(new LogicalTimeDouble(9));
        rtiB.timeAdvanceRequest(new LogicalTimeDouble(9));
        assertEquals("granted " + new LogicalTimeDouble(9), a.next());
        assertEquals("granted " + new LogicalTimeDouble(9), b.next());

        // An unknown label is refused, and only the requesting federate is told.
        rtiB.requestFederationRestore("no-such-save");
        assertEquals("restore refused no-such-save", b.next());
        rtiB.requestFederationRestore("save-1");
        assertEquals("restore requested save-1", b.next());
        // Each federate is told that the restore has begun and then to restore save-1.
        for (SaveRecorder r : new SaveRecorder[] {a, b}) {
            assertEquals("restore begun", r.next());
            assertEquals("restore save-1", r.next());
        }
        rtiA.federateRestoreComplete();
        rtiB.federateRestoreComplete();
        assertEquals("restored", a.next());
        assertEquals("restored", b.next());
        // After the restore, each federate is back at time 5, knows the saved instance under the
        // same handle, and no longer knows the later one.
        for (RTIambassador rti : new RTIambassador[] {rtiA, rtiB}) {
            assertEquals(new LogicalTimeDouble(5), rti.queryLogicalTime());
            assertEquals(saved, rti.getObjectInstanceHandle(rti.getObjectInstanceName(saved)));
            try {
                rti.getObjectInstanceName(later);
                fail("an instance registered after the save is back");
            } catch (ObjectInstanceNotKnown expected) {
            }
        }

        // A timed save: each federate is asked to save once it reaches the time. The status queries
        // return after the CRC has sent both LRCs the request.
        rtiB.requestFederationSave("timed", new LogicalTimeDouble(7));
        // Both still report no save in progress, since the timed save begins only as the federates
        // reach time 7.
        rtiB.queryFederationSaveStatus();
        assertEquals("statuses NO_SAVE_IN_PROGRESS NO_SAVE_IN_PROGRESS", b.next());
        rtiA.queryFederationSaveStatus();
        // A's answer is discarded; the query only ensures A's LRC has the timed request before A
        // advances.
        a.next();
        for (RTIambassador rti : new RTIambassador[] {rtiA, rtiB}) {
            // Both request time 10, past the save time of 7, so the save request arrives before
            // the grant.
            rti.timeAdvanceRequest(new LogicalTimeDouble(10));
        }
        for (RTIambassador rti : new RTIambassador[] {rtiA, rtiB}) {
            assertEquals("save timed at " + new LogicalTimeDouble(7), (rti == rtiA ? a : b).next());
            rti.federateSaveBegun();
            rti.federateSaveComplete();
        }
        for (SaveRecorder r : new SaveRecorder[] {a, b}) {
            assertEquals("saved", r.next());
            // Each federate gets the grant to 10 only after the save has finished.
            assertEquals("granted " + new LogicalTimeDouble(10), r.next());
        }

        rtiB.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.destroyFederationExecution("saving");
    }

    /** B holds its callbacks while A fails a restore, so B's LRC has the failure before B is told the restore began. */
    @Test(timeout = 30000)
    public void aFederateToldOfAFailedRestoreIsNoLongerRestoring() throws Exception {
        SaveRecorder a = new SaveRecorder();
        SaveRecorder b = new SaveRecorder();
        RTIambassador rtiA = create("unrestored");
        join(rtiA, "A", "unrestored", a);
        RTIambassador rtiB = join("B", "unrestored", b);
        rtiA.requestFederationSave("s");
        for (RTIambassador rti : new RTIambassador[] {rtiA, rtiB}) {
            assertEquals("save s", (rti == rtiA ? a : b).next());
            rti.federateSaveBegun();
            rti.federateSaveComplete();
        }
        assertEquals("saved", a.next());
        assertEquals("saved", b.next());

        // With callbacks disabled, B's callbacks wait in its LRC and the recorder gets nothing
        // until they are enabled again.
        rtiB.disableCallbacks();
        rtiA.requestFederationRestore("s");
        for (String event : new String[] {"restore requested s", "restore begun", "restore s"}) {
            assertEquals(event, a.next());
        }
        // A fails its part of the restore.
        rtiA.federateRestoreNotComplete();
        // Retries every 10 ms until B's LRC accepts the call; RestoreNotRequested means the LRC
        // has not yet taken the restore's start.
        while (true) {
            try {
                rtiB.federateRestoreNotComplete();
                break;
            } catch (RestoreNotRequested notYet) { // B's LRC has yet to take the restore's start
                Thread.sleep(10);
            }
        }
        assertEquals("not restored", a.next());
        Thread.sleep(500); // B's LRC takes the same notice
        rtiB.enableCallbacks();
        // Once callbacks are enabled, B gets the callbacks it held, in order, ending with the
        // failure.
        for (String event : new String[] {"restore begun", "restore s", "not restored"}) {
            assertEquals(event, b.next());
        }
        // A successful registration shows that B's LRC no longer treats B as restoring.
        rtiB.registerFederationSynchronizationPoint("after", new byte[0]);
        assertEquals("registered after", b.next());

        rtiB.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.destroyFederationExecution("unrestored");
    }

    /** A save a federate reports it can't make (33) fails; two federates of one type are restored. */
    @Test(timeout = 30000)
    public void federatesOfOneTypeFailASaveThenRestoreOne() throws Exception {
        SaveRecorder a = new SaveRecorder();
        SaveRecorder b = new SaveRecorder();
        RTIambassador rtiA = create("twins");
        // Both federates join with the same name, T.
        join(rtiA, "T", "twins", a);
        RTIambassador rtiB = join("T", "twins", b);
        // The "no" save is made to fail; the "yes" save stays open after the loop until B
        // completes it.
        for (String label : new String[] {"no", "yes"}) {
            rtiA.requestFederationSave(label);
            assertEquals("save " + label, a.next());
            assertEquals("save " + label, b.next());
            rtiA.federateSaveBegun();
            rtiB.federateSaveBegun();
            rtiA.federateSaveComplete();
            // For "no", B reports failure through its LRC callbacks object rather than the
            // ambassador, and both federates are then told the save failed.
            if (label.equals("no")) {
                ((SynchronizedRtiAmbassador) rtiB).getBridge().getLrcCallbacks().saveNotComplete();
                assertEquals("not saved " + SaveFailureReason.FEDERATE_REPORTED_FAILURE, a.next());
                assertEquals("not saved " + SaveFailureReason.FEDERATE_REPORTED_FAILURE, b.next());
            }
        }
        // B is the last to complete "yes", so both federates are told it was saved.
        rtiB.federateSaveComplete();
        assertEquals("saved", a.next());
        assertEquals("saved", b.next());
        // Restoring "yes" with both federates named T: each is told the restore has begun and then
        // to restore.
        rtiB.requestFederationRestore("yes");
        assertEquals("restore requested yes", b.next());
        for (SaveRecorder r : new SaveRecorder[] {a, b}) {
            assertEquals("restore begun", r.next());
            assertEquals("restore yes", r.next());
        }
        rtiA.federateRestoreComplete();
        rtiB.federateRestoreComplete();
        assertEquals("restored", a.next());
        assertEquals("restored", b.next());
        rtiB.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.destroyFederationExecution("twins");
    }

    /**
     * Connects a new ambassador and creates the federation from the shared FDD; the ambassador is
     * not yet joined.
     */
    private static RTIambassador create(String federation) throws Exception {
        RTIambassador rti = RTI.getRTIambassador("127.0.0.1", crcPort);
        rti.createFederationExecution(federation, fdd);
        return rti;
    }
}
