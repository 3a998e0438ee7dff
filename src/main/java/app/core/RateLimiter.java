package app.core;

import android.content.SharedPreferences;

import com.ns.phone.boost.cleaner.CleanApp;

import java.util.Calendar;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A rate limiter that keeps a daily and an hourly counter in the preferences.
 * <p>
 * It also honours gaps since the app start and a cooldown after the last stored timestamp.
 */
public final class RateLimiter {

    public static final String TAG = "";
    public final String prefix;
    public final LongPreference startGap;
    public final LongPreference sessionGap;
    public final LongPreference maxCount;
    public final LongPreference maxTotal;
    public final LongPreference cooldown;

    public int year;
    public int dayOfYear;
    public int hour;
    public int minuteCount;
    public int hitCount;

    /**
     * Create a new RateLimiter instance.
     *
     * @param prefix    Preference prefix of this rate limiter
     * @param cooldown  Minimum time since the last stored timestamp
     * @param maxCount  Allowed count within a day
     * @param maxTotal  Allowed count within an hour
     */
    public RateLimiter(String prefix, long cooldown, long maxCount, long maxTotal) {
        Intrinsics.checkNotNullParameter(prefix, StringDecoder.decode(""));

        this.prefix = prefix;
        this.sessionGap = new LongPreference(StringDecoder.decode(""), 0L);
        this.startGap = new LongPreference(prefix + "", 0L);
        this.maxCount = new LongPreference(prefix + "", maxCount);
        this.maxTotal = new LongPreference(prefix + "", maxTotal);
        this.cooldown = new LongPreference(prefix + "", cooldown);

        // Restore the counters from the last stored timestamp
        long last = CleanApp.getPrefs()
                .getLong(prefix + StringDecoder.decode(""), 0L);
        List<Integer> values;
        if (last == 0L) {
            values = CollectionUtils.listOf(0, 0, 0, 0, 0);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(last);
            values = CollectionUtils.listOf(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.DAY_OF_YEAR),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND),
                    calendar.get(Calendar.MILLISECOND));
            Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
        }

        this.year = values.get(0);
        this.dayOfYear = values.get(1);
        this.hour = values.get(2);
        this.minuteCount = values.get(3);
        this.hitCount = values.get(4);
    }

    /**
     * Count one more hit and store the current timestamp with the counters.
     */
    public final void saveTimestamp() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        if (year != this.year || dayOfYear != this.dayOfYear || hour != this.hour)
            hitCount = 0;
        if (year != this.year || dayOfYear != this.dayOfYear)
            minuteCount = 0;

        minuteCount++;
        hitCount++;
        this.year = year;
        this.dayOfYear = dayOfYear;
        this.hour = hour;

        Calendar timestamp = Calendar.getInstance();
        timestamp.set(Calendar.YEAR, year);
        timestamp.set(Calendar.DAY_OF_YEAR, dayOfYear);
        timestamp.set(Calendar.HOUR_OF_DAY, hour);
        timestamp.set(Calendar.MINUTE, minuteCount / 60);
        timestamp.set(Calendar.SECOND, minuteCount % 60);
        timestamp.set(Calendar.MILLISECOND, hitCount);

        SharedPreferences.Editor editor = CleanApp.getPrefs().edit();
        String key = prefix + "";
        Intrinsics.checkNotNullExpressionValue(timestamp, StringDecoder.decode(""));
        ViewLogUtils.applyEdit(editor.putLong(key, timestamp.getTimeInMillis()), prefix + "");
        Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
    }

    /**
     * Check whether an alert can be shown.
     *
     * @return True if an alert can be shown
     */
    public final boolean canShow() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        if (year != this.year || dayOfYear != this.dayOfYear || hour != this.hour)
            hitCount = 0;
        if (year != this.year || dayOfYear != this.dayOfYear)
            minuteCount = 0;

        long current = System.currentTimeMillis();
        long diff = current - CleanApp.getLaunchTime();

        // Check whether the session gap since the app start has passed.
        long delay = sessionGap.getValue() * 1000;
        if (delay >= 0 && delay >= diff) {
            Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
            return false;
        }

        // Check whether the start gap since the app start has passed.
        delay = startGap.getValue() * 1000;
        if (delay >= 0 && delay >= diff) {
            Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
            return false;
        }

        // Check whether the cooldown since the last stored timestamp has passed
        SharedPreferences preferences = CleanApp.getPrefs();
        diff = preferences.getLong(prefix + StringDecoder.decode(""), 0L);
        delay = cooldown.getValue();
        if (diff != 0L
                && current - diff < delay) {
            Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
            return false;
        }

        long minTime = maxCount.getValue();
        long maxDay = maxTotal.getValue();

        Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
        if (minuteCount >= minTime) {
            Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
            return false;
        }

        if (hitCount >= maxDay) {
            Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
            return false;
        }

        Intrinsics.checkNotNullExpressionValue(TAG, StringDecoder.decode(""));
        return true;
    }
}
