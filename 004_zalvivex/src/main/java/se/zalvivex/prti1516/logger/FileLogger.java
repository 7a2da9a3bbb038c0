/*
 * Writes each non-null message as a line to a buffered file writer, and a null message just
 * flushes. Normally every write flushes at once. With lazy flushing, each write cancels the
 * pending flush and schedules a new one 2000 ms later, so a burst of writes is flushed once, two
 * seconds after the last.
 */
package se.zalvivex.prti1516.logger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Ordinary buffered file logger. Lazy flushing can
 * be enabled with the System property
 * "se.zalvivex.prti1516.logger.LazyFlush"
 * 
 */
class FileLogger implements LogSink {
    private PrintWriter writer = null;
    /**
     * One timer is shared by all file loggers. As a daemon it does not keep the JVM alive, so a
     * flush still pending at exit does not run.
     */
    public static Timer flushTimer = new Timer(true); // daemon
    private TimerTask flushTask = null;

    /**
     * Read once at class load; changing the property later has no effect.
     */
    private static final boolean lazyFlush = Boolean.getBoolean("se.zalvivex.prti1516.logger.LazyFlush");

    FileLogger(String filename) throws IOException {
        writer = new PrintWriter(new BufferedWriter(new FileWriter(filename)));
    }
    
    /**
     * Synchronized so that two writers cannot both cancel and replace flushTask at the same time.
     */
    private synchronized void scheduleFlush() {
        if (lazyFlush) {
            // only 2 seconds of laziness
            if (flushTask != null) {
                flushTask.cancel();
            }
            
            flushTask = new TimerTask() {
                public void run() {
                    writer.flush();
                } 
            };
            
            flushTimer.schedule(flushTask, 2000);
        } else {
            writer.flush();
        }
    }

    public void write(String message) {
        if (message != null) {
            writer.println(message);
            scheduleFlush();
        } else {
            writer.flush();
        }
    }

    public void write(Object message) {
        if (message != null) {
            writer.println(message);
            scheduleFlush();
        } else {
            writer.flush();
        }
    }

    public void close() {
        writer.close();
    }

}
