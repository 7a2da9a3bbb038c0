/*
 * Implements the map factory interface by creating a new, separate HashMap on each call.
 */
package se.zalvivex.prti1516.collections;

import java.util.HashMap;
import java.util.Map;

class HashMapFactory implements MapFactoryApi
{
	private final MapFactory owner;
	
	HashMapFactory(MapFactory owner)
	{
		this.owner = owner;
	}
	
	public Map createMap()
	{
		return new HashMap();
	}
	
	public Map createMapWithCapacity(int initialCapacity)
	{
		// A negative capacity makes the HashMap constructor throw IllegalArgumentException.
		return new HashMap(initialCapacity);
	}
	
	public Map createMapWithCapacity2(int initialCapacity)
	{
		return new HashMap(initialCapacity);
	}
}
