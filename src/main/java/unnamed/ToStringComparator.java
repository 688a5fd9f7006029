/*
 * Orders ComboItem objects by their toString text using Strings.compareNames; an argument of any
 * other type throws ClassCastException at the cast.
 */
package unnamed;

import java.util.Comparator;

final class ToStringComparator
    implements Comparator
{
    @Override
    public final int compare(final Object o1, final Object o2)
    {
        final ComboItem r1 = (ComboItem) o1;
        final ComboItem r2 = (ComboItem) o2;
        return Strings.compareNames(r1.toString(), r2.toString());
    }
}
