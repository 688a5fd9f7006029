/*
 * Pairs an arbitrary value with a display label, and toString returns only the label. An int
 * passed to the constructor is boxed so that getIntValue can unbox it later.
 */
package unnamed;

public final class ComboItem {

	/*----------------------------- VARIABLES -----------------------------*/

	public final Object value;
	private final String label;

	/*----------------------------- PUBLIC -----------------------------*/

	public ComboItem(int value, String label) {
		// Boxing here is what lets getIntValue's instanceof Integer check pass for items built
		// from an int.
		this.value = new Integer(value);
		this.label = label;
	}

	public ComboItem(Object value, String label) {
		this.value = value;
		this.label = label;
	}

	public final int getIntValue() {
		// An item built with a non-Integer object fails this check instead of throwing a cast
		// error.
		Preconditions.checkArgument(value instanceof Integer);
		return ((Integer)value).intValue();
	}

	/*----------------------------- INTERNAL -----------------------------*/

	public final String toString() {
		// Text views that print the item through toString show this label, not the value.
		return label;
	}
}
