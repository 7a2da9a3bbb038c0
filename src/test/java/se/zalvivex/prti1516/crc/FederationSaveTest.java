/*
 * Builds a Federation and one Federate directly, with no CRC or network, saves it as "s1" into a
 * temporary directory named by the CRC.save-path property, and checks what commitRestore does with
 * that file. Both tests clear the property in finally so other tests see no save path.
 */
package se.zalvivex.prti1516.crc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class FederationSaveTest {

    /**
     * Set by savedFederation so a test can check that the same federate object survives.
     */
    private Federate federate;

    /** A federation with one joined federate, saved as "s1". */
    private Federation savedFederation() throws Exception {
        Federation federation = new Federation("F");
        federation.setName("FOM");
        federate = new Federate("T", "tcp:127.0.0.1/4001", "localhost", 5000, 0, null);
        // The back-reference is set by hand before the id is allocated from that federation.
        federate.federation = federation;
        federate.setId(federation.allocateFederateId());
        federation.putFederate(federate.getId(), federate);
        // Requesting the save and then completing it writes the file that getSaveFile later
        // returns.
        federation.setSaveRequest("s1", null);
        federation.completeSave();
        return federation;
    }

    /** The save file holds the joined federates (the state a restore reads back), not their federation. */
    @Test
    public void aFederationSavedWithAJoinedFederateIsRestoredFromItsFile() throws Exception {
        // A fresh directory keeps save files from one test or run out of another.
        System.setProperty("CRC.save-path", Files.createTempDirectory("save").toString());
        try {
            Federation federation = savedFederation();
            // An extra allocation made after the save, which the restore should undo.
            federation.allocateFederateId();
            federation.commitRestore("s1");

            // Expecting 3 checks that the restore put back the id allocation state the save
            // recorded, rather than keeping the extra allocation.
            assertEquals(Integer.valueOf(3), federation.allocateFederateId());
        } finally {
            System.clearProperty("CRC.save-path");
        }
    }

    /** A save file that ends after the federates restores nothing: the federation keeps its own. */
    @Test
    public void aCutShortSaveFileLeavesTheFederationAsItWas() throws Exception {
        System.setProperty("CRC.save-path", Files.createTempDirectory("save").toString());
        try {
            Federation federation = savedFederation();

            File file = federation.getSaveFile("s1");
            Object label;
            Object federates;
            // Only the first two objects, the label and the federates, are read back.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                label = in.readObject();
                federates = in.readObject();
            }
            // Rewriting just those two objects leaves a file that ends right after the federates.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(label);
                out.writeObject(federates);
            }

            // The restore reports failure and must leave the federation's own federate object in
            // place.
            assertFalse(federation.commitRestore("s1"));
            assertSame(federate, federation.findFederate(federate.getId()));
        } finally {
            System.clearProperty("CRC.save-path");
        }
    }
}
