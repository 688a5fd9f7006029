/*
 * Maps theme names to fixed integer ids; a null name fails the check, and an unknown name returns
 * -1.
 */
package unnamed;

import java.util.Map;

public final class ThemeIds {

	/*----------------------------- VARIABLES -----------------------------*/

	private static final Map themeIds = Strings.createTypedMap(String.class, Integer.class,
		new Object[][] {
			{".default.", new Integer(10100)},
			{".blackwhite.", new Integer(10200)},
			{".mobile.", new Integer(10300)},
			{".leather.", new Integer(10400)},
			{".marble.", new Integer(10500)},
			{".wood.", new Integer(10600)},
		}
	);

	/*----------------------------- PUBLIC -----------------------------*/

	public static int getThemeId(String themeName) {
		Preconditions.checkArgument(themeName != null);

		Integer value;
		// Any name missing from the table, including one spelled differently, gives -1.
		if ((value = (Integer) themeIds.get(themeName)) == null)
			return -1;

		return value.intValue();
	}
}
