/*
 * Splits a buffer of XML-like text into tokens for the interchange parsers, recording a line and
 * column with each token. nextToken reads characters through readChar and returns a one-character
 * token for each punctuation mark and a text token for each unquoted word. A quoted string becomes
 * three tokens: the opening quote is returned at once, and the text and closing quote are queued
 * in pendingTokens. "<!--" comments are skipped. Tokens come from tokenPool when one is available,
 * and Token.release puts them back, so a released token must not be used again. setText must be
 * called before reading.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public class Tokenizer {
    
    //------------------------------------------------------------------------
    
    private char readChar() throws StringIndexOutOfBoundsException {
        // Advances position; charAt throws once position passes the end of the buffer, which is
        // how end of input shows up. '\r' resets the column without counting a line, so "\r\n"
        // counts as one line: after reading "a\r\nb", line is 2 and column is 1.
        final char result = text.charAt(position++);
        switch (result) {
        case '\r' :
            column = 0;
            break;
        case '\n' :
            line++;
            column = 0;
            break;
        default:
            column++;
        }
        return result;
    }
    
    //------------------------------------------------------------------------
    // Token types are the character codes of '"', '/', '=', '<' and '>'; text tokens have type -1.
    
    public Token nextToken() throws NoSuchElementException, StringIndexOutOfBoundsException {
        // Tokens queued by a quoted string are returned before any new input is read.
        if (!pendingTokens.isEmpty()) {
            return (Token) pendingTokens.removeFirst();
        } 
        for (;;) {
            char value = readChar();  
            switch (value) {
            case '"' :
                {
                    // Everything up to the next '"' becomes one text token, including spaces, '<'
                    // and '='. There is no escape handling, and "" gives an empty text token.
                    Token result = newToken('"');
                    value = readChar();
                    Token token = newTextToken();
                    while (value != '"') {
                        token.text.append(value);
                        value = readChar();
                    }
                    pendingTokens.addLast(token);
                    pendingTokens.addLast(newToken('"'));
                    return result;
                }
            case '/' : 
                return newToken('/');
            case '=' : 
                return newToken('=');
            case '<' : 
                // isSequence only peeks at the next three characters. After a comment is skipped,
                // the loop goes on to look for the next token.
                if (isSequence('!', '-', '-')) {
                    skipComment();
                    break;
                } else {
                    return newToken('<');
                }
            case '>' : 
                return newToken('>');
            case '\t' : 
            case '\n' : 
            case '\r' : 
            case ' ' : 
                break;
            default:
                Token result = newTextToken();
                result.text.append(value);
                // A word runs until whitespace, a quote, '=', '<', '>' or '/', and peekChar leaves
                // that delimiter for the next call. For example, name="x" yields the text name,
                // then '=', '"', the text x and '"'.
                while (" \t\n\r\"=<>/".indexOf(peekChar()) == -1) {
                    result.text.append(readChar());
                }
                return result;
            }
        }
    }

    //------------------------------------------------------------------------
    
    public void skipComment() throws NoSuchElementException {
        // Consumes the "!--" that isSequence only peeked at. The states are: 0 looking for '-', 1
        // after one '-', 2 after "--". A '>' in state 2 ends the comment, extra dashes stay in
        // state 2 and anything else starts over, so "<!-- a --->" ends at its final '>'.
        expectSequence('!', '-', '-');
        int state = 0;
        for (;;) {
            char value = readChar();
            switch (state) {
            case 0 : 
                if (value == '-') {
                    state = 1;
                }
                break;
            case 1 : 
                if (value == '-') {
                    state = 2;
                } else {
                    state = 0;
                }
                break;
            case 2 :
                switch (value) {
                case '>':
                    return;
                case '-' :
                    break;
                default:
                    state = 0;
                }
                break;
            }
        }
    }

    //------------------------------------------------------------------------
    
    public int peekChar() {
        // Does not advance position or change line and column; it throws at the end of the buffer.
        return text.charAt(position);
    }
    
    //------------------------------------------------------------------------
    
    public boolean isSequence(final int first, final int second, final int third) {
        // Throws if fewer than three characters remain.
        if (text.charAt(position) != first) {
            return false;
        }
        if (text.charAt(position + 1) != second) {
            return false;
        }
        if (text.charAt(position + 2) != third) {
            return false;
        }
        return true;
    }
    
    //------------------------------------------------------------------------

    public void expectSequence(final int first, final int second, final int third) throws NoSuchElementException {
        expectChar(first);
        expectChar(second);
        expectChar(third);
    }

    //------------------------------------------------------------------------
    
    public void expectChar(final int expected) throws NoSuchElementException {
        // The character is consumed even when it does not match, before NoSuchElementException is
        // thrown.
        if (expected != readChar()) {
            throw new NoSuchElementException();
        }
    }

    //------------------------------------------------------------------------
    
    public Token newToken(final int type) {
        Token result;
        // Reuses a released token when the pool has one. The line and column recorded are the
        // counters after the triggering character was read, so the first character of a line has
        // column 1.
        if (tokenPool.isEmpty()) {
            result = new Token();
        } else {
            result = (Token) tokenPool.removeFirst();
        }
        result.line = line;
        result.column = column;
        result.type = type;
        result.text = null;
        return result;
    }
    
    //------------------------------------------------------------------------

    public Token newTextToken() {
        Token result;
        if (tokenPool.isEmpty()) {
            result = new Token();
        } else {
            result = (Token) tokenPool.removeFirst();
        }
        result.line = line;
        result.column = column;
        result.type = -1;
        // Each text token gets a new StringBuffer, even when the Token object itself is reused.
        result.text = new StringBuffer(64);
        return result;
    }
    
    //------------------------------------------------------------------------
    
    public void setText(final StringBuffer text) {
        this.text = text;
    }
    
    //------------------------------------------------------------------------ 
    
    static LinkedList getTokenPool(Tokenizer tokenizer) {
        // Lets the inner Token class reach its owner's pool from release.
        return tokenizer.tokenPool;
    }
    
    //------------------------------------------------------------------------
    
    private StringBuffer text; 
    private int line = 1;
    private int column = 0;
    private int position = 0;
    private int reserved = 0;
    /**
     * tokenPool holds released tokens for reuse; pendingTokens holds the text token and
     * closing-quote token queued by a quoted string.
     */
    private LinkedList tokenPool = new LinkedList();
    private LinkedList pendingTokens = new LinkedList();

    
    //------------------------------------------------------------------------
    
    public class Token {
        int line;
        int column;
        int type = -1;
        StringBuffer text = null;
        
        public void release() {
            // Adds this token back to the pool and clears its type and text; newToken may later
            // hand out the same object again.
            getTokenPool(Tokenizer.this).addLast(this);
            type = -1;
            text = null;
        }
    }
    
}
//----------------------------------------------------------------------------
