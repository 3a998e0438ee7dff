/*
 * Singleton source whose executor context is always Dispatchers.DEFAULT.
 */
package app.core;

public final class DefaultDispatcherProvider implements TaskExecutorSource {
   public static final DefaultDispatcherProvider INSTANCE = new DefaultDispatcherProvider();

   @Override
   public CoroutineContext getExecutor() {
      return Dispatchers.DEFAULT;
   }
}
