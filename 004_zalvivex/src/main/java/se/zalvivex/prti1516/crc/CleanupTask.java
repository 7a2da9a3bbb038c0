/*
 * Runs the CRC cleanup on the calling thread; a watchdog started first warns if done is still
 * false five seconds later.
 */
package se.zalvivex.prti1516.crc;

/**
 * The CRC cleaner thread task.
 */
class CleanupTask implements Runnable {
  private volatile boolean done;
  private final CrcCleaner cleaner;

  CleanupTask(CrcCleaner c) {
    cleaner = c;
    done = false;
  }

  public void run() {
    new CleanupWatchdogThread(this, "prti1516: CRC cleaner thread").start();
    CrcCleaner.runCleanup(cleaner);
    // Stays false if runCleanup throws.
    done = true;
  }

  static boolean isDone(CleanupTask t) {
    return t.done;
  }
}
