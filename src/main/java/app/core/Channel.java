/*
 * Declares a channel type that combines the emitting and sending interfaces. Its companion holds a
 * default buffer size that is read once from a system property.
 */
package app.core;

public interface Channel<E> extends ExceptionAwareEmitter<E>, SendChannel<E> {

    Companion companion = Companion.instance;

    final class Companion {

        /**
         * This single instance is also exposed through the interface's companion constant.
         */
        public static final Companion instance = new Companion();

        /**
         * Buffer size taken from the "kotlinx.coroutines.channels.defaultBuffer" system property,
         * 64 by default.
         */
        public static final int DEFAULT_BUFFER_SIZE = (int) AppHelper.parseLongProperty("kotlinx.coroutines.channels.defaultBuffer",
                64, 1L, Integer.MAX_VALUE - 1L);
    }

}
