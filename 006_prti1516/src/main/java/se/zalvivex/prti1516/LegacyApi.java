package se.zalvivex.prti1516;

import java.io.File;

/**
 * What a federate ambassador adapter offers an RTI that also serves older APIs: the federate's id,
 * and its part in a save or restore to or from a file.
 */
public interface LegacyApi {
    void setFederateId(int federateId);

    void save(File file, int id);

    void restore(File file, int id);
}
