/*
 * Wraps a ModelFederate and caches its time, LBTS, MNET and lookahead as plain doubles. The time
 * getters call refreshCache, which fills the cached values on the first read and then does nothing
 * until invalidate clears the loaded flag. Type, id and the time-regulating and time-constrained
 * flags are read straight from the federate on every call. An index and a timestamp are kept
 * alongside for callers to set and read.
 */
package se.zalvivex.prti1516.explorer.federations;

import hla.time1516.NormalizedInterval;
import hla.time1516.NormalizedTime;

import se.zalvivex.prti1516.model.ModelFederate;

/**
 * This is just a read-buffered version of the ModelFederate class 
 *  
 * @see    ModelFederate
 */
public class FederateState
{
    private ModelFederate federate;
    private boolean loaded;
    private double time;
    private double lookahead;
    private double lbts;
    private double mnet;
    private long timestamp;
    private int index;

    public FederateState(ModelFederate federate)
    {
        super();
        this.federate = federate;
    }

    
    /**
     * Only values of the normalized time and interval classes are copied. Any other implementation
     * leaves the previous cached value in place, which stays 0.0 until a normalized value is first
     * seen. The loaded flag is set either way, so later reads reuse these values until invalidate
     * is called.
     */
    private void refreshCache()
    {
        if (loaded) return;
        if (federate.getTime() instanceof NormalizedTime) {
            time = ((NormalizedTime) federate.getTime()).getNormalizedTime();
        }
        if (federate.getLBTS() instanceof NormalizedTime) {
            lbts = ((NormalizedTime) federate.getLBTS()).getNormalizedTime();
        }
        if (federate.getMNET() instanceof NormalizedTime) {
            mnet = ((NormalizedTime) federate.getMNET()).getNormalizedTime();
        }
        if (federate.getLookahead() instanceof NormalizedInterval) {
            lookahead = ((NormalizedInterval) federate.getLookahead()).getNormalizedInterval();
        }
        loaded = true;
    }

    
    void invalidate()
    {
        loaded = false;    
    }


    public void setIndex(int index)
    {
        this.index = index;
    }

    
    String getType()
    {
        return federate.getType();
    }

    
    int getId() 
    {
        return federate.getId();
    }

    
    boolean isTimeRegulating()
    {
        return federate.isTimeRegulating();
    }

    
    boolean isTimeConstrained()
    {
        return federate.isTimeConstrained();
    }

    
    double getTime()
    {
        refreshCache();
        return time;
    }

    
    private double readTime()
    {
        refreshCache();
        return time;
    }


    double getLookahead()
    {
        refreshCache();
        return lookahead;
    }

    
    double getLbts()
    {
        refreshCache();
        return lbts;
    }


    double getMnet()
    {
        refreshCache();
        return mnet;
    }

    
    double getCurrentTime()
    {
        refreshCache();
        return readTime();
    }


    void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }


    long getTimestamp()
    {
        return timestamp;
    }
}
