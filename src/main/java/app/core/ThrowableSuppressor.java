/*
 * Attaches one exception to another as suppressed, after Kotlin null checks on both arguments.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor extends SuppressBase{

    @Override
    public void suppress(Throwable cause, Throwable exception) {
		Intrinsics.checkNotNull(cause,"cause");
		Intrinsics.checkNotNull(exception,"exception");
		cause.addSuppressed(exception);
	}
}
