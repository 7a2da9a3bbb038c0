/*
 * Holds one object's handle together with an optional name and a label and index pair. A pending
 * handle can be staged and later committed in place of the current one. The class is Serializable,
 * so these fields travel with it under Java serialization.
 */
package se.zalvivex.prti1516;

import hla.rti1516.RTIinternalError;

import java.io.Serializable;

class ObjectHandleRecord implements Serializable 
{
    ObjectHandleRecord() {
    }

    ObjectHandleRecord(final Integer handle,
                       final String label,
                       final int index)
      throws RTIinternalError
    {
        this.handle = handle;
        this.label = label;
        this.index = index;
    }
    
    private String name;
    private Integer handle;
    /**
     * Staged by setPendingHandle and copied into handle only by commitPendingHandle.
     */
    private Integer pendingHandle;
    private String label;
    private int index;


    ObjectHandleRecord(final String name,
                       final Integer handle)
      throws RTIinternalError
    {
        this.name = name;
        this.handle = handle;
    } 
    
    void setHandle(final Integer handle) {
        this.handle = handle;
    }
    
    Integer getHandle() {
        return handle;
    }
    
    void setPendingHandle(final Integer pendingHandle) {
        this.pendingHandle = pendingHandle;
    }

    /**
     * If no pending handle was ever set, this replaces handle with null.
     */
    void commitPendingHandle() {
        handle = pendingHandle;
    }
    
    String getName() {
        return name;
    }
    
    String describe() {
        return name + "<" + handle + ">";
    }
    
    void setLabelAndIndex(final String label,
                          final int index)
    {
        this.label = label;
        this.index = index;
    }
    
    String getLabel() {
        return label;
    }
    
    int getIndex() {
        return index;
    }

    /**
     * toString is not overridden here, so this prints Object's default class-name-and-hash form
     * followed by label and index.
     */
    void printDescription(final String indent) {
        System.out.println(indent + toString() + " on " +
                           label + ":" + index);
    }
}
