/*
 * When run, shows or hides the soft keyboard for one EditText. If the action equals one decoded
 * key, the keyboard is shown with flag 2; any other value hides it, using the field's window
 * token.
 */
package app.core;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputRunnable implements Runnable {

    public final String action;
    public final EditText editText;

    public SoftInputRunnable(EditText editText, String action) {
        this.editText = editText;
        this.action = action;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager)editText.getContext().getSystemService(StringDecoder.decode(""));
        if (action.equals(StringDecoder.decode(""))) {
            manager.showSoftInput(editText,2);
        } else {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
