/*
 * Defers storing a string: when run, it reads the store from the holder at that moment and calls
 * setValue with the captured value.
 */
package app.core;

public final class SetValueRunnable implements Runnable {
    public final ValueStore.Holder holder;
    public final String value;

    public SetValueRunnable(ValueStore.Holder holder, String str) {
        this.holder = holder;
        this.value = str;
    }

    @Override
    public final void run() {
        ValueStore.Holder holder = this.holder;
        String value = this.value;
        ValueStore store = holder.store;
        int sdkInt = SystemInfo.SDK_INT;
        store.setValue(value);
    }
}
