/*
 * Keeps the home-screen memory widgets showing the used-memory percentage. computePercent turns
 * total and available memory into a percent and stores it in progress. animateTo then runs an
 * AnimateRunnable through TaskRunner, which steps the shown value from its start toward the
 * target, pushing RemoteViews through setProgress2 at each step. The main-looper Handler handles
 * step updates (2), animation requests (0) and boost results (1), the last of which lower the
 * percent and open a result activity. Updates come from WidgetReceiver broadcasts and the
 * onEventMainThread overloads, all using the Holder instance.
 */
package app.core;

import android.app.ActivityThread;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.widget.DashWidgetProvider;
import com.ns.phone.boost.cleaner.app.widget.SpeedyWidgetProvider;
import com.ns.phone.boost.cleaner.app.widget.WidgetBoostResultActivity;
import com.ns.phone.boost.cleaner.view.CircleProgressBar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SpeedyWidgetUpdater {
	public static volatile boolean running = false;
	/**
	 * The three progress bars, in order, for 0-60%, 61-90% and above 90%; only one is visible at a
	 * time.
	 */
	public static final int[] progressIds = {R.id.a8e, R.id.aj7, R.id.j7};
	public final Set<Class<? extends AppWidgetProvider>> widgetClasses = new HashSet();
	public int progress = 0;
	/**
	 * lastProgress is the value last drawn on the widgets and is used as the start point of the
	 * next animation; progress is the last computed target.
	 */
	public int lastProgress = 0;
	public final Executor executor = Executors.newSingleThreadExecutor();
	public final BroadcastReceiver receiver = new WidgetReceiver();
	public static final String actionName = StringDecoder.decode("");
	public Handler handler = null;
    public Application app;
    
    public SpeedyWidgetUpdater() {
		this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				switch (message.what) {
					case 0:
						SpeedyWidgetUpdater.this.animateTo(message.arg1, message.arg2);
						break;
					case 1:
						// For message 1, obj holds the freed bytes and arg1 holds the killed
						// count. For example, with 4 GiB total, 429496730 freed and progress 70,
						// the freed share rounds to 10. The animation then runs from 0 to 60, and
						// the title reports 409 (MB).
						long freeMem = ((Long) message.obj).longValue();
						int killedCount = message.arg1;
						SpeedyWidgetUpdater updater = SpeedyWidgetUpdater.this;
						int i = updater.progress;
						double d = (double) freeMem;
						updater.animateTo(0, i - ((int) Math.round((d * 100.0d) / DeviceUtils.getTotalMemory())));
						updater.startResultActivity(updater.app.getString(R.string.a8w, String.valueOf(killedCount), String.valueOf((int) ((d / 1024.0d) / 1024.0d))));
						break;
					case 2:
						SpeedyWidgetUpdater.this.setProgress2(message.arg1);
						break;
				}
				return true;
			}
		});
		this.progress = 0;
		this.lastProgress = 0;
		this.app = ActivityThread.currentApplication();
	}
    
    public static class Holder {
        /**
         * The holder class creates the shared instance on first access to Holder, and every
         * receiver and event path goes through it.
         */
        public static SpeedyWidgetUpdater instance = new SpeedyWidgetUpdater();
    }

    // Shows one step; returns how many steps to advance when the update took longer than the delay
    public static int animateStep(SpeedyWidgetUpdater updater, int v, long delay) {
        long startTime = System.currentTimeMillis();
        updater.setProgress2(v);
        // The widgets are updated directly, and a message 2 with the same value is also posted, so
        // the main-thread handler repeats the update.
        updater.handler.obtainMessage(2, v, -1).sendToTarget();
        final long delayLeft = delay - (System.currentTimeMillis() - startTime);
        int steps = 1;
        if (delayLeft != 0) {
            if (delayLeft <= 0) {
                // Example with delay 5: a step that took 12 ms gives delayLeft -7, so steps = (7 +
                // 5) / 5 = 2 and the caller skips a value to catch up. A step that took 2 ms
                // sleeps the remaining 3 ms and returns 1.
                steps = (int) ((-delayLeft + delay) / delay);
            } else {
                SystemClock.sleep(delayLeft);
            }
        }
        return steps;
    }
    
    public void updateDashWidgets() {
        Context ctx = this.app;
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(ctx);
        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(ctx, DashWidgetProvider.class));
        if (widgetIds != null && widgetIds.length > 0) {
            DashWidgetProvider.updateDashWidget(ctx, widgetManager, widgetIds);
        }
    }
    
    public void setProgress2(int percent) {
        this.lastProgress = percent;
        AppWidgetManager manager = AppWidgetManager.getInstance(this.app);
        int[] ids = manager.getAppWidgetIds(new ComponentName(this.app, SpeedyWidgetProvider.class));
        if (!(ids == null || ids.length <= 0)) {
            RemoteViews listRemoteViews = new RemoteViews(this.app.getPackageName(), R.layout.lf);
            // Example: 75 selects the middle bar; the loop below sets every bar to 75 but shows
            // only that one, hiding the rest with GONE (8).
            int currentProgressId = percent <= 60 ? R.id.a8e : percent <= 90 ? R.id.aj7 : R.id.j7;
            for (int id : progressIds) {
                listRemoteViews.setProgressBar(id, 100, percent, false);
                listRemoteViews.setViewVisibility(id, id == currentProgressId ? 0 : 8);
            }
            listRemoteViews.setTextViewText(R.id.a_n, this.app.getResources().getString(R.string.y1, new Object[]{String.valueOf(percent)}));
            String button_R = this.app.getResources().getString(R.string.a8z);
            listRemoteViews.setTextViewText(R.id.ajl, button_R);
            // Click targets are attached only while CleanApp allows widget clicks; otherwise the
            // update leaves them off.
            if (CleanApp.isWidgetClickEnabled()) {
                listRemoteViews.setOnClickPendingIntent(R.id.a_l, createPendingIntent(this.app, SpeedyWidgetProvider.class, StringDecoder.decode("")));
                listRemoteViews.setOnClickPendingIntent(R.id.a_m, createPendingIntent(this.app, SpeedyWidgetProvider.class, StringDecoder.decode("")));
                listRemoteViews.setOnClickPendingIntent(R.id.a_k, createPendingIntent(this.app, SpeedyWidgetProvider.class, StringDecoder.decode("")));
                listRemoteViews.setOnClickPendingIntent(R.id.hw, createPendingIntent(this.app, SpeedyWidgetProvider.class, StringDecoder.decode("")));
                listRemoteViews.setOnClickPendingIntent(R.id.hv, createPendingIntent(this.app, SpeedyWidgetProvider.class, StringDecoder.decode("")));
            }
            manager.updateAppWidget(ids, listRemoteViews);
        }

        int[] ids2 = manager.getAppWidgetIds(new ComponentName(this.app, AppWidgetProvider2.class));
        if (!(ids2 == null || ids2.length <= 0)) {
            // Render the circular progress layout off-screen into a bitmap for the widget
            RelativeLayout layout = new RelativeLayout(this.app);
            LayoutInflater.from(this.app).inflate(R.layout.le, layout, true);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
            layout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            int w = layout.getMeasuredWidth();
            int h = layout.getMeasuredHeight();
            String desc = this.app.getResources().getString(R.string.y1, new Object[]{String.valueOf(percent)});
            TextView tv = (TextView) layout.findViewById(R.id.a57);
            tv.setText(desc);
            CircleProgressBar progressBar = (CircleProgressBar) layout.findViewById(R.id.a6j);
            progressBar.setProgress(percent);
            layout.requestLayout();
            layout.layout(0, 0, w, h);

            // ARGB_4444 keeps the bitmap small for the RemoteViews update.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            layout.draw(new Canvas(bitmap));
            RemoteViews remoteViews = new RemoteViews(this.app.getPackageName(), R.layout.ja);
            remoteViews.setImageViewBitmap(R.id.en, bitmap);
            if (CleanApp.isWidgetClickEnabled()) {
                remoteViews.setOnClickPendingIntent(R.id.ej, createPendingIntent(this.app, AppWidgetProvider2.class, StringDecoder.decode("")));
            }
            manager.updateAppWidget(ids2, remoteViews);
        }
    }
    
    public PendingIntent createPendingIntent(Context context, Class<? extends AppWidgetProvider> clazz, String action) {
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= 23) {
            // 201326592 is FLAG_UPDATE_CURRENT plus FLAG_IMMUTABLE, and 134217728 is
            // FLAG_UPDATE_CURRENT alone. Both use request code 0, so intents for the same provider
            // differ only by action.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 201326592);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 134217728);
        }
        return pendingIntent;
    }
    
    public void animateTo(int from, int to) {
        TaskRunner.execute(new AnimateRunnable(from, to));
    }
    
    public int computePercent(long total, long free) {
        // Used share of total, rounded: total 4000 and free 1000 give 75. The result is also
        // stored in progress.
        int percent = (int) Math.round((((double) (total - free)) * 100.0d) / ((double) total));
        this.progress = percent;
        return percent;
    }
    
    public final Class<? extends AppWidgetProvider> loadWidgetClass(String className) {
        // Null or blank names give null, as do names that fail to load, so callers only need a
        // null check.
        if (className == null || className.trim().isEmpty()) {
            return null;
        }
        try {
            return (Class) Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (ClassCastException e2) {
            e2.printStackTrace();
            return null;
		}
	}
    
    public class AnimateRunnable implements Runnable {
        public int from;
        public int to;
        
        public AnimateRunnable(int from, int to) {
            this.from = from;
            this.to = to;
        }
        
        @Override
        public void run() {
            if (this.from > this.to) {
                // Counting down, each pass subtracts the steps reported; the loop exits once the
                // value drops below the target.
                while (this.from >= this.to) {
                    this.from -= SpeedyWidgetUpdater.animateStep(SpeedyWidgetUpdater.this, this.from, 5);
                }
            } else {
                while (this.from <= this.to) {
                    int i = this.from;
                    // Counting up advances by steps + 1 per pass, so values are skipped. From 40
                    // to 43 with fast steps it shows 40 and 42, then stops at 44.
                    this.from = (i + SpeedyWidgetUpdater.animateStep(SpeedyWidgetUpdater.this, i, 5)) + 1;
                }
            }
            // A final message 2 with the exact target makes the widgets end on it, whatever values
            // the stepping skipped.
            SpeedyWidgetUpdater.this.handler.obtainMessage(2, this.to, -1).sendToTarget();
        }
    }
    
    public static class WidgetReceiver extends BroadcastReceiver {
        public WidgetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SpeedyWidgetUpdater.actionName.equals(action)) {
                SpeedyWidgetUpdater updater = SpeedyWidgetUpdater.Holder.instance;
                long totalMem = DeviceUtils.getTotalMemory();
                long freeMem = DeviceUtils.getAvailableMemory(updater.app);
                // On this action the animation runs from the last drawn value to a freshly
                // computed percent.
                updater.animateTo(updater.lastProgress, updater.computePercent(totalMem, freeMem));
            }
            if (StringDecoder.decode("").equals(action) || StringDecoder.decode("").equals(action)) {
                SpeedyWidgetUpdater.Holder.instance.updateDashWidgets();
            }
        }
    }
    
    public void onEventMainThread(LongPair pair) {
        long second = pair.second;
        // Passing second - first as the free amount makes the used amount equal first: first 3 and
        // second 4 give 75.
        computePercent(second, second - pair.first);
        animateTo(this.lastProgress, this.progress);
        updateDashWidgets();
    }
    
    public void onEventMainThread(MemoryEvent event) {
        // Memory events are ignored while CleanApp reports widget updates as paused.
        if (!CleanApp.widgetUpdatesPaused) {
            animateTo(this.lastProgress, computePercent(DeviceUtils.getTotalMemory(), DeviceUtils.getAvailableMemory(this.app)));
        }
    }
    
    public void updateWidgetSet(Context context, String className, boolean add) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        SharedPreferences.Editor editor = prefs.edit();
        // The stored value is a single string of class names joined by a decoded separator; an add
        // or remove changes only the in-memory set before it is rewritten.
        Set<String> classes = new HashSet(Arrays.asList(prefs.getString(StringDecoder.decode(""), "").split(StringDecoder.decode(""))));
        if (add) {
            classes.add(className);
        } else {
            classes.remove(className);
        }
        StringBuilder names = new StringBuilder(classes.size() * 16);
        for (String cls : classes) {
            // Only names that load as classes are written back and added to widgetClasses, so
            // entries that cannot be loaded are dropped from the stored string.
            Class<? extends AppWidgetProvider> appwidgetClass = loadWidgetClass(cls);
            if (appwidgetClass != null) {
                this.widgetClasses.add(appwidgetClass);
                names.append(cls).append(StringDecoder.decode(""));
            }
        }
        if (names.indexOf(StringDecoder.decode("")) != -1) {
            // This removes the final character, the separator appended after the last name, when
            // the builder holds the separator.
            names.deleteCharAt(names.length() - 1);
        }
        editor.putString(StringDecoder.decode(""), names.toString());
        // commit writes the preference synchronously on the calling thread.
        editor.commit();
    }
    
    public final void startResultActivity(String title) {
        Intent startRes = new Intent(this.app, WidgetBoostResultActivity.class);
        startRes.putExtra(StringDecoder.decode(""), title);
        // 268468224 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK; a new task is needed
        // because the start comes from the application context, not an activity.
        startRes.setFlags(268468224);
        this.app.startActivity(startRes);
    }
}
