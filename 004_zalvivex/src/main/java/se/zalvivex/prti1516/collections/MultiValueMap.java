/*
 * Groups values under keys, each key holding a HashSet created on its first put, so a repeated
 * key-value pair is stored once.
 */
package se.zalvivex.prti1516.collections;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MultiValueMap
{
	private HashMap map = new HashMap();
	
	
	public void put(Object key, Object value)
	{
		HashSet list = (HashSet) map.get(key);
		if (list == null)
		{
			list = new HashSet();
			map.put(key, list);
		}
		list.add(value);
	}
	
	public Set getEntries()
	{
		// Each entry's value is the key's HashSet.
		return map.entrySet();
	}
}
