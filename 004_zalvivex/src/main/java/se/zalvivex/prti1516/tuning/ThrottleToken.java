package se.zalvivex.prti1516.tuning;

/**
 * See <code>Throttler</code>.
 */
class ThrottleToken {
}
