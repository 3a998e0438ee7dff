/*
 * Sorts files into numbered categories and keeps the category labels for display. A static
 * initializer runs once, when the class is first used. It fills a SparseArray from category number
 * to localized label, a HashMap from label back to number, and a HashMap from a name key to
 * category number; the last is built by a chain of helper calls. categorize picks one category for
 * a File from its name, or a separate number for directories. The other two methods test a String
 * or a File's name against four fixed suffixes.
 */
package app.core;

import kotlin.text.StringsKt;
import android.app.Application;
import android.util.SparseArray;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileCategory {
    /**
     * Maps category numbers 0 to 6 to labels read from resources at class load. The text is fixed
     * then, so a later locale change is not reflected here. categorize can also return 7, which
     * has no entry, so SparseArray.get(7) gives null.
     */
    public static final SparseArray<CharSequence> categoryNames;
    /**
     * Maps the key that categorize derives from a file name to a category number. It is filled
     * only in the static block, and lookups in it are exact and case-sensitive.
     */
    public static final Map<String, Integer> extensionCategories;
    /**
     * Reverse of categoryNames, from label text to number. If two resources resolve to the same
     * text, HashMap.put keeps only the later number for that label.
     */
    public static final Map<CharSequence, Integer> labelIndices;
	
    static {
        categoryNames = new SparseArray<CharSequence>();
        extensionCategories = new HashMap<String, Integer>();
        labelIndices = new HashMap<CharSequence, Integer>();
        // CleanApp.instance must already be set when this class is first touched. If it is null,
        // the first getString call throws and class initialization fails, so every later use of
        // FileCategory fails as well.
        Application application = CleanApp.instance;
        // Numbers 0 to 6 each get one label. The same resource ids are used in the same order
        // below for labelIndices, so each label maps back to the number it was stored under.
        categoryNames.put(0, application.getString(R.string.fc));
        categoryNames.put(1, application.getString(R.string.fd));
        categoryNames.put(2, application.getString(R.string.fe));
        categoryNames.put(3, application.getString(R.string.f_));
        categoryNames.put(4, application.getString(R.string.fa));
        categoryNames.put(5, application.getString(R.string.f9));
        categoryNames.put(6, application.getString(R.string.fb));
        // These direct puts cover numbers 0 to 5 only. Number 6 is handled by the first helper
        // call below, not by a put.
        FileCategory.labelIndices.put(application.getString(R.string.fc), 0);
        FileCategory.labelIndices.put(application.getString(R.string.fd), 1);
        FileCategory.labelIndices.put(application.getString(R.string.fe), 2);
        FileCategory.labelIndices.put(application.getString(R.string.f_), 3);
        FileCategory.labelIndices.put(application.getString(R.string.fa), 4);
        FileCategory.labelIndices.put(application.getString(R.string.f9), 5);
        // Seeds the lookup tables; each step passes its result on to the next one.
        String key = ViewLogUtils.putIntAndDecode(6, (HashMap) labelIndices, application.getString(R.string.fb), "");
        // From here on every call passes extensionCategories and a category number, and takes the
        // previous call's result as its key. The calls therefore cannot be reordered, dropped or
        // inserted without changing every key after that point.
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        // The number passed with each step is the only per-line difference. This short run uses 5,
        // and the long run that follows uses 3.
        key = ViewLogUtils.putIntAndDecode(5, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(5, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(5, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        // This run passes 2, like the two calls at the top of the chain.
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(2, (HashMap) extensionCategories, key, "");
        // This run passes 4, the same number as the first extensionCategories call.
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(4, (HashMap) extensionCategories, key, "");
        // This run passes 0, the first category number in categoryNames. It is the only stretch of
        // the chain that does so.
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(0, (HashMap) extensionCategories, key, "");
        // Another run passes 3. Category 3 is therefore reached from two separate stretches of the
        // chain.
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(3, (HashMap) extensionCategories, key, "");
        // The final run passes 1, and the chain closes on the same number in the direct put below.
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        key = ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, "");
        // The last helper result is not fed into another call. It is used directly as a key mapped
        // to 1, and HashMap.put replaces any value an earlier step stored under that same key.
        FileCategory.extensionCategories.put(ViewLogUtils.putIntAndDecode(1, (HashMap) extensionCategories, key, ""), 1);
    }

    /**
     * Returns 7 for a directory. Otherwise it returns the number extensionCategories holds for the
     * key derived from the name, or 6 when no entry exists. Example: for a file whose derived key
     * was never stored, get returns null and the result is 6, the number whose label is
     * resources.fb.
     */
    public static int categorize(final File file) {
        final String name = file.getName();
        // Directories are decided before any name parsing. Their number 7 sits outside the
        // labelled range 0 to 6.
        if (file.isDirectory()) {
            return 7;
        }
        // Kotlin's substringAfterLast returns the text after the last occurrence of the decoded
        // delimiter. When the delimiter does not occur in the name, it returns the third argument
        // instead of the whole name, so names without it are all looked up under that one value.
        String substring = StringsKt.substringAfterLast(name, StringDecoder.decode(""), "");
        // A name ending in any of these three decoded suffixes drops the text found above and is
        // looked up under one fixed decoded key instead. Such names all share one category,
        // whatever their last segment is. The checks use String.endsWith, so they are
        // case-sensitive.
        if (name.endsWith(StringDecoder.decode("")) || name.endsWith(StringDecoder.decode("")) || name.endsWith(StringDecoder.decode(""))) {
            substring = StringDecoder.decode("");
        }
        // The value is boxed, and null means "not stored". Unboxing happens only after the null
        // check, so an unknown key cannot throw here.
        final Integer value = FileCategory.extensionCategories.get(substring);
        if (value != null) {
            return value;
        }
        // Every non-directory whose key is missing from the map falls through to 6.
        return 6;
    }

    /**
     * True when the given String ends with any of four decoded suffixes. The checks stop at the
     * first match, and since endsWith is case-sensitive, a suffix in different letter case does
     * not match. A null argument throws on the first endsWith call.
     */
    public static boolean hasArchiveSuffix(final String s) {
        return s.endsWith(StringDecoder.decode("")) || s.endsWith(StringDecoder.decode("")) || s.endsWith(StringDecoder.decode("")) || s.endsWith(StringDecoder.decode(""));
    }

    /**
     * Applies four suffix tests to File.getName(), without checking whether the path exists or is
     * a directory. getName() is called again for each test until one matches, so it runs up to
     * four times.
     */
    public static boolean isArchiveFile(final File file) {
        return file.getName().endsWith(StringDecoder.decode("")) || file.getName().endsWith(StringDecoder.decode("")) || file.getName().endsWith(StringDecoder.decode("")) || file.getName().endsWith(StringDecoder.decode(""));
    }
}
