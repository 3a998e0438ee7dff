/*
 * Dialog describing one installed app from an AppInfo2, with a close button and an action button
 * whose label depends on whether the app is preinstalled. Pressing the action button gives the app
 * to the listener's activity, records the action, calls CleanApp.openAppDetails with a mode code,
 * and then dismisses.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.PreInstallAppActivity.ActivityListener;

public class PreInstallDialog extends BaseDialog implements View.OnClickListener {

    public final AppInfo2 item;
    public PreInstallListener listener;

    public PreInstallDialog(Context context, AppInfo2 appInfo) {
        super(context, R.style.jc);
        this.item = appInfo;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.a3y) {
            if (id == R.id.gj) {
                dismiss();
            }
        } else {
            if (this.listener != null) {
                // Only an ActivityListener works as the listener here; the cast throws
                // ClassCastException for any other implementation.
                ActivityListener listener = (ActivityListener) this.listener;
                listener.activity.pendingApp = this.item;
                ActionRecorder.record(listener.activity);
                // Mode code 3 is used for apps that are not preinstalled. For preinstalled apps it
                // is 4 when detail contains the decoded text and 2 otherwise.
                if (!this.item.isPreinstalled) {
                    CleanApp.openAppDetails(listener.activity, this.item.packageName, 3);
                } else {
                    if (this.item.detail.contains(StringDecoder.decode(""))) {
                        CleanApp.openAppDetails(listener.activity, this.item.packageName, 4);
                    } else {
                        CleanApp.openAppDetails(listener.activity, this.item.packageName, 2);
                    }
                }
            }
            // Dismisses even when no listener is set, so this button always closes the dialog.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dq);
        ((TextView) findViewById(R.id.pv)).setText(this.item.label);
        TextView descView = (TextView) findViewById(R.id.jm);
        // A positive lastUsedAt shows a fixed message. Otherwise the message includes the app
        // size, made readable by Formatter.formatFileSize.
        if (this.item.lastUsedAt > 0) {
            descView.setText(getContext().getString(R.string.zj));
        } else {
            descView.setText(getContext().getString(R.string.zk, Formatter.formatFileSize(getContext(), this.item.size)));
        }
        findViewById(R.id.gj).setOnClickListener(this);
        TextView openBtn = (TextView) findViewById(R.id.a3y);
        openBtn.setOnClickListener(this);
        if (this.item.isPreinstalled) {
            openBtn.setText(R.string.jo);
        } else {
            openBtn.setText(R.string.k_);
        }
    }

    public interface PreInstallListener {
    }
}
