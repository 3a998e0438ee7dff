package app.core

/** Runs [transform] on each upstream value before handing it on. */
internal class OnEachFlow(@JvmField val upstream: Disposable, @JvmField val transform: BiFunctionCallback): Disposable {
    override suspend fun collect(collector: SuspendAction<Any>) {
        // Nothing runs until collect is called. Each value reaches transform before the downstream
        // collector.
        return upstream.collect(OnEachCollector(collector, transform))
    }
}
