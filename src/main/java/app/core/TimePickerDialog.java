/*
 * Dialog with four number pickers for a start time and an end time, parsed from two strings in the
 * constructor and shown after onCreate. The confirm button joins each hour and minute with a
 * separator string, hands both strings to the BackgroundSettingsFragment behind the callback,
 * saves them to preferences, and closes; the other button just closes. The pickers exist only
 * after onCreate has run, and onClick uses them.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.NumberPickerView;

public class TimePickerDialog extends BaseDialog implements View.OnClickListener
{
    public final String title;
    public final int startHour, startMinute, endHour, endMinute;
    public NumberPickerView startHourPicker, startMinutePicker,
            endHourPicker, endMinutePicker;
    /**
     * Set by the caller after construction; when null, confirming only closes the dialog.
     */
    public TimePickerCallback listener;
    
    public interface TimePickerCallback { }
    
    public TimePickerDialog(final Context context, final String title,
                                    final String start, final String end) {
        super(context, R.style.jc);
        this.title = title;
        // Parsed once with a pattern string from StringDecoder; these values seed the pickers in
        // onCreate.
        this.startHour = MessagingUtils.getHourFromDate(start, StringDecoder.decode(""));
        this.startMinute = MessagingUtils.getMinuteFromDate(start, StringDecoder.decode(""));
        this.endHour = MessagingUtils.getHourFromDate(end, StringDecoder.decode(""));
        this.endMinute = MessagingUtils.getMinuteFromDate(end, StringDecoder.decode(""));
    }
    
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Ids other than the two buttons fall through with no effect.
        if (id != R.id.gj) {
            if (id == R.id.a3y) {
                if (this.listener != null) {
                    // Values are joined without zero padding; for example, hour 7 and minute 5
                    // give 7, then the separator, then 5.
                    final String primaryValue = this.startHourPicker.getValue() + StringDecoder.decode("") + this.startMinutePicker.getValue();
                    final String secondaryValue = this.endHourPicker.getValue() + StringDecoder.decode("") + this.endMinutePicker.getValue();
                    // The listener must be a BackgroundSettingsFragment.Callback, or this cast
                    // throws. The fragment's fields are updated and its summary refreshed before
                    // the values are saved.
                    final BackgroundSettingsFragment.Callback callback = (BackgroundSettingsFragment.Callback)this.listener;
                    final BackgroundSettingsFragment fragment = callback.outer;
                    fragment.primaryValue = primaryValue;
                    fragment.secondaryValue = secondaryValue;
                    fragment.updateSummary();
                    CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), primaryValue).apply();
                    CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), secondaryValue).apply();
                }
                this.dismiss();
            }
        } else {
            this.dismiss();
        }
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.e4);
        ((TextView)this.findViewById(R.id.k7)).setText((CharSequence)this.title);
        this.startHourPicker = (NumberPickerView)this.findViewById(R.id.aa7);
        this.startMinutePicker = (NumberPickerView)this.findViewById(R.id.aa8);
        this.endHourPicker = (NumberPickerView)this.findViewById(R.id.lm);
        this.endMinutePicker = (NumberPickerView)this.findViewById(R.id.ln);
        // Hours range from 0 to 23 and minutes from 0 to 59, starting at the parsed values.
        this.startHourPicker.setRange(0, 23, this.startHour);
        this.startMinutePicker.setRange(0, 59, this.startMinute);
        this.endHourPicker.setRange(0, 23, this.endHour);
        this.endMinutePicker.setRange(0, 59, this.endMinute);
        // The theme colour is fetched from preferences again for each picker and each setting.
        this.startHourPicker.setSelectedTextColor(DeviceUtils.getThemeColorFromPrefs());
        this.startMinutePicker.setSelectedTextColor(DeviceUtils.getThemeColorFromPrefs());
        this.endHourPicker.setSelectedTextColor(DeviceUtils.getThemeColorFromPrefs());
        this.endMinutePicker.setSelectedTextColor(DeviceUtils.getThemeColorFromPrefs());
        this.startHourPicker.setDividerColor(DeviceUtils.getThemeColorFromPrefs());
        this.startMinutePicker.setDividerColor(DeviceUtils.getThemeColorFromPrefs());
        this.endHourPicker.setDividerColor(DeviceUtils.getThemeColorFromPrefs());
        this.endMinutePicker.setDividerColor(DeviceUtils.getThemeColorFromPrefs());
        // The listeners go on last, once the pickers are assigned, so a click never meets a null
        // picker.
        this.findViewById(R.id.gj).setOnClickListener((View.OnClickListener)this);
        this.findViewById(R.id.a3y).setOnClickListener((View.OnClickListener)this);
    }
}
