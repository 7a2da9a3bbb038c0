/*
 * Reads one switches element from an XmlReader into a new Switches, and holds its seven switch
 * values and seven optional notes lists. parse takes '<' and the name, then loops over attribute
 * names until "/>". Each known name's value is read between '="' and '"': SwitchesBase.parse reads
 * a switch value and NmtokenList.parse reads a notes list. Only after the element is closed does
 * it check that every switch value was set, throwing InterchangeException for the first one still
 * null. accept hands the finished object to a Visitor.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

/**
 * The switches element. Each of the seven switches is required and holds the text "Enabled" or
 * "Disabled"; each absent notes list stays the shared NmtokenList.EMPTY.
 */
public class Switches {

    //------------------------------------------------------------------------
    // switches = "<" S switches (S switch_attribute [notes_attribute])* S "/>" ;

    public static Switches parse(XmlReader reader) throws InterchangeException {
        // Every switch value starts null and every notes list starts as NmtokenList.EMPTY, so the
        // null checks after the loop can tell which required switches never appeared.
        Switches result = new Switches();
        // Consumes the '<' token and the name switches; anything else there throws before any
        // attribute is read.
        reader.expectTypeAndText('<', "switches");
        // Attributes may come in any order, and a repeated one overwrites the earlier value.
        while (!reader.isNextTypePair('/', '>')) {
            // isNextText only looks at the next token, since expectTextAndTypes below must still
            // find the same name; a token that matches none of these tests falls through to the
            // error at the end of the loop.
            if (reader.isNextText("autoProvide")) {
                // Takes the attribute name, the '=' and the opening quote, so the value parser
                // starts at the value token itself.
                reader.expectTextAndTypes("autoProvide", '=', '"');
                // SwitchesBase.parse reads one text token and returns it only if it is exactly
                // Enabled or Disabled; autoProvide="enabled" therefore throws, because the match
                // is case-sensitive.
                result.setAutoProvideEnabled(SwitchesBase.parse(reader));
                // The closing quote must follow the single value token; continue then restarts the
                // loop at the next attribute name or at "/>".
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("autoProvideNotes")) {
                reader.expectTextAndTypes("autoProvideNotes", '=', '"');
                // The list from NmtokenList.parse replaces the shared EMPTY default for this
                // switch only, and the closing quote is required after it.
                result.setAutoProvideNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            // Each remaining switch and its notes follow the same three steps as the autoProvide
            // pair: name with '=' and opening quote, then the value, then the closing quote.
            if (reader.isNextText("conveyRegionDesignatorSets")) {
                reader.expectTextAndTypes("conveyRegionDesignatorSets", '=', '"');
                result.setConveyRegionDesignatorSetsEnabled(SwitchesBase.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("conveyRegionDesignatorSetsNotes")) {
                reader.expectTextAndTypes("conveyRegionDesignatorSetsNotes", '=', '"');
                result.setConveyRegionDesignatorSetsNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("attributeScopeAdvisory")) {
                reader.expectTextAndTypes("attributeScopeAdvisory", '=', '"');
                result.setAttributeScopeAdvisoryEnabled(SwitchesBase.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("attributeScopeAdvisoryNotes")) {
                reader.expectTextAndTypes("attributeScopeAdvisoryNotes", '=', '"');
                result.setAttributeScopeAdvisoryNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("attributeRelevanceAdvisory")) {
                reader.expectTextAndTypes("attributeRelevanceAdvisory", '=', '"');
                result.setAttributeRelevanceAdvisoryEnabled(SwitchesBase.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("attributeRelevanceAdvisoryNotes")) {
                reader.expectTextAndTypes("attributeRelevanceAdvisoryNotes", '=', '"');
                result.setAttributeRelevanceAdvisoryNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("objectClassRelevanceAdvisory")) {
                reader.expectTextAndTypes("objectClassRelevanceAdvisory", '=', '"');
                result.setObjectClassRelevanceAdvisoryEnabled(SwitchesBase.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("objectClassRelevanceAdvisoryNotes")) {
                reader.expectTextAndTypes("objectClassRelevanceAdvisoryNotes", '=', '"');
                result.setObjectClassRelevanceAdvisoryNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("interactionRelevanceAdvisory")) {
                reader.expectTextAndTypes("interactionRelevanceAdvisory", '=', '"');
                result.setInteractionRelevanceAdvisoryEnabled(SwitchesBase.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("interactionRelevanceAdvisoryNotes")) {
                reader.expectTextAndTypes("interactionRelevanceAdvisoryNotes", '=', '"');
                result.setInteractionRelevanceAdvisoryNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("serviceReporting")) {
                reader.expectTextAndTypes("serviceReporting", '=', '"');
                result.setServiceReportingEnabled(SwitchesBase.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("serviceReportingNotes")) {
                reader.expectTextAndTypes("serviceReportingNotes", '=', '"');
                result.setServiceReportingNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            // Anything else is an unknown attribute. It is consumed first so that getText names it
            // in the error.
            reader.nextToken();
            // The expected text names what was wanted, and getText gives the name that was found;
            // a misspelled autoProvid, for example, is reported as the found text.
            throw new InterchangeException(reader, "Valid xml attribute for switches", reader.getText());
        }
        // Consumes the '/' and '>' that ended the loop; the element has no content and no separate
        // closing tag.
        reader.expectTypes('/', '>');
        // The required switches are checked after "/>" has been consumed.
        if (result.getAutoProvideEnabled() == null) throw new InterchangeException(reader, "autoProvide", '/');
        // These checks, with the autoProvide check above, run in a fixed order, so when several
        // switches are missing only the first in this order is reported; '/' is passed where
        // SwitchesBase.parse passes the type of the token it found.
        if (result.getConveyRegionDesignatorSetsEnabled() == null) throw new InterchangeException(reader, "conveyRegionDesignatorSets", '/');
        if (result.getAttributeScopeAdvisoryEnabled() == null) throw new InterchangeException(reader, "attributeScopeAdvisory", '/');
        if (result.getAttributeRelevanceAdvisoryEnabled() == null) throw new InterchangeException(reader, "attributeRelevanceAdvisory", '/');
        if (result.getObjectClassRelevanceAdvisoryEnabled() == null) throw new InterchangeException(reader, "objectClassRelevanceAdvisory", '/');
        if (result.getInteractionRelevanceAdvisoryEnabled() == null) throw new InterchangeException(reader, "interactionRelevanceAdvisory", '/');
        if (result.getServiceReportingEnabled() == null) throw new InterchangeException(reader, "serviceReporting", '/');
        // Here every switch value is Enabled or Disabled, and every notes list not given is still
        // EMPTY.
        return result;
    }

    //------------------------------------------------------------------------

    public void accept(Visitor visitor) {
        // Double dispatch: the visitor's visitSwitches receives this object, and accept visits
        // none of the values itself.
        visitor.visitSwitches(this);
    }

    //------------------------------------------------------------------------

    public void setAutoProvideEnabled(final String value) {
        // Takes any string, null included; only parse limits the values to Enabled or Disabled,
        // through SwitchesBase.parse.
        autoProvide = value;
    }

    /**
     * Null until a value is set; parse relies on that null to detect a missing required switch.
     */
    public String getAutoProvideEnabled() {
        return autoProvide;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through this
     * Switches.
     */
    public void setAutoProvideNotes(final LinkedList notes) {
        autoProvideNotes = notes;
    }

    public void setConveyRegionDesignatorSetsEnabled(final String value) {
        conveyRegionDesignatorSets = value;
    }

    public String getConveyRegionDesignatorSetsEnabled() {
        return conveyRegionDesignatorSets;
    }

    public void setConveyRegionDesignatorSetsNotes(final LinkedList notes) {
        conveyRegionDesignatorSetsNotes = notes;
    }

    public void setAttributeScopeAdvisoryEnabled(final String value) {
        attributeScopeAdvisory = value;
    }

    public String getAttributeScopeAdvisoryEnabled() {
        return attributeScopeAdvisory;
    }

    public void setAttributeScopeAdvisoryNotes(final LinkedList notes) {
        attributeScopeAdvisoryNotes = notes;
    }

    public void setAttributeRelevanceAdvisoryEnabled(final String value) {
        attributeRelevanceAdvisory = value;
    }

    public String getAttributeRelevanceAdvisoryEnabled() {
        return attributeRelevanceAdvisory;
    }

    public void setAttributeRelevanceAdvisoryNotes(final LinkedList notes) {
        attributeRelevanceAdvisoryNotes = notes;
    }

    public void setObjectClassRelevanceAdvisoryEnabled(final String value) {
        objectClassRelevanceAdvisory = value;
    }

    public String getObjectClassRelevanceAdvisoryEnabled() {
        return objectClassRelevanceAdvisory;
    }

    public void setObjectClassRelevanceAdvisoryNotes(final LinkedList notes) {
        objectClassRelevanceAdvisoryNotes = notes;
    }

    public void setInteractionRelevanceAdvisoryEnabled(final String value) {
        interactionRelevanceAdvisory = value;
    }

    public String getInteractionRelevanceAdvisoryEnabled() {
        return interactionRelevanceAdvisory;
    }

    public void setInteractionRelevanceAdvisoryNotes(final LinkedList notes) {
        interactionRelevanceAdvisoryNotes = notes;
    }

    public void setServiceReportingEnabled(final String value) {
        serviceReporting = value;
    }

    public String getServiceReportingEnabled() {
        return serviceReporting;
    }

    public void setServiceReportingNotes(final LinkedList notes) {
        serviceReportingNotes = notes;
    }

    //------------------------------------------------------------------------

    private String autoProvide;
    /**
     * Every instance without an autoProvideNotes attribute points at the same static EMPTY list
     * rather than a list of its own.
     */
    private LinkedList autoProvideNotes = NmtokenList.EMPTY;
    private String conveyRegionDesignatorSets;
    private LinkedList conveyRegionDesignatorSetsNotes = NmtokenList.EMPTY;
    private String attributeScopeAdvisory;
    private LinkedList attributeScopeAdvisoryNotes = NmtokenList.EMPTY;
    private String attributeRelevanceAdvisory;
    private LinkedList attributeRelevanceAdvisoryNotes = NmtokenList.EMPTY;
    private String objectClassRelevanceAdvisory;
    private LinkedList objectClassRelevanceAdvisoryNotes = NmtokenList.EMPTY;
    private String interactionRelevanceAdvisory;
    private LinkedList interactionRelevanceAdvisoryNotes = NmtokenList.EMPTY;
    private String serviceReporting;
    private LinkedList serviceReportingNotes = NmtokenList.EMPTY;
}
