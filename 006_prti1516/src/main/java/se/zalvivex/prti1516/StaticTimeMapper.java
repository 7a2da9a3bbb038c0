/*
 * Looks up time implementations in a fixed one-entry table by classic or evolved name, scanning in
 * order and returning the first match or null.
 */
package se.zalvivex.prti1516;

/**
 * A TimeMapper over a fixed table: the time implementations that have classic factory classes in
 * this project.
 */
public class StaticTimeMapper implements TimeMapper {
    /**
     * Both names hold the same string here, so either lookup finds this entry for it.
     */
    private static final TimeInfo[] TABLE = {
        new TimeInfo("HLAfloat64Time", "HLAfloat64Time",
                "se.zalvivex.prti1516.LogicalTimeFactoryDouble", "se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble"),
    };

    @Override
    public TimeInfo getTimeInfoForClassicName(String classicName) {
        for (TimeInfo info : TABLE) {
            // Because equals is called on the stored name, a null argument matches nothing and
            // gives null.
            if (info._classicName.equals(classicName)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public TimeInfo getTimeInfoForEvolvedName(String evolvedName) {
        for (TimeInfo info : TABLE) {
            if (info._evolvedName.equals(evolvedName)) {
                return info;
            }
        }
        return null;
    }
}
