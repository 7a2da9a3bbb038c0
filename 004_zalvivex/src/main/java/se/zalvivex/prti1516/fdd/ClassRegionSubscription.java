/*
 * Holds one subscription entry: a class id and a Region, both fixed at construction, plus an
 * active flag. The flag is the only mutable field, and only code in the same package can change
 * it.
 */
package se.zalvivex.prti1516.fdd;

import java.io.Serializable;

public class ClassRegionSubscription implements Serializable {
	private static final long serialVersionUID = 2927099230958478777L;

	private final Integer _classId;
	private final Region _region;
	private boolean _activeSubscription;
	
	ClassRegionSubscription(final Integer classId, final Region region, final boolean activeSubscription) {
		_classId = classId;
		_region = region;
		_activeSubscription = activeSubscription;
	}
	
	public Region getRegion() {
		return _region;
	}

	public Integer getClassId() {
		return _classId;
	}

	void setActiveSubscription(boolean active) {
		_activeSubscription = active;
	}
	
	public boolean isActiveSubscription() {
		return _activeSubscription;
	}
}
