/*
 * Turns local RTI calls into binary messages for the CRC and passes each one to an HcsConnection
 * under an integer message type. A call is either a one-way send or a request whose reply stream
 * is parsed here. Most methods write their fields through dataOut into the shared buffer, hand the
 * buffer to the connection and reset it in a finally block. Every method that touches that buffer
 * is synchronized, so two calls on this object never interleave bytes in it; joinFederation,
 * registerObjectInstance, registerObjectInstanceWithName and sendDivestitureOffer build their
 * payload in a fresh local stream instead. Replies start with a status byte: zero means success,
 * and anything else is followed by an exception class name and message that are mapped back onto
 * the declared HLA exceptions. The private write helpers fix the wire layout of byte arrays,
 * logical times and attribute handle sets, which the receiving side must read in the same order.
 */
package se.zalvivex.prti1516.localrti;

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
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveInProgress;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import se.zalvivex.prti1516.config.ConfigValue;
import se.zalvivex.prti1516.crc.CrcException;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.hcs.HcsConnection;
import se.zalvivex.prti1516.logger.Logger;
import se.zalvivex.prti1516.model.ConnectionInfo;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516.typehelpers.SaveFailureReasonHelper;

class CrcLink
{
	/**
	 * Not final because close sets it to null; every other method dereferences it without a check,
	 * so calls made after close fail with NullPointerException, getConnectionInfo included.
	 */
	private HcsConnection connection;
	/**
	 * Shared outgoing payload that must be empty when a synchronized method starts. The reset in
	 * each finally block guarantees this; without it the bytes of an earlier message would be
	 * prefixed to the next one.
	 */
	private final ByteArrayOutputStream buffer;
	/**
	 * Writes big-endian primitives and modified-UTF-8 strings straight into buffer, so whatever is
	 * written here is exactly what the next send or request carries.
	 */
	private final DataOutputStream dataOut;
	
	CrcLink(HcsConnection connection)
	{
		this.connection = connection;
		buffer = new ByteArrayOutputStream();
		dataOut = new DataOutputStream(buffer);
	}
	
	
	/**
	 * Closing twice does nothing the second time, because the null check skips it.
	 */
	void close()
	{
		if(connection != null)
		{
			connection.close();
			connection = null;
		}
	}
	
	/*
	 * 
	 * 
	 *                     CONNECTION START
	 * 
	 */
	
	synchronized void createFederation(String fedExecName,
			URL fom,
			byte[] mim)
	throws
		FederationExecutionAlreadyExists,
		CouldNotOpenFDD,
		ErrorReadingFDD,
		RTIinternalError
	{
		try
		{
			// The FDD is sent as the URL's text form, not its contents, so the receiving side has
			// to resolve that location itself.
			String dummyURLCountryString = fom.toString();
			dataOut.writeUTF(fedExecName);
			dataOut.writeUTF(dummyURLCountryString);
			// mim is length-prefixed so the reader knows how many raw bytes follow. A null mim
			// throws NullPointerException here, before anything is sent.
			dataOut.writeInt(mim.length);
			dataOut.write(mim);
			// A null reply is treated as a broken link and raised as LrcException instead of being
			// parsed.
			DataInputStream in = connection.request(1, buffer);
			
			if(in == null)
			{
				throw new LrcException("Unable to create federation, connection to CRC broken (909056004)");
			}
			
			// Reply layout shared by every request in this class: one status byte, zero for
			// success; otherwise two UTF strings follow, the exception class name and its message.
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				// The class name is loaded only to compare it with the exceptions this method may
				// throw. A name that does not load lands in the ClassNotFoundException handler,
				// and one that loads but is not listed falls through to the generic
				// RTIinternalError below.
				Class<?> clazz = Class.forName(className);
				
				if(clazz == FederationExecutionAlreadyExists.class){ throw new FederationExecutionAlreadyExists(message);}
					else if(clazz == CouldNotOpenFDD.class){ throw new CouldNotOpenFDD(message);}
					else if(clazz == ErrorReadingFDD.class){ throw new ErrorReadingFDD(message);}
					else if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);} 
				
				throw new RTIinternalError("Unknown exception class (999888777)");
				}
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			throw new RTIinternalError("Unable to parse return value (909041001)");
		}
		finally
		{
			// Runs on success and on every exception path, so even a failed call leaves the shared
			// buffer empty for the next one.
			buffer.reset();
		}
	}
	
	synchronized boolean checkFederation(String federationName)
	throws
		RTIinternalError
	{
		boolean federationExists;
		try
		{
			// The name goes as a single UTF string; writeUTF limits its encoded form to 65535
			// bytes and raises UTFDataFormatException beyond that, which the IOException handler
			// turns into RTIinternalError.
			dataOut.writeUTF(federationName);
			DataInputStream in = connection.request(128, buffer);
			
			if(in == null)
			{
				throw new LrcException("Connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);
				
				if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);} 
				
				throw new RTIinternalError("Unknown exception class (999888777)");
				}
			// The boolean follows the status byte only on success; on a failure status this line
			// is never reached.
			federationExists = in.readBoolean();
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			throw new RTIinternalError("Unable to parse return value (909041001)");
		}
		finally
		{
			buffer.reset();
		}
		
		return federationExists;
	}
	
	
	synchronized void destroyFederation(String federationName)
	throws
		FederatesCurrentlyJoined,
		FederationExecutionDoesNotExist,
		RTIinternalError
	{
		try
		{
			dataOut.writeUTF(federationName);
			DataInputStream in = connection.request(5, buffer);
			
			if(in == null)
			{
				throw new LrcException("Connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);
				
				if(clazz == FederatesCurrentlyJoined.class){ throw new FederatesCurrentlyJoined(message);}
					else if(clazz == FederationExecutionDoesNotExist.class){ throw new FederationExecutionDoesNotExist(message);}
					else if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);}
					
				throw new RTIinternalError("Unknown exception class (999888777)");
			}
			else
			{
				Logger.logText("Federation destroyed");

			}
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			// This IOException covers both a failed write into the buffer and a truncated or
			// malformed reply.
			throw new RTIinternalError("Unable to parse return value (909041002)");
		}
		finally
		{
			buffer.reset();
		}
	}
	

/**
 * Sends a request to CRC to create a new Federate in the CRC.
 * 
 * @return 	the reply stream, or NULL if it failed
 */	
	DataInputStream joinFederation(String federationName,
		String federateName,
		String federateTypeName,
		String federateHostName,
		String rtiHostName,
		String outgoingInetAddressAsString,
		int incomingPort,
		int outgoingPort)
		throws
			FederationExecutionDoesNotExist,
			SaveInProgress,
			RestoreInProgress,
			RTIinternalError,
			CrcException
	{
		
		try
		{
			// Because the payload lives in this private stream rather than the shared buffer, the
			// method does not take this object's lock and needs no reset afterwards.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			dos.writeUTF(federationName);
			dos.writeUTF(federateName);
			dos.writeUTF(federateTypeName);
			dos.writeUTF(federateHostName);
			dos.writeUTF(rtiHostName);
			dos.writeUTF(outgoingInetAddressAsString);
			// The two ports follow the six strings as 4-byte ints; the receiving side must read
			// all eight fields in exactly this order.
			dos.writeInt(incomingPort);
			dos.writeInt(outgoingPort);
			DataInputStream in = this.connection.request(3, baos);
			
			if(in == null)
			{
				// As implemented, a null reply becomes an LrcException; this method does not
				// return null.
				throw new LrcException("Unable to join federation, connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);
				
				if(clazz == FederationExecutionDoesNotExist.class){ throw new FederationExecutionDoesNotExist(message);}
					else if(clazz == CrcException.class){ throw new CrcException(message);}
					else if(clazz == SaveInProgress.class){ throw new SaveInProgress(message);}
					else if(clazz == RestoreInProgress.class){ throw new RestoreInProgress(message);}
					else if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);}				
				throw new RTIinternalError("Unknown exception class (999888777)");
			}
			else
			{
				// The stream is returned positioned just after the status byte, so the caller
				// reads the rest of the join reply from it.
				return in;
			}
		}
		catch(ClassNotFoundException cnfe)
		{
			cnfe.printStackTrace();
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to parse return value (909041003)");
		}
	}
	

	
	synchronized void resignFederationExecution(boolean flushQueue)
		throws
			RTIinternalError
	{
		try
		{
			// One-way message: nothing is read back, so only an IOException raised while writing
			// or sending can surface here.
			dataOut.writeBoolean(flushQueue);
			connection.send(135, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to Resign Federation Execution (909041004)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void resignWithAction(ResignAction resignAction, Federate federate)
		throws
			FederateOwnsAttributes,
			FederateNotExecutionMember,
			RTIinternalError
	{
		try
		{
			// ResignActionHelper turns the action into a single int on the wire.
			writeResignAction(resignAction, dataOut);
			DataInputStream in = connection.request(4, buffer);
			
			if(in == null)
			{
				throw new LrcException("Connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);
				
				if(clazz == FederateOwnsAttributes.class){ throw new FederateOwnsAttributes(message);}
					else if(clazz == FederateNotExecutionMember.class){ throw new FederateNotExecutionMember(message);}
					else if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);}
				
				throw new RTIinternalError("Unknown exception class (999888777)");
			}
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to Resign Federation Execution (909041004)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void registerSyncPoint(String synchronizationPointLabel, byte[] byteTagArgument, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeUTF(synchronizationPointLabel);
			writeBytes(byteTagArgument, dataOut);
			// The zero federate count keeps this message in the same layout as
			// registerSyncPointWithFederates, which uses the same message type. Example: tag {1,2}
			// gives the UTF label, int 2, two bytes, then int 0.
			dataOut.writeInt(0);
			connection.send(20, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to Register Federation Synchronization Point (909041005)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void registerSyncPointWithFederates(String synchronizationPointLabel, byte[] byteTagArgument, int[] federateIdArgument, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeUTF(synchronizationPointLabel);
			writeBytes(byteTagArgument, dataOut);
			int len = 0;
			// A null array is sent like an empty one. Example: ids {3, 7} write count 2 followed
			// by 3 and 7, while null writes only count 0.
			if(federateIdArgument != null)
			{
				len = federateIdArgument.length;
			}
			dataOut.writeInt(len);
			for(int i = 0; i < len; i++)
			{
				dataOut.writeInt(federateIdArgument[i]);
			}
			connection.send(20, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to Register Federation Synchronization Point (909041006)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void syncPointAchieved(String synchronizationPointLabel, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeUTF(synchronizationPointLabel);
			connection.send(23, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error when Synchronization Point Achieved (909041007)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void requestSave(String label)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeUTF(label);
			connection.send(30, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error when Request Federation Save (909041008)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void requestSaveAtTime(String label, LogicalTime logicalTime)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeUTF(label);
			// The time goes after the label as a length-prefixed encoding; a null time is written
			// as length 0 with no bytes.
			writeLogicalTime(logicalTime, dataOut);
			connection.send(31, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error when Request Federation Save (909041009)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void saveBegun()
		throws
			RTIinternalError
	{
		try
		{
			// The payload is empty: the buffer is still clear from the previous call's reset, so
			// only the message type is sent.
			connection.send(39, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void saveComplete()
		throws
			RTIinternalError
	{
		try
		{
			connection.send(32, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void saveNotComplete()
		throws
			RTIinternalError
	{
		try
		{
			connection.send(33, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void federateSaveNotCompleteWithReason(SaveFailureReason reason)
		throws
			RTIinternalError
	{
		try
		{
			// The reason is sent as the single int produced by SaveFailureReasonHelper.
			writeSaveFailureReason(reason, dataOut);
			connection.send(34, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in federateSaveNotComplete (909041009)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void restoreBegun()
		throws
			RTIinternalError
	{
		try
		{
			// Same empty-payload pattern as saveBegun, relying on the buffer being clear on entry.
			connection.send(38, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void requestRestore(String label)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeUTF(label);
			connection.send(35, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error when Request Federation Restore (909041010)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void restoreComplete()
		throws
			RTIinternalError
	{
		try
		{
			connection.send(36, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void restoreNotComplete()
		throws
			RTIinternalError
	{
		try
		{
			connection.send(37, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	
	synchronized void enableTimeRegulation(LogicalTimeInterval lookahead)
		throws
			RTIinternalError
	{
		try
		{
			// The lookahead must not be null, because writeLogicalTimeInterval has no null branch.
			writeLogicalTimeInterval(lookahead, dataOut);
			connection.send(6, buffer, true);
			// Clearing the buffer between the two sends is required; without it the lookahead
			// bytes would go out again as the payload of the second message.
			buffer.reset();
			// The second message uses the same type and the same empty payload that
			// enableTimeConstrained sends.
			connection.send(7, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to enable time regulation (909041011)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void enableTimeConstrained(Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			connection.send(7, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void timeConstrainedEnabled(Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			// The GALT held so far was not computed for a constrained federate: until the CRC
			// answers with the first one, nothing past the initial time is granted.
			federate.setGalt(federate.getTimeFactory().makeInitial());
			connection.send(9, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void notifyRegulationDisabled(Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			connection.send(8, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void notifyConstrainedDisabled(Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			connection.send(10, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void setTimeParameters(LogicalTime federateTime,
		LogicalTimeInterval lookahead,
		LogicalTime advanceRequestedTime,
		LogicalTime advanceNextEventTime,
		boolean timeRegulating,
		boolean timeConstrained)
		throws
			RTIinternalError
	{
		try
		{
			// Field order is fixed: three times and the lookahead, each length-prefixed, then the
			// two flags as one byte each. Null times become length 0, but the lookahead must be
			// non-null.
			writeLogicalTime(federateTime, dataOut);
			writeLogicalTimeInterval(lookahead, dataOut);
			writeLogicalTime(advanceRequestedTime, dataOut);
			writeLogicalTime(advanceNextEventTime, dataOut);
			dataOut.writeBoolean(timeRegulating);
			dataOut.writeBoolean(timeConstrained);
			connection.send(29, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041014)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void reserveObjectInstanceName(String objectInstanceName, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			// writeUTF limits the encoded name to 65535 bytes; a longer name raises
			// UTFDataFormatException, which becomes the RTIinternalError below.
			dataOut.writeUTF(objectInstanceName);
			connection.send(126, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in reserveObjectInstanceName (909041007)");
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized Integer registerObjectInstance(Integer objectClassIdArgument, String objectInstanceName, boolean withName)
		throws
			RTIinternalError
	{
		int id = 0;
		try
		{
			// Like joinFederation, this uses a private stream, so the shared buffer is not touched
			// and needs no reset.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			// Unboxing a null class id throws NullPointerException. The name is written even when
			// withName is false, so it must still be non-null for writeUTF.
			dos.writeInt(objectClassIdArgument);
			dos.writeUTF(objectInstanceName);
			dos.writeBoolean(withName);
			DataInputStream in = connection.request(25, baos);
			
			if(in == null)
			{
				throw new LrcException("Unable to create federation, connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);
				if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);} 
				throw new RTIinternalError("Unknown exception class (999888777)");
				}
			else
			{
				// On success the reply carries the new instance id as an int after the status
				// byte; the method returns it boxed.
				id = in.readInt();
			}
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to registerObjectInstance (909041015)");
		}
		return new Integer(id);
	}
	
	/**
	 * Uses the same request layout as registerObjectInstance under a different message type, and
	 * also recognises ObjectInstanceNameInUse in the reply.
	 */
	synchronized Integer registerObjectInstanceWithName(Integer objectClassIdArgument, String objectInstanceName, boolean withName)
			throws
				ObjectInstanceNameInUse,
				RTIinternalError
	{
		int id = 0;
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			dos.writeInt(objectClassIdArgument);
			dos.writeUTF(objectInstanceName);
			dos.writeBoolean(withName);
			DataInputStream in = connection.request(137, baos);
			
			if(in == null)
			{
				throw new LrcException("Unable to create federation, connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);
				if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);} 
					else if(clazz == ObjectInstanceNameInUse.class){ throw new ObjectInstanceNameInUse(message);} 
				throw new RTIinternalError("Unknown exception class (999888777)");
				}
			else
			{
				id = in.readInt();
			}
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to registerObjectInstance (909041015)");
		}
		return new Integer(id);
	}
	
	synchronized void sendNegotiatedDivestiture(Integer objectDiscoveryId, AttributeHandleSetImpl attributeSet, byte[] tag, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			// Fields are the object id, then the attribute set as a count plus ids, then the tag
			// with its -1-for-null length prefix.
			dataOut.writeInt(objectDiscoveryId.intValue());
			writeAttributeHandleSet(attributeSet, dataOut);
			writeBytes(tag, dataOut);
			connection.send(101, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041016)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void sendAttributeOwnershipAcquisitionIfAvailableRequest(Integer objectDiscoveryId, AttributeHandleSetImpl attributeSet, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeInt(objectDiscoveryId.intValue());
			writeAttributeHandleSet(attributeSet, dataOut);
			connection.send(102, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041017)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	/**
	 * Not synchronized: it uses only a local stream and the caller's lists. The two lists are
	 * output parameters that are appended to and never cleared first.
	 */
	void sendDivestitureOffer(Integer objectDiscoveryId,
		AttributeHandleSetImpl attributeSet,
		ArrayList attributeIdList,			// Out
		ArrayList attributeOwnerIdList,		// Out
		Federate federate)
		throws
			RTIinternalError
	{
		try 
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(objectDiscoveryId.intValue());
			writeAttributeHandleSet(attributeSet, dos);
			DataInputStream in = connection.request(103, baos);
			
			if(in == null)
			{
				throw new LrcException("Connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);

				if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);}
				throw new RTIinternalError("Unknown exception class (999888777)");
				}
			else
			{
				// After the status byte the reply holds a count, then that many pairs of attribute
				// id and owner id, kept aligned by index in the two lists. Example: count 2 with
				// pairs (4,11) and (9,12) appends 4 and 9 to attributeIdList and 11 and 12 to
				// attributeOwnerIdList.
				int len = in.readInt();
				for(int i = 0; i < len; i++)
				{
					attributeIdList.add(new Integer(in.readInt()));
					attributeOwnerIdList.add(new Integer(in.readInt()));
				}
			}
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("attributeOwnershipReleaseResponse (909041018)");
		}
	}
	
	synchronized void sendDivestitureConfirmation(Integer objectDiscoveryId, AttributeHandleSetImpl attributes, byte[] updateTagArgument, Federate federate)
		throws
			NoAcquisitionPending,
			RTIinternalError
	{
		try
		{
			dataOut.writeInt(objectDiscoveryId.intValue());
			writeAttributeHandleSet(attributes, dataOut);
			writeBytes(updateTagArgument, dataOut);
			// Unlike the other ownership messages, this one waits for a reply, so a
			// NoAcquisitionPending raised by the CRC reaches the caller.
			DataInputStream in = connection.request(129, buffer);
			
			if(in == null)
			{
				throw new LrcException("Connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);
				if(clazz == NoAcquisitionPending.class){ throw new NoAcquisitionPending(message);} 
					else if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);}
				throw new RTIinternalError("Unknown exception class (999888777)");
			}
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041016)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void sendAcquisitionCancellation(Integer objectDiscoveryId, AttributeHandleSetImpl attributes, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeInt(objectDiscoveryId.intValue());
			writeAttributeHandleSet(attributes, dataOut);
			connection.send(104, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041019)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void sendUnconditionalDivestiture(Integer objectDiscoveryId, AttributeHandleSetImpl attributes, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeInt(objectDiscoveryId.intValue());
			writeAttributeHandleSet(attributes, dataOut);
			connection.send(105, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041020)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void sendAttributeOwnershipAcquisitionRequest(Integer interactionClassIdArgument, AttributeHandleSetImpl parameters, byte[] updateTagArgument, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			// The int goes first, followed by the handle set and the tag, the same layout that
			// sendNegotiatedDivestiture uses.
			dataOut.writeInt(interactionClassIdArgument.intValue());
			writeAttributeHandleSet(parameters, dataOut);
			writeBytes(updateTagArgument, dataOut);
			connection.send(106, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041021)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void sendOwnershipQuery(Integer discoveeId, Integer discovererId, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			// Two ids, discovee then discoverer; the reader must take them in this order.
			dataOut.writeInt(discoveeId.intValue());
			dataOut.writeInt(discovererId.intValue());
			connection.send(107, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041022)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void sendNegotiatedDivestitureCancellation(Integer discoveryId, AttributeHandleSetImpl publishedAttributes, Federate federate)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeInt(discoveryId.intValue());
			writeAttributeHandleSet(publishedAttributes, dataOut);
			connection.send(108, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041023)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void sendPublishedAttributes(Integer discoveryId, AttributeHandleSetImpl publishedAttributes, FederateBase federate)
		throws
			RTIinternalError
	{
		try
		{
			dataOut.writeInt(discoveryId.intValue());
			writeAttributeHandleSet(publishedAttributes, dataOut);
			connection.send(109, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041024)");
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void sendUnpublishedAttributes(Integer discoveryId, AttributeHandleSetImpl publishedAttributes, FederateBase federate)
			throws
			RTIinternalError
	{
		try
		{
			dataOut.writeInt(discoveryId.intValue());
			writeAttributeHandleSet(publishedAttributes, dataOut);
			// Same layout as sendPublishedAttributes; only the message type differs.
			connection.send(127, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Error in setFederateMNET (909041024)");
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void scheduleDeleteObjectInstance(int federate, Integer id, LogicalTime timeInstant)
		throws
			RTIinternalError
	{
		try
		{
			// Writes the federate int, then the object id, then the time, whose null case is
			// length 0.
			dataOut.writeInt(federate);
			dataOut.writeInt(id.intValue());
			writeLogicalTime(timeInstant, dataOut);
			connection.send(115, buffer, true);
		}
		catch(Exception e)
		{
			throw new RTIinternalError("Schedule Delete Object Instance failed (909041025)");
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized void unscheduleDeleteObjectInstance(int federate)
		throws
			RTIinternalError
	{
		try
		{
			// Only the federate int is sent, with no object id or time, unlike
			// scheduleDeleteObjectInstance.
			dataOut.writeInt(federate);
			connection.send(116, buffer, true);
		}
		catch(Exception e)
		{
			throw new RTIinternalError("Unschedule Delete Object Instance failed (909041026)");
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void reportMessageSent(long serialNumber, Federate federate)
			throws
			RTIinternalError
	{
		try
		{
			dataOut.writeLong(serialNumber);
			// Unlike most sends here, the third argument is false; the serial number goes as an
			// 8-byte long.
			connection.send(121, buffer, false);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to report sent message (909041030)");
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void reportMessageReceived(long serialNumber, Federate federate)
			throws
			RTIinternalError
	{
		try
		{
			dataOut.writeLong(serialNumber);
			// Same layout as reportMessageSent, one long with false as the third argument, under
			// its own message type.
			connection.send(122, buffer, false);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("Unable to report sent message (909041031)");
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void modifyAttributeState(Integer objectId, Integer federateId, Integer attributeId)
			throws
			RTIinternalError
	{
		try
		{
			dataOut.writeInt(objectId.intValue());
			dataOut.writeInt(federateId.intValue());
			dataOut.writeInt(attributeId.intValue());
			// Three ids, object, federate and attribute, each as a 4-byte int.
			connection.send(123, buffer, true);
		}
		catch(IOException ioe)
		{
			throw new RTIinternalError("modifyAttributeState failed (909041035)");
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void flushQueue()
		throws
		RTIinternalError
	{
		try
		{
			// Empty payload: the buffer is clear on entry, so only the message type goes out.
			connection.send(124, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
	
	synchronized ConfigValue queryValue(int objectId, int attributeOrMOMHandle, int queryType)
			throws RTIinternalError
	{
		ConfigValue fv;
		try
		{
			dataOut.writeInt(objectId);
			dataOut.writeInt(attributeOrMOMHandle);
			dataOut.writeInt(queryType);
			DataInputStream in = connection.request(125, buffer);
			
			if(in == null)
			{
				throw new LrcException("Connection to CRC broken (909056004)");
			}
			
			byte type = in.readByte();
			if(type != 0)
			{
				String className = in.readUTF();
				String message = in.readUTF();
				Class<?> clazz = Class.forName(className);
				
				if(clazz == RTIinternalError.class){ throw new RTIinternalError(message);} 
					
					// Unlike the other replies, this one keeps the unmatched class name and
					// message in the error text.
					throw new RTIinternalError("Unknown exception class " +  className + " msg: " + message + " (999888777)");
				}
			// On success the rest of the reply is a Java-serialized ConfigValue. A class that
			// cannot be loaded while reading it ends in the same unknown-class error, and an
			// object of another type throws ClassCastException.
			fv = (ConfigValue)deserialize(in);
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new RTIinternalError("Unknown exception class (999888777)");
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			throw new RTIinternalError("Unable to parse return value (909041001)");
		}
		finally
		{
			buffer.reset();
		}
		
		return fv;		
	}

	private Object deserialize(InputStream inputStream)
			throws
			IOException,
			ClassNotFoundException
	{
		// A new ObjectInputStream first reads a serialization stream header, so the sender must
		// start the object data with one right after the status byte.
		ObjectInputStream ois = new ObjectInputStream(inputStream);
		return ois.readObject();
	}

	/**
	 * Send a report object to the CRC
	 * 
	 * @param report
	 *            to be sent
	 */
	synchronized void sendReport(Report report)
			throws
			RTIinternalError
	{
		try
		{
			// A fresh ObjectOutputStream per call writes its own stream header into the buffer, so
			// each report is a complete serialization stream that a new ObjectInputStream can
			// read, as deserialize does on the reply side.
			ObjectOutputStream out = new ObjectOutputStream(dataOut);
			out.writeObject(report);
			// flush pushes the object's buffered block data into dataOut; without it, part of the
			// report could still be held inside the ObjectOutputStream when the buffer is sent.
			out.flush();

			connection.send(130, buffer, true);
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			throw new RTIinternalError("Unable to parse return value (909041001)");
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void queryTimeRegulation()
	{
		try
		{
			// Like the other parameterless senders here, this relies on the buffer being empty on
			// entry, so only the message type goes out.
			connection.send(131, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void queryTimeConstrained()
	{
		try
		{
			connection.send(132, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void sendRestoreBegun()
	{
		try
		{
			connection.send(133, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}

	synchronized void sendRequestRestore()
	{
		try
		{
			connection.send(134, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}

	/*
	 * 
	 * 
	 *                     CONNECTION END
	 * 
	 */
	
	
	/*
	 * 
	 * 
	 *                     HELPER METHODS START
	 * 
	 */
	
	private final void writeResignAction(ResignAction resignAction, DataOutputStream out)
			throws
			IOException
	{
		// The enum-like action is reduced to one int by the helper; the reader must decode it with
		// the matching mapping.
		out.writeInt(ResignActionHelper.encode(resignAction));
	}

	private final void writeSaveFailureReason(SaveFailureReason reason, DataOutputStream out)
			throws
			IOException
	{
		out.writeInt(SaveFailureReasonHelper.encode(reason));
	}
	
	private final void writeBytes(byte[] bytes, DataOutputStream out)
			throws
			IOException
	{
		// A null array is written as length -1 so the reader can tell it from an empty array,
		// which has length 0. Example: {5, 6, 7} becomes int 3 followed by those three bytes.
		if(bytes != null)
		{
			out.writeInt(bytes.length);
			out.write(bytes, 0, bytes.length);
		}
		else
		{
			out.writeInt(-1);
		}
	}
	
	private final void writeLogicalTime(LogicalTime logicalTime, DataOutputStream out)
			throws
			IOException
	{
		if(logicalTime == null)
		{
			// Null is written as length 0 with no bytes following.
			out.writeInt(0);
		}
		else
		{
			// The array is sized by encodedLength so that encode fills it completely; the length
			// prefix lets the reader take exactly that many bytes.
			byte[] buffer = new byte[logicalTime.encodedLength()];
			logicalTime.encode(buffer, 0);
			out.writeInt(buffer.length);
			out.write(buffer);
		}
	}
	
	private final void writeLogicalTimeInterval(LogicalTimeInterval lookahead, DataOutputStream out)
			throws
			IOException
	{
		// No null check: a null lookahead throws NullPointerException here. That is not an
		// IOException, so it escapes the callers' catch blocks.
		byte[] buffer = new byte[lookahead.encodedLength()];
		lookahead.encode(buffer, 0);
		out.writeInt(buffer.length);
		out.write(buffer);
	}
	
	private final void writeAttributeHandleSet(AttributeHandleSet attributeHandles, DataOutputStream out)
			throws
			IOException
	{
		// Count first, then each handle id. Example: a set holding ids 4 and 9 writes 2, 4, 9, in
		// the set's iteration order.
		out.writeInt(attributeHandles.size());
		for(Iterator iter = attributeHandles.iterator(); iter.hasNext();)
		{
			// Every element must be an AttributeHandleImpl; any other AttributeHandle
			// implementation causes ClassCastException.
			AttributeHandleImpl handle = (AttributeHandleImpl)iter.next();
			out.writeInt(handle.getId());
		}
	}
	
	/*
	 * 
	 * 
	 *                     HELPER METHODS END
	 * 
	 */
	
	/*
	 * 
	 * 
	 *                     COLLECT DATA
	 * 
	 */
	
	ConnectionInfo getConnectionInfo()
	{
		ConnectionInfo ci = connection.getConnectionInfo();
		// The description is changed on the object the connection returned. Example: a description
		// "X" gives the long description "LRC-CRC XCRC".
		ci._longDescription = "LRC-CRC " + ci._description + "CRC";
		return ci;
	}

	/*
	 * 
	 * 
	 *                     END COLLECT DATA
	 * 
	 */

	/**
	 * Sends a Command to Shutdown the CRC.
	 */
	public synchronized void shutdown()
	{
		try
		{
			// Sent as a one-way message with an empty payload; no reply is awaited.
			connection.send(136, buffer, true);
		}
		finally
		{
			buffer.reset();
		}
	}
}
