/*
 * Prompt dialog driven by a RateDialogController whose state supplies its texts and flags.
 * onCreate inflates the layout, routes the three buttons to onClick and copies promptData.state
 * into promptState. promptData therefore has to be set before the dialog is first shown; otherwise
 * promptState stays null and the primary and third buttons do nothing. onClick handles three
 * buttons: close; the primary action, which opens a URI or starts a download and then rates or
 * switches to feedback; and a third button that dismisses or exits the process.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.util.Objects;

public class PromptDialog extends BaseDialog implements RateDialogController.Callback, View.OnClickListener {

    /**
     * These codes are sent to Analytics.trackClick, and CLICK_FEEDBACK is also kept in clickState.
     */
    static final int CLICK_RATE = 1;
    static final int CLICK_FEEDBACK = 2;
    static final int CLICK_CLOSE = 3;

    public SettingsState2 promptState;
    public RateDialogController promptData;

    public ProgressBar progressBar;

    /**
     * Stays 0 until the feedback branch of the primary button runs.
     */
    public int clickState = 0;
    public PromptDialog(Context context) {
        super(context, R.style.jc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gj:
                // Close marks the controller as already shown before dismissing.
                if(promptData!=null) {
                    promptData.shownOnce = true;
                }
                Analytics.trackClick(CLICK_CLOSE);
                dismiss();
                break;
            case R.id.aid:
                if(promptData!=null) {
                    if(promptData.state.checked) {
                        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(promptData.state.text));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity
                        // context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        promptData.context.startActivity(intent);
                    } else {
                        // The controller's callback must be a PromptDialog or the cast throws. It
                        // is stored on the controller and shown before FileDownloadTask starts on
                        // a new thread with that controller.
                        Dialog dialog = (PromptDialog) promptData.callback;
                        Objects.requireNonNull(dialog);
                        promptData.dialog = dialog;
                        dialog.show();
                        new Thread(new FileDownloadTask(promptData)).start();
                    }
                    if(promptState!=null) {
                        // Checked means rate: the click is tracked and the dialog closes.
                        // Otherwise the aig view is swapped for aif and the dialog stays open.
                        if (promptState.checked) {
                            Analytics.trackClick(CLICK_RATE);
                            dismiss();
                        } else {
                            Analytics.trackClick(CLICK_FEEDBACK);
                            clickState = CLICK_FEEDBACK;
                            findViewById(R.id.aig).setVisibility(View.GONE);
                            findViewById(R.id.aif).setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.vg:
                if(promptState!=null) {
                    // In the visible mode set up in onCreate the dialog cannot be cancelled, and
                    // this button ends the whole process with System.exit(0).
                    if(!promptState.visible) {
                        dismiss();
                    } else {
                        System.exit(0);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e7);

        findViewById(R.id.vg).setOnClickListener(this);
        findViewById(R.id.aid).setOnClickListener(this);
        findViewById(R.id.gj).setOnClickListener(this);

        progressBar = (ProgressBar)findViewById(R.id.aie);
        if(promptData!=null) {
            promptState = promptData.state;
            if(promptState!=null) {
                if(promptState.label!=null) {
                    ((TextView) findViewById(R.id.k9)).setText(promptState.label);
                }
                if(promptState.name!=null) {
                    ((TextView) findViewById(R.id.k8)).setText(promptState.name);
                }

                // Visible mode relabels the third button, hides the close button and turns off
                // cancelling.
                if(promptState.visible) {
                    ((TextView) findViewById(R.id.vg)).setText(CleanApp.instance.getText(R.string.kk));
                    findViewById(R.id.gj).setVisibility(View.INVISIBLE);
                    setCancelable(false);
                }
            }
        }
    }
}
