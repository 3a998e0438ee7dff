/*
 * Fragment that lets the user continue only after entering a code that matches a stored value.
 * When the view is created, it reads a level index and the expected value from shared preferences,
 * shows one of four titles and wires up the input and the button; the text watcher keeps the
 * button enabled only while the trimmed input is non-empty. On click, the input is passed through
 * DisplayUtils.digestHex and compared with the stored value: a match calls confirmEntry on the
 * shared CleanViewModel and removes this fragment with custom animations, and a mismatch shows the
 * view with id ag2.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

public class PinConfirmFragment extends Fragment implements View.OnClickListener {

    public TextView hintView;

    public EditText inputField;

    public TextView confirmButton;

    public CleanViewModel viewModel;

    /**
     * Null when the preference is missing, and then no input can match, so every attempt shows the
     * error view.
     */
    public String expectedCode;

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.afg) {
            String encryptedInput = DisplayUtils.digestHex(this.inputField.getText().toString());
            // An empty digest never passes, even if the stored value is also empty.
            if (!TextUtils.isEmpty(encryptedInput) && TextUtils.equals(encryptedInput, this.expectedCode)) {
                this.viewModel.confirmEntry();
                FragmentManager fragmentManager = getFragmentManager();
                // The fragment manager is null once the fragment is detached; removal is then
                // skipped, but confirmEntry has already been called.
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.b3, R.anim.b4);
                    fragmentTransaction.remove(this);
                    fragmentTransaction.commit();
                }
            } else {
                this.requireView().findViewById(R.id.ag2).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping the provider to the activity gives this fragment the same CleanViewModel
        // instance that the activity and its other fragments get.
        this.viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(CleanViewModel.class);

        requireActivity().setTitle(R.string.s7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = view.findViewById(R.id.af4);
        SharedPreferences preferences = CleanApp.getPrefs();
        // The level defaults to 0 and must lie between 0 and 3, because it indexes the four-title
        // array below and any other value throws.
        int passwordLevel = preferences.getInt(StringDecoder.decode(""), 0);
        this.expectedCode = preferences.getString(StringDecoder.decode(""), null);

        String [] passwordStrengthLevels = new String[]{
                this.getString(R.string.a8q),
                this.getString(R.string.a8r),
                this.getString(R.string.a8s),
                this.getString(R.string.a8t)
        };


        titleView.setText(passwordStrengthLevels[passwordLevel]);

        this.confirmButton = view.findViewById(R.id.afg);
        this.hintView = view.findViewById(R.id.ag1);
        this.confirmButton.setOnClickListener(this);
        this.inputField = view.findViewById(R.id.lr);
        this.inputField.setFocusable(true);
        this.inputField.requestFocus();
        this.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Typing the first character makes the button visible.
                PinConfirmFragment.this.confirmButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit hides the hint view; the button is enabled only when the trimmed text
                // is non-empty, so input made only of spaces keeps it disabled.
                PinConfirmFragment.this.hintView.setVisibility(View.GONE);
                boolean enable = !TextUtils.isEmpty(charSequence.toString().trim());
                PinConfirmFragment.this.confirmButton.setEnabled(enable);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The button starts disabled until the text watcher sees real input.
        this.confirmButton.setEnabled(false);
    }


}
