/*
 * Eagerly created singleton factory that returns a newly allocated DimensionHandleSetImpl on every
 * create call, so callers never share a set.
 */
package se.zalvivex.prti1516;

import hla.rti1516.DimensionHandleSet;
import hla.rti1516.DimensionHandleSetFactory;

//----------------------------------------------------------
//                    CLASS DimensionHandleSetFactoryImpl
//----------------------------------------------------------

class DimensionHandleSetFactoryImpl implements DimensionHandleSetFactory {

    // Singleton pattern
    static DimensionHandleSetFactoryImpl instance = new DimensionHandleSetFactoryImpl();
    static DimensionHandleSetFactoryImpl getInstance() { return instance; }

    /**
     * Uses no arguments or shared state, so each call allocates a new object.
     */
    public DimensionHandleSet create() {
        return new DimensionHandleSetImpl();
    }

}
