// Stand-in: part of the plain in-process 1516e RTI behind RtiFactoryFactory (no 1516e RTI is served by a registry).
package hla.rti1516e;

import hla.rti1516e.exceptions.ErrorReadingFDD;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One federation execution of the stand-in RTI: the object and interaction classes read from its
 * FDD, the joined federates and the registered object instances. All federations of the JVM are
 * in FEDERATIONS; every access holds its lock.
 */
final class StandInFederation {
    static final Map<String, StandInFederation> FEDERATIONS = new HashMap<>();

    /**
     * An object or interaction class: its full dotted name, its parent, and its attributes or
     * parameters (inherited ones included) by name.
     */
    static final class ClassDef {
        final int id;
        final String name;
        final ClassDef parent;
        final Map<String, Integer> members = new LinkedHashMap<>();

        ClassDef(int id, String name, ClassDef parent) {
            this.id = id;
            this.name = name;
            this.parent = parent;
            if (parent != null) {
                members.putAll(parent.members);
            }
        }

        boolean isSelfOrSubclassOf(ClassDef other) {
            for (ClassDef c = this; c != null; c = c.parent) {
                if (c == other) {
                    return true;
                }
            }
            return false;
        }
    }

    static final class ObjectInstance {
        final int id;
        final String name;
        final ClassDef objectClass;
        final StandInRtiAmbassador owner;
        /** The federates that have discovered it, with the class each knows it by. */
        final Map<StandInRtiAmbassador, ClassDef> knownBy = new HashMap<>();

        ObjectInstance(int id, String name, ClassDef objectClass, StandInRtiAmbassador owner) {
            this.id = id;
            this.name = name;
            this.objectClass = objectClass;
            this.owner = owner;
        }
    }

    final String name;
    final LogicalTimeFactory timeFactory;
    final List<ClassDef> objectClasses = new ArrayList<>();
    final List<ClassDef> interactionClasses = new ArrayList<>();
    final List<StandInRtiAmbassador> federates = new ArrayList<>();
    final Map<Integer, ObjectInstance> objects = new HashMap<>();
    final Map<String, StandInRtiAmbassador> reservedNames = new HashMap<>();
    int lastFederateId;
    int lastObjectId;

    StandInFederation(String name, LogicalTimeFactory timeFactory, InputStream fdd) throws ErrorReadingFDD {
        this.name = name;
        this.timeFactory = timeFactory;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Element root = factory.newDocumentBuilder().parse(fdd).getDocumentElement();
            int[] lastMemberId = {0};
            for (Element objects : children(root, "objects")) {
                readClasses(objects, null, "objectClass", "attribute", objectClasses, lastMemberId);
            }
            for (Element interactions : children(root, "interactions")) {
                readClasses(interactions, null, "interactionClass", "parameter", interactionClasses, lastMemberId);
            }
        } catch (Exception e) {
            throw new ErrorReadingFDD(e.toString());
        }
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> found = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                found.add((Element) n);
            }
        }
        return found;
    }

    private static void readClasses(Element parentElement, ClassDef parent, String classTag, String memberTag,
                                    List<ClassDef> into, int[] lastMemberId) {
        for (Element e : children(parentElement, classTag)) {
            String simpleName = e.getAttribute("name");
            ClassDef def = new ClassDef(into.size() + 1, parent == null ? simpleName : parent.name + "." + simpleName, parent);
            for (Element member : children(e, memberTag)) {
                def.members.put(member.getAttribute("name"), ++lastMemberId[0]);
            }
            into.add(def);
            readClasses(e, def, classTag, memberTag, into, lastMemberId);
        }
    }

    /**
     * A class by its full name, or by its name below the root class.
     */
    static ClassDef byName(List<ClassDef> classes, String name) {
        for (ClassDef c : classes) {
            if (c.name.equals(name) || (c.parent != null && c.name.equals(classes.get(0).name + "." + name))) {
                return c;
            }
        }
        return null;
    }

    static ClassDef byId(List<ClassDef> classes, int id) {
        return id >= 1 && id <= classes.size() ? classes.get(id - 1) : null;
    }

    /**
     * Grants every pending time advance that no regulating federate can still send anything
     * earlier than: a regulating federate sends nothing before its current (or requested) time
     * plus its lookahead. Repeated until no more is granted, as each grant moves a bound.
     */
    void grantTimeAdvances() throws hla.rti1516e.exceptions.RTIinternalError {
        boolean granted = true;
        while (granted) {
            granted = false;
            for (StandInRtiAmbassador federate : new ArrayList<>(federates)) {
                if (federate.requestedTime != null && canAdvance(federate, federate.requestedTime)) {
                    federate.grant();
                    granted = true;
                }
            }
        }
    }

    private boolean canAdvance(StandInRtiAmbassador federate, LogicalTime time) {
        if (!federate.constrained) {
            return true;
        }
        for (StandInRtiAmbassador other : federates) {
            if (other != federate && other.regulating) {
                LogicalTime from = other.requestedTime != null ? other.requestedTime : other.time;
                if (time.compareTo(from.add(other.lookahead)) > 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
