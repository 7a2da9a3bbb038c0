/*
 * Builds a map from dimension name to dimension by walking an object model as a visitor.
 * visitObjectModel takes the model's dimensions and calls accept on them with this collector,
 * visitDimensions hands each dimension to accept in turn, and visitDimension stores it under its
 * name. The collector is itself the map, so after the walk the caller reads the results straight
 * from it. Only the dimension path of the visitor is used, and a later dimension with the same
 * name replaces an earlier one.
 */
package se.zalvivex.prti1516.fdd;

import java.util.HashMap;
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

/**
 * Raw HashMap of name to FDDDimension; entries build up across walks, so a fresh collector holds
 * the result for a single model.
 */
class DimensionCollector extends HashMap implements FDDVisitor {

	public void visitAttribute(FDDAttribute fddattribute) throws FDDException {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitDimension(FDDDimension fdddimension) throws FDDException {
		this.put(fdddimension.getName(), fdddimension);
	}

	public void visitDimensions(FDDDimensions fdddimensions) throws FDDException {
		Iterator iterator = fdddimensions.iterator();
		// Runs until the iterator is exhausted; an empty dimension set adds nothing.
		do {
			if (!iterator.hasNext()) {
				break;
			}

			FDDDimension fdddimension = (FDDDimension) iterator.next();
			fdddimension.accept(this);
		} while (true);
	}

	public void visitInteractionClass(FDDInteractionClass fddinteractionclass) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitInteractions(FDDInteractions fddinteractions) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitObjectClass(FDDObjectClass fddobjectclass) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitObjectModel(FDDObjectModel fddobjectmodel) throws FDDException {
		FDDDimensions fdddimensions = fddobjectmodel.getDimensions();
		fdddimensions.accept(this);
	}

	public void visitObjects(FDDObjects fddobjects) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitParameter(FDDParameter fddparameter) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitSwitches(FDDSwitches fddswitches) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

	public void visitTransportations(FDDTransportations fddtransportations) {
		throw new UnsupportedOperationException("Method visit() not yet implemented.");
	}

}
