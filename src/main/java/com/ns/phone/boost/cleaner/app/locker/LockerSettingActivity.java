/*
 * Runs a locker setup flow that adds fragments into one container and sets step titles, driven by
 * two LiveData streams of a CleanViewModel. screenState drives the first-run sequence: report,
 * then PIN or pattern entry, then the locker home page. cleanState drives later events:
 * re-enabling the options menu, entering a password again, the confirm page, the report page,
 * finishing, and a permission request. Intent extras decide the step total shown in titles and
 * whether the activity finishes on the finish event. On each pause the view model restores and
 * then updates its state, and onPostResume can add an input fragment again.
 */
package com.ns.phone.boost.cleaner.app.locker;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;

import app.core.AppHelper;
import app.core.PinSetupFragment;
import app.core.PatternLockFragment;
import app.core.ViewLogUtils;
import app.core.StringDecoder;
import app.core.LockServiceManager;
import app.core.LockerPage;
import app.core.Analytics;
import app.core.CleanViewModel;
import app.core.ReportFragment2;
import app.core.LockerHomeFragment;
import app.core.LockerEvent;
import app.core.BaseActivity;
import app.core.LockerRunnable;
import app.core.PinConfirmFragment;

public class LockerSettingActivity extends BaseActivity {

    /**
     * Its screenState and cleanState drive every fragment change here, and repository.viewMode
     * picks PIN entry (value 1) or pattern entry (any other value).
     */
    public CleanViewModel viewModel;

    /**
     * Read from an intent extra with a default of 0; the value 1 makes onCreate call
     * AppHelper.setFlagDisabled.
     */
    public int startAction;
    /**
     * Read from an intent extra with a default of -1; 0 gives titles out of 2 steps, 1 gives
     * titles out of 3, and any other value leaves the title unchanged on screenState steps 0 and
     * 1.
     */
    public int pageStep;
    /**
     * Set when cleanState 5 launches the permission screen; while it is true, onPostResume does
     * nothing.
     */
    public boolean awaitingResult = false;

    /**
     * Read from an intent extra with a default of -1; 4 puts the view model in its pending state,
     * lets cleanState 4 finish the activity, and makes onPostResume skip its work.
     */
    public int requestedStep;

    /**
     * Holds the LockerRunnable thread started for a permission request, so at most one is alive at
     * a time.
     */
    public Thread permissionThread;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);

        setContentView(R.layout.az);

        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Take the view model from the activity's store, creating and storing it when missing
        viewModel = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(CleanViewModel.class);

        // LiveData calls this only once the activity has started, so pageStep, read at the end of
        // onCreate, is already set. Each case adds a new fragment on top of whatever the container
        // already holds.
        viewModel.screenState.observe(this, o -> {
            FragmentManager fm = getSupportFragmentManager();

            LockerPage st = (LockerPage) o;
            // Dispatches on the LockerPage ordinal, so reordering that enum's constants changes
            // which case runs.
            switch (st.ordinal()) {
                case 0:
                    Analytics.trackScreen(StringDecoder.decode(""));

                    if (pageStep == 0) {
                        // The title arguments are step and total: step 1 of 2 when pageStep is 0,
                        // step 1 of 3 when it is 1.
                        setTitle(getString(R.string.a4a, 1, 2));
                    } else if (pageStep == 1) {
                        setTitle(getString(R.string.a4a, 1, 3));
                    }

                    ReportFragment2 screenFragment = new ReportFragment2();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.add(R.id.id, screenFragment, ReportFragment2.class.getName());
                    transaction.commit();
                    break;
                case 1:
                    if (pageStep == 0) {
                        setTitle(getString(R.string.a4a, 2, 2));
                    } else if (pageStep == 1) {
                        setTitle(getString(R.string.a4a, 2, 3));
                    }
                    Analytics.trackScreen(StringDecoder.decode(""));

                    Fragment inputFragment = (viewModel.repository.viewMode == 1) ? new PinSetupFragment() : new PatternLockFragment();
                    transaction = fm.beginTransaction();
                    transaction.setCustomAnimations(R.anim.a4, R.anim.a3);
                    transaction.add(R.id.id, inputFragment, StringDecoder.decode(""));
                    transaction.commit();
                    break;
                case 2:
                    // Binds the lock service before the locker home page is shown.
                    LockServiceManager.bind();
                    setTitle(getString(R.string.ca));

                    Analytics.trackScreen(StringDecoder.decode(""));
                    LockerHomeFragment fragment = new LockerHomeFragment();

                    transaction = fm.beginTransaction();
                    transaction.add(R.id.id, fragment, StringDecoder.decode(""));
                    transaction.commit();
                    break;
            }

        });

        viewModel.cleanState.observe(this, o -> {
            FragmentManager fm = getSupportFragmentManager();

            LockerEvent cState = (LockerEvent) o;
            // Dispatches on the LockerEvent ordinal; the cases are not in numeric order, and
            // ordinals above 5 do nothing.
            switch (cState.ordinal()) {
                case 0:
                    // Turns the options menu back on for the fragment in the container, undoing
                    // the setHasOptionsMenu(false) in onPostResume.
                    Fragment f = fm.findFragmentById(R.id.id);
                    if (f != null) {
                        f.setHasOptionsMenu(true);
                    }
                    break;
                case 1:

                    setTitle(getString(R.string.s4));
                    Analytics.trackScreen(StringDecoder.decode(""));

                    Fragment inputPwd = (viewModel.repository.viewMode == 1) ? new PinSetupFragment() : new PatternLockFragment();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.setCustomAnimations(R.anim.b3, R.anim.b4);
                    transaction.add(R.id.id, inputPwd, StringDecoder.decode(""));
                    transaction.commit();
                    break;
                case 3:
                    Analytics.trackScreen(StringDecoder.decode(""));
                    FragmentTransaction transactionFrags = fm.beginTransaction();
                    transactionFrags.add(R.id.id, new PinConfirmFragment(), PinConfirmFragment.class.getName());
                    transactionFrags.commit();
                    break;
                case 2:
                    // Add Report Screen
                    setTitle(getString(R.string.s3));

                    Analytics.trackScreen(StringDecoder.decode(""));
                    ReportFragment2 rFragment = new ReportFragment2();

                    transactionFrags = fm.beginTransaction();
                    transactionFrags.setCustomAnimations(R.anim.b3, R.anim.b4);
                    transactionFrags.add(R.id.id, rFragment, StringDecoder.decode(""));
                    transactionFrags.commit();
                    break;
                case 4:
                    // Finishes only when the activity was opened with requestedStep 4; otherwise
                    // the event is ignored.
                    if (requestedStep == 4) {
                        this.finish();
                    }
                    break;
                case 5:
                    // Sets awaitingResult before launching, so onPostResume leaves the fragments
                    // alone while the permission screen is out.
                    if ((awaitingResult = true)) {
                        Intent permissionIntent = new Intent(this, GetPermissionBackActivity.class);
                        permissionIntent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                        permissionIntent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
                        startActivityForResult(permissionIntent, 0);
                        GetPermissionBackActivity.resultPending = true;
                        // Starts a new thread only when there is none or the previous one has
                        // ended, so repeated events do not stack threads.
                        if (permissionThread == null || !permissionThread.isAlive()) {
                            permissionThread = new Thread(new LockerRunnable(this));
                            permissionThread.start();
                        }
                    }
                    break;
            }
        });

        // The extras are read after both observers are registered; this works because the
        // observers are not called before the activity starts.
        Intent intent = getIntent();
        if (intent != null) {
            startAction = intent.getIntExtra(StringDecoder.decode(""), 0);
            intent.getBooleanExtra(StringDecoder.decode(""), false);

            pageStep = intent.getIntExtra(StringDecoder.decode(""), -1);
            requestedStep = intent.getIntExtra(StringDecoder.decode(""), -1);
        }

        if (startAction == 1) {
            AppHelper.setFlagDisabled();
        }

        // When the activity is opened for step 4, the view model enters its pending state at once.
        if (requestedStep == 4) {
            viewModel.setPendingState();
        }

        Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(requestedStep));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.restoreState();
        viewModel.updateState();
    }


    @Override
    public void onPostResume() {
        super.onPostResume();
        // Skipped while a permission result is awaited or when the activity was opened for step 4.
        if (!awaitingResult && requestedStep != 4) {
            if (viewModel.hasInput()) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = viewModel.repository.viewMode == 1 ? new PinSetupFragment() : new PatternLockFragment();

                PatternLockFragment inputFragment = new PatternLockFragment();
                FragmentTransaction transaction = fm.beginTransaction();
                // Adds the fragment to R.id.a4_, not the R.id.id container used elsewhere, then
                // hides the options menu of the fragment in R.id.id; cleanState 0 shows it again.
                transaction.add(R.id.a4_, fragment, StringDecoder.decode(""));
                transaction.commit();

                Fragment f = fm.findFragmentById(R.id.id);
                if (f != null) {
                    f.setHasOptionsMenu(false);
                }
            }
            awaitingResult = false;
        }
    }
}
