package se.zalvivex.prti1516;

import hla.rti1516.RTIexception;

/**
 * The classic side's report that no logical time factory could be made for the time
 * implementation that a create or join named.
 */
public class CouldNotCreateLogicalTimeFactory extends RTIexception {
    public CouldNotCreateLogicalTimeFactory(String msg) {
        super(msg);
    }
}
