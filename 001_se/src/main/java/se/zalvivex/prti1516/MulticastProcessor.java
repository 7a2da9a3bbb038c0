/*
 * Receives and sends datagrams through a MulticastConnection. Buffers the connection hands to
 * visit are queued, and a daemon thread takes them one at a time, reads a short command and an int
 * sender handle, and passes the rest to the MessageReceiver unless the sender is ownHandle. The
 * queue's monitor is shared by visit, which adds buffers, and run, which takes them. stop closes
 * the connection and wakes run, which reports connectionClosed, releases the buffers still queued
 * and ends. Outgoing packets carry the same six-byte header.
 */
package se.zalvivex.prti1516;

import se.zalvivex.prti1516.net.MessageReceiver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.util.LinkedList;

class MulticastProcessor implements Callback, Runnable {
    private MulticastConnection connection;
    private MessageReceiver listener;
    private Thread thread;
    private LinkedList queue;
    private int ownHandle;
    private int state;

    MulticastProcessor(String id, int port) throws IOException {
        connection = new MulticastConnection(id, port, this);
        thread = new Thread(this, "Multicast packet thread");
        // As a daemon, this thread does not keep the JVM alive on its own.
        thread.setDaemon(true);
        queue = new LinkedList();
        state = 2;
    }

    void stop() {
        connection.close();
        // The null buffer enqueues nothing and only wakes the waiting thread so it can see the
        // closed connection.
        visit(null);
    }

    final void drainQueue() {
        while (!queue.isEmpty()) {
            BufferPool.release((ReadBuffer) queue.removeFirst());
        }
    }

    final void setListener(MessageReceiver _listener) {
        listener = _listener;
    }

    public final void setOwnHandle(int i) {
        ownHandle = i;
    }

    public final MulticastConnection getConnection() {
        return connection;
    }

    public void visit(ReadBuffer buffer) {
        synchronized (queue) {
            if (buffer != null) {
                queue.add(buffer);
            }
            queue.notifyAll();
        }
    }

    void start() {
        // The connection starts before the consumer thread.
        connection.start();
        thread.start();
    }

    final void waitForPacket() throws InterruptedException {
        if (queue.isEmpty() && !connection.isClosed()) {
            synchronized (queue) {
                // Checked again under the lock because visit may add a buffer between the unlocked
                // check and entering the monitor; without this recheck the wait could miss that
                // notify.
                if (queue.isEmpty() && !connection.isClosed()) {
                    queue.wait();
                }
            }
        }
    }

    public void run() {
        while (true) {
            try {
                waitForPacket();
                // The closed check comes before taking a buffer, so packets still queued at close
                // are released without being dispatched.
                if (connection.isClosed()) {
                    listener.connectionClosed();
                    drainQueue();
                    return;
                }
                ReadBuffer data;
                synchronized (queue) {
                    data = (ReadBuffer) queue.removeFirst();
                }
                try {
                    dispatch(data.getDataStream());
                } finally {
                    // The buffer goes back to the pool even if the listener throws.
                    BufferPool.release(data);
                }
            } catch (Exception _ex) {
                System.out.println("Unhandled exception in multicast packet processor");
                _ex.printStackTrace();
            }
        }
    }

    final void dispatch(DataInputStream dis) {
        try {
            short cmd = dis.readShort();
            int senderHandle = dis.readInt();
            // packets sent by this federate are ignored
            if (senderHandle != ownHandle && listener != null) {
                // dis is left positioned just past the six-byte header, so the listener reads only
                // the payload.
                listener.messageReceived(cmd, senderHandle, null, dis);
            }
        } catch (IOException _ex) {
            _ex.printStackTrace();
        }
    }

    private synchronized int getOwnHandle() {
        return ownHandle;
    }

    int send(short cmd, byte[] cmdData) {
        return sendPacket(cmd, getOwnHandle(), cmdData);
    }

    int sendPacket(short cmd, int fed, byte[] data) {
        // header: short command followed by int sender handle
        int size = 6;
        if (data != null) {
            size += data.length;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeShort(cmd);
            dos.writeInt(fed);
            if (data != null) {
                dos.write(data, 0, data.length);
            }
            DatagramPacket packet = new DatagramPacket(baos.toByteArray(), baos.size(), connection.getAddress(), connection.getPort());
            connection.getSocket().send(packet);
        } catch (IOException _ex) {
            _ex.printStackTrace();
        }
        // Returns the sender handle whether or not the send succeeded; an IOException is only
        // printed.
        return fed;
    }
}
