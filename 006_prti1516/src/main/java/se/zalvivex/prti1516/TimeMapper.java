package se.zalvivex.prti1516;

/**
 * Relates the time implementations a 1516e RTI knows (evolved names) to the classic 1516 ones
 * (classic names and the factory classes that make their times and intervals).
 */
public interface TimeMapper {

    /**
     * One time implementation under both names, with its classic factory classes.
     */
    class TimeInfo {
        public final String _evolvedName;
        public final String _classicName;
        public final String _classicTimeFactoryClass;
        public final String _classicIntervalFactoryClass;

        public TimeInfo(String evolvedName, String classicName, String classicTimeFactoryClass, String classicIntervalFactoryClass) {
            _evolvedName = evolvedName;
            _classicName = classicName;
            _classicTimeFactoryClass = classicTimeFactoryClass;
            _classicIntervalFactoryClass = classicIntervalFactoryClass;
        }
    }

    /**
     * @return the time implementation with this classic name, or null when there is none
     */
    TimeInfo getTimeInfoForClassicName(String classicName);

    /**
     * @return the time implementation with this evolved name, or null when there is none
     */
    TimeInfo getTimeInfoForEvolvedName(String evolvedName);
}
