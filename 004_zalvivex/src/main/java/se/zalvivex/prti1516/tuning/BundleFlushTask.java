/*
 * Timer task that passes its Bundler the bundle generation captured when it was scheduled, so a
 * timeout for an already reset bundle is ignored.
 */
package se.zalvivex.prti1516.tuning;

/**
 * See <code>Bundler</code>.
 */
class BundleFlushTask extends Task {
    private final Bundler owner;
    private int           generation;

    public BundleFlushTask(Bundler owner, int generation) {
        super();
        this.owner = owner;
        this.generation = generation;
    }
    public void run() {
        Bundler.fireTimeout(owner, generation);
    }
}
