/*
 * A stateless StringMatcher that accepts every string; share the single INSTANCE.
 */
package app.core;

public final class AlwaysAcceptFilter implements StringMatcher {
    public static final AlwaysAcceptFilter INSTANCE = new AlwaysAcceptFilter();

    @Override
    public final boolean matches(String str) {
        return true;
    }
}
