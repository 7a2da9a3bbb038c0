/*
 * Holds a serializable snapshot of a sync point: the constructor stores the label and the pending
 * and achieved federate handle arrays from a ModelSyncPoint, and the getters return them.
 */
package se.zalvivex.prti1516.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516.model.ModelSyncPoint;

public class RemoteModelSyncPoint implements Serializable {
    String _label;
    Integer[] _pendingFederates;
    Integer[] _achievedFederates;
    
    /** This object is serializable. */
    static final long serialVersionUID = 5483294298875271821L;
    
    
    public RemoteModelSyncPoint( ModelSyncPoint point ){
        _label = point.getLabel();
        // Both arrays are kept as the model returned them, and the getters hand out these same
        // array references.
        _pendingFederates = point.getPendingFederates();
        _achievedFederates = point.getAchievedFederates();
    }

    public String getLabel(){
        return _label;
    }

    public Integer[] getPendingFederates(){
        return _pendingFederates;
    }
    
    public Integer[] getAchievedFederates(){
        return _achievedFederates;
    }
}
