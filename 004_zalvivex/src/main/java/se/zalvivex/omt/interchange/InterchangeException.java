/*
 * Checked exception for parse failures. When built with a reader, it forms its message from the
 * reader's label, line and column plus the expected and found texts. When built with only a
 * string, it returns that string.
 */
package se.zalvivex.omt.interchange;

public class InterchangeException
  extends Exception
{
  // message used when no tokenizer is set
  private String _msg;

  private XmlReader tokenizer;
  private String expected;
  private String found;

  public InterchangeException(String _msg)
  {
    this._msg = _msg;
  }

  public InterchangeException(XmlReader _tk, String _expected, String _found)
  {
    setTokenizer(_tk);
    setExpected(_expected);
    setFound(_found);
  }
  
  /**
   * int arguments are cast to char, so a token type such as '>' appears as that character in the
   * message.
   */
  public InterchangeException(XmlReader _tk, int _expected, String _found)
  {
    setTokenizer(_tk);
    setExpected("" + (char) _expected);
    setFound(_found);
  }

  public InterchangeException(XmlReader _tk, int _expected, int _found)
  {
    setTokenizer(_tk);
    setExpected("" + (char) _expected);
    setFound("" + (char) _found);
  }

  public InterchangeException(XmlReader _tk, String _expected, int _found)
  {
    setTokenizer(_tk);
    setExpected(_expected);
    setFound("" + (char) _found);
  }

  public String getMessage() {
    if (tokenizer != null) {
      // For expected name and found '>', the text reads like the label followed by ": line: 3 col:
      // 7 expected: name found: >".
      StringBuffer msg = new StringBuffer(getTokenizer().getLabel() + ":");
      msg.append(" line: " + getTokenizer().getLine());
      msg.append(" col: " + getTokenizer().getOffset());
      msg.append(" expected: " + getExpected());
      msg.append(" found: " + getFound());
      return msg.toString();
    }
    return this._msg;
  }

  public XmlReader getTokenizer() {
    return tokenizer;
  }

  private void setTokenizer(XmlReader tokenizer) {
    this.tokenizer = tokenizer;
    // A null reader prints the current stack trace to standard error. getMessage then returns
    // _msg, which the reader-based constructors do not set.
    if (this.tokenizer == null) {
      Thread.dumpStack();
    }
  }

  public void setExpected(String expected) {
    this.expected = expected;
  }

  public String getExpected() {
    return expected;
  }

  public void setFound(String found) {
    this.found = found;
  }

  public String getFound() {
    return found;
  }
};
