/*
 * Shows a dialog whose text is one of two fixed messages, picked by an int argument, and logs the
 * picked type to analytics when the fragment is created. Its arguments may carry up to three
 * Message objects. The confirm and cancel messages are copied into click listeners on two buttons.
 * The dismiss message is copied and sent each time the dialog is dismissed. A click on either
 * button therefore sends that button's message and also leads to the dismiss message, if one is
 * set.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ns.booster.full.cleaner.R;

public class ActionDialogFragment extends BaseDialogFragment {
    public static final String KEY_CONFIRM_MESSAGE = StringDecoder.decode("");

    public static final String KEY_CANCEL_MESSAGE = StringDecoder.decode("");

    public static final String KEY_DISMISS_MESSAGE = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * Defaults to 1, which selects the first text. Values other than 1 or 2 leave the text view
     * with whatever its layout gives it.
     */
    public int dialogType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.jc);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing key also yields 1, so the analytics event below always has a value.
            dialogType = bundle.getInt(StringDecoder.decode(""), 1);
        }
        Analytics.logEventWithParam(StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(dialogType));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d7, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey(KEY_DISMISS_MESSAGE)) {
            // Message.obtain(Message) sends a fresh copy, so the parcelled argument itself is
            // never sent and stays in the bundle for a later dismiss.
            Message message = Message.obtain((Message) bundle.getParcelable(KEY_DISMISS_MESSAGE));
            // A message with no target Handler cannot be delivered, so it is dropped silently.
            if (null != message.getTarget()) {
                message.sendToTarget();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        Message confirmMessage = null;
        // A missing key leaves the message null, and the listener then only dismisses.
        if (null != bundle && bundle.containsKey(KEY_CONFIRM_MESSAGE)) {
            confirmMessage = bundle.getParcelable(KEY_CONFIRM_MESSAGE);
        }
        view.findViewById(R.id.a3y).setOnClickListener(new MessageButtonListener(this, confirmMessage));

        Message cancelMessage = null;
        if (null != bundle && bundle.containsKey(KEY_CANCEL_MESSAGE)) {
            cancelMessage = bundle.getParcelable(KEY_CANCEL_MESSAGE);
        }
        view.findViewById(R.id.gj).setOnClickListener(new MessageButtonListener(this, cancelMessage));
        TextView textView = view.findViewById(R.id.jm);
        // Only types 1 and 2 set text; each joins three string resources with newlines.
        switch (dialogType) {
            case 1:
                textView.setText(getString(R.string.fk) + "\n" + getString(R.string.a3b) + "\n" + getString(R.string.a3f));
                break;
            case 2:
                textView.setText(getString(R.string.fm) + "\n" + getString(R.string.xe) + "\n" + getString(R.string.a3f));
                break;
        }

    }

    /**
     * On click it dismisses the given dialog, then sends its message if that message is non-null
     * and has a target.
     */
    public static class MessageButtonListener implements View.OnClickListener {
        public final DialogFragment dialog;
        public final Message message;
        public MessageButtonListener(DialogFragment dialog, Message message) {
            this.dialog = dialog;
            // The copy is taken once, at construction, and the same copy is what onClick sends.
            this.message = null == message ? null : Message.obtain(message);
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
            if (null != this.message && null != message.getTarget()) {
                message.sendToTarget();
            }
        }
    }
}
