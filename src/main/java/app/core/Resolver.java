package app.core;

/**
 * Resolves the passed String to a {@link ResolvedValue}.
 */
public interface Resolver {
    /**
     * Implementations map each input string to a ResolvedValue.
     */
    ResolvedValue resolve(String input);
}
