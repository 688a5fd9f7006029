/*
 * Static helpers that throw unchecked exceptions when a check fails, plus small integer and list
 * utilities; randomIndex shares one Random across all callers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class Preconditions {

	/*----------------------------- VARIABLES -----------------------------*/

	private static final Random random = new Random();

	/*----------------------------- CHECKS -----------------------------*/

	public static void check(boolean condition) {
		if (!condition)
			throw new IllegalStateException();
	}

	public static void checkState(boolean condition) {
		check(condition);
	}

	public static void checkArgument(boolean condition) {
		if (!condition)
			throw new IllegalArgumentException();
	}

	public static void checkNotNull(Object object) {
		if (object == null)
			throw new NullPointerException();
	}

	public static void fail() {
		throw new IllegalStateException();
	}

	public static void fail(Throwable cause) {
		throw new IllegalStateException(cause);
	}

	public static void unreachable() {
		fail();
	}

	/*----------------------------- NUMBERS -----------------------------*/

	public static int max(int a, int b) {
		return Math.max(a, b);
	}

	public static int sign(int value) {
		return Integer.signum(value);
	}

	// the value must fit the mask
	public static int clamp(int value, int mask) {
		// Only bits set in the mask survive, so 13 with mask 7 gives 5.
		return value & mask;
	}

	public static int normalizeScore(int score) {
		return Math.abs(score);
	}

	public static int randomIndex(int count) {
		return random.nextInt(count);
	}

	// reverses the low count bits: the first piece read becomes bit 0
	public static int canonicalPattern(int bits, int count) {
		// For bits 0b110 and count 3, reversing moves those bits to the top and shifting by 29
		// leaves 0b011; count 0 is special-cased because Java treats a shift by 32 as a shift by
		// 0.
		return count == 0 ? 0 : Integer.reverse(bits) >>> (32 - count);
	}

	/*----------------------------- LISTS -----------------------------*/

	public static void truncate(List list, int size) {
		// Clearing the tail view shrinks the list itself; a size above the list size makes subList
		// throw.
		list.subList(size, list.size()).clear();
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private Preconditions() {
	}
}
