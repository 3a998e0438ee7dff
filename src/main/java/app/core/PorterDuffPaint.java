/*
 * Paint whose constructors can set a Porter-Duff transfer mode and which drops text locale
 * changes.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class PorterDuffPaint extends Paint
{

	public PorterDuffPaint()
	{
	}

	public PorterDuffPaint(int flags)
	{
		super(flags);
	}

	public PorterDuffPaint(PorterDuff.Mode mode)
	{
		setXfermode(new PorterDuffXfermode(mode));
	}

	public PorterDuffPaint(int flags, PorterDuff.Mode mode)
	{
		super(flags);
		setXfermode(new PorterDuffXfermode(mode));
	}

	/**
	 * The body is left empty, so locales passed here never reach the Paint.
	 */
	@Override
	public void setTextLocales(LocaleList locales)
	{
	}

}
