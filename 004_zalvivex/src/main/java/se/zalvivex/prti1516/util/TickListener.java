package se.zalvivex.prti1516.util;

/**
 * The object that the LRC keeps in ValueCache under "se.zalvivex.prti1516.tickInProgress".
 */
public class TickListener {
}
