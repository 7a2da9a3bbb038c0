package se.zalvivex.prti1516.tuning;

/**
 * See <code>DesynchronizingStage</code>.
 */
class PumpToken {
}
