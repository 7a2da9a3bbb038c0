/*
 * Parses the root objectModel element into a tree of element objects, exposes part of that tree
 * through getters, and offers a visitor hook. parse reads the start tag's attributes in any order
 * and checks that DTDversion, name and type were present. It then reads up to ten child elements,
 * each optional and each recognised only at one place in a fixed sequence, and finally reads the
 * closing tag. String attributes come from CDataParser, notes attributes from NmtokenList, and
 * type from ObjectModelType. The constructor gives every notes list and seven of the ten element
 * fields a default value.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class ObjectModel
{
  /*
    Parsing
  */

  public static ObjectModel parse( XmlReader reader)
    throws InterchangeException
  {
    // The reader must be positioned at the '<' of the objectModel start tag; tokens are then
    // consumed strictly in sequence.
    ObjectModel objectModel = new ObjectModel();

    /*
      Attributes
    */
    reader.expectTypeAndText('<',"objectModel");
    // These flags record which required attributes were seen; they are checked only after the
    // whole start tag has been read.
    boolean DTDVersionSet = false;
    boolean nameSet = false;
    boolean typeSet = false;
  // The loop stops at the '>' that ends the start tag. A '/' before '>' matches no attribute and
  // falls through to the unknown-attribute error, so a self-closing objectModel is rejected.
  attribute:
    while (!reader.isNextType('>')) {
      if (reader.isNextText("DTDversion")) {
        reader.expectTextAndTypes("DTDversion",'=','"');
        // The value must be exactly the text 1516.2; any other value makes expectText fail.
        reader.expectText("1516.2");
        reader.expectType('"');
        DTDVersionSet = true;
        continue attribute;
      }
      if (reader.isNextText("name")) {
        reader.expectTextAndTypes("name",'=','"');
        // name is free text read by CDataParser, not a checked name like the dataType values in
        // the tag classes.
        objectModel.setName(CDataParser.parse(reader));
        reader.expectType('"');
        nameSet = true;
        // continue attribute restarts the name matching from the top, so the order of attributes
        // in the input does not affect the result.
        continue attribute;
      }
      if (reader.isNextText("nameNotes")) {
        reader.expectTextAndTypes("nameNotes",'=','"');
        // nameNotes and the other Notes attributes hold whitespace-separated name tokens, which
        // NmtokenList.parse turns into a new list.
        objectModel.setNameNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("type")) {
        reader.expectTextAndTypes("type",'=','"');
        // type accepts only FOM or SOM, as checked by ObjectModelType.parse.
        objectModel.setType(se.zalvivex.omt.interchange.ObjectModelType.parse(reader));
        reader.expectType('"');
        typeSet = true;
        continue attribute;
      }
      if (reader.isNextText("typeNotes")) {
        reader.expectTextAndTypes("typeNotes",'=','"');
        objectModel.setTypeNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("version")) {
        reader.expectTextAndTypes("version",'=','"');
        // version, date, purpose and the other descriptive attributes are read by CDataParser and
        // stored as strings; nothing here checks their content.
        objectModel.setVersion(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("versionNotes")) {
        reader.expectTextAndTypes("versionNotes",'=','"');
        objectModel.setVersionNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("date")) {
        reader.expectTextAndTypes("date",'=','"');
        objectModel.setDate(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("dateNotes")) {
        reader.expectTextAndTypes("dateNotes",'=','"');
        objectModel.setDateNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("purpose")) {
        reader.expectTextAndTypes("purpose",'=','"');
        objectModel.setPurpose(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("purposeNotes")) {
        reader.expectTextAndTypes("purposeNotes",'=','"');
        objectModel.setPurposeNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("appDomain")) {
        reader.expectTextAndTypes("appDomain",'=','"');
        objectModel.setAppDomain(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("appDomainNotes")) {
        reader.expectTextAndTypes("appDomainNotes",'=','"');
        objectModel.setAppDomainNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("sponsor")) {
        reader.expectTextAndTypes("sponsor",'=','"');
        objectModel.setSponsor(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("sponsorNotes")) {
        reader.expectTextAndTypes("sponsorNotes",'=','"');
        objectModel.setSponsorNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("pocName")) {
        reader.expectTextAndTypes("pocName",'=','"');
        objectModel.setPocName(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("pocNameNotes")) {
        reader.expectTextAndTypes("pocNameNotes",'=','"');
        objectModel.setPocNameNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("pocOrg")) {
        reader.expectTextAndTypes("pocOrg",'=','"');
        objectModel.setPocOrg(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("pocOrgNotes")) {
        reader.expectTextAndTypes("pocOrgNotes",'=','"');
        objectModel.setPocOrgNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("pocPhone")) {
        reader.expectTextAndTypes("pocPhone",'=','"');
        objectModel.setPocPhone(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("pocPhoneNotes")) {
        reader.expectTextAndTypes("pocPhoneNotes",'=','"');
        objectModel.setPocPhoneNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("pocEmail")) {
        reader.expectTextAndTypes("pocEmail",'=','"');
        objectModel.setPocEmail(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("pocEmailNotes")) {
        reader.expectTextAndTypes("pocEmailNotes",'=','"');
        objectModel.setPocEmailNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("references")) {
        reader.expectTextAndTypes("references",'=','"');
        objectModel.setReferences(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("referencesNotes")) {
        reader.expectTextAndTypes("referencesNotes",'=','"');
        objectModel.setReferencesNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("other")) {
        reader.expectTextAndTypes("other",'=','"');
        objectModel.setOther(CDataParser.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      if (reader.isNextText("otherNotes")) {
        reader.expectTextAndTypes("otherNotes",'=','"');
        objectModel.setOtherNotes(NmtokenList.parse(reader));
        reader.expectType('"');
        continue attribute;
      }
      // Reached only when no attribute name matched. The unknown token is consumed first so that
      // getText reports it in the exception.
      reader.nextToken();
      throw new InterchangeException(reader, "Valid xml attribute for objectModel", reader.getText());
    }
    // The closing '>' is consumed before the required-attribute checks, so these errors point past
    // the start tag and report '>' as found.
    reader.expectType('>');

    // DTDversion, name and type are all required; if several are missing, only the first in this
    // order is reported.
    if (!DTDVersionSet)
      throw new InterchangeException(reader, "DTDVersion", '>');
    if (!nameSet)
      throw new InterchangeException(reader, "name", '>');
    if (!typeSet)
      throw new InterchangeException(reader, "type", '>');

    /*
      Elements
    */
    if (reader.isNextTypeAndText('<',"objects")) {
      // Child elements are optional but must follow this order: objects, interactions, dimensions,
      // time, tags, synchronizations, transportations, switches, dataTypes, notes. Each check runs
      // once, so an element out of order, or a second copy of one, is left for the closing-tag
      // expectation, which then fails.
      objectModel.setObjects(se.zalvivex.omt.interchange.Objects.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"interactions")) {
      objectModel.setInteractions(se.zalvivex.omt.interchange.Interactions.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"dimensions")) {
      objectModel.setDimensions(se.zalvivex.omt.interchange.Dimensions.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"time")) {
      // time is assigned only here; the constructor leaves it null, as it does transportations and
      // switches.
      objectModel.setTime(se.zalvivex.omt.interchange.Time.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"tags")) {
      objectModel.setTags(se.zalvivex.omt.interchange.Tags.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"synchronizations")) {
      objectModel.setSynchronizations(se.zalvivex.omt.interchange.Synchronizations.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"transportations")) {
      objectModel.setTransportations(se.zalvivex.omt.interchange.Transportations.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"switches")) {
      objectModel.setSwitches(se.zalvivex.omt.interchange.Switches.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"dataTypes")) {
      // When present, dataTypes replaces the empty DataTypes instance created by the constructor.
      objectModel.setDataTypes(se.zalvivex.omt.interchange.DataTypes.parse(reader));
    }
    if (reader.isNextTypeAndText('<',"notes")) {
      // notes is the last child checked; anything after it other than the closing tag fails below.
      objectModel.setNotes(se.zalvivex.omt.interchange.Notes.parse(reader));
    }
    // Example: objectModel containing only an objects element parses objects, passes every other
    // check without a match, and ends here.
    reader.expectTokenSequence('<','/',"objectModel",'>');
    return objectModel;
  }


  /*
    Visitor
  */

  public void accept(Visitor visitor)
    throws InterchangeException
  {
    // accept makes a single call, handing this model to visitObjectModel; it does not visit the
    // child elements itself.
    visitor.visitObjectModel(this);
    }

  /*
    Attributes
  */

  public void setName(String _name)
  {
    // Setters store the given reference. parse calls a setter once for each occurrence of an
    // attribute, so a repeated attribute keeps the last value.
    this.name = _name;
  }
  public void setNameNotes(LinkedList _nameNotes)
  {
    // Notes setters replace the shared default list rather than adding to it.
    this.nameNotes = _nameNotes;
  }
  public void setType(String _type)
  {
    this.type = _type;
  }
  public void setTypeNotes(LinkedList _typeNotes)
  {
    this.typeNotes = _typeNotes;
  }
  public void setVersion(String _version)
  {
    this.version = _version;
  }
  public void setVersionNotes(LinkedList _versionNotes)
  {
    this.versionNotes = _versionNotes;
  }
  public void setDateNotes(LinkedList _dateNotes)
  {
    this.dateNotes = _dateNotes;
  }
  public void setPurposeNotes(LinkedList _purposeNotes)
  {
    this.purposeNotes = _purposeNotes;
  }
  public void setAppDomainNotes(LinkedList _appDomainNotes)
  {
    this.appDomainNotes = _appDomainNotes;
  }
  public void setSponsorNotes(LinkedList _sponsorNotes)
  {
    this.sponsorNotes = _sponsorNotes;
  }
  public void setPocNameNotes(LinkedList _pocNameNotes)
  {
    this.pocNameNotes = _pocNameNotes;
  }
  public void setPocOrgNotes(LinkedList _pocOrgNotes)
  {
    this.pocOrgNotes = _pocOrgNotes;
  }
  public void setPocPhoneNotes(LinkedList _pocPhoneNotes)
  {
    this.pocPhoneNotes = _pocPhoneNotes;
  }
  public void setPocEmailNotes(LinkedList _pocEmailNotes)
  {
    this.pocEmailNotes = _pocEmailNotes;
  }
  public void setReferencesNotes(LinkedList _referencesNotes)
  {
    this.referencesNotes = _referencesNotes;
  }
  public void setOtherNotes(LinkedList _otherNotes)
  {
    this.otherNotes = _otherNotes;
  }
  /**
   * date is kept as a plain string; no date parsing happens here.
   */
  public void setDate(String _date)
  {
    this.date = _date;
  }
  public void setPurpose(String _purpose)
  {
    this.purpose = _purpose;
  }
  public void setAppDomain(String _appDomain)
  {
    this.appDomain = _appDomain;
  }
  public void setSponsor(String _sponsor)
  {
    this.sponsor = _sponsor;
  }
  public void setPocName(String _pocName)
  {
    this.pocName = _pocName;
  }
  public void setPocOrg(String _pocOrg)
  {
    this.pocOrg = _pocOrg;
  }
  public void setPocPhone(String _pocPhone)
  {
    this.pocPhone = _pocPhone;
  }
  public void setPocEmail(String _pocEmail)
  {
    this.pocEmail = _pocEmail;
  }
  public void setReferences(String _references)
  {
    this.references = _references;
  }
  public void setOther(String _other)
  {
    this.other = _other;
  }

  /*
    Elements
  */

  public void setObjects(Objects _objects)
  {
    this.objects = _objects;
  }
  public se.zalvivex.omt.interchange.Objects getObjects()
  {
    // getObjects, getInteractions and getDimensions return the constructor's empty instances when
    // those elements were absent from the input.
    return objects;
  }

  public void setInteractions(Interactions _interactions)
  {
    this.interactions = _interactions;
  }
  public se.zalvivex.omt.interchange.Interactions getInteractions()
  {
    return interactions;
  }

  public void setDimensions(Dimensions _dimensions)
  {
    this.dimensions = _dimensions;
  }
  public se.zalvivex.omt.interchange.Dimensions getDimensions()
  {
    return dimensions;
  }

  public void setTime(Time _time)
  {
    this.time = _time;
  }
  public void setTags(Tags _tags)
  {
    this.tags = _tags;
  }
  public void setSynchronizations(Synchronizations _synchronizations)
  {
    this.synchronizations = _synchronizations;
  }
  public void setTransportations(Transportations _transportations)
  {
    this.transportations = _transportations;
  }
  public se.zalvivex.omt.interchange.Transportations getTransportations()
  {
    // Returns null when no transportations element was parsed, since the constructor does not
    // create one.
    return transportations;
  }

  public void setSwitches(Switches _switches)
  {
    this.switches = _switches;
  }
  public se.zalvivex.omt.interchange.Switches getSwitches()
  {
    // Likewise returns null unless a switches element was parsed.
    return switches;
  }

  public void setDataTypes(DataTypes _dataTypes)
  {
    this.dataTypes = _dataTypes;
  }
  public void setNotes(Notes _notes)
  {
    this.notes = _notes;
  }

  public ObjectModel()
  {
    // Every notes field starts as the single shared NmtokenList.EMPTY list. NmtokenList.parse
    // always returns a new list, so parsed notes never share it.
    this.nameNotes = NmtokenList.EMPTY;
    this.typeNotes = NmtokenList.EMPTY;
    this.versionNotes = NmtokenList.EMPTY;
    this.dateNotes = NmtokenList.EMPTY;
    this.purposeNotes = NmtokenList.EMPTY;
    this.appDomainNotes = NmtokenList.EMPTY;
    this.sponsorNotes = NmtokenList.EMPTY;
    this.pocNameNotes = NmtokenList.EMPTY;
    this.pocOrgNotes = NmtokenList.EMPTY;
    this.pocPhoneNotes = NmtokenList.EMPTY;
    this.pocEmailNotes = NmtokenList.EMPTY;
    this.referencesNotes = NmtokenList.EMPTY;
    this.otherNotes = NmtokenList.EMPTY;
    // Seven of the ten element fields get empty instances here; time, transportations and switches
    // stay null until parsed.
    this.objects = new Objects();
    this.interactions = new Interactions();
    this.dimensions = new Dimensions();
    this.tags = new Tags();
    this.synchronizations = new Synchronizations();
    this.dataTypes = new DataTypes();
    this.notes = new Notes();
  }

  /*
    Attributes
  */

  private String                      name;
  /**
   * Each string attribute has a notes list beside it. The strings stay null when their attribute
   * is absent.
   */
  private LinkedList                  nameNotes;
  private String                      type;
  private LinkedList                  typeNotes;
  private String                      version;
  private LinkedList                  versionNotes;
  private String                      date;
  private LinkedList                  dateNotes;
  private String                      purpose;
  private LinkedList                  purposeNotes;
  private String                      appDomain;
  private LinkedList                  appDomainNotes;
  private String                      sponsor;
  private LinkedList                  sponsorNotes;
  private String                      pocName;
  private LinkedList                  pocNameNotes;
  private String                      pocOrg;
  private LinkedList                  pocOrgNotes;
  private String                      pocPhone;
  private LinkedList                  pocPhoneNotes;
  private String                      pocEmail;
  private LinkedList                  pocEmailNotes;
  private String                      references;
  private LinkedList                  referencesNotes;
  private String                      other;
  private LinkedList                  otherNotes;

  /*
    Elements
  */

  private Objects                     objects;
  private Interactions                interactions;
  private Dimensions                  dimensions;
  private Time                        time;
  private Tags                        tags;
  private Synchronizations            synchronizations;
  private Transportations             transportations;
  private Switches                    switches;
  private DataTypes                   dataTypes;
  private Notes                       notes;
};
