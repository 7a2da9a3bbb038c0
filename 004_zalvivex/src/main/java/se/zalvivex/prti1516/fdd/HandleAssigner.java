/*
 * Second build pass: walks the FDD tree and writes an id onto every object class, attribute,
 * interaction class, parameter and dimension. Each id is drawn from the matching allocator on the
 * FddModel given through setContext, which must be called before the tree accepts this visitor, as
 * FddLoader2.buildModel does. Ids follow the walk: object classes with their attributes first,
 * then interaction classes with their parameters, then dimensions. Switches and transportations
 * are never reached from visitObjectModel.
 */
package se.zalvivex.prti1516.fdd;

import java.util.LinkedList;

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
import se.zalvivex.prti1516.util.StringUtil;

class HandleAssigner implements FDDVisitor
{
	private FddModel context;
	
	public void visitAttribute(FDDAttribute a) throws FDDException {
		// Every attribute for which StringUtil.isPrivilegeToDelete holds gets the fixed id 1 in
		// whatever class it appears, without drawing from the allocator; every other attribute
		// takes the next attribute id.
		if (StringUtil.isPrivilegeToDelete(a.getName()))
			a.setId(new Integer(1));
		else
			a.setId(getContext().allocateAttributeId());
	}

	public void visitDimension(FDDDimension d) throws FDDException {
		d.setId(getContext().allocateDimensionId());
	}

	public void visitDimensions(FDDDimensions fddDimensions) throws FDDException {
		for (FDDDimension dim : (Iterable<FDDDimension>) fddDimensions) {
			dim.accept(this);
		}
	}


	public void visitInteractionClass(FDDInteractionClass c) throws FDDException {
		c.setId(getContext().allocateInteractionClassId());
		for (FDDParameter p : (LinkedList<FDDParameter>) c.getParameters()) {
			p.accept(this);
		}
		for (FDDInteractionClass e : (LinkedList<FDDInteractionClass>) c.getChildren()) {
			e.accept(this);
		}
	}

	public void visitInteractions(FDDInteractions fddInteractions) throws FDDException {
		fddInteractions.getInteractionRoot().accept(this);
	}
	

	public void visitObjectClass(FDDObjectClass c) throws FDDException
	{
		// The class draws its id before its attributes and children. Example: a root with
		// attributes a and b and one child class draws ids in the order root, a, b, child.
		c.setId(getContext().allocateObjectClassId());
		for (FDDAttribute a : (LinkedList<FDDAttribute>) c.getAttributes()) {
			a.accept(this);
		}
		for (FDDObjectClass e : (LinkedList<FDDObjectClass>) c.getChildren()) {
			e.accept(this);
		}
	}

	public void visitObjectModel(FDDObjectModel fddModel) throws FDDException {
		// Dimensions get their ids after objects and interactions; all of this finishes before
		// FddLoader2's third pass reads any id.
		fddModel.getObjects().accept(this);
		fddModel.getInteractions().accept(this);
		fddModel.getDimensions().accept(this);
	}
	

	public void visitObjects(FDDObjects o) throws FDDException {
		o.getObjectRoot().accept(this);
	}

	public void visitParameter(FDDParameter p) {
		p.setId(getContext().allocateParameterId());
	}

	public void visitSwitches(FDDSwitches switches) {
		// nothing to do here
	}

	public void visitTransportations(FDDTransportations transportations) {
		// nothing to do here
	}

	// ==== accessors ====
	
	public void setContext(FddModel context) {
		this.context = context;
	}

	public FddModel getContext() {
		return context;
	}


}
