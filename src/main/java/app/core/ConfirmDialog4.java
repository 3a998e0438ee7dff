/*
 * Shows a dialog with a message and two labelled buttons. Confirming passes the message to an
 * optional listener, and either button dismisses the dialog. useAltLabels is read only in
 * onCreate, while listener is read at click time.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

public class ConfirmDialog4 extends BaseDialog implements View.OnClickListener {
    public final Context context;
    public final String message;
    public boolean useAltLabels;
    /**
     * May stay null; confirming then only dismisses the dialog.
     */
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(String route);
    }

    public ConfirmDialog4(Context context, String message) {
        super(context, R.style.jc);
        this.context = context;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.da);

        TextView tvMessage = findViewById(R.id.gp);
        tvMessage.setText(message);

        // Both labels are formatted from templates that take one argument. useAltLabels only
        // changes that argument, so it must be set before the dialog is created to have any
        // effect.
        String yesText, noText;
        if (useAltLabels) {
            yesText = context.getString(R.string.ib, context.getString(2131951954));
            noText = context.getString(R.string.ia, context.getString(2131951954));
        } else {
            yesText = context.getString(R.string.ib, context.getString(R.string.ic));
            noText = context.getString(R.string.ia, context.getString(R.string.ic));
        }

        ((TextView) findViewById(R.id.pv)).setText(yesText);
        ((TextView) findViewById(R.id.jm)).setText(noText);

        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicking gj only dismisses. Clicking a3y hands the message to the listener as its route
        // argument when one is set, then dismisses.
        int id = v.getId();
        if (id == R.id.gj) {
            dismiss();
        } else if (id == R.id.a3y) {
            if (listener != null) {
                listener.onConfirm(message);
            }
            dismiss();
        }
    }
}
