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

    @JvmField
    var appContext: Context? = null

    fun shareText(text: String?, activity: Activity) {
        val intent = Intent(StringDecoder.decode(""))
        intent.setType(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), text)
        activity.startActivity(
            Intent.createChooser(
                intent,
                activity.getString(R.string.a30)
            )
        )
    }


    fun shareTextToApp(text: String?, activity: Activity) {
        val intent1 = Intent(StringDecoder.decode(""))
        intent1.setType(StringDecoder.decode(""))
        intent1.putExtra(StringDecoder.decode(""), text)
        try {
            activity.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0)
            intent1.setPackage(StringDecoder.decode(""))
            activity.startActivity(intent1)
            return
        } catch (e: Exception) {
        }
        val intent2 = Intent(StringDecoder.decode(""))
        intent2.setType(StringDecoder.decode(""))
        intent2.putExtra(StringDecoder.decode(""), text)
        try {
            activity.startActivity(intent2)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.vz), Toast.LENGTH_SHORT).show()
        }
    }

    fun showToast(context: Context, message: String?, length: Int) {
        try {
            val toast = Toast(context)
            val view = LayoutInflater.from(context).inflate(R.layout.ha, null)
            toast.setView(view)
            (view.findViewById<View?>(R.id.ag5) as TextView).text = message
            when (length) {
                0 -> toast.duration = Toast.LENGTH_SHORT
                1 -> toast.duration = Toast.LENGTH_LONG
            }
            toast.show()
        } catch (e: Exception) {
            android.util.Log.e(StringDecoder.decode(""), StringDecoder.decode("") + context.javaClass.simpleName, e)
        }
    }


    fun setFlagEnabled() {
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply()
    }

    fun clearStoredFlag() {
        ViewLogUtils.updateKey(CleanApp.getPrefs().edit(), StringDecoder.decode(""))
    }

    fun startCoroutineCancellable(
        block: TwoArgFunction<*, *, *>,
        receiver: Any?,
        completion: Continuation2<*>,
        onCancellation: OneArgFunction<*, *>?,
        mask: Int
    ) {
        try {
            DispatchedResume.resumeCancellableWith(
                intercepted(createCoroutineUnintercepted(block, receiver, completion)),
                UnitValue.INSTANCE,
                null
            )
        } catch (e: Throwable) {
            completion.resumeWith(failureResult(e))
        }
    }

    // Runs the block in the caller's frame; returns COROUTINE_SUSPENDED when it suspends.
    fun startUndispatchedOrReturn(
        coroutine: ScopeCoroutine<*>,
        receiver: Any?,
        block: TwoArgFunction<*, *, *>
    ): Any? {
        val result: Any? = try {
            (block as TwoArgFunction<Any?, Any?, Any?>).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false, 2)
        }
        var returned: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        if (result !== returned) {
            val state = coroutine.makeCompletingOnce(result)
            if (state !== JobStates.COMPLETING_WAITING_CHILDREN) {
                if (state is CompletedExceptionally) {
                    throw state.cause
                }
                returned = JobStates.unboxState(state)
            }
        }
        return returned
    }

    fun backupFile(context: Context, path: String, type: Int): Boolean {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val file = File(path)
        val name = StorageKeys.currentKey()
        val index: Int
        if (1 == type) {
            val prefs = context.getSharedPreferences(
                ViewLogUtils.newBuilder(name).append(StringDecoder.decode("")).toString(), 0
            )
            index = prefs.getInt(StringDecoder.decode(""), 0)
            prefs.edit().putInt(StringDecoder.decode(""), index + 1).apply()
        } else {
            val prefs = context.getSharedPreferences(name, 0)
            index = prefs.getInt(StringDecoder.decode(""), 0)
            prefs.edit().putInt(StringDecoder.decode(""), index + 1).apply()
        }
        val builder = StringBuilder().append(
            if (type != 0) {
                if (type != 1) ViewLogUtils.concatWith(StringBuilder(), BackupPaths.primaryDir, "")
                else BackupPaths.secondaryDir
            } else {
                ViewLogUtils.concatWith(StringBuilder(), BackupPaths.primaryDir, "")
            }
        )
        val separator = File.separator
        val dirPath = ViewLogUtils.appendBoth(builder, separator, name)
        val targetPath = ViewLogUtils.concatInt("", ViewLogUtils.builderWith(dirPath, separator), index)
        val dir = File(dirPath)
        if (!dir.exists() && !dir.mkdirs()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            dir.path
            StringDecoder.decode("")
            return false
        }
        val stream: FileInputStream
        try {
            stream = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }
        if (1 == type) {
            if (file.renameTo(File(targetPath))) {
                return context.getSharedPreferences(
                    ViewLogUtils.newBuilder(name).append(StringDecoder.decode("")).toString(), 0
                ).edit().putString("" + index, path).commit()
            }
        } else {
            if (FileUtils.copyStreamToFile(stream, File(targetPath))) {
                return context.getSharedPreferences(name, 0).edit().putString(index.toString(), path).commit()
            }
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        return false
    }

    fun systemPropLong(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
        var result = defaultValue
        val value = systemProp(propertyName)
        if (value != null) {
            checkRadix(10)
            val length = value.length
            // Parses the value as a base-10 long, giving null on bad input or overflow.
            val parsed: Long? = run parse@{
                if (length == 0) {
                    return@parse null
                }
                val first = value[0]
                var limit = -9223372036854775807L
                val start: Int
                val negative: Boolean
                if (first < '0') {
                    if (length == 1) {
                        return@parse null
                    }
                    if (first == '-') {
                        limit = Long.MIN_VALUE
                        negative = true
                    } else {
                        if (first != '+') {
                            return@parse null
                        }
                        negative = false
                    }
                    start = 1
                } else {
                    negative = false
                    start = 0
                }
                var accumulated = 0L
                var limitBeforeMul = -256204778801521550L
                var i = start
                while (i < length) {
                    val digit = Character.digit(value[i].code, 10)
                    if (digit < 0) {
                        return@parse null
                    }
                    if (accumulated < limitBeforeMul) {
                        if (limitBeforeMul != -256204778801521550L) {
                            return@parse null
                        }
                        limitBeforeMul = limit / 10
                        if (accumulated < limitBeforeMul) {
                            return@parse null
                        }
                    }
                    val multiplied = accumulated * 10
                    val digitValue = digit.toLong()
                    if (multiplied < limit + digitValue) {
                        return@parse null
                    }
                    accumulated = multiplied - digitValue
                    i++
                }
                if (negative) accumulated else -accumulated
            }
            if (parsed == null) {
                throw IllegalStateException("System property '$propertyName' has unrecognized value '$value'")
            }
            result = parsed
            if (!(minValue <= result && result <= maxValue)) {
                throw IllegalStateException(
                    "System property '$propertyName' should be in range $minValue..$maxValue, but is '$result'"
                )
            }
        }
        return result
    }

    fun systemProp(propertyName: String?): String? {
        var value: String? = null
        try {
            value = System.getProperty(propertyName)
        } catch (e: SecurityException) {
        }
        return value
    }

    fun systemPropIntDefault(
        propertyName: String,
        defaultValue: Int,
        minValue: Int,
        maxValue: Int,
        mask: Int,
        marker: Any?
    ): Int {
        return systemPropLong(
            propertyName,
            defaultValue.toLong(),
            (if ((mask and 4) != 0) 1 else minValue).toLong(),
            (if ((mask and 8) != 0) Int.MAX_VALUE else maxValue).toLong()
        ).toInt()
    }

    fun systemPropLongDefault(
        propertyName: String,
        defaultValue: Long,
        minValue: Long,
        maxValue: Long,
        mask: Int,
        marker: Any?
    ): Long {
        return systemPropLong(
            propertyName,
            defaultValue,
            if ((mask and 4) != 0) 1L else minValue,
            if ((mask and 8) != 0) Long.MAX_VALUE else maxValue
        )
    }

    fun resolveThemeAttr(context: Context, attrName: String?): Int {
        val theme: Resources.Theme? = context.theme
        if (theme == null) {
            return -1
        }
        val value = TypedValue()
        val identifier = context.resources.getIdentifier(attrName, StringDecoder.decode(""), context.packageName)
        if (identifier == 0) {
            return -1
        }
        theme.resolveAttribute(identifier, value, true)
        return value.data
    }

    fun throwOnFailure(value: Any?) {
        if (value is Result3.Failure) {
            throw value.exception
        }
    }

    fun describeContinuation(continuation: Continuation2<*>): String {
        val result: String
        if (continuation is DispatchedContinuation<*>) {
            result = continuation.toString()
        } else {
            var description: Any?
            try {
                description = "" + continuation + "@" + identityHashHex(continuation)
            } catch (th: Throwable) {
                description = failureResult(th)
            }
            result = if (Result3.exceptionOrNull(description) != null) {
                continuation.javaClass.name + "@" + identityHashHex(continuation)
            } else {
                description as String
            }
        }
        return result
    }

    fun <T> toList(sequence: Sequence<T>): List<T> {
        val list = ArrayList<T>()
        val iterator = sequence.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return CollectionUtils.optimizeReadOnlyList(list)
    }

    fun resultWithHandler(result: Any?, onCancellation: OneArgFunction<in Throwable, UnitValue>?): Any? {
        val exception = Result3.exceptionOrNull(result)
        return if (exception == null) {
            if (onCancellation != null) CompletedWithCancellation(result, onCancellation) else result
        } else {
            CompletedExceptionally(exception, false, 2)
        }
    }

    fun withContext(
        context: CoroutineContext,
        block: TwoArgFunction<*, *, *>,
        completion: Continuation2<*>
    ): Any? {
        val oldContext = completion.context()
        val newContext = oldContext.plus(context)
        ensureActive(newContext)
        val result: Any?
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine(newContext, completion)
            result = startUndispatchedOrReturn(coroutine, coroutine, block)
        } else {
            val key = ContinuationInterceptor.Key.INSTANCE
            if (newContext.get(key) == oldContext.get(key)) {
                val coroutine = UndispatchedCoroutine(newContext, completion)
                val oldValue = ThreadContexts.updateThreadContext(newContext, null)
                result = try {
                    startUndispatchedOrReturn(coroutine, coroutine, block)
                } finally {
                    ThreadContexts.restoreThreadContext(newContext, oldValue)
                }
            } else {
                val coroutine = DispatchedCoroutine(newContext, completion)
                startCoroutineCancellable(block, coroutine, coroutine, null, 4)
                result = coroutine.result()
            }
        }
        return result
    }

    fun getPrefs(): SharedPreferences {
        return appContext!!.getSharedPreferences(StringDecoder.decode(""), 0)
    }

    @Throws(IllegalArgumentException::class)
    fun readReflectedString(context: Context, key: String?): String? {
        var value: String? = ""
        try {
            val clazz = context.getClassLoader().loadClass(StringDecoder.decode(""))
            value = clazz.getMethod(StringDecoder.decode(""), String::class.java).invoke(clazz, key) as String?
        } catch (illegalArgumentException: IllegalArgumentException) {
            throw illegalArgumentException
        } catch (unused: Exception) {
        }
        return value
    }

    fun reflectStringGetter(any: Any): String? {
        return try {
            val method = any.javaClass.getMethod(StringDecoder.decode(""))
            method.invoke(any) as String?
        } catch (e1: Exception) {
            try {
                val fallbackMethod = any.javaClass.getMethod(StringDecoder.decode(""))
                fallbackMethod.invoke(any)!!.toString()
            } catch (e2: Exception) {
                e1.addSuppressed(e2)
                val declaredMethods = any.javaClass.declaredMethods
                StringDecoder.decode("")
                declaredMethods.contentToString()
                ""
            }
        }
    }

    fun cancelContext(context: CoroutineContext, cause: CancellationException?, mask: Int, marker: Any?) {
        val job = context.get(Job.Key.INSTANCE)
        job?.cancel(null)
    }

    fun reflectBooleanGetter(any: Any): Boolean {
        return try {
            any.javaClass.getMethod(StringDecoder.decode("")).invoke(any) as Boolean
        } catch (e: Exception) {
            StringDecoder.decode("")
            false
        }
    }

    fun <T> asListOf(array: Array<out T>): List<T> {
        return array.asList()
    }

    fun cancelJob(job: Job, cause: CancellationException?, mask: Int, marker: Any?) {
        job.cancel(null)
    }

    fun setFlagDisabled() {
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply()
    }

    fun checkAppOpAllowed(context: Context): Boolean {
        var allowed = false
        try {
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
            if ((mode as Int) == AppOpsManager.MODE_ALLOWED) {
                allowed = true
            }
        } catch (e: Exception) {
        }
        return allowed
    }

    fun loadSavedItems(): ArrayList<ItemSource> {
        val arrayList = ArrayList<ItemSource>()
        val string = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""))
        if (string != StringDecoder.decode("")) {
            try {
                val jSONArray = JSONArray(string)
                for (i in 0 until jSONArray.length()) {
                    val item = ItemSource()
                    val jSONObject = jSONArray.getJSONObject(i)
                    item.label = jSONObject.optString(StringDecoder.decode(""))
                    item.name = jSONObject.optString(StringDecoder.decode(""))
                    item.checked = jSONObject.optBoolean(StringDecoder.decode(""))
                    item.showIcon = jSONObject.optBoolean(StringDecoder.decode(""))
                    item.showTitle = jSONObject.optBoolean(StringDecoder.decode(""))
                    item.cancelable = jSONObject.optBoolean(StringDecoder.decode(""))
                    item.dismissOnTouch = jSONObject.optBoolean(StringDecoder.decode(""))
                    item.fullScreen = jSONObject.optBoolean(StringDecoder.decode(""))
                    if (jSONObject.opt(StringDecoder.decode("")) != null) {
                        val jSONArray2 = jSONObject.get(StringDecoder.decode("")) as JSONArray
                        val arrayList2 = ArrayList<String>()
                        for (i2 in 0 until jSONArray2.length()) {
                            if (!TextUtils.isEmpty(jSONArray2.optString(i2))) {
                                arrayList2.add(jSONArray2.optString(i2))
                            }
                        }
                        item.entries = arrayList2
                    }
                    arrayList.add(item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return arrayList
    }

    fun getStoredString(context: Context, name: String?, key: String?, mode: Int): String? {
        return context.getSharedPreferences(
            if (1 == mode) ViewLogUtils.finish("", ViewLogUtils.newBuilder(name)) else name,
            0
        ).getString(key, "")
    }

    fun delay(timeMillis: Long, continuation: Continuation2<UnitValue>): Any? {
        if (timeMillis <= 0L) {
            return UnitValue.INSTANCE
        }
        val cancellable = CancellableContinuationImpl(intercepted(continuation), 1)
        cancellable.initCancellability()
        if (timeMillis < Long.MAX_VALUE) {
            getDelay(cancellable.context).scheduleResumeAfterDelay(timeMillis, cancellable)
        }
        val result = cancellable.result()
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        return UnitValue.INSTANCE
    }

    fun newEmptyJob(parent: Job?, mask: Int): CompletableDeferred {
        return CompletableDeferredKt(null)
    }

    fun toUriOrNull(path: String?): Uri? {
        if (path == null) return null
        return Uri.parse(StringDecoder.decode("") + path)
    }

    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> {
        val sequence: Sequence<T> = IteratorSequence(iterator)
        return if (sequence !is ConstrainedOnceSequence<*>) ConstrainedOnceSequence(sequence) else sequence
    }

    fun dpToPx(context: Context?, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            context!!.getResources().getDisplayMetrics()
        )
            .toInt()
    }

    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        var cause = exception
        try {
            val handler = context.get(CoroutineExceptionHandler.Key)
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (ex: Throwable) {
            if (exception !== ex) {
                val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", ex)
                addSuppressedException(runtimeException, exception)
                cause = runtimeException
            }
            GlobalExceptionHandler.handle(context, cause)
            return
        }
        GlobalExceptionHandler.handle(context, cause)
    }

    fun getAppOpMode(context: Context): Int {
        return try {
            val appOps = context.getSystemService(StringDecoder.decode(""))
            appOps.javaClass.getMethod(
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

    fun ensureActive(context: CoroutineContext) {
        val job = context.get(Job.Key.INSTANCE)
        if (job != null && !job.isActive()) {
            throw job.getCancellationException()
        }
    }

    fun newSupervisorJob(parent: Job?, mask: Int, marker: Any?): CompletableJob {
        return JobImpl(null)
    }

    fun buildNotificationView(
        context: Context,
        s: CharSequence?,
        s2: CharSequence?,
        s3: CharSequence?,
        layoutResId: Int
    ): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), layoutResId)
        remoteViews.setViewVisibility(R.id.a3a, View.GONE)
        remoteViews.setTextViewText(R.id.ai2, s)
        remoteViews.setTextViewText(R.id.ai1, s2)
        remoteViews.setTextViewText(R.id.ai0, s3)
        return remoteViews
    }

    fun <E> callUndeliveredHandler(handler: OneArgFunction<in E, UnitValue>, element: E, context: CoroutineContext) {
        val undeliveredException = callUndeliveredElementHandler(handler, element, null)
        if (undeliveredException != null) {
            handleCoroutineException(context, undeliveredException)
        }
    }

    fun buildNotificationViewWithIcon(
        context: Context,
        s: CharSequence?,
        s2: CharSequence?,
        s3: CharSequence?,
        layoutResId: Int,
        iconResId: Int
    ): RemoteViews {
        val remoteViews = RemoteViews(context.getPackageName(), layoutResId)
        remoteViews.setImageViewResource(R.id.a3a, iconResId)
        remoteViews.setTextViewText(R.id.ai2, s)
        remoteViews.setTextViewText(R.id.ai1, s2)
        remoteViews.setTextViewText(R.id.ai0, s3)
        return remoteViews
    }

    // Returns the cached intercepted continuation, asking the context's interceptor on first use.
    fun <T> intercepted(continuation: Continuation2<T>): Continuation2<T> {
        var result: Continuation2<*> = continuation
        val impl = continuation as? ContinuationImpl
        if (impl != null) {
            var cached: Continuation2<*>? = impl.interceptedContinuation
            if (cached == null) {
                val context = impl.context()
                val interceptor = context.get(ContinuationInterceptor.Key.INSTANCE)
                cached = interceptor?.interceptContinuation(impl) ?: impl
                impl.interceptedContinuation = cached as Continuation2<Any?>
            }
            result = cached
        }
        return result as Continuation2<T>
    }

    fun createScope(context: CoroutineContext): CoroutineScope {
        val scopeContext = if (context.get(Job.Key.INSTANCE) == null) {
            context.plus(newSupervisorJob(null, 1, null))
        } else {
            context
        }
        return ContextScope(scopeContext)
    }

    fun <T> javaObjectType(type: KClass<T>): Class<T> {
        var clazz: Class<*> = (type as ClassReference).jClass()
        if (!clazz.isPrimitive) {
            return clazz as Class<T>
        }
        when (clazz.name) {
            "double" -> clazz = java.lang.Double::class.java
            "int" -> clazz = java.lang.Integer::class.java
            "byte" -> clazz = java.lang.Byte::class.java
            "char" -> clazz = Character::class.java
            "long" -> clazz = java.lang.Long::class.java
            "void" -> clazz = Void::class.java
            "boolean" -> clazz = java.lang.Boolean::class.java
            "float" -> clazz = java.lang.Float::class.java
            "short" -> clazz = java.lang.Short::class.java
        }
        return clazz as Class<T>
    }

    fun <T> getCancellableContinuation(continuation: Continuation2<T>): CancellableContinuationImpl<T> {
        if (continuation !is DispatchedContinuation<*>) {
            return CancellableContinuationImpl(continuation, 1)
        }
        var reusable = continuation.claimReusableCancellableContinuation() as CancellableContinuationImpl<T>?
        if (reusable == null || !reusable.resetStateReusable()) {
            reusable = null
        }
        return reusable ?: CancellableContinuationImpl(continuation, 2)
    }

    fun getSimpleClassName(o: Any): String {
        return o.javaClass.simpleName
    }

    fun invokeOnCompletionDefault(
        job: Job,
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: OneArgFunction<*, *>?,
        mask: Int,
        marker: Any?
    ): DisposableHandle {
        return job.invokeOnCompletion(
            if ((mask and 1) != 0) false else onCancelling,
            if ((mask and 2) != 0) true else invokeImmediately,
            handler
        )
    }

    fun scheduleDelayed(time: Long, r: Runnable, context: CoroutineContext): DisposableHandle {
        return DelayDefaults.defaultDelay.invokeOnTimeout(time, r, context)
    }

    fun isPropertyPresent(): Boolean {
        return !TextUtils.isEmpty(readReflectedString(CleanApp.instance, StringDecoder.decode("")))
    }

    fun isWhitespaceChar(c: Char): Boolean {
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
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

    fun removeStoredString(context: Context, name: String?, key: String?, mode: Int) {
        context.getSharedPreferences(
            if (1 == mode) ViewLogUtils.finish("", ViewLogUtils.newBuilder(name)) else name,
            0
        )
            .edit().remove(key).apply()
    }

    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: TwoArgFunction<*, *, *>,
        mask: Int,
        marker: Any?
    ): Job {
        var coroutineContext = context
        if ((mask and 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE
        }
        val coroutineStart = if ((mask and 2) != 0) CoroutineStart.DEFAULT else start
        var newContext = scope.coroutineContext().plus(coroutineContext!!)
        val defaultDispatcher = Dispatchers.defaultDispatcher
        if (newContext !== defaultDispatcher && newContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
            newContext = newContext.plus(defaultDispatcher)
        }
        val ordinal = coroutineStart!!.ordinal
        val coroutine = if (coroutineStart === CoroutineStart.LAZY) {
            LazyStandaloneCoroutine(newContext, block)
        } else {
            StandaloneCoroutine(newContext, true)
        }
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw NoBranchMatchedException()
                    }
                    val result: Any? = try {
                        val startContext = coroutine.context
                        val oldValue = ThreadContexts.updateThreadContext(startContext, null)
                        try {
                            (block as TwoArgFunction<Any?, Any?, Any?>).invoke(coroutine, coroutine)
                        } finally {
                            ThreadContexts.restoreThreadContext(startContext, oldValue)
                        }
                    } catch (e: Throwable) {
                        coroutine.resumeWith(failureResult(e))
                        return coroutine
                    }
                    if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                        coroutine.resumeWith(result)
                    }
                } else {
                    intercepted(createCoroutineUnintercepted(block, coroutine, coroutine)).resumeWith(UnitValue.INSTANCE)
                }
            }
        } else {
            startCoroutineCancellable(block, coroutine, coroutine, null, 4)
        }
        return coroutine
    }

    fun <T> lazyValue(initializer: NoArgFunction<T>): Lazy<T> {
        return LazyJVM(initializer, null, 2)
    }

    fun charEqualsIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        val upperCaseChar1 = Character.toUpperCase(char1)
        val upperCaseChar2 = Character.toUpperCase(char2)
        return (upperCaseChar1 == upperCaseChar2) ||
                (Character.toLowerCase(upperCaseChar1) == Character.toLowerCase(upperCaseChar2))
    }

    fun getPrefValue(key: String?, defaultValue: Any?): Any? {
        val pref = CleanApp.instance.getSharedPreferences(StringDecoder.decode(""), 0)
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

    fun getDelay(context: CoroutineContext): Delay {
        val element = context.get(ContinuationInterceptor.Key.INSTANCE)
        val delay: Delay? = if (element is Delay) element else null
        return delay ?: DelayDefaults.defaultDelay
    }

    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int {
        return if (iterable is Collection<*>) iterable.size else default
    }

    fun <T> singletonListOf(element: T): List<T> {
        return Collections.singletonList(element)
    }

    fun <R, T> combineInternal(
        collector: FlowCollector<in R>,
        flows: Array<out Flow<out T>>,
        arrayFactory: NoArgFunction<Array<T>>,
        transform: ThreeArgFunction<*, *, *, *>,
        continuation: Continuation2<UnitValue>
    ): Any? {
        val block = CombineBlock(flows, arrayFactory, transform, collector, null)
        val coroutine = FlowCoroutine(continuation.context(), continuation)
        val result = startUndispatchedOrReturn(coroutine, coroutine, block)
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        return UnitValue.INSTANCE
    }

    fun floorMod(value: Int, divisor: Int): Int {
        val remainder = value % divisor
        return if (remainder < 0) remainder + divisor else remainder
    }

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
        if ((mask and 2) != 0) {
            dstOffset = 0
        }
        if ((mask and 4) != 0) {
            startIndex = 0
        }
        if ((mask and 8) != 0) {
            endIndex = array.size
        }
        System.arraycopy(array, startIndex, destination, dstOffset, endIndex - startIndex)
        return destination
    }

    fun stripStorageRoot(s: String?): String? {
        val externalPath = Environment.getExternalStorageDirectory().path
        val dataPath = Environment.getDataDirectory().path
        return try {
            if (s!!.indexOf(externalPath) == 0) {
                s.substring(externalPath.length)
            } else if (s.indexOf(dataPath) == 0) {
                s.substring(dataPath.length)
            } else {
                s
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            s
        }
    }

    fun checkRadix(radix: Int): Int {
        if (2 > radix || 36 < radix) {
            throw IllegalArgumentException("radix $radix was not in valid range " + NumberRange(2, 36))
        }
        return radix
    }

    fun createCoroutineUnintercepted(
        block: TwoArgFunction<*, *, *>,
        receiver: Any?,
        completion: Continuation2<*>
    ): Continuation2<UnitValue> {
        val continuation: Continuation2<*>
        if (block is BaseContinuationImpl) {
            continuation = block.create(receiver, completion)
        } else {
            val context = completion.context()
            continuation = if (context === EmptyCoroutineContext.INSTANCE) {
                RestrictedStartContinuation(completion, completion, block, receiver)
            } else {
                StartContinuation(completion, context, completion, context, block, receiver)
            }
        }
        return continuation as Continuation2<UnitValue>
    }

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun getDeclaredFieldValue(any: Any, fieldName: String?): Any? {
        val field = any.javaClass.getDeclaredField(fieldName)
        field.setAccessible(true)
        return field.get(any)
    }

    fun putPrefValue(key: String?, model: Any) {
        val editor = CleanApp.instance.getSharedPreferences(StringDecoder.decode(""), 0).edit()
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

    fun <E> callUndeliveredElementHandler(
        handler: OneArgFunction<in E, UnitValue>,
        element: E,
        undeliveredException: UndeliveredElementException?
    ): UndeliveredElementException? {
        try {
            handler.invoke(element)
        } catch (th: Throwable) {
            if (undeliveredException == null || undeliveredException.cause === th) {
                return UndeliveredElementException("Exception in undelivered element handler for $element", th)
            }
            addSuppressedException(undeliveredException, th)
        }
        return undeliveredException
    }

    fun closeChannel(channel: SendChannel, cause: Throwable?, mask: Int, marker: Any?): Boolean {
        return channel.close(null)
    }

    fun failureResult(exception: Throwable): Any {
        return Result3.Failure(exception)
    }

    fun identityHashHex(o: Any?): String {
        return Integer.toHexString(System.identityHashCode(o))
    }

    fun addSuppressedException(throwable: Throwable, exception: Throwable) {
        if (throwable !== exception) {
            PlatformImpl.IMPLEMENTATIONS.addSuppressed(throwable, exception)
        }
    }

    fun readText(reader: Reader): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var read = reader.read(buffer)
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }

    fun recoverResult(state: Any?, continuation: Continuation2<*>): Any? {
        return if (state is CompletedExceptionally) failureResult(state.cause) else state
    }

    fun ConfigData(): AppConfig {
        val configJson = ConfigValues.getInstance().getString(StringDecoder.decode(""))
        val systemAdsConfigValues = AppConfig()
        if (!TextUtils.isEmpty(configJson)) {
            try {
                val root = JSONObject(configJson)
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
                    systemAdsConfigValues.selected =
                        data.getBoolean(StringDecoder.decode(""))
                }
            } catch (e: JSONException) {
            }
        }
        return systemAdsConfigValues
    }

    fun getThemeColor(context: Context?, attrColor: Int): Int {
        val array = context!!.obtainStyledAttributes(
            intArrayOf(attrColor)
        )
        val color = array.getColor(0, 0)
        array.recycle()
        return color
    }

    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) {
            return
        }
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                addSuppressedException(cause, closeException)
            }
        }
    }

    fun dispatchResume(task: DispatchedTask<*>, continuation: Continuation2<*>, undispatched: Boolean) {
        val state = task.takeState()
        val exception = task.getExceptionalResult(state)
        val result: Any? = if (exception != null) {
            failureResult(exception)
        } else {
            task.getSuccessfulResult(state)
        }
        if (undispatched) {
            val dispatched = continuation as DispatchedContinuation<*>
            val delegate = dispatched.continuation
            val countOrElement = dispatched.countOrElement
            val context = delegate.context()
            val oldValue = ThreadContexts.updateThreadContext(context, countOrElement)
            val undispatchedCompletion: UndispatchedCoroutine<*>? =
                if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                    CoroutineContexts.updateUndispatchedCompletion(delegate, context, oldValue)
                } else {
                    null
                }
            try {
                dispatched.continuation.resumeWith(result)
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContexts.restoreThreadContext(context, oldValue)
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }

    fun saveIntAndString(saveCategory: Int, saveTime: String?) {
        val editor = CleanApp.getPrefs().edit()
        editor.putInt(StringDecoder.decode(""), saveCategory)
        editor.putString(StringDecoder.decode(""), saveTime)
        editor.apply()
    }

    fun shareFile(activity: Activity, file: File, displayName: String?) {
        val intent = Intent()
        intent.setAction(StringDecoder.decode(""))
        intent.setType(StringDecoder.decode(""))
        val uri: Uri
        if (Build.VERSION.SDK_INT >= 24) {
            uri = if (TextUtils.isEmpty(displayName)) {
                FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + StringDecoder.decode(""),
                    file
                )
            } else {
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
            val type = activity.getContentResolver().getType(uri)
            if (type != null) {
                intent.setType(type)
            }
        } catch (e: Exception) {
        }
        intent.putExtra(StringDecoder.decode(""), uri)
        activity.startActivity(intent)
    }

    fun minLong(a: Long, b: Long): Long {
        return if (a > b) b else a
    }

    fun isActiveState(state: Int): Boolean {
        return state == 1 || state == 2
    }

    // Capacity for a hash map that holds expectedSize entries without rehashing.
    fun newHashCapacity(expectedSize: Int): Int {
        var expectedSize = expectedSize
        val num = expectedSize
        if (num < 0) {
            return expectedSize
        }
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
}
