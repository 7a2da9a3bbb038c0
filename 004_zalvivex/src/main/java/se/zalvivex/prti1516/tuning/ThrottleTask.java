/*
 * Periodic timer task that refills its Throttler's ticket and byte budgets on each run and wakes
 * any waiting upstream listener.
 */
package se.zalvivex.prti1516.tuning;

/**
 * See <code>Throttler</code>.
 */
class ThrottleTask extends Task {
    private final Throttler owner;

    private ThrottleTask(Throttler owner) {
        super();
        this.owner = owner;
    }

    ThrottleTask(Throttler owner, ThrottleToken token) {
        this(owner);
    }

    public void run() {
        Throttler.refillOf(owner);
    }
}
