/*
 * Keeps one StorageReferenceHolder per storage host in an app's RequestRegistry. getInstance first
 * rejects a URI that has a path, then a null app. It initializes the app and fetches the registry
 * component. Under the registry's lock it returns the existing holder for the host, or creates one
 * with the registry's environment and callback.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

public class StorageReferenceHolder {
    public final AppHandle app;
    public final Supplier2<SessionTokenSource> tokenSourceProvider;
    public final String host;

    public StorageReferenceHolder(String str, AppHandle coreFirebaseApp, Supplier2<SessionTokenSource> supplier2) {
        this.host = str;
        this.app = coreFirebaseApp;
        this.tokenSourceProvider = supplier2;
    }

    public static StorageReferenceHolder getInstance(AppHandle FirebaseApp, Uri bucketUrl) {
        // A null URI gives a null host, so every such call shares the holder stored under that
        // key.
        String host = bucketUrl != null ? bucketUrl.getHost() : null;
        if (bucketUrl != null && !TextUtils.isEmpty(bucketUrl.getPath())) {
            throw new IllegalArgumentException("The storage Uri cannot contain a path element.");
        } else if (FirebaseApp != null) {
            // The app is initialized before its components are read.
            FirebaseApp.ensureInitialized();
            RequestRegistry registry = FirebaseApp.components.get(RequestRegistry.class);
            // Preconditions.checkNotNull throws a NullPointerException with this message when the
            // component is missing.
            Preconditions.checkNotNull(registry, "Firebase Storage component is not present.");
            StorageReferenceHolder storageReferenceHolder;
            // The lock makes two threads asking for the same host get the same instance.
            synchronized (registry) {
                storageReferenceHolder = registry.entries.get(host);
                if (storageReferenceHolder == null) {
                    storageReferenceHolder = new StorageReferenceHolder(host, registry.environment, registry.callback);
                    registry.entries.put(host, storageReferenceHolder);
                }
            }
            return storageReferenceHolder;
        } else {
            throw new NullPointerException("Provided FirebaseApp must not be null.");
        }
    }
}
