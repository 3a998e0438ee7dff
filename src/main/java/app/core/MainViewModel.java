package app.core;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * State of the main screen, shared by MainActivity and its home tab: the home tab posts once its views are
 * laid out, and the activity's tips and popups wait for it.
 */
public class MainViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
    }
}
