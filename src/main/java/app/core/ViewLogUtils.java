/*
 * Static helpers that build strings, log, write preferences, fill maps and intents, and post
 * events. Several pass a string through StringDecoder.decode before using or returning it. In the
 * helpers that call new StringBuilder(int), the int is only the starting capacity and never
 * appears in the text, while newBuilderWithInt and the append helpers write their ints into the
 * text. Each helper works only on what it is given and keeps no state.
 */
package app.core;

import androidx.collection.ArrayMap;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Parcel;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public class ViewLogUtils {

    /**
     * The message is str followed by i2; i only sizes the builder.
     */
    public static void logWarning(int i, String str, int i2, String str2) {
        String message = new StringBuilder(i).append(str).append(i2).toString();
        Log.w(str2, message);
    }

    public static StringBuilder newBuilderWithInt(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(i);
        return sb;
    }

    /**
     * Ints are boxed into the raw map, and a repeated key keeps the last value.
     */
    public static void putFourInts(int i, HashMap hashMap, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
        hashMap.put(str3, i3);
        hashMap.put(str4, i4);
    }

    /**
     * Stores the resource string under str and returns the decoded str2, which has no link to the
     * stored value.
     */
    public static String putContextStringAndDecode(Context context, int i, ArrayMap animatorCollection, String str, String str2) {
        String string = context.getString(i);
        animatorCollection.put(str, string);
        return StringDecoder.decode(str2);
    }

    public static void setTextFromResource(Context context, int i, TextView textView) {
        String string = context.getResources().getString(i);
        textView.setText(string);
    }

    /**
     * Text is str, i2, str2 and i3; i is only the capacity.
     */
    public static String buildFiveParts(int i, String str, int i2, String str2, int i3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
        sb.append(i3);
        return sb.toString();
    }

    /**
     * Same as putContextStringAndDecode, but reads the string through the context's Resources.
     */
    public static String putResourceStringAndDecode(Context context, int i, ArrayMap animatorCollection, String str, String str2) {
        String string = context.getResources().getString(i);
        animatorCollection.put(str, string);
        return StringDecoder.decode(str2);
    }

    /**
     * A null string counts as "null", so lengthPlus(null, 1) gives 5.
     */
    public static int lengthPlus(String str, int i) {
        int length = String.valueOf(str).length() + i;
        return length;
    }

    public static StringBuilder buildFourStrings(int i, String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb;
    }

    /**
     * Applies the editor's pending changes; str is not used.
     */
    public static void applyEdit(SharedPreferences.Editor editor, String str) {
        editor.apply();
    }

    /**
     * Stores true under str and applies it.
     */
    public static void setFlag(SharedPreferences.Editor editor, String str) {
        editor.putBoolean(str, true).apply();
    }

    /**
     * Stores the current time in milliseconds under str.
     */
    public static void putCurrentTime(SharedPreferences.Editor editor, String str) {
        editor.putLong(str, System.currentTimeMillis()).apply();
    }

    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Computes (f - f2) * f3 + f4; (5, 1, 2, 3) gives 11.
     */
    public static float linearInterpolate(float f, float f2, float f3, float f4) {
        float matrix = ((f - f2) * f3) + f4;
        return matrix;
    }

    /**
     * Formats the resource with the arguments first, so the arguments become part of the HTML that
     * is parsed.
     */
    public static void setHtmlText(Resources resources, int i, Object[] objArr, TextView textView) {
        CharSequence htmlText = Html.fromHtml(resources.getString(i, objArr));
        textView.setText(htmlText);
    }

    /**
     * Text is str, j and str2; i is only the capacity.
     */
    public static String buildStringWithLong(int i, String str, long j, String str2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(j);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendDecoded(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(StringDecoder.decode(str2));
        return sb.toString();
    }

    public static String concatInt(String str, int i) {
        String str2 = str + i;
        return str2;
    }

    public static String appendThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Adds the given item and hands back a new, separate item for the caller to fill next.
     */
    public static OptionItem addOption(List list, OptionItem optionItem) {
        list.add(optionItem);
        return new OptionItem();
    }

    /**
     * Text is the three strings; i is only the capacity.
     */
    public static String buildThreeStrings(int i, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Multiplies before dividing in int, so the result truncates toward zero and the product can
     * overflow: (10, 4, 3, 4) gives 18 / 4 = 4.
     */
    public static int scaledDifference(int i, int i2, int i3, int i4) {
        return ((i - i2) * i3) / i4;
    }

    public static String concatStrings(String str, String str2) {
        String str3 = str + str2;
        return str3;
    }

    /**
     * The copy is taken first, so later changes to the given map do not show through the returned
     * view.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        Map unmodifiableMap = Collections.unmodifiableMap(new HashMap(hashMap));
        return unmodifiableMap;
    }

    public static StringBuilder buildThree(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb;
    }

    public static void logDebugValue(String str, int i, String str2) {
        String message = str + i;
        Log.d(str2, message);
    }

    public static void appendDecodedAndSuffix(String str, StringBuilder sb, String str2) {
        sb.append(StringDecoder.decode(str));
        sb.append(str2);
    }

    /**
     * Stores the decoded str in hashMap under str2, then tracks an event named by the decoded str3
     * with the separate hashMap2.
     */
    public static void putAndTrack(String str, HashMap hashMap, String str2, String str3, HashMap hashMap2) {
        hashMap.put(str2, StringDecoder.decode(str));
        Analytics.trackEvent(StringDecoder.decode(str3), hashMap2);
    }

    public static void appendIntAndDecoded(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(StringDecoder.decode(str));
    }

    public static void appendWithChar(StringBuilder sb, String str, char c, String str2) {
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    public static void appendAndDecode(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(StringDecoder.decode(str2));
    }

    public static String appendFourAndGet(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static String appendPositionAndLabel(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        String positionDescription = xmlPullParser.getPositionDescription();
        sb.append(positionDescription);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Stores the given map under str and returns a new, empty map.
     */
    public static ArrayMap putAndCreate(ArrayMap animatorCollection, String str, ArrayMap animatorCollection2) {
        animatorCollection.put(str, animatorCollection2);
        return new ArrayMap();
    }

    public static String concatThree(String str, String str2, String str3) {
        String str4 = str + str2 + str3;
        return str4;
    }

    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static String appendDecodedAndGet(String str, StringBuilder sb) {
        sb.append(StringDecoder.decode(str));
        return sb.toString();
    }

    /**
     * Builds the message str followed by i2, with i as capacity only, and wraps th in it.
     */
    public static MediaLoadException createWrappedException(int i, String str, int i2, Throwable th) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        MediaLoadException fromCause = MediaLoadException.fromCause(sb.toString(), th);
        return fromCause;
    }

    public static String appendDecodedAndInt(String str, StringBuilder sb, int i) {
        sb.append(StringDecoder.decode(str));
        sb.append(i);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    /**
     * The decoded str is the extra's key, i is its value, and the decoded str2 is returned.
     */
    public static String putExtraAndDecode(String str, Intent intent, int i, String str2) {
        String string = StringDecoder.decode(str);
        intent.putExtra(string, i);
        return StringDecoder.decode(str2);
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Posts a new Point2 built from i and i2 to the given bus.
     */
    public static void postPoint(int i, int i2, EventBus eventBus) {
        eventBus.post(new Point2(i, i2));
    }

    /**
     * Recycles the parcel after reading the binder, so the caller must not use the parcel again.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static String putIntAndDecode(int i, HashMap hashMap, String str, String str2) {
        hashMap.put(str, i);
        return StringDecoder.decode(str2);
    }

    /**
     * str2 is the key as given, the decoded str is the value, and the decoded str3 is returned.
     */
    public static String putDecodedExtra(String str, Intent intent, String str2, String str3) {
        String string = StringDecoder.decode(str);
        intent.putExtra(str2, string);
        return StringDecoder.decode(str3);
    }

    /**
     * Text is str then i2; i is only the capacity.
     */
    public static String buildTwoWith(int i, String str, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }

    public static StringBuilder buildPair(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    /**
     * The fragment enters the text through its toString, or as "null" when null.
     */
    public static String concatFragment(String str, Fragment fragment, String str2) {
        String str3 = str + fragment + str2;
        return str3;
    }
}
