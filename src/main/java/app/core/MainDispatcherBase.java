/*
 * Base class for main-thread dispatchers. toString names the instance "Dispatchers.Main" or
 * "Dispatchers.Main.immediate" when it is the shared main dispatcher or that dispatcher's
 * immediate variant, and otherwise falls back to the class name plus an identity hash.
 */
package app.core;

public abstract class MainDispatcherBase extends CoroutineDispatcherBase {

    public abstract MainDispatcherBase immediate();

    public final String describeName() {
        DispatcherTags dispatcherTags = DispatcherTags.main;
        MainDispatcherBase main = Dispatchers.main;
        if (this == main) return "Dispatchers.Main";

        MainDispatcherBase immediate;
        try {
            immediate = main.immediate();
        } catch (UnsupportedOperationException e) {
            immediate = null;
        }
        if (this == immediate) return "Dispatchers.Main.immediate";

        return null;
    }

    @Override
    public String toString() {
        String name = describeName();
        return name != null ? name : getClass().getSimpleName() + "@" + AppHelper.identityHashHex(this);
    }
}
