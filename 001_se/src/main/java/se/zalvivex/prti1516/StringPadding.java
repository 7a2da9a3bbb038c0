/*
 * Pads a string with spaces up to a minimum width, on the right or the left, copying from one
 * shared array of 512 spaces; a string already at or above the width comes back unchanged.
 */
package se.zalvivex.prti1516;

public class StringPadding
{
    static char[] SPACES = new char[512];
    static
    {
        for (int i = 0; i < SPACES.length; i++)
            SPACES[i] = ' ';
    }

    static String padRight(String string, int width)
    {
        StringBuffer string_Padding = new StringBuffer();
        string_Padding.append(string);
        // The gap is width minus length, clamped at 0: "ab" padded to width 5 gets 3 spaces. The
        // gap must not exceed 512, the length of SPACES.
        string_Padding.append(SPACES, 0, Math.max(width - string.length(), 0));
        return string_Padding.toString();
    }

    static String padLeft(String string, int width)
    {
        StringBuffer string_Padding = new StringBuffer();
        string_Padding.append(SPACES, 0, Math.max(width - string.length(), 0));
        string_Padding.append(string);
        return string_Padding.toString();
    }
}
