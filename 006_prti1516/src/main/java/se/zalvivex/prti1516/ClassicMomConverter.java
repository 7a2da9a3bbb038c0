package se.zalvivex.prti1516;

import hla.rti1516.InteractionClassHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.RTIambassador;

/**
 * Converts what a classic federate sends to or asks of the MOM into the 1516e form. The FDDs this
 * project reads name the MOM classes, attributes and parameters the same way in both APIs, so
 * names and parameters pass unchanged.
 */
public class ClassicMomConverter {
    /**
     * Called once the federate has joined, with the RTI it joined through. With names passing
     * unchanged there is nothing to look up.
     */
    public void init(RTIambassador rtiAmbassador) {
    }

    public ParameterHandleValueMap fixParametersForMOM(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters) {
        return theParameters;
    }

    public String convertAttributeNameToEvolved(ObjectClassHandle theClass, String theName) {
        return theName;
    }
}
