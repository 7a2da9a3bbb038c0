/*
 * Turns a dimension value string into a two-element int array {low, high}; a null value or the
 * word "Excluded" gives {-1, -1}. The text is split on brackets, parentheses, dots and spaces,
 * with the delimiters kept as tokens. Spaces are skipped, and each remaining token is matched in
 * order against "[" low ".." high ")" or the short form "[" low ")".
 */
package se.zalvivex.omt.fdd;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import se.zalvivex.omt.interchange.InterchangeException;

public class DimensionParser {

    public DimensionParser() {
    }

    /**
     * Example: "[0..10)" yields the tokens [, 0, ., ., 10, ) and returns {0, 10}, while "[5)"
     * takes the early return and gives {5, 6}. A missing or non-numeric bound reaches parseInt and
     * becomes the "Invalid dimension bound" error.
     */
    public static int[] parseDimension(String p) throws InterchangeException {
        int a[] = new int[2];
        if (p == null) {
            a[0] = -1;
            a[1] = -1;
            return a;
        }
        if (p.equals("Excluded")) {
            a[0] = -1;
            a[1] = -1;
            return a;
        }
        try {
            StringTokenizer st = new StringTokenizer(p, "[](). ", true);
            expectToken(nextSignificantToken(st), "[");
            a[0] = Integer.parseInt(nextSignificantToken(st));
            String s = nextSignificantToken(st);
            if (s != null && s.charAt(0) == ')') {
                a[1] = a[0] + 1;
                return a;
            }
            expectToken(s, ".");
            expectToken(nextSignificantToken(st), ".");
            a[1] = Integer.parseInt(nextSignificantToken(st));
            expectToken(nextSignificantToken(st), ")");
        } catch (NumberFormatException _ex) {
            throw new InterchangeException("Invalid dimension bound");
        }
        return a;
    }

    /**
     * Returns null once the tokens run out, so a truncated value shows up as a mismatch instead of
     * a NoSuchElementException.
     */
    private static String nextSignificantToken(StringTokenizer st) {
        try {
            String s;
            for (s = st.nextToken(); isWhitespace(s); s = st.nextToken()) ;
            return s;
        } catch (NoSuchElementException _ex) {
            return null;
        }
    }

    private static boolean isWhitespace(String s) {
        return s.charAt(0) == ' ' || s.charAt(0) == '\t' || s.charAt(0) == '\n'
                || s.charAt(0) == '\r';
    }

    private static void expectToken(String s1, String s2)
            throws InterchangeException {
        if (s1 != s2) {
            if (s1 == null)
                throw new InterchangeException(
                        "No match in dimension value tag");
            if (!s1.equals(s2))
                throw new InterchangeException(
                        "No match in dimension value tag");
        }
    }
}
