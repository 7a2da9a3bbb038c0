/*
 * Parses a quoted attribute value into a list of name tokens.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;
import java.util.StringTokenizer;

public class NmtokenList
  extends LinkedList
{
  public static final LinkedList EMPTY = new LinkedList();

  private NmtokenList()
  {
  }

  public static LinkedList parse(final XmlReader reader)
    throws InterchangeException
  {
    final LinkedList _list = new LinkedList();
    // Requires one token of type -1. Its text is split on spaces, tabs and line breaks, and each
    // piece must pass NameValue.isValid; for example, "a b" yields [a, b], and empty text yields
    // an empty list.
    if (reader.nextToken() != -1)
      throw new InterchangeException(reader, "NMTOKEN", reader.getType());
    final StringTokenizer _stk = new StringTokenizer(reader.getText(), " \t\n\r");
    while (_stk.hasMoreTokens())
    {
      final String _token = _stk.nextToken();
      if (!NameValue.isValid(_token))
        throw new InterchangeException(reader, "NMTOKEN", _token);
      _list.addLast(_token);
    }
    return _list;
  }
}
