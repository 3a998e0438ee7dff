/*
 * Shows a confirmation dialog with a cancel button and a confirm button, picking its title and
 * message text from showIcon and messageType. Pressing confirm runs the Callback, sets the static
 * confirmed flag and then closes the dialog. Pressing cancel only closes it. The flag is reset
 * each time a dialog is created, so it reflects only the most recent dialog.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

public class ConfirmDialog extends BaseDialog {
    /**
     * Static, so all instances share it; it is false from onCreate until confirm is pressed, and
     * it stays readable after dismiss.
     */
    public static boolean confirmed = false;
    public Callback listener;
    public int messageType;
    public Context context;
    public boolean showIcon;

    public ConfirmDialog(Context context, int messageType, boolean showIcon, Callback listener) {
        super(context, R.style.jc);
        this.context = context;
        this.messageType = messageType;
        this.listener = listener;
        this.showIcon = showIcon;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d7);
        // The result of this lookup is discarded, so the call changes nothing on screen.
        findViewById(R.id.a86);
        View icon = findViewById(com.applovin.sdk.R.id.icon);
        final TextView title = (TextView) findViewById(R.id.pv);
        // Touches outside the dialog are ignored, so only the two buttons or the back key close
        // it.
        setCanceledOnTouchOutside(false);
        confirmed = false;
        if (showIcon) {
            icon.setVisibility(View.VISIBLE);
            title.setText(context.getResources().getText(R.string.by));
        } else {
            icon.setVisibility(View.GONE);
            title.setText(context.getResources().getText(R.string.fn));
        }
        findViewById(R.id.gj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.a3y).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before confirmed is set and before dismiss, so code inside
                // onConfirm still sees confirmed as false and the dialog as showing; listener must
                // be non-null here.
                listener.onConfirm();
                confirmed = true;
                dismiss();
            }
        });
        TextView message = (TextView) findViewById(R.id.jm);
        String fullMessage = "";
        // Types 1 and 2 build a two-line message, with an extra a3f line added when showIcon is
        // set; type 3 shows only the fj string; any other value leaves the message view as the
        // layout defines it.
        switch (messageType) {
            case 1:
                fullMessage = context.getResources().getString(R.string.fk) + "\n" + context.getResources().getString(R.string.fj);

                // With showIcon false the text is just the two lines joined by a newline; with it
                // true, TextHelper.join builds on that text and the a3f string is appended.
                message.setText(showIcon ? TextHelper.join(fullMessage, "\n").append(context.getResources().getString(R.string.a3f)).toString() : fullMessage);
                break;
            case 2:
                fullMessage = context.getResources().getString(R.string.fm) + "\n" + context.getResources().getString(R.string.fl);
                message.setText(showIcon ? TextHelper.join(fullMessage, "\n").append(context.getResources().getString(R.string.a3f)).toString() : fullMessage);
                break;
            case 3:
                TextHelper.setTextFromResource(context, R.string.fj, message);
                break;
        }
    }

    public interface Callback {
        void onConfirm();
    }
}
