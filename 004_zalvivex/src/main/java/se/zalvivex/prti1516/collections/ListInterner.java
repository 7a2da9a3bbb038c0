/*
 * Keeps the first of each group of equal lists and returns it for later equal ones, so they share
 * one instance.
 */
package se.zalvivex.prti1516.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListInterner implements Serializable
{
    private Map _listMap;
    private List _emptyList;
    
    public ListInterner()
    {
        _listMap   = new HashMap();
        _emptyList = new ArrayList();
    }
    
    public List emptyList()
    {
    	return _emptyList;
    }
    
    public List intern(List list)
    {
        // Lists compare by content; a stored list changed afterwards hashes differently, so later
        // lookups may miss it.
        List ret = (List) _listMap.get(list);
        if (ret != null)
        {
            return ret;
        }
        else
        {
            _listMap.put(list, list);
            return list;
        }
    }
    
    public void clear()
    {
    	_listMap.clear();
    }
}
