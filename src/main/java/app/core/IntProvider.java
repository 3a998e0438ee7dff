/*
 * Abstract integer source with a shared DEFAULT built by IntProviderFactory and a Delegate
 * INSTANCE that forwards to it.
 */
package app.core;

import java.io.Serializable;

public abstract class IntProvider {
    public static final IntProvider.Delegate INSTANCE = new IntProvider.Delegate(null);
    /**
     * INSTANCE is created before DEFAULT, but Delegate reads DEFAULT only when nextInt is called,
     * so this static initialization order does not matter.
     */
    public static final IntProvider DEFAULT = IntProviderFactory.INSTANCE.createDefault();

    public abstract int nextInt();

    // Forwards every call to the default provider.
    public static final class Delegate extends IntProvider implements Serializable {
        /**
         * The argument is not used; INSTANCE passes null.
         */
        public Delegate(SchedulerConfig marker) {
        }

        @Override
        public int nextInt() {
            return IntProvider.DEFAULT.nextInt();
        }
    }
}
