/*
 * Validates the object model type attribute value, accepting only FOM or SOM.
 */
package se.zalvivex.omt.interchange;

class ObjectModelType
{
  private ObjectModelType()
  {
  }

  public static String parse(final XmlReader reader)
    throws InterchangeException
  {
    if (reader.nextToken() != -1)
      throw new InterchangeException(reader, "FOM|SOM", reader.getType());
    final String _chars = reader.getText();
    // The comparison is exact and case-sensitive, so lowercase som is rejected.
    if (_chars.equals("FOM"))
      return _chars;
    if (_chars.equals("SOM"))
      return _chars;
    throw new InterchangeException(reader, "FOM|SOM", _chars);
  }
}
