/*
 * Calls the transform on each value first and then hands the same value on to the downstream
 * collector.
 */
package app.core

internal class OnEachCollector(@JvmField val collector: SuspendAction<Any>, @JvmField val transform: BiFunctionCallback) : SuspendAction<Any> {
    override suspend fun invoke(value: Any) {
        transform.apply2(value)
        return collector.invoke(value)
    }
}
