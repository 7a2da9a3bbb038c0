package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.AttributeSetRegionSetPairListFactory;

/*
 * This is an implementation of the IEEE 1516 interface
 * "hla.rti1516.AttributeSetRegionSetPairListFactory". 
 */
public class AttributeSetRegionSetPairListFactoryImpl implements
		AttributeSetRegionSetPairListFactory {

	/**
	 * One shared factory that keeps no state, so every create call returns an independent new
	 * list.
	 */
	static AttributeSetRegionSetPairListFactoryImpl INSTANCE = new AttributeSetRegionSetPairListFactoryImpl();

	public static AttributeSetRegionSetPairListFactoryImpl getInstance() {
		return INSTANCE;
	}

	/**
	 * Return a new AttributeSetRegionSetPairList implementation; the
	 * capacity argument is not used.
	 */
	public AttributeSetRegionSetPairList create(int i) {
		return new AttributeSetRegionSetPairListImpl();
	}
}
