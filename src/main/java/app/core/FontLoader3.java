/*
 * Creates Typeface objects from font resources or input streams by copying the bytes into a
 * temporary file, building the typeface from that file and then deleting the file. It also picks
 * the font variant closest to a requested style. Both file-based creators return null when no temp
 * file can be made, when the copy reports failure, or when building the typeface throws a
 * RuntimeException. Typefaces are cached in a concurrent map keyed by Long.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontLoader3 {

  public interface FontVariant<T> {

    boolean isItalic(T item);

    int getWeight(T item);
  }


  /**
   * Each item scores twice its absolute weight gap to the target plus 1 for an italic mismatch;
   * the lowest score wins, ties keep the earliest item, and an empty array yields null. With style
   * 3 the target is weight 700 italic, so an upright 700 scores 1 while an italic 600 scores 200.
   */
  public static <T> T selectBestMatch(T[] items, int style, FontVariant<T> fontVariant) {
    // Bit 1 of the style selects bold, bit 2 selects italic.
    final int targetWeight = (style & 1) == 0 ? 400 : 700;
    final boolean targetItalic = (style & 2) != 0;
    T bestMatch = null;
    int bestScore = Integer.MAX_VALUE;
    for (T item : items) {
      final int weightDiff =
          Math.abs(fontVariant.getWeight(item) - targetWeight) * 2;
      final int score = weightDiff + (fontVariant.isItalic(item) == targetItalic ? 0 : 1);
      if (bestMatch == null || bestScore > score) {
        bestMatch = item;
        bestScore = score;
      }
    }
    return bestMatch;
  }

  @SuppressLint("BanConcurrentHashMap")
  public ConcurrentHashMap<Long, TabSet> typefaceCache =
      new ConcurrentHashMap<>();

  public Typeface createFromProvider(Context context, CancellationSignal cancellationSignal,
      UriEntry[] fontFamilyResult, int style) {
    throw null;
  }

  public Typeface createFromFontInfo(Context context, TabSet font, Resources resources, int style) {
    throw null;
  }


  public Typeface createFromResources(Context context, Resources resources, int id,
      String path, int style) {
    File tmpFile = FontFileUtils.getTempFile(context);
    if (tmpFile == null) {
      return null;
    }
    try {
      if (FontFileUtils.copyResourceToFile(tmpFile, resources, id)) {
        return Typeface.createFromFile(tmpFile.getPath());
      }
    } catch (RuntimeException e) {
      // There was a failure to create a typeface, fail
      return null;
    } finally {
      // The finally block removes the temp file on every path, including the success path, which
      // runs after Typeface.createFromFile has already read it.
      tmpFile.delete();
    }
    return null;
  }

  public Typeface createFromStream(Context context, InputStream is) {
    File tmpFile = FontFileUtils.getTempFile(context);
    if (tmpFile == null) {
      return null;
    }
    try {
      if (FontFileUtils.copyStreamToFile(tmpFile, is)) {
        return Typeface.createFromFile(tmpFile.getPath());
      }
    } catch (RuntimeException e) {
      // There was a failure to create a typeface, fail
      return null;
    } finally {
      // As above, the temp file is deleted whether the copy succeeded, failed or threw.
      tmpFile.delete();
    }
    return null;
  }
}
