/*
 * Read-only indexed row access plus listener registration for change notification.
 */
package se.zalvivex.prti1516.collections;

public interface RowCollection
{
	int size();
	Object get(int idx);
	
	void addListener(RowChangeListener listener);
}
