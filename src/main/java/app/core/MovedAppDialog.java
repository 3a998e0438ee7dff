/*
 * Shows a dialog about one CleanItem, with the app's label in the message and a confirm button
 * labelled like the title. On confirm, it stores the app as the hosting activity's pendingApp and
 * calls CleanApp.openAppDetails with its package name and 10. Both buttons dismiss the dialog.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.MovedAppActivity;
import com.ns.phone.boost.cleaner.app.activity.MoveAppHandler;

public class MovedAppDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 应用信息。
     */
    public final CleanItem app;
    public MovedAppDialog.Listener listener;

    public MovedAppDialog(Context context, CleanItem app) {
        super(context, R.style.jc);
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gj) {
            dismiss();
        } else if (id == R.id.a3y) {
            if (listener != null) {
                // The cast requires any listener set here to be a MoveAppHandler, or this throws
                // ClassCastException. The Listener interface itself declares no methods.
                MovedAppActivity activity = ((MoveAppHandler) listener).activity;
                activity.pendingApp = app;
                CleanApp.openAppDetails(activity, app.packageName, 10);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d3);
        TextView titleTextView = findViewById(R.id.pv);
        titleTextView.setText(R.string.a16);
        TextView messageTextView = findViewById(R.id.ie);
        messageTextView.setText(getContext().getString(R.string.a17, app.label));
        findViewById(R.id.gj).setOnClickListener(this);
        TextView okButton = findViewById(R.id.a3y);
        okButton.setText(getContext().getResources().getString(R.string.a16));
        okButton.setOnClickListener(this);
    }

    public interface Listener {
    }
}
