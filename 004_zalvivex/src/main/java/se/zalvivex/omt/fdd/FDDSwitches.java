/*
 * Holds the seven on/off switch settings of an object model as booleans, with getters and setters.
 * It supports FDDVisitor dispatch and Externalizable serialization. The builder sets each flag
 * from whether the source text is "Enabled". readExternal and writeExternal move the seven flags
 * as raw booleans in one fixed order, with no field names or count.
 */
package se.zalvivex.omt.fdd;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FDDSwitches implements Externalizable {

    /**
     * Externalizable streams store no field names, so a change to the flag order or count needs a
     * new value here.
     */
    public static final long serialVersionUID = 2L;

    /**
     * Externalizable requires a public no-argument constructor. Deserialization uses it to create
     * the instance before readExternal fills the flags.
     */
    public FDDSwitches() {}

    /**
     * Double dispatch: the visitor receives this exact type through visitSwitches.
     */
    public void accept(FDDVisitor visitor) throws FDDException {
        visitor.visitSwitches(this);
    }

    /**
     * Every flag defaults to false until it is set or read back.
     */
    private boolean autoProvideEnabled;

    public boolean isAutoProvideEnabled() {
        return autoProvideEnabled;
    }

    public void setAutoProvideEnabled(boolean autoProvideEnabled) {
        this.autoProvideEnabled = autoProvideEnabled;
    }

    private boolean conveyRegionDesignatorSetsEnabled;

    public void setConveyRegionDesignatorSetsEnabled(boolean conveyRegionDesignatorSetsEnabled) {
        this.conveyRegionDesignatorSetsEnabled = conveyRegionDesignatorSetsEnabled;
    }

    public boolean isConveyRegionDesignatorSetsEnabled() {
        return conveyRegionDesignatorSetsEnabled;
    }

    private boolean attributeScopeAdvisoryEnabled;

    public void setAttributeScopeAdvisoryEnabled(boolean attributeScopeAdvisoryEnabled) {
        this.attributeScopeAdvisoryEnabled = attributeScopeAdvisoryEnabled;
    }

    public boolean isAttributeScopeAdvisoryEnabled() {
        return attributeScopeAdvisoryEnabled;
    }

    private boolean attributeRelevanceAdvisoryEnabled;

    public void setAttributeRelevanceAdvisoryEnabled(boolean attributeRelevanceAdvisoryEnabled) {
        this.attributeRelevanceAdvisoryEnabled = attributeRelevanceAdvisoryEnabled;
    }

    public boolean isAttributeRelevanceAdvisoryEnabled() {
        return attributeRelevanceAdvisoryEnabled;
    }

    private boolean objectClassRelevanceAdvisoryEnabled;

    public void setObjectClassRelevanceAdvisoryEnabled(boolean objectClassRelevanceAdvisoryEnabled) {
        this.objectClassRelevanceAdvisoryEnabled = objectClassRelevanceAdvisoryEnabled;
    }

    public boolean isObjectClassRelevanceAdvisoryEnabled() {
        return objectClassRelevanceAdvisoryEnabled;
    }

    private boolean interactionRelevanceAdvisoryEnabled;

    public void setInteractionRelevanceAdvisoryEnabled(boolean interactionRelevanceAdvisoryEnabled) {
        this.interactionRelevanceAdvisoryEnabled = interactionRelevanceAdvisoryEnabled;
    }

    public boolean isInteractionRelevanceAdvisoryEnabled() {
        return interactionRelevanceAdvisoryEnabled;
    }

    private boolean serviceReportingEnabled;

    public void setServiceReportingEnabled(boolean serviceReportingEnabled) {
        this.serviceReportingEnabled = serviceReportingEnabled;
    }

    public boolean isServiceReportingEnabled() {
        return serviceReportingEnabled;
    }

    /**
     * Must read the flags in exactly the order writeExternal writes them. Swapping two lines would
     * silently exchange their values, because each entry is only a bare boolean.
     */
    public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		autoProvideEnabled = in.readBoolean();
		conveyRegionDesignatorSetsEnabled = in.readBoolean();
		attributeScopeAdvisoryEnabled = in.readBoolean();
		attributeRelevanceAdvisoryEnabled = in.readBoolean();
		objectClassRelevanceAdvisoryEnabled = in.readBoolean();
		interactionRelevanceAdvisoryEnabled = in.readBoolean();
		serviceReportingEnabled = in.readBoolean();
	}

	/**
	 * The stream holds seven booleans in this order, autoProvide first and serviceReporting last.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeBoolean(autoProvideEnabled);
		out.writeBoolean(conveyRegionDesignatorSetsEnabled);
		out.writeBoolean(attributeScopeAdvisoryEnabled);
		out.writeBoolean(attributeRelevanceAdvisoryEnabled);
		out.writeBoolean(objectClassRelevanceAdvisoryEnabled);
		out.writeBoolean(interactionRelevanceAdvisoryEnabled);
		out.writeBoolean(serviceReportingEnabled);
	}

}
