/*
 * Three int constants whose single-bit values 1, 2, 4 do not overlap.
 */
package se.zalvivex.prti1516;

public class Flags {
    public static final int FLAG_1 = 1;

    public static final int FLAG_2 = 2;
    
    public static final int FLAG_4 = 4;
}
