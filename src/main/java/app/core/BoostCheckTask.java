/*
 * Runnable that works under the BoostManager's lock. It reads the device temperature, steps
 * through a counter kept in preferences, and, when the reading changed, pushes the reading to ads,
 * the event bus and the notification, then may start a cleaning thread. The scanAllowed flag is
 * cleared at the start and restored at the end, so a run that finds it false does nothing. All the
 * state it reads or changes lives on the owner, in CleanApp static fields, or in preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.ns.phone.boost.cleaner.CleanApp;
import de.greenrobot.event.EventBus;

public final class BoostCheckTask implements Runnable
{
    public final BoostManager owner;
    
    public BoostCheckTask(final BoostManager owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        synchronized (this.owner) {
            if (this.owner.scanAllowed) {
                this.owner.scanAllowed = false;
                final int temperature = DeviceUtils.getTemperature(this.owner.context.getApplicationContext());
                int temperature2;
                // When the boolean preference read here is true, the counter logic is skipped and
                // the first reading stands.
                if (!CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false)) {
                    final int count = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 1);
                    temperature2 = temperature;
                    // The counter defaults to 1 when absent. A multiple of 6, such as 6 or 12,
                    // takes the reset branch below, while values 1 to 5 compare the two readings.
                    if (count % 6 != 0) {
                        final int temperatureFile = DeviceUtils.readTempFromFile();
                        // A zero file reading, or one that differs from the first reading, sets a
                        // boolean preference to true; a matching reading stores count plus one
                        // instead.
                        if (temperatureFile == 0 || temperature != temperatureFile) {
                            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
                            temperature2 = temperature;
                        }
                        else {
                            CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), count + 1).apply();
                            temperature2 = temperature;
                        }
                    }
                    else {
                        CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), 1).apply();
                        final Context applicationContext = this.owner.context.getApplicationContext();
                        // pendingEntry is written to the app preferences using itself as the key,
                        // then a string preference is cleared and the field is nulled before the
                        // temperature is read again.
                        DeviceUtils.getAppPrefs(applicationContext).edit().putString(CleanApp.pendingEntry, CleanApp.pendingEntry).apply();
                        CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), (String)null).apply();
                        CleanApp.pendingEntry = null;
                        temperature2 = DeviceUtils.getTemperature(applicationContext.getApplicationContext());
                    }
                }
                else {
                    temperature2 = temperature;
                }
                // A currentTemperature of 0 is treated as having no earlier value, so the updates
                // always run in that case.
                if (CleanApp.currentTemperature == 0 || temperature2 != CleanApp.currentTemperature) {
                    AdManager.getInstance().update(temperature2, 0);
                    EventBus.getDefault().post(new IntValueHolder(CleanApp.fallbackTemperature));
                    BoostNotifier.getInstance().refreshNotification();
                    if (this.owner.taskQueue.shouldNotify(5)) {
                        final ActivityState state = ActivityState.instance;
                        final boolean active = state != null && state.active;
                        final SharedPreferences prefs = CleanApp.getPrefs();
                        checkCleaning: {
                            // An active state only stores the current time in a preference and
                            // leaves the block. An inactive state goes on only if a stored long
                            // preference, which defaults to 0, is old enough.
                            if (active) {
                                prefs.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
                                break checkCleaning;
                            }
                            else {
                                // at most once every ten minutes
                                if (System.currentTimeMillis() - prefs.getLong(StringDecoder.decode(""), 0L) < 600000L) {
                                    break checkCleaning;
                                }
                            }
                            final boolean enabled = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true);
                            final ActivityState state2 = ActivityState.instance;
                            final boolean active2 = state2 != null && state2.active;
                            // ActivityState is read again here rather than reusing the earlier
                            // value. Cleaning also needs the preference flag (default true), no
                            // recent clean and no clean already in progress.
                            if (enabled && active2 && !this.owner.isRecentlyCleaned() && !this.owner.cleaning) {
                                // The threshold is base plus 4. For example, with base 30, a
                                // current reading of 35 or more starts CleanThread(0); with no
                                // current reading, a fallback of 35 starts CleanThread(1). Setting
                                // cleaning first blocks a second start.
                                if (CleanApp.currentTemperature > CleanApp.baseTemperature + 4) {
                                    this.owner.cleaning = true;
                                    (this.owner.cleanThread = this.owner.new CleanThread(0)).start();
                                }
                                else if (CleanApp.currentTemperature == 0 && CleanApp.fallbackTemperature > CleanApp.baseTemperature + 4) {
                                    this.owner.cleaning = true;
                                    (this.owner.cleanThread = this.owner.new CleanThread(1)).start();
                                }
                                // dismissCount takes the fallback only when there is no current
                                // reading.
                                if (CleanApp.currentTemperature == 0) {
                                    this.owner.dismissCount = CleanApp.fallbackTemperature;
                                }
                                else {
                                    this.owner.dismissCount = CleanApp.currentTemperature;
                                }
                            }
                        }
                    }
                }
                this.owner.scanAllowed = true;
            }
        }
    }
}
