/*
 * Produces numeric levels from a map of named values, with fields of a shared Settings2 state
 * choosing, per method, which input applies: Wi-Fi on or off, a system integer setting scaled into
 * a stored range, location provider status, an integer sorted into ranges, or a reading taken from
 * a file or from DeviceUtils. Lookups through getValue give 0 for a missing key, while the other
 * methods call values.get directly and so need the key present. Any mode value a method does not
 * list yields 0 from it.
 */
package app.core;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.ns.phone.boost.cleaner.CleanApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;

public class AdaptiveBrightness {

  public final Context appContext = CleanApp.instance.getApplicationContext();
  public Context context;

  public Settings2 state;

  public HashMap<String, Double> values;

  public AdaptiveBrightness(Context context, HashMap<String, Double> hashMap, Settings2 state) {
    this.context = context;
    this.state = state;
    this.values = null;
    StringDecoder.decode("");
    throw null;
  }

  public double getWifiLevel() {
    double value = 0, v = 1;
    if (state.scale == 0 || state.scale == 2) {
      WifiManager wifiManager =
          (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
      int wifiState = wifiManager.getWifiState();
      // Only the enabled and disabled states are handled; any other Wi-Fi state falls through and
      // leaves 0.
      switch (wifiState) {
        case WifiManager.WIFI_STATE_ENABLED:
          value = values.get(StringDecoder.decode("")).doubleValue();
          break;
        case WifiManager.WIFI_STATE_DISABLED:
          value = state.scale == 0 ? values.get(StringDecoder.decode("")).doubleValue() : 0;
          break;
      }
    }
    // v stays 1, so the product returns value unchanged; the same holds in the other level
    // methods.
    return value * v;
  }

  /**
   * Returns 0 when the key is absent, so a caller cannot tell a missing entry from a stored zero.
   */
  public final double getValue(String key) {
    if (values.get(key) != null) {
      return values.get(key).doubleValue();
    }
    return 0;
  }

  /**
   * Mode 1 prefers the stored value and falls back to the sensor reading only when that value is
   * exactly 0, while modes 2 and 3 always use the sensor.
   */
  public double resolveLevel(boolean useSensor) {
    double value = 0;
    switch (state.end) {
      case 0:
        value = getValue(StringDecoder.decode(""));
        break;
      case 1:
        double v = getValue(StringDecoder.decode(""));
        value = v == 0 ? getSensorLevel(useSensor): v;
        break;
      case 2:
      case 3:
        value = getSensorLevel(useSensor);
        break;
    }
    return value;
  }

  public double getDefaultLevel() {
    double value = 0;
    switch (state.id) {
      case 4:
        value = getValue(StringDecoder.decode(""));
        break;
      case 5:
        value = getValue(StringDecoder.decode(""));
        break;
    }
    return value;
  }

  public double getSystemLevel() {
    double value = 0, v = 1;
    if (state.start == 0 || state.start == 2) {
      // Stays 255 if reading the setting throws, so a failed read maps to the top of the range.
      int systemLevel = 255;
      try {
        systemLevel =
            android.provider.Settings.System.getInt(
                CleanApp.instance.getContentResolver(),
                StringDecoder.decode("")
            );
      } catch (Exception ex) {
      }

      double min = values.get(StringDecoder.decode("")).doubleValue();
      double max = values.get(StringDecoder.decode("")).doubleValue();

      // Linear map of 0..255 onto min..max: with min 10, max 110 and setting 51, the result is 10
      // + 51*100/255 = 30.
      value = min + systemLevel * (max - min) / 255;
    }
    return value * v;
  }

  /**
   * Starts from the DeviceUtils value at index 0. When sensorLevel is false it reads one line from
   * a file, parses it as a number and picks the index whose stored value is nearest. When true it
   * picks the smallest positive indexed value that is not above the start.
   */
  public final double getSensorLevel(boolean sensorLevel) {
    double defaultValue = DeviceUtils.getSensorValue(appContext, StringDecoder.decode(""), 0);

    boolean is3axe = sensorLevel;
    if (!is3axe) {
      try {
        // If the file can't be read, this initial string is parsed instead; a parse failure is
        // caught by the outer handler and leaves the index-0 value.
        String v = StringDecoder.decode("");
        try {
          BufferedReader r = new BufferedReader(new FileReader(
              StringDecoder.decode("")));
          v = r.readLine().trim();
        } catch (Exception ex) {
        }
        double al = Double.parseDouble(v);

        double maxDiff = Math.abs(al - getValue(StringDecoder.decode("")));
        for (int i = 0; i < DeviceUtils.readSystemInfoInt(appContext); i++) {
          double diff = Math.abs(al - getValue(StringDecoder.decode("") + i));
          // Using <= lets later indexes win ties: with reading 10, base 12, index 0 at 9 and index
          // 1 at 11, both differ by 1 and index 1 is chosen.
          if (diff <= maxDiff) {
            maxDiff = diff;
            defaultValue = DeviceUtils.getSensorValue(appContext, StringDecoder.decode(""), i);
          }
        }
      } catch (Throwable ignore) {
      }

    } else {
      for (int i = 0; i < DeviceUtils.readSystemInfoInt(appContext); i++) {
        try {
          double v = DeviceUtils.getSensorValue(appContext, StringDecoder.decode(""), i);
          // Values above the current minimum, or not positive, are skipped; the first failing
          // lookup stops the scan and keeps what was found so far.
          if (v > defaultValue || v <= 0) {
          } else {
            defaultValue = v;
          }
        } catch (Throwable ignored) {
          break;
        }
      }
    }
    return defaultValue;
  }

  public double getLocationLevel() {
    double value = 0, v = 1;
    switch (state.step) {
      case 2:
        boolean providerEnabled = false;
        try {
          try {
            LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(""));
            providerEnabled = lm.isProviderEnabled(StringDecoder.decode(""));
          } catch (SecurityException e1) {
            providerEnabled = Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), StringDecoder.decode(""));
          }
        } catch (Exception ex) {
        }

        // With the provider off, only state.id 3 gets a nonzero fallback value.
        value = providerEnabled ? getValue(StringDecoder.decode(""))
            : state.id == 3 ? getValue(StringDecoder.decode("")) : 0;
        break;
      case 0:
        value = getValue(StringDecoder.decode(""));
        break;
    }
    return value * v;
  }

  public double getTimeLevel(int l) {
    double value = 0, v = 1;
    switch (state.count) {
      case 0:
      case 2:
      case 3:
        // A non-positive l uses the DeviceUtils value at index 2. Otherwise the result is a stored
        // base plus an indexed value chosen by range: below 50 gives 0, 50–59 gives 1, 60–69 gives
        // 2, 70–79 gives 3, 80–89 gives 4, and 90 and up gives 0. For l = 65 the index is 2.
        value = l <= 0 ? DeviceUtils.getSensorValue(appContext, StringDecoder.decode(""), 2)
            : values.get(StringDecoder.decode("")).doubleValue() + DeviceUtils.getSensorValue(appContext, StringDecoder.decode(""), Math.abs(l) < 50 ? 0
            : Math.abs(l) < 60 ? 1 : Math.abs(l) < 70 ? 2 : Math.abs(l) < 80 ? 3 : Math.abs(l) < 90 ? 4 : 0);
        break;
      case 1:
        value = values.get(StringDecoder.decode("")).doubleValue();
        break;
    }
    return value * v;
  }
}
