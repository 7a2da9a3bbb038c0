/*
 * Fills a TraceItemSettings object from a Properties table. Each setting is read under its own
 * key: the console target as a trimmed string, and every other value as a boolean through
 * getBooleanProperty. A boolean value counts as true only when, after trimming and lowercasing, it
 * is one of a small fixed set of words. A missing key falls back to a per-setting default.
 */
package se.zalvivex.prti1516;

import java.util.HashSet;
import java.util.Properties;

class PropertyLoader {
    /**
     * The only values read as true, compared after trimming and lowercasing; any other present
     * value, such as yes, enabled or 2, reads as false.
     */
    private static HashSet TRUE_VALUES = new HashSet();

    static {
        String[] array = {
                "true", "1", "on"
        };

        for (int index = 0; index < array.length; index++) {
            TRUE_VALUES.add(array[index]);
        }
    }

    /**
     * A missing key returns defaultValue; a present one is judged only by TRUE_VALUES and never by
     * the default. Example: " On " becomes "on" and gives true, while "yes" gives false even where
     * the default is true.
     */
    private static boolean getBooleanProperty(Properties properties,
                                              String key, boolean defaultValue) {
        // Properties.getProperty also searches any defaults table given to the Properties object,
        // so a key found there counts as present.
        String propertyValue = properties.getProperty(key);

        if (propertyValue == null) {
            return defaultValue;
        } else {
            // Only the value is normalized; key lookup stays exact and case-sensitive, so
            // createfederationexecution would not set the createFederationExecution switch.
            propertyValue = propertyValue.trim();
            propertyValue = propertyValue.toLowerCase();
            return TRUE_VALUES.contains(propertyValue);
        }
    }

    /**
     * Assigns every listed field on each call, so a key absent on a later call resets its field to
     * the default rather than keeping an earlier value. The values are copied once; later edits to
     * the Properties object have no effect until this method runs again.
     */
    protected static void loadProperties(TraceItemSettings settings, Properties properties) {
        // Unlike the boolean switches below, this field is read from a key with a different name,
        // target, and keeps its text; the value is trimmed and becomes <console> when the key is
        // missing.
        settings.consoleName = properties.getProperty("target", "<console>").trim();
        // These two switches default to false, so each must be set explicitly to true, 1 or on;
        // every other switch below defaults to true.
        settings.traceRTIambassador = getBooleanProperty(properties, "traceRTIambassador", false);
        settings.traceFederateAmbassador = getBooleanProperty(properties, "traceFederateAmbassador", false);
        // From here on each boolean key matches the name of the field it fills and defaults to
        // true, so a switch turns off only when its key holds a value outside TRUE_VALUES.
        // Example: createFederationExecution=off gives false, and a misspelled value such as ture
        // also gives false.
        settings.createFederationExecution = getBooleanProperty(properties, "createFederationExecution", true);
        settings.destroyFederationExecution = getBooleanProperty(properties, "destroyFederationExecution", true);
        settings.joinFederationExecution = getBooleanProperty(properties, "joinFederationExecution", true);
        settings.resignFederationExecution = getBooleanProperty(properties, "resignFederationExecution", true);
        // registerFederationSynchronizationPoint and synchronizationPointAchieved are read
        // independently; turning one off leaves the other at its own value.
        settings.registerFederationSynchronizationPoint = getBooleanProperty(properties, "registerFederationSynchronizationPoint", true);
        settings.synchronizationPointAchieved = getBooleanProperty(properties, "synchronizationPointAchieved", true);
        settings.requestFederationSave = getBooleanProperty(properties, "requestFederationSave", true);
        settings.federateSaveBegun = getBooleanProperty(properties, "federateSaveBegun", true);
        settings.federateSaveComplete = getBooleanProperty(properties, "federateSaveComplete", true);
        settings.federateSaveNotComplete = getBooleanProperty(properties, "federateSaveNotComplete", true);
        settings.queryFederationSaveStatus = getBooleanProperty(properties, "queryFederationSaveStatus", true);
        // The save and restore switches have no link to each other, so disabling
        // requestFederationSave does not touch requestFederationRestore.
        settings.requestFederationRestore = getBooleanProperty(properties, "requestFederationRestore", true);
        settings.federateRestoreComplete = getBooleanProperty(properties, "federateRestoreComplete", true);
        settings.federateRestoreNotComplete = getBooleanProperty(properties, "federateRestoreNotComplete", true);
        settings.queryFederationRestoreStatus = getBooleanProperty(properties, "queryFederationRestoreStatus", true);
        settings.publishObjectClassAttributes = getBooleanProperty(properties, "publishObjectClassAttributes", true);
        settings.unpublishObjectClass = getBooleanProperty(properties, "unpublishObjectClass", true);
        settings.unpublishObjectClassAttributes = getBooleanProperty(properties, "unpublishObjectClassAttributes", true);
        settings.publishInteractionClass = getBooleanProperty(properties, "publishInteractionClass", true);
        settings.unpublishInteractionClass = getBooleanProperty(properties, "unpublishInteractionClass", true);
        // The plain, passive and WithRegions forms of each subscribe call have separate keys, so
        // subscribeObjectClassAttributes=0 leaves subscribeObjectClassAttributesWithRegions at
        // true unless it is set too.
        settings.subscribeObjectClassAttributes = getBooleanProperty(properties, "subscribeObjectClassAttributes", true);
        settings.subscribeObjectClassAttributesPassively = getBooleanProperty(properties, "subscribeObjectClassAttributesPassively", true);
        settings.unsubscribeObjectClass = getBooleanProperty(properties, "unsubscribeObjectClass", true);
        settings.unsubscribeObjectClassAttributes = getBooleanProperty(properties, "unsubscribeObjectClassAttributes", true);
        settings.subscribeInteractionClass = getBooleanProperty(properties, "subscribeInteractionClass", true);
        settings.subscribeInteractionClassPassively = getBooleanProperty(properties, "subscribeInteractionClassPassively", true);
        settings.unsubscribeInteractionClass = getBooleanProperty(properties, "unsubscribeInteractionClass", true);
        settings.reserveObjectInstanceName = getBooleanProperty(properties, "reserveObjectInstanceName", true);
        settings.registerObjectInstance = getBooleanProperty(properties, "registerObjectInstance", true);
        settings.updateAttributeValues = getBooleanProperty(properties, "updateAttributeValues", true);
        settings.sendInteraction = getBooleanProperty(properties, "sendInteraction", true);
        settings.deleteObjectInstance = getBooleanProperty(properties, "deleteObjectInstance", true);
        settings.localDeleteObjectInstance = getBooleanProperty(properties, "localDeleteObjectInstance", true);
        settings.changeAttributeTransportationType = getBooleanProperty(properties, "changeAttributeTransportationType", true);
        settings.changeInteractionTransportationType = getBooleanProperty(properties, "changeInteractionTransportationType", true);
        settings.requestAttributeValueUpdate = getBooleanProperty(properties, "requestAttributeValueUpdate", true);
        // Each ownership switch is independent of the others; for example, setting
        // negotiatedAttributeOwnershipDivestiture=false leaves
        // cancelNegotiatedAttributeOwnershipDivestiture at its default of true.
        settings.unconditionalAttributeOwnershipDivestiture = getBooleanProperty(properties, "unconditionalAttributeOwnershipDivestiture", true);
        settings.negotiatedAttributeOwnershipDivestiture = getBooleanProperty(properties, "negotiatedAttributeOwnershipDivestiture", true);
        settings.confirmDivestiture = getBooleanProperty(properties, "confirmDivestiture", true);
        settings.attributeOwnershipAcquisition = getBooleanProperty(properties, "attributeOwnershipAcquisition", true);
        settings.attributeOwnershipAcquisitionIfAvailable = getBooleanProperty(properties, "attributeOwnershipAcquisitionIfAvailable", true);
        settings.attributeOwnershipDivestitureIfWanted = getBooleanProperty(properties, "attributeOwnershipDivestitureIfWanted", true);
        settings.cancelNegotiatedAttributeOwnershipDivestiture = getBooleanProperty(properties, "cancelNegotiatedAttributeOwnershipDivestiture", true);
        settings.cancelAttributeOwnershipAcquisition = getBooleanProperty(properties, "cancelAttributeOwnershipAcquisition", true);
        settings.queryAttributeOwnership = getBooleanProperty(properties, "queryAttributeOwnership", true);
        settings.isAttributeOwnedByFederate = getBooleanProperty(properties, "isAttributeOwnedByFederate", true);
        // Each enable and disable pair has two separate keys; enableTimeRegulation=off does not
        // change disableTimeRegulation.
        settings.enableTimeRegulation = getBooleanProperty(properties, "enableTimeRegulation", true);
        settings.disableTimeRegulation = getBooleanProperty(properties, "disableTimeRegulation", true);
        settings.enableTimeConstrained = getBooleanProperty(properties, "enableTimeConstrained", true);
        settings.disableTimeConstrained = getBooleanProperty(properties, "disableTimeConstrained", true);
        settings.timeAdvanceRequest = getBooleanProperty(properties, "timeAdvanceRequest", true);
        settings.timeAdvanceRequestAvailable = getBooleanProperty(properties, "timeAdvanceRequestAvailable", true);
        settings.nextMessageRequest = getBooleanProperty(properties, "nextMessageRequest", true);
        settings.nextMessageRequestAvailable = getBooleanProperty(properties, "nextMessageRequestAvailable", true);
        settings.flushQueueRequest = getBooleanProperty(properties, "flushQueueRequest", true);
        // A value such as "  ON  " is trimmed and lowercased to on, so it still counts as true.
        settings.enableAsynchronousDelivery = getBooleanProperty(properties, "enableAsynchronousDelivery", true);
        settings.disableAsynchronousDelivery = getBooleanProperty(properties, "disableAsynchronousDelivery", true);
        settings.queryGALT = getBooleanProperty(properties, "queryGALT", true);
        settings.queryLogicalTime = getBooleanProperty(properties, "queryLogicalTime", true);
        settings.queryLITS = getBooleanProperty(properties, "queryLITS", true);
        settings.modifyLookahead = getBooleanProperty(properties, "modifyLookahead", true);
        settings.queryLookahead = getBooleanProperty(properties, "queryLookahead", true);
        // retract and requestRetraction further down have their own keys and can be set apart.
        settings.retract = getBooleanProperty(properties, "retract", true);
        settings.changeAttributeOrderType = getBooleanProperty(properties, "changeAttributeOrderType", true);
        settings.changeInteractionOrderType = getBooleanProperty(properties, "changeInteractionOrderType", true);
        // Each region switch here defaults to true in the same way and does not depend on the
        // plain versions of the calls set earlier.
        settings.createRegion = getBooleanProperty(properties, "createRegion", true);
        settings.commitRegionModifications = getBooleanProperty(properties, "commitRegionModifications", true);
        settings.deleteRegion = getBooleanProperty(properties, "deleteRegion", true);
        settings.registerObjectInstanceWithRegions = getBooleanProperty(properties, "registerObjectInstanceWithRegions", true);
        settings.associateRegionsForUpdates = getBooleanProperty(properties, "associateRegionsForUpdates", true);
        settings.unassociateRegionsForUpdates = getBooleanProperty(properties, "unassociateRegionsForUpdates", true);
        settings.subscribeObjectClassAttributesWithRegions = getBooleanProperty(properties, "subscribeObjectClassAttributesWithRegions", true);
        settings.subscribeObjectClassAttributesPassivelyWithRegions = getBooleanProperty(properties, "subscribeObjectClassAttributesPassivelyWithRegions", true);
        settings.unsubscribeObjectClassAttributesWithRegions = getBooleanProperty(properties, "unsubscribeObjectClassAttributesWithRegions", true);
        settings.subscribeInteractionClassWithRegions = getBooleanProperty(properties, "subscribeInteractionClassWithRegions", true);
        settings.subscribeInteractionClassPassivelyWithRegions = getBooleanProperty(properties, "subscribeInteractionClassPassivelyWithRegions", true);
        settings.unsubscribeInteractionClassWithRegions = getBooleanProperty(properties, "unsubscribeInteractionClassWithRegions", true);
        settings.sendInteractionWithRegions = getBooleanProperty(properties, "sendInteractionWithRegions", true);
        settings.requestAttributeValueUpdateWithRegions = getBooleanProperty(properties, "requestAttributeValueUpdateWithRegions", true);
        // Example: getObjectClassHandle=1 gives true, but getObjectClassHandle=2 gives false,
        // because only the word 1 is listed as true, not any non-zero number.
        settings.getObjectClassHandle = getBooleanProperty(properties, "getObjectClassHandle", true);
        settings.getObjectClassName = getBooleanProperty(properties, "getObjectClassName", true);
        settings.getAttributeHandle = getBooleanProperty(properties, "getAttributeHandle", true);
        settings.getAttributeName = getBooleanProperty(properties, "getAttributeName", true);
        settings.getInteractionClassHandle = getBooleanProperty(properties, "getInteractionClassHandle", true);
        settings.getInteractionClassName = getBooleanProperty(properties, "getInteractionClassName", true);
        settings.getParameterHandle = getBooleanProperty(properties, "getParameterHandle", true);
        settings.getParameterName = getBooleanProperty(properties, "getParameterName", true);
        settings.getObjectInstanceHandle = getBooleanProperty(properties, "getObjectInstanceHandle", true);
        settings.getObjectInstanceName = getBooleanProperty(properties, "getObjectInstanceName", true);
        settings.getDimensionHandle = getBooleanProperty(properties, "getDimensionHandle", true);
        settings.getDimensionName = getBooleanProperty(properties, "getDimensionName", true);
        settings.getDimensionUpperBound = getBooleanProperty(properties, "getDimensionUpperBound", true);
        settings.getAvailableDimensionsForClassAttribute = getBooleanProperty(properties, "getAvailableDimensionsForClassAttribute", true);
        settings.getKnownObjectClassHandle = getBooleanProperty(properties, "getKnownObjectClassHandle", true);
        settings.getAvailableDimensionsForInteractionClass = getBooleanProperty(properties, "getAvailableDimensionsForInteractionClass", true);
        settings.getTransportationType = getBooleanProperty(properties, "getTransportationType", true);
        settings.getTransportationName = getBooleanProperty(properties, "getTransportationName", true);
        settings.getOrderType = getBooleanProperty(properties, "getOrderType", true);
        settings.getOrderName = getBooleanProperty(properties, "getOrderName", true);
        // The advisory switches come as enable and disable pairs with separate keys, read one by
        // one like the pairs above.
        settings.enableObjectClassRelevanceAdvisorySwitch = getBooleanProperty(properties, "enableObjectClassRelevanceAdvisorySwitch", true);
        settings.disableObjectClassRelevanceAdvisorySwitch = getBooleanProperty(properties, "disableObjectClassRelevanceAdvisorySwitch", true);
        settings.enableAttributeRelevanceAdvisorySwitch = getBooleanProperty(properties, "enableAttributeRelevanceAdvisorySwitch", true);
        settings.disableAttributeRelevanceAdvisorySwitch = getBooleanProperty(properties, "disableAttributeRelevanceAdvisorySwitch", true);
        settings.enableAttributeScopeAdvisorySwitch = getBooleanProperty(properties, "enableAttributeScopeAdvisorySwitch", true);
        settings.disableAttributeScopeAdvisorySwitch = getBooleanProperty(properties, "disableAttributeScopeAdvisorySwitch", true);
        settings.enableInteractionRelevanceAdvisorySwitch = getBooleanProperty(properties, "enableInteractionRelevanceAdvisorySwitch", true);
        settings.disableInteractionRelevanceAdvisorySwitch = getBooleanProperty(properties, "disableInteractionRelevanceAdvisorySwitch", true);
        settings.getDimensionHandleSet = getBooleanProperty(properties, "getDimensionHandleSet", true);
        settings.getRangeBounds = getBooleanProperty(properties, "getRangeBounds", true);
        settings.setRangeBounds = getBooleanProperty(properties, "setRangeBounds", true);
        settings.normalizeFederateHandle = getBooleanProperty(properties, "normalizeFederateHandle", true);
        settings.normalizeServiceGroup = getBooleanProperty(properties, "normalizeServiceGroup", true);
        settings.evokeCallback = getBooleanProperty(properties, "evokeCallback", true);
        settings.evokeMultipleCallbacks = getBooleanProperty(properties, "evokeMultipleCallbacks", true);
        settings.enableCallbacks = getBooleanProperty(properties, "enableCallbacks", true);
        settings.disableCallbacks = getBooleanProperty(properties, "disableCallbacks", true);
        // Each factory getter has its own key, so turning off one factory leaves all the others at
        // true.
        settings.getAttributeHandleFactory = getBooleanProperty(properties, "getAttributeHandleFactory", true);
        settings.getAttributeHandleSetFactory = getBooleanProperty(properties, "getAttributeHandleSetFactory", true);
        settings.getAttributeHandleValueMapFactory = getBooleanProperty(properties, "getAttributeHandleValueMapFactory", true);
        settings.getAttributeSetRegionSetPairListFactory = getBooleanProperty(properties, "getAttributeSetRegionSetPairListFactory", true);
        settings.getDimensionHandleFactory = getBooleanProperty(properties, "getDimensionHandleFactory", true);
        settings.getDimensionHandleSetFactory = getBooleanProperty(properties, "getDimensionHandleSetFactory", true);
        settings.getFederateHandleFactory = getBooleanProperty(properties, "getFederateHandleFactory", true);
        settings.getFederateHandleSetFactory = getBooleanProperty(properties, "getFederateHandleSetFactory", true);
        settings.getInteractionClassHandleFactory = getBooleanProperty(properties, "getInteractionClassHandleFactory", true);
        settings.getObjectClassHandleFactory = getBooleanProperty(properties, "getObjectClassHandleFactory", true);
        settings.getObjectInstanceHandleFactory = getBooleanProperty(properties, "getObjectInstanceHandleFactory", true);
        settings.getParameterHandleFactory = getBooleanProperty(properties, "getParameterHandleFactory", true);
        settings.getParameterHandleValueMapFactory = getBooleanProperty(properties, "getParameterHandleValueMapFactory", true);
        settings.getRegionHandleSetFactory = getBooleanProperty(properties, "getRegionHandleSetFactory", true);
        // The key is spelled getHLAversion exactly; since lookup is case-sensitive, a key written
        // with a different case such as getHlaVersion would be ignored and the default kept.
        settings.getHLAversion = getBooleanProperty(properties, "getHLAversion", true);
        // The switches from here on are read exactly like the ones above;
        // announceSynchronizationPoint and federationSynchronized do not follow
        // registerFederationSynchronizationPoint.
        settings.synchronizationPointRegistrationSucceeded = getBooleanProperty(properties, "synchronizationPointRegistrationSucceeded", true);
        settings.synchronizationPointRegistrationFailed = getBooleanProperty(properties, "synchronizationPointRegistrationFailed", true);
        settings.announceSynchronizationPoint = getBooleanProperty(properties, "announceSynchronizationPoint", true);
        settings.federationSynchronized = getBooleanProperty(properties, "federationSynchronized", true);
        settings.initiateFederateSave = getBooleanProperty(properties, "initiateFederateSave", true);
        settings.federationSaved = getBooleanProperty(properties, "federationSaved", true);
        settings.federationNotSaved = getBooleanProperty(properties, "federationNotSaved", true);
        settings.federationSaveStatusResponse = getBooleanProperty(properties, "federationSaveStatusResponse", true);
        settings.requestFederationRestoreSucceeded = getBooleanProperty(properties, "requestFederationRestoreSucceeded", true);
        settings.requestFederationRestoreFailed = getBooleanProperty(properties, "requestFederationRestoreFailed", true);
        settings.federationRestoreBegun = getBooleanProperty(properties, "federationRestoreBegun", true);
        settings.initiateFederateRestore = getBooleanProperty(properties, "initiateFederateRestore", true);
        settings.federationRestored = getBooleanProperty(properties, "federationRestored", true);
        settings.federationNotRestored = getBooleanProperty(properties, "federationNotRestored", true);
        settings.federationRestoreStatusResponse = getBooleanProperty(properties, "federationRestoreStatusResponse", true);
        settings.startRegistrationForObjectClass = getBooleanProperty(properties, "startRegistrationForObjectClass", true);
        settings.stopRegistrationForObjectClass = getBooleanProperty(properties, "stopRegistrationForObjectClass", true);
        settings.turnInteractionsOn = getBooleanProperty(properties, "turnInteractionsOn", true);
        settings.turnInteractionsOff = getBooleanProperty(properties, "turnInteractionsOff", true);
        settings.objectInstanceNameReservationSucceeded = getBooleanProperty(properties, "objectInstanceNameReservationSucceeded", true);
        settings.objectInstanceNameReservationFailed = getBooleanProperty(properties, "objectInstanceNameReservationFailed", true);
        // discoverObjectInstance and reflectAttributeValues are independent of
        // registerObjectInstance and updateAttributeValues set earlier.
        settings.discoverObjectInstance = getBooleanProperty(properties, "discoverObjectInstance", true);
        settings.reflectAttributeValues = getBooleanProperty(properties, "reflectAttributeValues", true);
        settings.receiveInteraction = getBooleanProperty(properties, "receiveInteraction", true);
        settings.removeObjectInstance = getBooleanProperty(properties, "removeObjectInstance", true);
        settings.attributesInScope = getBooleanProperty(properties, "attributesInScope", true);
        settings.attributesOutOfScope = getBooleanProperty(properties, "attributesOutOfScope", true);
        settings.provideAttributeValueUpdate = getBooleanProperty(properties, "provideAttributeValueUpdate", true);
        settings.turnUpdatesOnForObjectInstance = getBooleanProperty(properties, "turnUpdatesOnForObjectInstance", true);
        settings.turnUpdatesOffForObjectInstance = getBooleanProperty(properties, "turnUpdatesOffForObjectInstance", true);
        // As with every switch after target, a value of false, 0, off or anything else outside
        // TRUE_VALUES turns this one off.
        settings.requestAttributeOwnershipAssumption = getBooleanProperty(properties, "requestAttributeOwnershipAssumption", true);
        settings.requestDivestitureConfirmation = getBooleanProperty(properties, "requestDivestitureConfirmation", true);
        settings.attributeOwnershipAcquisitionNotification = getBooleanProperty(properties, "attributeOwnershipAcquisitionNotification", true);
        settings.attributeOwnershipUnavailable = getBooleanProperty(properties, "attributeOwnershipUnavailable", true);
        settings.requestAttributeOwnershipRelease = getBooleanProperty(properties, "requestAttributeOwnershipRelease", true);
        settings.confirmAttributeOwnershipAcquisitionCancellation = getBooleanProperty(properties, "confirmAttributeOwnershipAcquisitionCancellation", true);
        settings.informAttributeOwnership = getBooleanProperty(properties, "informAttributeOwnership", true);
        settings.attributeIsNotOwned = getBooleanProperty(properties, "attributeIsNotOwned", true);
        settings.attributeIsOwnedByRTI = getBooleanProperty(properties, "attributeIsOwnedByRTI", true);
        settings.timeRegulationEnabled = getBooleanProperty(properties, "timeRegulationEnabled", true);
        settings.timeConstrainedEnabled = getBooleanProperty(properties, "timeConstrainedEnabled", true);
        settings.timeAdvanceGrant = getBooleanProperty(properties, "timeAdvanceGrant", true);
        // This is the last assignment; a key that is not listed here is never read, whatever value
        // it holds.
        settings.requestRetraction = getBooleanProperty(properties, "requestRetraction", true);
    }
}
