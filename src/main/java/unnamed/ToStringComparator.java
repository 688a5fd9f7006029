package unnamed;

import java.util.Comparator;

final class ToStringComparator
    implements Comparator
{
    @Override
    public final int compare(final Object o1, final Object o2)
    {
        final Record r1 = (Record) o1;
        final Record r2 = (Record) o2;
        return Strings.compareNames(r1.toString(), r2.toString());
    }
}
