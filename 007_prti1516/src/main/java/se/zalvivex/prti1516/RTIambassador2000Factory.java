package se.zalvivex.prti1516;

import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.jlc.RtiFactory;
import hla.rti1516e.RtiFactoryFactory;

import se.zalvivex.prti1516.config.KitInfo;

/**
 * Hands a Java 1516-2000 federate an RTIambassador2000 over the 1516e RTI that
 * hla.rti1516e.RtiFactoryFactory provides, with the static time mapping, connected with the given
 * local settings designator.
 */
public class RTIambassador2000Factory implements RtiFactory {
    private final String _localSettingsDesignator;

    public RTIambassador2000Factory() {
        this("");
    }

    public RTIambassador2000Factory(String localSettingsDesignator) {
        _localSettingsDesignator = localSettingsDesignator;
    }

    @Override
    public RTIambassador getRtiAmbassador() throws RTIinternalError {
        try {
            return new RTIambassador2000(RtiFactoryFactory.getRtiFactory().getRtiAmbassador(), new StaticTimeMapper(), _localSettingsDesignator);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e.getMessage());
        }
    }

    @Override
    public String RtiName() {
        return "hla.rti1516 over hla.rti1516e";
    }

    @Override
    public String RtiVersion() {
        return KitInfo.getVersionTag();
    }
}
