package app.core;

import com.ns.phone.boost.cleaner.view.ScanningView;

/** Timer step of the scanning animation: turns the sweep a little and redraws the view. */
public class RotateTask extends java.util.TimerTask {
    public final ScanningView view;

    public RotateTask(ScanningView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.rotationAngle = (view.rotationAngle + 4) % 360;
        view.postInvalidate();
    }
}
