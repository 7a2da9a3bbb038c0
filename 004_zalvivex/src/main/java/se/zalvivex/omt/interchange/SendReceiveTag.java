/*
 * Turns a self-closing sendReceiveTag element into an object with a required data type and
 * optional semantics and notes. The parser steps through the attribute list, dispatching on each
 * attribute name, until '/>' is seen.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class SendReceiveTag
{
  /*
    Parsing
  */

  public static SendReceiveTag parse( XmlReader reader)
    throws InterchangeException
  {
    SendReceiveTag sendReceiveTag = new SendReceiveTag();

    /*
      Attribute/Elements
    */
    reader.expectTypeAndText('<',"sendReceiveTag");
    boolean dataTypeSet = false;
    while (!reader.isNextTypePair('/','>')) {
      if (reader.isNextText("dataType")) {
        // For dataType="X", this call consumes dataType, '=' and the opening quote; X is then
        // parsed as a name, and the closing quote is required.
        reader.expectTextAndTypes("dataType",'=','"');
        sendReceiveTag.setDataType(NameValue.parse(reader));
        reader.expectType('"');
        dataTypeSet = true;
      } else if (reader.isNextText("dataTypeNotes")) {
        reader.expectTextAndTypes("dataTypeNotes",'=','"');
        sendReceiveTag.setDataTypeNotes(NmtokenList.parse(reader));
        reader.expectType('"');
      } else if (reader.isNextText("semantics")) {
        reader.expectTextAndTypes("semantics",'=','"');
        sendReceiveTag.setSemantics(CDataParser.parse(reader));
        reader.expectType('"');
      } else if (reader.isNextText("semanticsNotes")) {
        reader.expectTextAndTypes("semanticsNotes",'=','"');
        sendReceiveTag.setSemanticsNotes(NmtokenList.parse(reader));
        reader.expectType('"');
      } else {
        // The next token is neither a known attribute nor '/>', so this expectation fails and
        // parsing ends with an exception.
        reader.expectTypes('/','>');
      }
    }
    reader.expectTypes('/','>');
    // A tag holding only semantics, for instance, passes the loop but fails here because
    // dataTypeSet stays false.
    if (!dataTypeSet)
      throw new InterchangeException(reader, "dataType", '/');
    return sendReceiveTag;
  }


  /*
    Attribute/Elements
  */

  public void setDataType(String _dataType)
  {
    this.dataType = _dataType;
  }
  public void setDataTypeNotes(LinkedList _dataTypeNotes)
  {
    this.dataTypeNotes = _dataTypeNotes;
  }
  public void setSemantics(String _semantics)
  {
    this.semantics = _semantics;
  }
  public void setSemanticsNotes(LinkedList _semanticsNotes)
  {
    this.semanticsNotes = _semanticsNotes;
  }

  public SendReceiveTag()
  {
    // Both note lists start as NmtokenList.EMPTY, the same list object that the other constructors
    // shown here also assign.
    this.dataTypeNotes = NmtokenList.EMPTY;
    this.semanticsNotes = NmtokenList.EMPTY;
  }

  /*
    Attribute/Elements
  */

  private String                      dataType;
  private LinkedList                  dataTypeNotes;
  private String                      semantics;
  private LinkedList                  semanticsNotes;
};
