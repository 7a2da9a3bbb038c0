/*
 * Turns FDD text into bytes with FddLoader2.encodeModel and loads those bytes into an FddModel,
 * then checks classes, attributes, parameters, dimensions, transport and order types and switches.
 * Broken variants of the same file, raw bytes and a serialized object of another class must each
 * fail with ErrorReadingFDD. A last test checks the warnings FddLoader.loadFdd prints to standard
 * out.
 */
package se.zalvivex.prti1516.fdd;

import static org.junit.Assert.*;

import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.NameNotFound;
import hla.rti1516.OrderType;
import hla.rti1516.TransportationType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class FddLoader2Test {

    /**
     * Reads a classpath resource as UTF-8 text.
     */
    static String read(String name) throws Exception {
        try (InputStream in = FddLoader2Test.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static FddModel load(String text) throws ErrorReadingFDD {
        // A second loader instance does the loading, so only the encoded bytes link the two steps.
        FddLoader2 loader = new FddLoader2();
        byte[] bytes = loader.encodeModel(new StringBuffer(text));
        FddModel model = new FddModel();
        new FddLoader2().loadModel(bytes, model);
        return model;
    }

    @Test
    public void loadsClassesAttributesParametersAndDimensions() throws Exception {
        FddModel model = load(read("/fdd/TestFOM.xml"));

        // A name without the root prefix still finds the class; getName gives the full name.
        ObjectClass car = model.getObjectClassByName("Vehicle.Car");
        assertEquals("HLAobjectRoot.Vehicle.Car", car.getName());
        assertSame(car, model.getObjectClass(car.getClassId()));
        assertSame(model.getObjectClassByName("HLAobjectRoot.Vehicle"), car.getSuperClass());
        // The privilege to delete has the fixed handle 1, inherited by every class.
        assertEquals("HLAprivilegeToDeleteObject", car.getAttribute(new Integer(1)).getName());
        AttributeClass position = car.getAttributeByName("Position");
        assertSame(position, car.getAttribute(position.getId()));
        // The model finds the attribute under its id with getParameter as well.
        assertSame(position, model.getParameter(position.getId().intValue()));
        // Published through the subclass, the inherited attribute counts as published there.
        car.addPublisher(Integer.valueOf(7), position);
        assertTrue(car.isPublishedByFederate(Integer.valueOf(7)));
        assertEquals(TransportationType.HLA_BEST_EFFORT, position.getTransportationType());
        assertEquals(OrderType.RECEIVE, position.getOrderType());
        assertEquals(OrderType.TIMESTAMP, car.getAttributeByName("Speed").getOrderType());

        // Zone has upper bound 100 and default bounds 0 to 100.
        Dimension2 zone = model.getDimensionByName("Zone");
        assertEquals(100, zone.getUpperBound());
        assertEquals(0, zone.getDefaultLowerBound());
        assertEquals(100, zone.getDefaultUpperBound());
        assertSame(zone, model.getDimension(zone.getId()));
        assertTrue(position.isAvailableDimension(zone.getId()));
        assertFalse(car.getAttributeByName("Speed").isAvailableDimension(zone.getId()));
        assertFalse(model.getDimensionByName("Federate").hasDefaultLowerBound());

        InteractionClass honk = model.getInteractionClassByName("Honk");
        assertEquals("HLAinteractionRoot.Honk", honk.getName());
        assertSame(honk, model.getInteractionClass(honk.getClassId()));
        assertSame(model.getInteractionClassByName("HLAinteractionRoot"), honk.getSuperClass());
        assertEquals(TransportationType.HLA_BEST_EFFORT, honk.getTransportType());
        assertEquals(OrderType.TIMESTAMP, honk.getOrderType());
        assertTrue(honk.isAvailableDimension(zone.getId()));
        ParameterDefinition volume = honk.getParameterByName("Volume");
        assertEquals("Volume", honk.getParameter(volume.getId()).getName());
        assertNotEquals(volume.getId(), honk.getParameterByName("Length").getId());
        // An unknown parameter name throws NameNotFound instead of returning null.
        try {
            honk.getParameterByName("Pitch");
            fail();
        } catch (NameNotFound expected) {
        }

        assertTrue(model.isAutoProvide());
        assertFalse(model.isConveyRegionDesignatorSets());
        assertTrue(model.isServiceReporting());
    }

    @Test
    public void reportsBrokenFddsAsErrorReadingFdd() throws Exception {
        String good = read("/fdd/TestFOM.xml");
        // Each entry changes one thing in the good text: an unclosed tag, an undeclared dimension,
        // changed bounds or normalization values, an unknown order, a missing transportation,
        // duplicate attribute or parameter names, or switches removed.
        String[] broken = {
            good.replace("<objects>", "<objects"),
            good.replace("dimensions=\"Zone\"\n", "dimensions=\"Altitude\"\n"),
            good.replace("upperBound=\"7\"", "upperBound=\"8\""),
            good.replace("value=\"[0..100)\"", "value=\"[0..200)\""),
            good.replace("order=\"Receive\"/>", "order=\"Whenever\"/>"),
            good.replace("transportation=\"HLAbestEffort\" order=\"Receive\"/>", "order=\"Receive\"/>"),
            good.replace("name=\"Speed\"", "name=\"Position\""),
            good.replace("name=\"Length\"", "name=\"Volume\""),
            good.replaceAll("(?s)  <switches.*?/>\n", ""),
        };
        for (String text : broken) {
            try {
                load(text);
                fail("accepted: " + text);
            } catch (ErrorReadingFDD expected) {
            }
        }
        // Three bytes that are not a serialized model must fail as well.
        try {
            new FddLoader2().loadModel(new byte[] {1, 2, 3}, new FddModel());
            fail();
        } catch (ErrorReadingFDD expected) {
        }
        // A well-formed serialized object of the wrong class must be refused too.
        ByteArrayOutputStream other = new ByteArrayOutputStream();
        new ObjectOutputStream(other).writeObject(new java.io.File("FOM.xml")); // no model class
        try {
            new FddLoader2().loadModel(other.toByteArray(), new FddModel());
            fail();
        } catch (ErrorReadingFDD expected) {
        }
    }

    @Test
    public void verifyWarnsAboutMissingManagementClasses() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Output is captured to read the warnings, and restored in finally.
        System.setOut(new PrintStream(text, true));
        try {
            FddLoader.loadFdd(FddLoader2Test.class.getResource("/fdd/TestFOM.xml"));
        } finally {
            System.setOut(out);
        }
        String printed = text.toString();
        // The warning for the missing management class must appear; neither the dimension message
        // nor the word "Error" may appear anywhere in the output.
        assertTrue(printed, printed.contains("A required object class (HLAobjectRoot.HLAmanager.HLAfederate) is missing"));
        assertFalse(printed, printed.contains("Cannot find dimension"));
        assertFalse(printed, printed.contains("Error"));
    }
}
