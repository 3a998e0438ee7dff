/*
 * Singleton that captures clearable notifications from monitored packages, cancels them, and keeps
 * the parsed records in a keyed in-memory map that is mirrored to a DAO and published through
 * LiveData. All work runs serially on one HandlerThread, chosen by message code: 108 parses a
 * StatusBarNotification array, 109 reloads the monitored package set from preferences, 111 clears
 * everything, 112 removes one record, and 113 loads stored records. The constructor fills the
 * allowed set, registers a preference listener that posts reload messages, and queues 109 before
 * 113.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.persist.AppDatabase;
import com.ns.phone.boost.cleaner.service.NotificationMonitorService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NotificationCache {
    /**
     * Set lazily by getInstance.
     */
    public static NotificationCache instance;
    /**
     * Assigned outside this class; case 108 cancels through it only while it is non-null and
     * connected.
     */
    public NotificationMonitorService monitorService;
    /**
     * Bound to the private work thread, so every message case runs one at a time on that thread.
     */
    public final Handler handler;
    public final NotificationDao dao = AppDatabase.getInstance().getCacheDao();
    /**
     * Keyed by the record title followed by its notificationId. For parsed records the title is
     * the package name. A record with the same key replaces the earlier one.
     */
    public final ConcurrentHashMap<String, NotificationRecord> cachedItems = new ConcurrentHashMap<>();
    public final List<StatusBarNotification> activeNotifications = new ArrayList<>();
    /**
     * Updated with postValue from the work thread; observers receive unmodifiable snapshots of the
     * map values or DAO rows.
     */
    public final MutableLiveData<List<NotificationRecord>> liveItems = new MutableLiveData<>();
    /**
     * Guarded by packageLock; rebuilt by case 109 and checked by case 108.
     */
    public final Set<String> monitoredPackages = new HashSet<>();
    /**
     * Guarded by allowedLock; filled in the constructor from the stored whitelist plus
     * defaultPackages.
     */
    public final Set<String> allowedPackages = new HashSet<>();
    public static final List<String> defaultPackages = Collections.unmodifiableList(
            Arrays.asList(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            ));
    public final ReadWriteLock packageLock = new ReentrantReadWriteLock();
    public final ReadWriteLock allowedLock = new ReentrantReadWriteLock();
    /**
     * Turns preference changes into handler messages, so the reload runs on the work thread and
     * not on the caller's thread.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (StringDecoder.decode("").equals(key)) {
                NotificationCache.this.handler.sendEmptyMessage(109);
            } else if (StringDecoder.decode("").equals(key)) {
                NotificationCache.this.handler.sendEmptyMessage(110);
            }
        }
    };
    /**
     * True when the latest batch added at least one titled record to the map; case 108 rewrites
     * the DAO and posts LiveData only while it is set.
     */
    public boolean dirty = false;

    /**
     * The work thread is started before any message is sent, so the handler's looper exists when
     * the constructor queues its first messages.
     */
    public NotificationCache() {
        HandlerThread workThread = new HandlerThread(StringDecoder.decode(""));
        workThread.start();
        handler = new WorkHandler(workThread.getLooper());
        // Registered before the initial reads, so later preference edits also trigger reloads.
        PrefsStore.prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        String whitelist = PrefsStore.getValue();
        // The write lock covers both the clear and the refill, so a reader holding the read lock
        // never sees a half-built set.
        allowedLock.writeLock().lock();
        allowedPackages.clear();
        // A stored value equal to the decoded sentinel adds nothing; any other value is split on
        // the decoded separator.
        if (!StringDecoder.decode("").equals(whitelist)) {
            allowedPackages.addAll(Arrays.asList(Objects.requireNonNull(whitelist).split(StringDecoder.decode(""))));
        }
        // Added after the stored entries, so the defaults are present even when the whitelist adds
        // nothing.
        allowedPackages.addAll(defaultPackages);
        allowedLock.writeLock().unlock();
        // Both run in this order on the single looper: the monitored set is loaded before stored
        // records are read into the map.
        handler.sendEmptyMessage(109);
        handler.sendEmptyMessage(113);
    }

    /**
     * The first call runs the constructor, which starts the work thread and takes the DAO from
     * AppDatabase.
     */
    public static NotificationCache getInstance() {
        if (instance == null) {
            synchronized (NotificationCache.class) {
                if (instance == null) {
                    instance = new NotificationCache();
                }
            }
        }
        return instance;
    }

    /**
     * Resets dirty first, so it reflects only this batch. Null or empty input leaves it false. It
     * becomes true as soon as one record with a non-empty title is stored. Example: two records,
     * one with an empty title and one titled with a package name and id 7, store a single entry
     * keyed by that name and 7, and dirty ends true.
     */
    public final void addToCache(List<NotificationRecord> newItems) {
        dirty = false;
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        for (NotificationRecord item : newItems) {
            if (TextUtils.isEmpty(item.title)) continue;
            dirty = true;
            StringBuilder builder = new StringBuilder();
            ViewLogUtils.appendTwo(builder, item.title, "");
            String key = builder.append(item.notificationId).toString();
            cachedItems.put(key, item);
        }
    }

    /**
     * Unknown message codes fall through the switch and do nothing.
     */
    public class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 108: {
                    // msg.obj must be a StatusBarNotification array; a null array yields no fresh
                    // records but still runs the merge below.
                    StatusBarNotification[] sbs = (StatusBarNotification[]) msg.obj;
                    ArrayList<NotificationRecord> fresh = new ArrayList<>();
                    if (sbs != null) {
                        for (StatusBarNotification sb : sbs) {
                            // The read lock is held for one notification at a time, around the
                            // filter and the parsing.
                            packageLock.readLock().lock();
                            // Drops one decoded package name, notifications that cannot be
                            // cleared, null package names and packages outside the monitored set.
                            if (!StringDecoder.decode("").equalsIgnoreCase(sb.getPackageName()) &&
                                    sb.isClearable() &&
                                    sb.getPackageName() != null &&
                                    monitoredPackages.contains(sb.getPackageName())) {
                                NotificationRecord parsed = null;
                                int hotFlag = NotificationRecord.NO_FLAGS;
                                // The labeled block lets a failure while reading the extras
                                // abandon only this notification, through break parse.
                                parse:
                                {
                                    String title;
                                    String description;
                                    try {
                                        title = sb.getNotification().extras.getString(StringDecoder.decode(""));
                                        description = sb.getNotification().extras.getString(StringDecoder.decode(""));
                                    } catch (Exception e) {
                                        break parse;
                                    }
                                    List<String> list2 = null;
                                    // The content view is read only when the extras give neither a
                                    // title nor a text.
                                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description) && sb.getNotification().contentView != null) {
                                        list2 = new ArrayList<>();
                                        // read the texts and times stored in the RemoteViews actions via reflection
                                        try {
                                            Field f = sb.getNotification().contentView.getClass().getDeclaredField(StringDecoder.decode(""));
                                            f.setAccessible(true);
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
                                            @SuppressWarnings("unchecked")
                                            ArrayList<Parcelable> lv = (ArrayList<Parcelable>) f.get(sb.getNotification().contentView);
                                            for (Object aLv : lv) {
                                                Parcel obtain = Parcel.obtain();
                                                ((Parcelable) aLv).writeToParcel(obtain, 0);
                                                obtain.setDataPosition(0);
                                                // Each action is written into a Parcel and read back
                                                // from position 0. Only actions whose leading int is
                                                // 2 are used, read as an int, a method name, another
                                                // int and then the value.
                                                int types = obtain.readInt();
                                                if (types == 2) {
                                                    obtain.readInt();
                                                    String name = obtain.readString();
                                                    if (name != null) {
                                                        if (name.equals(StringDecoder.decode(""))) {
                                                            obtain.readInt();
                                                            // Text values are trimmed before they are collected.
                                                            CharSequence text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(obtain);
                                                            list2.add(text.toString().trim());
                                                        } else if (name.equals(StringDecoder.decode(""))) {
                                                            obtain.readInt();
                                                            // Long values are stored as dates formatted with the
                                                            // decoded pattern.
                                                            list2.add(simpleDateFormat.format(new Date(obtain.readLong())));
                                                        }
                                                        obtain.recycle();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                    // The first non-empty scraped string becomes the title if
                                    // there is none, the next becomes the description, and the
                                    // loop stops there. Example: scraped ["", "A", "B", "C"] with
                                    // no title gives title A and description B.
                                    if (list2 != null && list2.size() > 0) {
                                        for (String message : list2) {
                                            if (!TextUtils.isEmpty(message)) {
                                                if (TextUtils.isEmpty(title)) {
                                                    title = message;
                                                } else {
                                                    description = message;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // The ticker fallback needs a non-null title; a null
                                    // tickerText becomes the text "null" through String.valueOf.
                                    if (title != null && TextUtils.isEmpty(description)) {
                                        description = String.valueOf(sb.getNotification().tickerText);
                                    }
                                    // Fields are cross-mapped: title holds the package name, text
                                    // holds the parsed title, group holds the description, tag
                                    // holds the notification key and key holds the notification
                                    // tag. Map keys therefore group records by package and id.
                                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description)) {
                                        parsed = new NotificationRecord();
                                        parsed.tag = sb.getKey();
                                        parsed.notificationId = sb.getId();
                                        parsed.title = sb.getPackageName();
                                        parsed.time = sb.getPostTime();
                                        parsed.group = description;
                                        parsed.text = title;
                                        parsed.notification = sb;
                                        parsed.key = sb.getTag();
                                        DateFormat.format(
                                                StringDecoder.decode(""),
                                                new Date(sb.getPostTime())).toString();
                                    }
                                }
                                if (parsed != null) {
                                    fresh.add(parsed);
                                }
                            }
                            packageLock.readLock().unlock();
                        }
                    }

                    // Each accepted notification is cancelled by its key while the service is
                    // connected. A SecurityException is only reported, and the record stays in
                    // fresh.
                    for (NotificationRecord item : fresh) {
                        NotificationMonitorService service = monitorService;
                        if (service != null && service.connected) {
                            NotificationListenerService listenerService = service;
                            try {
                                listenerService.cancelNotification(item.tag);
                            } catch (SecurityException e) {
                                Analytics.logException(e);
                            }
                        }
                    }

                    // Merge in three cases. When the DAO and the map are both empty, fresh records
                    // go straight into the map. When the DAO has rows but the map is empty, the
                    // rows are loaded first and fresh records merged on top. Otherwise fresh
                    // records are merged into the current map.
                    List<NotificationRecord> dbItems = dao.getAll();
                    if (dbItems.size() == 0 && cachedItems.isEmpty()) {
                        if (!fresh.isEmpty()) {
                            for (NotificationRecord item : fresh) {
                                if (TextUtils.isEmpty(item.title)) continue;
                                StringBuilder builder = new StringBuilder();
                                ViewLogUtils.appendTwo(builder, item.title, "");
                                cachedItems.put(builder.append(item.notificationId).toString(), item);
                            }
                            dirty = true;
                        }
                    } else if (dbItems.size() > 0 && cachedItems.isEmpty()) {
                        for (NotificationRecord item : dbItems) {
                            if (TextUtils.isEmpty(item.title)) continue;
                            StringBuilder builder = new StringBuilder();
                            ViewLogUtils.appendTwo(builder, item.title, "");
                            cachedItems.put(builder.append(item.notificationId).toString(), item);
                        }
                        if (!fresh.isEmpty()) {
                            dirty = true;
                            // addToCache resets dirty and sets it again only for titled records,
                            // so this batch decides whether the DAO is rewritten.
                            addToCache(fresh);
                        }
                    } else {
                        addToCache(fresh);
                    }

                    // When dirty, the DAO is replaced by the map contents: deleteAll, then one
                    // insert per record with a non-null title. The stored rows then match the map
                    // after each changed batch.
                    if (cachedItems.size() > 0) {
                        ArrayList<NotificationRecord> list3 = new ArrayList<>(cachedItems.values());
                        if (dirty) {
                            dao.deleteAll();
                            if (list3.size() > 0) {
                                for (NotificationRecord item : list3) {
                                    if (item.title != null) {
                                        dao.insert(item);
                                    }
                                }
                            }
                            liveItems.postValue(Collections.unmodifiableList(list3));
                        }
                    }
                    break;
                }
                // Rebuilds the monitored set from the stored list while holding the write lock. A
                // value equal to the decoded sentinel leaves the set empty.
                case 109: {
                    String csv = PrefsStore.prefs.getString(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    NotificationCache.this.packageLock.writeLock().lock();
                    NotificationCache.this.monitoredPackages.clear();
                    if (!StringDecoder.decode("").equals(csv)) {
                        String[] tokens = Objects.requireNonNull(csv).split(StringDecoder.decode(""));
                        NotificationCache.this.monitoredPackages.addAll(Arrays.asList(tokens));
                    }
                    // The app's own package is always removed, so its own notifications are never
                    // captured or cancelled.
                    NotificationCache.this.monitoredPackages.remove(CleanApp.instance.getPackageName());
                    NotificationCache.this.packageLock.writeLock().unlock();
                    break;
                }
                // Clears the map, the DAO rows and the published list together; dirty keeps its
                // value.
                case 111: {
                    NotificationCache.this.cachedItems.clear();
                    NotificationCache.this.dao.deleteAll();
                    NotificationCache.this.liveItems.postValue(Collections.emptyList());
                    break;
                }
                case 112: {
                    // msg.obj must be a NotificationRecord. The key is rebuilt the same way as
                    // elsewhere, so the map entry is removed only if title and notificationId
                    // match the values it was cached under.
                    NotificationRecord toRemove = (NotificationRecord) msg.obj;
                    StringBuilder builder = new StringBuilder();
                    ViewLogUtils.appendTwo(builder, toRemove.title, "");
                    String key = builder.append(toRemove.notificationId).toString();
                    NotificationCache.this.cachedItems.remove(key);
                    NotificationCache.this.dao.delete(toRemove);
                    ArrayList<NotificationRecord> list5 = new ArrayList<>(NotificationCache.this.cachedItems.values());
                    NotificationCache.this.liveItems.postValue(Collections.unmodifiableList(list5));
                    break;
                }
                // Untitled rows are skipped in the map, but the full DAO result, including them,
                // is what gets posted.
                case 113: {
                    List<NotificationRecord> all = NotificationCache.this.dao.getAll();
                    for (NotificationRecord item : all) {
                        if (TextUtils.isEmpty(item.title)) continue;
                        StringBuilder builder = new StringBuilder();
                        ViewLogUtils.appendTwo(builder, item.title, "");
                        String key = builder.append(item.notificationId).toString();
                        NotificationCache.this.cachedItems.put(key, item);
                    }
                    NotificationCache.this.liveItems.postValue(Collections.unmodifiableList(all));
                    break;
                }
            }
        }
    }
}
