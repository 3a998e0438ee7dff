/*
 * View model that reports whether a given string equals a stored profile value. It reads the
 * preferences once at construction and pushes each result into live data.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;
import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class NameMatchViewModel extends AndroidViewModel {
    public final AppPrefs prefs;
    public final MutableLiveData<Boolean> resultLiveData;

    public NameMatchViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, StringDecoder.decode(""));
        this.prefs = new AppPrefs(application);
        this.resultLiveData = new MutableLiveData<>();
    }

    public final void updateMatch(String str) {
        // View mode 1 compares against the profile name; any other mode compares against the
        // profile key.
        String target = this.prefs.viewMode == 1 ? this.prefs.profileName : this.prefs.profileKey;
        // A null input always gives false; setValue has to be called on the main thread.
        this.resultLiveData.setValue(str != null && Intrinsics.areEqual(str, target));
    }
}
