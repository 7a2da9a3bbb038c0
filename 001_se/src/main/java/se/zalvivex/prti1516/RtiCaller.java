/*
 * Client-side proxy that turns HLA 1516 federate calls into binary requests over a Connection and
 * turns the replies back into return values or HLA exceptions. Most operations are synchronized.
 * They build their arguments in one shared ByteArrayOutputStream through the DataOutputStream
 * wrapped around it, then hand it to rti.sendRequest, which returns the reply as a
 * DataInputStream, or to rti.sendAsync, whose result is not read. A finally block resets the
 * buffer so the next call starts empty. Replies begin with a status byte: zero means success
 * followed by operation data, and nonzero is followed by an exception class name and message,
 * which are matched against the static Class constants at the end.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveInProgress;

import se.zalvivex.prti1516.explorer.SerialPayload;
import se.zalvivex.prti1516.net.Connection;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.InvalidClassException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every request goes through the one Connection in rti. An int request code selects the remote
 * operation and the buffer holds its arguments, so the order in which fields are written here must
 * match the order in which the receiving side reads them.
 */
class RtiCaller {
    /**
     * Set to null by close, so any later call fails with NullPointerException.
     */
    Connection rti;
    /**
     * Shared request body. A synchronized method holds the object lock while it fills, sends and
     * resets this buffer, so two callers never mix their bytes in it.
     */
    ByteArrayOutputStream buffer;
    /**
     * DataOutputStream passes each write straight to the ByteArrayOutputStream, so the bytes are
     * already in buffer when it is sent and no flush is needed.
     */
    DataOutputStream out;

    /**
     * Takes the connection and prepares an empty shared buffer; close() later closes that
     * connection.
     */
    RtiCaller(Connection rti) {
        this.rti = rti;
        buffer = new ByteArrayOutputStream();
        out = new DataOutputStream(buffer);
    }

    /**
     * After this call the instance must not be used, because rti is null.
     */
    void close() {
        rti.close();
        rti = null;
    }

    /**
     * Sends the federation name, the FOM location as its URL string and the FDD contents as a
     * length-prefixed byte array. FOM must be non-null, since toString runs before the try. A null
     * fdd throws NullPointerException, which no handler here catches, but the finally block still
     * clears the name already written.
     */
    synchronized void createFederation (String FederationName, URL FOM, byte[] fdd)
            throws FederationExecutionAlreadyExists,CouldNotOpenFDD,ErrorReadingFDD,RTIinternalError
    {
        String fomName = FOM.toString();
        try {
            // writeUTF throws UTFDataFormatException, an IOException, when a string encodes to
            // more than 65535 bytes. The IOException handler below reports it as RTIinternalError.
            out.writeUTF(FederationName);
            out.writeUTF(fomName);
            out.writeInt(fdd.length);
            out.write(fdd);
            // Blocks until the reply arrives. The reply is then read in the order the server wrote
            // it.
            DataInputStream inStream = rti.sendRequest(1,buffer);
            // A zero status byte means success with no further data for this operation. Any other
            // value is followed by two UTF strings, the remote exception class name and its
            // message.
            byte retVal = inStream.readByte();
            if (retVal != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                // A name this JVM cannot load ends in the ClassNotFoundException handler. A name
                // that loads but matches none of the classes compared below becomes the generic
                // RTIinternalError.
                Class exception = Class.forName(name);
                // Class objects are compared by identity, so a subclass of a listed exception does
                // not match and falls through to the generic error.
                if (exception==classFederationExecutionAlreadyExists)
                    throw new FederationExecutionAlreadyExists(msg);
                if (exception==CouldNotOpenFDD.class) throw new CouldNotOpenFDD(msg);
                if (exception==classErrorReadingFDD) throw new ErrorReadingFDD(msg);
                if (exception==classRTIinternalError) throw new RTIinternalError(msg);
                throw new RTIinternalError("Unknown exception class (999888777)");
            }
        }catch (ClassNotFoundException e) {
            throw new RTIinternalError("Unknown exception class (999888777)");
        }catch (IOException e) {
            e.printStackTrace();
            throw new RTIinternalError("Unable to parse return value (909041001)");
        }finally{
            // Runs on success and on every exception path, so a failed call never leaves bytes
            // that the next request would send ahead of its own.
            buffer.reset();
        }
    }

    /**
     * Blocking query. After a zero status the reply carries one boolean, which is returned
     * unchanged. RTIinternalError is the only remote exception passed through with its own
     * message.
     */
    synchronized boolean checkFederationExists(String FederationName) throws RTIinternalError {
        try {
            out.writeUTF(FederationName);
            // Only the federation name is sent. The reply is awaited because the answer travels in
            // it.
            DataInputStream inStream = rti.sendRequest(128,buffer);
            byte retVal = inStream.readByte();
            if (retVal != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                Class exception = Class.forName(name);
                if (exception==classRTIinternalError) throw new RTIinternalError(msg);
                throw new RTIinternalError("Unknown exception class (999888777)");
            }else {
                boolean retBool = inStream.readBoolean();
                return retBool;
            }
        }catch (ClassNotFoundException e) {
            throw new RTIinternalError("Unknown exception class (999888777)");
        }catch (IOException e) {
            e.printStackTrace();
            throw new RTIinternalError("Unable to parse return value (909041001)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Follows the same request and reply pattern as createFederation, with only the federation
     * name as argument. Success carries no data and is only logged through RTI.log.
     */
    synchronized void destroyFederation(String FederationName)
            throws FederatesCurrentlyJoined,FederationExecutionDoesNotExist,RTIinternalError{
        try {
            out.writeUTF(FederationName);
            DataInputStream inStream = rti.sendRequest(5,buffer);
            byte retVal = inStream.readByte();
            if (retVal != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                Class exception = Class.forName(name);
                // FederatesCurrentlyJoined and FederationExecutionDoesNotExist keep the remote
                // message. Any other loadable class name becomes the generic error.
                if (exception==classFederatesCurrentlyJoined)
                    throw new FederatesCurrentlyJoined(msg);
                if(exception==classFederationExecutionDoesNotExist)
                    throw new FederationExecutionDoesNotExist(msg);
                if (exception==classRTIinternalError) throw new RTIinternalError(msg);
                throw new RTIinternalError("Unknown exception class (999888777)");
            }else {
                RTI.log("Federation destroyed");
            }
        }catch (ClassNotFoundException e) {
            throw new RTIinternalError("Unknown exception class (999888777)");
        } catch (IOException e) {
            // The I/O failure is rethrown here without printing a stack trace.
            throw new RTIinternalError("Unable to parse return value (909041002)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * Not synchronized. It fills its own local stream instead of the shared buffer, so it does not
     * use the object lock and cannot leave bytes in buffer. The address is sent as the text from
     * getHostAddress, followed by the port and the message buffer size as ints.
     */
    DataInputStream joinFederation(String FederationName, String FederateName, String FederateType
            , String FOM, String Sync, InetAddress addr, int port, int messageBufSize)
            throws FederationExecutionDoesNotExist,SaveInProgress,RestoreInProgress,RTIinternalError
    {
        try {
            ByteArrayOutputStream joinData = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(joinData);
            data.writeUTF(FederationName);
            data.writeUTF(FederateName);
            data.writeUTF(FederateType);
            data.writeUTF(FOM);
            data.writeUTF(Sync);
            data.writeUTF(addr.getHostAddress());
            data.writeInt(port);
            data.writeInt(messageBufSize);
            // Called with the local joinData stream rather than the shared buffer.
            DataInputStream inStream = rti.sendRequest(3,joinData);
            byte retVal = inStream.readByte();
            if (retVal != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                Class exception = Class.forName(name);
                if (exception==classFederationExecutionDoesNotExist) throw new FederationExecutionDoesNotExist(msg);
                if (exception==classSaveInProgress) throw new SaveInProgress(msg);
                if (exception==classRestoreInProgress) throw new RestoreInProgress(msg);
                if (exception==classRTIinternalError) throw new RTIinternalError(msg);
                // A nonzero status whose class name loads but matches none of the four classes
                // above returns null instead of throwing, so callers must handle a null stream.
                return null;
            }else {
                // The stream is returned positioned just after the status byte, so any join data
                // the server sends after a zero status is left for the caller to read.
                return inStream;
            }
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RTIinternalError("Unknown exception class (999888777)");
        }catch (IOException e) {
            throw new RTIinternalError("Unable to parse return value (909041003)");
        }
    }

    /**
     * The resign action is sent as its int index from ResignActionCodes. The reply from
     * sendRequest is not read, so the only failure reported here is an IOException while writing
     * or sending, wrapped as RTIinternalError.
     */
    synchronized void resignFederation (ResignAction resignAction, Federate federate)
            throws FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        try{
            writeResignAction(resignAction,out);
            rti.sendRequest(4,buffer);
        }catch(IOException e) {
            throw new RTIinternalError("Unable to Resign Federation Execution (909041004)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Writes the label, the tag and then a federate count of 0. On the wire this is identical to
     * registerFederationSyncPointWithSet with a null or empty handle array: both use request code
     * 20 and wait for no reply.
     */
    synchronized void registerFederationSyncPoint(String synchronizationLabel, byte[] userSuppliedTag, Federate federate)
            throws RTIinternalError {
        try {
            out.writeUTF(synchronizationLabel);
            // The tag goes through writeByteArray, so the receiver can tell a null tag (length -1)
            // from an empty one (length 0).
            writeByteArray(userSuppliedTag,out);
            out.writeInt(0);
            rti.sendAsync(20,buffer);
        } catch(IOException e) {
            throw new RTIinternalError("Unable to Register Federation Synchronization Point (909041005)");
        }finally{
            buffer.reset();
        }
    }
    /**
     * The federate handles follow the tag as a count and then one int each. For handles {4, 7} the
     * bytes after the tag are the ints 2, 4, 7.
     */
    synchronized void registerFederationSyncPointWithSet(String synchronizationLabel, byte[] userSuppliedTag, int[] federateHandles, Federate federate) throws
            RTIinternalError
    {
        try {
            out.writeUTF(synchronizationLabel);
            writeByteArray(userSuppliedTag,out);
            final int fSetSize;
            // A null array counts as an empty set, so the loop never dereferences it.
            if (federateHandles != null) {
                fSetSize = federateHandles.length;
            }else {
                fSetSize = 0;
            }
            out.writeInt(fSetSize);
            for(int i=0;i<fSetSize;i++) {
                out.writeInt(federateHandles[i]);
            }
            rti.sendAsync(20,buffer);
        } catch(IOException e) {
            throw new RTIinternalError("Unable to Register Federation Synchronization Point (909041006)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Asynchronous: only the label is sent, and nothing from the remote side is read back in this
     * call.
     */
    synchronized void syncPointAchieved(String synchronizationLabel, Federate federate) throws RTIinternalError {
        try {
            out.writeUTF(synchronizationLabel);
            rti.sendAsync(23,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Synchronization Point Achieved (909041007)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Carries only the label. The timed variant below sends the same label followed by an encoded
     * logical time under its own code.
     */
    synchronized void requestFederationSave(String label)
            throws
            RTIinternalError
    {
        try {
            out.writeUTF(label);
            rti.sendAsync(30,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Request Federation Save (909041008)");
        }finally{
            buffer.reset();
        }
    }

    synchronized void requestFederationSaveAtTime(String label, LogicalTime theTime)
            throws
            RTIinternalError
    {
        try {
            out.writeUTF(label);
            // A null time is sent as a zero length with no bytes, as writeLogicalTime shows.
            writeLogicalTime(theTime,out);
            rti.sendAsync(31,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Request Federation Save (909041009)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Nothing is written, so the request body is empty and there is no IOException to catch. The
     * argument-free notifications below follow the same pattern, each with its own request code.
     */
    synchronized void federateSaveBegun() throws RTIinternalError {
        try {
            rti.sendAsync(39,buffer);
        }finally{
            buffer.reset();
        }
    }

    synchronized void federateSaveComplete()
            throws RTIinternalError
    {
        try {
            rti.sendAsync(32,buffer);
        }finally{
            buffer.reset();
        }
    }

    synchronized void federateRestoreBegun() throws RTIinternalError {
        try {
            rti.sendAsync(33,buffer);
        }finally{
            buffer.reset();
        }
    }

    /**
     * The failure reason is sent as its int index from SaveFailureCodes.
     */
    synchronized void federateSaveNotComplete(SaveFailureReason reason)
            throws
            RTIinternalError
    {
        try {
            // Any IOException from writing the reason is caught below and rethrown as
            // RTIinternalError.
            writeSaveFailureReason(reason,out);
            rti.sendAsync(34,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error in federateSaveNotComplete (909041009)");
        }finally{
            buffer.reset();
        }
    }

    synchronized void federateRestoreComplete()
            throws
            RTIinternalError
    {
        try {
            rti.sendAsync(38,buffer);
        }finally{
            buffer.reset();
        }
    }

    /**
     * Sends the restore label in the same layout as requestFederationSave, under a different code.
     */
    synchronized void requestFederationRestore(String label)
            throws
            RTIinternalError
    {
        try {
            out.writeUTF(label);
            rti.sendAsync(35,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Request Federation Restore (909041010)");
        }finally{
            buffer.reset();
        }
    }

    synchronized void federateRestoreNotComplete()
            throws
            RTIinternalError
    {
        try {
            rti.sendAsync(40,buffer);
        }finally{
            buffer.reset();
        }
    }

    synchronized void federateRestoreStatus()
            throws
            RTIinternalError
    {
        try {
            rti.sendAsync(36,buffer);
        }finally{
            buffer.reset();
        }
    }

    synchronized void federateRestoreAck()
            throws
            RTIinternalError
    {
        try {
            rti.sendAsync(37,buffer);
        }finally{
            buffer.reset();
        }
    }

    /**
     * lookahead must be non-null. writeLogicalTimeInterval has no null branch, and the
     * NullPointerException it would throw is not caught here; the finally block still resets the
     * buffer.
     */
    synchronized void enableTimeRegulation(LogicalTimeInterval lookahead)
            throws
            RTIinternalError
    {
        try {
            writeLogicalTimeInterval(lookahead,out);
            rti.sendAsync(6,buffer);

        }catch(IOException e) {
            throw new RTIinternalError("Unable to enable time regulation (909041011)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Empty-body notification. The four switches for regulation and constraint each have their own
     * code, and only enabling regulation carries data (the lookahead).
     */
    synchronized void disableTimeRegulation(Federate federate)
            throws
            RTIinternalError
    {
        try {
            rti.sendAsync(7,buffer);
        }finally{
            buffer.reset();
        }
    }

    synchronized void enableTimeConstrained(Federate federate)
            throws
            RTIinternalError
    {
        try {
            rti.sendAsync(9,buffer);
        } finally {
            buffer.reset();
        }
    }

    synchronized void disableTimeConstrained (Federate federate)
            throws
            RTIinternalError
    {
        try {
            rti.sendAsync(10,buffer);
        }finally{
            buffer.reset();
        }
    }

    /**
     * Sends the requested time as a length-prefixed encoding. nextEventRequestAvailable sends the
     * same layout, so only the request code tells the two apart.
     */
    synchronized void nextEventRequest(LogicalTime theTime, Federate federate)
            throws
            RTIinternalError
    {
        try {
            writeLogicalTime(theTime,out);
            rti.sendAsync(14,buffer);
        } catch(IOException e) {
            throw new RTIinternalError("Error when Next Event Request (909041012)");
        }finally{
            buffer.reset();
        }
    }

    synchronized void nextEventRequestAvailable (LogicalTime theTime, Federate federate)
            throws
            RTIinternalError
    {
        try {
            writeLogicalTime(theTime,out);
            rti.sendAsync(15,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Next Event Request Available (909041013)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * The fields go out in a fixed order: initial time, lookahead, free-run interval and free-run
     * max, then the two flags as one byte each. A null time becomes a zero length, but a null
     * lookahead throws NullPointerException.
     */
    synchronized void setFederateTimeParameters(LogicalTime initialTime,
                                                LogicalTimeInterval lookahead,
                                                LogicalTime freeRunInterval,
                                                LogicalTime freeRunMax,
                                                boolean isRegulating,
                                                boolean isConstrained) throws
            RTIinternalError
    {
        try {
            writeLogicalTime(initialTime,out);
            writeLogicalTimeInterval(lookahead,out);
            writeLogicalTime(freeRunInterval,out);
            writeLogicalTime(freeRunMax,out);
            out.writeBoolean(isRegulating);
            out.writeBoolean(isConstrained);
            rti.sendAsync(29,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909041014)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Sends only the name under code 126. Whether the reservation succeeds is not read here.
     */
    synchronized void reserveObjectInstanceName(String name, Federate federate)
            throws
            RTIinternalError
    {
        try {
            out.writeUTF(name);
            rti.sendAsync(126,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error in reserveObjectInstanceName (909041007)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Not synchronized and uses its own local stream, like joinFederation. objectClass and
     * objectName must be non-null, because they are unboxed and written with writeUTF. Every error
     * path throws, so the value returned always comes from the int the server sends after a zero
     * status; the initial 0 is only a placeholder.
     */
    Integer registerObjectInstance(Integer objectClass, String objectName, boolean hasName)
            throws
            RTIinternalError
    {
        int retVal=0;
        try {
            ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
            DataOutputStream outStream = new DataOutputStream(outBuffer);
            outStream.writeInt(objectClass.intValue());
            outStream.writeUTF(objectName);
            outStream.writeBoolean(hasName);
            // Passes the local outBuffer, leaving the shared buffer untouched.
            DataInputStream inStream = rti.sendRequest(25,outBuffer);
            byte retByte = inStream.readByte();
            if (retByte != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                Class exception = Class.forName(name);
                if (exception == classRTIinternalError) {
                    throw new RTIinternalError(msg);
                }
                throw new RTIinternalError("Unknown exception class (999888777)");
            }else {
                retVal = inStream.readInt();
            }
        }catch (ClassNotFoundException e) {
            throw new RTIinternalError("Unknown exception class (999888777)");
        }catch (IOException e) {
            throw new RTIinternalError("Unable to registerObjectInstance (909041015)");
        }
        return new Integer(retVal);
    }

    /**
     * Writes the object handle int, the attribute set as a count plus one int per handle, and then
     * the tag. AttributeDescriptor is passed where writeAttributeHandleSet expects an
     * AttributeHandleSet, so it must be one.
     */
    synchronized void updateAttributeValues(Integer cppCapsule, AttributeDescriptor values, byte[] userSuppliedTag
            ,Federate federate
            )
            throws
            RTIinternalError
    {
        try {
            out.writeInt(cppCapsule.intValue());
            writeAttributeHandleSet(values,out);
            writeByteArray(userSuppliedTag,out);
            rti.sendAsync(101,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909041016)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Same layout as updateAttributeValues without the tag, under its own code.
     */
    synchronized void requestAttributeValueUpdate(Integer cppCapsule, AttributeDescriptor values
            ,Federate federate
            )
            throws
            RTIinternalError
    {
        try {
            out.writeInt(cppCapsule.intValue());
            writeAttributeHandleSet(values,out);
            rti.sendAsync(102,buffer);
        }catch(IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909041017)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Not synchronized; it builds its own stream. After a zero status the reply is a count n
     * followed by n pairs of ints. Each pair is appended to the two caller lists, so
     * offeredInstants.get(i) and offeredAttributes.get(i) belong together. Both lists must be
     * non-null and mutable.
     */
    void attributeOwnershipReleaseResponse(Integer cppCapsule
            , AttributeDescriptor attribut
            , ArrayList offeredInstants
            , ArrayList offeredAttributes
            ,Federate federate
            )
            throws
            RTIinternalError
    {
        try {
            ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
            DataOutputStream outStream = new DataOutputStream(outBuffer);
            outStream.writeInt(cppCapsule.intValue());
            writeAttributeHandleSet(attribut,outStream);
            DataInputStream inStream = rti.sendRequest(103,outBuffer);
            byte retVal = inStream.readByte();
            if (retVal != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                Class exception = Class.forName(name);
                if (exception == classRTIinternalError) {
                    throw new RTIinternalError(msg);
                }
                throw new RTIinternalError("Unknown exception class (999888777)");
            }else {
                // Reply 2, 10, 3, 11, 5 adds [10, 11] to offeredInstants and [3, 5] to
                // offeredAttributes. Pairs are added as they are read, so an IOException part way
                // through leaves the earlier pairs in the lists.
                int nInstances = inStream.readInt();
                for(int i=0;i<nInstances;i++) {
                    offeredInstants.add(new Integer(inStream.readInt()));
                    offeredAttributes.add(new Integer(inStream.readInt()));
                }
            }
        }catch (ClassNotFoundException e) {
            throw new RTIinternalError("Unknown exception class (999888777)");
        }catch(IOException e) {
            throw new RTIinternalError("attributeOwnershipReleaseResponse (909041018)");
        }
    }

    /**
     * Unlike the other ownership calls, this one waits for a reply, so a remote
     * NoAcquisitionPending can be raised here with its message.
     */
    synchronized void cancelAttributeOwnershipAcquisition(Integer cppCapsule,
                                                          AttributeDescriptor attribut,
                                                          byte[] tag,Federate federate)
            throws
            NoAcquisitionPending,
            RTIinternalError
    {
        try {
            out.writeInt(cppCapsule.intValue());
            writeAttributeHandleSet(attribut,out);
            writeByteArray(tag,out);
            // Sent from the shared buffer, which the finally block clears whether or not the
            // remote side reports an error.
            DataInputStream inStream = rti.sendRequest(129,buffer);
            byte retVal = inStream.readByte();
            if (retVal != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                Class exception = Class.forName(name);
                if (exception == classNoAcquisitionPending) {
                    throw new NoAcquisitionPending(msg);
                }
                if (exception == classRTIinternalError) throw new RTIinternalError(msg);
                throw new RTIinternalError("Unknown exception class (999888777)");
            }
        }catch(ClassNotFoundException e) {
            throw new RTIinternalError("Unknown exception class (999888777)");
        } catch (IOException ee) {
            throw new RTIinternalError("Error in setFederateMNET (909041016)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Object handle followed by the attribute set, sent without waiting for a reply.
     */
    synchronized void unconditionalAttributeOwnershipDivestiture(Integer cppCapsule
            ,AttributeDescriptor attribut,Federate federate) throws
            RTIinternalError
    {
        try {
            out.writeInt(cppCapsule.intValue());
            writeAttributeHandleSet(attribut,out);
            rti.sendAsync(104,buffer);
        } catch (IOException ee) {
            throw new RTIinternalError("Error in setFederateMNET (909041019)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Same layout as the unconditional divestiture above; only the request code differs.
     */
    synchronized void negotiatedAttributeOwnershipDivestiture(Integer cppCapsule
            ,AttributeDescriptor attribut,Federate federate) throws
            RTIinternalError
    {
        try {
            out.writeInt(cppCapsule.intValue());
            writeAttributeHandleSet(attribut,out);
            rti.sendAsync(105,buffer);
        } catch (IOException ee) {
            throw new RTIinternalError("Error in setFederateMNET (909041020)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Same as the divestiture layout with the tag appended through writeByteArray.
     */
    synchronized void attributeOwnershipAcquisition(Integer cppCapsule
            , AttributeDescriptor attribut, byte[] tag,Federate federate)
            throws
            RTIinternalError
    {
        try {
            out.writeInt(cppCapsule.intValue());
            writeAttributeHandleSet(attribut,out);
            writeByteArray(tag,out);
            rti.sendAsync(106,buffer);
        } catch (IOException ee) {
            throw new RTIinternalError("Error in setFederateMNET (909041021)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Sends the two handles as two plain ints, with no set encoding.
     */
    synchronized void queryAttributeOwnership(Integer owner,  Integer attrib,  Federate federate)
            throws
            RTIinternalError
    {
        try {
            out.writeInt(owner.intValue());
            out.writeInt(attrib.intValue());
            rti.sendAsync(107,buffer);
        } catch (IOException ee) {
            throw new RTIinternalError("Error in setFederateMNET (909041022)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Object handle plus attribute set, in the shared layout used by the ownership calls.
     */
    synchronized void isAttributeOwnedByFederate(Integer handle
                                                 , AttributeDescriptor attrib
            ,Federate federate) throws
            RTIinternalError
    {
        try {
            out.writeInt(handle.intValue());
            writeAttributeHandleSet(attrib,out);
            rti.sendAsync(108,buffer);
        } catch (IOException ee) {
            throw new RTIinternalError("Error in setFederateMNET (909041023)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Same layout as unconditionalAttributeOwnershipDivestiture, under code 109.
     */
    synchronized void requestAttributeOwnershipAssumption(Integer obj,AttributeDescriptor attrib
            ,ObjectHandleRecord objRec)
            throws
            RTIinternalError
    {
        try {
            out.writeInt(obj.intValue());
            writeAttributeHandleSet(attrib,out);
            rti.sendAsync(109,buffer);
        }catch(IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909041024)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Object handle plus attribute set again, sent under code 127.
     */
    synchronized void queryAttributeState(Integer attVal, AttributeDescriptor values
            ,ObjectHandleRecord objRec)
            throws
            RTIinternalError
    {
        try {
            out.writeInt(attVal.intValue());
            writeAttributeHandleSet(values,out);
            rti.sendAsync(127,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909041024)");
        }finally{
            buffer.reset();
        }
    }


    /**
     * Catches Exception rather than IOException, so a NullPointerException from a null handle is
     * also reported as RTIinternalError. The buffer is still reset.
     */
    synchronized void scheduleDeleteObjectInstance(int expectedHandle,Integer handle, LogicalTime theTime)
            throws
            RTIinternalError
    {
        try {
            out.writeInt(expectedHandle);
            out.writeInt(handle.intValue());
            writeLogicalTime(theTime,out);
            rti.sendAsync(115,buffer);
        }catch (Exception e) {
            throw new RTIinternalError("Schedule Delete Object Instance failed (909041025)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * Sends only the expectedHandle int, the same value written first by
     * scheduleDeleteObjectInstance.
     */
    synchronized void unscheduleDeleteObjectInstance(int expectedHandle) throws
            RTIinternalError {
        try {
            out.writeInt(expectedHandle);
            rti.sendAsync(116,buffer);
        }catch (Exception e) {
            throw new RTIinternalError("Unschedule Delete Object Instance failed (909041026)");
        }finally{
            buffer.reset();
        }
    }

    /**
     * doEmit is sent as a full int. Success carries no data beyond the status byte.
     * ObjectInstanceNotKnown is passed through with the remote message.
     */
    synchronized void queryObjectInstanceState(Integer object, Integer attribut, Integer doEmit)
            throws ObjectInstanceNotKnown, RTIinternalError {
        try {
            out.writeInt(object.intValue());
            out.writeInt(attribut.intValue());
            out.writeInt(doEmit.intValue());
            // Blocks for the reply so a failure can be raised to the caller rather than lost.
            DataInputStream inStream = rti.sendRequest(112,buffer);
            byte retVal = inStream.readByte();
            if (retVal != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                Class exception = Class.forName(name);
                if (exception == classObjectInstanceNotKnown)
                    throw new ObjectInstanceNotKnown(msg);
                if (exception == classRTIinternalError) throw new RTIinternalError(msg);
                throw new RTIinternalError("Unknown exception class (999888777)");
            }
        }catch (ClassNotFoundException e) {
            throw new RTIinternalError("Unknown exception class (999888777)");
        }catch (IOException e) {
            throw new RTIinternalError("Unable to parse return value (909041027)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * The message reference is written as an 8-byte long. reportMessageLost uses the same layout
     * with a different code.
     */
    synchronized void reportMessageSent(long messageRef, Federate federate) throws RTIinternalError {
        try {
            out.writeLong(messageRef);
            rti.sendAsync(121,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Unable to report sent message (909041030)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void reportMessageLost(long messageRef, Federate federate) throws RTIinternalError {
        try {
            out.writeLong(messageRef);
            rti.sendAsync(122,buffer);
        } catch (IOException e) {
            throw new RTIinternalError("Unable to report sent message (909041031)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * Three ints in the order object, attribute, state; each Integer must be non-null to unbox.
     */
    synchronized void modifyAttributeState(Integer objectHandle, Integer attributeHandle, Integer attributeState) throws RTIinternalError {
        try {
            out.writeInt(objectHandle.intValue());
            out.writeInt(attributeHandle.intValue());
            out.writeInt(attributeState.intValue());
            rti.sendAsync(123,buffer);
        } catch(IOException e) {
            throw new RTIinternalError("modifyAttributeState failed (909041035)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * Empty-body request, like the save and restore notifications.
     */
    synchronized void resetTimeState() throws RTIinternalError {
        try {
            rti.sendAsync(124,buffer);
        }finally{
            buffer.reset();
        }
    }


    /**
     * Blocking request whose success payload is a Java-serialized Outcome rather than DataOutput
     * fields. On the unknown-class path the remote class name and message are put into the
     * exception text.
     */
    synchronized Outcome queryRawResult(int opcode, int arg, int hostCode) throws RTIinternalError {
        try {
            out.writeInt(opcode);
            out.writeInt(arg);
            out.writeInt(hostCode);
            DataInputStream inStream = rti.sendRequest(125,buffer);
            byte retVal = inStream.readByte();
            if (retVal != 0) {
                String name = inStream.readUTF();
                String msg = inStream.readUTF();
                Class exception = Class.forName(name);
                if (exception==classRTIinternalError) throw new RTIinternalError(msg);
                throw new RTIinternalError("Unknown exception class "+name+" msg: "+msg+" (999888777)");
            }else {
                // An InvalidClassException from deserialize is an IOException, so a reply with any
                // other class ends in the IOException handler below.
                Outcome retBool = (Outcome) deserialize(inStream);
                return retBool;
            }
        }catch (ClassNotFoundException e) {
            throw new RTIinternalError("Unknown exception class (999888777)");
        }catch (IOException e) {
            e.printStackTrace();
            throw new RTIinternalError("Unable to parse return value (909041001)");
        }finally{
            buffer.reset();
        }

    }

    /**
     * Read by Java serialization from the reply. It declares no serialVersionUID, so the value
     * computed by default must agree at both ends or the read fails with InvalidClassException.
     */
    static class Outcome implements Serializable {
        boolean ok;
        String message;
        int code;
        public Outcome(boolean ok, String message, int code) {
            this.ok = ok;
            this.message = message;
            this.code = code;
        }
    }

    /**
     * Before a class is loaded, checks its name against Outcome's binary name, which includes the
     * enclosing class as in se.zalvivex.prti1516.RtiCaller$Outcome. A descriptor with any other
     * name throws InvalidClassException.
     */
    private Object deserialize(InputStream inStream) throws IOException, ClassNotFoundException {
        // The ObjectInputStream constructor reads the serialization header at once, so the reply
        // must start a serialization stream right after the status byte.
        ObjectInputStream in = new ObjectInputStream(inStream) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!Outcome.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in response");
                }
                return super.resolveClass(desc);
            }
        };
        Object obj = in.readObject();
        return obj;
    }



    /**
     * Each call creates a new ObjectOutputStream, which writes its own stream header into buffer,
     * so every request body is a complete serialization stream.
     */
    synchronized void sendSerializedObject(SerialPayload payload) throws RTIinternalError {
        try {
            ObjectOutputStream objout = new ObjectOutputStream(out);
            objout.writeObject(payload);
            // ObjectOutputStream buffers block data internally. Without this flush, the body sent
            // could lack its tail.
            objout.flush();
            rti.sendAsync(130,buffer);
        } catch(IOException e) {
            e.printStackTrace();
            throw new RTIinternalError("Unable to parse return value (909041001)");
        } finally {
            buffer.reset();
        }
    }


    /**
     * These four triggers send empty bodies with consecutive codes 131 to 134 and declare no
     * exceptions, so sendAsync throws no checked exception.
     */
    synchronized void evokeCallback() {
        try {
            rti.sendAsync(131,buffer);
        }finally{
            buffer.reset();
        }
    }

    synchronized void evokeMultipleCallbacks() {
        try {
            rti.sendAsync(132,buffer);
        }finally{
            buffer.reset();
        }
    }

    synchronized void tick() {
        try {
            rti.sendAsync(133,buffer);
        }finally{
            buffer.reset();
        }
    }
    synchronized void tickMultiple() {
        try {
            rti.sendAsync(134,buffer);
        }finally{
            buffer.reset();
        }
    }



// helper methods

private final void writeResignAction(ResignAction v
            ,DataOutputStream out) throws IOException {
        // Sends the action as its int index from ResignActionCodes.
        out.writeInt(ResignActionCodes.indexOfAction(v));
    }

    private final void writeSaveFailureReason(SaveFailureReason reason, DataOutputStream out)
            throws IOException
    {
        // Sends the reason as its int index from SaveFailureCodes.
        out.writeInt(SaveFailureCodes.indexOfReason(reason));
    }

    /**
     * A length prefix of -1 marks null, so the receiver can tell null from empty. A 3-byte array
     * becomes int 3 followed by the 3 bytes, 7 bytes in all.
     */
    private final void writeByteArray(byte[] array,DataOutputStream out) throws IOException {
        if (array != null) {
            out.writeInt(array.length);
            out.write(array,0,array.length);
        }else {
            out.writeInt(-1);
        }
    }

    private final void writeLogicalTime(LogicalTime time,DataOutputStream out) throws IOException {
        // A null time is sent as int 0 with no bytes after it.
        if (time == null) {
            out.writeInt(0);
        }
        else {
            // encode fills the array from offset 0, so the array is sized exactly to
            // encodedLength. For a length of 8 the output is int 8 followed by 8 bytes.
            byte[] gjNutrvaTidBuf = new byte[time.encodedLength()];
            time.encode(gjNutrvaTidBuf,0);
            out.writeInt(gjNutrvaTidBuf.length);
            out.write(gjNutrvaTidBuf);
        }
    }

    private final void writeLogicalTimeInterval(LogicalTimeInterval time, DataOutputStream out)
            throws IOException
    {
        // Same length-prefixed layout as writeLogicalTime, but with no null branch, so the
        // interval must be non-null.
        byte[] gjNutrvaTidBuf = new byte[time.encodedLength()];
        time.encode(gjNutrvaTidBuf,0);
        out.writeInt(gjNutrvaTidBuf.length);
        out.write(gjNutrvaTidBuf);
    }

    private final void writeAttributeHandleSet(AttributeHandleSet set, DataOutputStream out)
            throws IOException
    {
        // The size goes first, then one int per handle in iterator order. For handles 3 and 9 the
        // output is 2, 3, 9.
        int n = set.size();
        out.writeInt(n);
        Iterator it = set.iterator();
        while (it.hasNext()) {
            // Every element must be an AttributeHandleImpl. Otherwise the cast throws
            // ClassCastException, which the callers' IOException handlers do not catch.
            AttributeHandleImpl ob = (AttributeHandleImpl) it.next();
            out.writeInt(ob.getHandle());
        }
    }

    Connection.ConnectionInfo queryLrcCrc() {
        // Not synchronized and does not touch buffer. It takes the info from rti and replaces its
        // name: with description "x" the name becomes "LRC-CRC xCRC".
        Connection.ConnectionInfo info = rti.getInfo();
        info.name = "LRC-CRC " + info.description + "CRC";
        return info;
    }


// Class constants

static Class classOf(String className) {
    // A missing class becomes NoClassDefFoundError, an Error, so a failed constant below makes
    // initialization of RtiCaller fail rather than leaving a null constant.
    try{
        return Class.forName(className);
    }catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}


    /**
     * Loaded once at class initialization. The reply handlers compare Class.forName results
     * against these constants by identity.
     */
    static Class classFederationExecutionAlreadyExists = classOf("hla.rti1516.FederationExecutionAlreadyExists");
    static Class classErrorReadingFDD = classOf("hla.rti1516.ErrorReadingFDD");
    static Class classRTIinternalError = classOf("hla.rti1516.RTIinternalError");
    static Class classFederatesCurrentlyJoined = classOf("hla.rti1516.FederatesCurrentlyJoined");
    static Class classFederationExecutionDoesNotExist = classOf("hla.rti1516.FederationExecutionDoesNotExist");
    static Class classSaveInProgress = classOf("hla.rti1516.SaveInProgress");
    static Class classRestoreInProgress = classOf("hla.rti1516.RestoreInProgress");
    static Class classNoAcquisitionPending = classOf("hla.rti1516.NoAcquisitionPending");
    static Class classObjectInstanceNotKnown = classOf("hla.rti1516.ObjectInstanceNotKnown");

}
