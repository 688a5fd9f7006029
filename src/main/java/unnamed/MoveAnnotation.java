/*
 * Lists move annotations; each prints as its one-character symbol through toString, and copyValues
 * returns a cloned array of the constants.
 */
package unnamed;

/**
 * Аннотация
 * 
 */
public enum MoveAnnotation
{
	STAR ("*"), STRONG("!"), WEAK ("?");

	public final String toString()
	{
		return symbol;
	}

	/**
	 * Все значения
	 */
	public static MoveAnnotation[] copyValues()
	{
		return values().clone();
	}

	private final String symbol;

	MoveAnnotation(String symbol)
	{
		this.symbol = symbol;
	}
}
