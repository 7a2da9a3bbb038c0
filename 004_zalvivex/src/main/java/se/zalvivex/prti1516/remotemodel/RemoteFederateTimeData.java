package se.zalvivex.prti1516.remotemodel;

import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;

import java.io.Serializable;

import se.zalvivex.prti1516.model.ModelFederate;

/**
 * Time data for a federate as copied from
 * {@link se.zalvivex.prti1516.model.ModelFederate}.
 */
public class RemoteFederateTimeData implements Serializable {

    /**
     * These fields are serialized with this object, so the concrete LogicalTime and
     * LogicalTimeInterval implementations must be serializable.
     */
    private LogicalTime _time;
    private LogicalTime _LBTS;
    private LogicalTime _MNET;
        private LogicalTimeInterval _lookahead;
        private boolean _timeRegulating;
        private boolean _timeConstrained;
        
    /** This object is serializable. */
    static final long serialVersionUID = 8015289389948641800L;
    
    /**
     * This is a snapshot taken at construction. Call getFederateTimeData again to see newer time
     * state.
     */
    public RemoteFederateTimeData(ModelFederate federate){
        _time = federate.getTime();
        _LBTS = federate.getLBTS();
        _MNET = federate.getMNET();
        _lookahead = federate.getLookahead();
        _timeRegulating = federate.isTimeRegulating();
        _timeConstrained = federate.isTimeConstrained();
    }

    public LogicalTime getTime(){
        return _time;
    }
    
    public LogicalTime getLBTS(){
        return _LBTS;
    }
    
    public LogicalTime getMNET(){
        return _MNET;
    }
    
    public LogicalTimeInterval getLookahead(){
        return _lookahead;
    }
    
    /**
         * Return true if the federate is time regulating.
         */
    public boolean isTimeRegulating(){
        return _timeRegulating;
    }
    
    /**
         * Return true if the federate is time constrained.
         */
    public boolean isTimeConstrained(){
        return _timeConstrained;
    }
}
