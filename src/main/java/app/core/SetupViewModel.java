/*
 * View model that exposes two LiveData flags, grantedState and dismissedState, both starting as
 * false. The constructor only checks that the application is non-null and sets the flags up,
 * leaving all updates to other code.
 */
package app.core;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class SetupViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> grantedState;
    public final MutableLiveData<Boolean> dismissedState;

    public SetupViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNull(application, StringDecoder.decode(""));
        Boolean valueOf = Boolean.FALSE;
        grantedState = new MutableLiveData<>(valueOf);
        dismissedState = new MutableLiveData<>(valueOf);
    }
}
