/*
 * Callbacks for row insertions, removals and changes, each given the affected index range.
 */
package se.zalvivex.prti1516.collections;

public interface RowChangeListener
{
	void notifyRowsWereInserted(int startIndex, int endIndex);
	void notifyRowsWereRemoved(int startIndex, int endIndex);
	void notifyRowsWereChanged(int startIndex, int endIndex);
}
