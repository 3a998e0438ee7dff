/*
 * Holds the state of a PIN-style lock screen: cleanState carries LockerEvent values and
 * screenState one of three LockerPage values. screenState is NO_PIN when no valid pin and name are
 * saved in the shared preferences, NO_INPUT when the repository has neither a profile name nor a
 * key, and READY otherwise. restoreState runs at construction and again in onCleared, moving a
 * stored name back into the repository field chosen by viewMode and copying the repository's pair
 * into the preferences when none is saved.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.core.util.Pair;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

public class CleanViewModel extends AndroidViewModel {
    public final AppPrefs repository;
    public final MutableLiveData<LockerEvent> cleanState = new MutableLiveData<>();
    public final MutableLiveData<LockerPage> screenState = new MutableLiveData<>();
    public final Handler handler = new Handler();

    public CleanViewModel(Application application) {
        super(application);
        repository = new AppPrefs(application);
        restoreState();
        updateState();
    }

    @Override
    public void onCleared() {
        // A null token matches everything, so every pending callback and message on this handler
        // is dropped.
        handler.removeCallbacksAndMessages(null);
        restoreState();
    }

    public void setPendingState() {
        cleanState.setValue(LockerEvent.PENDING);
    }

    public boolean isSaved() {
        SharedPreferences prefs = CleanApp.getPrefs();
        int pin = prefs.getInt(StringDecoder.decode(""), -1);
        String savedName = prefs.getString(StringDecoder.decode(""), "");
        // A pin of -1 (the default) or any other negative value, or a blank name, counts as not
        // saved.
        return pin >= 0 && !TextUtils.isEmpty(savedName);
    }

    public boolean hasInput() {
        boolean hasName = !TextUtils.isEmpty(repository.profileName);
        boolean hasKey = !TextUtils.isEmpty(repository.profileKey);
        return hasName || hasKey;
    }

    public int getPinLength() {
        String name = repository.profileName;
        if (name != null && name.length() > 0) {
            return name.length();
        }
        // Falls back to 4 when there is no profile name; otherwise the name's length is used, so a
        // six-character name gives 6.
        return 4;
    }

    public void confirmEntry() {
        // viewMode 1 uses profileName and any other value uses profileKey; the chosen field is
        // saved, then emptied both in memory and in its PrefsHelper entry.
        if (repository.viewMode == 1) {
            repository.saveName(repository.profileName);
            repository.profileName = "";
            PrefsHelper.instance.putValue(R.string.z3, "");
        } else {
            repository.saveName(repository.profileKey);
            repository.profileKey = "";
            PrefsHelper.instance.putValue(R.string.z4, "");
        }
        cleanState.setValue(LockerEvent.CONFIRMED);
    }

    public void savePreference(int pin, String savedName) {
        SharedPreferences.Editor editor = CleanApp.getPrefs().edit();
        // A negative pin with a blank name removes both keys, a negative pin with a non-blank name
        // changes nothing, and a pin of 0 or more saves both; updateState runs in every case.
        if (pin < 0) {
            if (TextUtils.isEmpty(savedName)) {
                editor.remove(StringDecoder.decode(""))
                      .remove(StringDecoder.decode(""))
                      .apply();
            }
        } else {
            editor.putInt(StringDecoder.decode(""), pin)
                  .putString(StringDecoder.decode(""), savedName)
                  .apply();
        }
        updateState();
    }

    public final void updateState() {
        if (!isSaved()) {
            screenState.setValue(LockerPage.NO_PIN);
        } else if (!hasInput()) {
            screenState.setValue(LockerPage.NO_INPUT);
        } else {
            screenState.setValue(LockerPage.READY);
        }
    }

    public final void restoreState() {
        // A stored name is moved back only when both fields are empty, and its stored copy is then
        // cleared so the restore happens once.
        if (!hasInput() && !TextUtils.isEmpty(repository.getStoredName())) {
            if (repository.viewMode == 1) {
                repository.setProfileName(repository.getStoredName());
            } else {
                repository.setProfileKey(repository.getStoredName());
            }
            repository.saveName("");
            updateState();
        }

        Pair<Integer, String> savedPair = repository.getSavedPair();
        // The pair is copied only when the preferences do not already hold a saved pin and name,
        // and the repository copy is cleared afterwards.
        if (!isSaved() && savedPair != null) {
            Pair<Integer, String> pendingPair = repository.getSavedPair();
            if (pendingPair != null) {
                CleanApp.getPrefs().edit()
                        .putInt(StringDecoder.decode(""), pendingPair.first)
                        .putString(StringDecoder.decode(""), pendingPair.second)
                        .apply();
                repository.clearSavedPair(null);
            }
        }

        // With still no input, savePreference(-1, null) removes the saved pin and name, which
        // leaves screenState at NO_PIN.
        if (!hasInput()) {
            savePreference(-1, null);
        }
    }
}
