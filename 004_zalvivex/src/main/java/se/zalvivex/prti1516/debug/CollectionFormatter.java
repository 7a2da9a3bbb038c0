package se.zalvivex.prti1516.debug;

import java.util.Collection;

/**
 * Helper class that formats a collection to a string.
 */
public class CollectionFormatter {

	/**
	 * Formats a collection to a string.
	 * @param collection the collection
	 * @return a string representing the collection.
	 */
	public static String format (Collection collection) {
		StringBuffer buffer = new StringBuffer();
		boolean first = true;
		
		buffer.append("[");
		// The separator goes before every element except the first, so an empty collection gives
		// "[]" and one element gives "[a]".
		for (Object o : collection) {
			if (!first) {
				buffer.append(", ");
			}
			first = false;
			buffer.append(o.toString());
		}
		buffer.append("]");
		
		return buffer.toString();
	}
}
