/*
 * Gathers static helpers of three kinds: coroutine machinery, system-property parsing with range
 * checks, and app chores. The coroutine helpers start, intercept, dispatch, resume, delay and
 * cancel coroutines, and they call one another. withContext ends in startUndispatchedOrReturn or
 * startCoroutineCancellable, and startCoroutineCancellable builds its continuation with
 * createCoroutineUnintercepted and wraps it with intercepted. Results move as plain values,
 * failureResult wrappers or CompletedExceptionally states, and recoverResult and resultWithHandler
 * convert between these forms. The chores back a file up into a numbered slot recorded in
 * preferences, and read a saved item list from JSON.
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

object AppHelperCoroutines {

    @JvmStatic
    fun clearStoredFlag() {
        // All the work is done by ViewLogUtils.updateKey on a fresh editor of the app's shared
        // preferences.
        ViewLogUtils.updateKey(CleanApp.getPrefs().edit(), StringDecoder.decode(""))
    }

    /**
     * Creates the coroutine from block and receiver, routes it through the context's interceptor,
     * and resumes it with Unit so that the body starts.
     */
    @JvmStatic
    fun startCoroutineCancellable(
        block: TwoArgFunction<*, *, *>,
        receiver: Any?,
        completion: Continuation2<*>,
        onCancellation: OneArgFunction<*, *>?,
        mask: Int
    ) {
        // Any Throwable from creation or from the first resume is passed to completion as a
        // failure result instead of escaping to the caller.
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

    /**
     * Runs block on the calling thread at once and tries to complete the coroutine with what it
     * returns. The result is COROUTINE_SUSPENDED when the block suspended or when the coroutine
     * still waits for children. Otherwise it is the unboxed final state, and an exceptional state
     * is rethrown as its cause.
     */
    @JvmStatic
    fun startUndispatchedOrReturn(
        coroutine: ScopeCoroutine<*>,
        receiver: Any?,
        block: TwoArgFunction<*, *, *>
    ): Any? {
        val result: Any? = try {
            (block as TwoArgFunction<Any?, Any?, Any?>).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            // A throw from the block becomes an exceptional state, so it goes through
            // makeCompletingOnce like any other result and is rethrown below only if the coroutine
            // completes right away.
            CompletedExceptionally(e, false, 2)
        }
        // Starts as the suspended marker, which is also the value returned when the block
        // suspended.
        var returned: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        if (result !== returned) {
            val state = coroutine.makeCompletingOnce(result)
            // While children are still running there is no final value yet, so the suspended
            // marker is returned and the outcome arrives later through the coroutine's completion.
            if (state !== JobStates.COMPLETING_WAITING_CHILDREN) {
                if (state is CompletedExceptionally) {
                    throw state.cause
                }
                returned = JobStates.unboxState(state)
            }
        }
        return returned
    }

    /**
     * Saves the file at path into a numbered slot in a directory named by
     * StorageKeys.currentKey(), then records path in preferences under the slot number. Type 1
     * moves the file under secondaryDir and uses preferences named through
     * ViewLogUtils.newBuilder; any other type copies the file under primaryDir and uses the
     * preferences named by the key alone. The result is true only when the move or copy worked and
     * the preferences commit succeeded.
     */
    @JvmStatic
    fun backupFile(context: Context, path: String, type: Int): Boolean {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val file = File(path)
        val name = StorageKeys.currentKey()
        val index: Int
        // The slot number is read and increased before any file work, so a backup that later fails
        // still uses up its number; for example, the first call uses slot 0 and stores 1.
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
        // mkdirs is tried only when the directory is missing; if the directory cannot be created,
        // the method returns false before it touches the file.
        if (!dir.exists() && !dir.mkdirs()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            dir.path
            StringDecoder.decode("")
            return false
        }
        val stream: FileInputStream
        // A missing or unreadable source file ends the backup with false before anything is moved
        // or copied.
        try {
            stream = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }
        if (1 == type) {
            // renameTo returns false when it cannot move the file, for example across filesystems,
            // and then nothing is recorded.
            if (file.renameTo(File(targetPath))) {
                // commit rather than apply is used so that the return value shows whether the
                // record was written.
                return context.getSharedPreferences(
                    ViewLogUtils.newBuilder(name).append(StringDecoder.decode("")).toString(), 0
                ).edit().putString("" + index, path).commit()
            }
        } else {
            // The copy reads from the stream opened above.
            if (FileUtils.copyStreamToFile(stream, File(targetPath))) {
                return context.getSharedPreferences(name, 0).edit().putString(index.toString(), path).commit()
            }
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        return false
    }

    /**
     * Reads a property through systemProp and returns defaultValue when it is unset. A value that
     * is set must parse as a base-10 long within minValue..maxValue inclusive, or
     * IllegalStateException is thrown. For example, "42" with range 1..100 gives 42, while "abc"
     * or "200" throws.
     */
    @JvmStatic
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
                // Digits are built up as a negative number because Long.MIN_VALUE has no positive
                // counterpart. limit is the most negative value allowed, which is -Long.MAX_VALUE
                // for unsigned or plus-signed input.
                var limit = -9223372036854775807L
                val start: Int
                val negative: Boolean
                // Any char below '0' is treated as a possible sign; a lone sign, or any such char
                // other than '-' or '+', gives null.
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
                // Equals Long.MIN_VALUE / 36. When the accumulator passes this bound, the bound is
                // tightened once to limit / 10 for base 10, and passing that too means the next
                // multiply would overflow.
                var limitBeforeMul = -256204778801521550L
                var i = start
                while (i < length) {
                    // Character.digit gives -1 for any char that is not a decimal digit, such as
                    // the 'a' in "12a", and the parse stops there with null.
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
                    // Checks that subtracting the digit keeps the total at or above limit. For
                    // "9223372036854775808" the last step reaches -9223372036854775800, which is
                    // below -9223372036854775807 + 8, so the result is null.
                    // "-9223372036854775808" fits, because its limit is Long.MIN_VALUE.
                    if (multiplied < limit + digitValue) {
                        return@parse null
                    }
                    accumulated = multiplied - digitValue
                    i++
                }
                // Negating cannot overflow for non-negative input, because accumulated then never
                // goes below -Long.MAX_VALUE.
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

    /**
     * Bit 4 of mask replaces minValue with 1, and bit 8 replaces maxValue with Int.MAX_VALUE;
     * marker is not read. Narrowing to Int keeps the value, because the checked range lies within
     * Int bounds.
     */
    @JvmStatic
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

    /**
     * Same mask handling as the Int version, with Long.MAX_VALUE as the widened upper bound.
     */
    @JvmStatic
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


    /**
     * A DispatchedContinuation describes itself. Any other continuation is shown as its toString,
     * '@', and its identity hash in hex; if toString throws, the class name is used instead.
     */
    @JvmStatic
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

    /**
     * Drains the whole sequence into an ArrayList before handing it to
     * CollectionUtils.optimizeReadOnlyList, so an endless sequence never returns.
     */
    @JvmStatic
    fun <T> toList(sequence: Sequence<T>): List<T> {
        val list = ArrayList<T>()
        val iterator = sequence.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return CollectionUtils.optimizeReadOnlyList(list)
    }

    /**
     * Turns a Result-style value into a completion state: a failure becomes
     * CompletedExceptionally, and a success is kept as it is, or wrapped with onCancellation when
     * one is given.
     */
    @JvmStatic
    fun resultWithHandler(result: Any?, onCancellation: OneArgFunction<in Throwable, UnitValue>?): Any? {
        val exception = Result3.exceptionOrNull(result)
        return if (exception == null) {
            if (onCancellation != null) CompletedWithCancellation(result, onCancellation) else result
        } else {
            CompletedExceptionally(exception, false, 2)
        }
    }

    /**
     * Merges context into the caller's context and picks one of three paths. An unchanged context
     * runs block here in a ScopeCoroutine. An unchanged dispatcher runs it undispatched with the
     * thread context switched for the duration. A different dispatcher starts a
     * DispatchedCoroutine and returns its result, which is COROUTINE_SUSPENDED while the work runs
     * elsewhere.
     */
    @JvmStatic
    fun withContext(
        context: CoroutineContext,
        block: TwoArgFunction<*, *, *>,
        completion: Continuation2<*>
    ): Any? {
        val oldContext = completion.context()
        val newContext = oldContext.plus(context)
        // Throws the cancellation exception before any work starts when the merged context's Job
        // is no longer active.
        ensureActive(newContext)
        val result: Any?
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine(newContext, completion)
            result = startUndispatchedOrReturn(coroutine, coroutine, block)
        } else {
            val key = ContinuationInterceptor.Key.INSTANCE
            if (newContext.get(key) == oldContext.get(key)) {
                val coroutine = UndispatchedCoroutine(newContext, completion)
                // Thread-context elements of the new context are installed before the block runs
                // and are restored in finally, even if the block throws.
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

    /**
     * A context without a Job is left as it is.
     */
    @JvmStatic
    fun cancelContext(context: CoroutineContext, cause: CancellationException?, mask: Int, marker: Any?) {
        val job = context.get(Job.Key.INSTANCE)
        job?.cancel(null)
    }

    @JvmStatic
    fun cancelJob(job: Job, cause: CancellationException?, mask: Int, marker: Any?) {
        job.cancel(null)
    }

    /**
     * Parses a JSON array from the app's preferences into one ItemSource per object, copying a
     * label, a name and six flags; optString and optBoolean give "" and false for absent fields. A
     * parse or cast error stops the loop but keeps the items already built, so a bad element
     * partway through yields a partial list.
     */
    @JvmStatic
    fun loadSavedItems(): ArrayList<ItemSource> {
        val arrayList = ArrayList<ItemSource>()
        val string = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""))
        // A stored value equal to the default skips parsing and returns an empty list.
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
                        // Empty strings in the entries array are dropped.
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


    /**
     * Returns Unit at once for zero or negative times. Otherwise it suspends on a cancellable
     * continuation and asks the context's Delay to resume it after timeMillis; Long.MAX_VALUE
     * schedules nothing, so that wait ends only by cancellation.
     */
    @JvmStatic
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
        // If the continuation already completed, Unit is returned without suspending.
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        return UnitValue.INSTANCE
    }

    @JvmStatic
    fun newEmptyJob(parent: Job?, mask: Int): CompletableDeferred {
        return CompletableDeferredKt(null)
    }

    /**
     * Wraps the sequence in ConstrainedOnceSequence because the underlying iterator can be walked
     * only once.
     */
    @JvmStatic
    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> {
        val sequence: Sequence<T> = IteratorSequence(iterator)
        return if (sequence !is ConstrainedOnceSequence<*>) ConstrainedOnceSequence(sequence) else sequence
    }

    /**
     * Gives the exception to the context's CoroutineExceptionHandler when there is one. When there
     * is none, or when that handler throws, the exception goes to GlobalExceptionHandler. A
     * handler failure that is not the same exception is wrapped in a RuntimeException, with the
     * original attached as suppressed.
     */
    @JvmStatic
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


    /**
     * A context without a Job passes; one whose Job is inactive throws that Job's cancellation
     * exception.
     */
    @JvmStatic
    fun ensureActive(context: CoroutineContext) {
        val job = context.get(Job.Key.INSTANCE)
        if (job != null && !job.isActive()) {
            throw job.getCancellationException()
        }
    }

    @JvmStatic
    fun newSupervisorJob(parent: Job?, mask: Int, marker: Any?): CompletableJob {
        return JobImpl(null)
    }

    /**
     * Runs the handler on an undelivered element and reports any exception it raised through
     * handleCoroutineException instead of throwing it.
     */
    @JvmStatic
    fun <E> callUndeliveredHandler(handler: OneArgFunction<in E, UnitValue>, element: E, context: CoroutineContext) {
        val undeliveredException = callUndeliveredElementHandler(handler, element, null)
        if (undeliveredException != null) {
            handleCoroutineException(context, undeliveredException)
        }
    }

    /**
     * For a ContinuationImpl, the context's ContinuationInterceptor builds the intercepted form
     * once and it is cached in interceptedContinuation, so later calls return the same object;
     * with no interceptor, the continuation itself is cached. Other continuations come back
     * unchanged.
     */
    @JvmStatic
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

    /**
     * Adds a new job when the context has none, so the scope always has a Job.
     */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope {
        val scopeContext = if (context.get(Job.Key.INSTANCE) == null) {
            context.plus(newSupervisorJob(null, 1, null))
        } else {
            context
        }
        return ContextScope(scopeContext)
    }

    /**
     * Maps each of the nine primitive classes to its boxed class, for example int to Integer and
     * void to Void; non-primitive classes are returned as they are.
     */
    @JvmStatic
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

    /**
     * Reuses the continuation that a DispatchedContinuation holds for reuse when that continuation
     * can be reset. Otherwise it creates a new one, with mode 2 for a DispatchedContinuation and
     * mode 1 for anything else.
     */
    @JvmStatic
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

    /**
     * Bit 1 of mask forces onCancelling to false, and bit 2 forces invokeImmediately to true,
     * before job.invokeOnCompletion is called; marker is not read.
     */
    @JvmStatic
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

    /**
     * Schedules r through invokeOnTimeout of DelayDefaults.defaultDelay, passing context along.
     */
    @JvmStatic
    fun scheduleDelayed(time: Long, r: Runnable, context: CoroutineContext): DisposableHandle {
        return DelayDefaults.defaultDelay.invokeOnTimeout(time, r, context)
    }


    /**
     * Bit 1 of mask replaces context with EmptyCoroutineContext, and bit 2 uses
     * CoroutineStart.DEFAULT. LAZY builds a LazyStandaloneCoroutine that keeps block for later;
     * any other start builds a StandaloneCoroutine. The start's ordinal then decides: 0 starts
     * cancellably through dispatch, 1 does nothing here, 2 creates the coroutine and resumes it
     * through interception, and 3 runs block directly on this thread.
     */
    @JvmStatic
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
        // A context that is the default dispatcher itself, or that already has an interceptor, is
        // kept; otherwise the default dispatcher is added so that the coroutine has somewhere to
        // run.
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
                    // Undispatched start: block runs here inside the coroutine's thread context. A
                    // throw fails the coroutine, and a return that did not suspend completes it at
                    // once.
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

    @JvmStatic
    fun <T> lazyValue(initializer: NoArgFunction<T>): Lazy<T> {
        return LazyJVM(initializer, null, 2)
    }

    /**
     * The dispatcher serves as the Delay when it implements Delay; otherwise
     * DelayDefaults.defaultDelay is used.
     */
    @JvmStatic
    fun getDelay(context: CoroutineContext): Delay {
        val element = context.get(ContinuationInterceptor.Key.INSTANCE)
        val delay: Delay? = if (element is Delay) element else null
        return delay ?: DelayDefaults.defaultDelay
    }

    /**
     * Runs a CombineBlock over the flows inside a FlowCoroutine on the caller's context, started
     * undispatched. It returns COROUTINE_SUSPENDED when that suspends, and Unit otherwise.
     */
    @JvmStatic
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

    /**
     * Accepts 2..36, the radix range of Character.digit; anything else throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        if (2 > radix || 36 < radix) {
            throw IllegalArgumentException("radix $radix was not in valid range " + NumberRange(2, 36))
        }
        return radix
    }

    /**
     * A block that is itself a BaseContinuationImpl creates a new instance bound to receiver and
     * completion. Any other block is wrapped in a start continuation, and the restricted one is
     * used when completion's context is EmptyCoroutineContext.
     */
    @JvmStatic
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

    /**
     * Returns the exception to report: the given one unchanged when the handler succeeds, a new
     * UndeliveredElementException when there was none (or when the failure is its cause), and
     * otherwise the given one with the new throwable added as suppressed.
     */
    @JvmStatic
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

    @JvmStatic
    fun closeChannel(channel: SendChannel, cause: Throwable?, mask: Int, marker: Any?): Boolean {
        return channel.close(null)
    }

    /**
     * A throwable is never added as suppressed to itself, which Throwable.addSuppressed rejects
     * with IllegalArgumentException.
     */
    @JvmStatic
    fun addSuppressedException(throwable: Throwable, exception: Throwable) {
        if (throwable !== exception) {
            PlatformImpl.IMPLEMENTATIONS.addSuppressed(throwable, exception)
        }
    }

    /**
     * An exceptional completion state becomes a failure result; any other state is returned as the
     * value.
     */
    @JvmStatic
    fun recoverResult(state: Any?, continuation: Continuation2<*>): Any? {
        return if (state is CompletedExceptionally) failureResult(state.cause) else state
    }


    /**
     * With no pending cause, an error from close propagates. With a cause, a close error is
     * attached to that cause as suppressed, so the original failure stays the one being thrown.
     */
    @JvmStatic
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

    /**
     * Turns the task's state into a failure or a success result. An undispatched resume runs the
     * delegate on this thread with its thread-context elements installed, and restores them in
     * finally when clearThreadContext allows it; otherwise the continuation is resumed directly.
     */
    @JvmStatic
    fun dispatchResume(task: DispatchedTask<*>, continuation: Continuation2<*>, undispatched: Boolean) {
        // takeState is called once, and that single state feeds both the exception check and the
        // success check.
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
}
