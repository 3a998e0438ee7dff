package app.core;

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

    public String expectedCode;

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.afg) {
            String encryptedInput = BoosterUtils.md5(this.inputField.getText().toString());
            if (!TextUtils.isEmpty(encryptedInput) && TextUtils.equals(encryptedInput, this.expectedCode)) {
                this.viewModel.confirmEntry();
                FragmentHost2 fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransactionImpl fragmentTransaction = new FragmentTransactionImpl(fragmentManager);
                    fragmentTransaction.setAnimations(R.anim.b3, R.anim.b4);
                    fragmentTransaction.removeFragment(this);
                    fragmentTransaction.commitTransaction();
                }
            } else {
                this.requireView().findViewById(R.id.ag2).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelFactoryHolder.Creator factory = new ViewModelFactoryHolder.AppViewModelFactory(requireActivity().getApplication());
        CloseableCache viewModelStore = requireActivity().getViewModelStore();

        String canonicalName = CleanViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            String key = ViewLogUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            BaseViewModel w = viewModelStore.map.get(key);
            if (CleanViewModel.class.isInstance(w)) {
                if (factory instanceof ViewModelFactoryHolder.RequeryCallback) {
                    ((ViewModelFactoryHolder.RequeryCallback) factory).onRequery(w);
                }
            } else {
                w = factory instanceof ViewModelFactoryHolder.KeyedCreator
                        ? ((ViewModelFactoryHolder.KeyedCreator) factory).create(key, CleanViewModel.class)
                        : factory.create(CleanViewModel.class);
                BaseViewModel previous = viewModelStore.map.put(key, w);
                if (previous != null) {
                    previous.clear();
                }
            }
            this.viewModel = (CleanViewModel)w;
        }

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
        SharedPreferences preferences = CleanApp.getPreferences();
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
                PinConfirmFragment.this.confirmButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                PinConfirmFragment.this.hintView.setVisibility(View.GONE);
                boolean enable = !TextUtils.isEmpty(charSequence.toString().trim());
                PinConfirmFragment.this.confirmButton.setEnabled(enable);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.confirmButton.setEnabled(false);
    }


}
