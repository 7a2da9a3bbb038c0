package se.zalvivex.prti1516.tuning;

public abstract  class Task implements Runnable {
    final Object lock = new Object();
    int state = 0;      // Task state
    long time;          // Next execution time (absolute), in millisecs.
    long period = 0;    // Period for repeating tasks, in millisecs.

    // State constants
    static final int SCHEDULED   = 1; // The task is pending execution in the TaskHeap.
    static final int EXECUTED    = 2; // The task has been executed (or is being executed).
    static final int CANCELLED   = 3; // The task has been cancelled (with cancel).


    protected Task() {
    }
    public abstract void run();

    /**
     * Returns true only if the task was still pending. The state becomes CANCELLED whatever it
     * was, so the timer thread pops the task instead of running it.
     */
    public boolean cancel() {
        boolean result = false;
        synchronized(lock) {
            result = (state == SCHEDULED);
            state = CANCELLED;
        }
        return result;
    }
}
