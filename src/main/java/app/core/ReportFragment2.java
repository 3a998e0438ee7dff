/*
 * Feedback form fragment with a four-choice reason dropdown, a text field and a submit button. The
 * button is enabled only while the trimmed text is non-empty. On submit, the trimmed text goes
 * through DisplayUtils.digestHex. The selected index is logged to analytics, and the index and
 * digest are saved to the activity-scoped CleanViewModel. The fragment then detaches itself.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ns.booster.full.cleaner.R;

public class ReportFragment2 extends Fragment implements View.OnClickListener {
    public EditText inputField;
    /**
     * Starts at 0 to match the first option, which is preset as the field text; it changes only
     * through onItemSelected.
     */
    public int selectedIndex = 0;
    public TextView submitButton;
    public CleanViewModel viewModel;

    static {
        StringDecoder.decode("");
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // The ViewModel is scoped to the activity, so other fragments in the same activity get the
        // same instance.
        this.viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(CleanViewModel.class);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.bc, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A clickable root consumes touches so they do not reach views layered beneath this
        // fragment.
        view.setClickable(true);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ye);
        TextView textView = (TextView) view.findViewById(R.id.eq);
        this.submitButton = textView;
        textView.setOnClickListener(this);
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.nq);
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), R.layout.kh, new String[]{getString(R.string.a8q), getString(R.string.a8r), getString(R.string.a8s), getString(R.string.a8t)});
        arrayAdapter.setDropDownViewResource(R.layout.kh);
        autoCompleteTextView.setAdapter(arrayAdapter);
        // Passing false sets the text without filtering, so the dropdown still offers all four
        // choices.
        autoCompleteTextView.setText(getString(R.string.a8q), false);
        autoCompleteTextView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onItemSelected(AdapterView<?> adapterView, View itemView, int i, long id) {
                ReportFragment2.this.selectedIndex = i;
            }
        });
        EditText editText = (EditText) view.findViewById(R.id.lr);
        this.inputField = editText;
        editText.setFocusable(true);
        this.inputField.requestFocus();
        this.inputField.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Because of the trim, input made only of spaces keeps the button disabled, for
                // example "  ".
                boolean hasText = !TextUtils.isEmpty(charSequence.toString().trim());
                ReportFragment2.this.submitButton.setEnabled(hasText);
            }
        });
        // Disabled at start because the field begins empty.
        this.submitButton.setEnabled(false);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.eq) {
            // Only the digest of the trimmed text is passed on, not the raw text.
            String md5 = DisplayUtils.digestHex(this.inputField.getText().toString().trim());
            Analytics.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""), this.selectedIndex+"");
            this.viewModel.savePreference(this.selectedIndex, md5);
            // getFragmentManager returns null when the fragment is not attached, and then nothing
            // is detached. Detaching removes the view but keeps the fragment in the manager.
            FragmentManager parentFragmentManager = getFragmentManager();
            if (parentFragmentManager != null) {
                FragmentTransaction backStackRecord = parentFragmentManager.beginTransaction();
                backStackRecord.detach(this);
                backStackRecord.commit();
            }
        }
    }
}
