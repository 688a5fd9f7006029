/*
 * Holds a pair of int bounds, low and high, fixed at construction.
 */
package unnamed;

final class IntRange
{
	public final int low, high;

	IntRange(int low, int high)
	{
		this.high = high;
		this.low = low;
	}
}
