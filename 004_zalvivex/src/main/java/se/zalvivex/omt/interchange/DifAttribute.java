/*
 * Parses one attribute element from an interchange document and holds its values, each with a note
 * list. parse reads the opening tag, then loops over key-value pairs until the closing pair is
 * next. For each recognized key it consumes the key, equals sign and opening quote, hands the
 * value to a key-specific parser, and consumes the closing quote. The parsers are NameValue.parse,
 * NmtokenList.parse, CDataParser.parse, or the fixed-choice parsers for update type, ownership,
 * sharing and order. An unknown key or a missing name ends parsing with InterchangeException;
 * accept passes the result to a Visitor.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class DifAttribute
{
    /**
     * Consumes from the opening tag through the closing pair. Keys may appear in any order and may
     * repeat; each branch just calls a setter, so the last occurrence wins.
     */
    public static DifAttribute parse(XmlReader xmlReader) throws InterchangeException
    {
        DifAttribute difAttribute = new DifAttribute();

        // token codes are character values: 60 '<', 47 '/', 62 '>', 61 '=', 34 '"'
        xmlReader.expectTypeAndText(60, "attribute");

        // Tracks whether the required name key appeared; every other key is optional and leaves
        // its field at its default when absent.
        boolean hasName = false;

        // Peeks at the closing pair without consuming it, so the loop stops before it and the
        // expectTypes call after the loop consumes it explicitly.
        while (!xmlReader.isNextTypePair(47, 62))
        {
            // Each branch peeks with isNextText, then expectTextAndTypes consumes the key, equals
            // sign and opening quote in one call, so the value parser starts right at the value.
            if (xmlReader.isNextText("name"))
            {
                xmlReader.expectTextAndTypes("name", 61, 34);
                // Only this branch sets hasName, which the check after the loop requires.
                difAttribute.setName(NameValue.parse(xmlReader));
                xmlReader.expectType(34);
                hasName = true;
            }
            else if (xmlReader.isNextText("nameNotes"))
            {
                xmlReader.expectTextAndTypes("nameNotes", 61, 34);
                // Notes keys use NmtokenList.parse; when one is absent its field keeps
                // NmtokenList.EMPTY rather than null.
                difAttribute.setNameNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("dataType"))
            {
                xmlReader.expectTextAndTypes("dataType", 61, 34);
                difAttribute.setDataType(NameValue.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("dataTypeNotes"))
            {
                xmlReader.expectTextAndTypes("dataTypeNotes", 61, 34);
                difAttribute.setDataTypeNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("updateType"))
            {
                xmlReader.expectTextAndTypes("updateType", 61, 34);
                // UpdateTypeParser accepts only Static, Periodic, Conditional or NA and throws
                // InterchangeException for anything else.
                difAttribute.setUpdateType(UpdateTypeParser.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("updateTypeNotes"))
            {
                xmlReader.expectTextAndTypes("updateTypeNotes", 61,
                    34);
                difAttribute.setUpdateTypeNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("updateCondition"))
            {
                xmlReader.expectTextAndTypes("updateCondition", 61,
                    34);
                // Condition text goes through CDataParser, the same parser used for semantics.
                difAttribute.setUpdateCondition(CDataParser.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("updateConditionNotes"))
            {
                xmlReader.expectTextAndTypes("updateConditionNotes", 61,
                    34);
                difAttribute.setUpdateConditionNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("ownership"))
            {
                xmlReader.expectTextAndTypes("ownership", 61, 34);
                // OwnershipParser limits the value to Divest, Acquire, DivestAcquire or
                // NoTransfer.
                difAttribute.setOwnership(OwnershipParser.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("ownershipNotes"))
            {
                xmlReader.expectTextAndTypes("ownershipNotes", 61,
                    34);
                difAttribute.setOwnershipNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("sharing"))
            {
                xmlReader.expectTextAndTypes("sharing", 61, 34);
                // SharingParser limits the value to Publish, Subscribe, PublishSubscribe or
                // Neither.
                difAttribute.setSharing(SharingParser.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("sharingNotes"))
            {
                xmlReader.expectTextAndTypes("sharingNotes", 61, 34);
                difAttribute.setSharingNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("dimensions"))
            {
                xmlReader.expectTextAndTypes("dimensions", 61, 34);
                // Dimensions use the same token list parser as the notes keys. Unlike them, the
                // field starts null, so an attribute without this key returns null from
                // getDimensions.
                difAttribute.setDimensions(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("dimensionsNotes"))
            {
                xmlReader.expectTextAndTypes("dimensionsNotes", 61,
                    34);
                difAttribute.setDimensionsNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("transportation"))
            {
                xmlReader.expectTextAndTypes("transportation", 61,
                    34);
                // Transportation is taken through NameValue.parse, so unlike order and sharing it
                // is not checked against a fixed list here.
                difAttribute.setTransportation(NameValue.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("transportationNotes"))
            {
                xmlReader.expectTextAndTypes("transportationNotes", 61,
                    34);
                difAttribute.setTransportationNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("order"))
            {
                xmlReader.expectTextAndTypes("order", 61, 34);
                // OrderParser allows only Receive or TimeStamp.
                difAttribute.setOrder(OrderParser.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("orderNotes"))
            {
                xmlReader.expectTextAndTypes("orderNotes", 61, 34);
                difAttribute.setOrderNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("semantics"))
            {
                xmlReader.expectTextAndTypes("semantics", 61, 34);
                difAttribute.setSemantics(CDataParser.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else if (xmlReader.isNextText("semanticsNotes"))
            {
                xmlReader.expectTextAndTypes("semanticsNotes", 61,
                    34);
                difAttribute.setSemanticsNotes(NmtokenList.parse(xmlReader));
                xmlReader.expectType(34);
            }
            else
            {
                // The unknown token is consumed first so getText can quote it in the error. For
                // example, a key named foo yields an error expecting a valid attribute key and
                // showing foo.
                xmlReader.nextToken();
                throw new InterchangeException(xmlReader, "Valid xml attribute for attribute",
                    xmlReader.getText());
            }
        }

        // Consumes the closing pair that the loop condition only peeked at.
        xmlReader.expectTypes(47, 62);

        // The name check runs only after the whole element has been read, so a missing name is
        // reported with the reader already past the closing pair.
        if (!hasName)
        {
            throw new InterchangeException(xmlReader, "name", 47);
        }

        return difAttribute;
    }

    /**
     * Double dispatch: the visitor's visitAttribute receives this instance.
     */
    public void accept(Visitor v) throws InterchangeException
    {
        v.visitAttribute(this);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setDataType(String value)
    {
        this.dataType = value;
    }

    public void setUpdateType(String value)
    {
        this.updateType = value;
    }

    public void setUpdateCondition(String value)
    {
        this.updateCondition = value;
    }

    public void setOwnership(String value)
    {
        this.ownership = value;
    }

    public void setSharing(String value)
    {
        this.sharing = value;
    }

    public void setTransportation(String value)
    {
        this.transportation = value;
    }

    public String getTransportation()
    {
        return transportation;
    }

    public void setOrder(String value)
    {
        this.order = value;
    }

    public String getOrder()
    {
        return order;
    }

    public void setSemantics(String value)
    {
        this.semantics = value;
    }

    public void setNameNotes(LinkedList value)
    {
        this.nameNotes = value;
    }

    public void setDataTypeNotes(LinkedList value)
    {
        this.dataTypeNotes = value;
    }

    public void setUpdateTypeNotes(LinkedList value)
    {
        this.updateTypeNotes = value;
    }

    public void setUpdateConditionNotes(LinkedList value)
    {
        this.updateConditionNotes = value;
    }

    public void setOwnershipNotes(LinkedList value)
    {
        this.ownershipNotes = value;
    }

    public void setSharingNotes(LinkedList value)
    {
        this.sharingNotes = value;
    }

    public void setTransportationNotes(LinkedList value)
    {
        this.transportationNotes = value;
    }

    public void setOrderNotes(LinkedList value)
    {
        this.orderNotes = value;
    }

    public void setSemanticsNotes(LinkedList value)
    {
        this.semanticsNotes = value;
    }

    public void setDimensions(LinkedList value)
    {
        this.dimensions = value;
    }

    public LinkedList getDimensions()
    {
        return dimensions;
    }

    public void setDimensionsNotes(LinkedList value)
    {
        this.dimensionsNotes = value;
    }

    private String name;
    /**
     * Every notes list defaults to the shared NmtokenList.EMPTY, so each absent notes key in every
     * DifAttribute refers to that same list instance.
     */
    private LinkedList nameNotes = NmtokenList.EMPTY;
    /**
     * Value fields start null, so a key missing from the element leaves its field null.
     */
    private String dataType;
    private LinkedList dataTypeNotes = NmtokenList.EMPTY;
    private String updateType;
    private LinkedList updateTypeNotes = NmtokenList.EMPTY;
    private String updateCondition;
    private LinkedList updateConditionNotes = NmtokenList.EMPTY;
    private String ownership;
    private LinkedList ownershipNotes = NmtokenList.EMPTY;
    private String sharing;
    private LinkedList sharingNotes = NmtokenList.EMPTY;
    private LinkedList dimensions;
    private LinkedList dimensionsNotes = NmtokenList.EMPTY;
    private String transportation;
    private LinkedList transportationNotes = NmtokenList.EMPTY;
    private String order;
    private LinkedList orderNotes = NmtokenList.EMPTY;
    private String semantics;
    private LinkedList semanticsNotes = NmtokenList.EMPTY;
}
