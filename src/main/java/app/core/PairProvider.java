/*
 * Each a() call asks the first provider, then the second, and pairs both results in a new
 * MetadataPair.
 */
package app.core;

import app.core.tF;

public final class PairProvider implements tF {
    public final tF<AnalyticsTracker> firstProvider;
    public final tF<Result2> secondProvider;

    public PairProvider(tF<AnalyticsTracker> provider, tF<Result2> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object a() {
        return new MetadataPair(this.firstProvider.a(), this.secondProvider.a());
    }
}
