// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

/**
 * The federation executions an RTI reports (their names; the adapters ignore the report).
 */
public interface FederationExecutionInformationSet extends java.util.Set<String>, java.io.Serializable {
}
