/*
 * Parses a dataTypes element into one holder with a slot for each kind of data type. The basic
 * representations are always parsed first. The five other groups are each optional, but they are
 * only recognised in a fixed order: simple, enumerated, array, fixed record, then variant record.
 * This is because each check runs exactly once, in sequence. Any group that is absent leaves its
 * field null.
 */
package se.zalvivex.omt.interchange;

public class DataTypes
{
  /*
    Parsing
  */

  public static DataTypes parse( XmlReader reader)
    throws InterchangeException
  {
    DataTypes dataTypes = new DataTypes();

    reader.expectTypeTextType('<',"dataTypes",'>');

    /*
      Elements
    */
    dataTypes.setBasicDataTypes(se.zalvivex.omt.interchange.BasicDataRepresentations.parse(reader));
    if (reader.isNextTypeAndText('<',"simpleDataTypes")) {
      dataTypes.setSimpleDataTypes(se.zalvivex.omt.interchange.SimpleDataTypes.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"enumeratedDataTypes")) {
      dataTypes.setEnumeratedDataTypes(se.zalvivex.omt.interchange.EnumeratedDataTypes.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"arrayDataTypes")) {
      dataTypes.setArrayDataTypes(se.zalvivex.omt.interchange.ArrayDataTypes.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"fixedRecordDataTypes")) {
      dataTypes.setFixedRecordDataTypes(se.zalvivex.omt.interchange.FixedRecordDataTypes.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"variantRecordDataTypes")) {
      dataTypes.setVariantRecordDataTypes(se.zalvivex.omt.interchange.VariantRecordDataTypes.parse(reader));
    }
    // A group left over after the optional checks, such as a simpleDataTypes placed after
    // arrayDataTypes, reaches this closing-tag expectation and fails it.
    reader.expectTokenSequence('<','/',"dataTypes",'>');
    return dataTypes;
  }


  /*
    Elements
  */

  public void setBasicDataTypes(BasicDataRepresentations _basicDataTypes)
  {
    // basicDataTypes holds a BasicDataRepresentations value; the field name differs from the type
    // it stores.
    this.basicDataTypes = _basicDataTypes;
  }
  public void setSimpleDataTypes(SimpleDataTypes _simpleDataTypes)
  {
    this.simpleDataTypes = _simpleDataTypes;
  }
  public void setEnumeratedDataTypes(EnumeratedDataTypes _enumeratedDataTypes)
  {
    this.enumeratedDataTypes = _enumeratedDataTypes;
  }
  public void setArrayDataTypes(ArrayDataTypes _arrayDataTypes)
  {
    this.arrayDataTypes = _arrayDataTypes;
  }
  public void setFixedRecordDataTypes(FixedRecordDataTypes _fixedRecordDataTypes)
  {
    this.fixedRecordDataTypes = _fixedRecordDataTypes;
  }
  public void setVariantRecordDataTypes(VariantRecordDataTypes _variantRecordDataTypes)
  {
    this.variantRecordDataTypes = _variantRecordDataTypes;
  }

  /*
    Elements
  */

  private BasicDataRepresentations    basicDataTypes;
  private SimpleDataTypes             simpleDataTypes;
  private EnumeratedDataTypes         enumeratedDataTypes;
  private ArrayDataTypes              arrayDataTypes;
  private FixedRecordDataTypes        fixedRecordDataTypes;
  private VariantRecordDataTypes      variantRecordDataTypes;
};
