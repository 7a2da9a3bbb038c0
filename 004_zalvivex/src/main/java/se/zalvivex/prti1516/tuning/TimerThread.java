package se.zalvivex.prti1516.tuning;

import se.zalvivex.hirestimer.ClockFactory;
import se.zalvivex.hirestimer.MicroClock;

class TimerThread extends Thread{
    boolean running = true;
    private TaskHeap queue;
    private final MicroClock clock;
    public String state;

    TimerThread(TaskHeap queue) {
        this.queue = queue;
        clock = ClockFactory.getClock();
    }

    /**
     * Saves the priority and restores it on exit. Any exit, even an unexpected Throwable, marks
     * the timer stopped and empties the queue under the queue lock.
     */
    public void run() {
        int priority = Thread.NORM_PRIORITY;
        try {
            priority = Thread.currentThread().getPriority();
            runTasks();
        } catch(Throwable e) {
            System.out.println("MikroTimer thread terminated unexpectedly.");
            e.printStackTrace();
        } finally {
            Thread.currentThread().setPriority(priority);

            // Tell scheduler to clear queue
            synchronized(queue) {
                if (running) {
                    running = false;
                    state = "Killed";
                }
                queue.clear();
            }
        }
    }

    private void runTasks() {
        while (true) { // left when the queue is empty and the timer is stopped

            boolean taskFired;
            long currentTime;
            Task task;

            try {
                // synchronize on queue to wait
                // for a task to execute or being canceled.
                synchronized(queue) {
                    // wait while the queue is empty and the timer is running
                    while (queue.isEmpty() && running) {
                        queue.wait();
                    }
                    // The queue can only be empty here once running is false, so the loop ends.
                    if (queue.isEmpty()) // empty, therefore already canceled
                        break;

                    // queue nonempty; look at the earliest task.
                    task = queue.peek();

                    // synch on task to check for CANCELLED, then run task or reschedule
                    synchronized(task.lock) {
                        // The state is checked under task.lock, so cancel() cannot slip in between
                        // this check and the decision to run.
                        if (task.state == Task.CANCELLED) {
                            // canceled task, pop it and continue
                            queue.pop();
                            continue;
                        }
                        // Check time, wait or run if fired
                        currentTime = currentMillis();
                        taskFired = (task.time <= currentTime);
                        if (taskFired) {
                            // Task has expired, next: run it!
                            if (task.period == 0) {
                                // non-repeating, set state to EXECUTED
                                queue.pop();
                                task.state = Task.EXECUTED;
                            } else {
                                // Recurring task: reschedule, then run.
                                queue.rescheduleTop(task.period < 0 ?
                                    currentTime - task.period :
                                    task.time + task.period
                                );
                            }
                        }
                    } // Syncronize on task
                    if (!taskFired) {
                        // not fired, wait.
                        queue.wait(task.time - currentTime);
                    }
                } // Syncronize on queue
                // Running outside both locks keeps a slow task from holding the queue or its own
                // lock.
                if (taskFired) {
                    // Fired. run outside synchronized block.
                    task.run();
                }
            } catch(InterruptedException e) {
            }
        }
    }
    private long currentMillis() {
        // Truncates, so 1,234,567 µs becomes 1234 ms.
        return clock.getTimeMicros() / 1000;
    }
}
