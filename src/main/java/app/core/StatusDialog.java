/*
 * Builds its layout in code, with a horizontal progress bar above a count text. It listens on the
 * default EventBus only between onStart and onStop. Each IntPair sets the bar's maximum from first
 * and its progress from second.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import de.greenrobot.event.EventBus;

/**
 * Progress of a recycle bin operation (mode 1 restore): shows the IntPair counts that
 * FileRecycleActivity posts while it works.
 */
public class StatusDialog extends Dialog {
    public final int mode;
    public ProgressBar progressBar;
    public TextView countText;

    public StatusDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        countText = new TextView(getContext());
        layout.addView(progressBar);
        layout.addView(countText);
        setContentView(layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a second onStart from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so views may be touched
     * here. For first 10 and second 4, the bar stands at 4 of 10 and the text reads 4/10.
     */
    public void onEventMainThread(IntPair progress) {
        progressBar.setMax(progress.first);
        progressBar.setProgress(progress.second);
        countText.setText(progress.second + "/" + progress.first);
    }
}
