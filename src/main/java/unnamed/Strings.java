package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Strings
{
	public static final Comparator STRING_ORDER = new StringOrderComparator();
	
	
	/**
	 * Parses a human-written and decimal or hexadecimal encoded numerical value to an integer.
	 * Invalid syntax or null parameter results in NumberFormatException.
	 */
	public static int parseInt( String text )
	{
		if (text == null)
		{
			throw new NumberFormatException("null");
		}
		String value = text.trim();
		// Only a lower-case "0x" prefix is hex: "0x1F" gives 31, while "0X1F" and "-0x1F" fail the
		// decimal parse.
		if (value.startsWith("0x"))
		{
			return Integer.parseInt(value.substring(2), 16);
		}
		else
		{
			return Integer.parseInt(value);
		}
	}
	
	/**
	 * Parses a human-written and decimal or hexadecimal encoded numerical value to an integer.
	 * Null parameter value or invalid syntax results in 'defaultValue'.
	 */
	public static int parseIntOrDefault( String text, int defaultValue )
	{
		try
		{
			return parseInt(text); // Also handles null.
		}
		catch (NumberFormatException nfe)
		{
			return defaultValue;
		}
	}
	
	/**
	 * Converts the string to an integer and returns the corresponding element of the array,
	 * or if there's a problem, returns 'defaultValue'.
	 */
	public static Object getElementOr( String text, Object defaultValue, Object[] array )
	{
		try
		{
			int i = parseInt(text);
			return (i < 0 || i >= array.length) ? defaultValue : array[i]; // Bounds checked.
		}
		catch (NumberFormatException nfe)
		{
			return defaultValue;
		}
	}
	
	/**
	 * Returns true only for the input string "true"; a null input returns defaultValue.
	 */
	public static boolean parseBoolean( String trueFalse, boolean defaultValue )
	{
		if (trueFalse == null) return defaultValue;
		// Case-sensitive: "TRUE" gives false, not defaultValue.
		return trueFalse.equals("true");
	}
	
	
	/** Substitutes %s parameterized text with strings of parameters. */
	public static String format( String text, Object ... parameters )
	{
		// start moves past each inserted value, so a "%s" inside a parameter is left as is. Extra
		// placeholders remain and extra parameters are ignored: format("%s-%s", "a") gives "a-%s".
		for (int i = 0, start = 0; (start = text.indexOf("%s", start)) >= 0 && i < parameters.length; i++)
		{
			text = text.substring(0, start) + parameters[i] + text.substring(start + 2);
			start += String.valueOf(parameters[i]).length();
		}
		return text;
	}
	
	/** Returns true if x is two lower-case alphabet characters. */
	public static boolean isLanguageCode( String x )
	{
		return (x != null && x.matches("[a-z][a-z]"));
	}
	
	/** Compares strings, first case insensitive, then case sensitive. */
	public static int compareNames( String string1, String string2 )
	{
		// Case decides only on a case-insensitive tie: "Apple" sorts before "apple", and both
		// after "ant".
		int cmp = string1.compareToIgnoreCase(string2);
		if (cmp == 0)
		{
			cmp = string1.compareTo(string2);
		}
		return cmp;
	}
	
	/** Sorts a List of Strings and/or Objects using String alphabetical ordering for an end user. */
	@SuppressWarnings({"unchecked"})
	public static void sortList( List stringList )
	{
		Collections.sort(stringList, new ToStringComparator());
	}
	
	
	/** Trims the string; returns null for a null string or one that is empty after trimming. */
	public static String trimToNull( String string )
	{
		if (string == null) return null;
		
		String result = string.trim();
		return (result.length() == 0) ? null : result;
	}
	
	
	/**
	 * Builds a map from key/value rows checked against the given types. pairsArray must not be
	 * empty, since its first row sizes the map; on a duplicate key the later pair wins.
	 */
	public static Map createTypedMap( Class keyType, Class valueType, Object[][] pairsArray )
	{
		Map map = new HashMap(pairsArray[0].length);
		for (Object[] obj : pairsArray)
		{
			Preconditions.check(obj.length == 2);
			Preconditions.check(keyType.isInstance(obj[0]));
			Preconditions.check(valueType.isInstance(obj[1]));
			map.put(obj[0], obj[1]);
		}
		return map;
	}
}
