/*
 * Supplies a new ProviderImpl on every get(); the shared factory instance is created lazily when
 * ProviderHolder is first used.
 */
package app.core;

public final class ProviderFactory2 implements ObjectProvider {
    @Override
    public Object get() {
        return new ProviderImpl();
    }

    public static final class ProviderHolder {
        public static final ProviderFactory2 INSTANCE = new ProviderFactory2();
    }
}
