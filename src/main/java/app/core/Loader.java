/*
 * Chainable loading contract whose methods return a Loader.
 */
package app.core;

import java.io.IOException;

public interface Loader {
    Loader load(String name) throws IOException;

    Loader retry(boolean enabled) throws IOException;
}
