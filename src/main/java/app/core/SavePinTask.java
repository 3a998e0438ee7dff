package app.core;

import com.ns.phone.boost.cleaner.CleanApp;

/**
 * Background write of a newly set lock: its type and secret go where CleanViewModel.isSaved()
 * looks for them (the same entries as CleanViewModel.savePreference).
 */
public class SavePinTask implements Runnable {

    public final CleanViewModel viewModel;

    public SavePinTask(CleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        AppPrefs repository = viewModel.repository;
        String secret = repository.viewMode == 1 ? repository.profileName : repository.profileKey;
        CleanApp.getPrefs().edit()
                .putInt(StringDecoder.decode(""), repository.viewMode)
                .putString(StringDecoder.decode(""), secret)
                .apply();
    }
}
