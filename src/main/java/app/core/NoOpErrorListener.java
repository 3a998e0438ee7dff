/*
 * Shared singleton yi listener whose onError ignores every exception it receives.
 */
package app.core;

import app.core.yi;

public final class NoOpErrorListener implements yi {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    @Override // de.yi
    public final void onError(Exception exc) {
    }
}
