/*
 * Holds one dimension read from the FDD: its id, name, upper bound and optional default range, as
 * built by FddLoader2.visitDimension after it has checked those values.
 */
package se.zalvivex.prti1516.fdd;

import java.io.Serializable;

import se.zalvivex.prti1516.handles.DimensionHandleImpl;

public class Dimension2 implements Serializable
{
	private static final long serialVersionUID = -4230049481560875236L;

	private Integer _id; // handle 
	private String _name;
	private int _upperBound;
	private int _defaultLowerBound;
	private int _defaultUpperBound;
	/**
	 * Transient, so it is not serialized; getHandle rebuilds it from _id on first use, including
	 * after deserialization, and is synchronized so concurrent first calls create only one handle.
	 */
	private transient DimensionHandleImpl handle;
	
	Dimension2(Integer id, String name, int upperBound, int defaultLowerBound, int defaultUpperBound) {
		_id = id;
		_name = name;
		_upperBound = upperBound;
		_defaultLowerBound = defaultLowerBound;
		_defaultUpperBound = defaultUpperBound;
	}
	
	public synchronized DimensionHandleImpl getHandle() {
		if (handle == null) {
			handle = new DimensionHandleImpl(_id);
		}		
		return handle;
	}
	
	public Integer getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public int getUpperBound() {
		return _upperBound;
	}
	/**
	 * -1 marks an absent default range; visitDimension passes that -1 through unchanged and checks
	 * the range only when the value differs.
	 */
	public boolean hasDefaultLowerBound() {
		return _defaultLowerBound != -1;
	}
	
	public int getDefaultLowerBound() {
		return _defaultLowerBound;
	}

	public int getDefaultUpperBound() {
		return _defaultUpperBound;
	}
}
