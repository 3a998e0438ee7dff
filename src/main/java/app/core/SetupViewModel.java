package app.core;

import android.app.Application;

public final class SetupViewModel extends ApplicationHolder {

    public final ObservableValue<Boolean> grantedState;
    public final ObservableValue<Boolean> dismissedState;

    public SetupViewModel(Application application) {
        super(application);
        Checks.checkNotNull(application, StringDecoder.decode(""));
        Boolean valueOf = Boolean.FALSE;
        grantedState = new ObservableValue<>(valueOf);
        dismissedState = new ObservableValue<>(valueOf);
    }
}
