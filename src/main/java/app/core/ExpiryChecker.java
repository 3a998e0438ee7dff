/*
 * Decides whether a token must be treated as expired by comparing its issue time plus lifetime
 * against the current time in seconds. A single shared instance, built lazily by getInstance
 * together with a shared InstanceHolder, supplies the clock.
 */
package app.core;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class ExpiryChecker {
    public static final Pattern ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1L);
    public static ExpiryChecker instance;
    public final InstanceHolder store;

    public ExpiryChecker(InstanceHolder inStore) {
        this.store = inStore;
    }

    public static ExpiryChecker getInstance() {
        // Both singletons are created on first use, the holder before the checker, so the checker
        // is always built with a non-null store.
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new InstanceHolder();
        }
        InstanceHolder tokenStore = InstanceHolder.instance;
        if (instance == null) {
            instance = new ExpiryChecker(tokenStore);
        }
        return instance;
    }

    public long nowMillis() {
        // Fails with a NullPointerException if the store is null; the time itself comes from the
        // system clock.
        Objects.requireNonNull(this.store);
        return System.currentTimeMillis();
    }

    public long nowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
    }

    // A token also counts as expired when it runs out within the next hour.
    public boolean isExpired(TokenState token) {
        // An empty or null token string short-circuits to expired without reading the times.
        if (TextUtils.isEmpty(token.getToken())) {
            return true;
        }
        long expiry = token.getExpiry();
        // Example in seconds: timestamp 1000 and expiry 3600 give 4600; at now 900 the limit is
        // 4500, so not expired, while at now 1001 the limit is 4601 and the token is expired.
        return token.getTimestamp() + expiry < nowSeconds() + ONE_HOUR_SECONDS;
    }
}
