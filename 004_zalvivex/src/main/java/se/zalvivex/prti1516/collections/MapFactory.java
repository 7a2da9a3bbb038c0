/*
 * The one shared instance forwards each map request to a HashMapFactory, so callers receive new
 * HashMaps.
 */
package se.zalvivex.prti1516.collections;

import java.util.Map;

public class MapFactory
{
	private final MapFactoryApi factory = new HashMapFactory(this);
	
	/**
	 * Created when the class loads; the private constructor leaves no other instance.
	 */
	private static MapFactory INSTANCE = new MapFactory();
	
	public static MapFactory getInstance()
	{
		return INSTANCE;
	}
	
	private MapFactory()
	{
	}
	
	public Map createMap()
	{
		return factory.createMap();
	}
	
	public Map createMapWithCapacity(int initialCapacity)
	{
		return factory.createMapWithCapacity(initialCapacity);
	}
	
	public Map createMapWithCapacity2(int initialCapacity)
	{
		return factory.createMapWithCapacity2(initialCapacity);
	}
}
