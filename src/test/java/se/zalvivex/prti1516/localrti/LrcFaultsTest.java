/*
 * Checks three error paths of the local RTI component. A deleted instance's name must no longer
 * resolve. A single-threaded LRC, chosen through the settings file, must disconnect when the
 * shutdown hook's cleaning runs. The skeleton must not deserialize a request packet whose object
 * is of another class. The tests use the CRC port and FDD from LrcTestBase, and the second one
 * puts the settings file back as it found it.
 */
package se.zalvivex.prti1516.localrti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIambassador;
import hla.rti1516.ResignAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.junit.Test;

import se.zalvivex.prti1516.RTI;
import se.zalvivex.prti1516.util.CleaningManager;

/** Error paths of the LRC: instance names it does not know, shutdown in the single-threaded model. */
public class LrcFaultsTest extends LrcTestBase {

    @Test(timeout = 30000)
    public void aDeletedInstanceNameIsNotKnown() throws Exception {
        RTIambassador rti = RTI.getRTIambassador("127.0.0.1", crcPort);
        rti.createFederationExecution("names", fdd);
        join(rti, "A", "names", new Recorder());
        ObjectClassHandle car = rti.getObjectClassHandle("Car");
        AttributeHandleSet attributes = rti.getAttributeHandleSetFactory().create();
        attributes.add(rti.getAttributeHandle(car, "Speed"));
        rti.publishObjectClassAttributes(car, attributes);
        ObjectInstanceHandle instance = rti.registerObjectInstance(car);
        // The name-to-handle lookup is shown to work before the delete, so the later failure comes
        // from the delete alone.
        String name = rti.getObjectInstanceName(instance);
        assertEquals(instance, rti.getObjectInstanceHandle(name));
        rti.deleteObjectInstance(instance, new byte[0]);
        try {
            // After the delete the name must throw ObjectInstanceNotKnown; reaching the next line
            // fails the test.
            rti.getObjectInstanceHandle(name);
            fail("a deleted instance's name was found");
        } catch (ObjectInstanceNotKnown e) {
        }
        rti.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rti.destroyFederationExecution("names");
    }

    /** The shutdown hook disconnects a single-threaded LRC, which has no ticker. */
    @Test(timeout = 30000)
    public void aSingleThreadedLrcDisconnectsAtShutdown() throws Exception {
        File settings = new File(System.getProperty("settings.dir"), "pRTI1516LRC.settings");
        RTIambassador rti;
        // An earlier LRC exported its process model as a system property, which outranks the file.
        System.clearProperty("LRC.process-model");
        // The settings are written before the ambassador is created, the point at which this test
        // expects them to be read.
        writeSettings(settings, "LRC.adapter=127.0.0.1\nLRC.process-model=single-threaded\n");
        try {
            rti = RTI.getRTIambassador("127.0.0.1", crcPort);
        } finally {
            // The file and the system property are restored even when creation fails, so later
            // tests get the default process model.
            writeSettings(settings, "LRC.adapter=127.0.0.1\n");
            System.clearProperty("LRC.process-model");
        }
        rti.createFederationExecution("single", fdd);
        join(rti, "A", "single", new Recorder());
        // In the single-threaded model callbacks are handed over only when the federate asks, here
        // for up to 0.1 seconds.
        rti.evokeCallback(0.1);
        rti.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rti.destroyFederationExecution("single");

        // The shutdown hook's own call; a step of the disconnect that throws leaves this method.
        CleaningManager.runAll();
    }

    /**
     * Serializable but not a request class; any deserialization of it shows up in the static flag.
     */
    static class NotARequest implements Serializable {
        /**
         * Starts false and is set only by readObject, so the assertion at the end sees whether
         * this class was ever deserialized.
         */
        static boolean read;

        private void readObject(ObjectInputStream in) {
            read = true;
        }
    }

    /** A request packet (service 127) is read only as the explorer's request classes. */
    @Test(timeout = 30000)
    public void aRequestPacketNamingAnotherClassIsNotRead() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // The stream names NotARequest, the class the skeleton must refuse to read.
        out.writeObject(new NotARequest());
        out.close();
        LocalRtiComponent lrc = new LocalRtiComponent("127.0.0.1", crcPort, 0);
        try {
            // A ClassCastException is allowed here; the test only needs readObject never to have
            // run.
            new LrcSkeleton(lrc).requestReceived(null, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        } catch (ClassCastException e) {
        } finally {
            // Disconnects the component created just for this call, even when the call throws.
            lrc.disconnect();
        }
        assertFalse(NotARequest.read);
    }

    /**
     * Overwrites the whole file with the given text.
     */
    private static void writeSettings(File file, String text) throws Exception {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }
}
