/*
 * Static helpers, each wrapping a short call chain so that its caller needs one line: appending a
 * RecyclerView label, passing a string down fixed chains on a measurement object, converting a
 * duration, running not-null checks with decoded messages, and stepping junk-scan work. The
 * methods share no state and need no call order; each result comes straight from the arguments.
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
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzge;
import com.ns.phone.boost.cleaner.app.junkclean.JunkScanAction;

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

public class ViewLogUtilsInternals {

    /**
     * Returns the whole builder contents, so any text already in sb comes before the label.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        String exceptionLabel = recyclerView.exceptionLabel();
        sb.append(exceptionLabel);
        return sb.toString();
    }

    public static void logDebugMessage(zzge measurement, String str) {
        measurement.zzay().zzd().zza(str);
    }

    /**
     * The duration is converted to milliseconds before it is boxed, e.g. TimeUnit.SECONDS with j =
     * 5 gives 5000L under the name str.
     */
    public static com.applovin.impl.sdk.c.b createTimeParam(TimeUnit timeUnit, long j, String str) {
        com.applovin.impl.sdk.c.b param = com.applovin.impl.sdk.c.b.a(str, Long.valueOf(timeUnit.toMillis(j)));
        return param;
    }

    public static void logInfoMessage(zzge measurement, String str) {
        measurement.zzay().zzj().zza(str);
    }

    public static void logWarningMessage(zzge measurement, String str) {
        measurement.zzay().zzk().zza(str);
    }

    /**
     * The decoded str is the message of the not-null check, so a null configValue throws before
     * getValues is reached.
     */
    public static Map checkAndGetValues(String str, ConfigValue configValue) {
        String string = StringDecoder.decode(str);
        Intrinsics.checkNotNullExpressionValue(configValue, string);
        return configValue.getValues();
    }

    /**
     * The two parts are joined with no separator, e.g. "a" and "b" become "ab", before being
     * passed on with str3.
     */
    public static void sendToLogger(String str, String str2, com.applovin.impl.sdk.v logger, String str3) {
        String messageLine = str + str2;
        logger.b(str3, messageLine);
    }

    /**
     * Only str is decoded before it is paired with str2; str3 is decoded separately and is what
     * the method returns.
     */
    public static String addPairAndDecode(String str, String str2, String str3) {
        String string = StringDecoder.decode(str);
        TranslationTable.addPair(str2, string);
        return StringDecoder.decode(str3);
    }

    /**
     * The command's name, i and the list are passed on first; the element at i2 is then read, so
     * an i2 outside the list throws IndexOutOfBoundsException.
     */
    public static Object getLoggedItem(zzbl command, int i, List list, int i2) {
        zzh.zzh(command.name(), i, list);
        Object obj = list.get(i2);
        return obj;
    }

    public static Format.FormatBuilder createListenerHolder(int i) {
        Format.FormatBuilder formatBuilder = new Format.FormatBuilder();
        formatBuilder.setIndex(i);
        return formatBuilder;
    }

    /**
     * Progress is posted with the path of file, while the size comes from measuring file2.
     */
    public static long postAndMeasure(File file, JunkScanAction junkScanAction, File file2) {
        String absolutePath = file.getAbsolutePath();
        junkScanAction.postScanProgress(absolutePath);
        long measureSize = junkScanAction.measureSize(file2);
        return measureSize;
    }

    /**
     * Yields only the keys of the installed-apps map, in that map's own iteration order.
     */
    public static Iterator installedAppIterator(JunkScanAction junkScanAction) {
        Set keySet = junkScanAction.getInstalledApps().keySet();
        Iterator it = keySet.iterator();
        return it;
    }

    /**
     * It is str2 that is checked, with the decoded str as its message; the returned ConfigValue is
     * created fresh and does not depend on str2.
     */
    public static ConfigValue checkNotNullParam(String str, String str2) {
        String string = StringDecoder.decode(str);
        Intrinsics.checkNotNullParameter(str2, string);
        return ConfigValue.create();
    }
}
