package se.zalvivex.prti1516.logger;

/**
 * The name some callers use for Log.
 */
public class Logger extends Log {
}
