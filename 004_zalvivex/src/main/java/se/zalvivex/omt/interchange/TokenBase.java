package se.zalvivex.omt.interchange;

/**
 * Character classes shared by the value parsers: XML name characters and valid XML text
 * characters.
 */
public class TokenBase {

    protected TokenBase() {
    }

    //------------------------------------------------------------------------
    // NameChar = Letter | Digit | '.' | '-' | '_' | ':' | CombiningChar | Extender ;

    public static boolean isNameChar(final char c) {
        if (Character.isLetterOrDigit(c)) return true;
        switch (c) {
        case '.':
        case '-':
        case '_':
        case ':':
        case '\u00B7':
            return true;
        }
        final int type = Character.getType(c);
        return type == Character.NON_SPACING_MARK
            || type == Character.COMBINING_SPACING_MARK
            || type == Character.ENCLOSING_MARK
            || type == Character.MODIFIER_LETTER;
    }

    //------------------------------------------------------------------------
    // Char = #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] (surrogate pairs allowed) ;

    public static boolean isValidChar(final char c) {
        if (c == '\t' || c == '\n' || c == '\r') return true;
        return c >= 0x20 && c <= 0xFFFD;
    }
}
