/*
 * Builds a list of ArrayData entries from an arrayDataTypes element, adding each entry in the
 * order it appears in the input.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class ArrayDataTypes
{
  /*
    Parsing
  */

  public static ArrayDataTypes parse( XmlReader reader)
    throws InterchangeException
  {
    ArrayDataTypes arrayDataTypes = new ArrayDataTypes();

    // At least one arrayData is required, because the first one is parsed without a lookahead
    // check, so an empty element fails there.
    reader.expectTypeTextType('<',"arrayDataTypes",'>');

    /*
      Elements
    */
    arrayDataTypes.addArrayData(se.zalvivex.omt.interchange.ArrayData.parse(reader));
    // Stops at the first tag that is not arrayData; that tag must be the closing tag.
    while (reader.isNextTypeAndText('<',"arrayData")) {
      arrayDataTypes.addArrayData(se.zalvivex.omt.interchange.ArrayData.parse(reader));
    }
    reader.expectTokenSequence('<','/',"arrayDataTypes",'>');
    return arrayDataTypes;
  }


  /*
    Elements
  */

  public void addArrayData(ArrayData _arrayData)
  {
    getArrayData().addLast(_arrayData);
  }

  public LinkedList getArrayData()
  {
    return arrayData;
  }

  public ArrayDataTypes()
  {
    this.arrayData = new LinkedList();
  }

  /*
    Elements
  */

  private LinkedList                  arrayData;
};
