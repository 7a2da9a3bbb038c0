/*
 * Walks an object class's local attributes, then each superclass's in turn, stopping after the
 * root; hasNext does the advancing, so next relies on a preceding true hasNext.
 */
package se.zalvivex.prti1516.fdd;

import java.util.Iterator;

class AttributeIterator implements Iterator
{
    private final ObjectClass start;

    private Iterator iterator;

    private ObjectClass current;

    AttributeIterator(ObjectClass start) {

        this.start = start;
        this.current = start;
        this.iterator = start.localAttributeIterator();

    }


    public boolean hasNext() {

        if (current == null) {
            return false;
        }

        // Loops so ancestors with no local attributes are skipped rather than ending the walk
        // early.
        while (!iterator.hasNext()) {
            current = current.getSuperClass();
            if (current == null) {
                return false;
            }
            iterator = current.localAttributeIterator();
        }

        return true;
    }


    public Object next() {

        return iterator.next();
    }


    public void remove() {

        throw new UnsupportedOperationException();
    }
}
