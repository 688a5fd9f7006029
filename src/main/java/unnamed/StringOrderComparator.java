/*
 * Casts both arguments to String and orders them with Strings.compareNames, so non-String
 * arguments throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class StringOrderComparator implements Comparator {

	public final int compare(Object o1, Object o2) {
		String name1 = (String)o1;
		String name2 = (String)o2;
		return Strings.compareNames(name1, name2);
	}

}
