package text.format;

/**
 * Formats non-negative numbers zero-padded to two or three digits.
 */
public abstract class NumberPadder
{
	public char[][] DIGITS;

	public String padTwoDigits(int value)
	{
		if (value < 0)
			throw new IllegalArgumentException("Value must be positive: " + value);

		// Zero is accepted and only negatives throw: 7 gives "07", 42 gives "42", and 100 or more
		// throws.
		if (value < 10)
			return "0" + Integer.toString(value);
		else if (value < 100)
			return Integer.toString(value);
		else
			throw new IllegalArgumentException("Value too big: " + value);
	}

	public String padThreeDigits(int value)
	{
		if (value < 0)
			throw new IllegalArgumentException("Value must be positive: " + value);

			// 7 gives "007", 42 gives "042" (char plus String concatenates), 420 gives "420", and
			// 1000 or more throws.
			if (value < 10)
				return "00" + Integer.toString(value);
			else if (value < 100)
				return '0' + Integer.toString(value);
			// There is no '0' needed for the tens digit
			else if (value < 1000)
				return Integer.toString(value);
			throw new IllegalArgumentException("Value too big: " + value);
		}
}
