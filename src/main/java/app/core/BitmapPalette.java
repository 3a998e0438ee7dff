/*
 * Averages the opaque pixels of a bitmap into one colour that fills the background role of a
 * palette. Request holds the bitmap, and generate() samples a grid of its pixels. It skips pixels
 * under half opacity and puts the mean colour under PaletteTarget.BACKGROUND_TARGET, with the
 * number of samples as its population.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Palette of one bitmap: its background colour is the average of its opaque pixels. */
public final class BitmapPalette {

    public interface Callback extends ColorPalette.Listener {
    }

    public static class Request implements ColorPalette.Generator {
        public final Bitmap bitmap;

        public Request(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public ColorPalette generate() {
            ColorPalette palette = new ColorPalette();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Takes about 64 samples along the longer side. A 1000x500 bitmap gives step 15, while
            // any side under 128 pixels gives step 1.
            int step = Math.max(1, Math.max(width, height) / 64);
            long red = 0;
            long green = 0;
            long blue = 0;
            int count = 0;
            for (int y = 0; y < height; y += step) {
                for (int x = 0; x < width; x += step) {
                    int pixel = bitmap.getPixel(x, y);
                    // An alpha below 128 out of 255 counts as transparent, so the pixel is left
                    // out of both the sums and the count.
                    if (Color.alpha(pixel) < 128) {
                        continue;
                    }
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    count++;
                }
            }
            // An empty or fully transparent bitmap leaves count at 0, so no entry is added and
            // nothing is divided by zero.
            if (count > 0) {
                int rgb = Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
                palette.entriesByTarget.put(PaletteTarget.BACKGROUND_TARGET, new ColorPalette.ColorEntry(rgb, count));
            }
            return palette;
        }
    }

    private BitmapPalette() {
    }
}
