/*
 * Static helpers behind the federation management services of the RTI: creating, joining and
 * resigning a federation, and forwarding synchronization, time advance, save and restore calls to
 * the federate's network layer after checking local state. Creation reads the FDD from a URL,
 * encodes it and stores it through the executive connection. Joining sends a join request and then
 * reads a reply stream in a fixed order: handle, FDD bytes, names, GALT, start time and a list of
 * peer federates, to each of which a connection, proxy and service group regions are set up.
 * RtiComponent.registry, keyed by the joined federate handle, is filled on join and emptied on
 * resign or a failed peer connection. Region ids built in createServiceGroupRegions must match
 * those removed in removeServiceGroupRegions.
 */
package se.zalvivex.prti1516;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import se.zalvivex.prti1516.net.Connection;

class FederationHelper {

	/**
	 * Only static members are used, so instances are prevented.
	 */
	private FederationHelper() {
	}

	/**
	 * Reads a 4-byte big-endian length and then exactly that many bytes, looping because read may
	 * return fewer bytes than asked for. A negative length gives IOException, a stream that ends
	 * early gives EOFException, and length 0 returns an empty array. Example: length 20000 with
	 * full reads takes 8192, 8192 and then 3616 bytes. The initial buffer capacity is capped at
	 * 8192, so a large claimed length does not allocate its full size before any data arrives.
	 */
	private static byte[] readLengthPrefixedBytes(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0) {
			throw new IOException("Invalid data length " + length);
		}
		byte[] chunk = new byte[8192];
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n == -1) {
				throw new EOFException();
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	static void createFederation(RtiComponent rtiComponent, String federationName, URL url) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
		// The existence check is done before the FDD is fetched, so an existing name fails without
		// touching the URL.
		if (rtiComponent.getRtiExecConnection().federationExists(federationName)) {
			throw new FederationExecutionAlreadyExists(federationName
					+ " (909000000)");
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			// The bytes are copied as read and decoded once by stream.toString with the platform
			// default charset.
			InputStream in = url.openStream();
			BufferedReader buffer = new BufferedReader(
					new InputStreamReader(in));
			try {
				while (true) {
					int i = in.read();
					if (i == -1) {
						break;
					} else {
						stream.write(i);
					}
				}
			} finally {
				// Closing the BufferedReader also closes the wrapped reader and the URL input
				// stream, even when reading throws.
				buffer.close();
			}
			stream.flush();
		} catch (FileNotFoundException e) {
			throw new CouldNotOpenFDD("Unable to open FDD file (909056001)");
		} catch (IOException e) {
			throw new ErrorReadingFDD("Unable to read FDD file (909056002)");
		}
		// The whole FDD text is encoded in one step and stored under the federation name together
		// with its source URL.
		byte[] encodedFDD = new FddLoader2().encodeFdd(stream.toString());
		rtiComponent.getRtiExecConnection().storeFddFile(federationName, url, encodedFDD);
	}

	static void destroyFederation(RtiComponent rtiComponent, String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
		rtiComponent.getRtiExecConnection().destroyFederation(federationName);
	}

	static FederateHandle joinFederation(RtiComponent rtiComponent, Federate federate, String federationName, String joinedFederateName, FederateAmbassador fedamb, MobileFederateServices mobileFederateServices) throws FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		// Holding the federate's lock for the whole join keeps concurrent joins on the same
		// federate from interleaving their state changes.
		synchronized (federate) {
			InetAddress localAddress = null;
			try {
				localAddress = InetAddress.getLocalHost();
			} catch (UnknownHostException e) {
				throw new RTIinternalError(
						"Cannot get local host name (909056003)");
			}
			int lrcPort = federate.getLrcPort();
			federate.setLocalAddress(localAddress.toString(), lrcPort);
	
			// The caller's ambassador is wrapped so callbacks pass through logging before reaching
			// it.
			rtiComponent.setFederateAmbassador(new LoggingFederateAmbassador(rtiComponent, fedamb));
			AttributeLookup federation = new AttributeLookup(joinedFederateName);
			
			// The time and interval factories are set on the federation before the join request,
			// because their class names are read back from the federation and sent with it.
			federate.setFederation(federation);
			federation.setTimeFactory(mobileFederateServices._timeFactory);
			federation.setIntervalFactory(mobileFederateServices._intervalFactory);
			
			federate.initLogicalTimes();
			federate.setFederationExecutionName(federationName);
			
			// Join federation
			DataInputStream dis = null;
			try {				
				String timeFactoryName = federation.getTimeFactory().getClass().getName();
				String intervalFactoryName = federation.getIntervalFactory().getClass().getName();
				// Boolean.getBoolean reads a system property and is true only when that property
				// is set to the text true.
				boolean adapterInUse = Boolean
						.getBoolean("se.zalvivex.prti1516.13adapterInUse");
				// Flag bits: 0x01 when the adapter property is set, then 0x04 for a
				// single-threaded federate or 0x02 otherwise. Example: adapter on and
				// multi-threaded gives 0x03; adapter off and single-threaded gives 0x04.
				int joinFlags = 0;
				if(adapterInUse) {
					joinFlags |= 0x01;
				}
				if(federate.singleThread) {
					joinFlags |= 0x04;
				} else {
					joinFlags |= 0x02;
				}
				dis = federate.getNetwork().join(
						federationName, joinedFederateName,
						timeFactoryName, intervalFactoryName,
						rtiComponent.getConnectionId(),
						localAddress,
						lrcPort,
						joinFlags
						);
			} catch (FederationExecutionDoesNotExist e) {
				// Each expected join failure is logged and rethrown unchanged, so the caller sees
				// the original exception type.
				RTI.logError(e.getMessage());
				throw e;
			} catch (SaveInProgress e) {
				RTI.logError(e.getMessage());
				throw e;
			} catch (RestoreInProgress e) {
				RTI.logError(e.getMessage());
				throw e;
			} catch (RTIinternalError e) {
				RTI.logError(e.getMessage());
				throw e;
			}
	
			// Read FED file
	
			Integer joinedFederateHandle = null;
			byte[] fed = null;
			// The reply is read in this order: int federate handle, length-prefixed FDD bytes,
			// then federation name, model name and description as UTF strings. Any read error here
			// becomes RTIinternalError.
			try {
				joinedFederateHandle = new Integer(dis.readInt());
				fed = readLengthPrefixedBytes(dis);
				federation.setFederationName(dis.readUTF());
				federation.setModelName(dis.readUTF());
				federation.setDescription(dis.readUTF());
			} catch(IOException e) {
				throw new RTIinternalError("Unable to join federation, error when reading FED information (909056004)");
			}
	
			// Initialize joined federate
			
			federate.setFederationHandle(joinedFederateHandle);
			// The federate is registered under its new handle before the FDD is loaded; the
			// failed-connection path below and resignFederation remove this entry.
			RtiComponent.registry.put(joinedFederateHandle, federate);
			
			// Load the FDD locally
	
			try {
				// The FDD is decoded into the federation's registry, and the federate is then
				// given that same registry.
				new FddLoader2().loadFdd(fed, federation.getRegistry());
				federate.setRegistry(federation.getRegistry());
			} catch (ErrorReadingFDD e) {
				throw new RTIinternalError(
						"Error reading the FDD locally (909056005)");
			}
	
			// Initialize logical time values
	
			try {
				// GALT comes next as length-prefixed bytes and is decoded from offset 0 with the
				// federate's logical time factory.
				byte[] galt = readLengthPrefixedBytes(dis);
				federate.setGalt(federate.getLogicalTimeFactory().decode(galt, 0));
			} catch (IOException e) {
				throw new RTIinternalError(
						"Could not read GALT in join (909056006)");
			} catch (CouldNotDecode e) {
				throw new RTIinternalError(
						"Could not decode GALT in join (909056007)");
			}
	
			// Read RTIstartTime
			try {
				// The start time and sequence are stored in static fields of LicenseChecker, so
				// they are shared by every federate in the process.
				LicenseChecker.setRtiStartTime(dis.readLong());
				LicenseChecker.setRtiStartSequence(dis.readInt());
			} catch (IOException e) {
				throw new RTIinternalError(
						"Could not read RTIstartTime (909056008)");
			}
	
			// Check the license for the C++ API
	
			if(fedamb instanceof FederateAmbassadorC) {
				String osName = System.getProperty("os.name").toLowerCase();
				
				if(osName.startsWith("windows")) {
					if(!LicenseChecker.isLicensed(1)) {
						throw new RTIinternalError("Current license does not cover C++ API on Windows");
					}
				} else if(osName.startsWith("linux")) {
					if(!LicenseChecker.isLicensed(2)) {
						throw new RTIinternalError("Current license does not cover C++ API on Linux");
					}
				} else if(osName.startsWith("solaris")) {
					if(!LicenseChecker.isLicensed(4)) {
						throw new RTIinternalError("Current license does not cover C++ API on Solaris");
					}
				} else if(osName.startsWith("irix")) {
					if(!LicenseChecker.isLicensed(8)) {
						throw new RTIinternalError("Current license does not cover C++ API on Irix");
					}
				}
				
			}
			
			
			// Establish TCP connections
	
			try {
				// Each peer record holds name, int id, host name, address string and int port. The
				// address is resolved into the group that, with the port, is handed to the proxy's
				// UDP side.
				int numberOfFederates = dis.readInt();
				for (int i = 0; i < numberOfFederates; i++) {
					String joinFederateName = dis.readUTF();
					Integer id = new Integer(dis.readInt());
					String hostname = dis.readUTF();
					String address = dis.readUTF();
					InetAddress group = InetAddress.getByName(address);
					int port = dis.readInt();
					
					// The TCP connection is made by host name, with a request handler bound to
					// this federate and the peer id.
					Connection connection = 
						rtiComponent
						.getTcpServer()
						.connect(
								hostname,
								new RequestHandler2(federate, id));
					// On a failed connection the failure is recorded with the executive, every
					// proxy added so far is removed and shut down, and the registry entry is
					// dropped before the exception is thrown.
					if (connection == null) {
						LogEntry details = new LogEntry(
								3, 
								federation.getFederationName(), 
								"LRC", 
								"Unable to connect to joined federate at " + hostname, 
								rtiComponent.getConnectionId(), 
								federate.getFederateName());
						LogPacket packet = new LogPacket(joinedFederateName, federationName, 0, details);
						rtiComponent.getRtiExecConnection().record(packet);
						Iterator connectedProxies = federation.getFederateProxies();
						while (connectedProxies.hasNext()) {
							FederateProxy next = (FederateProxy) connectedProxies.next();
							// The proxy is removed through the iterator before shutdown so the
							// federation's proxy collection is not changed behind the iteration.
							connectedProxies.remove();
							next.shutdown();
						}
						RtiComponent.registry.remove(joinedFederateHandle);
						throw new RTIinternalError("Unable to join federation, error when connecting to other joined federates (909056008)");
					}
					FederateProxy2 objectClass = new FederateProxy2(id, connection, rtiComponent.getUdpEndpoint(), group, port);					
					// The peer proxy reads logical time from the joining federate.
					objectClass.timeSource = federate;
					FederateProxy proxy = new FederateProxy(joinFederateName,
							id, objectClass);
					federation.addFederateProxy(id, proxy);
					//Add regions for service groups
					try {
						// A failure to create the peer's service group regions is printed and does
						// not stop the join.
						createServiceGroupRegions(federate, id);
					} catch (RTIinternalError e) {
						e.printStackTrace();						
					} catch (RegionDoesNotContainSpecifiedDimension e) {
						e.printStackTrace();
					}					
					// The connection returned by proxy.connect, made with this federate's handle,
					// address and LRC port, is kept by the federate as one of its joined-federate
					// connections.
					federate.addJoinedFederateConnection(proxy.connect(joinedFederateHandle, federationName, localAddress, lrcPort));
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new RTIinternalError("Unable to join federation, error when connecting to other joined federates (909056009)");
			}
	
			// These steps run only after every peer is connected; queueing is enabled last before
			// the handle is returned.
			federate.createManagerFederation();
			federate.createLocalRegistry();
			federate.setQueueingEnabled(true);
			MulticastProcessor identityGenerator = federate.getIdentityGenerator();
			// The identity generator may be absent; when present it is given the new handle as an
			// int.
			if(identityGenerator != null) {
				identityGenerator.setOwnHandle(joinedFederateHandle.intValue());
			}
			return new FederateHandleWrapper(joinedFederateHandle.intValue());
		}
	}

	/**
	 * Create regions for service groups.
	 */
	static void createServiceGroupRegions(Federate federate, Integer federateId) throws RTIinternalError, RegionDoesNotContainSpecifiedDimension {
		// Builds eight regions for one peer, with ids (id << 16) + 1 through + 8. Region 1 covers
		// only the Federate dimension range [id, id+1); regions 2 to 8 cover that range plus a
		// one-wide ServiceGroup range, one for each of the seven service groups in the order
		// listed. Example: id 3 gives region ids 196609 to 196616. Both named dimensions are
		// looked up in the federation, so they have to be present in its FDD.
		AttributeLookup federation = federate.federation;
		int id = federateId.intValue();
		RegionInfo fedDimension = federation.getDimension("Federate");
		RegionInfo sgDimension = federation.getDimension("ServiceGroup");
		long federationManagementIdx = RtiServices.getServiceGroupIndex(ServiceGroup.FEDERATION_MANAGEMENT); 
		long declarationManagementIdx = RtiServices.getServiceGroupIndex(ServiceGroup.DECLARATION_MANAGEMENT);
		long objectManagementIdx = RtiServices.getServiceGroupIndex(ServiceGroup.OBJECT_MANAGEMENT);
		long ownershipManagementIdx = RtiServices.getServiceGroupIndex (ServiceGroup.OWNERSHIP_MANAGEMENT);
		long timeManagementIdx = RtiServices.getServiceGroupIndex (ServiceGroup.TIME_MANAGEMENT);
		long ddmIdx = RtiServices.getServiceGroupIndex (ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT);
		long supportServicesIdx = RtiServices.getServiceGroupIndex (ServiceGroup.SUPPORT_SERVICES);
		{
			Integer reg1id = new Integer((id << 16) + 1);
			Set regionRegionInfos = new HashSet();
			regionRegionInfos.add(fedDimension);			
			Region region = new Region(reg1id, regionRegionInfos, new Integer(1));
			region.setRange(fedDimension.getCache(), new RangeBounds(id, id + 1));
			region.finish();
			federation.addRegion(region);
		}
		// The same dimension set instance is passed to regions 2 to 8.
		Set set = new HashSet();
		set.add(fedDimension);
		set.add(sgDimension);		
		{
			Integer reg2id = new Integer((id << 16) + 2);			
			Region region = new Region(reg2id, set, new Integer(1));
			region.setRange(fedDimension.getCache(), new RangeBounds(id, id + 1));
			region.setRange(sgDimension.getCache(), new RangeBounds(federationManagementIdx, federationManagementIdx + 1));
			region.finish();
			federation.addRegion(region);		
		}
		{
			Integer reg3id = new Integer((id << 16) + 3);			
			Region region = new Region(reg3id, set, new Integer(1));
			region.setRange(fedDimension.getCache(), new RangeBounds(id, id + 1));
			region.setRange(sgDimension.getCache(), new RangeBounds(declarationManagementIdx, declarationManagementIdx + 1));
			region.finish();
			federation.addRegion(region);
		}
		{
			Integer reg4id = new Integer((id << 16) + 4);			
			Region region = new Region(reg4id, set, new Integer(1));
			region.setRange(fedDimension.getCache(), new RangeBounds(id, id + 1));
			region.setRange(sgDimension.getCache(), new RangeBounds(objectManagementIdx, objectManagementIdx + 1));
			region.finish();
			federation.addRegion(region);
		}
		{
			Integer reg5id = new Integer((id << 16) + 5);			
			Region region = new Region(reg5id, set, new Integer(1));
			region.setRange(fedDimension.getCache(), new RangeBounds(id, id + 1));
			region.setRange(sgDimension.getCache(), new RangeBounds(ownershipManagementIdx, ownershipManagementIdx + 1));
			region.finish();
			federation.addRegion(region);
		}
		{
			Integer reg6id = new Integer((id << 16) + 6);			
			Region region = new Region(reg6id, set, new Integer(1));
			region.setRange(fedDimension.getCache(), new RangeBounds(id, id + 1));
			region.setRange(sgDimension.getCache(), new RangeBounds(timeManagementIdx, timeManagementIdx + 1));
			region.finish();
			federation.addRegion(region);
		}
		{
			Integer reg7id = new Integer((id << 16) + 7);			
			Region region = new Region(reg7id, set, new Integer(1));
			region.setRange(fedDimension.getCache(), new RangeBounds(id, id + 1));
			region.setRange(sgDimension.getCache(), new RangeBounds(ddmIdx, ddmIdx + 1));
			region.finish();
			federation.addRegion(region);
		}
		{
			Integer reg8id = new Integer((id << 16) + 8);			
			Region region = new Region(reg8id, set, new Integer(1));
			region.setRange(fedDimension.getCache(), new RangeBounds(id, id + 1));
			region.setRange(sgDimension.getCache(), new RangeBounds(supportServicesIdx, supportServicesIdx + 1));
			region.finish();
			federation.addRegion(region);
		}
	}

	/**
	 * Remove regions for service groups.
	 */
	static void removeServiceGroupRegions(Federate federate, Integer federateId) {
		// Removes the eight region ids built by createServiceGroupRegions; the id formula here
		// must stay identical to that one.
		AttributeLookup federation = federate.federation;
		int id = federateId.intValue();
		federation.removeRegion(new Integer((id << 16) + 1));
		federation.removeRegion(new Integer((id << 16) + 2));
		federation.removeRegion(new Integer((id << 16) + 3));
		federation.removeRegion(new Integer((id << 16) + 4));
		federation.removeRegion(new Integer((id << 16) + 5));
		federation.removeRegion(new Integer((id << 16) + 6));
		federation.removeRegion(new Integer((id << 16) + 7));
		federation.removeRegion(new Integer((id << 16) + 8));
	}

	static void resignFederation(final Federate federate, ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
		final AttributeLookup federation = federate.federation;
		// All checks and the teardown run under the federation's lock, so the object and attribute
		// state checked cannot change before the resign is sent.
		synchronized (federation) {
			{
				// The pending-acquisition check is skipped only for the two actions that cancel
				// pending acquisitions. Example: DELETE_OBJECTS is not one of them, so any
				// acquiring, cancelling or willing attribute still blocks the resign.
				boolean cancelled = 
					resignAction == ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS ||
					resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
				if (!cancelled) {
					Iterator allObject = federation.getObjectInstances();
					while (allObject.hasNext()) {
						ObjectInstance instance = federation
								.nextInstance(allObject);
						Iterator allAttributes = instance
								.getAttributeStates();
						while (allAttributes.hasNext()) {
							AttributeState state = instance
									.nextAttribute(allAttributes);
							if (state.isAcquiringOrCancelling()
									|| state.isWilling()) {
								throw new OwnershipAcquisitionPending(
										"Acquisition pending on "
												+ state + " of " + instance);
							}
						}
					}
				}
			}

			// With NO_ACTION or CANCEL_PENDING_OWNERSHIP_ACQUISITIONS, any attribute still owned
			// blocks the resign.
			if (resignAction == ResignAction.NO_ACTION
					|| resignAction == ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS) {
				Iterator allObjects = federation.getObjectInstances();
				while (allObjects.hasNext()) {
					ObjectInstance instance = federation
							.nextInstance(allObjects);
					Iterator allAttributes = instance.getAttributeStates();
					while (allAttributes.hasNext()) {
						AttributeState attribute = instance.nextAttribute(allAttributes);
						if (attribute.isOwned()) {
							throw new FederateOwnsAttributes(
									"Attribute " + attribute + " on instance " + instance + " (909056011)");
						}
					}
				}
			}

			// With DELETE_OBJECTS, instances already marked deleted are skipped, and any owned
			// attribute on the remaining ones blocks the resign.
			if (resignAction == ResignAction.DELETE_OBJECTS) {
				Iterator allObjects = federation.getObjectInstances();
				while (allObjects.hasNext()) {
					ObjectInstance instance = federation.nextInstance(allObjects);
					if(instance.isDeleted()) {
						continue;
					}
					Iterator allAttributes = instance.getAttributeStates();
					while (allAttributes.hasNext()) {
						AttributeState attribute = instance.nextAttribute(allAttributes);
						if (attribute.isOwned()) {
							throw new FederateOwnsAttributes(
									"Attribute " + attribute + " on instance " + instance + " (909056012)" );
						}
					}
				}
			}

			// Queueing is turned off before the resign is sent over the network.
			federate.setQueueingEnabled(false);

			federate.getNetwork().resign(resignAction, federate);

			Iterator allProxies = federation.getFederateProxies();
			while (allProxies.hasNext()) {
				allProxies.next();
			}

			// Each proxy is removed through the iterator and then shut down, leaving the
			// federation with no peer proxies.
			Iterator allProxies2 = federation.getFederateProxies();
			while (allProxies2.hasNext()) {
				FederateProxy next = (FederateProxy) allProxies2.next();
				allProxies2.remove();
				next.shutdown();
			}

			// The handle stored at join is removed from the registry before the federate is reset.
			RtiComponent.registry.remove(federate.getFederationHandle());
			federate.resetFederate();
			RTI.logError(null);
		}
	}

	static void storeFdd(String join_time, byte[] fdd, Federate federate) throws RTIinternalError {
		federate.getNetwork().storeFdd(join_time, fdd, federate);
	}

	static void storeEncodedData(String join_time, byte[] encoded,
			int[] time_since_previous, Federate federate) throws RTIinternalError {
		federate.getNetwork().storeEncodedData(join_time, encoded, time_since_previous, federate);
	}

	static void synchronizationPointFailed(Federate federate, String label, boolean storeResult, SynchronizationPointFailureReason reason) {
	}

	static void announceSynchronizationPoint(Federate federate, String label, byte[] tag) {
		// Failures are logged and not passed to the caller.
		try {
			federate.registerSyncPoint(label, tag);
		} catch(Exception e) {
			RTI.logException(e);
		}
	}

	static void achieveSynchronizationPoint(String label, Federate federate) throws SynchronizationPointLabelNotAnnounced, RTIinternalError {
		// The label is removed locally before anything is sent. Exceptions from removeSyncPoint
		// propagate, while network errors are logged and reported as RTIinternalError.
		federate.removeSyncPoint(label);
		try {
			federate.getNetwork().achieveSynchronizationPoint(label, federate);
		} catch(Exception e) {
			RTI.logException(e);
			throw new RTIinternalError("Unable to report synchronization point achieved");
		}
	}

	static void clearSynchronizationPoint(Federate federate, String label) {
		try {
			// Clearing a point runs the federate's local achieveSyncPoint; failures are only
			// logged.
			federate.achieveSyncPoint(label);
		} catch(Exception e) {
			RTI.logException(e);
		}
	}

	static void requestTimeAdvance(Federate federate, String label, LogicalTime time) throws LogicalTimeAlreadyPassed, FederateUnableToUseTime, InvalidLogicalTime, RTIinternalError {
		// A null time is rejected before any state is read.
		if(time == null) {
			throw new InvalidLogicalTime("Null value not allowed");
		}
		// A time-regulating federate needs a time beyond its lower bound. A non-regulating
		// federate is refused when GALT is final, and otherwise needs a time strictly after GALT.
		// Example: GALT 10 with time 10 gives compareTo 0, which is rejected.
		if (federate.isTimeRegulating()) {
			if (!federate.isBeyondLowerBound(time)) {
				throw new LogicalTimeAlreadyPassed(
						"Federation Time Already Passed (909056014)");
			}
		} else {
			if (!federate.isTimeRegulating() && federate.getGalt().isFinal()) {
				throw new FederateUnableToUseTime(
						"Federate is non-time regulating and GALT is not defined (909056012)");
			} else if (federate.getGalt().isFinal()) {
				throw new LogicalTimeAlreadyPassed(
						"Federation Time Already Passed (909056014)");
			} else if (time.compareTo(federate.getGalt()) <= 0) {
				throw new InvalidLogicalTime(
						"Federation Time Already Passed (909056013)");
			}
		}
		try {
			// Pause pending is set before the request is sent. A failure inside this try clears
			// pause pending and is reported as RTIinternalError.
			federate.setPausePending(true);
			federate.getNetwork().requestTimeAdvance(label, time);
			// Save label and time to confirm correctly
			federate.getFederation().setPendingLabel(label);
			federate.getFederation().setPendingTime(time);
			federate.getManagerFederation2().reset();
		} catch(Exception e) {
			federate.setPausePending(false);
			RTI.logException(e);
			throw new RTIinternalError("Unable to request time advance");
		}
	}

	/**
	 * The pending time is set to null to mark a request without a specific time. Unlike
	 * requestTimeAdvance, failures here are only logged and pause pending stays set.
	 */
	static void timeAdvanceRequestAvailable(Federate federate, String label) throws RTIinternalError {
		try {
			federate.setPausePending(true);
			federate.getNetwork().notifyTimeAdvanceRequestAvailable(label);
			// Save label and time to confirm correctly
			federate.getFederation().setPendingLabel(label);
			federate.getFederation().setPendingTime(null);
			federate.getManagerFederation2().reset();
		} catch(Exception e) {
			RTI.logException(e);
		}
	}

	static void completeSave(Federate federate) throws SaveNotInitiated, RestoreInProgress, RTIinternalError {
		// A save must be in progress and no restore running. After the network call, notify
		// callbacks is set to true, which completeRestore and reportSaveFailure require.
		if (!federate.isSaveInProgress()) {
			throw new SaveNotInitiated(
					"Save Not Initiated (909056017)");
		}

		if (federate.isRestoreInProgress()) {
			throw new RestoreInProgress(
					"Restore In Progress (909056018)");
		}
		try {
			federate.getNetwork().completeSave();
			federate.setNotifyCallbacks(true);
		} catch(Exception e) {
			RTI.logException(e);
		}
	}

	static void completeRestore(Federate federate) throws FederateHasNotBegunSave, RestoreInProgress, RTIinternalError {
		// Allowed only after completeSave has set notify callbacks during a save; the flag is
		// cleared before the network call.
		if (federate.isSaveInProgress() && federate.isNotifyCallbacks() ) {
			if (federate.isRestoreInProgress()) {
				throw new RestoreInProgress(
						"Restore In Progress (909056020)");
			}
			try {
				federate.setNotifyCallbacks(false);
				federate.getNetwork().completeRestore();
			} catch(Exception e) {
				RTI.logException(e);
			}
		} else {
			throw new FederateHasNotBegunSave(
					"Save Not Initiated (909056019)");
		}

	}

	static void reportSaveFailure(Federate federate) throws FederateHasNotBegunSave, RestoreInProgress, RTIinternalError {
		// Uses the same precondition as completeRestore, and reports the failure with the
		// federate-reported reason.
		if (federate.isSaveInProgress() && federate.isNotifyCallbacks() ) {
			if (federate.isRestoreInProgress()) {
				throw new RestoreInProgress(
						"Restore In Progress (909056022)");
			}
			try {
				federate.setNotifyCallbacks(false);
				federate.getNetwork().reportSaveFailure(SaveFailureReason.FEDERATE_REPORTED_FAILURE);
			} catch(Exception e) {
				RTI.logException(e);
			}
		} else {
			throw new FederateHasNotBegunSave(
					"Save Not Initiated (909056021)");
		}
	}

	static void requestFederationSave(Federate federate, String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// Rejected while a save or restore is in progress; network failures are only logged.
		if(federate.isSaveInProgress()) {
			throw new SaveInProgress("Save In Progress (909056023)");
		}
		if(federate.isRestoreInProgress()) {
			throw new RestoreInProgress("Restore In Progress (909056024)");
		}
		try {
			federate.getNetwork().requestFederationSave(label);
		} catch(Exception e) {
			RTI.logException(e);
		}
	}

	static void requestRestoreComplete(Federate federate) throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		if (federate.isSaveInProgress()) {
			throw new SaveInProgress(
					"Save In Progress (909056025)");
		}

		// The time advance pending flag gates this call. restoreState decides whether completion
		// or failure is reported, and the flag is cleared in either case, even when the network
		// call fails.
		if (federate.isTimeAdvancePending()) {
			if(federate.restoreState()) {
				try {
					federate.getNetwork().requestRestoreComplete();
				} catch(Exception e) {
					RTI.logException(e);
				}
			} else {
				try {
					federate.getNetwork().notifyRestoreFailure();
				} catch(Exception e) {
					RTI.logException(e);
				}
			}
			federate.setTimeAdvancePending(false);
		} else {
			throw new RestoreNotRequested(
					"Restore is not requested (909056026)");
		}

	}

	static void notifyRestoreFailure(Federate federate) throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		if (federate.isSaveInProgress()) {
			throw new SaveInProgress(
					"Save In Progress (909056027)");
		}
		// The flag is cleared before the failure is sent, so a network error still leaves it
		// cleared.
		if (federate.isTimeAdvancePending()) {
			federate.setTimeAdvancePending(false);
			try {
				federate.getNetwork().notifyRestoreFailure();
			} catch(Exception e) {
				RTI.logException(e);
			}
		} else {
			throw new RestoreNotRequested(
					"Restore is not requested (909056028)");
		}
	}

	static void requestRestoreStatus(Federate federate) throws RestoreInProgress {
		// Rejected while a restore is in progress; network failures are only logged.
		if (federate.isRestoreInProgress()) {
			throw new RestoreInProgress(
					"Restore in progress (909056027)");
		}
		try {
			federate.getNetwork().requestRestoreStatus();
		} catch(Exception e) {
			RTI.logException(e);
		}
	}

	static void requestSaveStatus(Federate federate) throws SaveInProgress {
		// Rejected while a save is in progress; network failures are only logged.
		if (federate.isSaveInProgress()) {
			throw new SaveInProgress("Save in progress (909056027)");
		}
		try {
			federate.getNetwork().requestSaveStatus();
		} catch(Exception e) {
			RTI.logException(e);
		}
	}
	
}
