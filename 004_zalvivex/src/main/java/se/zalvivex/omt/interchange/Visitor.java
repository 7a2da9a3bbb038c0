/*
 * Declares 13 visit methods, one per model type. The accept methods in Dimensions, Interactions,
 * ObjectClass and Objects call the matching method with themselves and do not descend into their
 * children, so any traversal is up to the implementing class. Six methods, for interactions,
 * parameters, switches and transportations, declare no InterchangeException, so their
 * implementations cannot throw it as a checked exception.
 */
package se.zalvivex.omt.interchange;

public interface Visitor {
	public void visitAttribute(DifAttribute attribute) throws InterchangeException;
	public void visitDimension(Dimension2 dimension) throws InterchangeException;
	public void visitDimensions(Dimensions dimensions) throws InterchangeException;
	public void visitDataArray(ObjectModelDocument data_array) throws InterchangeException;
	public void visitInteraction(InteractionClass object_class);
	public void visitInteractions(Interactions objects);
	public void visitObjectClass(ObjectClass object_class) throws InterchangeException;
	public void visitObjectModel(ObjectModel omt_data) throws InterchangeException;
	public void visitObjects(Objects objects) throws InterchangeException;
	public void visitParameter(Parameter parameter);
	public void visitSwitches(Switches switches);
	public void visitTransportation(Transportation reference);
	public void visitTransportations(Transportations interval);
}
