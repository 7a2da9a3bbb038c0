package se.zalvivex.prti1516.crc;

/**
 * Prints a warning if the CRC cleanup task has not completed five seconds
 * after this thread was started.
 */
class CleanupWatchdogThread extends Thread {
  private final CleanupTask task;

  CleanupWatchdogThread(CleanupTask t, String n) {
    super(n);
    task = t;
  }

  public void run() {
    try {
      // An interrupt during the five-second wait skips the check and prints the stack trace
      // instead.
      sleep(5000);
      if (!task.isDone(task)) {
        System.out.println("CRC cleanup not completed on time");
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
