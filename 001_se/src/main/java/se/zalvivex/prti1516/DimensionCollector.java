/*
 * Collects the dimensions of an FDD object model into this map, keyed by dimension name, by acting
 * as a visitor over the model. A walk starts at visitObjectModel, which hands the model's
 * dimension list to this visitor. visitDimensions then passes each dimension back through its own
 * accept, and visitDimension stores it. After the walk, callers read the dimensions straight out
 * of the map, since the visitor and the result are the same object.
 */
package se.zalvivex.prti1516;

import java.util.HashMap;

import se.zalvivex.omt.fdd.FDDAttribute;
import se.zalvivex.omt.fdd.FDDDimension;
import se.zalvivex.omt.fdd.FDDDimensions;
import se.zalvivex.omt.fdd.FDDInteractionClass;
import se.zalvivex.omt.fdd.FDDInteractions;
import se.zalvivex.omt.fdd.FDDObjectClass;
import se.zalvivex.omt.fdd.FDDObjectModel;
import se.zalvivex.omt.fdd.FDDObjects;
import se.zalvivex.omt.fdd.FDDParameter;
import se.zalvivex.omt.fdd.FDDSwitches;
import se.zalvivex.omt.fdd.FDDTransportations;
import se.zalvivex.omt.fdd.FDDException;
import se.zalvivex.omt.fdd.FDDVisitor;

/**
 * Raw HashMap from dimension name to FDDDimension; it fills as a visit runs and is never cleared
 * here, so reusing one instance for a second model merges both models' dimensions.
 */
public class DimensionCollector extends HashMap implements FDDVisitor {

	public void visitAttribute(FDDAttribute attribute) throws FDDException {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitDimension(FDDDimension dimension) throws FDDException {
		// A second dimension with the same name replaces the earlier entry, so the last one
		// visited wins.
		this.put(dimension.getName(), dimension);
	}

	public void visitDimensions(FDDDimensions dimensions) throws FDDException {
		// The cast requires the FDDDimensions object to be iterable over FDDDimension; each accept
		// call dispatches back into this visitor so the element reaches visitDimension.
		for (FDDDimension d : (Iterable<FDDDimension>) dimensions) {
			d.accept(this);
		}
	}

	public void visitInteractionClass(FDDInteractionClass interactionClass) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitInteractions(FDDInteractions interactions) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitObjectClass(FDDObjectClass objectClass) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitObjectModel(FDDObjectModel objectModel) throws FDDException {
		// Only the dimension list of the model is visited from here; objects, interactions and
		// other sections are not walked.
		objectModel.getDimensions().accept(this);
	}

	public void visitObjects(FDDObjects objects) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitParameter(FDDParameter parameter) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitSwitches(FDDSwitches switches) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitTransportations(FDDTransportations transportations) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

}
