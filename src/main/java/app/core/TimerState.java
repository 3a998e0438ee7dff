/*
 * Mutable state with defaults: no last time, a count of 0, not running, enabled, and empty pending
 * and listener lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimerState {
  public Calendar lastTime;

  public int count = 0;

  public List<SettingItem> pending = new ArrayList<>();

  public boolean running = false;

  public boolean enabled = true;

  public final List<SettingItem> listeners = new ArrayList<>();
}
