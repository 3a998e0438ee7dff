/*
 * Runs a PIN screen in stages held in mCurStage. When the view model's repository holds no PIN,
 * the user creates one and then confirms it; otherwise the entry is checked against the stored
 * PIN. StageListener receives each finished entry from the PIN view and moves between stages,
 * keeping the first entry in mSavedPin until it is confirmed. A confirmed PIN is written to the
 * repository and preferences and reported through the view model. A correct verification, or the
 * options menu item, updates view model state and removes the fragment with exit animations.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.pinview.IndicatorDots;
import com.ns.phone.boost.cleaner.view.pinview.PinCallback;
import com.ns.phone.boost.cleaner.view.pinview.PinLockView;

// Fragment that sets up and verifies the PIN.
public class PinSetupFragment extends Fragment {

    public PinLockView mPinHelper;
    public IndicatorDots mIndicatorDots;
    public TextView mTitle;
    public ViewGroup mLayout;
    /**
     * The first entry from the create stage; it is compared in the confirm stage and set to null
     * after a successful save.
     */
    public String mSavedPin;
    public TextView mFinish;
    public TextView mBottom;
    public TextView mReset;
    /**
     * Decides how onPinEntered treats an entry; it is set in onViewCreated and only advances from
     * CREATE to CONFIRM.
     */
    public PinStage mCurStage;
    public CleanViewModel mPinViewModel;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 2 is the one onOptionsItemSelected handles; onViewCreated turns the menu off in
        // the create stage.
        menu.add(0, 2, 0, R.string.s7);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Scoped to the activity, so this CleanViewModel instance is shared with anything else
        // that gets it from that activity's provider.
        mPinViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(CleanViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.f6, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 2) {
            mPinViewModel.setPendingState();
            dismiss();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.id).setClickable(true);

        // Setup local references to UI elements
        mLayout = view.findViewById(R.id.a0s);
        ViewGroup messageGroup = view.findViewById(R.id.yq);
        mBottom = view.findViewById(R.id.a74);
        mFinish = view.findViewById(R.id.g3);
        mTitle = view.findViewById(R.id.yz);
        mReset = view.findViewById(R.id.z0);

        mIndicatorDots = view.findViewById(R.id.a4r);
        mIndicatorDots.setPinLength(mPinViewModel.getPinLength());

        mPinHelper = view.findViewById(R.id.a4s);
        mPinHelper.setPinLength(mPinViewModel.getPinLength());
        // Attach the indicator dots to the PIN view
        mPinHelper.indicatorDots = mIndicatorDots;
        // Syncs the dots again with the length the PIN view holds once they are attached to it.
        mIndicatorDots.setPinLength(mPinHelper.pinLength);
        mPinHelper.pinLockListener = new StageListener();
        mLayout.setVisibility(View.VISIBLE);

        // Check if we stored a PIN previously
        if (TextUtils.isEmpty(mPinViewModel.repository.profileName))
                {
            // No PIN has been stored - Go to the PIN creation stage
            mCurStage = PinStage.CREATE;
            // In creation, the reset view is hidden, the options menu is dropped and the finish
            // view is shown, while the bottom view stays invisible until the confirm stage.
            mReset.setVisibility(View.GONE);
            mPinHelper.clear();
            mTitle.setText(R.string.xk);

            setHasOptionsMenu(false);

            mFinish.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.INVISIBLE);

            mFinish.setOnClickListener(new FragmentReplaceClickListener(this));
            mBottom.setOnClickListener(new OpenFragmentClickListener(this));
        } else {
            // A PIN was previously stored - Go to the PIN verification stage
            mCurStage = PinStage.VERIFY;
            setHasOptionsMenu(true);
        }

        // Start fresh
        mPinHelper.clear();
    }

    /**
     * Dismisses the fragment using the exit animations.
     */
    public void dismiss() {
        // getFragmentManager returns null when the fragment is not attached, and then nothing is
        // removed; the custom animations are set before remove so that they apply to it.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.b3, R.anim.b4);

            ft.remove(PinSetupFragment.this);
            ft.commit();
        }
    }

    /**
     * Reacts to the entered PIN depending on the current stage.
     */
    public class StageListener implements PinCallback {

        @Override
        public void onPinProgress(int charWrong, String correctSection) {
        }
        @Override
        public void onPinEntered(String pPin) {
            if (mCurStage == PinStage.CREATE) {
                // The first pin has been entered, ask to confirm it
                mSavedPin = pPin;
                // The view is cleared for the second entry, and the bottom and finish views swap
                // visibility.
                mTitle.setText(R.string.xj);
                mCurStage = PinStage.CONFIRM;
                mPinHelper.clear();
                mBottom.setVisibility(View.VISIBLE);
                mFinish.setVisibility(View.INVISIBLE);
            }
            else if (mCurStage == PinStage.CONFIRM) {
                // A null or empty saved PIN fails the check; after a successful save mSavedPin is
                // null while the stage stays CONFIRM, so later entries reach the mismatch branch.
                if (!TextUtils.isEmpty(mSavedPin) && pPin.equals(mSavedPin)) {
                    // Both entries match - store the new PIN
                    mTitle.setText(R.string.xm);
                    CleanViewModel viewModel = mPinViewModel;
                    String pin = mSavedPin;
                    // The PIN goes to the in-memory repository first, then to preferences. After
                    // that, view mode 1 and the CREATED event are set, a SavePinTask runs on the
                    // background executor, and a PinCreatedTask follows 500 ms later on the view
                    // model's handler.
                    viewModel.repository.profileName = pin;
                    PrefsHelper.instance.putValue(R.string.z3, pin);
                    viewModel.repository.setViewMode(1);
                    viewModel.cleanState.setValue(LockerEvent.CREATED);
                    BackgroundExecutors.instance.execute(new SavePinTask(viewModel));
                    viewModel.handler.postDelayed(new PinCreatedTask(viewModel), 500L);

                    mSavedPin = null;
                    View view = getView();
                    // getView is null once the view is destroyed, so the click flag is set only
                    // while the view exists.
                    if(view != null) view.findViewById(R.id.eh).setClickable(true);
                } else {
                    // The entries differ - shake the dots and ask again
                    mTitle.setText(R.string.xl);
                    mIndicatorDots.clearAnimation();
                    Animation shake = AnimationUtils.loadAnimation(requireContext(), R.anim.b0);
                    shake.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The entered dots stay filled during the shake and are cleared only
                            // when it ends.
                            mPinHelper.clear();
                        }
                    });
                    mIndicatorDots.startAnimation(shake);
                }
            }
            else {
                // See if the entered code is correct
                if(pPin.equals(mPinViewModel.repository.profileName)) {
                    // In the verify stage only an exact match with the stored PIN updates state
                    // and dismisses; a wrong entry changes the title, but the PIN view is not
                    // cleared here.
                    mPinViewModel.updateState();
                    dismiss();
                }
                else {mTitle.setText(R.string.xl);
                }
            }
        }

        @Override
        public void onPinCleared() {
        }
    }
}
