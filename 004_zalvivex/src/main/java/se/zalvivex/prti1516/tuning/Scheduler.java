package se.zalvivex.prti1516.tuning;

import se.zalvivex.hirestimer.ClockFactory;
import se.zalvivex.hirestimer.MicroClock;

/**
 * Runs Tasks at their time on one TimerThread, in the manner of java.util.Timer. Times are in
 * milliseconds of the TimerThread's clock.
 */
public class Scheduler {
    private final TaskHeap queue = new TaskHeap();
    private final TimerThread thread = new TimerThread(queue);
    private final MicroClock clock = ClockFactory.getClock();

    public Scheduler(boolean daemon) {
        thread.setDaemon(daemon);
    }

    public void start(String threadName) {
        thread.setName(threadName);
        thread.start();
    }

    public void schedule(Task task, long delayMs) {
        schedule(task, delayMs, 0);
    }

    /**
     * A positive period repeats at a fixed rate, a negative one with a fixed delay after each run.
     */
    public void schedule(Task task, long delayMs, long periodMs) {
        synchronized (queue) {
            synchronized (task.lock) {
                task.time = clock.getTimeMicros() / 1000 + delayMs;
                task.period = periodMs;
                task.state = Task.SCHEDULED;
            }
            queue.add(task);
            queue.notify();
        }
    }
}
