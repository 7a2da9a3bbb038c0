/*
 * Declares one callback for each FDD model node type, so a walk over a built model can act on each
 * type in turn. Any callback may stop the walk with an FDDException. Transportations are visited
 * as one list, with no separate callback for each entry.
 */
package se.zalvivex.omt.fdd;

public interface FDDVisitor {
    public void visitAttribute(FDDAttribute fddattribute) throws FDDException;

    public void visitDimension(FDDDimension ddimension) throws FDDException;

    public void visitDimensions(FDDDimensions ddimensions) throws FDDException;

    public void visitInteractionClass(FDDInteractionClass fddinteractionclass)
            throws FDDException;

    public void visitInteractions(FDDInteractions fddinteractions)
            throws FDDException;

    public void visitObjectClass(FDDObjectClass fddobjectclass)
            throws FDDException;

    public void visitObjectModel(FDDObjectModel fddobjectmodel)
            throws FDDException;

    public void visitObjects(FDDObjects fddobjects) throws FDDException;

    public void visitParameter(FDDParameter fddparameter) throws FDDException;

    public void visitSwitches(FDDSwitches fddswitches) throws FDDException;

    public void visitTransportations(FDDTransportations fddtransportations)
            throws FDDException;
}
