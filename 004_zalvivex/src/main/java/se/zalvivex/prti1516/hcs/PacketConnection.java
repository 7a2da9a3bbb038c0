/*
 * Abstract base for a packet transport carrying two kinds of traffic over one connection. Outgoing
 * requests get a fresh call id; blocking calls then wait on pendingResults until handleReceived
 * files a type-9999 reply under that id. Every other incoming packet is queued under queueLock,
 * and a daemon reader thread from startReader moves it through the staging or plain loop to
 * dispatch, which hands type, call id and payload to the listener and returns the buffer to
 * BufferPool. close sets broken and wakes both groups of waiters, so blocked callers return null
 * and the reader shuts down.
 */
package se.zalvivex.prti1516.hcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import se.zalvivex.prti1516.buffer.ByteBuffer;
import se.zalvivex.prti1516.buffer.BufferPool;
import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.model.ConnectionInfo;
import se.zalvivex.prti1516.util.ByteArrayBuffer;
import se.zalvivex.prti1516.util.ByteReader;
import se.zalvivex.prti1516.util.DebugLog;
import se.zalvivex.prti1516.util.Fifo;
import se.zalvivex.prti1516.util.PacketList;
import se.zalvivex.prti1516.util.StringUtil;
import se.zalvivex.prti1516.util.SyncQueue;

//////////////////////////////////////////
/// PacketConnection ////////////////////
//////////////////////////////////////////

abstract class PacketConnection implements Transport {
    
	private int callIdCounter = 0;
	/**
	 * Maps an Integer call id to the raw reply bytes, header included; its own monitor guards it
	 * and is what awaitResult waits on and handleReceived and close notify.
	 */
	private final Map pendingResults;
	private final Fifo packetQueue;
	/**
	 * Guards packetQueue and is the monitor the reader sleeps on in waitForPackets.
	 */
	private final Object queueLock = new Object();
    private PacketList stagingList;

    /**
     * Set only by close; once true, waiting callers give up and the reader loops stop at their
     * death checks.
     */
    boolean broken;
	protected final PacketHandler listener;
	protected final ConnectionInfo connectionInfo = new ConnectionInfo();
	private static final boolean bypassPacketQueue = Boolean.getBoolean("se.zalvivex.prti1516.bypassPacketQueue");
	private static final long packetQueueTimeout = Long.getLong("se.zalvivex.prti1516.packetQueueTimeout", 0);
	/**
	 * How many queued packets it takes before handleReceived wakes the reader; 1 wakes it on every
	 * packet.
	 */
	private static final int packetQueueThreshold = Integer.getInteger("se.zalvivex.prti1516.packetQueueThreshold", 1);
	private static final boolean useStagingPacketLoop = Integer.getInteger("se.zalvivex.prti1516.useStagingPacketLoop", 1).intValue() != 0;
    protected boolean reading = false;
	private static final boolean dropAllInteractions = Boolean.getBoolean("se.zalvivex.prti1516.dropAllInteractions");
	private static final boolean tracePackets = Boolean.getBoolean("se.zalvivex.prti1516.tracePackets");
    private static final int tracePacketsLimit = Integer.getInteger("se.zalvivex.prti1516.tracePacketsLimit", Integer.MAX_VALUE);
    private static final int maxPacketQueueLength = Integer.getInteger("se.zalvivex.prti1516.maxPacketQueueLength", 0);
	
    static {
        if (Boolean.getBoolean("se.zalvivex.prti1516.printSettings")) {
            System.out.println("se.zalvivex.prti1516.packetQueueThreshold = " + packetQueueThreshold);
            System.out.println("se.zalvivex.prti1516.packetQueueTimeout   = " + packetQueueTimeout);
            System.out.println("se.zalvivex.prti1516.useStagingPacketLoop = " + useStagingPacketLoop);
        }
    }
    
	PacketConnection(PacketHandler listener) {
		this.pendingResults = new HashMap();
		this.packetQueue = new SyncQueue();
        this.stagingList = new PacketList();
		this.listener = listener;
	}

	public void startReader() {
		new Thread("prti1516: Packet reader for " + this) {
			{ setDaemon(true); }
			public synchronized void run() {
				PacketConnection.startLoop(PacketConnection.this);
			}
		}.start();
	}

	public void close() {
		broken = true;
        synchronized(queueLock) {
            queueLock.notifyAll();
        }
		synchronized (pendingResults) {
			// Callers woken here find no reply, see broken and return null.
			clearResults();
			pendingResults.notifyAll();
		}
		listener.abort();
	}

	public ConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}

	/**
	 * Synchronized so concurrent senders never get the same id; the first id handed out is 1.
	 */
	private synchronized int nextCallId() {
		return ++callIdCounter;
	}
    
    /**
     * Returns every still-staged or queued buffer to BufferPool; only the reader loops call it on
     * shutdown, and that thread owns stagingList, so only packetQueue is locked.
     */
    private void drainQueues() {
        // Drain staging list
        while (stagingList.size() != 0) {
            try {
                BufferPool.release((ByteBuffer) stagingList.remove(0));
            } catch (NoSuchElementException e) {
            }
        }
        // Drain packet queue
        synchronized (queueLock) {
            while (packetQueue.size() != 0) {
                try {
                    BufferPool.release((ByteBuffer) packetQueue.removeHead());
                } catch (NoSuchElementException e) {
                }
            }
        }
    }
	
	private void clearResults() {
		pendingResults.clear();
	}

	// ----------------------------------------------------------
	// FIRE & FORGET
	// ----------------------------------------------------------

	abstract void sendPacket(int callId, int target, byte[] packet, int packetLength, boolean urgent);

	public void send(int target, ByteArrayOutputStream baos, boolean urgent) {
		final byte[] packet = baos.toByteArray();
		sendPacket(nextCallId(), target, packet, packet.length, urgent);
	}
	
	public void send(int target, ByteArrayBuffer baos, boolean urgent) {
		final byte[] packet = baos.getData();
		// getLength bounds the send, since the array from getData may be longer than the valid
		// bytes.
		sendPacket(nextCallId(), target, packet, baos.getLength(), urgent);
	}

	// ----------------------------------------------------------
	// SEND & RECEIVE
	// ----------------------------------------------------------

	public DataInputStream receive(int target, ByteArrayOutputStream baos) {
	    final byte[] packet = baos.toByteArray();
		return sendAndWaitBytes(target, packet, packet.length);
	}
	
    public DataInputStream receive(int target, ByteArrayBuffer baos) {
        return sendAndWaitBytes(target, baos.getData(), baos.getLength());
    }

    public DataInputStream request(int target, ByteArrayOutputStream baos) {
        return receive(target, baos);
    }
	
    /**
     * Requests always go urgent; returns null if the connection breaks before the reply arrives.
     */
    private DataInputStream sendAndWaitBytes(int target, byte[] packet, int packetLength) {
        final int callId = nextCallId();
        sendPacket(callId, target, packet, packetLength, true);
        return awaitResult(callId);
    }

    //--- FIRE & FORGET -------------------------------------------
    
    /**
     * Sends a raw result for the given call.
     */
    public void send(int callId, final byte[] packet) {
    	// Ids from nextCallId start at 1, so -1 never names one of them.
    	if (callId == -1) throw new RuntimeException("Invalid callId");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(out);
            // Status byte 0 marks success; the caller's bytes follow unchanged, and a null packet
            // sends the status byte alone.
            dos.writeByte(0);
            
            if (packet != null) {
                dos.write(packet);
            }
            
            dos.flush();
            byte[] data = out.toByteArray();
            // 9999 marks the packet as a call result
        	sendPacket(callId, 9999, data, data.length, true);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void sendMessage(int target, ByteArrayOutputStream baos) {
        final byte[] packet = baos.toByteArray();
        // target is passed on as the call id, so the bytes go out as a success reply for that
        // call.
        send(target, packet);
    }

    public void send(int callId, ByteArrayOutputStream baos) {
        sendMessage(callId, baos);
    }

    public void fail(int callId, Exception error) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(out);
            // Status byte 1 marks failure, followed by the exception class name and its message as
            // writeUTF strings, a null message becoming an empty one.
            dos.writeByte((byte) 1);
            dos.writeUTF(error.getClass().getName());
            dos.writeUTF(error.getMessage() != null ? error.getMessage() : "");
            dos.flush();
            byte[] data = out.toByteArray();
            // 9999 marks the packet as a call result
            sendPacket(callId, 9999, data, data.length, true);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private byte[] getResult(int callId) {
        return (byte[])pendingResults.get(new Integer(callId));
    }

    /**
     * Blocks until handleReceived files a reply for callId or the connection breaks; each wait
     * lasts at most 5 s before the map is checked again, so a missed notify costs at most that
     * delay.
     */
    private DataInputStream awaitResult(int callId) {
    	reading = true;
        byte[] response;
    	try {
    		Object earlyCallId = null;
    		synchronized (pendingResults) {
    			for(response = getResult(callId); response == null && !broken; response = getResult(callId)) {
    				try {
    					pendingResults.wait(5000);
    				} catch (InterruptedException e) {
    					e.printStackTrace();
    				}
    			}
    			pendingResults.remove(new Integer(callId));
    		}
        } finally {
    		reading = false;
        }
    	
        // broken wins even over a reply that already arrived, so a closed connection yields null.
        if (broken) {
            DebugLog.log("Socket is broken");
            return null;
        } else {
        	ByteArrayInputStream in = new ByteArrayInputStream(response);
        	DataInputStream dataInput = new DataInputStream(in);
            
            // skip type & callId
            try {
                // Skips the 6-byte header (short type, int call id) so the caller starts at the
                // payload, such as the status byte that send(int, byte[]) and fail write.
                @SuppressWarnings("unused")
                final short type = dataInput.readShort();
                @SuppressWarnings("unused")
                final int callId2 = dataInput.readInt();
            } catch (IOException e) {
                DebugLog.logError("waitForResult", e);
            }
            
            return dataInput;
        }
    }

    void handleReceived(ByteBuffer packet) {
    	// A null packet is only a wake-up: the reader and any awaitResult callers re-check their
    	// conditions, such as broken.
    	if (packet == null) {
    		synchronized(queueLock) {
    			queueLock.notifyAll();
    		}
    		synchronized(pendingResults) {
    			pendingResults.notifyAll();
    		}
    		return;
    	}
        
        if (tracePackets) {
            final byte[] data = packet.getData();
            final int n = Math.min(data.length, tracePacketsLimit);
            System.out.println("TCP Recv:  (" + n + ") " + StringUtil.toHex(data, n));
        }

        final byte[] buf = packet.getData();
        // Every packet starts with a 2-byte type at offset 0 and a 4-byte call id at offset 2, the
        // same fields dispatch reads.
        final short msgType = ByteReader.readShort(buf, 0);
    	final int callId = ByteReader.readInt(buf, 2);
        
        if (msgType == 9999) {
        	// callId existing in outgoing msg table
        	// put result in response buffer		
	        synchronized (pendingResults) {
            	// The reply is stored from copyData and the pooled buffer released inside the same
            	// lock, before the waiters are woken.
            	pendingResults.put(new Integer(callId), packet.copyData());
	            BufferPool.release(packet);
	            pendingResults.notifyAll();
	        }
        } else {
        	// With dropAllInteractions set, type 1004 packets are released and never reach the
        	// listener.
        	if (dropAllInteractions && msgType == 1004) {
        		BufferPool.release(packet);
        		return;
        	}
        	if (bypassPacketQueue) {
            	// Bypass mode dispatches on the receiving thread itself, skipping the queue and
            	// the reader thread.
            	dispatch(packet);
        	} else {
	        	synchronized (queueLock) {
	            	packetQueue.add(packet);
                    // XXX: Threshold defaults to one (packetQueueThreshold == 1),
	                // which means that the thread wakes up almost instantly.
	                if (packetQueueThreshold == 1 || packetQueue.size() >= packetQueueThreshold) {
                        queueLock.notifyAll();
                    }
	            }
        	}
        }
    }
    
    private void waitForPackets(long maxWaitTime) throws InterruptedException {
        if (packetQueue.size() == 0 && !broken) {
            synchronized (queueLock) {
                while (packetQueue.size() == 0 && !broken) {
                    if (maxWaitTime == 0) {
                        queueLock.wait();
                    } else {
                        // A timed wait ends the loop only if packets arrived meanwhile: with
                        // threshold 4 and timeout 50, two queued packets that raised no notify are
                        // picked up within about 50 ms.
                        queueLock.wait(maxWaitTime);
                    }
                }
            }            
        }
    }
    
	private void runReader() {
        if (useStagingPacketLoop) {
            runStagingLoop();
        } else {
            runReaderLoop();
        }
	}

    /**
     * Dispatches at most one packet per pass, and only when listener.hasPacket() allows it;
     * otherwise it sleeps 1 ms and retries. Exceptions are logged and the loop continues, so only
     * broken ends it, once the packets that came before it are dispatched or the listener takes
     * no more.
     */
    private void runReaderLoop() {
        while (true) {
			try {
                // Wait for more packets
                waitForPackets(packetQueueTimeout);
                
                // Check for death
                if (broken && (packetQueue.size() == 0 || !listener.hasPacket())) {
					try {
						listener.finish();
					} catch (Exception e) {
                        DebugLog.log(e.getMessage());
                    }
					drainQueues();
					return;
                }
                
                // Dispatch packets to peer
                if (listener.hasPacket()) {
                    final ByteBuffer packet;
                    synchronized (queueLock) {
                        // Only the removal is locked; dispatch runs outside queueLock so
                        // handleReceived can keep queueing meanwhile.
                        packet = (ByteBuffer) packetQueue.removeHead();
                    }
                    dispatch(packet);
                } else {
                    Thread.sleep(1);
                }
            } catch (Exception e) {
            	DebugLog.logError("reliable packet handler", e);
            }
        }
    }

    private void runStagingLoop() {
        stagingList = new PacketList(1000);
        while (true) {
			try {
                // Only wait if staging list is empty
                if (stagingList.isEmpty()) {
                    // Wait for more packets
                    waitForPackets(packetQueueTimeout);
                    
                    // Check for death: what came before it is still dispatched
                    if (broken && (packetQueue.size() == 0 || !listener.hasPacket())) {
    					try {
    						listener.finish();
    					} catch (Exception e) {}
                        stagingList.clear();
    					drainQueues();
    					return;
                    }
                    
                    // Move packets from queue to staging list
                    synchronized (queueLock) {
                        // The whole queue moves over in one lock hold, so handleReceived waits
                        // once per batch instead of once per packet, and arrival order is kept.
                        stagingList.ensureCapacity(packetQueue.size());
                        while (packetQueue.size() != 0) {
                            final ByteBuffer packet = (ByteBuffer) packetQueue.removeHead();
                            stagingList.add(packet);
                        }
                    }
                }
                
                // Check for death
                if (broken && (stagingList.isEmpty() || !listener.hasPacket())) {
					try {
						listener.finish();
					} catch (Exception e) {}
                    stagingList.clear();
					drainQueues();
					return;
                }
                
                // Dispatch packets to peer
                if (listener.hasPacket()) {
                    final ByteBuffer packet = (ByteBuffer) stagingList.remove(0);
                    dispatch(packet);
                } else {
                    // The listener is not ready, so the loop sleeps 1 ms and tries the same packet
                    // again.
                    Thread.sleep(1);
                }
            } catch (Exception e) {
            	DebugLog.logError("reliable packet handler", e);
            }
        }
    }

	/**
	 * Parses the 6-byte header and passes the ByteWrapper, positioned on the payload, to the
	 * listener together with this connection, so a handler can answer with send or fail under the
	 * same call id.
	 */
	private void dispatch(ByteBuffer packet) {
        try {
            if (listener != null) {
                final ByteWrapper byteWrapper = new ByteWrapper(packet.getData());
                final short messageType = byteWrapper.getShort();
                final int callId = byteWrapper.getInt();
                listener.onMessage(messageType, callId, this, byteWrapper);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even when onMessage throws, so each dispatched buffer goes back to BufferPool
            // whichever way dispatch ends.
            BufferPool.release(packet);
        }
	}

	static void startLoop(PacketConnection target) {
		target.runReader();
	}

}
