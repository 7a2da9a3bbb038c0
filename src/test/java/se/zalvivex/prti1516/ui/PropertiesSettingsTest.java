/*
 * Checks that PropertiesSettings saves to and loads from a properties file, and that a file whose
 * product type differs is refused and leaves the current values as they were.
 */
package se.zalvivex.prti1516.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

public class PropertiesSettingsTest {

    @Test
    public void savedSettingsLoadBackAndNameTheFactoriesTheLrcLoads() throws Exception {
        File file = File.createTempFile("lrc", ".settings");
        file.deleteOnExit();
        PropertiesSettings saved = new PropertiesSettings();
        saved.setTcpPortStart(7000);
        saved.setMultiThreaded(false);
        saved.saveFile(file);

        Properties written = new Properties();
        // Reads the file as plain properties to check the keys the saver wrote.
        written.load(Files.newInputStream(file.toPath()));
        assertEquals("se.zalvivex.prti1516.LogicalTimeFactoryDouble", written.getProperty("LRC.time-factory-class"));
        // With multithreading off, the saved process model is Asynchronous.
        assertEquals("Asynchronous", written.getProperty("LRC.process-model"));

        PropertiesSettings loaded = new PropertiesSettings();
        // Marked dirty first, so the false check below shows that loading clears the flag.
        loaded.markDirty();
        loaded.loadFile(file);
        assertEquals(7000, loaded.getTcpPortStart());
        assertFalse(loaded.isMultiThreaded());
        assertFalse(loaded.isDirty());
    }

    @Test
    public void aFileOfAnotherProductIsRefusedAndChangesNothing() throws Exception {
        File file = File.createTempFile("lrc", ".settings");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "Product.type=other\nLRC.TCP.port-range.start=1\n");
        PropertiesSettings settings = new PropertiesSettings();
        try {
            settings.loadFile(file);
            fail();
        } catch (IOException e) {
            // The message names the rejected product type.
            assertTrue(e.getMessage().startsWith("Incorrect product type: other"));
        }
        // The file's port start is 1, yet the setting keeps 6000, the value a new instance starts
        // with.
        assertEquals(6000, settings.getTcpPortStart());
    }
}
