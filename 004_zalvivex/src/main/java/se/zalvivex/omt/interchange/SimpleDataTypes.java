/*
 * Collects one or more SimpleData entries from a simpleDataTypes element into a list kept in input
 * order.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class SimpleDataTypes
{
  /*
    Parsing
  */

  public static SimpleDataTypes parse( XmlReader reader)
    throws InterchangeException
  {
    SimpleDataTypes simpleDataTypes = new SimpleDataTypes();

    // The first simpleData is parsed without a lookahead check, so an element with no entries
    // fails there; later entries are read while the next tag is still simpleData.
    reader.expectTypeTextType('<',"simpleDataTypes",'>');

    /*
      Elements
    */
    simpleDataTypes.addSimpleData(se.zalvivex.omt.interchange.SimpleData.parse(reader));
    while (reader.isNextTypeAndText('<',"simpleData")) {
      simpleDataTypes.addSimpleData(se.zalvivex.omt.interchange.SimpleData.parse(reader));
    }
    reader.expectTokenSequence('<','/',"simpleDataTypes",'>');
    return simpleDataTypes;
  }


  /*
    Elements
  */

  public void addSimpleData(SimpleData _simpleData)
  {
    getSimpleData().addLast(_simpleData);
  }

  public LinkedList getSimpleData()
  {
    return simpleData;
  }

  public SimpleDataTypes()
  {
    this.simpleData = new LinkedList();
  }

  /*
    Elements
  */

  private LinkedList                  simpleData;
};
