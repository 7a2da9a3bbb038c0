package se.zalvivex.prti1516.collections;

import java.util.HashMap;
import java.util.Iterator;

// an set of a type, which counts the number
// of times objects is added
public class Bag
{
	HashMap counts = new HashMap();
	
	/**
	 * A count starts at 1 on the first add. There is no removal, so counts only ever grow.
	 */
	public void add(Object o)
	{
		Integer count = (Integer) counts.get(o);
		if (count == null)
			count = new Integer(1);
		else
			count = new Integer(count.intValue() + 1);
		counts.put(o, count);
	}
	
	public int count(Object o)
	{
		Integer count = (Integer) counts.get(o);
		if (count == null)
			return 0;
		else
			return count.intValue();
	}
	
	public int size()
	{
		return counts.size();
	}
	
	/**
	 * Yields each distinct object once. Use count for how many times it was added.
	 */
	public Iterator iterator()
	{
		return counts.keySet().iterator();
	}
}
