// Stand-in: part of the plain in-process 1516e RTI behind RtiFactoryFactory (no 1516e RTI is served by a registry).
package hla.rti1516e;

import hla.rti1516e.exceptions.*;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One federate's ambassador to the stand-in RTI. It does the plain form of what the adapters ask
 * of a 1516e RTI, in this JVM: create, join, resign and destroy federation executions whose FDD
 * (1516 OMT DIF XML) is read at create; handles by name; publish and subscribe; register, update,
 * delete and discover object instances; send and receive interactions; time regulation,
 * constraint and advance with HLAfloat64Time. Callbacks are delivered immediately, on the thread
 * of the call that causes them. Every other service reports RTIinternalError.
 */
final class StandInRtiAmbassador implements RTIambassador {
    private static final Object LOCK = StandInFederation.FEDERATIONS;
    private static final List<String> TRANSPORTATION_NAMES = Arrays.asList("HLAreliable", "HLAbestEffort");
    private static final TransportationTypeHandle[] TRANSPORTATIONS = {
        new StandInHandle(TransportationTypeHandle.class, 1), new StandInHandle(TransportationTypeHandle.class, 2)};
    private static final List<String> ORDER_NAMES = Arrays.asList("Receive", "TimeStamp");

    /** What every reflect, receive and remove carries besides the data: no regions. */
    private static final NoRegions NO_REGIONS = new NoRegions();

    private static final class NoRegions implements FederateAmbassador.SupplementalReflectInfo,
            FederateAmbassador.SupplementalReceiveInfo, FederateAmbassador.SupplementalRemoveInfo {
        @Override
        public boolean hasSentRegions() {
            return false;
        }

        @Override
        public RegionHandleSet getSentRegions() {
            return null;
        }
    }

    private FederateAmbassador federateAmbassador;
    private StandInFederation federation;
    private int federateId;
    private String federateName;
    /** Object class id to the attribute ids published / subscribed at that class. */
    private final Map<Integer, Set<Integer>> publishedAttributes = new HashMap<>();
    private final Map<Integer, Set<Integer>> subscribedAttributes = new HashMap<>();
    private final Set<Integer> publishedInteractions = new HashSet<>();
    private final Set<Integer> subscribedInteractions = new HashSet<>();
    boolean regulating;
    boolean constrained;
    LogicalTime time;
    LogicalTimeInterval lookahead;
    /** The time of a pending time advance request, null when none is pending. */
    LogicalTime requestedTime;
    private final List<Queued> timestampQueue = new ArrayList<>();

    @Override
    public void connect(FederateAmbassador federateReference, CallbackModel callbackModel, String localSettingsDesignator) throws AlreadyConnected, UnsupportedCallbackModel {
        if (federateAmbassador != null) {
            throw new AlreadyConnected("Already connected");
        }
        // Only HLA_IMMEDIATE is accepted here, while an HLA 1516e RTI also offers HLA_EVOKED,
        // where callbacks wait until the federate calls evokeCallback or evokeMultipleCallbacks.
        if (callbackModel != CallbackModel.HLA_IMMEDIATE) {
            throw new UnsupportedCallbackModel("The stand-in RTI delivers callbacks immediately only");
        }
        federateAmbassador = federateReference;
    }

    /**
     * The time implementation name may come as "evolved/classic"; the part before the slash names
     * the implementation.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules, String logicalTimeImplementationName) throws CouldNotCreateLogicalTimeFactory, CouldNotOpenFDD, ErrorReadingFDD, FederationExecutionAlreadyExists, NotConnected {
        connected();
        // Only HLAfloat64Time is accepted here, while an HLA 1516e RTI also provides
        // HLAinteger64Time.
        if (!logicalTimeImplementationName.split("/")[0].equals(StandInFloat64Time.NAME)) {
            throw new CouldNotCreateLogicalTimeFactory("The stand-in RTI has " + StandInFloat64Time.NAME + " only, not " + logicalTimeImplementationName);
        }
        synchronized (LOCK) {
            if (StandInFederation.FEDERATIONS.containsKey(federationExecutionName)) {
                throw new FederationExecutionAlreadyExists(federationExecutionName);
            }
            if (fomModules.length == 0 || fomModules[0] == null) {
                throw new CouldNotOpenFDD("No FDD given");
            }
            // Only the first FOM module is read and any further modules are ignored, whereas an
            // HLA 1516e RTI merges every module it is given.
            try (InputStream in = fomModules[0].openStream()) {
                StandInFederation.FEDERATIONS.put(federationExecutionName,
                        new StandInFederation(federationExecutionName, new StandInFloat64Time.Factory(), in));
            } catch (IOException e) {
                throw new CouldNotOpenFDD(fomModules[0] + ": " + e.getMessage());
            }
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected {
        connected();
        synchronized (LOCK) {
            StandInFederation f = StandInFederation.FEDERATIONS.get(federationExecutionName);
            if (f == null) {
                throw new FederationExecutionDoesNotExist(federationExecutionName);
            }
            if (!f.federates.isEmpty()) {
                throw new FederatesCurrentlyJoined(federationExecutionName);
            }
            StandInFederation.FEDERATIONS.remove(federationExecutionName);
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationExecutionName) throws FederateAlreadyExecutionMember, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, NotConnected {
        return joinFederationExecution(null, federateType, federationExecutionName);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName) throws FederateAlreadyExecutionMember, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, NotConnected {
        connected();
        synchronized (LOCK) {
            if (federation != null) {
                throw new FederateAlreadyExecutionMember("Already joined to " + federation.name);
            }
            StandInFederation f = StandInFederation.FEDERATIONS.get(federationExecutionName);
            if (f == null) {
                throw new FederationExecutionDoesNotExist(federationExecutionName);
            }
            for (StandInRtiAmbassador other : f.federates) {
                if (other.federateName.equals(federateName)) {
                    throw new FederateNameAlreadyInUse(federateName);
                }
            }
            federateId = ++f.lastFederateId;
            this.federateName = federateName != null ? federateName : federateType + "-" + federateId;
            time = f.timeFactory.makeInitial();
            lookahead = new StandInFloat64Time.Interval(0.0);
            federation = f;
            f.federates.add(this);
            return handle(FederateHandle.class, federateId);
        }
    }

    /**
     * The federate's objects are deleted when the action says so; otherwise they stay without an
     * owner.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction) throws FederateNotExecutionMember, NotConnected, RTIinternalError {
        StandInFederation f = federation();
        synchronized (LOCK) {
            f.federates.remove(this);
            federation = null;
            f.reservedNames.values().removeIf(federate -> federate == this);
            // No check is made for attributes the federate still owns, so a NO_ACTION resign
            // succeeds here where an HLA RTI raises FederateOwnsAttributes.
            boolean delete = resignAction == ResignAction.DELETE_OBJECTS || resignAction == ResignAction.DELETE_OBJECTS_THEN_DIVEST
                    || resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
            for (StandInFederation.ObjectInstance o : new ArrayList<>(f.objects.values())) {
                o.knownBy.remove(this);
                if (o.owner == this && delete) {
                    removeObject(f, o, null);
                }
            }
            publishedAttributes.clear();
            subscribedAttributes.clear();
            publishedInteractions.clear();
            subscribedInteractions.clear();
            regulating = false;
            constrained = false;
            requestedTime = null;
            timestampQueue.clear();
            f.grantTimeAdvances();
        }
    }

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined {
        StandInFederation.ClassDef c = objectClass(federation(), theClass);
        publishedAttributes.computeIfAbsent(c.id, k -> new HashSet<>()).addAll(attributeIds(c, attributeList));
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle theClass) throws FederateNotExecutionMember, NotConnected, ObjectClassNotDefined {
        // Objects already registered stay owned by this federate here, while in an HLA RTI
        // unpublishing makes the federate give up ownership of the matching instance attributes.
        publishedAttributes.remove(objectClass(federation(), theClass).id);
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined {
        StandInFederation.ClassDef c = objectClass(federation(), theClass);
        publishedAttributes.getOrDefault(c.id, new HashSet<>()).removeAll(attributeIds(c, attributeList));
    }

    /**
     * Objects already registered of the class (or a subclass) are discovered right away.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, RTIinternalError {
        StandInFederation f = federation();
        StandInFederation.ClassDef c = objectClass(f, theClass);
        synchronized (LOCK) {
            subscribedAttributes.computeIfAbsent(c.id, k -> new HashSet<>()).addAll(attributeIds(c, attributeList));
            for (StandInFederation.ObjectInstance o : new ArrayList<>(f.objects.values())) {
                discoverIfSubscribed(o);
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, RTIinternalError {
        // Passive subscription acts exactly as active subscription here; in an HLA RTI it differs
        // only in not counting toward relevance advisories, which this RTI does not offer.
        subscribeObjectClassAttributes(theClass, attributeList);
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle theClass) throws FederateNotExecutionMember, NotConnected, ObjectClassNotDefined {
        subscribedAttributes.remove(objectClass(federation(), theClass).id);
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined {
        StandInFederation.ClassDef c = objectClass(federation(), theClass);
        subscribedAttributes.getOrDefault(c.id, new HashSet<>()).removeAll(attributeIds(c, attributeList));
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle theInteraction) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected {
        publishedInteractions.add(interactionClass(federation(), theInteraction).id);
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle theInteraction) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected {
        publishedInteractions.remove(interactionClass(federation(), theInteraction).id);
    }

    @Override
    public void subscribeInteractionClass(InteractionClassHandle theClass) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected {
        subscribedInteractions.add(interactionClass(federation(), theClass).id);
    }

    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle theClass) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected {
        subscribeInteractionClass(theClass);
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle theClass) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected {
        subscribedInteractions.remove(interactionClass(federation(), theClass).id);
    }

    /**
     * Names beginning with "HLA" are the RTI's own.
     */
    @Override
    public void reserveObjectInstanceName(String theObjectName) throws FederateNotExecutionMember, IllegalName, NotConnected, RTIinternalError {
        StandInFederation f = federation();
        if (theObjectName.startsWith("HLA")) {
            throw new IllegalName(theObjectName);
        }
        boolean free;
        synchronized (LOCK) {
            free = !f.reservedNames.containsKey(theObjectName) && findObject(f, theObjectName) == null;
            if (free) {
                f.reservedNames.put(theObjectName, this);
            }
        }
        if (free) {
            deliver(() -> federateAmbassador.objectInstanceNameReservationSucceeded(theObjectName));
        } else {
            deliver(() -> federateAmbassador.objectInstanceNameReservationFailed(theObjectName));
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass) throws FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, ObjectClassNotPublished, RTIinternalError {
        try {
            return registerObjectInstance(theClass, null);
        } catch (ObjectInstanceNameInUse | ObjectInstanceNameNotReserved e) {
            throw new RTIinternalError(e.getMessage());
        }
    }

    /**
     * A given name must have been reserved by this federate; without one the RTI names the object.
     * Subscribers discover it at once.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectName) throws FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, RTIinternalError {
        StandInFederation f = federation();
        StandInFederation.ClassDef c = objectClass(f, theClass);
        if (!publishedAttributes.containsKey(c.id)) {
            throw new ObjectClassNotPublished(c.name);
        }
        synchronized (LOCK) {
            if (theObjectName != null && f.reservedNames.get(theObjectName) != this) {
                throw new ObjectInstanceNameNotReserved(theObjectName);
            }
            if (theObjectName != null && findObject(f, theObjectName) != null) {
                throw new ObjectInstanceNameInUse(theObjectName);
            }
            int id = ++f.lastObjectId;
            StandInFederation.ObjectInstance o = new StandInFederation.ObjectInstance(id,
                    theObjectName != null ? theObjectName : "HLAobject" + id, c, this);
            f.objects.put(id, o);
            for (StandInRtiAmbassador other : new ArrayList<>(f.federates)) {
                other.discoverIfSubscribed(o);
            }
            return handle(ObjectInstanceHandle.class, id);
        }
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError {
        try {
            updateAttributeValues(theObject, theAttributes, userSuppliedTag, null);
        } catch (InvalidLogicalTime e) {
            throw new RTIinternalError(e.getMessage());
        }
    }

    /**
     * Each federate that knows the object gets the attributes it subscribes to. A timed update of
     * a regulating federate is timestamp ordered: a constrained receiver gets it when its time
     * advances past it. No message can be retracted here.
     */
    @Override
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, LogicalTime theTime) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, InvalidLogicalTime, NotConnected, ObjectInstanceNotKnown, RTIinternalError {
        StandInFederation f = federation();
        synchronized (LOCK) {
            StandInFederation.ObjectInstance o = object(f, theObject);
            // Ownership is checked per object, not per attribute, so the registering federate may
            // update any attribute of the class; an HLA RTI lets it update only the instance
            // attributes it owns, which at registration are the ones it publishes.
            if (o.owner != this) {
                throw new AttributeNotOwned(o.name);
            }
            Map<Integer, byte[]> values = new HashMap<>();
            for (Map.Entry<AttributeHandle, byte[]> entry : theAttributes.entrySet()) {
                int id = StandInHandle.id(entry.getKey()::encode);
                if (!o.objectClass.members.containsValue(id)) {
                    throw new AttributeNotDefined(entry.getKey().toString());
                }
                values.put(id, entry.getValue());
            }
            boolean timestamped = checkTime(theTime);
            for (StandInRtiAmbassador other : new ArrayList<>(f.federates)) {
                if (other != this) {
                    other.reflect(o, values, userSuppliedTag, theTime, timestamped);
                }
            }
        }
        return new MessageRetractionReturn(false, null);
    }

    @Override
    public void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag) throws FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, NotConnected, RTIinternalError {
        try {
            sendInteraction(theInteraction, theParameters, userSuppliedTag, null);
        } catch (InvalidLogicalTime e) {
            throw new RTIinternalError(e.getMessage());
        }
    }

    /**
     * Each federate subscribed to the class or one of its superclasses receives the parameters
     * that class has, ordered as updates are.
     */
    @Override
    public MessageRetractionReturn sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime theTime) throws FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidLogicalTime, NotConnected, RTIinternalError {
        StandInFederation f = federation();
        StandInFederation.ClassDef c = interactionClass(f, theInteraction);
        if (!publishedInteractions.contains(c.id)) {
            throw new InteractionClassNotPublished(c.name);
        }
        synchronized (LOCK) {
            Map<Integer, byte[]> values = new HashMap<>();
            for (Map.Entry<ParameterHandle, byte[]> entry : theParameters.entrySet()) {
                int id = StandInHandle.id(entry.getKey()::encode);
                if (!c.members.containsValue(id)) {
                    throw new InteractionParameterNotDefined(entry.getKey().toString());
                }
                values.put(id, entry.getValue());
            }
            boolean timestamped = checkTime(theTime);
            for (StandInRtiAmbassador other : new ArrayList<>(f.federates)) {
                if (other != this) {
                    other.receive(c, values, userSuppliedTag, theTime, timestamped);
                }
            }
        }
        return new MessageRetractionReturn(false, null);
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError {
        StandInFederation f = federation();
        synchronized (LOCK) {
            StandInFederation.ObjectInstance o = object(f, objectHandle);
            if (o.owner != this) {
                throw new DeletePrivilegeNotHeld(o.name);
            }
            removeObject(f, o, userSuppliedTag);
        }
    }

    /**
     * The removal reaches the other federates at once, in receive order.
     */
    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime theTime) throws DeletePrivilegeNotHeld, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError {
        deleteObjectInstance(objectHandle, userSuppliedTag);
        return new MessageRetractionReturn(false, null);
    }

    @Override
    public void enableTimeRegulation(LogicalTimeInterval theLookahead) throws FederateNotExecutionMember, InTimeAdvancingState, NotConnected, RTIinternalError, TimeRegulationAlreadyEnabled {
        federation();
        if (regulating) {
            throw new TimeRegulationAlreadyEnabled(federateName);
        }
        if (requestedTime != null) {
            throw new InTimeAdvancingState(federateName);
        }
        regulating = true;
        // The lookahead is taken as given, with no InvalidLookahead check of the kind an HLA RTI
        // makes, and timeRegulationEnabled arrives at once with the current time.
        lookahead = theLookahead;
        LogicalTime now = time;
        deliver(() -> federateAmbassador.timeRegulationEnabled(now));
    }

    @Override
    public void disableTimeRegulation() throws FederateNotExecutionMember, NotConnected, RTIinternalError, TimeRegulationIsNotEnabled {
        StandInFederation f = federation();
        if (!regulating) {
            throw new TimeRegulationIsNotEnabled(federateName);
        }
        synchronized (LOCK) {
            regulating = false;
            f.grantTimeAdvances();
        }
    }

    @Override
    public void enableTimeConstrained() throws FederateNotExecutionMember, InTimeAdvancingState, NotConnected, RTIinternalError, TimeConstrainedAlreadyEnabled {
        federation();
        if (constrained) {
            throw new TimeConstrainedAlreadyEnabled(federateName);
        }
        if (requestedTime != null) {
            throw new InTimeAdvancingState(federateName);
        }
        constrained = true;
        LogicalTime now = time;
        deliver(() -> federateAmbassador.timeConstrainedEnabled(now));
    }

    /**
     * Queued timestamp-ordered messages are delivered at once.
     */
    @Override
    public void disableTimeConstrained() throws FederateNotExecutionMember, NotConnected, RTIinternalError, TimeConstrainedIsNotEnabled {
        StandInFederation f = federation();
        if (!constrained) {
            throw new TimeConstrainedIsNotEnabled(federateName);
        }
        synchronized (LOCK) {
            constrained = false;
            while (!timestampQueue.isEmpty()) {
                deliver(timestampQueue.remove(0).callback);
            }
            f.grantTimeAdvances();
        }
    }

    @Override
    public void timeAdvanceRequest(LogicalTime theTime) throws FederateNotExecutionMember, InTimeAdvancingState, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError {
        StandInFederation f = federation();
        synchronized (LOCK) {
            if (requestedTime != null) {
                throw new InTimeAdvancingState(federateName);
            }
            if (theTime.compareTo(time) < 0) {
                throw new LogicalTimeAlreadyPassed(theTime + " < " + time);
            }
            requestedTime = theTime;
            f.grantTimeAdvances();
        }
    }

    @Override
    public LogicalTime queryLogicalTime() throws FederateNotExecutionMember, NotConnected {
        federation();
        return time;
    }

    @Override
    public LogicalTimeInterval queryLookahead() throws FederateNotExecutionMember, NotConnected, TimeRegulationIsNotEnabled {
        federation();
        if (!regulating) {
            throw new TimeRegulationIsNotEnabled(federateName);
        }
        return lookahead;
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval theLookahead) throws FederateNotExecutionMember, InTimeAdvancingState, NotConnected, TimeRegulationIsNotEnabled {
        federation();
        if (!regulating) {
            throw new TimeRegulationIsNotEnabled(federateName);
        }
        if (requestedTime != null) {
            throw new InTimeAdvancingState(federateName);
        }
        // As in enableTimeRegulation, the new lookahead gets no InvalidLookahead check here.
        lookahead = theLookahead;
    }

    /**
     * Without regulating federates there is no bound: the answer is invalid and carries the
     * federate's own time.
     */
    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, NotConnected {
        StandInFederation f = federation();
        synchronized (LOCK) {
            LogicalTime galt = null;
            for (StandInRtiAmbassador other : f.federates) {
                if (other != this && other.regulating) {
                    LogicalTime bound = (other.requestedTime != null ? other.requestedTime : other.time).add(other.lookahead);
                    galt = galt == null || bound.compareTo(galt) < 0 ? bound : galt;
                }
            }
            return new TimeQueryReturn(galt != null, galt != null ? galt : time);
        }
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(String theName) throws FederateNotExecutionMember, NameNotFound, NotConnected {
        StandInFederation.ClassDef c = StandInFederation.byName(federation().objectClasses, theName);
        if (c == null) {
            throw new NameNotFound(theName);
        }
        return handle(ObjectClassHandle.class, c.id);
    }

    @Override
    public String getObjectClassName(ObjectClassHandle theHandle) throws FederateNotExecutionMember, InvalidObjectClassHandle, NotConnected {
        StandInFederation.ClassDef c = StandInFederation.byId(federation().objectClasses, StandInHandle.id(theHandle::encode));
        if (c == null) {
            throw new InvalidObjectClassHandle(theHandle.toString());
        }
        return c.name;
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass, String attributeName) throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, NotConnected {
        StandInFederation.ClassDef c = StandInFederation.byId(federation().objectClasses, StandInHandle.id(whichClass::encode));
        if (c == null) {
            throw new InvalidObjectClassHandle(whichClass.toString());
        }
        Integer id = c.members.get(attributeName);
        if (id == null) {
            throw new NameNotFound(attributeName);
        }
        return handle(AttributeHandle.class, id);
    }

    @Override
    public String getAttributeName(ObjectClassHandle whichClass, AttributeHandle theHandle) throws AttributeNotDefined, FederateNotExecutionMember, InvalidObjectClassHandle, NotConnected {
        StandInFederation.ClassDef c = StandInFederation.byId(federation().objectClasses, StandInHandle.id(whichClass::encode));
        if (c == null) {
            throw new InvalidObjectClassHandle(whichClass.toString());
        }
        return memberName(c, StandInHandle.id(theHandle::encode), new AttributeNotDefined(theHandle.toString()));
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String theName) throws FederateNotExecutionMember, NameNotFound, NotConnected {
        StandInFederation.ClassDef c = StandInFederation.byName(federation().interactionClasses, theName);
        if (c == null) {
            throw new NameNotFound(theName);
        }
        return handle(InteractionClassHandle.class, c.id);
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle theHandle) throws FederateNotExecutionMember, InvalidInteractionClassHandle, NotConnected {
        StandInFederation.ClassDef c = StandInFederation.byId(federation().interactionClasses, StandInHandle.id(theHandle::encode));
        if (c == null) {
            throw new InvalidInteractionClassHandle(theHandle.toString());
        }
        return c.name;
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle whichClass, String theName) throws FederateNotExecutionMember, InvalidInteractionClassHandle, NameNotFound, NotConnected {
        StandInFederation.ClassDef c = StandInFederation.byId(federation().interactionClasses, StandInHandle.id(whichClass::encode));
        if (c == null) {
            throw new InvalidInteractionClassHandle(whichClass.toString());
        }
        Integer id = c.members.get(theName);
        if (id == null) {
            throw new NameNotFound(theName);
        }
        return handle(ParameterHandle.class, id);
    }

    @Override
    public String getParameterName(InteractionClassHandle whichClass, ParameterHandle theHandle) throws FederateNotExecutionMember, InteractionParameterNotDefined, InvalidInteractionClassHandle, NotConnected {
        StandInFederation.ClassDef c = StandInFederation.byId(federation().interactionClasses, StandInHandle.id(whichClass::encode));
        if (c == null) {
            throw new InvalidInteractionClassHandle(whichClass.toString());
        }
        return memberName(c, StandInHandle.id(theHandle::encode), new InteractionParameterNotDefined(theHandle.toString()));
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String theName) throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        StandInFederation f = federation();
        synchronized (LOCK) {
            StandInFederation.ObjectInstance o = findObject(f, theName);
            if (o == null || (o.owner != this && !o.knownBy.containsKey(this))) {
                throw new ObjectInstanceNotKnown(theName);
            }
            return handle(ObjectInstanceHandle.class, o.id);
        }
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle theHandle) throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        StandInFederation f = federation();
        synchronized (LOCK) {
            return object(f, theHandle).name;
        }
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle theObject) throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        StandInFederation f = federation();
        synchronized (LOCK) {
            StandInFederation.ObjectInstance o = object(f, theObject);
            return handle(ObjectClassHandle.class, o.owner == this ? o.objectClass.id : o.knownBy.get(this).id);
        }
    }

    @Override
    public TransportationTypeHandle getTransportationTypeHandle(String transportationName) throws FederateNotExecutionMember, InvalidTransportationName, NotConnected {
        federation();
        int i = TRANSPORTATION_NAMES.indexOf(transportationName);
        if (i < 0) {
            throw new InvalidTransportationName(transportationName);
        }
        return TRANSPORTATIONS[i];
    }

    @Override
    public String getTransportationTypeName(TransportationTypeHandle transportationType) throws FederateNotExecutionMember, InvalidTransportationType, NotConnected {
        federation();
        int i = Arrays.asList(TRANSPORTATIONS).indexOf(transportationType);
        if (i < 0) {
            throw new InvalidTransportationType(String.valueOf(transportationType));
        }
        return TRANSPORTATION_NAMES.get(i);
    }

    @Override
    public OrderType getOrderType(String orderName) throws FederateNotExecutionMember, InvalidOrderName, NotConnected {
        federation();
        int i = ORDER_NAMES.indexOf(orderName);
        if (i < 0) {
            throw new InvalidOrderName(orderName);
        }
        return OrderType.values()[i];
    }

    @Override
    public String getOrderName(OrderType orderType) throws FederateNotExecutionMember, NotConnected {
        federation();
        return ORDER_NAMES.get(orderType.ordinal());
    }

    @Override
    public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return (buffer, offset) -> StandInHandle.decode(AttributeHandle.class, buffer, offset);
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return (buffer, offset) -> StandInHandle.decode(DimensionHandle.class, buffer, offset);
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return (buffer, offset) -> StandInHandle.decode(FederateHandle.class, buffer, offset);
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return (buffer, offset) -> StandInHandle.decode(InteractionClassHandle.class, buffer, offset);
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return (buffer, offset) -> StandInHandle.decode(ObjectClassHandle.class, buffer, offset);
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return (buffer, offset) -> StandInHandle.decode(ObjectInstanceHandle.class, buffer, offset);
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return (buffer, offset) -> StandInHandle.decode(ParameterHandle.class, buffer, offset);
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return StandInHandle.AttributeSet::new;
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return StandInHandle.DimensionSet::new;
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return StandInHandle.FederateSet::new;
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return StandInHandle.RegionSet::new;
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return capacity -> new StandInHandle.AttributeValues();
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return capacity -> new StandInHandle.ParameterValues();
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return capacity -> new StandInHandle.PairList();
    }

    @Override
    public LogicalTimeFactory getTimeFactory() throws FederateNotExecutionMember, NotConnected {
        return federation().timeFactory;
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        federation();
        return new TransportationTypeHandleFactory() {
            @Override
            public TransportationTypeHandle getHLAdefaultReliable() {
                return TRANSPORTATIONS[0];
            }

            @Override
            public TransportationTypeHandle getHLAdefaultBestEffort() {
                return TRANSPORTATIONS[1];
            }
        };
    }

    @Override
    public String getHLAversion() {
        return "IEEE 1516-2010 (in-process stand-in)";
    }

    /**
     * Callbacks are delivered as they happen, so none ever waits to be evoked.
     */
    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds) {
        // The call also returns without waiting, whereas an HLA RTI waits up to the given time for
        // a callback to arrive.
        return false;
    }

    @Override
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds) {
        // Returns at once, without spending the minimum time an HLA RTI uses to process callbacks.
        return false;
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws RTIinternalError {
        throw unsupported("associateRegionsForUpdates");
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag) throws RTIinternalError {
        throw unsupported("attributeOwnershipAcquisition");
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes) throws RTIinternalError {
        throw unsupported("attributeOwnershipAcquisitionIfAvailable");
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws RTIinternalError {
        throw unsupported("attributeOwnershipDivestitureIfWanted");
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws RTIinternalError {
        throw unsupported("cancelAttributeOwnershipAcquisition");
    }

    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws RTIinternalError {
        throw unsupported("cancelNegotiatedAttributeOwnershipDivestiture");
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, OrderType theType) throws RTIinternalError {
        throw unsupported("changeAttributeOrderType");
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType) throws RTIinternalError {
        throw unsupported("changeInteractionOrderType");
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regions) throws RTIinternalError {
        throw unsupported("commitRegionModifications");
    }

    @Override
    public void confirmDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws RTIinternalError {
        throw unsupported("confirmDivestiture");
    }

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensions) throws RTIinternalError {
        throw unsupported("createRegion");
    }

    @Override
    public void deleteRegion(RegionHandle theRegion) throws RTIinternalError {
        throw unsupported("deleteRegion");
    }

    @Override
    public void disableAsynchronousDelivery() throws RTIinternalError {
        throw unsupported("disableAsynchronousDelivery");
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws RTIinternalError {
        throw unsupported("disableAttributeRelevanceAdvisorySwitch");
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws RTIinternalError {
        throw unsupported("disableAttributeScopeAdvisorySwitch");
    }

    @Override
    public void disableCallbacks() throws RTIinternalError {
        throw unsupported("disableCallbacks");
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws RTIinternalError {
        throw unsupported("disableInteractionRelevanceAdvisorySwitch");
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch() throws RTIinternalError {
        throw unsupported("disableObjectClassRelevanceAdvisorySwitch");
    }

    @Override
    public void enableAsynchronousDelivery() throws RTIinternalError {
        throw unsupported("enableAsynchronousDelivery");
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws RTIinternalError {
        throw unsupported("enableAttributeRelevanceAdvisorySwitch");
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch() throws RTIinternalError {
        throw unsupported("enableAttributeScopeAdvisorySwitch");
    }

    @Override
    public void enableCallbacks() throws RTIinternalError {
        throw unsupported("enableCallbacks");
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws RTIinternalError {
        throw unsupported("enableInteractionRelevanceAdvisorySwitch");
    }

    @Override
    public void enableObjectClassRelevanceAdvisorySwitch() throws RTIinternalError {
        throw unsupported("enableObjectClassRelevanceAdvisorySwitch");
    }

    @Override
    public void federateRestoreComplete() throws RTIinternalError {
        throw unsupported("federateRestoreComplete");
    }

    @Override
    public void federateRestoreNotComplete() throws RTIinternalError {
        throw unsupported("federateRestoreNotComplete");
    }

    @Override
    public void federateSaveBegun() throws RTIinternalError {
        throw unsupported("federateSaveBegun");
    }

    @Override
    public void federateSaveComplete() throws RTIinternalError {
        throw unsupported("federateSaveComplete");
    }

    @Override
    public void federateSaveNotComplete() throws RTIinternalError {
        throw unsupported("federateSaveNotComplete");
    }

    @Override
    public void flushQueueRequest(LogicalTime theTime) throws RTIinternalError {
        throw unsupported("flushQueueRequest");
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle whichClass, AttributeHandle theHandle) throws RTIinternalError {
        throw unsupported("getAvailableDimensionsForClassAttribute");
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle theHandle) throws RTIinternalError {
        throw unsupported("getAvailableDimensionsForInteractionClass");
    }

    @Override
    public DimensionHandle getDimensionHandle(String dimensionName) throws RTIinternalError {
        throw unsupported("getDimensionHandle");
    }

    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle region) throws RTIinternalError {
        throw unsupported("getDimensionHandleSet");
    }

    @Override
    public String getDimensionName(DimensionHandle theHandle) throws RTIinternalError {
        throw unsupported("getDimensionName");
    }

    @Override
    public long getDimensionUpperBound(DimensionHandle theHandle) throws RTIinternalError {
        throw unsupported("getDimensionUpperBound");
    }

    @Override
    public RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension) throws RTIinternalError {
        throw unsupported("getRangeBounds");
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws RTIinternalError {
        throw unsupported("isAttributeOwnedByFederate");
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectHandle) throws RTIinternalError {
        throw unsupported("localDeleteObjectInstance");
    }

    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws RTIinternalError {
        throw unsupported("negotiatedAttributeOwnershipDivestiture");
    }

    @Override
    public void nextMessageRequest(LogicalTime theTime) throws RTIinternalError {
        throw unsupported("nextMessageRequest");
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime) throws RTIinternalError {
        throw unsupported("nextMessageRequestAvailable");
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws RTIinternalError {
        throw unsupported("normalizeFederateHandle");
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup group) throws RTIinternalError {
        throw unsupported("normalizeServiceGroup");
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws RTIinternalError {
        throw unsupported("queryAttributeOwnership");
    }

    @Override
    public void queryFederationRestoreStatus() throws RTIinternalError {
        throw unsupported("queryFederationRestoreStatus");
    }

    @Override
    public void queryFederationSaveStatus() throws RTIinternalError {
        throw unsupported("queryFederationSaveStatus");
    }

    @Override
    public TimeQueryReturn queryLITS() throws RTIinternalError {
        throw unsupported("queryLITS");
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws RTIinternalError {
        throw unsupported("registerFederationSynchronizationPoint");
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, FederateHandleSet synchronizationSet) throws RTIinternalError {
        throw unsupported("registerFederationSynchronizationPoint");
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws RTIinternalError {
        throw unsupported("registerObjectInstanceWithRegions");
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String theObject) throws RTIinternalError {
        throw unsupported("registerObjectInstanceWithRegions");
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws RTIinternalError {
        throw unsupported("requestAttributeValueUpdate");
    }

    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle theClass, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws RTIinternalError {
        throw unsupported("requestAttributeValueUpdate");
    }

    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, byte[] userSuppliedTag) throws RTIinternalError {
        throw unsupported("requestAttributeValueUpdateWithRegions");
    }

    @Override
    public void requestFederationRestore(String label) throws RTIinternalError {
        throw unsupported("requestFederationRestore");
    }

    @Override
    public void requestFederationSave(String label) throws RTIinternalError {
        throw unsupported("requestFederationSave");
    }

    @Override
    public void requestFederationSave(String label, LogicalTime theTime) throws RTIinternalError {
        throw unsupported("requestFederationSave");
    }

    @Override
    public void retract(MessageRetractionHandle theHandle) throws RTIinternalError {
        throw unsupported("retract");
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regions, byte[] userSuppliedTag) throws RTIinternalError {
        throw unsupported("sendInteractionWithRegions");
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regions, byte[] userSuppliedTag, LogicalTime theTime) throws RTIinternalError {
        throw unsupported("sendInteractionWithRegions");
    }

    @Override
    public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws RTIinternalError {
        throw unsupported("setRangeBounds");
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws RTIinternalError {
        throw unsupported("subscribeInteractionClassPassivelyWithRegions");
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws RTIinternalError {
        throw unsupported("subscribeInteractionClassWithRegions");
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws RTIinternalError {
        throw unsupported("subscribeObjectClassAttributesPassivelyWithRegions");
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws RTIinternalError {
        throw unsupported("subscribeObjectClassAttributesWithRegions");
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel) throws RTIinternalError {
        throw unsupported("synchronizationPointAchieved");
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime) throws RTIinternalError {
        throw unsupported("timeAdvanceRequestAvailable");
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws RTIinternalError {
        throw unsupported("unassociateRegionsForUpdates");
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws RTIinternalError {
        throw unsupported("unconditionalAttributeOwnershipDivestiture");
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws RTIinternalError {
        throw unsupported("unsubscribeInteractionClassWithRegions");
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws RTIinternalError {
        throw unsupported("unsubscribeObjectClassAttributesWithRegions");
    }

    // Helpers

    private interface Callback {
        void run() throws FederateInternalError;
    }

    private static final class Queued {
        final LogicalTime time;
        final Callback callback;

        Queued(LogicalTime time, Callback callback) {
            this.time = time;
            this.callback = callback;
        }
    }

    private static StandInHandle handle(Class<?> kind, int id) {
        return new StandInHandle(kind, id);
    }

    private static RTIinternalError unsupported(String service) {
        return new RTIinternalError(service + " is not supported by the stand-in RTI");
    }

    private void connected() throws NotConnected {
        if (federateAmbassador == null) {
            throw new NotConnected("Not connected");
        }
    }

    private StandInFederation federation() throws NotConnected, FederateNotExecutionMember {
        connected();
        StandInFederation f = federation;
        if (f == null) {
            throw new FederateNotExecutionMember("Not joined");
        }
        return f;
    }

    /**
     * A federate's failure in a callback reaches the federate whose call caused it.
     */
    private void deliver(Callback callback) throws RTIinternalError {
        try {
            callback.run();
        } catch (FederateInternalError e) {
            throw new RTIinternalError("Federate " + federateName + " failed a callback: " + e.getMessage());
        }
    }

    /**
     * A timed message of a regulating federate is timestamp ordered; its time may not come before
     * the sender's time plus lookahead, or while a time advance is pending, the requested time plus
     * lookahead (the bound the grants of the others rest on).
     */
    private boolean checkTime(LogicalTime theTime) throws InvalidLogicalTime {
        if (theTime == null || !regulating) {
            return false;
        }
        LogicalTime from = requestedTime != null ? requestedTime : time;
        if (theTime.compareTo(from.add(lookahead)) < 0) {
            throw new InvalidLogicalTime(theTime + " is before " + from + " plus the lookahead");
        }
        return true;
    }

    /**
     * A timestamp-ordered message waits in a constrained federate's queue, ordered by time, until
     * its time is granted; any other is delivered now.
     */
    private void deliver(LogicalTime theTime, boolean timestamped, Callback callback) throws RTIinternalError {
        if (timestamped && constrained) {
            int i = 0;
            while (i < timestampQueue.size() && timestampQueue.get(i).time.compareTo(theTime) <= 0) {
                i++;
            }
            timestampQueue.add(i, new Queued(theTime, callback));
        } else {
            deliver(callback);
        }
    }

    void grant() throws RTIinternalError {
        time = requestedTime;
        requestedTime = null;
        while (!timestampQueue.isEmpty() && timestampQueue.get(0).time.compareTo(time) <= 0) {
            deliver(timestampQueue.remove(0).callback);
        }
        LogicalTime granted = time;
        deliver(() -> federateAmbassador.timeAdvanceGrant(granted));
    }

    private static StandInFederation.ClassDef objectClass(StandInFederation f, ObjectClassHandle theClass) throws ObjectClassNotDefined {
        StandInFederation.ClassDef c = StandInFederation.byId(f.objectClasses, StandInHandle.id(theClass::encode));
        if (c == null) {
            throw new ObjectClassNotDefined(theClass.toString());
        }
        return c;
    }

    private static StandInFederation.ClassDef interactionClass(StandInFederation f, InteractionClassHandle theClass) throws InteractionClassNotDefined {
        StandInFederation.ClassDef c = StandInFederation.byId(f.interactionClasses, StandInHandle.id(theClass::encode));
        if (c == null) {
            throw new InteractionClassNotDefined(theClass.toString());
        }
        return c;
    }

    private static Set<Integer> attributeIds(StandInFederation.ClassDef c, AttributeHandleSet attributes) throws AttributeNotDefined {
        Set<Integer> ids = new HashSet<>();
        for (AttributeHandle attribute : attributes) {
            int id = StandInHandle.id(attribute::encode);
            if (!c.members.containsValue(id)) {
                throw new AttributeNotDefined(attribute + " in " + c.name);
            }
            ids.add(id);
        }
        return ids;
    }

    private static <E extends Exception> String memberName(StandInFederation.ClassDef c, int id, E notDefined) throws E {
        for (Map.Entry<String, Integer> member : c.members.entrySet()) {
            if (member.getValue() == id) {
                return member.getKey();
            }
        }
        throw notDefined;
    }

    private StandInFederation.ObjectInstance object(StandInFederation f, ObjectInstanceHandle theObject) throws ObjectInstanceNotKnown {
        StandInFederation.ObjectInstance o = f.objects.get(StandInHandle.id(theObject::encode));
        if (o == null || (o.owner != this && !o.knownBy.containsKey(this))) {
            throw new ObjectInstanceNotKnown(theObject.toString());
        }
        return o;
    }

    private static StandInFederation.ObjectInstance findObject(StandInFederation f, String name) {
        for (StandInFederation.ObjectInstance o : f.objects.values()) {
            if (o.name.equals(name)) {
                return o;
            }
        }
        return null;
    }

    /**
     * The nearest class, from the given one up, that this federate subscribes to, or null.
     */
    private StandInFederation.ClassDef subscribedClass(StandInFederation.ClassDef c, Set<Integer> subscribed) {
        while (c != null && !subscribed.contains(c.id)) {
            c = c.parent;
        }
        return c;
    }

    private void discoverIfSubscribed(StandInFederation.ObjectInstance o) throws RTIinternalError {
        if (o.owner == this || o.knownBy.containsKey(this)) {
            return;
        }
        StandInFederation.ClassDef known = subscribedClass(o.objectClass, subscribedAttributes.keySet());
        if (known != null) {
            o.knownBy.put(this, known);
            deliver(() -> federateAmbassador.discoverObjectInstance(handle(ObjectInstanceHandle.class, o.id),
                    handle(ObjectClassHandle.class, known.id), o.name));
        }
    }

    private void reflect(StandInFederation.ObjectInstance o, Map<Integer, byte[]> values, byte[] tag, LogicalTime theTime,
                         boolean timestamped) throws RTIinternalError {
        discoverIfSubscribed(o);
        StandInFederation.ClassDef known = o.knownBy.get(this);
        if (known == null) {
            return;
        }
        AttributeHandleValueMap reflected = new StandInHandle.AttributeValues();
        for (Map.Entry<Integer, byte[]> value : values.entrySet()) {
            if (subscribedAttributes.getOrDefault(known.id, new HashSet<>()).contains(value.getKey())) {
                reflected.put(handle(AttributeHandle.class, value.getKey()), value.getValue());
            }
        }
        if (reflected.isEmpty()) {
            return;
        }
        ObjectInstanceHandle theObject = handle(ObjectInstanceHandle.class, o.id);
        OrderType sent = timestamped ? OrderType.TIMESTAMP : OrderType.RECEIVE;
        if (theTime == null) {
            // Every reflection reports HLAreliable transport, whatever transportation the FDD
            // gives the attribute.
            deliver(() -> federateAmbassador.reflectAttributeValues(theObject, reflected, tag, sent, TRANSPORTATIONS[0], NO_REGIONS));
        } else {
            OrderType received = timestamped && constrained ? OrderType.TIMESTAMP : OrderType.RECEIVE;
            deliver(theTime, timestamped, () -> federateAmbassador.reflectAttributeValues(theObject, reflected, tag, sent,
                    TRANSPORTATIONS[0], theTime, received, NO_REGIONS));
        }
    }

    private void receive(StandInFederation.ClassDef c, Map<Integer, byte[]> values, byte[] tag, LogicalTime theTime,
                         boolean timestamped) throws RTIinternalError {
        StandInFederation.ClassDef known = subscribedClass(c, subscribedInteractions);
        if (known == null) {
            return;
        }
        ParameterHandleValueMap received = new StandInHandle.ParameterValues();
        for (Map.Entry<Integer, byte[]> value : values.entrySet()) {
            if (known.members.containsValue(value.getKey())) {
                received.put(handle(ParameterHandle.class, value.getKey()), value.getValue());
            }
        }
        InteractionClassHandle theClass = handle(InteractionClassHandle.class, known.id);
        OrderType sent = timestamped ? OrderType.TIMESTAMP : OrderType.RECEIVE;
        if (theTime == null) {
            // As with reflections, every interaction reports HLAreliable transport, whatever the
            // FDD gives the class.
            deliver(() -> federateAmbassador.receiveInteraction(theClass, received, tag, sent, TRANSPORTATIONS[0], NO_REGIONS));
        } else {
            OrderType order = timestamped && constrained ? OrderType.TIMESTAMP : OrderType.RECEIVE;
            deliver(theTime, timestamped, () -> federateAmbassador.receiveInteraction(theClass, received, tag, sent,
                    TRANSPORTATIONS[0], theTime, order, NO_REGIONS));
        }
    }

    private static void removeObject(StandInFederation f, StandInFederation.ObjectInstance o, byte[] tag) throws RTIinternalError {
        f.objects.remove(o.id);
        f.reservedNames.remove(o.name);
        for (StandInRtiAmbassador federate : o.knownBy.keySet()) {
            federate.deliver(() -> federate.federateAmbassador.removeObjectInstance(handle(ObjectInstanceHandle.class, o.id), tag,
                    OrderType.RECEIVE, NO_REGIONS));
        }
    }
}
