/*
 * Robolectric test of pattern setup in PatternLockFragment. The fragment starts in the CREATE
 * stage, and a first drawing of enough nodes moves it to CONFIRM. A mismatched confirmation saves
 * nothing, while a matching one stores the node string under R.string.z4 and in the view model's
 * repository.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class PatternLockFragmentTest {

    /**
     * Same touch sequence as the unlock test, but the main looper then runs for 700 ms, so work
     * the fragment posts with up to that delay after a drawing finishes before the next drawing
     * starts.
     */
    private static void draw(PatternView view, int... nodes) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.centerX(nodes[i]), view.centerY(nodes[i]), 0));
        }
        int last = nodes[nodes.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, view.centerX(last), view.centerY(last), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void aPatternDrawnTwiceTheSameBecomesTheLockAndShortOrDifferentOnesDoNot() {
        PrefsHelper.instance.prefs.edit().clear().commit(); // the helper outlives each test's app
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PatternLockFragment fragment = new PatternLockFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PatternView pattern = fragment.patternView;
        pattern.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Layout at 300 by 300 gives the nodes real centres for draw.
        pattern.layout(0, 0, 300, 300);
        assertEquals(PinStage.CREATE, fragment.state);

        draw(pattern, 0, 1);                 // fewer than three dots: refused
        assertEquals(PinStage.CREATE, fragment.state);

        draw(pattern, 0, 1, 2, 5);           // first drawing
        assertEquals(PinStage.CONFIRM, fragment.state);

        draw(pattern, 2, 4, 6);              // a different confirmation: nothing saved
        // Stays in CONFIRM rather than going back to CREATE, so the next confirmation is still
        // checked against the first drawing, as the following step shows.
        assertEquals(PinStage.CONFIRM, fragment.state);
        // Nothing is written until a confirmation matches.
        assertNull(PrefsHelper.instance.getStringRes(R.string.z4));

        draw(pattern, 0, 1, 2, 5);           // the same again: it is the pattern lock now
        // Node indices are stored in drawing order: 0, 1, 2, 5 becomes 0125.
        assertEquals("0125", PrefsHelper.instance.getStringRes(R.string.z4));
        assertEquals("0125", fragment.viewModel.repository.profileKey);
        // The repository also takes the key and gets viewMode 2 once the pattern is saved.
        assertEquals(2, fragment.viewModel.repository.viewMode);
    }
}
