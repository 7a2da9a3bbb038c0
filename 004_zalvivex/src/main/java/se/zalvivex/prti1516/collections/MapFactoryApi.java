/*
 * Map creation operations that MapFactory forwards to; HashMapFactory implements them.
 */
package se.zalvivex.prti1516.collections;

import java.util.Map;

interface MapFactoryApi
{
	Map createMap();
	
	Map createMapWithCapacity(int initialCapacity);
	
	Map createMapWithCapacity2(int initialCapacity);
}
