/*
 * Decides whether a notification type may be shown, builds its content and posts it, keeping
 * day-stamped counters and timestamps in the app's SharedPreferences. shouldNotify is the gate: it
 * refuses some types outright, then checks install age, MessagingUtils.isDateInRange, whether the
 * app is started, a cooldown, a daily total and finally the per-type caps in wasRecentlyShown.
 * saveState drives a showing: under the instance lock it calls prepareContent, which fills a
 * NotificationData for the type and hands it to buildNotification to post, and then queues
 * counters and timestamps on one editor applied at the end. buildNotification picks the tap
 * activity, channel and full-screen behaviour per type, and for types 4 and 6 first runs
 * checkDailyPrompt, which schedules reminder 1 no more often than a configured number of days.
 * Throughout, stateHolder.level serves as the type, the id passed to notify() and the
 * PendingIntent request code.
 */
package app.core;

import androidx.core.app.NotificationCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.AppLifecycleManager;
import com.ns.phone.boost.cleaner.app.activity.AliveActivity;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import de.greenrobot.event.EventBus;

public class NotificationScheduler {
    /**
     * Channel id for the low-importance channel that buildNotification creates for types 2, 3 and
     * 5; channelIdAlert is the high-importance channel used by types 18, 100, 31, 32, 4, 6 and 7.
     */
    public static final String channelIdPromo = StringDecoder.decode("");
    public static final String channelIdAlert = StringDecoder.decode("");
    /**
     * Per-type daily caps read by wasRecentlyShown: a type is blocked once the count it reads,
     * stamped with today's day, reaches the cap. Declared as Setting<Long> but created as
     * LongPreference instances in the static block, which also sets their defaults.
     */
    public static final Setting<Long> limitCase100;
    public static final Setting<Long> limitCase2;
    public static final Setting<Long> limitCase3;
    public static final Setting<Long> limitCase6;
    public static final Setting<Long> limitCase18;
    /**
     * Minimum gap in minutes between notifications, compared in shouldNotify with the time elapsed
     * since the stored last-shown time.
     */
    public static final LongPreference cooldownMinutes;
    /**
     * Minutes that must pass after the install time reported by InstallState before shouldNotify
     * allows anything.
     */
    public static final LongPreference checkIntervalMinutes;
    /**
     * Used for resources, intents, PendingIntents, channels and the package name of the
     * RemoteViews.
     */
    public final Context context;
    /**
     * Resolved once in the constructor and used for every cancel, channel creation and notify
     * call.
     */
    public final NotificationManager notificationManager;

    static {
        String defaultKey = ConfigKeys.defaultKey;
        // Each preference gets a key and a default: caps default to 2 for types 100, 2 and 6, to 1
        // for type 3 and to 3 for type 18.
        limitCase100 = new LongPreference(StringDecoder.decode(""), 2L);
        limitCase2 = new LongPreference(StringDecoder.decode(""), 2L);
        limitCase3 = new LongPreference(StringDecoder.decode(""), 1L);
        limitCase6 = new LongPreference(StringDecoder.decode(""), 2L);
        limitCase18 = new LongPreference(StringDecoder.decode(""), 3L);
        // Default cooldown of 120 minutes, so with defaults two notifications are at least two
        // hours apart.
        cooldownMinutes = new LongPreference(StringDecoder.decode(""), 120L);
        // Default of 30 minutes after install before any notification is allowed.
        checkIntervalMinutes = new LongPreference(StringDecoder.decode(""), 30L);
    }

    /**
     * Looks the service up once by its decoded name and casts it; a service of another type would
     * throw ClassCastException here.
     */
    public NotificationScheduler(Context context2) {
        this.context = context2;
        this.notificationManager = (NotificationManager) context2.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Posts the notification for stateHolder.level and records it. For each handled level it sets
     * stateHolder.name, calls prepareContent (which builds and posts through buildNotification)
     * and queues a per-level counter, its day, the time in seconds, the name and a fixed string.
     * The shared tail then queues the all-types daily total, the level, the time and the name.
     * Nothing is written until apply(), so any exception returns false with no counters stored,
     * even if the notification was already posted. Levels outside the chain (8, for example) skip
     * prepareContent and only update the shared tail.
     */
    public boolean saveState(StateHolder stateHolder) {
        // Uses the same monitor as the synchronized shouldNotify, so a save and a shouldNotify
        // call never run at the same time on one instance.
        synchronized (this) {
            SharedPreferences preferences = CleanApp.getPrefs();
            SharedPreferences.Editor edit = preferences.edit();
            // Day and count for the shared daily total, read before any change; both read as 0
            // when never stored.
            int savedDay = preferences.getInt(StringDecoder.decode(""), 0);
            int shownToday = preferences.getInt(StringDecoder.decode(""), 0);
            StringDecoder.decode("");
            // Overwrites the caller's sizeBytes with the current time in whole seconds, e.g.
            // 1,234,567,890,123 ms becomes 1,234,567,890; the branches below store it and
            // buildNotification puts it into several tap intents.
            stateHolder.sizeBytes = System.currentTimeMillis() / 1000;
            // Day value from MessagingUtils, compared with each stored day to detect a new day.
            int currentDayOfYear = MessagingUtils.getCurrentDayOfYear();
            try {
                int level = stateHolder.level;
                // Level 18: the counter and its day are read, restarted when the stored day is 0
                // or differs from today, and queued with the count plus one.
                if (level == 18) {
                    stateHolder.name = StringDecoder.decode("");
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    // prepareContent runs before the counter is queued, so the notification is
                    // posted even if a later step throws and the counter is never written.
                    prepareContent(stateHolder);
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    // Example: stored day 40 with count 2 read on day 41 restarts at 0 and queues
                    // 1 with day 41; read on day 40 it queues 3 with day 40.
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (level == 100) {
                    // Same counter scheme as level 18, except the counter and day are read before
                    // prepareContent rather than after.
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    stateHolder.name = StringDecoder.decode("");
                    prepareContent(stateHolder);
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (level == 31) {
                    // Level 31 sets its name and time before building the content, like level 18.
                    stateHolder.name = StringDecoder.decode("");
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    prepareContent(stateHolder);
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    // Here only the day is refreshed on a new day; the count is not restarted, so
                    // a count of 5 from an earlier day is queued as 6.
                    int newDay = typeDay == 0 || typeDay != currentDayOfYear ? currentDayOfYear : typeDay;
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putInt(StringDecoder.decode(""), newDay);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (level == 32) {
                    // Level 32 follows the level 18 scheme: timestamp, content, then a counter
                    // restarted on a new day.
                    stateHolder.name = StringDecoder.decode("");
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    prepareContent(stateHolder);
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (level == 2) {
                    // Level 2 uses the usual counter scheme and also queues a fixed int 0 under
                    // one more key.
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    stateHolder.name = StringDecoder.decode("");
                    prepareContent(stateHolder);
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putInt(StringDecoder.decode(""), 0);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (level == 3) {
                    // Level 3: the timestamp is queued last, which changes nothing because all
                    // puts become visible together at apply().
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    stateHolder.name = StringDecoder.decode("");
                    prepareContent(stateHolder);
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                } else if (level == 4) {
                    // Level 4 mirrors level 3, with the counter restarted on a new day and the
                    // timestamp queued last.
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    stateHolder.name = StringDecoder.decode("");
                    prepareContent(stateHolder);
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                } else if (level == 5) {
                    // Level 5 queues a fixed int 1 under an extra key and, unlike the other
                    // branches, queues no timestamp of its own.
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    stateHolder.name = StringDecoder.decode("");
                    prepareContent(stateHolder);
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putInt(StringDecoder.decode(""), 1);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (level == 6) {
                    // Level 6 mirrors level 3: counter restarted on a new day, then sizeBytes,
                    // name, fixed string and timestamp.
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    stateHolder.name = StringDecoder.decode("");
                    prepareContent(stateHolder);
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                } else if (level == 7) {
                    // Level 7 also stores stateHolder.path and stateHolder.kind alongside the
                    // usual counter.
                    stateHolder.name = StringDecoder.decode("");
                    edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    prepareContent(stateHolder);
                    int typeCount = preferences.getInt(StringDecoder.decode(""), 0);
                    int typeDay = preferences.getInt(StringDecoder.decode(""), 0);
                    if (typeDay == 0 || typeDay != currentDayOfYear) {
                        typeCount = 0;
                        typeDay = currentDayOfYear;
                    }
                    edit.putInt(StringDecoder.decode(""), typeCount + 1);
                    edit.putInt(StringDecoder.decode(""), typeDay);
                    edit.putString(StringDecoder.decode(""), stateHolder.path);
                    edit.putInt(StringDecoder.decode(""), stateHolder.kind);
                    edit.putLong(StringDecoder.decode(""), stateHolder.sizeBytes);
                    edit.putString(StringDecoder.decode(""), stateHolder.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // Daily counter over all notification types, reset when the day changes
                if (savedDay != 0 && savedDay == currentDayOfYear) {
                    currentDayOfYear = savedDay;
                } else {
                    shownToday = 0;
                }
                // Queues today's day, the incremented total, the level just posted, the time in
                // milliseconds and the name.
                edit.putInt(StringDecoder.decode(""), currentDayOfYear);
                edit.putInt(StringDecoder.decode(""), shownToday + 1);
                edit.putInt(StringDecoder.decode(""), stateHolder.level);
                edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                edit.putString(StringDecoder.decode(""), stateHolder.name);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background; until this line none of the queued puts are visible to readers.
                edit.apply();
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
    }

    /**
     * Schedules reminder 1 through AlarmHelper no more often than a configured number of days,
     * then records that it did. With no stored time (0) it schedules at once; otherwise it
     * measures the gap in days between the stored time and now and returns early while the gap is
     * below the interval. Called by buildNotification for types 4 and 6 before they post.
     */
    public final void checkDailyPrompt() {
        // 0 means no earlier record, which skips the day check below.
        long lastShown = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
        long currentTimeMillis = System.currentTimeMillis();
        String intervalKey = StringDecoder.decode("");
        // Interval in days used when the config map has no entry for intervalKey.
        Number defaultInterval = 3L;
        ConfigStore store = ViewLogUtilsInternals.checkNotNullParam("", intervalKey);
        Map map = ViewLogUtils.buildParamMap("", store);
        // Throws if the map from ViewLogUtils.buildParamMap is null, before any lookup.
        Intrinsics.checkNotNullExpressionValue(map, StringDecoder.decode(""));
        // The configured value wins only when the map contains the key; otherwise the default of 3
        // days is used.
        long intervalDays = map.containsKey(intervalKey) ? store.getLongValue(intervalKey)
                : defaultInterval != null ? defaultInterval.longValue() : 0L;
        if (lastShown != 0L) {
            // Narrowed to int for the comparison with the fractional day gap.
            int minDays = (int) intervalDays;
            long start;
            long end;
            // Orders the two times so the gap is never negative, even when the stored time lies
            // after now.
            if (lastShown <= currentTimeMillis) {
                start = lastShown;
                end = currentTimeMillis;
            } else {
                start = currentTimeMillis;
                end = lastShown;
            }
            // Both times go through a text form and SimpleDateFormat, so the gap is measured
            // between the parsed dates and only the fields kept by that format count, not between
            // the raw millisecond values.
            String startText = MessagingUtils.formatDate(start);
            String endText = MessagingUtils.formatDate(end);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            Date startDate = null;
            Date endDate = null;
            try {
                startDate = simpleDateFormat.parse(startText);
                try {
                    endDate = simpleDateFormat.parse(endText);
                } catch (Exception unused) {
                    // an unparsable date counts as not due
                }
            } catch (Exception unused) {
                // an unparsable date counts as not due
            }
            // Stays false when either parse failed, so a parse failure means no reminder and no
            // update.
            boolean due = false;
            if (startDate != null && endDate != null) {
                GregorianCalendar startCalendar = new GregorianCalendar();
                GregorianCalendar endCalendar = new GregorianCalendar();
                startCalendar.setTime(startDate);
                endCalendar.setTime(endDate);
                // Gap in days as a double, e.g. 259,200,000 ms / 86,400,000 ms = 3.0, which meets
                // a minDays of 3; a gap of 2.5 days does not.
                if ((endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) * 1.0 / TimeUnit.DAYS.toMillis(1L) >= minDays) {
                    due = true;
                }
            }
            // Returning here leaves both preferences untouched, so the next call measures from the
            // same stored time.
            if (!due) {
                return;
            }
        }
        List reminders = AlarmHelper.reminders;
        try {
            // ReminderException is swallowed, so the flag and time below are stored even when
            // scheduling failed.
            AlarmHelper.scheduleReminder(this.context, 1);
        } catch (ReminderException unused) {
        }
        // Two separate editors, each applied on its own; the flag and the time are written
        // independently.
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        // Stores the time captured at the start of the method, not a fresh reading.
        CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), currentTimeMillis).apply();
    }

    /**
     * Returns true when the type must not be shown now, false when it may. For every listed type
     * except 3, a true MessagingUtils.isDateInRange(1, 4) blocks first; then a type is blocked
     * once its stored day equals today and its stored count reaches its cap. Types with no case,
     * such as 31, 32 and 100's neighbours outside the switch, and any exception give false.
     */
    public final boolean wasRecentlyShown(int type) {
        try {
            SharedPreferences preferences = CleanApp.getPrefs();
            int currentDayOfYear = MessagingUtils.getCurrentDayOfYear();
            switch (type) {
                case 18: {
                    // Checked before the counts, so it blocks regardless of how many have been
                    // shown.
                    if (MessagingUtils.isDateInRange(1, 4)) {
                        return true;
                    }
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    // A count from an earlier day is ignored because the day must match; e.g. cap
                    // 3 with stored day 40 and count 3 blocks on day 40 and allows on day 41.
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear
                            && shownCount >= limitCase18.getValue().longValue()) {
                        return true;
                    }
                    break;
                }
                case 100: {
                    if (MessagingUtils.isDateInRange(1, 4)) {
                        return true;
                    }
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    // Type 100 uses limitCase100, default 2, so two showings on one day block the
                    // rest of that day.
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear
                            && shownCount >= limitCase100.getValue().longValue()) {
                        return true;
                    }
                    break;
                }
                case 2: {
                    if (MessagingUtils.isDateInRange(1, 4)) {
                        return true;
                    }
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    // Type 2 uses limitCase2, default 2.
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear
                            && shownCount >= limitCase2.getValue().longValue()) {
                        return true;
                    }
                    break;
                }
                case 3: {
                    // Type 3 has no isDateInRange check and relies only on limitCase3, default 1.
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear
                            && shownCount >= limitCase3.getValue().longValue()) {
                        return true;
                    }
                    break;
                }
                case 4: {
                    if (MessagingUtils.isDateInRange(1, 4)) {
                        return true;
                    }
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    // Fixed cap of 1: a single showing on the current day blocks type 4 for the
                    // rest of it.
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear && shownCount >= 1) {
                        return true;
                    }
                    break;
                }
                case 5: {
                    if (MessagingUtils.isDateInRange(1, 4)) {
                        return true;
                    }
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    // Type 5 also has a fixed cap of 1.
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear && shownCount >= 1) {
                        return true;
                    }
                    break;
                }
                case 6: {
                    if (MessagingUtils.isDateInRange(1, 4)) {
                        return true;
                    }
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    // Type 6 uses limitCase6, default 2.
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear
                            && shownCount >= limitCase6.getValue().longValue()) {
                        return true;
                    }
                    break;
                }
                case 7: {
                    if (MessagingUtils.isDateInRange(1, 4)) {
                        return true;
                    }
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    // Type 7 has a fixed cap of 1, like types 4 and 5.
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear && shownCount >= 1) {
                        return true;
                    }
                    break;
                }
                case 8: {
                    if (MessagingUtils.isDateInRange(1, 4)) {
                        return true;
                    }
                    int shownCount = preferences.getInt(StringDecoder.decode(""), 0);
                    // Any stored count of zero or more meets this, so whenever the stored day
                    // equals today type 8 is blocked unless the stored count is negative.
                    if (preferences.getInt(StringDecoder.decode(""), 0) == currentDayOfYear && shownCount >= 0) {
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception unused) {
        }
        // Reached for unlisted types, for counts below their caps and after any exception, all of
        // which mean allowed.
        return false;
    }

    /**
     * Gate whose checks run in order, the first failure returning false: types 8, 2 and 5 are
     * refused outright; then the install must be older than checkIntervalMinutes and
     * isDateInRange(1, 4) must be false; the app must not be started; the cooldown must have
     * passed; the daily total must not exceed the RemoteConfig maximum; and wasRecentlyShown must
     * not block the type.
     */
    public synchronized boolean shouldNotify(int type) {
        if (type == 8) {
            return false;
        }
        if (type == 2) {
            return false;
        }
        if (type == 5) {
            return false;
        }
        long installTime = InstallState.getInstallTime();
        boolean allowed;
        // Example with the default 30 minutes: an install 20 minutes old fails here, one 45
        // minutes old goes on to the date check.
        if (System.currentTimeMillis() - installTime > TimeUnit.MINUTES.toMillis(checkIntervalMinutes.getValue())) {
            try {
                // An exception from the date check counts as not allowed.
                allowed = !MessagingUtils.isDateInRange(1, 4);
            } catch (Exception unused) {
                allowed = false;
            }
        } else {
            allowed = false;
        }
        if (!allowed) {
            return false;
        }
        // Nothing is shown while AppLifecycleManager reports the app as started.
        if (AppLifecycleManager.INSTANCE.isStarted()) {
            return false;
        }
        // Daily maximum from RemoteConfig, read before the cooldown check and used only in the
        // total check below.
        int maxPerDay = RemoteConfig.getInstance().getMaxRetries();
        boolean cooledDown;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            long lastShown = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
            // A stored time of 0 means never shown and passes; with 120 minutes, 90 minutes since
            // the last showing fails and 130 passes.
            cooledDown = lastShown == 0L
                    || currentTimeMillis - lastShown >= TimeUnit.MINUTES.toMillis(cooldownMinutes.getValue());
        } catch (Exception unused) {
            cooledDown = false;
        }
        if (!cooledDown) {
            return false;
        }
        SharedPreferences preferences = CleanApp.getPrefs();
        int currentDayOfYear = MessagingUtils.getCurrentDayOfYear();
        int savedDay = preferences.getInt(StringDecoder.decode(""), 0);
        int shownToday = preferences.getInt(StringDecoder.decode(""), 0);
        // Strictly greater: with a maximum of 3 a total of 3 still passes and 4 blocks, so up to
        // maximum plus one can be shown on a day. A stored day other than today ignores the total.
        if (savedDay == currentDayOfYear && shownToday > maxPerDay) {
            return false;
        }
        // wasRecentlyShown returns true to block, hence the negation.
        return !wasRecentlyShown(type);
    }

    /**
     * Posts the notification for stateHolder.level using the RemoteViews in notificationData. Each
     * branch cancels any notification with the same id, builds the tap intent with type-specific
     * extras, sets the custom view and group, may add a full-screen intent to AliveActivity,
     * creates its channel on API 26+, posts with the level as id and then runs the same three
     * follow-up calls. Levels with no branch, 8 among them, post nothing.
     */
    public void buildNotification(NotificationData notificationData, StateHolder stateHolder) {
        // notificationData is dereferenced before the switch, so callers must pass a non-null
        // value whatever the level.
        RemoteViews remoteViews = notificationData.remoteViews;
        int sdkInt = Build.VERSION.SDK_INT;
        // FLAG_CANCEL_CURRENT, plus FLAG_IMMUTABLE from API 23
        int cancelFlags;
        if (sdkInt >= 23) {
            cancelFlags = 335544320;
        } else {
            cancelFlags = 268435456;
        }
        // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE from API 23
        int updateFlags = sdkInt >= 23 ? 201326592 : 134217728;
        // Preference string shown in some texts and, parsed as int, compared with full-screen
        // thresholds. An absent key gives "", and an absent or non-numeric value makes
        // Integer.parseInt throw NumberFormatException, which those branches catch and then skip
        // the full-screen intent.
        String storedValue = CleanApp.getPrefs().getString(StringDecoder.decode(""), "");
        int type = stateHolder.level;
        switch (type) {
            case 18: {
                // Cancelling first removes an earlier notification with this id, so the new one is
                // posted fresh rather than updating it.
                notificationManager.cancel(type);
                Intent intent = new Intent(context, BatterySaverActivity.class);
                intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 2, ""), stateHolder.level);
                // Built without a channel id; on API 26+ setChannelId below supplies it, and older
                // versions ignore channels.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentTitle(Html.fromHtml(context.getResources().getString(R.string.sn, storedValue)));
                builder.setContentText(context.getResources().getString(R.string.sm));
                builder.setAutoCancel(true);
                builder.setContent(remoteViews);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                // Request code 18 keeps this PendingIntent apart from other types;
                // FLAG_CANCEL_CURRENT replaces an earlier one with the same code and an equal
                // intent.
                builder.setContentIntent(PendingIntent.getActivity(context, 18, intent, cancelFlags));
                Intent aliveIntent = new Intent(context, AliveActivity.class);
                aliveIntent.putExtra(ViewLogUtils.putDecodedExtra("", aliveIntent, StringDecoder.decode(""), ""),
                        StringDecoder.decode(""));
                // Targets a different activity than the content intent, so the two PendingIntents
                // stay distinct despite sharing request code 18.
                PendingIntent fullScreenIntent = PendingIntent.getActivity(context, stateHolder.level, aliveIntent, cancelFlags);
                String limitKey = StringDecoder.decode("");
                Number defaultLimit = 30L;
                ConfigStore store = ViewLogUtilsInternals.checkNotNullParam("", limitKey);
                Map map = ViewLogUtils.buildParamMap("", store);
                Intrinsics.checkNotNullExpressionValue(map, StringDecoder.decode(""));
                // Full-screen threshold from config, default 30 when the map has no entry.
                long limit = map.containsKey(limitKey) ? store.getLongValue(limitKey)
                        : defaultLimit != null ? defaultLimit.longValue() : 0L;
                try {
                    // Example with the default 30: kind 25 gets the full-screen intent, kind 40
                    // does not.
                    if (stateHolder.kind <= limit) {
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    }
                } catch (NumberFormatException unused) {
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    // Importance 4 is NotificationManager.IMPORTANCE_HIGH; running this on every
                    // post re-registers the same channel id rather than adding a new channel.
                    NotificationChannel channel = new NotificationChannel(channelIdAlert, context.getString(R.string.q1), 4);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                // Posted under the level as id, matching the cancel at the top of the branch.
                notificationManager.notify(stateHolder.level, builder.build());
                // After each post the same three calls run: AppHelper's flag, AppHelperCoroutines'
                // cleared flag and a NotificationByFirebaseEvent on the default EventBus.
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 100: {
                notificationManager.cancel(type);
                // Type 100 opens SplashActivity with name, time, level and fixed ints among its
                // extras.
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), stateHolder.name);
                intent.putExtra(StringDecoder.decode(""), stateHolder.sizeBytes);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), stateHolder.level);
                intent.putExtra(StringDecoder.decode(""), 8);
                intent.putExtra(StringDecoder.decode(""), true);
                Intent aliveIntent = new Intent(context, AliveActivity.class);
                aliveIntent.putExtra(ViewLogUtils.putDecodedExtra("", aliveIntent, StringDecoder.decode(""), ""),
                        StringDecoder.decode(""));
                // Full-screen and content intents share request code 100 but name different
                // activities, so neither replaces the other.
                PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 100, aliveIntent, cancelFlags);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentTitle(context.getResources().getString(R.string.tr));
                // The stored preference string is inserted into the content text, not the title.
                builder.setContentText(Html.fromHtml(context.getString(R.string.ts, storedValue)));
                builder.setAutoCancel(true);
                // Priority 1 is PRIORITY_HIGH, which is what older Android versions use in place
                // of channel importance.
                builder.setPriority(1);
                builder.setContent(remoteViews);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                builder.setContentIntent(PendingIntent.getActivity(context, 100, intent, cancelFlags));
                String limitKey = StringDecoder.decode("");
                Number defaultLimit = 2L;
                ConfigStore store = ViewLogUtilsInternals.checkNotNullParam("", limitKey);
                Map map = ViewLogUtils.buildParamMap("", store);
                Intrinsics.checkNotNullExpressionValue(map, StringDecoder.decode(""));
                long limit = map.containsKey(limitKey) ? store.getLongValue(limitKey)
                        : defaultLimit != null ? defaultLimit.longValue() : 0L;
                try {
                    // Example with the default 2: a stored value of 3 adds the full-screen intent,
                    // 1 does not, and a non-numeric value is caught and adds nothing.
                    if (Integer.parseInt(storedValue) >= limit) {
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    }
                } catch (NumberFormatException unused) {
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdAlert, context.getString(R.string.q1), 4);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 31: {
                notificationManager.cancel(type);
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), 13);
                intent.putExtra(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), stateHolder.level);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                // Types 31 and 32 reuse the title prepared by prepareContent instead of formatting
                // one here.
                builder.setContentTitle(notificationData.title);
                builder.setContentText(context.getResources().getString(R.string.a7v));
                builder.setAutoCancel(true);
                builder.setPriority(1);
                builder.setContent(remoteViews);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                builder.setContentIntent(PendingIntent.getActivity(context, stateHolder.level, intent, cancelFlags));
                Intent aliveIntent = new Intent(context, AliveActivity.class);
                aliveIntent.putExtra(ViewLogUtils.putDecodedExtra("", aliveIntent, StringDecoder.decode(""), ""),
                        StringDecoder.decode(""));
                PendingIntent fullScreenIntent = PendingIntent.getActivity(context, stateHolder.level, aliveIntent, cancelFlags);
                String limitKey = StringDecoder.decode("");
                Number defaultLimit = 5L;
                ConfigStore store = ViewLogUtilsInternals.checkNotNullParam("", limitKey);
                Map map = ViewLogUtils.buildParamMap("", store);
                Intrinsics.checkNotNullExpressionValue(map, StringDecoder.decode(""));
                long limit = map.containsKey(limitKey) ? store.getLongValue(limitKey)
                        : defaultLimit != null ? defaultLimit.longValue() : 0L;
                // Only the config value is compared: with the default 5 the full-screen intent is
                // always set, and a configured value below 1 turns it off.
                if (limit >= 1L) {
                    try {
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    } catch (NumberFormatException unused) {
                    }
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdAlert, context.getString(R.string.q1), 4);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 32: {
                notificationManager.cancel(type);
                // Type 32 repeats the type 31 branch, differing only in the value of the level
                // used for id and request code.
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), 13);
                intent.putExtra(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), stateHolder.level);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentTitle(notificationData.title);
                builder.setContentText(context.getResources().getString(R.string.a7v));
                builder.setAutoCancel(true);
                builder.setPriority(1);
                builder.setContent(remoteViews);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                builder.setContentIntent(PendingIntent.getActivity(context, stateHolder.level, intent, cancelFlags));
                Intent aliveIntent = new Intent(context, AliveActivity.class);
                aliveIntent.putExtra(ViewLogUtils.putDecodedExtra("", aliveIntent, StringDecoder.decode(""), ""),
                        StringDecoder.decode(""));
                PendingIntent fullScreenIntent = PendingIntent.getActivity(context, stateHolder.level, aliveIntent, cancelFlags);
                String limitKey = StringDecoder.decode("");
                Number defaultLimit = 5L;
                ConfigStore store = ViewLogUtilsInternals.checkNotNullParam("", limitKey);
                Map map = ViewLogUtils.buildParamMap("", store);
                Intrinsics.checkNotNullExpressionValue(map, StringDecoder.decode(""));
                long limit = map.containsKey(limitKey) ? store.getLongValue(limitKey)
                        : defaultLimit != null ? defaultLimit.longValue() : 0L;
                // Same rule as type 31: the full-screen intent depends only on the config value
                // being at least 1.
                if (limit >= 1L) {
                    try {
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    } catch (NumberFormatException unused) {
                    }
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdAlert, context.getString(R.string.q1), 4);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 2: {
                notificationManager.cancel(type);
                Intent intent = new Intent(context, SplashActivity.class);
                // The extra key comes from ViewLogUtils.putExtraAndDecode rather than
                // StringDecoder, but the value is still stateHolder.name.
                intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 0, ""), stateHolder.name);
                intent.putExtra(StringDecoder.decode(""), stateHolder.sizeBytes);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), stateHolder.level);
                intent.putExtra(StringDecoder.decode(""), 9);
                intent.putExtra(StringDecoder.decode(""), true);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                // The title is formatted with kind as received, not with the value capped at 100
                // in prepareContent.
                builder.setContentTitle(Html.fromHtml(context.getString(R.string.hk, String.valueOf(stateHolder.kind))));
                builder.setContentText(context.getString(R.string.hq));
                builder.setAutoCancel(true);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                // FLAG_UPDATE_CURRENT keeps an existing PendingIntent for code 2 and replaces its
                // extras with these.
                builder.setContentIntent(PendingIntent.getActivity(context, 2, intent, updateFlags));
                // Low-importance channel (2 is IMPORTANCE_LOW) and no full-screen intent for this
                // type.
                if (sdkInt >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdPromo,
                            context.getString(R.string.a8k), 2);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 3: {
                notificationManager.cancel(type);
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), stateHolder.name);
                intent.putExtra(StringDecoder.decode(""), stateHolder.sizeBytes);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 1, ""), stateHolder.level);
                intent.putExtra(StringDecoder.decode(""), 10);
                intent.putExtra(StringDecoder.decode(""), true);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentTitle(Html.fromHtml(context.getString(R.string.a29, String.valueOf(stateHolder.kind))));
                builder.setContentText(context.getString(R.string.wd));
                builder.setAutoCancel(true);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                // Type 3 uses the cancel flags but the low-importance channel, and also has no
                // full-screen intent.
                builder.setContentIntent(PendingIntent.getActivity(context, 3, intent, cancelFlags));
                if (sdkInt >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdPromo,
                            context.getString(R.string.a8k), 2);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 4: {
                // Runs the reminder check before posting; it may schedule reminder 1 and store its
                // own flag and time.
                checkDailyPrompt();
                // Stores the decoded string followed by kind, e.g. kind 7 appends 7 to it.
                CleanApp.getPrefs().edit()
                        .putString(StringDecoder.decode(""), StringDecoder.decode("") + stateHolder.kind).apply();
                notificationManager.cancel(stateHolder.level);
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), stateHolder.name);
                intent.putExtra(StringDecoder.decode(""), stateHolder.sizeBytes);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), 11);
                intent.putExtra(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), stateHolder.level);
                // Content and full-screen intents both use request code 4 and differ by target
                // activity.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 4, intent, cancelFlags);
                Intent aliveIntent = new Intent(context, AliveActivity.class);
                aliveIntent.putExtra(ViewLogUtils.putDecodedExtra("", aliveIntent, StringDecoder.decode(""), ""),
                        StringDecoder.decode(""));
                PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 4, aliveIntent, cancelFlags);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentTitle(context.getResources().getString(R.string.r7));
                builder.setContentText(Html.fromHtml(context.getString(R.string.r6, String.valueOf(stateHolder.kind))));
                builder.setAutoCancel(true);
                builder.setContent(remoteViews);
                builder.setPriority(1);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                builder.setContentIntent(contentIntent);
                String limitKey = StringDecoder.decode("");
                Number defaultLimit = 2L;
                ConfigStore store = ViewLogUtilsInternals.checkNotNullParam("", limitKey);
                Map map = ViewLogUtils.buildParamMap("", store);
                Intrinsics.checkNotNullExpressionValue(map, StringDecoder.decode(""));
                long limit = map.containsKey(limitKey) ? store.getLongValue(limitKey)
                        : defaultLimit != null ? defaultLimit.longValue() : 0L;
                try {
                    // Example with the default 2: a stored value of 2 or more adds the full-screen
                    // intent.
                    if (Integer.parseInt(storedValue) >= limit) {
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    }
                } catch (NumberFormatException unused) {
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdAlert,
                            context.getString(R.string.q1), 4);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 5: {
                notificationManager.cancel(type);
                Spanned spanned;
                // Celsius shows the stored text as is; otherwise the text is parsed and converted,
                // and a non-numeric value throws NumberFormatException out of this method, which
                // saveState turns into false.
                if (CleanApp.isCelsius()) {
                    spanned = Html.fromHtml(context.getString(R.string.a57,
                            CleanApp.getPrefs().getString(StringDecoder.decode(""), storedValue)));
                } else {
                    int converted = DeviceUtils.celsiusToFahrenheit(Integer.parseInt(CleanApp.getPrefs()
                            .getString(StringDecoder.decode(""), storedValue)));
                    spanned = Html.fromHtml(context.getString(R.string.a58, String.valueOf(converted)));
                }
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 1, ""), stateHolder.name);
                intent.putExtra(StringDecoder.decode(""), stateHolder.sizeBytes);
                // Type 5 is the one branch that puts 2 instead of 1 in this extra.
                intent.putExtra(StringDecoder.decode(""), 2);
                intent.putExtra(StringDecoder.decode(""), stateHolder.level);
                intent.putExtra(StringDecoder.decode(""), 12);
                intent.putExtra(StringDecoder.decode(""), true);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentTitle(context.getResources().getString(R.string.a56));
                builder.setContentText(spanned);
                builder.setAutoCancel(true);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                // Update flags, as for type 2, and the low-importance channel below.
                builder.setContentIntent(PendingIntent.getActivity(context, 5, intent, updateFlags));
                if (sdkInt >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdPromo,
                            context.getString(R.string.a8k), 2);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 6: {
                // Same reminder check and stored string as type 4, run before the notification is
                // built.
                checkDailyPrompt();
                CleanApp.getPrefs().edit()
                        .putString(StringDecoder.decode(""), StringDecoder.decode("") + stateHolder.kind).apply();
                notificationManager.cancel(stateHolder.level);
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), stateHolder.name);
                intent.putExtra(StringDecoder.decode(""), stateHolder.sizeBytes);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), 13);
                intent.putExtra(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), stateHolder.level);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 6, intent, cancelFlags);
                Intent aliveIntent = new Intent(context, AliveActivity.class);
                aliveIntent.putExtra(ViewLogUtils.putDecodedExtra("", aliveIntent, StringDecoder.decode(""), ""),
                        StringDecoder.decode(""));
                PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 6, aliveIntent, cancelFlags);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentTitle(Html.fromHtml(context.getResources()
                        .getString(R.string.re, String.valueOf(stateHolder.kind))));
                builder.setContentText(Html.fromHtml(context.getString(R.string.we)));
                builder.setAutoCancel(true);
                builder.setContent(remoteViews);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                builder.setPriority(1);
                Notification notification = builder.notification;
                // all default sound/vibration/lights, and show lights
                notification.defaults = -1;
                notification.flags |= 1;
                builder.setContentIntent(contentIntent);
                String limitKey = StringDecoder.decode("");
                // Default threshold of 100, so with defaults the stored value must parse to at
                // least 100 for the full-screen intent.
                Number defaultLimit = 100L;
                ConfigStore store = ViewLogUtilsInternals.checkNotNullParam("", limitKey);
                Map map = ViewLogUtils.buildParamMap("", store);
                Intrinsics.checkNotNullExpressionValue(map, StringDecoder.decode(""));
                long limit = map.containsKey(limitKey) ? store.getLongValue(limitKey)
                        : defaultLimit != null ? defaultLimit.longValue() : 0L;
                try {
                    if (Integer.parseInt(storedValue) >= limit) {
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    }
                } catch (NumberFormatException unused) {
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdAlert,
                            context.getString(R.string.q1), 4);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            case 7: {
                notificationManager.cancel(type);
                int batteryMode = BatterySaverActivity.mode;
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), stateHolder.level);
                intent.putExtra(StringDecoder.decode(""), 14);
                intent.putExtra(StringDecoder.decode(""), true);
                // Request code 7 for both the content and full-screen intents, separated by their
                // target activities.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 7, intent, cancelFlags);
                Intent aliveIntent = new Intent(context, AliveActivity.class);
                aliveIntent.putExtra(ViewLogUtils.putDecodedExtra("", aliveIntent, StringDecoder.decode(""), ""),
                        StringDecoder.decode(""));
                PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 7, aliveIntent, cancelFlags);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentTitle(context.getResources().getString(R.string.a15));
                builder.setContentText(Html.fromHtml(context.getString(R.string.wf, String.valueOf(stateHolder.kind))));
                builder.setAutoCancel(true);
                builder.setPriority(1);
                builder.setContent(remoteViews);
                builder.setContent(remoteViews);
                builder.setGroup(StringDecoder.decode(""));
                builder.setContentIntent(contentIntent);
                String limitKey = StringDecoder.decode("");
                Number defaultLimit = 5L;
                ConfigStore store = ViewLogUtilsInternals.checkNotNullParam("", limitKey);
                Map map = ViewLogUtils.buildParamMap("", store);
                Intrinsics.checkNotNullExpressionValue(map, StringDecoder.decode(""));
                long limit = map.containsKey(limitKey) ? store.getLongValue(limitKey)
                        : defaultLimit != null ? defaultLimit.longValue() : 0L;
                try {
                    // Example with the default 5: a stored value of 5 adds the full-screen intent,
                    // 4 does not.
                    if (Integer.parseInt(storedValue) >= limit) {
                        builder.setFullScreenIntent(fullScreenIntent, true);
                    }
                } catch (NumberFormatException unused) {
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel(channelIdAlert,
                            context.getString(R.string.q1), 4);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channel.getId());
                }
                notificationManager.notify(stateHolder.level, builder.build());
                AppHelper.setFlagEnabled();
                AppHelperCoroutines.clearStoredFlag();
                EventBus.getDefault().post(new NotificationByFirebaseEvent());
                break;
            }
            default:
                // Unhandled levels, including 8, end here with nothing posted and no follow-up
                // calls.
                break;
        }
    }

    /**
     * Fills a new NotificationData for stateHolder.level with title, content text, subtitle, an
     * image resource and RemoteViews, saves a level-specific value (through
     * AppHelper.saveIntAndString for all but level 7), passes the result to buildNotification and
     * finally reports the level through ViewLogUtils.putAndTrack. Levels 18, 100, 2, 3, 4, 5, 6,
     * 7, 8, 31 and 32 are handled; any other level leaves the data null.
     */
    public void prepareContent(StateHolder stateHolder) {
        NotificationData notificationData;
        int level = stateHolder.level;
        if (level == 18) {
            notificationData = new NotificationData();
            // color holds a drawable resource id, not a colour value; it is set as the image of
            // the custom view.
            notificationData.color = R.drawable.tb;
            notificationData.title = Html.fromHtml(this.context.getResources().getString(R.string.sn, String.valueOf(stateHolder.kind)));
            notificationData.contentText = this.context.getResources().getString(R.string.sm);
            notificationData.subtitle = this.context.getString(R.string.e4);
            // Saves the level together with kind as text via AppHelper.
            AppHelper.saveIntAndString(18, String.valueOf(stateHolder.kind));
            // notificationId holds the layout resource for the custom view, not the id later
            // passed to notify().
            notificationData.notificationId = R.layout.hc;
            notificationData.remoteViews = AppHelper.buildNotificationViewWithIcon(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc, notificationData.color);
        } else if (level == 100) {
            notificationData = new NotificationData();
            notificationData.title = this.context.getResources().getString(R.string.tr);
            notificationData.contentText = Html.fromHtml(this.context.getString(R.string.ts, String.valueOf(stateHolder.kind)));
            notificationData.subtitle = this.context.getResources().getString(R.string.ea);
            notificationData.color = R.drawable.t8;
            AppHelper.saveIntAndString(100, String.valueOf(stateHolder.kind));
            notificationData.notificationId = R.layout.hc;
            // Level 100 builds its RemoteViews directly: the image plus three text views for
            // title, content text and subtitle.
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), notificationData.notificationId);
            remoteViews.setImageViewResource(R.id.a3a, notificationData.color);
            remoteViews.setTextViewText(R.id.ai2, notificationData.title);
            remoteViews.setTextViewText(R.id.ai1, notificationData.contentText);
            remoteViews.setTextViewText(R.id.ai0, notificationData.subtitle);
            notificationData.remoteViews = remoteViews;
        } else if (level == 2) {
            notificationData = new NotificationData();
            int percent = 100;
            // Math.round on an int widens to float and rounds back, leaving ordinary values
            // unchanged; anything above 100 is then capped, e.g. 130 becomes 100 while 87 stays
            // 87.
            int round = Math.round(stateHolder.kind);
            if (round <= 100) {
                percent = round;
            }
            notificationData.color = R.drawable.tc;
            notificationData.title = Html.fromHtml(this.context.getString(R.string.hk, String.valueOf(percent)));
            notificationData.contentText = this.context.getString(R.string.hq);
            notificationData.subtitle = this.context.getString(R.string.ea);
            // Saves the capped value, so 130 is stored as 100.
            AppHelper.saveIntAndString(2, String.valueOf(percent));
            notificationData.notificationId = R.layout.hc;
            notificationData.remoteViews = AppHelper.buildNotificationViewWithIcon(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc, notificationData.color);
        } else if (level == 3) {
            notificationData = new NotificationData();
            notificationData.title = Html.fromHtml(this.context.getString(R.string.a29, String.valueOf(stateHolder.kind)));
            notificationData.contentText = this.context.getString(R.string.wd);
            notificationData.subtitle = this.context.getString(R.string.a4i);
            AppHelper.saveIntAndString(3, String.valueOf(stateHolder.kind));
            notificationData.notificationId = R.layout.hc;
            // Level 3 uses the layout variant without an image, so no color is set for it.
            notificationData.remoteViews = AppHelper.buildNotificationView(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc);
        } else if (level == 4) {
            notificationData = new NotificationData();
            notificationData.color = R.drawable.td;
            notificationData.title = this.context.getResources().getString(R.string.r7);
            notificationData.contentText = Html.fromHtml(this.context.getString(R.string.r6, String.valueOf(stateHolder.kind)));
            notificationData.subtitle = this.context.getResources().getString(R.string.fy);
            AppHelper.saveIntAndString(4, String.valueOf(stateHolder.kind));
            notificationData.notificationId = R.layout.hc;
            notificationData.remoteViews = AppHelper.buildNotificationViewWithIcon(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc, notificationData.color);
        } else if (level == 5) {
            Spanned spanned;
            // Same Celsius or converted text as in buildNotification, falling back to kind as text
            // when the preference is absent; a non-numeric stored value throws before
            // buildNotification is reached.
            if (CleanApp.isCelsius()) {
                spanned = Html.fromHtml(this.context.getString(R.string.a57,
                        CleanApp.getPrefs().getString(StringDecoder.decode(""), String.valueOf(stateHolder.kind))));
            } else {
                int converted = DeviceUtils.celsiusToFahrenheit(Integer.parseInt(CleanApp.getPrefs()
                        .getString(StringDecoder.decode(""), String.valueOf(stateHolder.kind))));
                spanned = Html.fromHtml(this.context.getString(R.string.a58, String.valueOf(converted)));
            }
            notificationData = new NotificationData();
            notificationData.color = R.drawable.t9;
            notificationData.title = this.context.getResources().getString(R.string.a56);
            notificationData.contentText = spanned;
            notificationData.subtitle = this.context.getString(R.string.a4j);
            AppHelper.saveIntAndString(5, String.valueOf(stateHolder.kind));
            notificationData.notificationId = R.layout.hc;
            notificationData.remoteViews = AppHelper.buildNotificationViewWithIcon(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc, notificationData.color);
        } else if (level == 6) {
            notificationData = new NotificationData();
            notificationData.color = R.drawable.t_;
            notificationData.title = Html.fromHtml(this.context.getResources().getString(R.string.re, String.valueOf(stateHolder.kind)));
            notificationData.contentText = Html.fromHtml(this.context.getString(R.string.we));
            notificationData.subtitle = this.context.getString(R.string.fy);
            AppHelper.saveIntAndString(6, String.valueOf(stateHolder.kind));
            notificationData.notificationId = R.layout.hc;
            notificationData.remoteViews = AppHelper.buildNotificationViewWithIcon(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc, notificationData.color);
        } else if (level == 7) {
            notificationData = new NotificationData();
            notificationData.color = R.drawable.ta;
            notificationData.title = this.context.getResources().getString(R.string.a15);
            notificationData.contentText = Html.fromHtml(this.context.getString(R.string.wf, String.valueOf(stateHolder.kind)));
            notificationData.subtitle = this.context.getString(R.string.ea);
            String valueOf = String.valueOf(stateHolder.kind);
            // Level 7 writes its values straight to preferences on one applied editor: the int 7,
            // kind as text, pkg and path.
            String label = stateHolder.pkg;
            String path = stateHolder.path;
            SharedPreferences.Editor edit = CleanApp.getPrefs().edit();
            edit.putInt(StringDecoder.decode(""), 7);
            edit.putString(StringDecoder.decode(""), valueOf);
            edit.putString(StringDecoder.decode(""), label);
            edit.putString(StringDecoder.decode(""), path);
            edit.apply();
            notificationData.notificationId = R.layout.hc;
            notificationData.remoteViews = AppHelper.buildNotificationViewWithIcon(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc, notificationData.color);
        } else if (level == 8) {
            // Content is prepared for level 8, but buildNotification has no branch for it, so
            // nothing is posted.
            notificationData = new NotificationData();
            notificationData.title = this.context.getResources().getString(R.string.bk);
            notificationData.contentText = this.context.getResources().getString(R.string.bj);
            notificationData.subtitle = this.context.getResources().getString(R.string.a1i);
            notificationData.color = R.drawable.rb;
            AppHelper.saveIntAndString(8, String.valueOf(stateHolder.kind));
            notificationData.notificationId = R.layout.hc;
            notificationData.remoteViews = AppHelper.buildNotificationViewWithIcon(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc, notificationData.color);
        } else if (level == 31) {
            notificationData = new NotificationData();
            notificationData.color = R.drawable.te;
            String displayName;
            // TextUtils.isEmpty treats null and empty alike, so either falls back to path.
            if (TextUtils.isEmpty(stateHolder.pkg)) {
                displayName = stateHolder.path;
            } else {
                displayName = stateHolder.pkg;
            }
            notificationData.title = Html.fromHtml(this.context.getResources().getString(R.string.a7u, String.valueOf(displayName)));
            notificationData.contentText = this.context.getResources().getString(R.string.a7v);
            notificationData.subtitle = this.context.getString(R.string.fy);
            // Saves the chosen display name, not kind, for this level.
            AppHelper.saveIntAndString(31, String.valueOf(displayName));
            notificationData.notificationId = R.layout.hc;
            notificationData.remoteViews = AppHelper.buildNotificationViewWithIcon(this.context, notificationData.title, notificationData.contentText, notificationData.subtitle, R.layout.hc, notificationData.color);
        } else if (level == 32) {
            notificationData = new NotificationData();
            notificationData.color = R.drawable.tf;
            int kind = stateHolder.kind;
            // fall back to a small number when no value was given
            int shownValue = kind <= 0 ? (int) (Math.random() + 1.0 + 3.0) : kind;
            String displayName = TextUtils.isEmpty(stateHolder.pkg) ? stateHolder.path : stateHolder.pkg;
            // The title is formatted with the display name and the text ViewLogUtils builds from
            // shownValue.
            String string = this.context.getString(R.string.ql, displayName, ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWithInt(shownValue)));
            notificationData.title = Html.fromHtml(string);
            notificationData.contentText = this.context.getResources().getString(R.string.qm);
            notificationData.subtitle = this.context.getString(R.string.fy);
            // Saves path, not the display name, even when pkg is set.
            AppHelper.saveIntAndString(32, String.valueOf(stateHolder.path));
            // Level 32 uses layout hd and fills only the image, title and subtitle; contentText is
            // not placed in the view.
            notificationData.notificationId = R.layout.hd;
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), notificationData.notificationId);
            remoteViews.setImageViewResource(R.id.a3a, notificationData.color);
            remoteViews.setTextViewText(R.id.ai2, Html.fromHtml(string));
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the title is set to 13dp.
            remoteViews.setTextViewTextSize(R.id.ai2, 1, 13.0f);
            remoteViews.setTextViewText(R.id.ai0, this.context.getString(R.string.fy));
            notificationData.remoteViews = remoteViews;
        } else {
            notificationData = null;
        }
        // Posting happens here, inside the content builder, so saveState only needs to call
        // prepareContent to show a notification.
        buildNotification(notificationData, stateHolder);
        HashMap hashMap = new HashMap();
        // Analytics map with the level as a string, sent after the post attempt; an exception in
        // buildNotification skips it.
        hashMap.put(StringDecoder.decode(""), String.valueOf(stateHolder.level));
        ViewLogUtils.putAndTrack("", hashMap, StringDecoder.decode(""), "", hashMap);
    }
}
