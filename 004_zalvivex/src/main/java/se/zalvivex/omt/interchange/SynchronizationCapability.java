/*
 * Checks a synchronization capability value against four fixed words and returns the matching
 * text.
 */
package se.zalvivex.omt.interchange;

class SynchronizationCapability
{
  private SynchronizationCapability()
  {
  }

  public static String parse(final XmlReader reader)
    throws InterchangeException
  {
    // There are two failure paths: a token of another type reports that type, while text outside
    // the four words reports the text itself.
    if (reader.nextToken() != -1)
      throw new InterchangeException(reader, "Register|Achieve|RegisterAchieve|NoSynch", reader.getType());
    final String _chars = reader.getText();
    if (_chars.equals("Register"))
      return _chars;
    if (_chars.equals("Achieve"))
      return _chars;
    if (_chars.equals("RegisterAchieve"))
      return _chars;
    if (_chars.equals("NoSynch"))
      return _chars;
    throw new InterchangeException(reader, "Register|Achieve|RegisterAchieve|NoSynch", _chars);
  }
}
