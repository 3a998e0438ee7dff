package app.core;

public interface StringMatcher {

    /**
     * Returns {@code true} if the provided string is considered a match.
     */
    boolean matches(String file);
}
