/*
 * Turns a palette into a tinted, blurred backdrop for the locker screen. The palette is built off
 * the main thread by the given generator, and the Bitmap arguments are ignored. On the main thread
 * the background target colour is blended with a resource colour and set as the background. The
 * listener's bitmap is then framed in that colour, blurred with RenderScript and shown, partly
 * transparent, in the activity's blur view.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.widget.ImageView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.locker.LockerAssistActivity;

public class BlurBitmapTask extends AsyncTask<Bitmap, Void, ColorPalette> {
    public final ColorPalette.Generator generator;
	public final ColorPalette.Listener activity;
	
	public BlurBitmapTask(ColorPalette.Generator generator, ColorPalette.Listener activity) {
        super();
        this.generator = generator;
        this.activity = activity;
    }

	@Override
	public ColorPalette doInBackground(Bitmap[] objs) {
		try {
            return generator.generate();
        } catch (Exception e) {
            Log.e("Palette", "Exception thrown during async generate", e);
            return null;
        }
	}

	@Override
	public void onPostExecute(ColorPalette pl) {
		// The cast needs the listener passed to the constructor to be a
		// LockerAssistActivity.PaletteListener; that object supplies the activity and the source
		// bitmap.
		LockerAssistActivity.PaletteListener listener = (LockerAssistActivity.PaletteListener) this.activity;
		// With no background entry in the palette, no tint or blur is applied and the views keep
		// their current state.
		ColorPalette.ColorEntry entry = pl.entriesByTarget.get(PaletteTarget.BACKGROUND_TARGET);
		if (entry != null) {
			// The same blended colour fills both the activity background and the frame drawn round
			// the bitmap below.
			int color = DeviceUtils.blendColors(entry.rgb, 1.0f, listener.this$0.getResources().getColor(R.color.ba), 0.2f);
			listener.this$0.backgroundView.setBackgroundColor(color);
			LockerAssistActivity lockerActivity = listener.this$0;
			ImageView blurView = lockerActivity.blurView;
			Context applicationContext = lockerActivity.getApplicationContext();
			Bitmap source = listener.val$do_;
			Bitmap framed = null;
			if (source != null) {
				// Draw the source centered on a colored frame 25px wider on each side
				int width = source.getWidth();
				int height = source.getHeight();
				int framedWidth = width + 50;
				int framedHeight = height + 50;
				// ARGB_4444 uses half the memory of ARGB_8888 at the cost of colour depth.
				framed = Bitmap.createBitmap(framedWidth, framedHeight, Bitmap.Config.ARGB_4444);
				Canvas canvas = new Canvas(framed);
				Paint paint = new Paint();
				paint.setColor(color);
				canvas.drawRect(new Rect(0, 0, framedWidth, framedHeight), paint);
				float margin = 25;
				float doubleMargin = margin * 2.0f;
				// Both offsets work out to 25, so the source sits inside the 25px border; for
				// width 200 the frame is 250 wide and x = (250 - 200 - 50) / 2 + 25 = 25.
				canvas.drawBitmap(source, (framedWidth - width - doubleMargin) / 2.0f + margin, (framedHeight - height - doubleMargin) / 2.0f + margin, null);
				canvas.save();
				canvas.restore();
			}
			// A scale factor of 1.0 keeps the framed size, so the input bitmap has the same
			// dimensions as the frame.
			int scaledWidth = Math.round(framed.getWidth() * 1.0f);
			int scaledHeight = Math.round(framed.getHeight() * 1.0f);
			Bitmap input = Bitmap.createScaledBitmap(framed, scaledWidth, scaledHeight, false);
			Bitmap output = Bitmap.createBitmap(input);
			RenderScript script = RenderScript.create(applicationContext);
			// U8_4 matches four 8-bit channels per pixel. The blur intrinsic accepts radii up to
			// 25, so the radius below is the strongest blur it allows.
			ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
			Allocation inputAllocation = Allocation.createFromBitmap(script, input);
			Allocation outputAllocation = Allocation.createFromBitmap(script, output);
			blur.setRadius(25.0f);
			blur.setInput(inputAllocation);
			blur.forEach(outputAllocation);
			// This copies the blurred pixels from the output allocation back into the output
			// bitmap before it is cropped.
			outputAllocation.copyTo(output);
			// Show only the right 70% of the blurred image
			blurView.setImageBitmap(Bitmap.createBitmap(output, scaledWidth * 3 / 10, 0, scaledWidth * 7 / 10, scaledHeight));
			listener.this$0.blurView.setAlpha(0.7f);
		}
	}
}
