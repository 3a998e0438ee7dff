/*
 * Shows a confirmation dialog with a fixed title and message. The close button only dismisses. The
 * confirm button casts the listener to JunkClearActivity.ClearListenerImpl, sets cleanStarted on
 * its activity before calling showCleanList, and then dismisses. A checkbox writes its checked
 * state into the app's shared preferences each time it changes.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class ConfirmDialog3 extends BaseDialog implements View.OnClickListener {

    public ClearListener listener;
    public interface ClearListener {
    }

    public ConfirmDialog3(Context context) {
        super(context, R.style.jc);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.gj) {
            if (id == R.id.a3y) {
                ClearListener clearListener = listener;
                if (clearListener != null) {
                    // A listener of any other type makes this cast throw ClassCastException.
                    JunkClearActivity activity = ((JunkClearActivity.ClearListenerImpl) clearListener).activity;
                    activity.cleanStarted = true;
                    activity.showCleanList();
                }
                // Runs even when no listener was set, so confirming always closes the dialog.
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.dt);
        ((TextView) findViewById(R.id.pv)).setText(R.string.a0p);
        ((TextView) findViewById(R.id.ie)).setText(R.string.a0o);
        findViewById(R.id.a3y).setOnClickListener(this);
        findViewById(R.id.gj).setOnClickListener(this);
        ((CompoundButton) findViewById(R.id.a38)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // apply() queues the write asynchronously instead of blocking the click handler.
                CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), checked).apply();
            }
        });
    }
}
