/*
 * Robolectric test of the unlock screen in PatternLockFragment2. With a pattern saved under
 * R.string.z4, a different drawing sets the view model's result to false and puts the PatternView
 * in error mode, and the saved drawing sets the result to true. The draw helper sends the view
 * touch events through the centres of the given nodes, then lets the main looper run.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.locker.view.PatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PatternLockFragment2Test {

    /**
     * Sends DOWN at the first node, MOVE at each later one and UP at the last, all with one
     * timestamp. Node centres come from the view's own centerX and centerY, so the view must be
     * measured and laid out first.
     */
    private static void draw(PatternView view, int... nodes) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.centerX(nodes[i]), view.centerY(nodes[i]), 0));
        }
        int last = nodes[nodes.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, view.centerX(last), view.centerY(last), 0));
        // Runs work the fragment posted with up to 100 ms delay before the asserts read the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theLockScreenOpensOnlyForTheSavedPattern() {
        PrefsHelper.instance.prefs.edit().clear().commit(); // the helper outlives each test's app
        // the pattern lock set earlier on the locker settings screen
        PrefsHelper.instance.putValue(R.string.z4, "0125");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PatternLockFragment2 fragment = new PatternLockFragment2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PatternView pattern = fragment.patternView;
        // An exact 300 by 300 size gives the nodes real coordinates; without layout the view has
        // zero size.
        pattern.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 300, 300);

        draw(pattern, 2, 4, 6);
        // A wrong pattern gives FALSE rather than leaving the value null, so a failed attempt is
        // reported as well as a success.
        assertEquals(Boolean.FALSE, fragment.getViewModel().resultLiveData.getValue());
        assertEquals(PatternView.DisplayMode.ERROR, pattern.displayMode);

        draw(pattern, 0, 1, 2, 5);
        assertEquals(Boolean.TRUE, fragment.getViewModel().resultLiveData.getValue());
    }
}
