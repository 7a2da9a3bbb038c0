/*
 * Parses a self-closing synchronization element into label, data type, capability and semantics
 * strings, plus a notes list for each. The loop matches attributes by name in any order until
 * '/>', and each attribute uses its own value parser. Only label is required, and a repeated
 * attribute replaces the earlier value.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class Synchronization
{
  /*
    Parsing
  */

  public static Synchronization parse( XmlReader reader)
    throws InterchangeException
  {
    Synchronization synchronization = new Synchronization();

    /*
      Attribute/Elements
    */
    reader.expectTypeAndText('<',"synchronization");
    boolean labelSet = false;
    // Each iteration consumes exactly one attribute: its name, '=', the opening quote, the value
    // and the closing quote.
    while (!reader.isNextTypePair('/','>')) {
      if (reader.isNextText("label")) {
        reader.expectTextAndTypes("label",'=','"');
        // label, like dataType below, must be a name accepted by NameValue.parse.
        synchronization.setLabel(NameValue.parse(reader));
        reader.expectType('"');
        labelSet = true;
      }
      else if (reader.isNextText("labelNotes")) {
        reader.expectTextAndTypes("labelNotes",'=','"');
        synchronization.setLabelNotes(NmtokenList.parse(reader));
        reader.expectType('"');
      }
      else if (reader.isNextText("dataType")) {
        reader.expectTextAndTypes("dataType",'=','"');
        // dataType is optional here, unlike in the tag classes where it is required; when absent,
        // it stays null.
        synchronization.setDataType(NameValue.parse(reader));
        reader.expectType('"');
      }
      else if (reader.isNextText("dataTypeNotes")) {
        reader.expectTextAndTypes("dataTypeNotes",'=','"');
        synchronization.setDataTypeNotes(NmtokenList.parse(reader));
        reader.expectType('"');
      }
      else if (reader.isNextText("capability")) {
        reader.expectTextAndTypes("capability",'=','"');
        // capability must be one of Register, Achieve, RegisterAchieve or NoSynch;
        // SynchronizationCapability.parse throws for any other text.
        synchronization.setCapability(se.zalvivex.omt.interchange.SynchronizationCapability.parse(reader));
        reader.expectType('"');
      }
      else if (reader.isNextText("capabilityNotes")) {
        reader.expectTextAndTypes("capabilityNotes",'=','"');
        synchronization.setCapabilityNotes(NmtokenList.parse(reader));
        reader.expectType('"');
      }
      else if (reader.isNextText("semantics")) {
        reader.expectTextAndTypes("semantics",'=','"');
        // semantics is free text read through CDataParser.
        synchronization.setSemantics(CDataParser.parse(reader));
        reader.expectType('"');
      }
      else if (reader.isNextText("semanticsNotes")) {
        reader.expectTextAndTypes("semanticsNotes",'=','"');
        synchronization.setSemanticsNotes(NmtokenList.parse(reader));
        reader.expectType('"');
      }
      else {
        // Any other token ends the tag here; the reader reports that '/' '>' was expected.
        reader.expectTypes('/','>');
      }
    }
    // Consumes the '/>' that stopped the loop. The label check comes after it, so its error
    // reports '/' as found.
    reader.expectTypes('/','>');
    // Example: a synchronization element with only dataType="T" parses completely but throws here
    // because labelSet stays false.
    if (!labelSet)
      throw new InterchangeException(reader, "label", '/');
    return synchronization;
  }


  /*
    Attribute/Elements
  */

  public void setLabel(String _label)
  {
    this.label = _label;
  }
  public void setLabelNotes(LinkedList _labelNotes)
  {
    this.labelNotes = _labelNotes;
  }
  public void setDataType(String _dataType)
  {
    this.dataType = _dataType;
  }
  public void setDataTypeNotes(LinkedList _dataTypeNotes)
  {
    this.dataTypeNotes = _dataTypeNotes;
  }
  public void setCapability(String _capability)
  {
    this.capability = _capability;
  }
  public void setCapabilityNotes(LinkedList _capabilityNotes)
  {
    this.capabilityNotes = _capabilityNotes;
  }
  public void setSemantics(String _semantics)
  {
    this.semantics = _semantics;
  }
  public void setSemanticsNotes(LinkedList _semanticsNotes)
  {
    this.semanticsNotes = _semanticsNotes;
  }

  public Synchronization()
  {
    // Every notes field starts as the shared NmtokenList.EMPTY list; the four string fields stay
    // null until set.
    this.labelNotes = NmtokenList.EMPTY;
    this.dataTypeNotes = NmtokenList.EMPTY;
    this.capabilityNotes = NmtokenList.EMPTY;
    this.semanticsNotes = NmtokenList.EMPTY;
  }

  /*
    Attribute/Elements
  */

  private String                      label;
  private LinkedList                  labelNotes;
  private String                      dataType;
  private LinkedList                  dataTypeNotes;
  private String                      capability;
  private LinkedList                  capabilityNotes;
  private String                      semantics;
  private LinkedList                  semanticsNotes;
};
