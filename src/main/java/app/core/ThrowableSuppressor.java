package app.core;

public class ThrowableSuppressor extends SuppressBase{

    @Override
    public void suppress(Throwable cause, Throwable exception) {
		// Both arguments are checked before exception is attached to cause.
		Checks.checkNotNull(cause,"cause");
		Checks.checkNotNull(exception,"exception");
		cause.addSuppressed(exception);
	}
}
