/*
 * Checked exception carrying an integer code and an optional argument object; the one-argument
 * constructor leaves the argument null.
 */
package unnamed;

public final class ParseException extends Exception
{
	private final int code;
	private final Object argument;

	public ParseException(int code)
	{
		this(code, null);
	}

	public ParseException(int code, Object argument)
	{
		this.code = code;
		this.argument = argument;
	}

	public final int getCode()
	{
		return code;
	}

	public final Object getArgument()
	{
		return argument;
	}
}
