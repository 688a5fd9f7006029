/*
 * Maps language codes, game type numbers, coordinate modes, skin names, computer levels, results
 * and time controls to resource keys, and resolves most of them through the per-language property
 * file in translate. A missing translation falls back to the key itself. Numbers without a key
 * lead to checkNotNull receiving null, except in translateResult and resultNotation, which return
 * null.
 */
package unnamed;

import java.util.Map;

public final class Texts
{
    /**
     * Example: translate("en", "settings.language") returns the en file's value, or
     * "settings.language" itself if that file lacks the entry.
     */
    public static String translate(final String language, final String key)
    {
        Preconditions.checkNotNull(language);
        Preconditions.checkNotNull(key);
        final PropertyFile props = PropertyRegistry.get(language);
        String value;
        if ((value = props.getValue(key)) == null)
        {
            return key;
        }
        return value;
    }

    /**
     * Covers 13 codes and passes a fresh array to createTypedMap on each call instead of reusing a
     * static table.
     */
    public static Map getLanguages()
    {
        return Strings.createTypedMap(String.class, Integer.class, new Object[][] {{"cs", Integer.valueOf(12)}, {"de", Integer.valueOf(13)}, {"en", Integer.valueOf(11)}, {"fr", Integer.valueOf(15)},
                {"hu", Integer.valueOf(16)}, {"it", Integer.valueOf(17)}, {"ph", Integer.valueOf(21)}, {"pl", Integer.valueOf(22)},
                {"pt", Integer.valueOf(19)}, {"ru", Integer.valueOf(10)}, {"th", Integer.valueOf(18)}, {"tr", Integer.valueOf(14)},
                {"uk", Integer.valueOf(20)}});
    }

    /**
     * Same 13 codes as getLanguages, with each value exactly 40 higher, e.g. en is 11 there and 51
     * here.
     */
    private static final Map languageIds = Strings.createTypedMap(String.class, Integer.class, new Object[][] {{"cs", Integer.valueOf(52)},
            {"de", Integer.valueOf(53)}, {"en", Integer.valueOf(51)}, {"fr", Integer.valueOf(55)}, {"hu", Integer.valueOf(56)}, {"it", Integer.valueOf(57)}, {"ph", Integer.valueOf(61)}, {"pl", Integer.valueOf(62)},
            {"pt", Integer.valueOf(59)}, {"ru", Integer.valueOf(50)}, {"th", Integer.valueOf(58)}, {"tr", Integer.valueOf(54)}, {"uk", Integer.valueOf(60)}});

    /**
     * A code outside the 13 gives null, so a caller unboxing the result must check it first.
     */
    public static Integer getLanguageId(final String lang)
    {
        return (Integer) languageIds.get(lang);
    }

    /**
     * The entry is read from the given language's own file, so each language supplies its own text
     * for it.
     */
    public static String translateLanguageName(final String language)
    {
        Preconditions.checkNotNull(language);
        return translate(language, "settings.language");
    }

    /**
     * Keys run from 1 to 31 without gaps; findGameTypeIndex loops over exactly that range, so the
     * two must stay in step.
     */
    private static final Map gameTypeKeys = Strings.createTypedMap(Integer.class, String.class, new Object[][] {{new Integer(1), "settings.gametype.towers"},
            {new Integer(2), "settings.gametype.russian"}, {new Integer(3), "settings.gametype.giveaway"}, {new Integer(4), "settings.gametype.checkers"}, {new Integer(5),
                    "settings.gametype.laska"}, {new Integer(6), "settings.gametype.international"}, {new Integer(7), "settings.gametype.brazilian_german"}, {new Integer(8),
                    "settings.gametype.spanish"}, {new Integer(9), "settings.gametype.italian"}, {new Integer(10), "settings.gametype.pool"}, {new Integer(11), "settings.gametype.canadian"},
            {new Integer(12), "settings.gametype.celluar80"}, {new Integer(13), "settings.gametype.diagonal"}, {new Integer(14), "settings.gametype.czech"}, {new Integer(15),
                    "settings.gametype.turkish"}, {new Integer(16), "settings.gametype.armenian"}, {new Integer(17), "settings.gametype.srilankian"}, {new Integer(18), "settings.gametype.thai"},
            {new Integer(19), "settings.gametype.corners9"}, {new Integer(20), "settings.gametype.corners12"}, {new Integer(21), "settings.gametype.stavropol"}, {new Integer(22),
                    "settings.gametype.lika"}, {new Integer(23), "settings.gametype.croda"}, {new Integer(24), "settings.gametype.towersgiveaway"}, {new Integer(25),
                    "settings.gametype.portuguese"}, {new Integer(26), "settings.gametype.malaysian"}, {new Integer(27), "settings.gametype.filipino"},
            {new Integer(28), "settings.gametype.crowded"}, {new Integer(29), "settings.gametype.sparse"}, {new Integer(30), "settings.gametype.greek"},
            {new Integer(31), "settings.gametype.gothic"}});

    public static String translateGameType(final String language, final int typeNo)
    {
        Preconditions.checkNotNull(language);
        // A typeNo outside 1 to 31 has no entry, so the next line's checkNotNull receives null
        // instead of a key.
        final String typeKey = (String) gameTypeKeys.get(new Integer(typeNo));
        Preconditions.checkNotNull(typeKey);
        return translate(language, typeKey);
    }

    /**
     * Reverse lookup against English text only: a name in another language, with different case,
     * or null gives -1.
     */
    public static int findGameTypeIndex(final String typeName)
    {
        for (int i = 1; i <= 31; i++)
        {
            // Because translate falls back to the key, a type missing from the en file matches its
            // raw key, e.g. "settings.gametype.pool" gives 10.
            if (translateGameType("en", i).equals(typeName))
            {
                return i;
            }
        }
        return -1;
    }

    private static final Map notationKeys = Strings.createTypedMap(CoordinatesMode.class, String.class, new Object[][] {{CoordinatesMode.NONE,
            "settings.notationtype.none"}, {CoordinatesMode.ON_BOARD, "settings.notationtype.onboard"}, {CoordinatesMode.AROUND_BOARD, "settings.notationtype.aroundboard"}});

    /**
     * Only the three mapped coordinate modes have keys; any other value hands null to
     * checkNotNull.
     */
    public static String translateNotation(final String language, final CoordinatesMode notationType)
    {
        final String notationKey = (String) notationKeys.get(notationType);
        Preconditions.checkNotNull(notationKey);
        return translate(language, notationKey);
    }

    /**
     * Names are matched with their surrounding dots, e.g. ".wood." maps to settings.skinname.wood
     * while "wood" has no entry.
     */
    private static final Map skinKeys = Strings.createTypedMap(String.class, String.class, new Object[][] {{".default.",
            "settings.skinname.default"}, {".blackwhite.", "settings.skinname.blackwhite"}, {".mobile.", "settings.skinname.mobile"}, {".leather.",
            "settings.skinname.leather"}, {".marble.", "settings.skinname.marble"}, {".wood.", "settings.skinname.wood"}});

    public static String translateSkinName(final String language, final String name)
    {
        final String skinKey = (String) skinKeys.get(name);
        // A skin name missing from the table is shown exactly as given.
        if (skinKey == null)
        {
            return name;
        }
        return translate(language, skinKey);
    }

    /**
     * Levels run from 0 to 7; translateLevel hands any other value's missing key to checkNotNull.
     */
    private static final Map levelKeys = Strings.createTypedMap(Integer.class, String.class, new Object[][] {{new Integer(0),
            "settings.complevel.novice"}, {new Integer(1), "settings.complevel.veryeasy"}, {new Integer(2), "settings.complevel.easy"}, {new Integer(3),
            "settings.complevel.normal"}, {new Integer(4), "settings.complevel.hard"}, {new Integer(5), "settings.complevel.veryhard"}, {new Integer(6),
            "settings.complevel.professional"}, {new Integer(7), "settings.complevel.impossible"}});

    public static String translateLevel(final String language, final int level)
    {
        Preconditions.checkNotNull(language);
        final String levelKey = (String) levelKeys.get(new Integer(level));
        Preconditions.checkNotNull(levelKey);
        return translate(language, levelKey);
    }

    /**
     * Keys are autoboxed; 1 selects the white-wins key and 2 the black-wins key.
     */
    private static final Map resultKeys = Strings.createTypedMap(Integer.class, String.class, new Object[][] {{2,
            "dialog.information.blackwins.text"}, {1, "dialog.information.whitewins.text"}, {3, "dialog.information.draw.text"}});

    /**
     * Returns the resource key, not translated text, and null for anything but 1, 2 or 3; new
     * Integer(result) still matches because Integer equality compares values.
     */
    public static String translateResult(final int result)
    {
        return (String) resultKeys.get(new Integer(result));
    }

    /**
     * These score strings are fixed and the same for every language; the draw entry puts the
     * one-half character on each side.
     */
    private static final Map resultNotations = Strings.createTypedMap(GameResult.class, String.class, new Object[][] {{GameResult.DRAW,
            "\u00bd - \u00bd"}, {GameResult.FIRST_WINS, "1 - 0"}, {GameResult.SECOND_WINS, "0 - 1"}, {GameResult.UNKNOWN, "*"}});

    /**
     * No translation is done; a result absent from the table returns null.
     */
    public static String resultNotation(final GameResult result)
    {
        return (String) resultNotations.get(result);
    }

    private static final Map timeControlKeys = Strings.createTypedMap(Integer.class, String.class, new Object[][] {{1,
            "settings.timecontrol.indefinite"}, {2, "settings.timecontrol.minute1"}, {3, "settings.timecontrol.minute2"}, {4, "settings.timecontrol.minute3"}, {5,
            "settings.timecontrol.minute5"}, {6, "settings.timecontrol.minute10"}, {7, "settings.timecontrol.minute20"}, {8, "settings.timecontrol.minute3bonus2"}, {9,
            "settings.timecontrol.minute5bonus2"}, {10, "settings.timecontrol.minute5bonus5"}, {11, "settings.timecontrol.minute10bonus5"}});

    public static String translateTimeControl(final String language, final int timeControlType)
    {
        // This method checks neither argument itself: a type outside 1 to 11 gives a null key,
        // which translate's checkNotNull then receives.
        final String key = (String) timeControlKeys.get(timeControlType);
        return translate(language, key);
    }
}
