/*
 * Preference dialog that edits a text value in an EditText. On first creation it seeds `text` from
 * the preference's `l` field, and after recreation it restores `text` from the saved bundle. The
 * field is pushed into the EditText when the view is bound. On a positive close, the typed string
 * goes through the preference's `do__2` check, and only if that returns true is it handed to
 * `instanceof_`.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import java.util.Objects;

public class EditTextPreferenceDialog extends BasePreferenceDialog {

    public EditText editText;
    public CharSequence text;

    @Override
    public boolean needsInputMethod() {
        // True makes the dialog request the soft keyboard, which the focused EditText needs.
        return true;
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        editText = view.findViewById(android.R.id.edit);
        if (editText == null) {
            throw new IllegalStateException(
                    "Dialog view must contain an EditText with id @android:id/edit");
        }
        editText.requestFocus();
        editText.setText(text);
        // Puts the cursor after the last character, so the user appends instead of overwriting
        // from the start.
        editText.setSelection(editText.getText().length());
        Objects.requireNonNull(getEditTextPreference());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            text = getEditTextPreference().l;
        } else {
            text = savedInstanceState.getCharSequence("EditTextPreferenceDialogFragment.text");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the `text` field, not the EditText's current contents, under the same key that
        // onCreate reads back.
        outState.putCharSequence("EditTextPreferenceDialogFragment.text", text);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Cancelling or dismissing the dialog leaves the preference unchanged.
        if (positiveResult) {
            String newText = editText.getText().toString();
            EditTextPreference preference = getEditTextPreference();
            if (preference.do__2(newText)) {
                preference.instanceof_(newText);
            }
        }
    }

    public final EditTextPreference getEditTextPreference() {
        return (EditTextPreference) getPreference();
    }


}
