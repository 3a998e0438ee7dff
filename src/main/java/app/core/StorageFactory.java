/*
 * Provider that builds a new ActivityHost storage object from six injected providers on every get
 * call. It resolves a base directory under the app's external files directory. It then passes that
 * directory along with the settings, metric counter, context, version cache and a TimeSupervisor
 * derived from the executor provider.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;

public final class StorageFactory implements Provider {
    public final Provider<String> nameProvider;
    public final Provider<PreferenceStore2> settingsProvider;
    public final Provider<MetricCounter> metricCounterProvider;
    public final Provider<Context> contextProvider;
    public final Provider<PackageVersionCache> versionCacheProvider;
    public final Provider<Executor> executorProvider;

    public StorageFactory(Provider<String> nameProvider,
                          Provider<PreferenceStore2> settingsProvider,
                          Provider<MetricCounter> metricCounterProvider,
                          Provider<Context> contextProvider,
                          Provider<PackageVersionCache> versionCacheProvider,
                          Provider<Executor> executorProvider) {
        this.nameProvider = nameProvider;
        this.settingsProvider = settingsProvider;
        this.metricCounterProvider = metricCounterProvider;
        this.contextProvider = contextProvider;
        this.versionCacheProvider = versionCacheProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        Provider<String> nameProvider = this.nameProvider;
        Provider settingsProvider = this.settingsProvider;
        Provider metricCounterProvider = this.metricCounterProvider;
        Provider contextProvider = this.contextProvider;
        Provider versionCacheProvider = this.versionCacheProvider;
        Provider executorProvider = this.executorProvider;

        String dirName = nameProvider.get();
        PreferenceStore2 settings = (PreferenceStore2) settingsProvider.get();
        MetricCounter time = (MetricCounter) metricCounterProvider.get();
        // contextProvider is cast to ContextHolder, so any other Provider type throws
        // ClassCastException here.
        Context context = ((ContextHolder) contextProvider).get();
        PackageVersionCache io = (PackageVersionCache) versionCacheProvider.get();
        // The executor provider itself, not a value taken from it, is handed to
        // MetadataConverter.convert.
        final TimeSupervisor backend = MetadataConverter.convert(executorProvider);

        // Read of the static field; the value is not used
        Object storage = ActivityHost.placeholder;
        // A null dirName uses the external files directory itself. getExternalFilesDir can return
        // null when shared storage is unavailable. In that case new File(null, dirName) is just
        // dirName as a relative path, and the null-name case passes null to ActivityHost.
        File baseDir = dirName != null ? new File(context.getExternalFilesDir(null), dirName) : context.getExternalFilesDir(null);
        ActivityHost store = new ActivityHost(baseDir, settings, time, context, io, backend);
        return store;
    }
}
