/*
 * Provider that builds a new ReportImpl on each get from four injected providers. The id and
 * MetricCounter providers are read at once. The ServiceCallbacks and PreferenceStore2 providers
 * are passed through Suppliers.memoize rather than resolved here.
 */
package app.core;

public final class ReportFactory implements Provider {
    public final Provider<ReportId> idProvider;
    public final Provider<ServiceCallbacks> settingsProvider;
    public final Provider<PreferenceStore2> clockProvider;
    public final Provider<MetricCounter> infoProvider;

    public ReportFactory(Provider<ReportId> idProvider, Provider<ServiceCallbacks> settingsProvider, Provider<PreferenceStore2> clockProvider, Provider<MetricCounter> infoProvider) {
        this.idProvider = idProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.infoProvider = infoProvider;
    }

    @Override
    public final Object get() {
      Object id = this.idProvider.get();
      return new ReportImpl((ReportId) id, Suppliers.memoize(this.settingsProvider), Suppliers.memoize(this.clockProvider), (MetricCounter) this.infoProvider.get());
    }
}
