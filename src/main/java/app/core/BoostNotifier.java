/*
 * Keeps a persistent status-bar notification and a second notification that summarizes collected
 * notification records, and refreshes both from memory use, received traffic and Wi-Fi changes. A
 * Timer task samples memory and TrafficStats on a background thread. That task, the Wi-Fi receiver
 * and the EventBus handlers all call scheduleUpdate, which queues message 10001 on a main-looper
 * handler. The handler then runs refreshStatusNotification, which rebuilds the RemoteViews from
 * the shared fields (progressPercent, memoryPercent, rxBytes, prevRxBytes, torchEnabled). Button
 * taps return either as activity PendingIntents or as broadcasts to ActionReceiver, keyed by the
 * tapped view id. Each rebuild also checks a preference-driven reminder that can open a tip
 * activity.
 */
package app.core;

import androidx.core.app.NotificationCompat;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.activity.NetSpeedActivity;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;
import com.ns.phone.boost.cleaner.app.activity.TorchActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;
import com.ns.phone.boost.cleaner.app.whatsapp.WhatsAppClearTipActivity;
import com.ns.phone.boost.cleaner.service.MobileService;
import com.ns.phone.boost.cleaner.view.CircleProgressBar;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public class BoostNotifier {
    /**
     * getInstance reads this field and blocks until it is non-null; the constructor never assigns
     * it, so getInstance waits until some other caller sets it.
     */
    public static BoostNotifier instance;
    /**
     * Cumulative device-wide received byte counts from TrafficStats. rxBytes is the latest sample
     * and prevRxBytes the one before it. TrafficSampleTask writes both on the timer thread, and
     * the notification rebuild reads them.
     */
    public long prevRxBytes;
    public long rxBytes;
    /**
     * When this is non-null, the status notification is posted through startForeground and removed
     * with stopForeground; otherwise NotificationManager is used directly.
     */
    public MobileService foregroundService;
    /**
     * Holds the last RemoteViews built by refreshStatusNotification; ActionReceiver edits it only
     * once a build has happened.
     */
    public RemoteViews remoteViews;
    public boolean wifiEnabled;
    /**
     * Cached ring bitmap, re-rendered only when memoryPercent changes between refreshes, so an
     * unchanged percentage reuses it.
     */
    public Bitmap statusIcon;
    public boolean torchEnabled;
    /**
     * Percentage drawn in the icon. refreshStatusNotification copies progressPercent into it,
     * while the constructor and the SwitchChangeEvent handler compute it directly.
     */
    public int memoryPercent;
    /**
     * Time in milliseconds of the last accepted torch tap; launchTorch uses it to ignore taps
     * within one second.
     */
    public long lastTorchTime;
    /**
     * Latest sampled memory-use percentage. It is -1 until the first timer sample or LongPair
     * event, and refreshStatusNotification does nothing while it is -1.
     */
    public int progressPercent;
    public final TimerTask trafficTask;
    public final BooleanPreferenceValue reminderToggle;
    /**
     * Days that must pass since the later of two stored timestamps before the slower reminder path
     * is due; defaults to 7.
     */
    public final LongPreference weeklyInterval;
    /**
     * Days after install during which the first reminder is held back, unless the clear count
     * reaches shortCooldown; defaults to 2.
     */
    public final LongPreference dailyInterval;
    /**
     * Clear-count threshold for the slower reminder path; defaults to 4200 * 3 = 12600.
     */
    public final LongPreference longCooldown;
    /**
     * Clear-count threshold that can make the first reminder due before dailyInterval days have
     * passed; defaults to 1800.
     */
    public final LongPreference shortCooldown;
    public final Application appContext;
    /**
     * Bound to the main looper, so refreshes and toasts requested from the timer thread or from a
     * worker thread run on the UI thread.
     */
    public final NotificationHandler uiHandler;
    public final Timer trafficTimer;
    public ActionReceiver actionReceiver;
    public WifiManager wifiManager;
    public WifiStateReceiver wifiStateReceiver;
    /**
     * Set to a decoded marker when the reminder sees a matching foreground package, and cleared
     * when a package from whitelistPackages is seen. The tip activity opens only on that
     * transition.
     */
    public String lastForegroundPackage;
    /**
     * Packages resolved for a fixed intent query. The list is filled lazily on the first refresh
     * that finds it null or empty.
     */
    public List<String> whitelistPackages;

    /**
     * Wires every update source before the first refresh: the handler, the EventBus subscription,
     * the sampling timer, both receivers and the record observer. The receivers are registered on
     * the Application for the notifier's whole lifetime. observeForever must be called on the main
     * thread, so the constructor has to run there.
     */
    public BoostNotifier(Application application) {
        this.wifiEnabled = false;
        this.statusIcon = null;
        this.torchEnabled = false;
        this.memoryPercent = 0;
        this.lastTorchTime = 0;
        // -1 means "no sample yet", so the first status refresh waits for real data.
        this.progressPercent = -1;
        this.trafficTask = new TrafficSampleTask();
        this.reminderToggle = new BooleanPreferenceValue(StringDecoder.decode(""), false);
        this.weeklyInterval = new LongPreference(StringDecoder.decode(""), Long.valueOf(7));
        this.dailyInterval = new LongPreference(StringDecoder.decode(""), Long.valueOf(2));
        this.longCooldown = new LongPreference(StringDecoder.decode(""), Long.valueOf(4200 * 3));
        this.shortCooldown = new LongPreference(StringDecoder.decode(""), Long.valueOf(1800));
        this.appContext = application;
        this.uiHandler = new NotificationHandler(this, Looper.getMainLooper());
        // Avoids registering the same subscriber again if it is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.trafficTimer = new Timer(StringDecoder.decode(""));
        // Sampling interval comes from remote config, falling back to the default
        String intervalKey = StringDecoder.decode("");
        Number defaultInterval = 10000L;
        ConfigSource config = Helpers.configFor("", intervalKey);
        Map values = Helpers.valuesOf("", config);
        // checkNotNull throws if the value map is null, before any interval is read.
        Intrinsics.checkNotNull(values, StringDecoder.decode(""));
        long interval = 0L;
        // When the config has no entry for the key, the period is 10000 ms, so sampling starts at
        // once (delay 0) and repeats every ten seconds.
        if (((HashMap) values).containsKey(intervalKey)) {
            interval = config.getLong(intervalKey);
        } else if (defaultInterval != null) {
            interval = defaultInterval.longValue();
        }
        // Timer runs the task on its own thread, so TrafficSampleTask only writes fields and posts
        // through scheduleUpdate.
        this.trafficTimer.schedule(this.trafficTask, 0, interval);
        this.actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        // Receives the broadcasts fired by the notification's buttons and by the torch state
        // change.
        application.registerReceiver(this.actionReceiver, intentFilter);
        // A NullPointerException here only skips Wi-Fi tracking. wifiEnabled then stays false and
        // the refresh shows the off icon.
        try {
            this.wifiManager = (WifiManager) application.getSystemService(StringDecoder.decode(""));
            this.wifiStateReceiver = new WifiStateReceiver();
            if (this.wifiManager != null) {
                this.wifiEnabled = this.wifiManager.isWifiEnabled();
            }
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction(StringDecoder.decode(""));
            application.registerReceiver(this.wifiStateReceiver, intentFilter2);
        } catch (NullPointerException unused) {
        }
        // Rebuilds notification 211 each time the cached record list changes. observeForever has
        // no lifecycle owner, so the observer stays attached as long as the LiveData lives.
        NotificationCache.getInstance().liveItems.observeForever(new Observer<List<NotificationRecord>>() {
            @Override
            public void onChanged(List<NotificationRecord> list) {
                boolean z = list.size() != 0;
                NotificationManager notificationManager = (NotificationManager) BoostNotifier.this.appContext.getSystemService(StringDecoder.decode(""));
                // FLAG_UPDATE_CURRENT replaces the extras on each rebuild; FLAG_IMMUTABLE is added
                // only where it exists, from API 23.
                int i = Build.VERSION.SDK_INT >= 23 ? 67108864 | 134217728 : 134217728;
                // An empty list cancels notification 211 and returns, so the summary never
                // outlives its records.
                if (!z || list.size() == 0) {
                    if (notificationManager != null) {
                        notificationManager.cancel(StringDecoder.decode(""), 211);
                    }
                    return;
                }
                Intent intent = new Intent(BoostNotifier.this.appContext, QNListActivity.class);
                intent.setFlags(67108864 | 268435456);
                intent.putExtra(StringDecoder.decode(""), 1);
                PendingIntent activity = PendingIntent.getActivity(BoostNotifier.this.appContext, 0, intent, i);
                RemoteViews remoteViews = new RemoteViews(BoostNotifier.this.appContext.getPackageName(), R.layout.h3);
                // Four icon slots. Slot 0 is filled whenever the list is non-empty, and slots 1 to
                // 3 are shown or hidden below by the count of distinct apps.
                int[] iArr = new int[]{R.id.qv, R.id.qw, R.id.qx, R.id.qy};
                int size = list.size();
                int i2 = 0;
                List<String> arrayList = new ArrayList<>();
                // i2 counts distinct titles and stops at 5, one more than the slots; the fifth
                // exists only to decide whether the overflow view wm is shown.
                for (NotificationRecord notificationRecord : list) {
                    if (i2 == 5) {
                        break;
                    }
                    // A title is checked only against titles that already got a slot. Once four
                    // are stored, a further new title just raises i2 to 5 and ends the loop.
                    Iterator it = arrayList.iterator();
                    boolean z2 = false;
                    while (it.hasNext()) {
                        if (notificationRecord.title.equals((String) it.next())) {
                            z2 = true;
                        }
                    }
                    if (!z2) {
                        // Only the first four distinct apps get an icon slot
                        if (i2 < 4) {
                            Bitmap bitmap = null;
                            try {
                                ImageLoader loader = ImageLoader.instance;
                                String title = notificationRecord.title;
                                Application application = BoostNotifier.this.appContext;
                                // Icons load at 24dp square. A thrown or null load falls back to
                                // the platform default app icon.
                                bitmap = loader.loadIcon(title, application, DisplayUtils.dpToPx(application, 24), DisplayUtils.dpToPx(BoostNotifier.this.appContext, 24));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap == null) {
                                remoteViews.setImageViewResource(iArr[i2], android.R.drawable.sym_def_app_icon);
                            } else {
                                remoteViews.setImageViewBitmap(iArr[i2], bitmap);
                            }
                            // Inserted at the front, but with a single app the list holds one
                            // element, so get(0) below is that app.
                            arrayList.add(0, notificationRecord.title);
                        }
                        i2++;
                    }
                }
                // Example: records from apps A, A, B give i2 = 2 and size = 3, so two icons show
                // and the count reads 3. A single app shows its label instead of extra slots. Five
                // or more distinct apps show all four icons plus wm.
                if (i2 == 1) {
                    String appLabel = StorageUtils.getAppLabel(BoostNotifier.this.appContext, (String) arrayList.get(0));
                    remoteViews.setTextViewText(R.id.ahl, appLabel);
                    remoteViews.setViewVisibility(R.id.ahl, 0);
                    remoteViews.setViewVisibility(iArr[1], 8);
                    remoteViews.setViewVisibility(iArr[2], 8);
                    remoteViews.setViewVisibility(iArr[3], 8);
                    remoteViews.setViewVisibility(R.id.wm, 8);
                } else if (i2 <= 4) {
                    if (i2 == 4) {
                        remoteViews.setViewVisibility(R.id.ahl, 8);
                        remoteViews.setViewVisibility(iArr[1], 0);
                        remoteViews.setViewVisibility(iArr[2], 0);
                        remoteViews.setViewVisibility(iArr[3], 0);
                        remoteViews.setViewVisibility(R.id.wm, 8);
                    }
                    if (i2 == 3) {
                        remoteViews.setViewVisibility(R.id.ahl, 8);
                        remoteViews.setViewVisibility(iArr[1], 0);
                        remoteViews.setViewVisibility(iArr[2], 0);
                        remoteViews.setViewVisibility(iArr[3], 8);
                        remoteViews.setViewVisibility(R.id.wm, 8);
                    }
                    if (i2 == 2) {
                        remoteViews.setViewVisibility(R.id.ahl, 8);
                        remoteViews.setViewVisibility(iArr[1], 0);
                        remoteViews.setViewVisibility(iArr[2], 8);
                        remoteViews.setViewVisibility(iArr[3], 8);
                        remoteViews.setViewVisibility(R.id.wm, 8);
                    }
                } else {
                    remoteViews.setViewVisibility(R.id.ahl, 8);
                    remoteViews.setViewVisibility(iArr[1], 0);
                    remoteViews.setViewVisibility(iArr[2], 0);
                    remoteViews.setViewVisibility(iArr[3], 0);
                    remoteViews.setViewVisibility(R.id.wm, 0);
                }
                // The count is the full list size, duplicates included, not the number of distinct
                // apps.
                remoteViews.setTextViewText(R.id.a3e, size + " ");
                remoteViews.setTextViewText(R.id.a3k, BoostNotifier.this.appContext.getResources().getString(R.string.a4m));
                remoteViews.setViewVisibility(R.id.a3k, 0);
                remoteViews.setViewVisibility(R.id.a3e, 0);
                remoteViews.setTextViewText(R.id.ai0, BoostNotifier.this.appContext.getResources().getString(R.string.fy));
                remoteViews.setOnClickPendingIntent(R.id.ai0, activity);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BoostNotifier.this.appContext, (String) null);
                notificationBuilder.setSmallIcon(R.drawable.pz);
                notificationBuilder.setContentText(BoostNotifier.this.appContext.getResources().getString(R.string.a09));
                notificationBuilder.setContentTitle(BoostNotifier.this.appContext.getResources().getString(R.string.a08));
                // Ongoing and never auto-cancelled, so only an empty record list removes it,
                // through the cancel above.
                notificationBuilder.setOngoing(true);
                notificationBuilder.setNumber(2);
                notificationBuilder.setAutoCancel(false);
                NotificationCompat.Builder notificationBuilder2 = notificationBuilder;
                notificationBuilder2.setContent(remoteViews);
                notificationBuilder2.setGroup(StringDecoder.decode(""));
                notificationBuilder2.setFullScreenIntent(activity, false);
                if (Build.VERSION.SDK_INT >= 26) {
                    // Low-importance channel (2) with badges off. Creating it again on each change
                    // only updates the existing channel of that id.
                    NotificationChannel notificationChannel = new NotificationChannel(BoostNotifier.this.appContext.getPackageName() + "211", BoostNotifier.this.appContext.getString(R.string.a09), 2);
                    notificationChannel.setShowBadge(false);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    notificationBuilder2.setChannelId(notificationChannel.getId());
                }
                if (notificationManager != null) {
                    try {
                        // Posting failures are reported rather than thrown, since this runs inside
                        // the LiveData callback.
                        notificationManager.notify(StringDecoder.decode(""), 211, notificationBuilder2.build());
                    } catch (Exception e2) {
                        Analytics.reportException(e2);
                    }
                }
            }
        });
        collapseStatusBar(this.appContext);
        if (CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)) {
            long totalMemory = DeviceUtils.getTotalMemory();
            // Example: total 4000 and available 1000 give round(3000 * 100 / 4000) = 75.
            this.memoryPercent = (int) Math.round((totalMemory - DeviceUtils.getAvailableMemory(this.appContext)) * 100.0d / totalMemory);
            // This only queues a message, so the rebuild runs later on the main looper, after the
            // fields below are set. It still waits for progressPercent to leave -1.
            refreshNotification();
        }
        this.lastForegroundPackage = "";
        this.whitelistPackages = new ArrayList<>();
    }

    /**
     * Rebuilds and posts status notification 1 from the notifier's shared fields, then checks the
     * reminder. NotificationHandler calls it on the main thread, and any exception thrown here is
     * reported there.
     */
    public static void refreshStatusNotification(BoostNotifier notifier) {
        WifiManager wifiManager = notifier.wifiManager;
        if (wifiManager != null) {
            notifier.wifiEnabled = wifiManager.isWifiEnabled();
        }
        int previousPercent = notifier.memoryPercent;
        int progressPercent = notifier.progressPercent;
        // No memory sample yet: everything is skipped, including the reminder, until
        // TrafficSampleTask or a LongPair event supplies one.
        if (progressPercent == -1) {
            return;
        }
        notifier.memoryPercent = progressPercent;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(notifier.appContext, (String) null);
        // Computed before memoryPercent is used below, so the ring bitmap is re-rendered only when
        // the shown percentage moves.
        boolean percentChanged = previousPercent != notifier.memoryPercent;
        NotificationManager notificationManager = (NotificationManager) notifier.appContext.getSystemService(StringDecoder.decode(""));
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(notifier.appContext.getPackageName() + StringDecoder.decode(""), notifier.appContext.getString(R.string.wj), 2);
            notificationChannel.setShowBadge(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder.setChannelId(notificationChannel.getId());
        }
        notificationBuilder.setOngoing(true);
        notificationBuilder.setNumber(0);
        notificationBuilder.setWhen(0);
        notificationBuilder.setContentText(notifier.appContext.getResources().getString(R.string.by));
        RemoteViews remoteViews = new RemoteViews(notifier.appContext.getPackageName(), R.layout.ch);
        remoteViews.setTextViewText(R.id.ahd, notifier.appContext.getResources().getString(R.string.fy));
        remoteViews.setTextViewText(R.id.agv, notifier.appContext.getResources().getString(R.string.dl));
        remoteViews.setTextViewText(R.id.ag6, notifier.appContext.getResources().getString(R.string.hh));
        remoteViews.setTextViewText(R.id.gh, notifier.appContext.getResources().getString(R.string.a90));
        if (CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false)) {
            remoteViews.setViewVisibility(R.id.a3j, 0);
        } else {
            remoteViews.setViewVisibility(R.id.a3j, 8);
        }
        // A cumulative rxBytes above 102400 (100 * 1024) selects colour j7 and icon ot; anything
        // lower uses jb and ou.
        if (notifier.rxBytes > 100 * 1024) {
            remoteViews.setTextColor(R.id.ah7, notifier.appContext.getResources().getColor(R.color.j7));
            remoteViews.setImageViewResource(R.id.qc, R.drawable.ot);
        } else {
            remoteViews.setTextColor(R.id.ah7, notifier.appContext.getResources().getColor(R.color.jb));
            remoteViews.setImageViewResource(R.id.qc, R.drawable.ou);
        }
        long rxBytes = notifier.rxBytes;
        long speed;
        // TrafficStats reports a negative value when unsupported, and that case shows 0. A first
        // sample with prevRxBytes 0 counts as no change. Example: previous 1,000,000 and current
        // 1,400,000 give 400,000 / 4 = 100,000 before formatting.
        if (rxBytes >= 0) {
            if (notifier.prevRxBytes == 0) {
                notifier.prevRxBytes = rxBytes;
            }
            speed = (rxBytes - notifier.prevRxBytes) / 4;
        } else {
            speed = 0L;
        }
        // A negative difference is clamped to 0 before formatting.
        remoteViews.setTextViewText(R.id.ah7, DeviceUtils.formatBytes(speed >= 0 ? speed : 0L) + StringDecoder.decode(""));
        // Turns on foreground-app monitoring, whose static topPackage is then shown in a2v.
        // cancelForegroundNotification and MonitorToggleEvent turn it off again.
        RunningAppMonitor.getInstance(notifier.appContext).setMonitoring(true);
        Objects.requireNonNull(RunningAppMonitor.getInstance(notifier.appContext));
        remoteViews.setTextViewText(R.id.a2v, RunningAppMonitor.topPackage);
        remoteViews.setTextViewText(R.id.ah_, notifier.appContext.getResources().getString(R.string.mz));
        notifier.remoteViews = remoteViews;
        int i = 134217728;
        if (sdkInt >= 23) {
            i = 67108864 | 134217728;
        }
        Intent intent7 = new Intent(notifier.appContext, SplashActivity.class);
        intent7.setFlags(67108864 | 268435456);
        intent7.putExtra(StringDecoder.decode(""), 1);
        intent7.putExtra(StringDecoder.decode(""), true);
        // Each button uses its own request code (101 to 106). PendingIntents that differ only in
        // extras would otherwise share one entry, and FLAG_UPDATE_CURRENT would overwrite one
        // button's extras with another's.
        remoteViews.setOnClickPendingIntent(R.id.f_, PendingIntent.getActivity(notifier.appContext, 101, intent7, i));
        Intent intent8 = new Intent(notifier.appContext, SplashActivity.class);
        intent8.putExtra(StringDecoder.decode(""), 8);
        intent8.putExtra(StringDecoder.decode(""), true);
        intent8.setFlags(67108864 | 268435456);
        remoteViews.setOnClickPendingIntent(R.id.fa, PendingIntent.getActivity(notifier.appContext, 102, intent8, i));
        Bitmap statusIcon = notifier.statusIcon;
        // The old bitmap is recycled before replacement only below API 26.
        if (statusIcon == null) {
            notifier.statusIcon = notifier.buildNotificationIcon(notifier.memoryPercent);
        } else if (percentChanged) {
            if (sdkInt < 26) {
                statusIcon.recycle();
            }
            notifier.statusIcon = notifier.buildNotificationIcon(notifier.memoryPercent);
        }
        remoteViews.setImageViewBitmap(R.id.en, notifier.statusIcon);
        Intent intent9 = new Intent(notifier.appContext, SplashActivity.class);
        intent9.putExtra(StringDecoder.decode(""), true);
        intent9.putExtra(StringDecoder.decode(""), 2);
        intent9.putExtra(StringDecoder.decode(""), true);
        intent9.setFlags(67108864 | 268435456);
        remoteViews.setOnClickPendingIntent(R.id.fc, PendingIntent.getActivity(notifier.appContext, 104, intent9, i));
        Intent intent10 = new Intent(StringDecoder.decode(""));
        intent10.putExtra(StringDecoder.decode(""), R.id.fb);
        // The Wi-Fi button goes through ActionReceiver as a broadcast carrying its view id, and
        // the toggle runs on a worker thread there.
        remoteViews.setOnClickPendingIntent(R.id.fb, PendingIntent.getBroadcast(notifier.appContext, 103, intent10, i));
        if (notifier.wifiEnabled) {
            remoteViews.setImageViewResource(R.id.gg, R.drawable.th);
        } else {
            remoteViews.setImageViewResource(R.id.gg, R.drawable.tg);
        }
        Intent intent11 = new Intent(StringDecoder.decode(""));
        // The extra carries the torch state from the previous refresh; torchEnabled is reloaded
        // from preferences only on the next line.
        intent11.putExtra(Helpers.putIdExtra("", intent11, R.id.fd, ""), notifier.torchEnabled);
        remoteViews.setOnClickPendingIntent(R.id.fd, PendingIntent.getBroadcast(notifier.appContext, 105, intent11, i));
        notifier.torchEnabled = (Boolean) PrefsHelper2.migratePreference(CleanApp.instance, StringDecoder.decode(""), Boolean.FALSE);
        if (notifier.torchEnabled) {
            remoteViews.setImageViewResource(R.id.xm, R.drawable.t3);
        } else {
            remoteViews.setImageViewResource(R.id.xm, R.drawable.t2);
        }
        Intent intent12 = new Intent(notifier.appContext, SplashActivity.class);
        intent12.setFlags(268468224);
        intent12.putExtra(StringDecoder.decode(""), true);
        intent12.putExtra(StringDecoder.decode(""), 3);
        PendingIntent activity = PendingIntent.getActivity(notifier.appContext, 106, intent12, i);
        int reading;
        // primaryReading wins when it is positive; otherwise fallbackReading is used and ag6 gets
        // another label. A reading of 0 shows placeholder text in jb. Any other value is jb below
        // the stored threshold and cd at or above it.
        if (CleanApp.primaryReading > 0) {
            remoteViews.setTextViewText(R.id.ag6, notifier.appContext.getResources().getText(R.string.hh));
            reading = CleanApp.primaryReading;
        } else {
            remoteViews.setTextViewText(R.id.ag6, notifier.appContext.getResources().getString(R.string.dc));
            reading = CleanApp.fallbackReading;
        }
        String string;
        if (reading == 0) {
            string = StringDecoder.decode("");
        } else if (CleanApp.isCelsius()) {
            string = Helpers.appendUnit("", Helpers.formatValue(reading));
        } else {
            string = DeviceUtils.formatReading(reading) + StringDecoder.decode("");
        }
        remoteViews.setTextViewText(R.id.abk, string);
        if (reading == 0) {
            remoteViews.setTextColor(R.id.abk, notifier.appContext.getResources().getColor(R.color.jb));
        } else {
            // parseInt throws on a non-numeric stored threshold. NotificationHandler catches and
            // reports it, and the rest of this refresh, including posting and the reminder, is
            // skipped.
            if (reading < Integer.parseInt(CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode("")))) {
                remoteViews.setTextColor(R.id.abk, notifier.appContext.getResources().getColor(R.color.jb));
            } else {
                remoteViews.setTextColor(R.id.abk, notifier.appContext.getResources().getColor(R.color.cd));
            }
        }
        remoteViews.setOnClickPendingIntent(R.id.fe, activity);
        notificationBuilder.setSmallIcon(R.drawable.pv);
        notificationBuilder.setContent(remoteViews);
        notificationBuilder.setGroup(StringDecoder.decode(""));
        notificationBuilder.setColor(-1);
        try {
            Notification build = notificationBuilder.build();
            // FLAG_ONGOING_EVENT | FLAG_NO_CLEAR (2 | 32), so the user cannot swipe it away.
            build.flags = 2 | 32;
            Service foregroundService = notifier.foregroundService;
            // Either path uses id 1, so each refresh replaces the previous status notification.
            if (foregroundService != null) {
                foregroundService.startForeground(1, build);
            } else if (notificationManager != null) {
                notificationManager.notify(StringDecoder.decode(""), 1, build);
            }
        } catch (Exception e) {
            Analytics.logError("", "", e);
        }
        List<String> whitelistPackages = notifier.whitelistPackages;
        // Computed once and cached. A query that returns nothing leaves the list empty, so it is
        // retried on the next refresh.
        if (whitelistPackages == null || whitelistPackages.isEmpty()) {
            ArrayList<String> arrayList = new ArrayList<>();
            PackageManager packageManager = notifier.appContext.getPackageManager();
            Intent intent13 = new Intent(StringDecoder.decode(""));
            intent13.addCategory(StringDecoder.decode(""));
            // MATCH_DEFAULT_ONLY (65536) keeps only activities that accept the default category.
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent13, 65536)) {
                arrayList.add(resolveInfo.activityInfo.packageName);
            }
            notifier.whitelistPackages = arrayList;
        }
        if (notifier.reminderToggle.getValue()) {
            boolean firstEnabled = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true);
            boolean secondEnabled = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true);
            // Decide whether the cleaning reminder is due
            boolean z2;
            // Example with both flags true and default values: installed 1 day ago with a clear
            // count of 100 means not due. Installed 3 days ago means due, and the first flag is
            // then written false, so later refreshes take the slower path.
            if (firstEnabled && secondEnabled) {
                if (System.currentTimeMillis() - InstallState.getInstallTime() <= TimeUnit.DAYS.toMillis(notifier.dailyInterval.getValue()) && notifier.getClearCount() < notifier.shortCooldown.getValue()) {
                    z2 = false;
                } else {
                    CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
                    Helpers.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
                    z2 = true;
                }
            } else {
                long j = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0);
                long j2 = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0);
                long j3 = j2 > j ? j2 : j;
                // Slower path: due only when at least weeklyInterval days (7) have passed since
                // the later stored time and the clear count has reached longCooldown (12600).
                // Example: 8 days with a count of 12,000 is not due.
                if (System.currentTimeMillis() - j3 < TimeUnit.DAYS.toMillis(notifier.weeklyInterval.getValue()) || notifier.getClearCount() < notifier.longCooldown.getValue()) {
                    z2 = false;
                } else {
                    Helpers.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
                    z2 = true;
                }
            }
            // When due, a foreground package containing the decoded marker raises the clear count
            // by one and records the marker. A later due refresh that finds a whitelisted package
            // in front, while lastForegroundPackage holds the expected value, opens the tip
            // activity and resets the count to 0.
            if (z2) {
                String foregroundPackage = StorageUtils.getForegroundPackage(notifier.appContext);
                if (foregroundPackage != null && foregroundPackage.contains(StringDecoder.decode(""))) {
                    notifier.lastForegroundPackage = StringDecoder.decode("");
                    CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), notifier.getClearCount() + 1).apply();
                } else if (notifier.whitelistPackages.contains(foregroundPackage)) {
                    if (StringDecoder.decode("").equals(notifier.lastForegroundPackage)) {
                        Intent intent14 = new Intent(notifier.appContext, WhatsAppClearTipActivity.class);
                        intent14.addFlags(268435456);
                        notifier.appContext.startActivity(intent14);
                        Analytics.recordTipShown(notifier.appContext, 0);
                        CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), 0).apply();
                    }
                    // Cleared on every whitelisted sighting, so the tip needs a fresh marked
                    // package before it can show again.
                    notifier.lastForegroundPackage = "";
                }
            }
        }
    }

    // Looks up a status bar method by reflection and invokes it on the system service
    public static void collapseStatusBar(Context context) {
        Object systemService = context.getSystemService(StringDecoder.decode(""));
        Method method = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            // If the first method name is missing, a second name is tried. Any lookup failure
            // leaves method null and makes the call a no-op, and invocation errors are only
            // printed.
            try {
                method = cls.getMethod(StringDecoder.decode(""));
            } catch (NoSuchMethodException unused) {
                method = cls.getMethod(StringDecoder.decode(""));
            }
        } catch (NoSuchMethodException | ClassNotFoundException unused2) {
        }
        if (method != null) {
            try {
                method.invoke(systemService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the caller on the class monitor until the static instance is non-null. It loops
     * because wait can return early; an interrupt is printed and the wait resumes. A call made
     * before instance is set keeps the calling thread blocked.
     */
    public static BoostNotifier getInstance() {
        BoostNotifier current;
        synchronized (BoostNotifier.class) {
            while (true) {
                current = BoostNotifier.instance;
                if (current != null) {
                    break;
                }
                try {
                    BoostNotifier.class.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        Objects.requireNonNull(current, StringDecoder.decode(""));
        return current;
    }

    /**
     * Stored counter, 0 when absent. The reminder compares it with shortCooldown and longCooldown
     * and raises or resets it.
     */
    public final int getClearCount() {
        return CleanApp.getPrefs().getInt(StringDecoder.decode(""), 0);
    }

    public final void launchTorch() {
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce: taps at 0 ms and 600 ms open the torch once; a tap at 1200 ms opens it again.
        if (currentTimeMillis - this.lastTorchTime > 1000) {
            this.lastTorchTime = currentTimeMillis;
            collapseStatusBar(this.appContext);
            // A preference flag is set before the activity opens, then a refresh is queued so the
            // notification can reflect the new state.
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
            Intent intent = new Intent(this.appContext, TorchActivity.class);
            intent.putExtra(StringDecoder.decode(""), 0);
            intent.addFlags(67108864);
            intent.addFlags(268435456);
            this.appContext.startActivity(intent);
            scheduleUpdate();
        }
    }

    /**
     * Renders the ring-and-percentage layout offscreen into a bitmap that the status notification
     * shows.
     */
    public final Bitmap buildNotificationIcon(int percent) {
        RelativeLayout layout = new RelativeLayout(this.appContext);
        LayoutInflater.from(this.appContext).inflate(R.layout.jq, layout, true);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        // Measured with UNSPECIFIED specs so the layout takes its natural size, and that size
        // becomes the bitmap size.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredWidth = layout.getMeasuredWidth();
        int measuredHeight = layout.getMeasuredHeight();
        TextView percentView = (TextView) layout.findViewById(R.id.a57);
        percentView.setText(String.format(this.appContext.getResources().getString(R.string.y1), Helpers.formatPercent("", percent)));
        int color;
        // The colour follows memoryPercent while the text and ring use the argument; the one
        // caller passes memoryPercent, so the two agree. Example: 85 gives j7, 92 gives cd, and
        // anything under 80 gives jb.
        if (this.memoryPercent < 60) {
            color = this.appContext.getResources().getColor(R.color.jb);
        } else if (this.memoryPercent < 80) {
            color = this.appContext.getResources().getColor(R.color.jb);
        } else if (this.memoryPercent < 90) {
            color = this.appContext.getResources().getColor(R.color.j7);
        } else {
            color = this.appContext.getResources().getColor(R.color.cd);
        }
        percentView.setTextColor(color);
        CircleProgressBar progressBar = (CircleProgressBar) layout.findViewById(R.id.a6j);
        progressBar.setProgress(percent);
        progressBar.progressColor = color;
        layout.requestLayout();
        layout.layout(0, 0, measuredWidth, measuredHeight);
        // ARGB_4444 uses half the memory per pixel of ARGB_8888, at a lower colour depth.
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_4444);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns false and queues nothing when the stored switch is off; otherwise it requests a
     * rebuild.
     */
    public final boolean scheduleUpdate() {
        if (!CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)) {
            String str = CleanApp.TAG;
            return false;
        }
        // Coalesces bursts: while a 10001 message is still queued, further requests add nothing,
        // so one rebuild covers them all.
        if (!this.uiHandler.hasMessages(10001)) {
            this.uiHandler.sendEmptyMessage(10001);
        }
        return true;
    }

    public final void cancelForegroundNotification() {
        // Monitoring is turned off first, so a hidden notification stops polling the foreground
        // app.
        RunningAppMonitor.getInstance(this.appContext).setMonitoring(false);
        if (this.foregroundService != null) {
            // stopForeground(true) also removes the notification.
            this.foregroundService.stopForeground(true);
            return;
        }
        try {
            ((NotificationManager) this.appContext.getSystemService(StringDecoder.decode(""))).cancel(1);
        } catch (Exception unused) {
        }
    }

    public void onEventMainThread(SwitchChangeEvent event) {
        if (event.enabled) {
            // Example: total 4000 and available 1000 give 3000 / 4000 * 100 = 75.
            this.memoryPercent = (int) Math.round((float) (DeviceUtils.getTotalMemory() - DeviceUtils.getAvailableMemory(this.appContext)) / DeviceUtils.getTotalMemory() * 1.0d * 100.0d);
            scheduleUpdate();
            return;
        }
        cancelForegroundNotification();
    }

    public boolean refreshNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later a preference flag is written true before the refresh is queued.
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        }
        return scheduleUpdate();
    }

    public void onEventMainThread(LongPair longPair) {
        long total = longPair.second;
        // difference = second - first, so the percentage works out to first * 100 / second.
        // Example: first 3, second 4 gives 75. Nothing happens when second is 0, which would
        // divide by zero, or when first equals second.
        long difference = total - longPair.first;
        if (total != 0 && difference != 0) {
            this.progressPercent = (int) Math.round((total - difference) * 100.0d / total);
            if (CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)) {
                refreshNotification();
            }
        }
    }

    public void onEventMainThread(ShutdownEvent shutdownEvent) {
        NetStats.getInstance(this.appContext);
        throw null;
    }

    public void onEventMainThread(DefaultEvent defaultEvent) {
        if (CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)) {
            refreshNotification();
        }
    }

    public void onEventMainThread(MonitorToggleEvent event) {
        // A true flag switches app monitoring off; a false flag does nothing here.
        if (event.enabled) {
            Application application = this.appContext;
            if (application != null) {
                RunningAppMonitor.getInstance(application).setMonitoring(false);
            }
        }
    }

    public void onEventMainThread(NotificationShowEvent event) {
        refreshNotification();
    }

    public void onEventMainThread(NotificationHideEvent event) {
        cancelForegroundNotification();
    }

    public void onEventMainThread(BootEvent bootEvent) {
        // Only on API 23 and later: stores false, with a backup copy, through PrefsHelper2 and
        // queues a refresh.
        if (Build.VERSION.SDK_INT > 22) {
            PrefsHelper2.storePreferenceWithBackup(CleanApp.instance, StringDecoder.decode(""), Boolean.FALSE);
            scheduleUpdate();
        }
    }

    /**
     * refreshStatusNotification re-reads isWifiEnabled itself, so this receiver only needs to
     * trigger a refresh.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringDecoder.decode("").equals(intent.getAction())
                    && CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)) {
                String str = CleanApp.TAG;
                BoostNotifier.this.scheduleUpdate();
            }
        }
    }

    public static class NotificationHandler extends Handler {
        /**
         * A SoftReference, so the handler does not hold the notifier strongly; if the notifier has
         * been collected, queued messages are dropped.
         */
        public final SoftReference<BoostNotifier> notifierRef;

        public NotificationHandler(BoostNotifier notifier, Looper looper) {
            super(looper);
            notifierRef = new SoftReference<>(notifier);
        }

        @Override
        public void handleMessage(Message message) {
            BoostNotifier notifier = notifierRef.get();
            if (notifier != null) {
                int what = message.what;
                // 10001 rebuilds the status notification, and exceptions are reported so a failed
                // refresh cannot crash the main looper; 1 shows the Wi-Fi failure toast.
                if (what != 1) {
                    if (what == 10001) {
                        try {
                            BoostNotifier.refreshStatusNotification(notifier);
                        } catch (Exception e) {
                            Analytics.reportException(e);
                        }
                    }
                } else {
                    // Wi-Fi toggle failed
                    try {
                        BoostNotifier.collapseStatusBar(notifier.appContext);
                        Toast toast = Toast.makeText(notifier.appContext, R.string.a91, 0);
                        // Short toast (0) centered on screen (gravity 17).
                        toast.setGravity(17, 0, 0);
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs on the Timer thread at the configured period and queues a rebuild only when memory use
     * or received bytes changed.
     */
    public class TrafficSampleTask extends TimerTask {
        @Override
        public void run() {
            int previousPercent = BoostNotifier.this.progressPercent;
            float used = DeviceUtils.getTotalMemory() - DeviceUtils.getAvailableMemory(BoostNotifier.this.appContext);
            float total = DeviceUtils.getTotalMemory();
            // Example: 3000 used of 4000 gives 75. Only progressPercent is written here;
            // memoryPercent catches up in the next rebuild.
            BoostNotifier.this.progressPercent = Math.round(used * 100.0F / total);
            BoostNotifier notifier = BoostNotifier.this;
            boolean percentChanged = previousPercent != notifier.progressPercent;
            // The previous sample shifts before a new one is read; a failed read stores 0.
            notifier.prevRxBytes = notifier.rxBytes;
            long totalRxBytes;
            try {
                totalRxBytes = TrafficStats.getTotalRxBytes();
            } catch (Exception e) {
                Analytics.reportException(e);
                totalRxBytes = 0L;
            }
            notifier.rxBytes = totalRxBytes;
            boolean rxChanged = notifier.rxBytes != notifier.prevRxBytes;
            // With no change in either value, nothing is queued, so idle intervals cost no
            // rebuild.
            if (percentChanged || rxChanged) {
                notifier.scheduleUpdate();
            }
        }
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("InlinedApi")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(StringDecoder.decode(""))) {
                    // The extra holds the tapped view id; when it is absent the value is 0 and
                    // falls to default.
                    switch (intent.getIntExtra(StringDecoder.decode(""), 0)) {
                        case R.id.f_:
                            {
                                BoostNotifier.collapseStatusBar(BoostNotifier.this.appContext);
                                Intent junkIntent = new Intent(BoostNotifier.this.appContext, JunkClearActivity.class);
                                junkIntent.putExtra(StringDecoder.decode(""), true);
                                junkIntent.setFlags(268468224);
                                BoostNotifier.this.appContext.startActivity(junkIntent);
                                break;
                            }
                        case R.id.fb:
                            InstallState.markActive();
                            Analytics.logEvent(StringDecoder.decode(""));
                            // setWifiEnabled runs on a new thread. If it throws, message 1 asks
                            // the handler to show the failure toast on the main thread. The status
                            // bar is collapsed only when Wi-Fi is being turned on.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    System.currentTimeMillis();
                                    BoostNotifier notifier = BoostNotifier.this;
                                    try {
                                        WifiManager wifiManager = notifier.wifiManager;
                                        if (wifiManager != null) {
                                            if (wifiManager.isWifiEnabled()) {
                                                notifier.wifiManager.setWifiEnabled(false);
                                            } else {
                                                notifier.wifiManager.setWifiEnabled(true);
                                                BoostNotifier.collapseStatusBar(notifier.appContext);
                                            }
                                        }
                                    } catch (Exception e) {
                                        notifier.uiHandler.sendEmptyMessage(1);
                                    }
                                }
                            }.start();
                            break;
                        case R.id.fc:
                            {
                                BoostNotifier.collapseStatusBar(BoostNotifier.this.appContext);
                                Intent speedIntent = new Intent(BoostNotifier.this.appContext, NetSpeedActivity.class);
                                speedIntent.putExtra(StringDecoder.decode(""), true);
                                speedIntent.setFlags(335544320);
                                BoostNotifier.this.appContext.startActivity(speedIntent);
                                break;
                            }
                        // Torch taps go through the one-second debounce in launchTorch.
                        case R.id.fd:
                            InstallState.markActive();
                            Analytics.logEvent(StringDecoder.decode(""));
                            BoostNotifier.this.launchTorch();
                            break;
                        case R.id.fe:
                            {
                                BoostNotifier.collapseStatusBar(BoostNotifier.this.appContext);
                                Intent mainIntent = new Intent(BoostNotifier.this.appContext, MainActivity.class);
                                mainIntent.setFlags(335544320);
                                mainIntent.putExtra(StringDecoder.decode(""), 1);
                                mainIntent.putExtra(StringDecoder.decode(""), 2);
                                BoostNotifier.this.appContext.startActivity(mainIntent);
                                break;
                            }
                        default:
                            break;
                    }
                } else if (action.equals(StringDecoder.decode(""))
                        && BoostNotifier.this.remoteViews != null) {
                    if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                        BoostNotifier.this.remoteViews.setImageViewResource(R.id.xm, R.drawable.t3);
                    } else {
                        BoostNotifier.this.remoteViews.setImageViewResource(R.id.xm, R.drawable.t2);
                    }
                    BoostNotifier.this.refreshNotification();
                }
            }
        }
    }
}
