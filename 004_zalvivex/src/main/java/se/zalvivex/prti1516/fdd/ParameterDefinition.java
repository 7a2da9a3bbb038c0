/*
 * Holds a parameter's id and name and hands out a handle built from that id on first request.
 */
package se.zalvivex.prti1516.fdd;

import java.io.Serializable;

import se.zalvivex.prti1516.handles.ParameterHandleImpl;

public class ParameterDefinition implements Serializable {
    
    /**
     * Transient, so it is null after deserialization and rebuilt from _parameterId by
     * getParameterHandle.
     */
    transient private ParameterHandleImpl parameterHandle;    
    private Integer _parameterId;
    private String _name;
    
    public ParameterDefinition(Integer parameterId, String name) {
        _parameterId = parameterId;
        _name = name;
    }
   
    /**
     * Synchronized so concurrent first calls share one handle instance.
     */
    public synchronized ParameterHandleImpl getParameterHandle() {
    	if (parameterHandle == null) 
    		parameterHandle = new ParameterHandleImpl(_parameterId);
    	return parameterHandle;
    }
    
    public Integer getParameterId() {
        return _parameterId;
    }

    public Integer getId() {
        return getParameterId();
    }
    
    public String getName() {
        return _name;
    }
   
}
