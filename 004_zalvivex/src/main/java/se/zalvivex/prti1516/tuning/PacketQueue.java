package se.zalvivex.prti1516.tuning;

/**
 * A thread-safe queue of packets. The queue has a fixed size, i.e. currently,
 * the queue will not grow dynamically. <code>offer</code> will not block
 * and will fail if the queue is full. <code>take</code> will block if
 * the queue is empty.
 */
class PacketQueue {

    /**
     * queueSize must be positive; with 0 every slot check reports full and offer always fails.
     */
    public PacketQueue(int queueSize) {
        slots = new Packet[queueSize];
    }

    /**
     * Get the next packet in the queue. Blocks if the queue is empty.
     */
    public synchronized Packet take() throws InterruptedException {
        // Loops to guard against spurious wakeups; an interrupt propagates to the caller.
        while (count == 0) {
            wait();
        }
        Packet p = slots[head];
        // Clears the slot so the queue keeps no reference to a taken packet.
        slots[head] = null;
        head = nextIndex(head);
        count--;
        return p;
    }

    /**
     * Add a packet to the queue. If the queue is full, this operation
     * will fail, returning <code>false</code>. It will never block.
     */
    public synchronized boolean offer(Packet p) {
        if (isFull()) {
            return false;
        } else {
            // Stores a copy, so the caller keeps ownership of p.
            insert(p.copy());
            return true;
        }
    }


    private Packet[] slots;
    private int      count;
    private int      tail;
    private int      head;

    private void insert(Packet p) {
        slots[tail] = p;
        tail = nextIndex(tail);
        count++;
        // Wakes any thread blocked in take().
        notifyAll();
    }

    /**
     * Wraps around: with 100 slots, index 99 is followed by 0.
     */
    private int nextIndex(int n) {
        n++;
        if (n == slots.length) {
            n = 0;
        }
        return n;
    }

    private boolean isFull() {
        return count == slots.length;
    }
    static int sizeOf(PacketQueue queue) {
        return queue.count;
    }
}
