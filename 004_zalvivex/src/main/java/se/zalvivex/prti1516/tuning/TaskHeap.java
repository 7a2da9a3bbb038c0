package se.zalvivex.prti1516.tuning;

/**
 * A priority queue object that is valid only when inside a
 * synchronized section of the queue object itself.
 */
class TaskHeap {
    /**
     * 1-based binary min-heap ordered by time, with slot 0 unused. The parent of i is i/2 and its
     * children are 2i and 2i+1.
     */
    private Task[] heap = new Task[128];
    private int size = 0;

    void add(Task task) {
        // Grow heap array, if neccessary
        if (++size==heap.length) {
            Task newHeap[] = new Task[2*(heap.length)];
            System.arraycopy(heap, 0, newHeap, 0, size);
            heap = newHeap;
        }

        // Add task to end of list, then sift up
        heap[size] = task;
        siftUp(size);
    }

    Task peek() {
        // Null when empty; callers check isEmpty first.
        return heap[1];
    }
    void pop() {
        // The last task moves to the root and sinks. With one task, the root is simply cleared.
        heap[1] = heap[size];
        heap[size--] = null;
        siftDown(1);
    }
    /**
     * Only the root's time changes, and callers only move it later, so sinking is enough.
     */
    void rescheduleTop(long time) {
        heap[1].time = time;
        siftDown(1);
    }
    boolean isEmpty() {
        return size==0;
    }
    void clear() {
        for(int i=size; i>0;i--)
            heap[i] = null;
        size = 0;
    }

    private void siftUp(int cur) {
        // Strict > keeps a task behind earlier-added tasks with an equal time.
        for (int parent = cur>>1; cur>1 && heap[parent].time>heap[cur].time; parent = cur>>1) {
            Task tmp = heap[parent];
            heap[parent] = heap[cur];
            heap[cur] = tmp;
            cur    = parent;
        }
    }

    private void siftDown(int cur) {
        int child = cur<<1;
        while (child <= size) {
            if (child<size && heap[child].time>heap[child+1].time)
                child++;
            if (heap[cur].time <=heap[child].time)
                return;
            Task tmp = heap[child];
            heap[child] = heap[cur];
            heap[cur] = tmp;

            cur   = child;
            child = child<<1;
        }
    }
}
