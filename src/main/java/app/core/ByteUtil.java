package app.core;

import java.nio.charset.Charset;

public final class ByteUtil
{

	/** UTF-8 charset. */
	public final static Charset UTF_8 = Charset.forName("UTF-8");

	/** True iff the byte arrays have equal regions. */
	public static boolean regionMatches(final byte[] a, final int ofa, final byte[] b, final int ofb, final int len)
	{
		// A len of 0 returns true.
		for (int i = 0; i < len; i++)
		{
			if (a[ofa + i] != b[ofb + i])
				return false;
		}
		return true;
	}

	/** Throws unless {@code (offset | byteCount) >= 0 && offset <= size && size -
	  * offset >= byteCount}. */
	public static void checkOffsetAndCount(final long size, long offset, long byteCount)
	{
		// The OR is negative if either value is. Subtracting avoids overflowing offset +
		// byteCount. With size=10 and offset=4, byteCount=6 passes and 7 throws.
		if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount)
		{
			throw new ArrayIndexOutOfBoundsException(
							String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
		}
	}

}
