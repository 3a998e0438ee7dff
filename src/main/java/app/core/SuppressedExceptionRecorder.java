/*
 * Records suppressed throwables per exception in a map keyed by weak references, purging collected
 * keys before each new record.
 */
package app.core;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

/**
 * 保存 suppressed Throwable 的记录器。
 * 使用弱引用 key 避免异常对象长期持有。
 */
public final class SuppressedExceptionRecorder extends SuppressedExceptionHandler
{
    /**
     * 异常对象到 suppressed 列表的弱引用映射。
     */
    public final ReferenceMap map = new ReferenceMap();

    @Override
    public final void onSuppressed(Throwable exception, Throwable suppressed)
    {
        // Checked before the null test, so passing null for both arguments throws
        // IllegalArgumentException, not NullPointerException.
        if (suppressed == exception)
        {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        Objects.requireNonNull(suppressed, "The suppressed exception cannot be null.");
        ReferenceMap container = this.map;
        // 清理已失效的弱引用条目。
        while (true)
        {
            Reference<?> polledKey = container.queue.poll();
            if (polledKey == null)
            {
                break;
            }
            container.entries.remove(polledKey);
        }
        // The lookup key has no queue; only the stored key is registered with the map's queue, so
        // only stored keys are purged above.
        ThrowableRef lookupKey = new ThrowableRef(exception, null);
        List<Throwable> suppressedList = container.entries.get(lookupKey);
        if (suppressedList == null)
        {
            suppressedList = new Vector<>(2);
            // If another thread stored a list first, that list is used so no suppressed entry is
            // lost; the Vector makes the later add synchronized.
            List<Throwable> previous = container.entries.putIfAbsent(new ThrowableRef(exception, container.queue), suppressedList);
            if (previous != null)
            {
                suppressedList = previous;
            }
        }
        suppressedList.add(suppressed);
    }
}
