package app.core;

public final class DefaultListener implements EventDispatcher.Listener {

    public static final DefaultListener INSTANCE = new DefaultListener();

    @Override
    public final void onEvent(EventCallback event) {
        // Only reads the static field, which makes sure its class is initialized.
        int value = StaticConfig.value;
    }
}
