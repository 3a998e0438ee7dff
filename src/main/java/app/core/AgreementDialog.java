/*
 * Each button gets a MessageSender bound to one argument key. On a click it copies the Message
 * stored under that key and sends the copy to its Handler. Nothing is sent when the arguments are
 * null or the key is absent.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ns.booster.full.cleaner.R;

/**
 * First-run terms dialog of the splash screen. The caller hands in two messages: the first is sent when the
 * user accepts, the second when the user declines.
 */
public class AgreementDialog extends DialogFragment {
    public static final String KEY_ACCEPT_MESSAGE = StringDecoder.decode("");

    public static final String KEY_DECLINE_MESSAGE = StringDecoder.decode("");

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches cannot dismiss the dialog, so one of the two buttons is
        // the only way to close it.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.agreement_title)
                .setMessage(R.string.agreement_message)
                .setPositiveButton(R.string.agreement_accept, new MessageSender(KEY_ACCEPT_MESSAGE))
                .setNegativeButton(R.string.agreement_decline, new MessageSender(KEY_DECLINE_MESSAGE))
                .create();
    }

    public class MessageSender implements DialogInterface.OnClickListener {
        public final String key;

        public MessageSender(String key) {
            this.key = key;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey(key)) {
                // Message.obtain sends a copy, so the original Message stored in the arguments
                // stays as it was.
                Message message = Message.obtain((Message) arguments.getParcelable(key));
                // A Message that went through a parcel has no target Handler, and sendToTarget
                // would fail on it, so such a message is dropped.
                if (message.getTarget() != null) {
                    message.sendToTarget();
                }
            }
        }
    }
}
