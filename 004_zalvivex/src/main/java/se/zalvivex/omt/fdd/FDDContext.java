/*
 * Holds the shared cursor state for a tree walk: the model being built, and the object class and
 * interaction class that new children attach to. The builder moves these cursors as it descends.
 */
package se.zalvivex.omt.fdd;

public class FDDContext {

    private FDDObjectClass objectClass;

    public FDDObjectClass getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(FDDObjectClass s) {
        objectClass = s;
    }

    private FDDObjectModel objectModel;

    public void setObjectModel(FDDObjectModel s) {
        objectModel = s;
    }

    public FDDObjectModel getObjectModel() {
        return objectModel;
    }

    private FDDInteractionClass interactionClass;

    public void setInteractionClass(FDDInteractionClass s) {
        interactionClass = s;
    }

    public FDDInteractionClass getInteractionClass() {
        return interactionClass;
    }
}
