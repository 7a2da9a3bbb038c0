/*
 * Keeps the first of each group of equal sets and returns it for later equal ones; with and
 * without build a modified copy and intern it, leaving the given set untouched.
 */
package se.zalvivex.prti1516.collections;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SetInterner implements Serializable
{
	
	private Map _setMap;
    private Set _emptySet;
    
    public SetInterner()
    {
        _setMap   = new HashMap();
        _emptySet = new HashSet();
    }
    
    public Set intern(Set set)
    {
        Set ret = (Set) _setMap.get(set);
        if (ret != null)
        {
            return ret;
        }
        else
        {
            _setMap.put(set, set);
            return set;
        }
    }
    public Set with(Set set, Object value)
	{
        // Copying keeps interned sets unchanged, since altering a stored key would change its
        // hash.
        set = new HashSet(set);
        set.add(value);
        return intern(set);
	}
	
	public Set without(Set set, Object value)
	{
        set = new HashSet(set);
        set.remove(value);
        return intern(set);
	}
    
    public void clear()
    {
        _setMap.clear();
    }
    
}
