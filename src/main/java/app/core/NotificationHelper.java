/*
 * Builds and posts a system notification for a StateHolder, choosing texts, layout and target
 * activity by its level code. recordNotification is the entry point for codes 8, 9, 10, 12 and 13.
 * It stamps the result with the current time in seconds, sets its name, calls showNotification,
 * and stores the time and name in shared preferences. showNotification fills a NotificationData,
 * turns it into a RemoteViews banner and creates the channel on Android O and later. It then
 * cancels and reposts the notification under a fixed id per code and finally logs the level.
 */
package app.core;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.NetSpeedActivity;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerSettingActivity;

import java.util.HashMap;

public class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context
                .getSystemService(StringDecoder.decode(""));
    }

    /**
     * Precondition: result.level is 8, 9, 10, 12 or 13, because data is dereferenced after the
     * first switch. The first switch decides the content and the second decides the intent and id,
     * so both must list the same codes.
     */
    public void showNotification(StateHolder result) {
        NotificationData data = null;

        switch (result.level) {
            // Code 8 builds its HTML message from the app label that StorageUtils looks up for
            // result.path.
            case 8: {
                data = new NotificationData();
                Context context = this.context;
                String message = context.getString(R.string.p1, StorageUtils.getAppLabel(this.context, result.path));
                data.title = context.getString(R.string.p2);
                data.contentText = Html.fromHtml(message);
                data.subtitle = context.getString(R.string.dl);
                data.color = R.drawable.q8;
                // notificationId holds a layout resource used to inflate the banner; it is not the
                // id later passed to notify.
                data.notificationId = R.layout.hc;
            }
            break;
            case 10: {
                Context context = this.context;
                data = new NotificationData();
                data.title = context.getString(R.string.ca);
                // Code 10 puts result.kind, converted to text, into an HTML string resource.
                data.contentText = Html.fromHtml(context.getString(R.string.bv, String.valueOf(result.kind)));
                data.subtitle = context.getString(R.string.zz);
                data.color = R.drawable.q7;
                data.notificationId = R.layout.hc;
            }
            break;
            case 13: {
                Context context = this.context;
                data = new NotificationData();
                data.title = context.getString(R.string.ca);
                // Code 13 uses plain, non-HTML content text and sets no color.
                data.contentText = context.getString(R.string.cb);
                data.notificationId = R.layout.hc;
                data.subtitle = context.getString(R.string.bm);
            }
            break;
            case 12: {
                data = new NotificationData();
                data.title = this.context.getString(R.string.wm);
                // Code 12 puts the package name result.pkg into its HTML content.
                data.contentText = Html.fromHtml(this.context.getResources().getString(R.string.vp, result.pkg));
                data.notificationId = R.layout.gg;
                data.color = R.drawable.q9;
                data.subtitle = this.context.getString(R.string.e6);
            }
            break;
            case 9:
                data = new NotificationData();
                data.title = context.getResources().getString(R.string.a5t);
                data.contentText = context.getString(R.string.a5u);
                data.subtitle = context.getString(R.string.zz);
                data.color = R.drawable.q_;
                data.notificationId = R.layout.hh;
                break;
        }
        int smallIconViewId = R.drawable.rh;
        RemoteViews bigBanner;
        // Only code 12 inflates its layout directly and sets the icon and the three text views
        // itself. Every other code gets its banner from AppHelper.buildNotificationView.
        if (result.level == 12) {
            bigBanner = new RemoteViews(context.getPackageName(), data.notificationId);
            bigBanner.setImageViewResource(R.id.tz, smallIconViewId);
            bigBanner.setTextViewText(R.id.ai2, data.title);
            bigBanner.setTextViewText(R.id.ai1, data.contentText);
            bigBanner.setTextViewText(R.id.ai0, data.subtitle);
        } else {
            bigBanner = AppHelper.buildNotificationView(context, data.title, data.contentText, data.subtitle,
                data.notificationId);
        }
        // From Android M on, FLAG_IMMUTABLE is added so whoever receives the PendingIntent cannot
        // change its intent. Code 8 uses these update flags and the other codes use the cancel
        // flags.
        int updateFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_CANCEL_CURRENT cancels any matching PendingIntent that already exists before
        // creating a new one.
        int cancelFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cancelFlags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        // Create the channel first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel must exist before notify works on API 26 and later. Creating one with an
            // id that already exists keeps the existing channel, so calling this each time is
            // harmless.
            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), context.getString(R.string.a8k), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        switch (result.level) {
            case 8: {
                // Each code has its own notification id (202, 203, 204, 206 or 207). Cancelling
                // first removes the older notice of the same kind before the new one is posted
                // under that id.
                notificationManager.cancel(202);

                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), 4);
                intent.putExtra(StringDecoder.decode(""), true);
                // uptimeMillis cast to int serves as the request code, so each posting usually
                // gets its own PendingIntent instead of updating an earlier one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intent, updateFlags
                );

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
                builder.setSmallIcon(R.drawable.pt);

                builder.setContentText(context.getString(R.string.p2));
                builder.setAutoCancel(true);
                builder.setContent(bigBanner);
                builder.setContent(bigBanner);
                builder.setContentIntent(pendingIntent);
                notificationManager.notify(202, builder.build());
                break;
            }
            case 9: {
                notificationManager.cancel(203);

                Intent intent = new Intent(context, NetSpeedActivity.class);
                // CLEAR_TOP brings an existing NetSpeedActivity in the task to the front by
                // finishing the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), 1);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentText(this.context.getResources().getString(R.string.x0));
                builder.setAutoCancel(true);
                builder.setContent(bigBanner);
                builder.setContent(bigBanner);
                // currentTimeMillis cast to int keeps only the low 32 bits, which still change
                // between postings and make a fresh request code.
                builder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, cancelFlags));
                notificationManager.notify(203, builder.build());
                break;
            }
            case 10: {
                notificationManager.cancel(204);

                Intent intent = new Intent(context, SplashActivity.class);
                // putExtraAndDecode returns the key under which result.name is stored as an extra.
                intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 6, ""), result.name);
                intent.putExtra(StringDecoder.decode(""), true);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentText(this.context.getResources().getString(R.string.ca));
                builder.setContentTitle(Html.fromHtml(context.getString(R.string.bv, String.valueOf(result.kind))));
                builder.setAutoCancel(true);
                builder.setContent(bigBanner);
                builder.setContent(bigBanner);
                // Codes 10 and 12 each set a group key, so the system can bundle the notification
                // with others that share the key.
                builder.setGroup(StringDecoder.decode(""));
                builder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, cancelFlags));
                Notification notification = builder.build();
                notificationManager.notify(204, notification);
            }
            break;
            case 12: {
                notificationManager.cancel(206);

                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(""),
                        5);
                intent.putExtra(StringDecoder.decode(""), true);
                // Besides the flags, code 12 passes the posting time, result.path and result.pkg
                // to SplashActivity.
                intent.putExtra(StringDecoder.decode(""), System.currentTimeMillis());
                intent.putExtra(StringDecoder.decode(""), result.path);
                intent.putExtra(StringDecoder.decode(""), result.pkg);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentText(this.context.getResources().getString(R.string.wm));
                builder.setContentTitle(Html.fromHtml(context.getResources().getString(R.string.vp, result.pkg)));
                builder.setAutoCancel(true);
                builder.setContent(bigBanner);
                builder.setContent(bigBanner);
                builder.setGroup(StringDecoder.decode(""));
                builder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                        intent, cancelFlags));
                Notification notification = builder.build();
                notificationManager.notify(206, notification);
                // After posting, code 12 also stores the current time and a true flag in shared
                // preferences, each saved with its own apply.
                SharedPreferences prefs = CleanApp.getPrefs();
                prefs.edit().putLong(StringDecoder.decode(""),
                        System.currentTimeMillis()).apply();
                prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();

            }
            break;

            case 13: {
                notificationManager.cancel(207);

                Intent intent = new Intent(context, LockerSettingActivity.class);
                intent.putExtra(StringDecoder.decode(""), true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), context.getString(R.string.a8k), NotificationManager.IMPORTANCE_LOW);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
                builder.setSmallIcon(R.drawable.pt);
                builder.setContentText(this.context.getResources().getString(R.string.ca));
                builder.setAutoCancel(true);
                builder.setContent(bigBanner);
                builder.setContent(bigBanner);
                builder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, cancelFlags));
                Notification notification = builder.build();
                notificationManager.notify(207, notification);
            }
            break;
        }

        // A call that reaches this point ends by logging the level, as a string, under a decoded
        // key through ViewLogUtils.putAndTrack.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), String.valueOf(result.level));
        ViewLogUtils.putAndTrack("", map, StringDecoder.decode(""), "", map);
    }

    /**
     * Synchronized on the helper, so concurrent calls neither interleave their preference edits
     * nor post notifications at the same time. Returns true once the edits are applied. Any
     * exception from showNotification or the editor is swallowed and gives false, and the edits
     * are then never applied.
     */
    public synchronized boolean recordNotification(StateHolder result) {
        SharedPreferences prefs = CleanApp.getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        StringDecoder.decode("");
        // sizeBytes is overwritten with the epoch time in seconds, e.g. 1,700,000,000,500 ms
        // becomes 1,700,000,000. This is the long stored in the case below.
        result.sizeBytes = System.currentTimeMillis() / 1000;
        boolean recorded = false;
        try {
            // A level not listed here shows nothing, yet apply still runs and true is returned.
            switch (result.level) {
                case 8: {
                    // Code 8 does nothing when result.path is null or empty, but the method still
                    // returns true.
                    if (!TextUtils.isEmpty(result.path)) {
                        result.name = StringDecoder.decode("");
                        showNotification(result);
                        edit.putLong(StringDecoder.decode(""), result.sizeBytes);
                        edit.putString(StringDecoder.decode(""), result.name);
                        edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
                break;
                case 9: {
                    result.name = StringDecoder.decode("");
                    showNotification(result);
                    edit.putLong(StringDecoder.decode(""), result.sizeBytes);
                    edit.putString(StringDecoder.decode(""), result.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                break;
                case 10: {
                    result.name = StringDecoder.decode("");
                    showNotification(result);
                    edit.putLong(StringDecoder.decode(""), result.sizeBytes);
                    edit.putString(StringDecoder.decode(""), result.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                break;
                case 12: {
                    result.name = StringDecoder.decode("");
                    showNotification(result);
                    edit.putLong(StringDecoder.decode(""), result.sizeBytes);
                    edit.putString(StringDecoder.decode(""), result.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                break;
                case 13: {
                    result.name = StringDecoder.decode("");
                    showNotification(result);
                    edit.putLong(StringDecoder.decode(""), result.sizeBytes);
                    edit.putString(StringDecoder.decode(""), result.name);
                    edit.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                break;
            }
            // apply writes asynchronously, so true means the edits were committed in memory and
            // queued, not that they reached disk.
            edit.apply();
            recorded = true;
        } catch (Exception e) {
        }

        return recorded;

    }

}
