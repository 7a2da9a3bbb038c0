package se.zalvivex.prti1516.fdd;

import java.util.Iterator;

/**
 * Walks the parameters of an interaction class, then those of each parent in turn, up to the root
 * of the hierarchy.
 */
class InteractionClass$1 implements Iterator {
    private InteractionClass current;
    
    private Iterator iterator;

    private final InteractionClass root;
        

    private InteractionClass$1(InteractionClass interactionClass) {
        root = interactionClass;
        current = root;
        iterator = root.iterateParameters();
    }

    public boolean hasNext() {
        if (current == null) {
            return false;
        }
        else {
            // Skips ancestors with no parameters. The result is false only once the chain has run
            // out.
            while (!iterator.hasNext()) {
                current = current.getParent();
                if (current == null) {
                    return false;
                }
                else {
                    iterator = current.iterateParameters();
                }
            }
            return true;
        }
    }

    /**
     * Call hasNext first, since only it moves on to the next ancestor.
     */
    public Object next() {
        return iterator.next();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * The marker argument is ignored. It only gives package code a way to reach the private
     * constructor.
     */
    InteractionClass$1(InteractionClass interactionClass, InteractionClass$2 marker) {
        this(interactionClass);
    }

}
