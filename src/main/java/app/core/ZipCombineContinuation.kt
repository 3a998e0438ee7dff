package app.core

/** Combines the first two values with [transform] and passes the result to the collector. */
internal class ZipCombineContinuation(@JvmField val transform: ItemClickHandler) : ItemClickHandler {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: Any, values: Any): Any {
        val target = collector as SuspendAction<Any>
        // Expects an array of at least two values. Entries after the second are ignored.
        val args = values as Array<Any>
        val t1 = args[0]
        val t2 = args[1]
        target.invoke(transform.invoke(t1, t2))
        return Unit
    }
}
