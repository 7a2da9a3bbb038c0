/*
 * Exception for parse failures that either carries a plain message or records the tokenizer
 * together with expected and found text. The int overloads convert a character code into a
 * one-character string, and getMessage builds its text from the tokenizer's source name, line and
 * column at the time it is called.
 */
package se.zalvivex.omt.model;

public class OmtParseException extends Exception {

  private String message;
  private XmlTokenizer reader;
  private String expected;
  private String found;

  public OmtParseException(String message) {
    this.message = message;
  }

  public OmtParseException(XmlTokenizer reader, String expected, String found) {
    setReader(reader);
    setExpected(expected);
    setFound(found);
  }

  public OmtParseException(XmlTokenizer reader, int expected, String found) {
    setReader(reader);
    setExpected("" + (char) expected);
    setFound(found);
  }

  public OmtParseException(XmlTokenizer reader, int expected, int found) {
    setReader(reader);
    setExpected("" + (char) expected);
    setFound("" + (char) found);
  }

  public OmtParseException(XmlTokenizer reader, String expected, int found) {
    setReader(reader);
    setExpected(expected);
    setFound("" + (char) found);
  }

  /**
   * Reads line and column when the message is requested, so a tokenizer moved since the throw
   * reports its new position.
   */
  public String getMessage() {
    if (reader != null) {
      StringBuffer sb = new StringBuffer(getReader().getSourceName() + ":");
      sb.append(" line: " + getReader().getLine());
      sb.append(" col: " + getReader().getColumn());
      sb.append(" expected: " + getExpected());
      sb.append(" found: " + getFound());
      return sb.toString();
    } else {
      return message;
    }
  }

  public XmlTokenizer getReader() {
    return reader;
  }

  /**
   * A null reader prints a stack trace and leaves getMessage returning the message field.
   */
  private void setReader(XmlTokenizer reader) {
    this.reader = reader;
    if (this.reader == null) {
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

}
