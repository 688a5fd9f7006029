/*
 * Enumerates game results, each tied to the symbol that toString returns. fromSymbol scans a copy
 * of the constants and returns the first match, or null for an unknown or null symbol.
 */
package unnamed;

/**
 * Игровой результат
 * 
 */
public enum GameResult
{
	UNKNOWN("*"), DRAW("1/2-1/2"), FIRST_WINS("1-0"), SECOND_WINS("0-1");

	/**
	 * Все значения
	 */
	public static GameResult[] copyValues()
	{
		return values().clone();
	}

	private final String symbol;

	GameResult(String symbol)
	{
		this.symbol = symbol;
	}

	public final String toString()
	{
		return symbol;
	}

	public static GameResult fromSymbol(String symbol)
	{
		GameResult[] results = copyValues();

		for (int i = 0, lenthis = results.length; i < lenthis; i++)
		{
			GameResult residual = results[i];

			if (residual.toString().equals(symbol))
				return residual;
		}

		return null;
	}
}
