/*
 * Orders games by their Event tag using Strings.compareNames; the panel argument is ignored.
 */
package unnamed;

import java.util.Comparator;

final class GameEventComparator implements Comparator {

	GameEventComparator(CrossTablePanel panel) {}

	public final int compare(Object o1, Object o2) {
		Game game1 = (Game)o1;
		Game game2 = (Game)o2;
		String name1 = game1.getTags().get("Event");
		String name2 = game2.getTags().get("Event");
		return Strings.compareNames(name1, name2);
	}

}
