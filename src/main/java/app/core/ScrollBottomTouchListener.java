package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

public class ScrollBottomTouchListener implements View.OnTouchListener {
    public final ScrollView scrollView;

    public ScrollBottomTouchListener(final Fragment statusF, final ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public boolean onTouch(final View listView, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final int scrollContentHeight = scrollView.getChildAt(0).getMeasuredHeight();
            final int listViewHeight = listView.getHeight();
            final int scrollPosition = listView.getScrollY();
            if (scrollContentHeight <= listViewHeight + scrollPosition) {
                Analytics.logEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }
        return false;
    }
}
