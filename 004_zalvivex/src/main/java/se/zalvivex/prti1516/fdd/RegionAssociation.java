/*
 * Pairs a class id with a region and an active-subscription flag. The class id and region are
 * fixed at construction, while the flag can be changed later through setActiveSubscription.
 */
package se.zalvivex.prti1516.fdd;

import java.io.Serializable;

public class RegionAssociation implements Serializable {

	private static final long serialVersionUID = 615336358500136967L;
	private final Integer _classId;
    private final Region _region;
    private boolean _activeSubscription;
    
    public RegionAssociation(Integer classId, Region region, boolean activeSubscription) {
        _classId = classId;
        _region = region;
        _activeSubscription = activeSubscription;
    }
    
    public Region getRegion() { return _region; }

    public Integer getClassId() { return _classId; }
    
    public void setActiveSubscription(boolean activeSubscription) {
    	_activeSubscription = activeSubscription;
    }
    
    public boolean isActiveSubscription() { return _activeSubscription; }
    
    /**
     * Prints Object's default text, then the class id, the region's toString and the flag,
     * separated by spaces.
     */
    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append(super.toString());
        s.append(" ");
        s.append(_classId);
        s.append(" ");
        s.append(_region);
        s.append(" ");
        s.append(_activeSubscription);
        return s.toString();
    }
}
