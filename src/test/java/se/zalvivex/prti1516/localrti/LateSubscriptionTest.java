/*
 * Runs two federates, A publishing Car.Speed and B subscribing to it, against the CRC set up by
 * LrcTestBase. The tests check the order of the callbacks each federate gets. ScopeRecorder adds
 * the scope and update-advisory callbacks to the recorder's events as strings, and next() hands
 * events back in arrival order, so each assertion also checks that no other event came first.
 * variant writes an edited copy of the FDD to a temporary file, so a test can add a dimension or a
 * subclass or switch the advisories on. joinBoth must run first in each test, and resignBoth
 * undoes it both after each test and between rounds.
 */
package se.zalvivex.prti1516.localrti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIexception;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.ResignAction;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;

import se.zalvivex.prti1516.RTI;

/** A subscriber that comes after the registration, region moves with the scope advisory, the FDD's switches. */
public class LateSubscriptionTest extends LrcTestBase {

    /**
     * Each event is a word followed by the set's toString, so tests compare it with the same word
     * and their own attributes set.
     */
    static class ScopeRecorder extends Recorder {
        public void attributesInScope(ObjectInstanceHandle object, AttributeHandleSet attributes) {
            events.add("in " + attributes);
        }

        public void attributesOutOfScope(ObjectInstanceHandle object, AttributeHandleSet attributes) {
            events.add("out " + attributes);
        }

        public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle object, AttributeHandleSet attributes) {
            events.add("on " + attributes);
        }

        public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle object, AttributeHandleSet attributes) {
            events.add("off " + attributes);
        }
    }

    private RTIambassador a, b;
    private String federation;
    /**
     * fromA collects A's callbacks and fromB collects B's, so every assertion names the federate
     * that must have been told.
     */
    private ScopeRecorder fromA = new ScopeRecorder(), fromB = new ScopeRecorder();
    private ObjectClassHandle car;
    private AttributeHandle speed;
    private AttributeHandleSet attributes;

    /** FederationFOM.xml with each replacement made: the key text becomes its value. */
    private static URL variant(String... replacements) throws Exception {
        // The \A delimiter matches only at the start of input, so the first token is the whole
        // file.
        Scanner scanner = new Scanner(fdd.openStream(), "UTF-8").useDelimiter("\\A");
        String text = scanner.next();
        scanner.close();
        // Arguments are read as key, value pairs; String.replace changes every occurrence, and a
        // key that does not appear leaves the text unchanged without any error.
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        File file = File.createTempFile("fom", ".xml");
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.toURI().toURL();
    }

    /**
     * A creates the federation execution, so it must join before B; the handles looked up through
     * A are also used with B's ambassador.
     */
    private void joinBoth(String federation, URL fom) throws Exception {
        this.federation = federation;
        a = RTI.getRTIambassador("127.0.0.1", crcPort);
        a.createFederationExecution(federation, fom);
        join(a, "A", federation, fromA);
        b = join("B", federation, fromB);
        car = a.getObjectClassHandle("Car");
        speed = a.getAttributeHandle(car, "Speed");
        attributes = a.getAttributeHandleSetFactory().create();
        attributes.add(speed);
        // Only A publishes Car's Speed, so A is the only one told about relevance and B about
        // discovery and scope.
        a.publishObjectClassAttributes(car, attributes);
    }

    @After
    public void resignBoth() throws Exception {
        // B resigns before A so that no federate is still joined when A destroys the execution.
        if (b != null) b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        if (a != null) a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        if (a != null) a.destroyFederationExecution(federation);
        // Nulling both makes a second call a no-op, which the switch test relies on because it
        // calls this itself before @After runs it again.
        a = b = null;
    }

    private void update(ObjectInstanceHandle instance, int value) throws Exception {
        AttributeHandleValueMap values = a.getAttributeHandleValueMapFactory().create(1);
        // Speed is carried as a single byte, so the values the tests use stay small.
        values.put(speed, new byte[] {(byte) value});
        a.updateAttributeValues(instance, values, new byte[0]);
    }

    private void assertReflected(int value) throws Exception {
        // The next event from B must be a reflected map; a string event queued first fails the
        // cast, so this also checks the order.
        assertArrayEquals(new byte[] {(byte) value}, (byte[]) ((AttributeHandleValueMap) fromB.next()).get(speed));
    }

    /**
     * B discovers the instance in its own LRC as it subscribes; A's LRC learns of the subscription
     * from B's notice, and A is told by turnUpdatesOn. Every update after that reaches B.
     */
    @Test(timeout = 30000)
    public void aLateSubscriberReflectsEveryLaterUpdate() throws Exception {
        joinBoth("late", fdd);
        ObjectInstanceHandle instance = a.registerObjectInstance(car);
        // This update comes before B subscribes, and B's next expected event is the discovery, so
        // it is never reflected to B.
        update(instance, 1);
        // The switch is enabled after the first update, so the turnUpdatesOn that A gets comes
        // from B's subscription.
        a.enableAttributeRelevanceAdvisorySwitch();
        b.subscribeObjectClassAttributes(car, attributes);
        assertEquals("discover " + instance, fromB.next());
        assertEquals("on " + attributes, fromA.next());
        // Values 2 and 3 must each be reflected right after their update, with no event from B in
        // between.
        for (int value = 2; value <= 3; value++) {
            update(instance, value);
            assertReflected(value);
        }
    }

    private RegionHandle region(RTIambassador rti, DimensionHandle zone, long lower, long upper) throws RTIexception {
        DimensionHandleSet dimensions = rti.getDimensionHandleSetFactory().create();
        dimensions.add(zone);
        RegionHandle region = rti.createRegion(dimensions);
        // The bounds are set and committed through move, so creating a region and moving it follow
        // the same path.
        move(rti, region, zone, lower, upper);
        return region;
    }

    private static void move(RTIambassador rti, RegionHandle region, DimensionHandle zone, long lower, long upper)
            throws RTIexception {
        // Bounds as used here: [0,10) and [50,60) are apart, while [50,55) and [5,15) each overlap
        // the other region.
        rti.setRangeBounds(region, zone, new RangeBounds(lower, upper));
        RegionHandleSet regions = rti.getRegionHandleSetFactory().create();
        regions.add(region);
        rti.commitRegionModifications(regions);
    }

    private AttributeSetRegionSetPairList pairs(RTIambassador rti, RegionHandle region) throws RTIexception {
        RegionHandleSet regions = rti.getRegionHandleSetFactory().create();
        regions.add(region);
        AttributeSetRegionSetPairList list = rti.getAttributeSetRegionSetPairListFactory().create(1);
        list.add(new AttributeRegionAssociation(attributes, regions));
        return list;
    }

    /**
     * A's update region starts apart from B's subscription region and moves into overlap and out;
     * then B's region moves onto A's. Both are told as the scope and the relevance change.
     */
    @Test(timeout = 30000)
    public void regionsMovedIntoAndOutOfOverlapBringTheAttributesInAndOutOfScope() throws Exception {
        // Speed is given the Zone dimension and the FDD gains a Zone dimension spanning [0..100),
        // so regions can be set on the attribute.
        joinBoth("regions", variant("name=\"Speed\" dimensions=\"NA\"", "name=\"Speed\" dimensions=\"Zone\"",
                "</dimensions>", "<dimension name=\"Zone\" dataType=\"HLAinteger32BE\" upperBound=\"100\" "
                        + "normalization=\"linear\" value=\"[0..100)\"/></dimensions>"));
        DimensionHandle zone = a.getDimensionHandle("Zone");
        // The update region [0,10) shares nothing with the later subscription region [50,60), so
        // subscribing brings no discovery.
        RegionHandle updates = region(a, zone, 0, 10);
        ObjectInstanceHandle instance = a.registerObjectInstanceWithRegions(car, pairs(a, updates));
        update(instance, 0);
        a.enableAttributeRelevanceAdvisorySwitch();
        b.enableAttributeScopeAdvisorySwitch();
        RegionHandle subscription = region(b, zone, 50, 60);
        // B's scope advisory is on before it subscribes, so every later change of scope reaches B
        // as an in or out event.
        b.subscribeObjectClassAttributesWithRegions(car, pairs(b, subscription));

        // [50,55) now lies inside [50,60): A hears its update is relevant, while B discovers the
        // instance and then gets it in scope.
        move(a, updates, zone, 50, 55);
        assertEquals("on " + attributes, fromA.next());
        assertEquals("discover " + instance, fromB.next());
        assertEquals("in " + attributes, fromB.next());
        update(instance, 1);
        assertReflected(1);

        // Back at [0,10) the overlap is gone, so A is told to turn updates off and B that the
        // attribute is out of scope.
        move(a, updates, zone, 0, 10);
        assertEquals("off " + attributes, fromA.next());
        assertEquals("out " + attributes, fromB.next());
        // This update is out of scope; the next event from B is the in below, and the value read
        // after that is 3, so 2 never reaches B.
        update(instance, 2);
        // Moving the subscription to [5,15) overlaps the update region at [0,10) from the other
        // side.
        move(b, subscription, zone, 5, 15);
        assertEquals("on " + attributes, fromA.next());
        assertEquals("in " + attributes, fromB.next());
        update(instance, 3);
        assertReflected(3);
    }

    /**
     * B knows a Truck through its Car subscription; Truck's own subscription brings its attributes
     * into scope, and unsubscribing Truck takes them out again, so a new subscription brings them in.
     */
    @Test(timeout = 30000)
    public void unsubscribingAnInstancesOwnClassTakesItOutOfScope() throws Exception {
        // The exact text of Speed's attribute element in the FDD; putting Truck right after it
        // nests Truck under Car, looked up as Car.Truck.
        String speedLine = "<attribute name=\"Speed\" dimensions=\"NA\" transportation=\"HLAreliable\" order=\"Receive\"/>";
        joinBoth("subclass", variant(speedLine, speedLine + "<objectClass name=\"Truck\"/>"));
        ObjectClassHandle truck = a.getObjectClassHandle("Car.Truck");
        // A publishes Speed on Truck too, which lets it register a Truck instance.
        a.publishObjectClassAttributes(truck, attributes);
        ObjectInstanceHandle instance = a.registerObjectInstance(truck);
        update(instance, 0);
        b.enableAttributeScopeAdvisorySwitch();
        // The Car subscription makes B discover the Truck instance before Truck itself is
        // subscribed.
        b.subscribeObjectClassAttributes(car, attributes);
        assertEquals("discover " + instance, fromB.next());
        b.subscribeObjectClassAttributes(truck, attributes);
        assertEquals("in " + attributes, fromB.next());
        // No event is read between the unsubscribe and the new subscription, so the next one
        // recorded from B must be the new in.
        b.unsubscribeObjectClass(truck);
        b.subscribeObjectClassAttributes(truck, attributes);
        assertEquals("in " + attributes, fromB.next());
    }

    /** Each enable call fails when the FDD's switch already started the advisory on. */
    private static int advisoriesOn(RTIambassador rti) throws RTIexception {
        int on = 0;
        try { rti.enableObjectClassRelevanceAdvisorySwitch(); } catch (ObjectClassRelevanceAdvisorySwitchIsOn e) { on++; }
        try { rti.enableInteractionRelevanceAdvisorySwitch(); } catch (InteractionRelevanceAdvisorySwitchIsOn e) { on++; }
        try { rti.enableAttributeRelevanceAdvisorySwitch(); } catch (AttributeRelevanceAdvisorySwitchIsOn e) { on++; }
        try { rti.enableAttributeScopeAdvisorySwitch(); } catch (AttributeScopeAdvisorySwitchIsOn e) { on++; }
        return on;
    }

    @Test(timeout = 30000)
    public void theFddSwitchesStartTheFourAdvisories() throws Exception {
        // Every Advisory="Disabled" in the FDD becomes Advisory="Enabled" in the copy.
        URL enabled = variant("Advisory=\"Disabled\"", "Advisory=\"Enabled\"");
        for (URL fom : new URL[] {fdd, enabled}) {
            joinBoth("switches", fom);
            // The unedited FDD is recognised by reference; it must start all four advisories off
            // and the edited copy all four on.
            assertEquals(fom == fdd ? 0 : 4, advisoriesOn(b));
            // Resigning and destroying between rounds lets the next round create the same
            // federation name and join B afresh.
            resignBoth();
        }
    }
}
