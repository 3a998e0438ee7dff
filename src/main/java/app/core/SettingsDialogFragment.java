/*
 * Bottom-sheet settings dialog with five switches and two buttons. onCreate gets the
 * activity-scoped CleanViewModel and reads each switch's starting state from the fragment
 * arguments. onViewCreated wires the buttons and switches, then applies those states. Each switch
 * change is written at once through PrefsHelper, either as the checked state or as a boolean
 * resource picked by it. One button confirms through the view model; the other copies two saved
 * values into PrefsHelper's preferences, removes entries from the app preferences, sets RESTORED
 * and closes.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

public class SettingsDialogFragment extends DismissibleBottomSheetFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Starting switch states from the arguments; the switch for hideNotifications shows the
     * opposite value.
     */
    public boolean hideNotifications, autoClean, vibrate, sound, keepScreenOn;

    public CleanViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.Factory factory = new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication());
        // Scoped to the activity's ViewModelStore, so this dialog shares one CleanViewModel
        // instance with everything else using that store.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(), factory).get(CleanViewModel.class);

        // The fragment must be created with arguments, because they are read without a null check;
        // a missing key reads as false.
        final Bundle arguments = getArguments();
        hideNotifications = arguments.getBoolean(StringDecoder.decode(""));
        autoClean = arguments.getBoolean(StringDecoder.decode(""));
        vibrate = arguments.getBoolean(StringDecoder.decode(""));
        sound = arguments.getBoolean(StringDecoder.decode(""));
        keepScreenOn = arguments.getBoolean(StringDecoder.decode(""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dn, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.yn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsDialogFragment.this.viewModel.confirmEntry();
                SettingsDialogFragment.this.dismiss();
            }
        });
        view.findViewById(R.id.ym).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanViewModel cleanViewModel = SettingsDialogFragment.this.viewModel;
                SharedPreferences sharedPreferences = CleanApp.getPrefs();
                // When nothing is stored, the defaults (an empty string and -1) are still copied
                // into PrefsHelper below.
                String string = sharedPreferences.getString(StringDecoder.decode(""), "");
                int value = sharedPreferences.getInt(StringDecoder.decode(""), -1);
                // Copy the saved values into the helper's preferences, then drop them from the app preferences
                PrefsHelper prefsHelper = PrefsHelper.instance;
                String intKey = StringDecoder.decode("");
                prefsHelper.prefs.edit().putInt(intKey, value).apply();
                String stringKey = StringDecoder.decode("");
                SharedPreferences.Editor editor = prefsHelper.prefs.edit();
                editor.putString(stringKey, string);
                editor.apply();
                // The removal runs only after both values have been read and written to
                // PrefsHelper.
                sharedPreferences.edit().remove(StringDecoder.decode("")).remove(StringDecoder.decode("")).apply();
                // The state is set before dismiss, while the fragment is still attached.
                cleanViewModel.cleanState.setValue(LockerEvent.RESTORED);
                SettingsDialogFragment.this.dismiss();
            }
        });
        SwitchMaterial switchMaterial = (SwitchMaterial) view.findViewById(R.id.yx);
        // Listeners are attached before the setChecked calls below, so each switch whose starting
        // state differs from its current state fires onCheckedChanged and writes that state back
        // to preferences.
        switchMaterial.setOnCheckedChangeListener(this);
        SwitchMaterial switchMaterial2 = (SwitchMaterial) view.findViewById(R.id.yv);
        switchMaterial2.setOnCheckedChangeListener(this);
        SwitchMaterial switchMaterial3 = (SwitchMaterial) view.findViewById(R.id.yw);
        switchMaterial3.setOnCheckedChangeListener(this);
        SwitchMaterial switchMaterial4 = (SwitchMaterial) view.findViewById(R.id.yt);
        switchMaterial4.setOnCheckedChangeListener(this);
        SwitchMaterial switchMaterial5 = (SwitchMaterial) view.findViewById(R.id.z3);
        switchMaterial5.setOnCheckedChangeListener(this);
        // Inverted: for example, hideNotifications true leaves this switch unchecked.
        switchMaterial3.setChecked(!hideNotifications);
        switchMaterial2.setChecked(autoClean);
        switchMaterial.setChecked(vibrate);
        switchMaterial4.setChecked(sound);
        switchMaterial5.setChecked(keepScreenOn);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.yt: {
                // isChecked on the button gives the same new state as the isChecked parameter.
                boolean checked = compoundButton.isChecked();
                PrefsHelper prefsHelper = PrefsHelper.instance;
                String key = StringDecoder.decode("");
                prefsHelper.prefs.edit().putBoolean(key, checked).apply();
                return;
            }
            case R.id.yv:
                // For these three switches the stored value comes from one of two boolean
                // resources chosen by the switch state, so what is written depends on those
                // resources, not directly on the state.
                if (compoundButton.isChecked()) {
                    PrefsHelper.instance.putBooleanFromRes(R.string.yx, R.bool.j);
                } else {
                    PrefsHelper.instance.putBooleanFromRes(R.string.yx, R.bool.k);
                }
                return;
            case R.id.yw:
                if (compoundButton.isChecked()) {
                    PrefsHelper.instance.putBooleanFromRes(R.string.yy, R.bool.l);
                } else {
                    PrefsHelper.instance.putBooleanFromRes(R.string.yy, R.bool.n);
                }
                return;
            case R.id.yx:
                if (compoundButton.isChecked()) {
                    PrefsHelper.instance.putBooleanFromRes(R.string.z8, R.bool.q);
                } else {
                    PrefsHelper.instance.putBooleanFromRes(R.string.z8, R.bool.m);
                }
                return;
            case R.id.z3: {
                boolean checked = compoundButton.isChecked();
                PrefsHelper prefsHelper = PrefsHelper.instance;
                String key = StringDecoder.decode("");
                prefsHelper.prefs.edit().putBoolean(key, checked).apply();
                return;
            }
            // Any other id writes nothing.
            default:
                return;
        }
    }
}
