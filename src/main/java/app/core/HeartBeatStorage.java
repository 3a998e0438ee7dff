/*
 * Keeps usage records in one SharedPreferences file: each key passed to recordUsage maps to a set
 * of yyyy-MM-dd day strings, while long entries hold a running count and a string holds the last
 * recorded day. recordUsage adds a record only when the day changes and calls evictOldest to keep
 * the count bounded; getAllHeartBeats and clearHeartBeats read and wipe the set-valued entries.
 * Each method after the constructor locks on the instance, so read-modify-commit steps from
 * threads sharing one object do not interleave.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HeartBeatStorage {
    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context, String name) {
        // The file name is a fixed prefix plus name, so each name gets its own store; mode 0 is
        // private.
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + name, 0);
    }

    public List<KeyedTitle> getAllHeartBeats() {
        List<KeyedTitle> heartBeats;
        synchronized (this) {
            heartBeats = new ArrayList<>();
            // Only set-valued entries are records; the long counters and the last-used-date string
            // are skipped.
            for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    String key = entry.getKey();
                    ArrayList arrayList = new ArrayList((Set) entry.getValue());
                    heartBeats.add(new HeartBeatEntry(key, arrayList));
                }
            }
            long now = System.currentTimeMillis();
            synchronized (this) {
                // After reading, stamps the current time under fire-global; the nested lock on
                // this is reentrant and adds no blocking.
                this.preferences.edit().putLong("fire-global", now).commit();
            }
        }
        return heartBeats;
    }

    public void clearHeartBeats() {
        synchronized (this) {
            SharedPreferences.Editor editor = this.preferences.edit();
            for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    editor.remove(entry.getKey());
                }
            }
            // The count is reset with the sets, but last-used-date stays, so another recordUsage
            // on that same day still records nothing.
            editor.remove("fire-count");
            editor.commit();
        }
    }

    public synchronized void recordUsage(long usageTimeMillis, String heartBeatTag) {
        String date = formatDate(usageTimeMillis);
        String prevDate = this.preferences.getString("last-used-date", "");
        // A second call on the same formatted day leaves every entry unchanged.
        if (!prevDate.equals(date)) {
            long currentFireCount = this.preferences.getLong("fire-count", 0);
            // Example: with fire-count at 29, 29 + 1 == 30, so the oldest day is evicted first
            // (count drops to 28) and this record raises it back to 29; counting up from zero it
            // thus stays below 30.
            if (currentFireCount + 1 == 30) {
                evictOldest();
                currentFireCount = this.preferences.getLong("fire-count", 0);
            }
            // Each tag is stored as a key holding the set of dates it was used on
            Set<String> dateSet = new HashSet<>(this.preferences.getStringSet(heartBeatTag, new HashSet()));
            dateSet.add(date);
            // Set, count and last-used day go out in one commit so they are written together.
            this.preferences.edit().putStringSet(heartBeatTag, dateSet).putLong("fire-count", 1 + currentFireCount).putString("last-used-date", date).commit();
        }
    }

    /**
     * Scans every set for the lexicographically smallest string, which for yyyy-MM-dd values is
     * the earliest day; minDate ends up holding the key of the set containing it and minTag the
     * string itself, which is then removed and fire-count lowered by one.
     */
    public final synchronized void evictOldest() {
        long firecount = this.preferences.getLong("fire-count", 0);
        String minDate = "";
        String minTag = null;
        for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Set<String> tagArray = (Set) entry.getValue();
                for (String tag : tagArray) {
                    // The strict comparison keeps the first of equal strings met.
                    if (minTag == null || minTag.compareTo(tag) > 0) {
                        minDate = entry.getKey();
                        minTag = tag;
                    }
                }
            }
        }
        Set<String> tagArray2 = new HashSet<>(this.preferences.getStringSet(minDate, new HashSet()));
        tagArray2.remove(minTag);
        // The key stays even if its set is now empty, unlike in removeTag.
        this.preferences.edit().putStringSet(minDate, tagArray2).putLong("fire-count", firecount - 1).commit();
    }

    /**
     * Stores value under fileName unless a stored value already formats to the same day, returning
     * whether it wrote; two times a few hours apart within one formatted day give equal strings,
     * so nothing is written and false comes back.
     */
    public boolean setIfDifferent(String fileName, long value) {
        synchronized (this) {
            if (this.preferences.contains(fileName)) {
                boolean sameDate = false;
                long existingDate = this.preferences.getLong(fileName, -1);
                boolean z = true;
                synchronized (this) {
                    String existingDateString = formatDate(existingDate);
                    String newDateString = formatDate(value);
                    if (existingDateString.equals(newDateString)) {
                        sameDate = true;
                    }
                }
                if (sameDate) {
                    z = false;
                } else {
                    this.preferences.edit().putLong(fileName, value).commit();
                }
                return z;
            }
            this.preferences.edit().putLong(fileName, value).commit();
            return true;
        }
    }

    /**
     * Returns the key of the first set containing tag, in getAll's iteration order, or null when
     * none does.
     */
    public final synchronized String findDateForTag(String tag) {
        for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Set<String> tagArray = (Set) entry.getValue();
                for (String t : tagArray) {
                    if (tag.equals(t)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Deletes the key once its set is empty; fire-count is left unchanged here.
     */
    public final synchronized void removeTag(String tag) {
        String date = findDateForTag(tag);
        if (date != null) {
            Set<String> tagArray = new HashSet<>(this.preferences.getStringSet(date, new HashSet()));
            tagArray.remove(tag);
            if (tagArray.isEmpty()) {
                this.preferences.edit().remove(date).commit();
            } else {
                this.preferences.edit().putStringSet(date, tagArray).commit();
            }
        }
    }

    /**
     * Both branches give a yyyy-MM-dd string, from API 26 taken in UTC through java.time and below
     * that through SimpleDateFormat with Locale.UK; such strings sort in date order, which
     * evictOldest relies on.
     */
    public final synchronized String formatDate(long millis) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new Date(millis).toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date(millis));
    }
}
