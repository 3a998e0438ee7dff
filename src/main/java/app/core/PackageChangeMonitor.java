/*
 * Registers one receiver under two intent filters for package broadcasts and passes the affected
 * package name back to this monitor. The first filter declares a data scheme, so it matches only
 * intents whose data uses that scheme; the second declares none, so it matches only data-less
 * intents with its two actions.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PackageChangeMonitor extends BaseReceiver {
    public final Context context;

    public PackageChangeMonitor(Context context) {
        super(context);
        this.context = context;
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();
        // The same receiver instance is registered for both filters, so both feed one onReceive.
        context.registerReceiver(packageChangeReceiver, filter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        context.registerReceiver(packageChangeReceiver, intentFilter);
    }

    public class PackageChangeReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!StringDecoder.decode("").equals(action)
                    && !StringDecoder.decode("").equals(action)
                    && !StringDecoder.decode("").equals(action)) {
                if (!StringDecoder.decode("").equals(action)) {
                    StringDecoder.decode("").equals(action);
                }
            } else {
                String schemeSpecificPart;
                // The package name is the scheme-specific part of the data URI, or null when the
                // intent has no data.
                if (intent.getData() != null) {
                    schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                } else {
                    schemeSpecificPart = null;
                }
                // The event is dropped when the boolean extra is true, when there is no package
                // name, or when the action equals the excluded one; any other action either
                // reports a removal or calls notifyPackage with true.
                if (!intent.getBooleanExtra(StringDecoder.decode(""), false)
                        && schemeSpecificPart != null && schemeSpecificPart.length() != 0
                        && !StringDecoder.decode("").equals(action)) {
                    if (StringDecoder.decode("").equals(action)) {
                        PackageChangeMonitor.this.onPackageRemoved(schemeSpecificPart);
                    } else {
                        PackageChangeMonitor.this.notifyPackage(schemeSpecificPart, true);
                    }
                }
            }
        }
    }
}
