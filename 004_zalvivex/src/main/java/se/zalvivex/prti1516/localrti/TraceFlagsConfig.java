/*
 * Copies tracing settings from a Properties source onto a TraceFlags object, one field per key.
 * applyProperties first settles the log target from the source, a JVM system property and a
 * "*none*" alias, then sets each boolean field through readFlag. readFlag treats a present value
 * as true only if, after trimming, it is one of the strings in the shared trueValues set, and it
 * falls back to a per-key default only when the key is absent. With an empty Properties object,
 * the two ambassador-wide flags end false and every other flag ends true.
 */
package se.zalvivex.prti1516.localrti;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import se.zalvivex.prti1516.model.TraceFlags;

/**
 * Holds no instance state; its only state is the static trueValues set, which is filled once when
 * the class is initialized and is only read afterwards.
 */
class TraceFlagsConfig {

    /**
     * Exact, case-sensitive spellings that readFlag accepts as true; membership uses
     * String.equals, so "True" or "ON" count as false. It is a raw HashSet holding Strings.
     */
    private static HashSet trueValues = new HashSet();

    static {
        // Runs once at class initialization, before readFlag can be called, so the set is full for
        // every lookup; to accept another spelling, add it to this array.
        String[] strings = new String[]{"true", "1", "on"};
        trueValues.addAll(Arrays.asList(strings));
    }

    /**
     * Returns defaultValue only when the key is absent from properties, including its defaults
     * chain; any present value decides on its own, so a default of true is turned off by any value
     * outside trueValues.
     */
    private static boolean readFlag(Properties properties, String key, boolean defaultValue) {
        String result = properties.getProperty(key);
        // Absent key: for example, readFlag(p, "queryGALT", true) with no such entry yields true.
        if (result == null) return defaultValue;
        // Trimming makes surrounding whitespace irrelevant: " on " becomes "on" and yields true,
        // while "yes", "false", "0" or "off" all yield false.
        result = result.trim();
        return trueValues.contains(result);
    }

    /**
     * Writes every TraceFlags field it names, overwriting what the target held. propertySource
     * must be non-null, since the first statement calls getProperty on it. Each field is read
     * independently, so the order of the flag assignments does not matter.
     */
    protected static void applyProperties(TraceFlags target, Properties propertySource) {

        // Reads property "target" from the source, defaulting to "<console>" when absent, with
        // whitespace trimmed: a value of "  trace.log " becomes "trace.log".
        target._logTarget = propertySource
                .getProperty("target", "<console>")
                .trim();
        // A JVM system property, when set, replaces the source value outright; unlike the source
        // value, it is not trimmed. Running with -Dse.zalvivex.prti1516.logTarget=other.log makes
        // the target "other.log" whatever the source says.
        target._logTarget = System.getProperty("se.zalvivex.prti1516.logTarget", target._logTarget);
        if (target._logTarget.equalsIgnoreCase("*none*")) target._logTarget = "<none>";

        // Unlike every flag below, these two default to false and read keys that differ from their
        // field names: "traceRTIambassador" sets _rtiAmbassador and "traceFederateAmbassador" sets
        // _federateAmbassador. With no entries, both stay false until a key holds true, 1 or on.
        target._rtiAmbassador = readFlag(propertySource, "traceRTIambassador", false);
        target._federateAmbassador = readFlag(propertySource, "traceFederateAmbassador", false);
        // From here to the end, each key is the field name without its leading underscore and each
        // default is true, so a missing key leaves the flag set; createFederationExecution=off in
        // the source, for instance, sets _createFederationExecution to false.
        target._createFederationExecution = readFlag(propertySource, "createFederationExecution", true);
        target._destroyFederationExecution = readFlag(propertySource, "destroyFederationExecution", true);
        target._joinFederationExecution = readFlag(propertySource, "joinFederationExecution", true);
        target._resignFederationExecution = readFlag(propertySource, "resignFederationExecution", true);
        target._registerFederationSynchronizationPoint = readFlag(propertySource, "registerFederationSynchronizationPoint", true);
        target._synchronizationPointAchieved = readFlag(propertySource, "synchronizationPointAchieved", true);
        // A value must match exactly after trimming: requestFederationSave=TRUE gives false
        // because the set holds only lowercase "true", while requestFederationSave=1 gives true.
        target._requestFederationSave = readFlag(propertySource, "requestFederationSave", true);
        target._federateSaveBegun = readFlag(propertySource, "federateSaveBegun", true);
        target._federateSaveComplete = readFlag(propertySource, "federateSaveComplete", true);
        target._federateSaveNotComplete = readFlag(propertySource, "federateSaveNotComplete", true);
        target._queryFederationSaveStatus = readFlag(propertySource, "queryFederationSaveStatus", true);
        target._requestFederationRestore = readFlag(propertySource, "requestFederationRestore", true);
        target._federateRestoreComplete = readFlag(propertySource, "federateRestoreComplete", true);
        target._federateRestoreNotComplete = readFlag(propertySource, "federateRestoreNotComplete", true);
        target._queryFederationRestoreStatus = readFlag(propertySource, "queryFederationRestoreStatus", true);
        // Keys are case-sensitive as well as values, because Properties lookups compare keys
        // exactly; an entry named PublishObjectClassAttributes is not found, so
        // _publishObjectClassAttributes keeps its default of true.
        target._publishObjectClassAttributes = readFlag(propertySource, "publishObjectClassAttributes", true);
        target._unpublishObjectClass = readFlag(propertySource, "unpublishObjectClass", true);
        target._unpublishObjectClassAttributes = readFlag(propertySource, "unpublishObjectClassAttributes", true);
        target._publishInteractionClass = readFlag(propertySource, "publishInteractionClass", true);
        target._unpublishInteractionClass = readFlag(propertySource, "unpublishInteractionClass", true);
        // The passive and plain subscribe variants use separate keys, so turning one off, as with
        // subscribeObjectClassAttributes=0, leaves subscribeObjectClassAttributesPassively at its
        // default of true.
        target._subscribeObjectClassAttributes = readFlag(propertySource, "subscribeObjectClassAttributes", true);
        target._subscribeObjectClassAttributesPassively = readFlag(propertySource, "subscribeObjectClassAttributesPassively", true);
        target._unsubscribeObjectClass = readFlag(propertySource, "unsubscribeObjectClass", true);
        target._unsubscribeObjectClassAttributes = readFlag(propertySource, "unsubscribeObjectClassAttributes", true);
        target._subscribeInteractionClass = readFlag(propertySource, "subscribeInteractionClass", true);
        target._subscribeInteractionClassPassively = readFlag(propertySource, "subscribeInteractionClassPassively", true);
        target._unsubscribeInteractionClass = readFlag(propertySource, "unsubscribeInteractionClass", true);
        // A number other than 1 is not taken as a count or a truth value: registerObjectInstance=2
        // is absent from trueValues and so yields false.
        target._reserveObjectInstanceName = readFlag(propertySource, "reserveObjectInstanceName", true);
        target._registerObjectInstance = readFlag(propertySource, "registerObjectInstance", true);
        target._updateAttributeValues = readFlag(propertySource, "updateAttributeValues", true);
        target._sendInteraction = readFlag(propertySource, "sendInteraction", true);
        target._deleteObjectInstance = readFlag(propertySource, "deleteObjectInstance", true);
        target._localDeleteObjectInstance = readFlag(propertySource, "localDeleteObjectInstance", true);
        target._changeAttributeTransportationType = readFlag(propertySource, "changeAttributeTransportationType", true);
        target._changeInteractionTransportationType = readFlag(propertySource, "changeInteractionTransportationType", true);
        target._requestAttributeValueUpdate = readFlag(propertySource, "requestAttributeValueUpdate", true);
        // Each of these ownership keys stands alone and no key switches a whole group, so turning
        // the group off means listing every key, from
        // unconditionalAttributeOwnershipDivestiture=off through isAttributeOwnedByFederate=off.
        target._unconditionalAttributeOwnershipDivestiture = readFlag(propertySource, "unconditionalAttributeOwnershipDivestiture", true);
        target._negotiatedAttributeOwnershipDivestiture = readFlag(propertySource, "negotiatedAttributeOwnershipDivestiture", true);
        target._confirmDivestiture = readFlag(propertySource, "confirmDivestiture", true);
        target._attributeOwnershipAcquisition = readFlag(propertySource, "attributeOwnershipAcquisition", true);
        target._attributeOwnershipAcquisitionIfAvailable = readFlag(propertySource, "attributeOwnershipAcquisitionIfAvailable", true);
        target._attributeOwnershipDivestitureIfWanted = readFlag(propertySource, "attributeOwnershipDivestitureIfWanted", true);
        target._cancelNegotiatedAttributeOwnershipDivestiture = readFlag(propertySource, "cancelNegotiatedAttributeOwnershipDivestiture", true);
        target._cancelAttributeOwnershipAcquisition = readFlag(propertySource, "cancelAttributeOwnershipAcquisition", true);
        target._queryAttributeOwnership = readFlag(propertySource, "queryAttributeOwnership", true);
        target._isAttributeOwnedByFederate = readFlag(propertySource, "isAttributeOwnedByFederate", true);
        // Request and Available variants are independent flags: timeAdvanceRequest=off with no
        // timeAdvanceRequestAvailable entry gives false for the first and true for the second.
        target._enableTimeRegulation = readFlag(propertySource, "enableTimeRegulation", true);
        target._disableTimeRegulation = readFlag(propertySource, "disableTimeRegulation", true);
        target._enableTimeConstrained = readFlag(propertySource, "enableTimeConstrained", true);
        target._disableTimeConstrained = readFlag(propertySource, "disableTimeConstrained", true);
        target._timeAdvanceRequest = readFlag(propertySource, "timeAdvanceRequest", true);
        target._timeAdvanceRequestAvailable = readFlag(propertySource, "timeAdvanceRequestAvailable", true);
        target._nextMessageRequest = readFlag(propertySource, "nextMessageRequest", true);
        target._nextMessageRequestAvailable = readFlag(propertySource, "nextMessageRequestAvailable", true);
        target._flushQueueRequest = readFlag(propertySource, "flushQueueRequest", true);
        target._enableAsynchronousDelivery = readFlag(propertySource, "enableAsynchronousDelivery", true);
        target._disableAsynchronousDelivery = readFlag(propertySource, "disableAsynchronousDelivery", true);
        // Keys such as queryGALT and queryLITS are matched exactly as written, uppercase letters
        // included; queryGalt would not be found, and the flag would stay true.
        target._queryGALT = readFlag(propertySource, "queryGALT", true);
        target._queryLogicalTime = readFlag(propertySource, "queryLogicalTime", true);
        target._queryLITS = readFlag(propertySource, "queryLITS", true);
        target._modifyLookahead = readFlag(propertySource, "modifyLookahead", true);
        target._queryLookahead = readFlag(propertySource, "queryLookahead", true);
        // A value with inner spaces is not split: retract=on now trims to "on now", which is not
        // in the set, so the flag is false.
        target._retract = readFlag(propertySource, "retract", true);
        target._changeAttributeOrderType = readFlag(propertySource, "changeAttributeOrderType", true);
        target._changeInteractionOrderType = readFlag(propertySource, "changeInteractionOrderType", true);
        // Each plain key and its WithRegions counterpart are separate entries: setting
        // registerObjectInstance=off leaves _registerObjectInstanceWithRegions true.
        target._createRegion = readFlag(propertySource, "createRegion", true);
        target._commitRegionModifications = readFlag(propertySource, "commitRegionModifications", true);
        target._deleteRegion = readFlag(propertySource, "deleteRegion", true);
        target._registerObjectInstanceWithRegions = readFlag(propertySource, "registerObjectInstanceWithRegions", true);
        target._associateRegionsForUpdates = readFlag(propertySource, "associateRegionsForUpdates", true);
        target._unassociateRegionsForUpdates = readFlag(propertySource, "unassociateRegionsForUpdates", true);
        target._subscribeObjectClassAttributesWithRegions = readFlag(propertySource, "subscribeObjectClassAttributesWithRegions", true);
        target._subscribeObjectClassAttributesPassivelyWithRegions = readFlag(propertySource, "subscribeObjectClassAttributesPassivelyWithRegions", true);
        target._unsubscribeObjectClassAttributesWithRegions = readFlag(propertySource, "unsubscribeObjectClassAttributesWithRegions", true);
        target._subscribeInteractionClassWithRegions = readFlag(propertySource, "subscribeInteractionClassWithRegions", true);
        target._subscribeInteractionClassPassivelyWithRegions = readFlag(propertySource, "subscribeInteractionClassPassivelyWithRegions", true);
        target._unsubscribeInteractionClassWithRegions = readFlag(propertySource, "unsubscribeInteractionClassWithRegions", true);
        target._sendInteractionWithRegions = readFlag(propertySource, "sendInteractionWithRegions", true);
        target._requestAttributeValueUpdateWithRegions = readFlag(propertySource, "requestAttributeValueUpdateWithRegions", true);
        // Handle and name lookups are read in pairs but stored separately: getObjectClassHandle=on
        // with getObjectClassName absent gives true for both, while getObjectClassName=no gives
        // false.
        target._getObjectClassHandle = readFlag(propertySource, "getObjectClassHandle", true);
        target._getObjectClassName = readFlag(propertySource, "getObjectClassName", true);
        target._getAttributeHandle = readFlag(propertySource, "getAttributeHandle", true);
        target._getAttributeName = readFlag(propertySource, "getAttributeName", true);
        target._getInteractionClassHandle = readFlag(propertySource, "getInteractionClassHandle", true);
        target._getInteractionClassName = readFlag(propertySource, "getInteractionClassName", true);
        target._getParameterHandle = readFlag(propertySource, "getParameterHandle", true);
        target._getParameterName = readFlag(propertySource, "getParameterName", true);
        target._getObjectInstanceHandle = readFlag(propertySource, "getObjectInstanceHandle", true);
        target._getObjectInstanceName = readFlag(propertySource, "getObjectInstanceName", true);
        target._getDimensionHandle = readFlag(propertySource, "getDimensionHandle", true);
        target._getDimensionName = readFlag(propertySource, "getDimensionName", true);
        target._getDimensionUpperBound = readFlag(propertySource, "getDimensionUpperBound", true);
        target._getAvailableDimensionsForClassAttribute = readFlag(propertySource, "getAvailableDimensionsForClassAttribute", true);
        target._getKnownObjectClassHandle = readFlag(propertySource, "getKnownObjectClassHandle", true);
        target._getAvailableDimensionsForInteractionClass = readFlag(propertySource, "getAvailableDimensionsForInteractionClass", true);
        target._getTransportationType = readFlag(propertySource, "getTransportationType", true);
        target._getTransportationName = readFlag(propertySource, "getTransportationName", true);
        target._getOrderType = readFlag(propertySource, "getOrderType", true);
        target._getOrderName = readFlag(propertySource, "getOrderName", true);
        // Enable and disable switches have their own keys; setting
        // enableObjectClassRelevanceAdvisorySwitch=off does not change the matching disable flag,
        // which still defaults to true.
        target._enableObjectClassRelevanceAdvisorySwitch = readFlag(propertySource, "enableObjectClassRelevanceAdvisorySwitch", true);
        target._disableObjectClassRelevanceAdvisorySwitch = readFlag(propertySource, "disableObjectClassRelevanceAdvisorySwitch", true);
        target._enableAttributeRelevanceAdvisorySwitch = readFlag(propertySource, "enableAttributeRelevanceAdvisorySwitch", true);
        target._disableAttributeRelevanceAdvisorySwitch = readFlag(propertySource, "disableAttributeRelevanceAdvisorySwitch", true);
        target._enableAttributeScopeAdvisorySwitch = readFlag(propertySource, "enableAttributeScopeAdvisorySwitch", true);
        target._disableAttributeScopeAdvisorySwitch = readFlag(propertySource, "disableAttributeScopeAdvisorySwitch", true);
        target._enableInteractionRelevanceAdvisorySwitch = readFlag(propertySource, "enableInteractionRelevanceAdvisorySwitch", true);
        target._disableInteractionRelevanceAdvisorySwitch = readFlag(propertySource, "disableInteractionRelevanceAdvisorySwitch", true);
        target._getDimensionHandleSet = readFlag(propertySource, "getDimensionHandleSet", true);
        target._getRangeBounds = readFlag(propertySource, "getRangeBounds", true);
        target._setRangeBounds = readFlag(propertySource, "setRangeBounds", true);
        target._normalizeFederateHandle = readFlag(propertySource, "normalizeFederateHandle", true);
        target._normalizeServiceGroup = readFlag(propertySource, "normalizeServiceGroup", true);
        // evokeCallback and evokeMultipleCallbacks are read separately; a source holding only
        // evokeMultipleCallbacks=1 gives true for both, the first by default and the second by
        // value.
        target._evokeCallback = readFlag(propertySource, "evokeCallback", true);
        target._evokeMultipleCallbacks = readFlag(propertySource, "evokeMultipleCallbacks", true);
        target._enableCallbacks = readFlag(propertySource, "enableCallbacks", true);
        target._disableCallbacks = readFlag(propertySource, "disableCallbacks", true);
        // Setting each of the fourteen keys from getAttributeHandleFactory to
        // getRegionHandleSetFactory to 0 clears all fourteen fields, one by one.
        target._getAttributeHandleFactory = readFlag(propertySource, "getAttributeHandleFactory", true);
        target._getAttributeHandleSetFactory = readFlag(propertySource, "getAttributeHandleSetFactory", true);
        target._getAttributeHandleValueMapFactory = readFlag(propertySource, "getAttributeHandleValueMapFactory", true);
        target._getAttributeSetRegionSetPairListFactory = readFlag(propertySource, "getAttributeSetRegionSetPairListFactory", true);
        target._getDimensionHandleFactory = readFlag(propertySource, "getDimensionHandleFactory", true);
        target._getDimensionHandleSetFactory = readFlag(propertySource, "getDimensionHandleSetFactory", true);
        target._getFederateHandleFactory = readFlag(propertySource, "getFederateHandleFactory", true);
        target._getFederateHandleSetFactory = readFlag(propertySource, "getFederateHandleSetFactory", true);
        target._getInteractionClassHandleFactory = readFlag(propertySource, "getInteractionClassHandleFactory", true);
        target._getObjectClassHandleFactory = readFlag(propertySource, "getObjectClassHandleFactory", true);
        target._getObjectInstanceHandleFactory = readFlag(propertySource, "getObjectInstanceHandleFactory", true);
        target._getParameterHandleFactory = readFlag(propertySource, "getParameterHandleFactory", true);
        target._getParameterHandleValueMapFactory = readFlag(propertySource, "getParameterHandleValueMapFactory", true);
        target._getRegionHandleSetFactory = readFlag(propertySource, "getRegionHandleSetFactory", true);
        // getHLAversion keeps its mixed case in both key and field, and is matched exactly.
        target._getHLAversion = readFlag(propertySource, "getHLAversion", true);
        // The remaining keys, through requestRetraction, use the same default of true; a source
        // holding only requestRetraction=true changes nothing, since true is already the default.
        target._synchronizationPointRegistrationSucceeded = readFlag(propertySource, "synchronizationPointRegistrationSucceeded", true);
        target._synchronizationPointRegistrationFailed = readFlag(propertySource, "synchronizationPointRegistrationFailed", true);
        target._announceSynchronizationPoint = readFlag(propertySource, "announceSynchronizationPoint", true);
        target._federationSynchronized = readFlag(propertySource, "federationSynchronized", true);
        target._initiateFederateSave = readFlag(propertySource, "initiateFederateSave", true);
        target._federationSaved = readFlag(propertySource, "federationSaved", true);
        target._federationNotSaved = readFlag(propertySource, "federationNotSaved", true);
        target._federationSaveStatusResponse = readFlag(propertySource, "federationSaveStatusResponse", true);
        target._requestFederationRestoreSucceeded = readFlag(propertySource, "requestFederationRestoreSucceeded", true);
        target._requestFederationRestoreFailed = readFlag(propertySource, "requestFederationRestoreFailed", true);
        target._federationRestoreBegun = readFlag(propertySource, "federationRestoreBegun", true);
        target._initiateFederateRestore = readFlag(propertySource, "initiateFederateRestore", true);
        target._federationRestored = readFlag(propertySource, "federationRestored", true);
        target._federationNotRestored = readFlag(propertySource, "federationNotRestored", true);
        target._federationRestoreStatusResponse = readFlag(propertySource, "federationRestoreStatusResponse", true);
        target._startRegistrationForObjectClass = readFlag(propertySource, "startRegistrationForObjectClass", true);
        target._stopRegistrationForObjectClass = readFlag(propertySource, "stopRegistrationForObjectClass", true);
        target._turnInteractionsOn = readFlag(propertySource, "turnInteractionsOn", true);
        target._turnInteractionsOff = readFlag(propertySource, "turnInteractionsOff", true);
        target._objectInstanceNameReservationSucceeded = readFlag(propertySource, "objectInstanceNameReservationSucceeded", true);
        target._objectInstanceNameReservationFailed = readFlag(propertySource, "objectInstanceNameReservationFailed", true);
        // A repeated key is not an error here: Properties keeps the last value loaded and readFlag
        // sees only that one, so discoverObjectInstance=off followed later by
        // discoverObjectInstance=on yields true.
        target._discoverObjectInstance = readFlag(propertySource, "discoverObjectInstance", true);
        target._reflectAttributeValues = readFlag(propertySource, "reflectAttributeValues", true);
        target._receiveInteraction = readFlag(propertySource, "receiveInteraction", true);
        target._removeObjectInstance = readFlag(propertySource, "removeObjectInstance", true);
        target._attributesInScope = readFlag(propertySource, "attributesInScope", true);
        target._attributesOutOfScope = readFlag(propertySource, "attributesOutOfScope", true);
        target._provideAttributeValueUpdate = readFlag(propertySource, "provideAttributeValueUpdate", true);
        target._turnUpdatesOnForObjectInstance = readFlag(propertySource, "turnUpdatesOnForObjectInstance", true);
        target._turnUpdatesOffForObjectInstance = readFlag(propertySource, "turnUpdatesOffForObjectInstance", true);
        // requestAttributeOwnershipAssumption and requestAttributeOwnershipRelease are distinct
        // keys despite the shared prefix; each lookup matches the whole key, never a prefix.
        target._requestAttributeOwnershipAssumption = readFlag(propertySource, "requestAttributeOwnershipAssumption", true);
        target._requestDivestitureConfirmation = readFlag(propertySource, "requestDivestitureConfirmation", true);
        target._attributeOwnershipAcquisitionNotification = readFlag(propertySource, "attributeOwnershipAcquisitionNotification", true);
        target._attributeOwnershipUnavailable = readFlag(propertySource, "attributeOwnershipUnavailable", true);
        target._requestAttributeOwnershipRelease = readFlag(propertySource, "requestAttributeOwnershipRelease", true);
        target._confirmAttributeOwnershipAcquisitionCancellation = readFlag(propertySource, "confirmAttributeOwnershipAcquisitionCancellation", true);
        target._informAttributeOwnership = readFlag(propertySource, "informAttributeOwnership", true);
        target._attributeIsNotOwned = readFlag(propertySource, "attributeIsNotOwned", true);
        target._attributeIsOwnedByRTI = readFlag(propertySource, "attributeIsOwnedByRTI", true);
        // These last four flags, like all those since createFederationExecution, end true whenever
        // their key is missing or the source is empty.
        target._timeRegulationEnabled = readFlag(propertySource, "timeRegulationEnabled", true);
        target._timeConstrainedEnabled = readFlag(propertySource, "timeConstrainedEnabled", true);
        target._timeAdvanceGrant = readFlag(propertySource, "timeAdvanceGrant", true);
        // Nothing is returned or validated: a misspelled key in the source is never read, and keys
        // not named here are ignored.
        target._requestRetraction = readFlag(propertySource, "requestRetraction", true);
    }

}
