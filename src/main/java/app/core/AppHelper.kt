/*
 * Collects static helpers used across the app: share intents, a styled toast, notification
 * RemoteViews, SharedPreferences reads and writes, reflective method, field and app-op lookups,
 * and small numeric and string utilities. Every method is @JvmStatic, so Java callers reach them
 * as plain static calls. The only shared state is three mutable fields. getPrefs needs appContext
 * to be assigned before it is called, while the other preference helpers go through CleanApp.
 * Intent actions, preference keys and reflected member names come from StringDecoder at each call
 * rather than from stored constants.
 */
@file:Suppress("UNCHECKED_CAST")

package app.core

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.ns.booster.full.cleaner.R
import com.ns.phone.boost.cleaner.CleanApp
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Reader
import java.io.StringWriter
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppHelper {

    @JvmField
    var typeface: Typeface? = null

    @JvmField
    var pendingText: String? = null

    /**
     * Must be assigned before getPrefs runs, because getPrefs dereferences it with !! and throws
     * NullPointerException while it is null.
     */
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun shareText(text: String?, activity: Activity) {
        // The action, MIME type and extra key all come from StringDecoder, and a null text is
        // still attached as the extra.
        val intent = Intent(StringDecoder.decode(""))
        intent.setType(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), text)
        // Wrapping the intent in a chooser titled by R.string.a30 makes the user pick a target
        // every time instead of using a default app.
        activity.startActivity(
            Intent.createChooser(
                intent,
                activity.getString(R.string.a30)
            )
        )
    }

    @JvmStatic
    fun shareTextToApp(text: String?, activity: Activity) {
        val intent1 = Intent(StringDecoder.decode(""))
        intent1.setType(StringDecoder.decode(""))
        intent1.putExtra(StringDecoder.decode(""), text)
        try {
            // getPackageInfo throws when the decoded package is not installed, which skips
            // setPackage and falls through to the generic intent below.
            activity.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0)
            intent1.setPackage(StringDecoder.decode(""))
            activity.startActivity(intent1)
            // Returning here keeps the fallback intent from also starting after a successful
            // targeted launch.
            return
        } catch (e: Exception) {
        }
        // The fallback has no package set. If no activity handles it, startActivity throws and the
        // user sees R.string.vz as a short toast instead of a crash.
        val intent2 = Intent(StringDecoder.decode(""))
        intent2.setType(StringDecoder.decode(""))
        intent2.putExtra(StringDecoder.decode(""), text)
        try {
            activity.startActivity(intent2)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.vz), Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showToast(context: Context, message: String?, length: Int) {
        try {
            val toast = Toast(context)
            // The custom layout R.layout.ha must contain a TextView with id R.id.ag5, or the cast
            // below fails.
            val view = LayoutInflater.from(context).inflate(R.layout.ha, null)
            toast.setView(view)
            (view.findViewById<View?>(R.id.ag5) as TextView).text = message
            // Only 0 and 1 map to a duration. Any other value keeps the toast's default duration.
            when (length) {
                0 -> toast.duration = Toast.LENGTH_SHORT
                1 -> toast.duration = Toast.LENGTH_LONG
            }
            toast.show()
        } catch (e: Exception) {
            // Inflation and cast failures are logged with the caller's class name and then
            // swallowed, so callers never see an exception.
            android.util.Log.e(StringDecoder.decode(""), StringDecoder.decode("") + context.javaClass.simpleName, e)
        }
    }

    @JvmStatic
    fun setFlagEnabled() {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // setFlagDisabled is the matching call that writes false.
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply()
    }

    // Runs the block in the caller's frame; returns COROUTINE_SUSPENDED when it suspends.

    @JvmStatic
    fun systemProp(propertyName: String?): String? {
        var value: String? = null
        try {
            // A SecurityException from a security manager is swallowed, so the result is null both
            // when access is denied and when the property is unset.
            value = System.getProperty(propertyName)
        } catch (e: SecurityException) {
        }
        return value
    }

    @JvmStatic
    fun resolveThemeAttr(context: Context, attrName: String?): Int {
        val theme: Resources.Theme? = context.theme
        if (theme == null) {
            return -1
        }
        val value = TypedValue()
        // Looks the attribute up by name in this package's resources. A 0 identifier means no such
        // name, which returns -1 just as a missing theme does.
        val identifier = context.resources.getIdentifier(attrName, StringDecoder.decode(""), context.packageName)
        if (identifier == 0) {
            return -1
        }
        // With resolveRefs set to true, references are followed, so data holds the final value
        // rather than a reference id.
        theme.resolveAttribute(identifier, value, true)
        return value.data
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE.
        return appContext!!.getSharedPreferences(StringDecoder.decode(""), 0)
    }

    @Throws(IllegalArgumentException::class)
    @JvmStatic
    fun readReflectedString(context: Context, key: String?): String? {
        // Starting from an empty string means any swallowed reflective failure returns an empty
        // string rather than null.
        var value: String? = ""
        try {
            // Loads a class by decoded name through the context's class loader, then invokes its
            // decoded one-String method with the Class object as receiver.
            val clazz = context.getClassLoader().loadClass(StringDecoder.decode(""))
            value = clazz.getMethod(StringDecoder.decode(""), String::class.java).invoke(clazz, key) as String?
        } catch (illegalArgumentException: IllegalArgumentException) {
            // IllegalArgumentException is rethrown, matching the @Throws declaration. Every other
            // exception falls through to the empty-string result.
            throw illegalArgumentException
        } catch (unused: Exception) {
        }
        return value
    }

    @JvmStatic
    fun reflectStringGetter(any: Any): String? {
        return try {
            // Tries a first decoded no-arg method and casts its result to String. If that fails, a
            // second decoded method is tried and its result converted with toString.
            val method = any.javaClass.getMethod(StringDecoder.decode(""))
            method.invoke(any) as String?
        } catch (e1: Exception) {
            try {
                val fallbackMethod = any.javaClass.getMethod(StringDecoder.decode(""))
                // !! turns a null return into NullPointerException, which the inner catch turns
                // into the empty-string result.
                fallbackMethod.invoke(any)!!.toString()
            } catch (e2: Exception) {
                // The second failure is attached to the first as suppressed. Neither is rethrown,
                // and the branch ends by returning an empty string.
                e1.addSuppressed(e2)
                val declaredMethods = any.javaClass.declaredMethods
                StringDecoder.decode("")
                declaredMethods.contentToString()
                ""
            }
        }
    }

    @JvmStatic
    fun reflectBooleanGetter(any: Any): Boolean {
        return try {
            // Any failure returns false, whether it is a missing method, an invocation error, or a
            // null or non-Boolean result failing the cast.
            any.javaClass.getMethod(StringDecoder.decode("")).invoke(any) as Boolean
        } catch (e: Exception) {
            StringDecoder.decode("")
            false
        }
    }

    @JvmStatic
    fun <T> asListOf(array: Array<out T>): List<T> {
        // The returned list wraps the original array, so later writes to the array show through
        // the list.
        return array.asList()
    }

    @JvmStatic
    fun setFlagDisabled() {
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply()
    }

    @JvmStatic
    fun checkAppOpAllowed(context: Context): Boolean {
        var allowed = false
        try {
            // Calls an AppOpsManager method found by decoded name with the signature (int, int,
            // String). It passes op code 24, this process's uid and the package name.
            val appOps = context.getSystemService(StringDecoder.decode(""))
            val method = AppOpsManager::class.java.getDeclaredMethod(
                StringDecoder.decode(""),
                Int::class.java,
                Int::class.java,
                String::class.java
            )
            val mode = method.invoke(
                appOps,
                24,
                android.os.Process.myUid(),
                context.getPackageName()
            )
            // Only MODE_ALLOWED counts. Every other mode, a null service and any reflection
            // failure leave the result false.
            if ((mode as Int) == AppOpsManager.MODE_ALLOWED) {
                allowed = true
            }
        } catch (e: Exception) {
        }
        return allowed
    }

    @JvmStatic
    fun toUriOrNull(path: String?): Uri? {
        if (path == null) return null
        // Prefixes the path with a decoded string before parsing. A null path returns null without
        // parsing.
        return Uri.parse(StringDecoder.decode("") + path)
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int {
        // Scales by the display density and then truncates toward zero. For example, 10 dp at
        // density 2.75 gives 27.5, which returns 27.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            context!!.getResources().getDisplayMetrics()
        )
            .toInt()
    }

    @JvmStatic
    fun buildNotificationView(
        context: Context,
        s: CharSequence?,
        s2: CharSequence?,
        s3: CharSequence?,
        layoutResId: Int
    ): RemoteViews {
        // Fills the same three text slots as buildNotificationViewWithIcon, but hides R.id.a3a
        // instead of giving it an image.
        val remoteViews = RemoteViews(context.getPackageName(), layoutResId)
        remoteViews.setViewVisibility(R.id.a3a, View.GONE)
        remoteViews.setTextViewText(R.id.ai2, s)
        remoteViews.setTextViewText(R.id.ai1, s2)
        remoteViews.setTextViewText(R.id.ai0, s3)
        return remoteViews
    }

    @JvmStatic
    fun buildNotificationViewWithIcon(
        context: Context,
        s: CharSequence?,
        s2: CharSequence?,
        s3: CharSequence?,
        layoutResId: Int,
        iconResId: Int
    ): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), layoutResId)
        // Sets the image on R.id.a3a but leaves its visibility alone, so the layout's own
        // visibility for that view applies.
        remoteViews.setImageViewResource(R.id.a3a, iconResId)
        remoteViews.setTextViewText(R.id.ai2, s)
        remoteViews.setTextViewText(R.id.ai1, s2)
        remoteViews.setTextViewText(R.id.ai0, s3)
        return remoteViews
    }

    // Returns the cached intercepted continuation, asking the context's interceptor on first use.

    @JvmStatic
    fun getSimpleClassName(o: Any): String {
        // simpleName is an empty string for anonymous classes.
        return o.javaClass.simpleName
    }

    @JvmStatic
    fun isPropertyPresent(): Boolean {
        // An empty result from the reflective read, including the one produced by a swallowed
        // failure, gives false. An IllegalArgumentException still propagates to the caller.
        return !TextUtils.isEmpty(readReflectedString(CleanApp.instance, StringDecoder.decode("")))
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean {
        // Also counts Unicode space characters such as the non-breaking space U+00A0, which
        // isWhitespace alone rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    @JvmStatic
    fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
        // An inverted range throws. Otherwise the value is clamped: coerceIn(15, 0, 10) returns 10
        // and coerceIn(-3, 0, 10) returns 0.
        if (minimumValue > maximumValue) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum " + maximumValue +
                        " is less than minimum " + minimumValue + "."
            )
        }
        if (value < minimumValue) {
            return minimumValue
        }
        if (value > maximumValue) {
            return maximumValue
        }
        return value
    }

    @JvmStatic
    fun charEqualsIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        // Comparing the uppercase forms and then their lowercase forms also matches characters
        // whose case mappings are not one-to-one.
        val upperCaseChar1 = Character.toUpperCase(char1)
        val upperCaseChar2 = Character.toUpperCase(char2)
        return (upperCaseChar1 == upperCaseChar2) ||
                (Character.toLowerCase(upperCaseChar1) == Character.toLowerCase(upperCaseChar2))
    }

    @JvmStatic
    fun getPrefValue(key: String?, defaultValue: Any?): Any? {
        val pref = CleanApp.instance.getSharedPreferences(StringDecoder.decode(""), 0)
        // The runtime type of defaultValue picks the typed getter, so getPrefValue(key, 0) reads
        // through getInt. A null default or any other type is returned without reading. A stored
        // value of a different type makes the getter throw ClassCastException.
        if (defaultValue is String) {
            return pref.getString(key, defaultValue)
        } else if (defaultValue is Int) {
            return pref.getInt(key, defaultValue)
        } else if (defaultValue is Boolean) {
            return pref.getBoolean(key, defaultValue)
        } else if (defaultValue is Float) {
            return pref.getFloat(key, defaultValue)
        } else if (defaultValue is Long) {
            return pref.getLong(key, defaultValue)
        }
        return defaultValue
    }

    @JvmStatic
    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int {
        // Returns the real size only for Collection instances. Any other Iterable returns default
        // without being iterated.
        return if (iterable is Collection<*>) iterable.size else default
    }

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> {
        // The returned list is immutable, so add or set throws UnsupportedOperationException.
        return Collections.singletonList(element)
    }

    @JvmStatic
    fun floorMod(value: Int, divisor: Int): Int {
        // Kotlin % keeps the dividend's sign, so a negative remainder is shifted by the divisor.
        // For example, -7 % 3 is -1, which becomes 2. A divisor of 0 throws ArithmeticException.
        val remainder = value % divisor
        return if (remainder < 0) remainder + divisor else remainder
    }

    @JvmStatic
    fun copyArrayInto(
        array: Array<Any?>,
        destination: Array<Any?>,
        destinationOffset: Int,
        startIndex: Int,
        endIndex: Int,
        mask: Int
    ): Array<Any?> {
        @Suppress("NAME_SHADOWING") var dstOffset = destinationOffset
        @Suppress("NAME_SHADOWING") var startIndex = startIndex
        @Suppress("NAME_SHADOWING") var endIndex = endIndex
        // Bits 2, 4 and 8 of mask replace the offset, start and end with 0, 0 and array.size. Mask
        // 14 therefore copies the whole array to the start of destination.
        if ((mask and 2) != 0) {
            dstOffset = 0
        }
        if ((mask and 4) != 0) {
            startIndex = 0
        }
        if ((mask and 8) != 0) {
            endIndex = array.size
        }
        // arraycopy throws IndexOutOfBoundsException if the range runs past either array or if
        // endIndex is less than startIndex.
        System.arraycopy(array, startIndex, destination, dstOffset, endIndex - startIndex)
        return destination
    }

    @JvmStatic
    fun stripStorageRoot(s: String?): String? {
        val externalPath = Environment.getExternalStorageDirectory().path
        val dataPath = Environment.getDataDirectory().path
        return try {
            // The external storage path is checked first, then the data directory path. Whichever
            // is a prefix is cut off, so a path under the external root comes back starting at its
            // first subfolder.
            if (s!!.indexOf(externalPath) == 0) {
                s.substring(externalPath.length)
            } else if (s.indexOf(dataPath) == 0) {
                s.substring(dataPath.length)
            } else {
                s
            }
        } catch (exception: Exception) {
            // A null input fails at !! and is caught here, so null comes back after the stack
            // trace is printed.
            exception.printStackTrace()
            s
        }
    }

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    @JvmStatic
    fun getDeclaredFieldValue(any: Any, fieldName: String?): Any? {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones. setAccessible lets private fields be read.
        val field = any.javaClass.getDeclaredField(fieldName)
        field.setAccessible(true)
        return field.get(any)
    }

    @JvmStatic
    fun putPrefValue(key: String?, model: Any) {
        val editor = CleanApp.instance.getSharedPreferences(StringDecoder.decode(""), 0).edit()
        // Uses the same type dispatch as getPrefValue. Any other type is stored as its toString,
        // so reading it back with getPrefValue needs a String default.
        when (model) {
            is String -> {
                editor.putString(key, model)
            }

            is Int -> {
                editor.putInt(key, model)
            }

            is Boolean -> {
                editor.putBoolean(key, model)
            }

            is Float -> {
                editor.putFloat(key, model)
            }

            is Long -> {
                editor.putLong(key, model)
            }

            else -> {
                editor.putString(key, model.toString())
            }
        }
        editor.apply()
    }

    @JvmStatic
    fun failureResult(exception: Throwable): Any {
        // The returned Result3.Failure is the value that throwOnFailure recognises, and it
        // rethrows the wrapped cause.
        return Result3.Failure(exception)
    }

    @JvmStatic
    fun identityHashHex(o: Any?): String {
        // Uses the identity hash, which ignores any overridden hashCode. A null argument gives
        // "0".
        return Integer.toHexString(System.identityHashCode(o))
    }

    @JvmStatic
    fun readText(reader: Reader): String {
        val writer = StringWriter()
        // Reads in chunks of 8192 chars until read returns -1. The reader is not closed here, so
        // closing it stays with the caller.
        val buffer = CharArray(8192)
        var read = reader.read(buffer)
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }

    @JvmStatic
    fun getThemeColor(context: Context?, attrColor: Int): Int {
        val array = context!!.obtainStyledAttributes(
            intArrayOf(attrColor)
        )
        // Resolves the single attribute against the context's theme, returning 0 if it is unset.
        // The TypedArray is recycled only after the color has been copied out.
        val color = array.getColor(0, 0)
        array.recycle()
        return color
    }

    @JvmStatic
    fun saveIntAndString(saveCategory: Int, saveTime: String?) {
        // Both values go through one editor, so a single apply writes them together.
        val editor = CleanApp.getPrefs().edit()
        editor.putInt(StringDecoder.decode(""), saveCategory)
        editor.putString(StringDecoder.decode(""), saveTime)
        editor.apply()
    }

    @JvmStatic
    fun shareFile(activity: Activity, file: File, displayName: String?) {
        val intent = Intent()
        intent.setAction(StringDecoder.decode(""))
        intent.setType(StringDecoder.decode(""))
        val uri: Uri
        // From API 24, handing a file Uri to another app throws FileUriExposedException, so a
        // FileProvider content Uri is built. Its authority is the package name plus a decoded
        // suffix.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = if (TextUtils.isEmpty(displayName)) {
                FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + StringDecoder.decode(""),
                    file
                )
            } else {
                // A non-empty displayName is added to the content Uri as a query parameter.
                FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + StringDecoder.decode(""),
                    file
                )
                    .buildUpon()
                    .appendQueryParameter("displayName", displayName)
                    .build()
            }
        } else {
            uri = Uri.fromFile(file)
        }
        try {
            // When the resolver knows the Uri's MIME type, it replaces the decoded default type.
            // Lookup failures keep the default.
            val type = activity.getContentResolver().getType(uri)
            if (type != null) {
                intent.setType(type)
            }
        } catch (e: Exception) {
        }
        intent.putExtra(StringDecoder.decode(""), uri)
        // This call is not guarded, so a missing handler throws ActivityNotFoundException to the
        // caller.
        activity.startActivity(intent)
    }

    @JvmStatic
    fun minLong(a: Long, b: Long): Long {
        // When the inputs are equal, a is returned.
        return if (a > b) b else a
    }

    @JvmStatic
    fun isActiveState(state: Int): Boolean {
        // Only states 1 and 2 count as active.
        return state == 1 || state == 2
    }

    // Capacity for a hash map that holds expectedSize entries without rehashing.

    @JvmStatic
    fun newHashCapacity(expectedSize: Int): Int {
        var expectedSize = expectedSize
        val num = expectedSize
        // Negative sizes come back unchanged.
        if (num < 0) {
            return expectedSize
        }
        // Sizes below 3 gain one. Sizes below 2^30 are divided by the 0.75 load factor plus one,
        // so 12 gives 17. Anything larger saturates at Int.MAX_VALUE.
        expectedSize = if (num < 3) {
            num + 1
        } else {
            if (num < 1073741824) {
                (num.toFloat() / 0.75f + 1.0f).toInt()
            } else {
                Int.MAX_VALUE
            }
        }
        return expectedSize
    }

    @JvmStatic
    fun ConfigData(): SettingsState2 {
        // Parses a JSON string from ConfigValues into a fresh SettingsState2. An empty string
        // returns the object with its defaults untouched.
        val configJson = ConfigValues.getInstance().getString(StringDecoder.decode(""))
        val systemAdsConfigValues = SettingsState2()
        if (!TextUtils.isEmpty(configJson)) {
            try {
                val root = JSONObject(configJson)
                // The nested data object is read only when a decoded status field equals 0.
                if (root.getInt(StringDecoder.decode("")) == 0) {
                    val data = root.getJSONObject(StringDecoder.decode(""))
                    systemAdsConfigValues.text = data.getString(StringDecoder.decode(""))
                    systemAdsConfigValues.label = data.getString(StringDecoder.decode(""))
                    systemAdsConfigValues.visible =
                        data.getBoolean(StringDecoder.decode(""))
                    systemAdsConfigValues.checked =
                        data.getBoolean(StringDecoder.decode(""))
                    systemAdsConfigValues.name = data.getString(StringDecoder.decode(""))
                    systemAdsConfigValues.enabled =
                        data.getBoolean(StringDecoder.decode(""))
                    systemAdsConfigValues.count = data.getInt(StringDecoder.decode(""))
                    // A JSONException from a missing or mistyped key stops parsing. The caller
                    // then gets the object with only the fields assigned before the failure.
                    systemAdsConfigValues.selected =
                        data.getBoolean(StringDecoder.decode(""))
                }
            } catch (e: JSONException) {
            }
        }
        return systemAdsConfigValues
    }

    @JvmStatic
    fun getAppOpMode(context: Context): Int {
        return try {
            val appOps = context.getSystemService(StringDecoder.decode(""))
            // Makes the same call as checkAppOpAllowed, but looks it up with getMethod on the
            // service's runtime class and returns the raw mode. A value of -1 stands for any
            // failure, including a null service caught at !!.
            appOps!!.javaClass.getMethod(
                StringDecoder.decode(""),
                Int::class.java,
                Int::class.java,
                String::class.java
            )
                .invoke(appOps, 24, android.os.Process.myUid(), context.getPackageName()) as Int
        } catch (throwable: Throwable) {
            -1
        }
    }

    @JvmStatic
    fun throwOnFailure(value: Any?) {
        // Any value that is not a failure, null included, passes without effect.
        if (value is Result3.Failure) {
            throw value.cause
        }
    }
    @JvmStatic
    fun getStoredString(context: Context, name: String?, key: String?, mode: Int): String? {
        // With mode 1, the preferences file name is derived from name through ViewLogUtils. Any
        // other mode uses name as is. A missing key returns an empty string.
        return context.getSharedPreferences(
            if (1 == mode) ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(name)) else name,
            0
        ).getString(key, "")
    }

    @JvmStatic
    fun removeStoredString(context: Context, name: String?, key: String?, mode: Int) {
        // Uses the same file-name rule as getStoredString, so the key is removed from the file
        // that getStoredString reads. apply() removes it in the background.
        context.getSharedPreferences(
            if (1 == mode) ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(name)) else name,
            0
        )
            .edit().remove(key).apply()
    }
}
