/*
 * Assigns ids to the elements of an FDD object model by walking it depth-first and drawing numbers
 * from a FomModel. Objects are numbered first, then interactions, then dimensions. Within each
 * class its own id is taken before its attributes or parameters, and those before its subclasses.
 * setIdGenerator must be called before any visit.
 */
package se.zalvivex.prti1516;

import java.util.Iterator;

import se.zalvivex.omt.fdd.FDDAttribute;
import se.zalvivex.omt.fdd.FDDDimension;
import se.zalvivex.omt.fdd.FDDDimensions;
import se.zalvivex.omt.fdd.FDDException;
import se.zalvivex.omt.fdd.FDDInteractionClass;
import se.zalvivex.omt.fdd.FDDInteractions;
import se.zalvivex.omt.fdd.FDDObjectClass;
import se.zalvivex.omt.fdd.FDDObjectModel;
import se.zalvivex.omt.fdd.FDDObjects;
import se.zalvivex.omt.fdd.FDDParameter;
import se.zalvivex.omt.fdd.FDDSwitches;
import se.zalvivex.omt.fdd.FDDTransportations;
import se.zalvivex.omt.fdd.FDDVisitor;

public class IdAssigner implements FDDVisitor {
	/**
	 * Null until setIdGenerator is called, so any visit that draws an id before then fails with a
	 * NullPointerException.
	 */
	private FomModel idGenerator;

	/**
	 * Reserved names draw nothing from the generator, so every reserved attribute, in any class,
	 * shares id 1.
	 */
	public void visitAttribute(FDDAttribute a) throws FDDException {
		// reserved attributes always get id 1
		if (RTI.isReservedAttributeName(a.getName()))
			a.setId(new Integer(1));
		else
			a.setId(getIdGenerator().nextAttributeId());
	}

	public void visitDimension(FDDDimension d) throws FDDException {
		d.setId(getIdGenerator().nextDimensionId());
	}

	public void visitDimensions(FDDDimensions d) throws FDDException {
		for (Iterator<?> i = d.iterator(); i.hasNext();) {
			FDDDimension dimension = (FDDDimension) i.next();
			dimension.accept(this);
		}
	}

	public void visitInteractionClass(FDDInteractionClass i) throws FDDException {
		i.setId(getIdGenerator().nextInteractionClassId());
		for (Iterator<?> j = i.getParameters().iterator(); j.hasNext();) {
			FDDParameter p = (FDDParameter) j.next();
			p.accept(this);
		}
		for (Iterator<?> j = i.getChildren().iterator(); j.hasNext();) {
			FDDInteractionClass ic = (FDDInteractionClass) j.next();
			ic.accept(this);
		}
	}

	public void visitInteractions(FDDInteractions ints) throws FDDException {
		ints.getInteractionRoot().accept(this);
	}

	public void visitObjectClass(FDDObjectClass o) throws FDDException {
		o.setId(getIdGenerator().nextObjectClassId());
		for (Iterator<?> i = o.getAttributes().iterator(); i.hasNext();) {
			FDDAttribute a = (FDDAttribute) i.next();
			a.accept(this);
		}
		for (Iterator<?> i = o.getChildren().iterator(); i.hasNext();) {
			FDDObjectClass oc = (FDDObjectClass) i.next();
			oc.accept(this);
		}
	}

	public void visitObjectModel(FDDObjectModel fddom) throws FDDException {
		// The order here fixes the numbering: object classes and attributes first, then
		// interaction classes and parameters, then dimensions.
		fddom.getObjects().accept(this);
		fddom.getInteractions().accept(this);
		fddom.getDimensions().accept(this);
	}

	public void visitObjects(FDDObjects objects) throws FDDException {
		objects.getObjectRoot().accept(this);
	}

	public void visitParameter(FDDParameter p) {
		p.setId(getIdGenerator().nextParameterId());
	}

	/**
	 * Switches and transportations get no ids, and visitObjectModel does not visit them.
	 */
	public void visitSwitches(FDDSwitches fddsw) {
	}

	public void visitTransportations(FDDTransportations trans) {
	}

	public void setIdGenerator(FomModel idGenerator) {
		this.idGenerator = idGenerator;
	}

	public FomModel getIdGenerator() {
		return idGenerator;
	}
}
