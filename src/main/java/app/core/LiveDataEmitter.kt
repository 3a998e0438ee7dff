/*
 * Emits values into a LiveDataTarget on the main thread, clearing the target before each new value
 * is set.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveDataEmitter<T>(@JvmField var target: LiveDataTarget<T>,
                                  context: CoroutineContext) : LiveDataScope<T> {
    /**
     * Adding Dispatchers.Main.immediate replaces any dispatcher in the given context, so emit
     * never sets the value off the main thread.
     */
    @JvmField
    val context: CoroutineContext = context + Dispatchers.Main.immediate

    override suspend fun emit(value: T) {
        return withContext(context) {
            target.clear()
            target.setValue(value)
        }
    }
}
