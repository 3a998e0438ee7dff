/*
 * Robolectric test of the recycle-bin delete dialog. Its confirm view stays disabled and does
 * nothing until the acknowledgement check box is ticked. After that, a click hands the listener
 * the dialog's items and dismisses the dialog.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ns.booster.full.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileRecycleDialogTest {

    /**
     * Set only by the listener; JUnit makes a new test instance for each test, so it starts null.
     */
    private List<SettingItem> deleted;

    @Test
    public void deletesFromTheBinOnlyOnceTheWarningIsAcknowledged() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingItem item = new SettingItem();
        item.name = "/bin/day1/0";
        FileRecycleDialog dialog = new FileRecycleDialog(activity, Collections.singletonList(item));
        dialog.listener = new FileRecycleDialog.Listener() {
            @Override
            public void onDeleteSelected(List<SettingItem> items) {
                deleted = items;
            }
        };
        dialog.show();
        TextView ok = dialog.findViewById(R.id.a3y);
        // Views are looked up after show, once the dialog's content exists.
        CheckBox agree = dialog.findViewById(R.id.gz);

        assertFalse(ok.isEnabled());
        // View.performClick runs the click listener even on a disabled view, so this checks that
        // the dialog's own handler refuses the delete.
        ok.performClick();
        assertNull(deleted);
        assertTrue(dialog.isShowing());

        agree.setChecked(true);
        assertTrue(ok.isEnabled());
        ok.performClick();
        // The listener receives a list equal to the one the dialog was built with.
        assertEquals(Collections.singletonList(item), deleted);
        assertFalse(dialog.isShowing());
    }
}
