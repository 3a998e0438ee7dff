/*
 * Scans every installed package's declared content providers and returns the authority of the
 * first one whose read or write permission equals the given string. When several providers share
 * that permission, the order from getInstalledPackages decides which one wins.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

/** Finds the authority of the installed content provider guarded by a given permission (the launcher's settings). */
public final class ProviderLookup {
    public static String cachedAuthority;

    private ProviderLookup() {
    }

    public static String findAuthority(Context context, String permission) {
        // A null or empty permission returns null at once. A search with no match also ends in
        // null.
        if (TextUtils.isEmpty(permission)) {
            return null;
        }
        for (PackageInfo pack : context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            // A package that declares no providers has a null array rather than an empty one.
            if (pack.providers == null) {
                continue;
            }
            for (ProviderInfo provider : pack.providers) {
                if (permission.equals(provider.readPermission) || permission.equals(provider.writePermission)) {
                    return provider.authority;
                }
            }
        }
        return null;
    }
}
