/*
 * A fragment that runs a pattern lock in one of three stages held in state. CREATE records a first
 * pattern of at least three nodes, CONFIRM requires the same pattern again before saving it, and
 * VERIFY compares input with the stored profileKey. onViewCreated picks CREATE when no pattern is
 * stored and VERIFY otherwise, and onPatternComplete advances the stage. Saving writes the pattern
 * to the repository and to PrefsHelper, updates the view model, and removes the fragment a second
 * later. The skip link swaps in PinSetupFragment, and the options menu item lets a verifying user
 * leave through setPendingState.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.locker.view.PatternView;

public class PatternLockFragment extends Fragment implements PatternView.PatternListener {
    /**
     * Pattern drawn in the CREATE stage. CONFIRM compares the second drawing with it, and the
     * retry click resets it to null.
     */
    public String firstPattern;
    public TextView messageView;
    public TextView titleView;
    public TextView retryView;
    public TextView skipView;
    /**
     * Current stage. It is set in onViewCreated and changed by onPatternComplete and by the retry
     * click.
     */
    public PinStage state;
    public PatternView patternView;
    public CleanViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the activity-scoped view model, creating it when the store has none.
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(CleanViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f7, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View rootView = view.findViewById(R.id.a88);
        // A clickable root consumes touches, so taps on empty areas do not reach views beneath
        // this fragment.
        rootView.setClickable(true);
        patternView = view.findViewById(R.id.a4z);
        patternView.listener = this;
        ViewGroup contentLayout = view.findViewById(R.id.yq);
        titleView = view.findViewById(R.id.a0u);
        messageView = view.findViewById(R.id.a0r);
        retryView = requireView().findViewById(R.id.a74);
        skipView = requireView().findViewById(R.id.g3);
        int nav = getResources().getDimensionPixelSize(R.dimen.bs);
        contentLayout.setPadding(0, 0, 0, nav);

        PatternView newPatternView = contentLayout.findViewById(R.id.a4z);
        int savedNodes = viewModel.getPinLength();

        // Clears any leftover pattern first, then sets the appearance fields; applyStyle and
        // invalidateView are called only after every field is set.
        newPatternView.clearPattern();
        newPatternView.cellSize = getResources().getDimensionPixelSize(R.dimen.bx);
        newPatternView.lineColor = viewModel.repository.pathColor;
        newPatternView.stealthMode = false;
        newPatternView.normalDrawableResId = R.drawable.rx;
        newPatternView.selectedDrawableResId = R.drawable.rz;
        newPatternView.colorResId = R.color.iz;
        newPatternView.applyStyle();
        newPatternView.invalidateView();
        newPatternView.listener = this;

        skipView.setText(StringDecoder.decode(""));
        // Skip replaces this fragment in its own container with PinSetupFragment, keeping the same
        // tag and using the b3 and b4 animations.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.b3, R.anim.b4);
                transaction.replace(PatternLockFragment.this.getId(), new PinSetupFragment(), PatternLockFragment.this.getTag());
                transaction.commit();
            }
        });

        String savedPattern = viewModel.repository.profileKey;
        // TextUtils.isEmpty treats both null and empty as no stored pattern, so the user creates
        // one; otherwise the user must verify the stored one.
        if (TextUtils.isEmpty(savedPattern)) {
            newPatternView.stealthMode = false;
            newPatternView.invalidateView();

            titleView.setText(R.string.xv);
            messageView.setText(R.string.cp);
            messageView.setVisibility(View.VISIBLE);
            state = PinStage.CREATE;
            PatternStep step = PatternStep.START;
            setHasOptionsMenu(false);
        } else {
            titleView.setText(R.string.xy);
            messageView.setVisibility(View.GONE);
            state = PinStage.VERIFY;
            // Skip is hidden while verifying, and the options menu appears only in this stage.
            skipView.setVisibility(View.INVISIBLE);
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 2 is the id that onOptionsItemSelected checks for.
        menu.add(0, 2, 0, R.string.s7);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            // Marks the view model pending and closes the fragment without a verified pattern.
            viewModel.setPendingState();
            dismiss();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void dismiss() {
        // getFragmentManager returns null once the fragment is detached, and in that case nothing
        // is committed.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.b3, R.anim.b4);
            transaction.remove(this);
            transaction.commit();
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternComplete() {
        if (state == PinStage.CREATE) {
            // A pattern with fewer than three nodes is rejected: the error display is shown and
            // the pattern resets after 600 ms.
            if (patternView.selectedNodes.size() < 3) {
                patternView.setDisplayMode(PatternView.DisplayMode.ERROR);
                patternView.resetAfter(600L);
            } else {
                patternView.setDisplayMode(PatternView.DisplayMode.CORRECT);
                patternView.setEnabled(false);
                titleView.setText(R.string.ya);
                messageView.setText(R.string.xz);
                PatternStep step = PatternStep.NEXT;
                // The accepted first drawing is stored here; CONFIRM compares the next drawing
                // against it.
                firstPattern = patternView.getPattern();
                state = PinStage.CONFIRM;
                patternView.resetAfter(300L);
                retryView.setVisibility(View.VISIBLE);
                skipView.setVisibility(View.INVISIBLE);
                // Retry returns to CREATE, drops the first pattern and brings the skip link back.
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstPattern = null;
                        patternView.stealthMode = false;
                        patternView.invalidateView();
                        messageView.setVisibility(View.VISIBLE);
                        titleView.setText(R.string.xv);
                        messageView.setText(R.string.cp);
                        state = PinStage.CREATE;
                        PatternStep step = PatternStep.START;
                        retryView.setVisibility(View.INVISIBLE);
                        skipView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (state == PinStage.CONFIRM) {
            // Both values are strings from getPattern, so the second drawing must be exactly equal
            // to the first.
            if (patternView.getPattern().equals(firstPattern)) {
                patternView.setDisplayMode(PatternView.DisplayMode.CORRECT);
                patternView.setEnabled(false);
                titleView.setText(R.string.vt);
                messageView.setText(R.string.s9);
                PatternStep step = PatternStep.NEXT;
                CleanViewModel model = viewModel;
                String pattern = firstPattern;
                // The pattern is kept in the repository and in preferences under z4 before the
                // view mode and the CREATED event are set.
                model.repository.profileKey = pattern;
                PrefsHelper.instance.putValue(R.string.z4, pattern);
                model.repository.setViewMode(2);
                model.cleanState.setValue(LockerEvent.CREATED);
                BackgroundExecutors.instance.execute(new SavePinTask(model));
                // SavePinTask runs on the background executor, and PinCreatedTask runs on the
                // model handler at 500 ms, before the dismiss below at 1000 ms.
                model.handler.postDelayed(new PinCreatedTask(model), 500L);
                patternView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000L);
            } else {
                // A mismatch keeps the CONFIRM stage and the first pattern, so the user can redraw
                // only the second pattern.
                patternView.setDisplayMode(PatternView.DisplayMode.ERROR);
                patternView.resetAfter(600L);
                titleView.setText(R.string.xw);
                PatternStep step = PatternStep.NEXT;
            }
        } else if (patternView.getPattern().equals(viewModel.repository.profileKey)) {
            // The success display is shown only when isOtherEnabled is true; either way the view
            // is disabled and the fragment is dismissed.
            if (PrefsHelper.instance.isOtherEnabled()) {
                patternView.setDisplayMode(PatternView.DisplayMode.CORRECT);
            }
            patternView.setEnabled(false);
            viewModel.updateState();
            dismiss();
        } else {
            // A wrong pattern stays in VERIFY and is cleared after 600 ms.
            patternView.setDisplayMode(PatternView.DisplayMode.ERROR);
            patternView.resetAfter(600L);
            titleView.setText(R.string.xw);
        }
    }

    @Override
    public void onPatternCleared() {
        // While verifying, the title set in onViewCreated is kept when the pattern clears.
        if (state != PinStage.VERIFY) {
            titleView.setText(R.string.a0u);
        }
    }

    @Override
    public void onPatternProgress() {
    }
}
