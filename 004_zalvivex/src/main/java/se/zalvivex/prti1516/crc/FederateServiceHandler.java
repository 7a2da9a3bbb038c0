/*
 * Receives decoded service requests for one federate connection and turns each into a call on the
 * executive, its federationManager or its ownershipManager. onMessage sends service 136 straight
 * to a disconnect. Every other service is read through a DataInputStream over the buffer's unread
 * bytes and passed to dispatchRequest, whose switch picks a handler by service number. The
 * handlers share the joinedFederate field: joinFederation sets it, a successful resignFederation
 * and abort clear it, and finish clears it and resigns on the federate's behalf. Some handlers
 * answer with transport.send or transport.fail using the response id; the rest only print
 * failures.
 */
package se.zalvivex.prti1516.crc;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.FederateInternalError;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.RTIexception;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveStatus;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.net.URL;

import se.zalvivex.prti1516.config.ServiceLevelNames;
import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.hcs.PacketHandler;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516.typehelpers.SaveFailureReasonHelper;
import se.zalvivex.prti1516.util.DebugLog;
import se.zalvivex.prti1516.util.SubArrayInputStream;

/**
 * Implements PacketHandler and keeps at most one joined federate, which most handlers read from
 * joinedFederate before acting.
 */
class FederateServiceHandler implements PacketHandler {

    /**
     * The federate this handler acts for. It is set by joinFederation or setJoinedFederate and
     * cleared by abort, finish and a successful resignFederation. Handlers copy it into a local
     * first, so the null check and every later use see one reference even if the field is cleared
     * meanwhile.
     */
    private Federate joinedFederate;
    /**
     * Executive whose federationManager and ownershipManager receive most forwarded requests. It
     * also handles registration, name reservation, subscription, reports and disconnects directly.
     * Set once by the constructor.
     */
    private CrcCleaner rtiExecutive;

    FederateServiceHandler(final CrcCleaner rtiExecutive) {
        this.rtiExecutive = rtiExecutive;
    }

    /**
     * Drops the federate without resigning it, so no event-log entry is written. The debug line is
     * built before the field is cleared, and it reads "null has terminated." when nothing had
     * joined.
     */
    public void abort() {

        DebugLog.log(joinedFederate + " has terminated.");
        joinedFederate = null;
    }

    /**
     * Cleans up for a federate that went away without resigning. It resigns the federate with
     * DELETE_OBJECTS_THEN_DIVEST and writes a warning before the resign and an info entry after
     * it. Calling it again, or after abort, only logs that the federate already terminated.
     */
    public void finish() {

        // The field is cleared before the resign call so that no later request on this handler
        // acts for a federate being removed, and so a second finish takes the else branch.
        final Federate federateRef = joinedFederate;
        joinedFederate = null;

        if (federateRef != null) {

            Log.logText("Federate has disappeared");

            // write log
            final String origin = "RTIexec";
            final String msg = "Federate of type " + federateRef.getType() + " has disappeared";

            // The warning takes the federation name, federate name and host from the federate
            // before it is resigned.
            CrcCleaner.getEventLog().logWarning(federateRef.federation.getName(), origin, msg, federateRef.getName(),
                    federateRef.getHost());

            // If the resign fails with RTIinternalError, only the stack trace is printed and the
            // info entry below is skipped. The field stays cleared either way.
            try {
                rtiExecutive.federationManager.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST,
                        federateRef);

                // write log
                CrcCleaner.getEventLog().logInfo(federateRef.federation.getName(), origin, "Resign performed by CRC on behalf of federate", federateRef.getName(), federateRef.getHost());
            } catch (final RTIinternalError fae) {
                fae.printStackTrace();
            }
        } else {
            DebugLog.log("Federate already terminated.");
        }
    }

    /**
     * Entry point for each packet. service selects the handler, and response is the id the handler
     * passes back to transport.send or transport.fail. Service 136 skips the stream setup because
     * its handler ignores the payload.
     */
    public void onMessage(final short service,
                          final int response,
                          final Transport transport,
                          final ByteWrapper buffer)
            throws EOFException {

        switch (service) {

            case 136:
                handleSystemMessage(buffer);
                break;

            default:
                // Handlers read from a DataInputStream over the unread part of the buffer, from
                // getPos to the end of the backing array. For a 40-byte array at position 12, len
                // is 28 and the first readInt sees bytes 12 to 15.
                final byte[] array = buffer.array();
                final int pos = buffer.getPos();
                final int len = array.length - pos;
                final SubArrayInputStream stream = new SubArrayInputStream(array, pos, len);
                final DataInputStream input = new DataInputStream(stream);
                dispatchRequest(service, response, transport, input);
                break;
        }
    }

    /**
     * Always reports that a packet is wanted, whatever the handler's state.
     */
    public boolean hasPacket() {
        return true;
    }

    /**
     * Maps a service number to its handler. The handler reads its own arguments from in, in a
     * fixed order, and decides whether to reply. Case order has no effect. Handlers differ in
     * whether they need a joined federate and in whether they answer.
     */
    private void dispatchRequest(final short service,
                                 final int response,
                                 final Transport transport,
                                 final DataInputStream in) {

        switch (service) {

            case 1:
                createFederation(transport, response, in);
                break;

            case 3:
                joinFederation(transport, response, in);
                break;

            case 4:
                resignFederation(transport, response, in);
                break;

            case 5:
                destroyFederation(transport, response, in);
                break;

            case 6:
                setLookahead(transport, response, in);
                break;

            case 7:
                enableTimeRegulation(transport, response, in);
                break;

            case 8:
                disableTimeRegulation(transport, response, in);
                break;

            case 9:
                enableTimeConstrainedNotify(transport, response, in);
                break;

            case 10:
                disableTimeConstrained(transport, response, in);
                break;

            case 25:
                registerObjectInstance(transport, response, in);
                break;

            case 29:
                modifyTimeInfo(transport, response, in);
                break;

            case 101:
                updateAttributeValues(transport, response, in);
                break;

            case 102:
                requestAttributeValues(transport, response, in);
                break;

            case 129:
                acquireAttributeOwnership(transport, response, in);
                break;

            case 103:
                respondAttributeOwnership(transport, response, in);
                break;

            case 104:
                cancelAttributeOwnershipAcquisition(transport, response, in);
                break;

            case 105:
                divestAttributeOwnership(transport, response, in);
                break;

            case 106:
                releaseAttributes(transport, response, in);
                break;

            case 107:
                changeInteractionRequest(transport, response, in);
                break;

            case 108:
                attributeOwnershipCancel(transport, response, in);
                break;

            case 112:
                internalSetOwner(transport, response, in);
                break;

            case 121:
                setFederationTime(transport, response, in);
                break;

            case 122:
                setFederationTimeStep(transport, response, in);
                break;

            case 124:
                sendAllTimestamps(transport, response, in);
                break;

            case 126:
                reserveObjectInstanceName(transport, response, in);
                break;

            case 127:
                unsubscribeAttributes(transport, response, in);
                break;

            case 128:
                checkFederationExists(transport, response, in);
                break;

            case 109:
                subscribeAttributes(transport, response, in);
                break;

            case 130:
                receiveReport(transport, response, in);
                break;

            case 135:
                setTimeConstrained(transport, response, in);
                break;

            case 30:
                requestFederationSave(transport, response, in);
                break;

            case 31:
                requestFederationSaveAtTime(transport, response, in);
                break;

            case 32:
                federationSaveComplete(transport, response, in);
                break;

            case 33:
                reportSaveNotPossible(transport, response, in);
                break;

            case 34:
                reportSaveFailure(transport, response, in);
                break;

            case 35:
                requestFederationRestore(transport, response, in);
                break;

            case 36:
                reportRestoreFailure(transport, response, in);
                break;

            case 37:
                reportRestoreFailedWithReason(transport, response, in);
                break;

            case 38:
                reportRestoreComplete(transport, response, in);
                break;

            case 39:
                suspendFederation(transport, response, in);
                break;

            case 123:
                setPaused(transport, response, in);
                break;

            case 137:
                registerObjectInstanceWithName(transport, response, in);
                break;

            case 115:
                requestTimeAdvance(transport, response, in);
                break;

            case 116:
                cancelTimeAdvance(transport, response, in);
                break;

            case 20:
                registerSyncPoint(transport, response, in);
                break;

            case 23:
                achieveSyncPoint(transport, response, in);
                break;

            case 40:
                resumeFederation(transport, response, in);
                break;

            case 125:
                checkVersionCompatibility(transport, response, in);
                break;

            case 131:
                acknowledgeSyncPoint(transport, response, in);
                break;

            case 132:
                synchronizeSubscriptions(transport, response, in);
                break;

            case 133:
                acknowledgeRestore(transport, response, in);
                break;

            case 134:
                acknowledgeResume(transport, response, in);
                break;

            // An unknown number throws IllegalArgumentException out through onMessage to its
            // caller, and no reply is sent for the response id.
            default:
                throw new IllegalArgumentException("Unknown service");
        }
    }

    /**
     * Wire layout: federation name (UTF), FDD location (UTF), module length (int), then that many
     * module bytes. Success is answered with ServiceLevelNames.data. An RTIexception from the
     * manager is forwarded as is, and any read error becomes an RTIinternalError reply. No joined
     * federate is needed.
     */
    void createFederation(final Transport transport,
                          final int response,
                          final DataInputStream in) {
        try {

            // input args
            final String federationName = in.readUTF();
            final String fddUrl = in.readUTF();
            // A malformed location throws MalformedURLException, which is an IOException, so it
            // ends in the generic RTIinternalError reply rather than an RTI exception.
            final URL url = new URL(fddUrl);
            final int size = in.readInt();
            // The module array is sized exactly by the prefix. readFully fails with EOFException
            // if fewer bytes remain, for example a length of 100 with only 60 bytes left.
            final byte[] moduleBytes = new byte[size];
            in.readFully(moduleBytes);

            // create instance
            rtiExecutive.federationManager.createFederationExecution(federationName, url, moduleBytes);

            // send response
            transport.send(response, ServiceLevelNames.data);

        } catch (final RTIexception iexception) {

            transport.fail(response, iexception);

        } catch (final IOException ioException) {

            transport.fail(response, new RTIinternalError(
                    "Unable to create federation. (909033001)"));
        }
    }

    /**
     * Answers whether a federation of the given name exists, without joining it. The reply is one
     * byte from writeBoolean: 1 for true, 0 for false.
     */
    void checkFederationExists(final Transport transport,
                               final int response,
                               final DataInputStream in) {
        try {

            // input args
            final String federationName = in.readUTF();

            final boolean result = rtiExecutive.federationManager.federationExists(federationName);

            // write data
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final DataOutputStream data = new DataOutputStream(out);
            data.writeBoolean(result);

            // send response
            transport.send(response, out.toByteArray());

        } catch (final RTIexception iexception) {

            transport.fail(response, iexception);

        } catch (final IOException ioException) {

            transport.fail(response, new RTIinternalError(
                    "Unable to create federation. (909033001)"));
        }
    }

    /**
     * Reads six UTF strings (federate type, federation name, time class name, interval class name,
     * host, federate name) and then two ints (port, flags), in that order. The manager writes the
     * join reply into data, and the federate is stored and the reply sent only after it returns.
     * Any non-RTI exception, runtime ones included, is printed to stderr and answered as
     * RTIinternalError.
     */
    void joinFederation(final Transport transport,
                        final int response,
                        final DataInputStream in) {
        try {

            // input args
            final String federateType = in.readUTF();
            final String federationName = in.readUTF();
            final String timeClassName = in.readUTF();
            final String intervalClassName = in.readUTF();
            final String host = in.readUTF();
            final String federateName = in.readUTF();
            // Port and flags follow the six strings as plain ints and are passed to the manager
            // unchanged.
            final int port = in.readInt();
            final int flags = in.readInt();

            // Reply buffer handed to joinFederationExecution, which fills it; this handler adds
            // nothing of its own.
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final DataOutputStream data = new DataOutputStream(out);

            // create instance
            joinedFederate = rtiExecutive.federationManager
                    .joinFederationExecution(federateType, federationName, timeClassName, intervalClassName, host, federateName, port, flags, data, transport);
            // Links the stored federate back to this handler through its _crc field. A failed join
            // throws before the assignment above, so joinedFederate keeps its previous value.
            joinedFederate._crc = this;

            // send response
            data.flush();
            // Flushing data first makes everything the manager wrote through it present in out
            // before toByteArray takes the copy.
            transport.send(response, out.toByteArray());

        } catch (final RTIexception iexception) {

            transport.fail(response, iexception);

        } catch (final Exception e) {

            System.err.println("Unable to join federation.");
            e.printStackTrace();
            transport.fail(response, new RTIinternalError(
                    "Unable to join federation. (909033001)"));
        }
    }

    /**
     * Reads one boolean and passes it, with the joined federate, to detachFederate. No reply is
     * sent on any path, and failures, including read errors, are only printed.
     */
    void setTimeConstrained(final Transport transport,
                            final int response,
                            final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            final boolean joinCompleted = in.readBoolean();

            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final DataOutputStream data = new DataOutputStream(out);

            rtiExecutive.federationManager.detachFederate(federate, joinCompleted);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a federate without going through joinFederation, so _crc is not set here. Passing
     * null has the same effect as abort, without its log line.
     */
    void setJoinedFederate(final Federate joinedFederate) {
        this.joinedFederate = joinedFederate;
    }

    /**
     * Reads the federation name and asks the manager to destroy that execution. The reply is
     * ServiceLevelNames.data; an RTIexception is forwarded, and a read error becomes
     * RTIinternalError. No joined federate is needed.
     */
    void destroyFederation(final Transport transport,
                           final int response,
                           final DataInputStream in) {
        try {

            // input args
            final String federationName = in.readUTF();

            // remove instance
            rtiExecutive.federationManager.destroyFederationExecution(federationName);

            // send response
            transport.send(response, ServiceLevelNames.data);

        } catch (final RTIexception rtiException) {

            transport.fail(response, rtiException);

        } catch (final IOException ioException) {

            transport.fail(response, new RTIinternalError(
                    "Error unmarshaling in destroyFederationExecution (909033002)"));

        }
    }

    /**
     * Reads the resign action as an int code, resigns the joined federate and replies. With no
     * federate joined it returns silently, and the caller gets no reply for that response id.
     */
    void resignFederation(final Transport transport,
                          final int response,
                          final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // input args
            final ResignAction resignAction = readResignAction(in);

            // remove instance
            rtiExecutive.federationManager.resignFederationExecution(resignAction, federate);

            // send response
            transport.send(response, ServiceLevelNames.data);
            // Cleared only after a successful resign and reply. If the resign throws, the federate
            // stays joined, and a later finish or abort still sees it.
            joinedFederate = null;

        } catch (final RTIinternalError fae) {

            transport.fail(response, fae);

        } catch (final IOException ioException) {

            transport.fail(response, new RTIinternalError(
                    "Error unmarshaling in resignFederationExecution (909033002)"));
        }
    }

    /**
     * Wire layout: label (UTF), tag (length-prefixed bytes, -1 for null), count (int), then that
     * many federate handles. The registration is forwarded with no reply from here, and errors are
     * only printed.
     */
    void registerSyncPoint(final Transport transport,
                           final int response,
                           final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // input args
            final String label = in.readUTF();
            final byte[] tag = readByteArray(in);
            final int len = in.readInt();

            Integer[] federates = null;

            // A count of 0 means no federate list, and null is passed on. A count of 2 followed by
            // 5 and 7 gives the array [5, 7].
            if (len == 0) {
                federates = null;
            } else {
                federates = new Integer[len];
                for (int i = 0; i < len; i++) {
                    federates[i] = new Integer(in.readInt());
                }
            }

            rtiExecutive.federationManager.registerFederationSynchronizationPoint(label, tag, federates, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final FederateInternalError fie) {

            fie.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads only the label and reports the joined federate as having achieved it; nothing is sent
     * back from here.
     */
    void achieveSyncPoint(final Transport transport,
                          final int response,
                          final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // input args
            final String label = in.readUTF();

            rtiExecutive.federationManager.synchronizationPointAchieved(label, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Decodes a length-prefixed interval with the federation's interval factory and stores it as
     * the federate's lookahead. No reply is sent; decode and read failures are printed.
     */
    void setLookahead(final Transport transport,
                      final int response,
                      final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // input args
            LogicalTimeInterval logicalTimeInterval = readLogicalTimeInterval(in);

            // alter data
            federate.setLookahead(logicalTimeInterval);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final CouldNotDecode couldNotDecode) {

            couldNotDecode.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads nothing from in. Turns time regulation on for the federate, then tells its _lrc the
     * current logical time. No reply is sent on the response id.
     */
    void enableTimeRegulation(final Transport transport,
                              final int response,
                              final DataInputStream in) {
        final Federate federate = joinedFederate;
        if (federate == null) {
            return;
        }
        // The federate's own state changes first, so getLogicalTime below is read after the
        // switch. The change is not undone if the notification throws.
        federate.enableTimeRegulation();
        // The LRC completes its request when told the time regulation starts at (8).
        try {
            federate._lrc.enableTimeRegulation(federate.getLogicalTime());
        } catch (final RTIinternalError e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads nothing and sends nothing; it only turns time regulation off on the federate.
     */
    void disableTimeRegulation(final Transport transport,
                               final int response,
                               final DataInputStream in) {
        final Federate federate = joinedFederate;
        if (federate == null) {
            return;
        }
        federate.disableTimeRegulation();
    }

    /**
     * Reads nothing. Turns time-constrained mode on for the joined federate, and any
     * RTIinternalError is printed rather than answered.
     */
    void enableTimeConstrainedNotify(final Transport transport,
                                     final int response,
                                     final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            federate.enableTimeConstrained();

        } catch (final RTIinternalError fae) {
            fae.printStackTrace();
        }
    }

    /**
     * Reads nothing and sends no reply; it turns time-constrained mode off for the joined
     * federate.
     */
    void disableTimeConstrained(final Transport transport,
                                final int response,
                                final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            federate.disableTimeConstrained();

        } catch (final RTIinternalError fae) {
            fae.printStackTrace();
        }
    }

    /**
     * Reads the requested name and hands it, with the federate, to the executive. Any answer to
     * the federate comes from the executive, not from here.
     */
    void reserveObjectInstanceName(final Transport transport,
                                   final int response,
                                   final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // input args
            final String instanceName = in.readUTF();

            rtiExecutive.reserveObjectInstanceName(instanceName, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Wire layout: object class handle (int), instance name (UTF), local-deletion flag (boolean).
     * The executive allocates the instance for this federate's handle and federation, and the
     * reply carries the new instance handle.
     */
    void registerObjectInstance(final Transport transport,
                                final int response,
                                final DataInputStream in) {

        Integer hInstance = new Integer(0);

        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer classHandle = new Integer(in.readInt());
            final String instanceName = in.readUTF();
            final boolean localDeletion = in.readBoolean();

            // create instance
            hInstance = rtiExecutive.registerObjectInstance(classHandle, instanceName,
                    federate.getHandle(), federate.federation, localDeletion);

            // write data
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final DataOutputStream data = new DataOutputStream(out);
            // The handle is unboxed and written as four big-endian bytes; handle 42 is sent as 00
            // 00 00 2A.
            data.writeInt(hInstance);

            // send response
            transport.send(response, out.toByteArray());

        } catch (final RTIinternalError fae) {

            transport.fail(response, fae);

        } catch (final IOException ioException) {

            transport.fail(response, new RTIinternalError(
                    "Error unmarshaling in registerObjectInstance (909033002)"));
        }
    }


    /**
     * Same wire layout and reply as registerObjectInstance, but goes through
     * registerObjectInstanceWithName. A name already in use comes back as ObjectInstanceNameInUse
     * instead of RTIinternalError.
     */
    void registerObjectInstanceWithName(final Transport transport,
                                        final int response,
                                        final DataInputStream in) {

        Integer hInstance = new Integer(0);

        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer classHandle = new Integer(in.readInt());
            final String instanceName = in.readUTF();
            final boolean localDeletion = in.readBoolean();

            // create instance
            hInstance = rtiExecutive.registerObjectInstanceWithName(classHandle, instanceName,
                    federate.getHandle(), federate.federation, localDeletion);

            // write data
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final DataOutputStream data = new DataOutputStream(out);
            data.writeInt(hInstance);

            // send response
            transport.send(response, out.toByteArray());

        } catch (final ObjectInstanceNameInUse fae) {

            transport.fail(response, fae);

        } catch (final RTIinternalError fae) {

            transport.fail(response, fae);

        } catch (final IOException ioException) {

            transport.fail(response, new RTIinternalError(
                    "Error unmarshaling in registerObjectInstance (909033002)"));
        }
    }

    /**
     * Reads four length-prefixed encoded values, then two flags, in this order: logical time,
     * lookahead interval, time stepped, next time, import, export. Times are decoded with the
     * federation's time factory and the interval with its interval factory, each from offset 0 of
     * its own array. No reply is sent.
     */
    void modifyTimeInfo(final Transport transport,
                        final int response,
                        final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // input args
            byte[] encoded = new byte[in.readInt()];
            // Each value's array is sized by its own prefix, so a prefix of 8 reads exactly 8
            // bytes before the next prefix is read. The same variable holds each value in turn.
            in.readFully(encoded);
            final LogicalTime logicalTime = federate.federation.getTimeFactory()
                    .decode(encoded, 0);

            encoded = new byte[in.readInt()];
            in.readFully(encoded);
            final LogicalTimeInterval logicalTimeInterval =
                    federate.federation.getTimeIntervalFactory().decode(encoded, 0);

            encoded = new byte[in.readInt()];
            in.readFully(encoded);
            final LogicalTime timeStepped = federate.federation.getTimeFactory()
                    .decode(encoded, 0);

            encoded = new byte[in.readInt()];
            in.readFully(encoded);
            final LogicalTime nextNotTime = federate.federation.getTimeFactory()
                    .decode(encoded, 0);

            // The trailing underscore is needed because import is a Java keyword.
            final boolean import_ = in.readBoolean();
            final boolean export = in.readBoolean();

            federate.modifyTimeInfo(logicalTime,
                    logicalTimeInterval,
                    timeStepped,
                    nextNotTime,
                    import_,
                    export);

        } catch (final CouldNotDecode fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads an instance handle, a count-prefixed attribute set and a tag, then passes them to
     * ownershipManager.acquireAttributes for the joined federate. No reply is sent; failures are
     * printed.
     */
    void updateAttributeValues(final Transport transport,
                               final int response,
                               final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl map = new AttributeHandleSetImpl();
            final int size = in.readInt();
            // Attribute handles arrive as a count followed by that many ints: 3, 10, 11, 12 gives
            // the set {10, 11, 12}. A count of 0 or less leaves the set empty because the loop
            // body never runs. The ownership and subscription handlers below read the same layout.
            for (int i = 0; i < size; i++) {
                map.addId(in.readInt());
            }

            // read tag
            final byte[] tag = readByteArray(in);

            // request update
            rtiExecutive.ownershipManager.acquireAttributes(hInstance, map, tag, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads an instance handle and an attribute set, with no tag, and passes them to
     * ownershipManager.divestAttributes. No reply is sent.
     */
    void requestAttributeValues(final Transport transport,
                                final int response,
                                final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl map = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                map.addId(in.readInt());
            }

            // request update
            rtiExecutive.ownershipManager.divestAttributes(hInstance, map, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads an instance handle, an attribute set and a tag, and passes them to
     * ownershipManager.cancelAcquisition. This handler does answer: ServiceLevelNames.data on
     * success, a forwarded NoAcquisitionPending or RTIinternalError on failure, and
     * RTIinternalError for read errors.
     */
    void acquireAttributeOwnership(final Transport transport,
                                   final int response,
                                   final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;

            // data
            final Integer hInstance = new Integer(
                    in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl map = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                map.addId(in.readInt());
            }

            // read tag
            final byte[] tag = readByteArray(in);

            // request ownership
            rtiExecutive.ownershipManager.cancelAcquisition(hInstance, map, tag, federate);

            // send response
            transport.send(response, ServiceLevelNames.data);

        } catch (final NoAcquisitionPending type) {

            // NoAcquisitionPending is forwarded as its own exception type rather than wrapped.
            transport.fail(response, type);

        } catch (final RTIinternalError fae) {

            transport.fail(response, fae);

        } catch (final IOException ioException) {

            transport.fail(response, new RTIinternalError(
                    "Error unmarshaling in attributeOwnershipAcquisition (909033002)"));

        }
    }

    /**
     * Reads an instance handle and an attribute set and lets ownershipManager.sendOwnershipInfo
     * answer. The transport and response id are handed over, so any reply comes from there.
     */
    void respondAttributeOwnership(final Transport transport,
                                   final int response,
                                   final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(
                    in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl map = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                map.addId(in.readInt());
            }

            // respond ownership
            rtiExecutive.ownershipManager.sendOwnershipInfo(hInstance, map, federate, transport, response);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads an instance handle and an attribute set and passes them to
     * ownershipManager.queryAttributes; nothing is sent from here.
     */
    void cancelAttributeOwnershipAcquisition(final Transport transport,
                                             final int response,
                                             final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(
                    in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl map = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                map.addId(in.readInt());
            }

            // cancel ownership
            rtiExecutive.ownershipManager.queryAttributes(hInstance, map, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads an instance handle and an attribute set and passes them to
     * ownershipManager.unownAttributes. No reply is sent.
     */
    void divestAttributeOwnership(final Transport transport,
                                  final int response,
                                  final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(
                    in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl map = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                map.addId(in.readInt());
            }

            // divest ownership
            rtiExecutive.ownershipManager.unownAttributes(hInstance, map, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads an instance handle, an attribute set and a tag, in that order, for
     * ownershipManager.releaseAttributes. The tag follows readByteArray's rule that a length of -1
     * means null. No reply is sent.
     */
    void releaseAttributes(final Transport transport,
                           final int response,
                           final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(
                    in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl map = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                map.addId(in.readInt());
            }

            // read tag
            final byte[] tag = readByteArray(in);

            // release attributes
            rtiExecutive.ownershipManager.releaseAttributes(hInstance, map, tag, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads two int handles, the instance first and then a second handle, and passes both to
     * ownershipManager.queryOwner for the joined federate. No reply is sent.
     */
    void changeInteractionRequest(final Transport transport,
                                  final int response,
                                  final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(
                    in.readInt());
            final Integer hParameter = new Integer(in.readInt());

            rtiExecutive.ownershipManager.queryOwner(hInstance, hParameter, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads an instance handle and an attribute set and passes them to
     * ownershipManager.withdrawAttributes. No reply is sent.
     */
    void attributeOwnershipCancel(final Transport transport,
                                  final int response,
                                  final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(
                    in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl map = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                map.addId(in.readInt());
            }

            // cancel ownership
            rtiExecutive.ownershipManager.withdrawAttributes(hInstance, map, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads an object class handle and a count-prefixed attribute set, then subscribes the joined
     * federate through the executive itself rather than a manager. No reply is sent.
     */
    void subscribeAttributes(final Transport transport,
                             final int response,
                             final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hObjectClass = new Integer(
                    in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl set = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                set.addId(in.readInt());
            }

            // subscribe
            rtiExecutive.subscribeAttributes(hObjectClass, set, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Mirror of subscribeAttributes with the same wire layout, calling unsubscribeAttributes on
     * the executive.
     */
    void unsubscribeAttributes(final Transport transport,
                               final int response,
                               final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hObjectClass = new Integer(
                    in.readInt());

            // get list of attributes
            final AttributeHandleSetImpl set = new AttributeHandleSetImpl();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                set.addId(in.readInt());
            }

            // unsubscribe
            rtiExecutive.unsubscribeAttributes(hObjectClass, set, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Wire layout: rule (int), federate handle (int), then an int that is both a presence flag and
     * the length of an encoded logical time. The request goes to the federation directly, not
     * through the federation manager. Any exception, including decode failures and runtime ones,
     * is printed.
     */
    void requestTimeAdvance(final Transport transport,
                            final int response,
                            final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final int rule = in.readInt();
            final Integer fedHandle = new Integer(
                    in.readInt());

            // field is present?
            LogicalTime logicalTime = null;
            final int hasFieldFlag = in.readInt();
            // A positive value is the byte count of the encoded time, so 8 reads eight bytes and
            // decodes them. Zero or a negative value means no time follows, and null is passed on.
            if (hasFieldFlag > 0) {
                byte[] bytes = new byte[hasFieldFlag];
                in.readFully(bytes);
                logicalTime = federate.federation.getTimeFactory()
                        .decode(bytes, 0);
            }

            // request time advance
            federate.federation.requestTimeAdvance(
                    rule, fedHandle, logicalTime);

        } catch (final Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads only the rule int and asks the federation to cancel the advance. Any exception is
     * printed, and no reply is sent.
     */
    void cancelTimeAdvance(final Transport transport,
                           final int response,
                           final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final int rule = in.readInt();

            // cancel time advance
            federate.federation.cancelTimeAdvance(
                    rule);

        } catch (final Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads instance, attribute and federate handles, in that order, and asks
     * ownershipManager.transferOwner to record the new owner. Unlike most ownership handlers, this
     * one replies: ServiceLevelNames.data on success and RTIinternalError otherwise.
     */
    void internalSetOwner(final Transport transport,
                          final int response,
                          final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hInstance = new Integer(
                    in.readInt());
            final Integer hAttribute = new Integer(in.readInt());
            final Integer hFederate = new Integer(in.readInt());

            // set owner
            rtiExecutive.ownershipManager.transferOwner(hInstance, hAttribute, hFederate, federate);

            // send response
            transport.send(response, ServiceLevelNames.data);

        } catch (final RTIinternalError fae) {

            transport.fail(response, fae);

        } catch (final IOException ioException) {

            transport.fail(response, new RTIinternalError(
                    "Error unmarshaling in internalSetOwner (909033002)"));

        }
    }

    /**
     * Reads a label and requests a save with a null time, where requestFederationSaveAtTime passes
     * a decoded one. No reply is sent.
     */
    void requestFederationSave(final Transport transport,
                               final int response,
                               final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final String label = in.readUTF(); // Label

            // request
            rtiExecutive.federationManager.requestFederationSave(label, null, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads a label and a length-prefixed encoded time, decodes the time with the federation's
     * time factory and requests the save at that time. No reply is sent.
     */
    void requestFederationSaveAtTime(final Transport transport,
                                     final int response,
                                     final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final String label = in.readUTF(); // Label

            // logical time
            final byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            final LogicalTime logicalTime = federate.federation.getTimeFactory()
                    .decode(bytes, 0);

            // request
            rtiExecutive.federationManager.requestFederationSave(label, logicalTime, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final CouldNotDecode couldNotDecode) {

            couldNotDecode.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    void federationSaveComplete(final Transport transport,
                                final int response,
                                final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // The LRC sends 32 for the federate's save complete and again once it has written its
            // state (after the CRC's 122): a federate that has already saved is in the second step.
            if (federate.hasSaved()) {
                rtiExecutive.federationManager.federationSaveComplete(federate);
            } else {
                // For the first step a null reason is passed. reportSaveNotPossible and
                // reportSaveFailure make the same call with a failure reason.
                rtiExecutive.federationManager.federateSaveComplete((SaveFailureReason) null, federate);
            }

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();
        }
    }

    /**
     * Reads nothing. Completes the federate's save step with the fixed reason
     * FEDERATE_REPORTED_FAILURE.
     */
    void reportSaveNotPossible(final Transport transport,
                               final int response,
                               final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            rtiExecutive.federationManager.federateSaveComplete(SaveFailureReason.FEDERATE_REPORTED_FAILURE,
                    federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();
        }
    }

    /**
     * Reads an int reason code, decodes it with SaveFailureReasonHelper and completes the
     * federate's save step with that reason.
     */
    void reportSaveFailure(final Transport transport,
                           final int response,
                           final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // input args
            final SaveFailureReason failureReason = readSaveFailureReason(in);

            rtiExecutive.federationManager.federateSaveComplete(failureReason, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads nothing. Reports the restore by passing a null reason to federateRestoreComplete.
     */
    void reportRestoreComplete(final Transport transport,
                               final int response,
                               final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            rtiExecutive.federationManager.federateRestoreComplete((RestoreFailureReason) null, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();
        }
    }

    /**
     * Reads nothing. The federation is marked suspended before the save step is chosen, and it
     * stays marked whichever branch runs, even if that branch throws.
     */
    void suspendFederation(final Transport transport,
                           final int response,
                           final DataInputStream in) {
        final Federate federate = joinedFederate;
        if (federate == null) {
            return;
        }
        federate.federation.setSuspended(true);
        // The LRC sends 39 as it delivers initiateFederateSave, and again when the federate begins
        // to save.
        try {
            // With NO_SAVE_IN_PROGRESS the federate is instructed to save. Any other save status
            // is treated as the federate having begun its save.
            if (federate.getSaveStatus() == SaveStatus.NO_SAVE_IN_PROGRESS) {
                rtiExecutive.federationManager.instructFederateToSave(federate);
            } else {
                rtiExecutive.federationManager.federateSaveBegun(federate);
            }
        } catch (final RTIinternalError fae) {

            fae.printStackTrace();
        }
    }

    /**
     * Reads a label and asks the manager to restore the federation under that label for the joined
     * federate. No reply is sent.
     */
    void requestFederationRestore(final Transport transport,
                                  final int response,
                                  final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final String label = in.readUTF(); // Label

            rtiExecutive.federationManager.requestFederationRestore(label, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads nothing. Marks the federation resumed and replies with ServiceLevelNames.data. With no
     * federate joined it returns before the flag change and sends no reply.
     */
    void resumeFederation(final Transport transport,
                          final int response,
                          final DataInputStream in) {
        final Federate federate = joinedFederate;
        if (federate == null) {
            return;
        }
        federate.federation.setResumed(true);

        transport.send(response, ServiceLevelNames.data);
    }

    /**
     * Reads nothing. Passes a null reason and the federate to federateRestoreComplete.
     */
    void reportRestoreFailure(final Transport transport,
                              final int response,
                              final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }
            rtiExecutive.federationManager.federateRestoreComplete(
                    (RestoreFailureReason) null, federate);
        } catch (final RTIinternalError fae) {

            fae.printStackTrace();
        }
    }

    /**
     * Reads nothing. Reports the restore to federateRestoreComplete with the fixed reason
     * FEDERATE_REPORTED_FAILURE.
     */
    void reportRestoreFailedWithReason(final Transport transport,
                                       final int response,
                                       final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }
            rtiExecutive.federationManager.federateRestoreComplete(
                    RestoreFailureReason.FEDERATE_REPORTED_FAILURE,
                    federate);
        } catch (final RTIinternalError fae) {

            fae.printStackTrace();
        }
    }

    /**
     * Reads one eight-byte long and stores it on the federate as its federation time. Only read
     * errors are caught.
     */
    void setFederationTime(final Transport transport,
                           final int response,
                           final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }
            federate.setFederationTime(in.readLong());
        } catch (final IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Reads one eight-byte long and stores it on the federate as its time step. Only read errors
     * are caught.
     */
    void setFederationTimeStep(final Transport transport,
                               final int response,
                               final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }
            federate.setFederationTimeStep(in.readLong());
        } catch (final IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Reads originator, instance and attribute handles, in that order, and passes them to
     * ownershipManager.redirectOwner. No reply is sent.
     */
    void setPaused(final Transport transport,
                   final int response,
                   final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            // data
            final Integer hOriginator = new Integer(in.readInt());
            final Integer hInstance = new Integer(
                    in.readInt());
            final Integer hAttribute = new Integer(in.readInt());

            rtiExecutive.ownershipManager.redirectOwner(hOriginator, hInstance, hAttribute, federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();

        } catch (final IOException ioException) {

            ioException.printStackTrace();
        }
    }

    /**
     * Reads nothing. Asks the manager to send all timestamps for the joined federate.
     */
    void sendAllTimestamps(final Transport transport,
                           final int response,
                           final DataInputStream in) {
        try {

            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }

            rtiExecutive.federationManager.sendAllTimestamps(federate);

        } catch (final RTIinternalError fae) {

            fae.printStackTrace();
        }
    }

    /**
     * Needs no joined federate. Reads major, minor and patch ints. On a match the reply is the
     * executive's server info as a Java-serialized object; otherwise the attempt is logged and
     * answered with RTIinternalError.
     */
    void checkVersionCompatibility(final Transport transport,
                                   final int response,
                                   final DataInputStream in) {
        try {

            // input args
            final int crcMajor = in.readInt();
            final int crcMinor = in.readInt();
            final int crcPatch = in.readInt();

            if (isCompatibleVersion(crcMajor, crcMinor, crcPatch)) {
                transport.send(response, serialize(rtiExecutive.getServerInfo()));
            } else {
                // The rejection message names both sides: 3, 1, 4 gives "LRC v3.1.4 != CRC
                // v3.2.0". The event-log entry has empty federation, federate and host fields
                // because no federate is involved.
                final String lrcVersion = "LRC v" + crcMajor + "." + crcMinor +
                        "." + crcPatch;
                final String crcVersion = "CRC v3.2.0";
                final String msg = "Federate with incompatible version tried to connect. (" +
                        lrcVersion + " != " + crcVersion + ")";
                Log.logText(msg);
                CrcCleaner.getEventLog().logInfo("", "RTIexec", msg, "", "");
                transport.fail(response, new RTIinternalError(
                        msg + " (909111111)"));
            }
        } catch (final IOException e) {

            // Both read errors and failures to serialize the server info end up here.
            transport.fail(response, new RTIinternalError(
                    "Error unmarshaling in hello (909033002)"));
        }
    }

    private boolean isCompatibleVersion(final int crcMajor, final int crcMinor, final int crcPatch) {

        // only the exact version 3.2.0 is accepted
        return crcMajor == 3 && crcMinor == 2 && crcPatch == 0;
    }

    /**
     * Standard Java object serialization into a byte array, so the receiver has to read it with an
     * ObjectInputStream.
     */
    private byte[] serialize(final Serializable object) throws IOException {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final ObjectOutputStream out = new ObjectOutputStream(bos);
        out.writeObject(object);
        return bos.toByteArray();
    }

    /**
     * Reads one serialized object from the rest of the packet and adds it to the executive's
     * reports. The stream's resolveClass rejects classes outside the accepted name prefixes before
     * loading them. Rejections, truncated data and unknown classes are all printed, and no reply
     * is sent.
     */
    private void receiveReport(final Transport transport,
                               final int response,
                               final DataInputStream din) {
        try {
            final ObjectInputStream objectIn = new ObjectInputStream(din) {
                protected Class<?> resolveClass(final ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    // Runs for each class descriptor in the stream, so the report's fields and
                    // array elements are filtered as well as its top-level class.
                    if (!isReportClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in report");
                    }
                    return super.resolveClass(desc);
                }
            };
            final Object object = objectIn.readObject();
            rtiExecutive.addReport((Report) object);
        } catch (final IOException ioException) {
            ioException.printStackTrace();
        } catch (final ClassNotFoundException cnfException) {
            cnfException.printStackTrace();
        }
    }

    /**
     * Decides from a JVM class name whether the report filter accepts it. It accepts names
     * starting with java. or se.zalvivex.prti1516., arrays of such classes, and any primitive
     * array.
     */
    private static boolean isReportClass(final String className) {
        String name = className;
        final boolean isArray = name.startsWith("[");
        // Array names carry one [ per dimension, and all of them are stripped, so
        // [[Ljava.lang.String; becomes Ljava.lang.String;.
        while (name.startsWith("[")) {
            name = name.substring(1);
        }
        if (isArray) {
            if (name.length() == 1) {
                return true;
            }
            // Object arrays wrap the element class as L...;, so the wrapper is removed before the
            // prefix test.
            if (name.startsWith("L") && name.endsWith(";")) {
                name = name.substring(1, name.length() - 1);
            }
        }
        // Non-array names are tested as they are: java.util.ArrayList passes and other.pkg.Thing
        // is rejected.
        return name.startsWith("java.") || name.startsWith("se.zalvivex.prti1516.");
    }

    /**
     * Reads nothing. The manager sends the sync point labels to the joined federate; IOException
     * and RTIinternalError from that call are printed.
     */
    private void acknowledgeSyncPoint(final Transport transport,
                                      final int response,
                                      final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }
            rtiExecutive.federationManager.sendSyncPointLabels(federate);
        } catch (final IOException ioException) {
            ioException.printStackTrace();
        } catch (final RTIinternalError fae) {
            fae.printStackTrace();
        }
    }

    /**
     * Reads nothing. The manager sends the sync point federate states to the joined federate;
     * failures are printed.
     */
    private void synchronizeSubscriptions(final Transport transport,
                                          final int response,
                                          final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }
            rtiExecutive.federationManager.sendSyncPointFederateStates(federate);
        } catch (final IOException ioException) {
            ioException.printStackTrace();
        } catch (final RTIinternalError fae) {
            fae.printStackTrace();
        }
    }

    /**
     * Reads nothing. The manager sends save statuses to the joined federate; failures are printed.
     */
    private void acknowledgeRestore(final Transport transport,
                                    final int response,
                                    final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }
            rtiExecutive.federationManager.sendSaveStatuses(federate);
        } catch (final IOException ioException) {
            ioException.printStackTrace();
        } catch (final RTIinternalError fae) {
            fae.printStackTrace();
        }
    }

    /**
     * Reads nothing. The manager sends restore statuses to the joined federate; failures are
     * printed.
     */
    private void acknowledgeResume(final Transport transport,
                                   final int response,
                                   final DataInputStream in) {
        try {
            final Federate federate = joinedFederate;
            if (federate == null) {
                return;
            }
            rtiExecutive.federationManager.sendRestoreStatuses(federate);
        } catch (final IOException ioException) {
            ioException.printStackTrace();
        } catch (final RTIinternalError fae) {
            fae.printStackTrace();
        }
    }

    /**
     * Handles service 136. The buffer's contents are ignored, and the joined federate, if any, is
     * disconnected through the executive. joinedFederate itself is not cleared here.
     */
    private void handleSystemMessage(final ByteWrapper w) {
        final Federate federate = joinedFederate;
        if (federate == null) {
            return;
        }
        rtiExecutive.disconnectFederate(federate);
    }

    // private area

    private final ResignAction readResignAction(final DataInputStream in)
            throws IOException {
        // The action arrives as an int code and is mapped by ResignActionHelper.decode.
        return ResignActionHelper.decode(in.readInt());
    }

    private final SaveFailureReason readSaveFailureReason(
            final DataInputStream in)
            throws IOException {
        // Uses the same int-code scheme as readResignAction, mapped by SaveFailureReasonHelper.
        return SaveFailureReasonHelper.decode(in.readInt());
    }

    /**
     * Reads a length-prefixed byte array. A length of -1 gives null, 0 gives an empty array, and 3
     * followed by three bytes gives a 3-byte array.
     */
    private final byte[] readByteArray(final DataInputStream in) throws IOException {
        byte data[] = null;
        final int bytes = in.readInt();
        if (bytes != -1) {
            data = new byte[bytes];
            in.readFully(data, 0, data.length);
        }
        return data;
    }

    /**
     * Reads a length-prefixed encoded interval and decodes it from offset 0 with the federation's
     * interval factory. It reads the joinedFederate field rather than a caller's local, so callers
     * check the field for null first.
     */
    private final LogicalTimeInterval readLogicalTimeInterval(final DataInputStream in)
            throws CouldNotDecode, IOException {
        LogicalTimeInterval logicalTimeInterval = null;
        final byte bytes[] = new byte[in.readInt()];
        in.readFully(bytes, 0, bytes.length);
        return joinedFederate.federation.getTimeIntervalFactory().decode(bytes, 0);
    }
}
