// Stand-in for an outside HLA time package (no registry serves it): only the members this code uses.
package hla.time1516;

/**
 * A logical time interval that can be read as a plain number.
 */
public interface NormalizedInterval {
    double getNormalizedInterval();
}
