/*
 * Builds an FDD object model by walking a parsed interchange document as a Visitor. The inherited
 * FDDContext fields hold the model being filled and the current object or interaction class, so
 * each child is attached to whatever class is current. visitObjectModel must run first: it creates
 * the containers that the later visits look up. Nodes are made through a replaceable FDDFactory,
 * so a caller can change the node types without changing the traversal.
 */
package se.zalvivex.omt.fdd;

import java.util.Iterator;

import se.zalvivex.omt.interchange.DifAttribute;
import se.zalvivex.omt.interchange.Dimension2;
import se.zalvivex.omt.interchange.Dimensions;
import se.zalvivex.omt.interchange.InterchangeException;
import se.zalvivex.omt.interchange.InteractionClass;
import se.zalvivex.omt.interchange.Interactions;
import se.zalvivex.omt.interchange.ObjectClass;
import se.zalvivex.omt.interchange.ObjectModel;
import se.zalvivex.omt.interchange.ObjectModelDocument;
import se.zalvivex.omt.interchange.Objects;
import se.zalvivex.omt.interchange.Parameter;
import se.zalvivex.omt.interchange.Switches;
import se.zalvivex.omt.interchange.Transportation;
import se.zalvivex.omt.interchange.Transportations;
import se.zalvivex.omt.interchange.Visitor;
import se.zalvivex.omt.interchange.XmlReader;

/**
 * A builder is stateful: the context fields stay set after a parse, and a second parse replaces
 * the model.
 */
public class FDDBuilder extends FDDContext implements Visitor {

    public FDDBuilder() {
        setFactory(new FDDDefaultFactory());
    }

    /**
     * Reads the XML in the buffer, then visits the whole document. Any InterchangeException is
     * turned into an FDDException that keeps only its message.
     */
    public void parse(StringBuffer sb) throws FDDException {
        XmlReader xr = new XmlReader(sb);
        try {
            ObjectModelDocument omd = ObjectModelDocument.parse(xr);
            omd.accept(this);
        } catch (InterchangeException ie) {
            throw new FDDException(ie.getMessage());
        }
    }

    /**
     * Adds one attribute to the current object class, so visitObjectClass must have set that class
     * first. A null dimension list is an error that names the attribute and its class.
     */
    public void visitAttribute(DifAttribute attribute)
            throws InterchangeException {
        FDDAttribute fddattribute = getFactory().newAttribute();
        fddattribute.setName(attribute.getName());
        if (attribute.getDimensions() == null) {
            throw new InterchangeException("Attribute " + attribute.getName()
                    + " of object class " + getObjectClass().getName()
                    + " has no dimensions");
        }
        // A list holding only "NA" is cleared, so "no dimensions" always reaches the FDD attribute
        // as an empty list. The clear acts on the interchange attribute's own list.
        if (attribute.getDimensions().size() == 1
                && attribute.getDimensions().getFirst().equals("NA")) {
            attribute.getDimensions().clear();
        }
        fddattribute.setDimensions(attribute.getDimensions());
        fddattribute.setTransportation(attribute.getTransportation());
        fddattribute.setOrder(attribute.getOrder());
        getObjectClass().addAttribute(fddattribute);
    }

    /**
     * The upper bound defaults to -1 when absent. A non-numeric bound gives "Invalid dimension
     * upper bound", which is distinct from the value-range error that DimensionParser reports.
     */
    public void visitDimension(Dimension2 dimension) throws InterchangeException {
        try {
            FDDDimension fddd = getFactory().newDimension();
            fddd.setName(dimension.getName());
            if (dimension.getUpperBound() == null)
                fddd.setUpperBound(-1);
            else
                fddd.setUpperBound(Integer.parseInt(dimension.getUpperBound()));
            // range[0] and range[1] become the low and high values, for example {0, 10} from
            // "[0..10)", or {-1, -1} when the value is null or "Excluded".
            int range[] = DimensionParser.parseDimension(dimension.getValue());
            fddd.setValueLow(range[0]);
            fddd.setValueHi(range[1]);
            getObjectModel().getDimensions().addDimension(fddd);
            fddd.setNormalization(dimension.getNormalization());
        } catch (NumberFormatException _ex) {
            throw new InterchangeException("Invalid dimension upper bound");
        }
    }

    public void visitDimensions(Dimensions dimensions) throws InterchangeException {
        getObjectModel().getDimensions();
        Dimension2 dimension;
        // The for update clause calls accept after the body has fetched the next element, so each
        // dimension is visited once, in list order.
        for (Iterator iterator = dimensions.getDimensions().iterator(); iterator
                .hasNext(); dimension.accept(this))
            dimension = (Dimension2) iterator.next();

    }

    public void visitDataArray(ObjectModelDocument omd)
            throws InterchangeException {
        ObjectModel o = omd.getObjectModel();
        o.accept(this);
    }

    /**
     * The interaction class that is current on entry becomes the parent. This class is then made
     * current so that its parameters attach to it.
     */
    public void visitInteraction(InteractionClass interactionclass) {
        FDDInteractionClass fddClass = getFactory()
                .newInteractionClass();
        fddClass.setName(interactionclass.getName());
        FDDInteractionClass parentClass = getInteractionClass();
        setInteractionClass(fddClass);
        if (parentClass != null) {
            parentClass.addChild(fddClass);
            fddClass.setInteractionClass(parentClass);
        }
        // The class named HLAinteractionRoot is recorded as the root of the model's interactions,
        // wherever it appears in the tree.
        if (interactionclass.getName().equals("HLAinteractionRoot"))
            getObjectModel().getInteractions().setInteractionRoot(
                    fddClass);
        // Parameters must be visited before subclasses. visitParameter attaches to the current
        // interaction class, and subclass visits replace it.
        for (Iterator iterator = interactionclass.getParameters().iterator(); iterator
                .hasNext();) {
            Parameter parameter = (Parameter) iterator.next();
            parameter.accept(this);
        }

        for (Iterator iterator1 = interactionclass.getInteractionClasses()
                .iterator(); iterator1.hasNext();) {
            InteractionClass subclass = (InteractionClass) iterator1.next();
            // Each child visit leaves the current class set to the last class it built, so this
            // class is made current again before each subclass. Without this, siblings would nest
            // under one another.
            setInteractionClass(fddClass);
            subclass.accept(this);
        }

        // Dimensions, transportation and order are set only after all subclasses have been
        // visited. A single "NA" entry is cleared to an empty list, as it is for attributes.
        if (interactionclass.getDimensions().size() == 1
                && interactionclass.getDimensions().getFirst().equals("NA"))
            interactionclass.getDimensions().clear();
        fddClass.setDimensions(interactionclass.getDimensions());
        fddClass.setTransportation(interactionclass.getTransportation());
        fddClass.setOrder(interactionclass.getOrder());
    }

    public void visitInteractions(Interactions interactions) {
        getObjectModel().getInteractions();
        InteractionClass interactionclass;
        for (Iterator iterator = interactions.getInteractions().iterator(); iterator
                .hasNext(); interactionclass.accept(this)) {
            interactionclass = (InteractionClass) iterator.next();
            // Clearing the current class before each top-level interaction makes it parentless.
            // Without this reset, it would attach under the last class of the previous tree.
            setInteractionClass(null);
        }

    }

    /**
     * Works like visitInteraction: the class current on entry is the parent. Attributes are
     * visited before subclasses because visitAttribute attaches to whatever class is current.
     */
    public void visitObjectClass(ObjectClass oc) throws InterchangeException {
        FDDObjectClass fddoc = getFactory().newObjectClass();
        fddoc.setName(oc.getName());
        FDDObjectClass parentClass = getObjectClass();
        setObjectClass(fddoc);
        if (parentClass != null) {
            parentClass.addChild(fddoc);
            fddoc.setObjectClass(parentClass);
        }
        // The class named HLAobjectRoot becomes the root of the model's objects.
        if (oc.getName().equals("HLAobjectRoot"))
            getObjectModel().getObjects().setObjectRoot(fddoc);
        for (Iterator iterator = oc.getAttributes().iterator(); iterator.hasNext();) {
            DifAttribute attribute = (DifAttribute) iterator.next();
            attribute.accept(this);
        }

        for (Iterator iterator1 = oc.getObjectClasses().iterator(); iterator1
                .hasNext();) {
            ObjectClass o1 = (ObjectClass) iterator1.next();
            // Restores this class as current before each subclass, since the previous child visit
            // left its own last class current.
            setObjectClass(fddoc);
            o1.accept(this);
        }

    }

    /**
     * Creates the model and its objects, interactions and dimensions containers before any child
     * visit, because those visits fetch the containers from the model. The order is objects, then
     * interactions, then dimensions.
     */
    public void visitObjectModel(ObjectModel dataArray)
            throws InterchangeException {
        FDDObjectModel fddobjectmodel = getFactory().newObjectModel();
        setObjectModel(fddobjectmodel);
        fddobjectmodel.setObjects(getFactory().newObjects());
        fddobjectmodel.setInteractions(getFactory().newInteractions());
        fddobjectmodel.setDimensions(getFactory().newDimensions());
        dataArray.getObjects().accept(this);
        dataArray.getInteractions().accept(this);
        dataArray.getDimensions().accept(this);
        // Switches and transportations are optional. Their containers are created only when the
        // source has them, and they are created before the visit that fills them.
        if (dataArray.getSwitches() != null) {
            fddobjectmodel.setSwitches(getFactory().newSwitches());
            dataArray.getSwitches().accept(this);
        }
        if (dataArray.getTransportations() != null) {
            fddobjectmodel.setTransportations(getFactory().newTransportations());
            dataArray.getTransportations().accept(this);
        }
    }

    public void visitObjects(Objects objects) throws InterchangeException {
        getObjectModel().getObjects();
        ObjectClass objectclass;
        for (Iterator iterator = objects.getObjects().iterator(); iterator
                .hasNext(); objectclass.accept(this)) {
            objectclass = (ObjectClass) iterator.next();
            // Clearing the current object class makes each top-level class a root with no parent.
            setObjectClass(null);
        }

    }

    /**
     * Adds the parameter to the current interaction class, so this only works while
     * visitInteraction has a class set.
     */
    public void visitParameter(Parameter parameter) {
        FDDParameter fddparameter = getFactory().newParameter();
        fddparameter.setName(parameter.getName());
        getInteractionClass().addParameter(fddparameter);
    }

    /**
     * Each flag is true only when the source text is exactly "Enabled"; any other value sets it
     * false. This relies on visitObjectModel having installed an FDDSwitches beforehand.
     */
    public void visitSwitches(Switches switches) {
        FDDSwitches fddswitches = getObjectModel().getSwitches();
        fddswitches.setAutoProvideEnabled(switches.getAutoProvideEnabled()
                .equals("Enabled"));
        fddswitches.setConveyRegionDesignatorSetsEnabled(switches
                .getConveyRegionDesignatorSetsEnabled().equals("Enabled"));
        fddswitches.setAttributeScopeAdvisoryEnabled(switches
                .getAttributeScopeAdvisoryEnabled().equals("Enabled"));
        fddswitches.setAttributeRelevanceAdvisoryEnabled(switches
                .getAttributeRelevanceAdvisoryEnabled().equals("Enabled"));
        fddswitches.setObjectClassRelevanceAdvisoryEnabled(switches
                .getObjectClassRelevanceAdvisoryEnabled().equals("Enabled"));
        fddswitches.setInteractionRelevanceAdvisoryEnabled(switches
                .getInteractionRelevanceAdvisoryEnabled().equals("Enabled"));
        fddswitches.setServiceReportingEnabled(switches
                .getServiceReportingEnabled().equals("Enabled"));
    }

    /**
     * Only the transportation's name is stored, appended in visit order.
     */
    public void visitTransportation(Transportation tagReference) {
        FDDTransportations fddtransports = getObjectModel()
                .getTransportations();
        fddtransports.addTransportation(tagReference.getName());
    }

    public void visitTransportations(Transportations tagInterval) {
        getObjectModel().getTransportations();
        Transportation trns;
        // The same update-clause idiom as visitDimensions: each transportation is visited in list
        // order.
        for (Iterator iterator = tagInterval.getTransportations().iterator(); iterator
                .hasNext(); trns.accept(this))
            trns = (Transportation) iterator.next();

    }

    /**
     * Replacing the factory before parse changes which node classes the built model contains.
     */
    public void setFactory(FDDFactory fddfactory) {
        factory = fddfactory;
    }

    public FDDFactory getFactory() {
        return factory;
    }

    private FDDFactory factory;
}
