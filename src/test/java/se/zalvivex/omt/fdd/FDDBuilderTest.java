/*
 * Parses FDD XML with FDDBuilder into an FDDObjectModel and checks the model after a Java
 * serialization round trip. It also checks that each malformed variant of the same document, an
 * empty document and a misspelled attribute are reported as FDDException. read loads a test
 * resource as UTF-8 into a StringBuffer, the type the builder parses, and build parses it and
 * returns the model.
 */
package se.zalvivex.omt.fdd;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class FDDBuilderTest {

    /**
     * Returns a StringBuffer because FDDBuilder.parse takes one.
     */
    static StringBuffer read(String name) throws Exception {
        try (InputStream in = FDDBuilderTest.class.getResourceAsStream(name)) {
            return new StringBuffer(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static FDDObjectModel build(StringBuffer text) throws FDDException {
        FDDBuilder builder = new FDDBuilder();
        builder.parse(text);
        return builder.getObjectModel();
    }

    @Test
    public void parsesAndSurvivesTheWireForm() throws Exception {
        FDDObjectModel model = build(read("/fdd/TestFOM.xml"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(model);
        }
        // The deserialized copy replaces the parsed model, so every assertion below checks state
        // that survived serialization.
        model = (FDDObjectModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        FDDObjectClass root = model.getObjects().getObjectRoot();
        assertEquals("HLAobjectRoot", root.getName());
        FDDObjectClass vehicle = (FDDObjectClass) root.getChildren().getFirst();
        FDDAttribute position = (FDDAttribute) vehicle.getAttributes().getFirst();
        assertEquals("Position", position.getName());
        // The attribute keeps its dimension references as a list, here the single Zone.
        assertEquals("[Zone]", position.getDimensions().toString());
        assertEquals("HLAbestEffort", position.getTransportation());
        assertEquals("Receive", position.getOrder());
        assertEquals("Car", ((FDDObjectClass) vehicle.getChildren().getFirst()).getName());

        FDDInteractionClass honk = (FDDInteractionClass) model.getInteractions().getInteractionRoot().getChildren().getFirst();
        assertEquals("HLAbestEffort", honk.getTransportation());
        assertEquals("TimeStamp", honk.getOrder());
        assertEquals("Length", ((FDDParameter) honk.getParameters().getLast()).getName());

        FDDDimension zone = (FDDDimension) model.getDimensions().getLast();
        assertEquals(100, zone.getUpperBound());
        assertEquals(0, zone.getValueLow());
        assertEquals(100, zone.getValueHi());
        // The first dimension reports -1 as its low value, unlike Zone's 0.
        assertEquals(-1, ((FDDDimension) model.getDimensions().getFirst()).getValueLow());
        assertEquals("[HLAreliable, HLAbestEffort]", model.getTransportations().toString());
        // Switches are checked both ways: two enabled values and one that is not enabled must all
        // come through.
        assertTrue(model.getSwitches().isAutoProvideEnabled());
        assertFalse(model.getSwitches().isConveyRegionDesignatorSetsEnabled());
        assertTrue(model.getSwitches().isServiceReportingEnabled());
    }

    @Test
    public void reportsMalformedDocuments() throws Exception {
        String good = read("/fdd/TestFOM.xml").toString();
        // Each variant breaks one thing: the DTD version, the removal of a dimensions attribute,
        // an invalid switch value, a missing required switch, and stray text before the time
        // element.
        String[] broken = {
            good.replace("DTDversion=\"1516.2\"", "DTDversion=\"1516.1\""),
            good.replace("dimensions=\"Zone\"\n", "\n"),
            good.replace("autoProvide=\"Enabled\"", "autoProvide=\"On\""),
            good.replace("serviceReporting=\"Enabled\"", ""),
            good.replace("  <time>", "  hello<time>"),
        };
        for (String text : broken) {
            try {
                build(new StringBuffer(text));
                // Puts the whole accepted text in the message, so a failure shows which variant
                // got through.
                fail("accepted: " + text);
            } catch (FDDException expected) {
            }
        }
    }

    @Test(expected = FDDException.class)
    public void reportsAnEmptyDocument() throws Exception {
        // Empty input must give FDDException rather than an empty model.
        build(new StringBuffer(""));
    }

    /**
     * The timeout fails the test if parsing the misspelled attribute does not finish within 10
     * seconds.
     */
    @Test(timeout = 10000, expected = FDDException.class)
    public void reportsAMisspelledAttribute() throws Exception {
        String good = read("/fdd/TestFOM.xml").toString();
        build(new StringBuffer(good.replace("description=\"UDP\"", "descripton=\"UDP\"")));
    }
}
