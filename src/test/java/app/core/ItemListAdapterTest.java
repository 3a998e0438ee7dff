/*
 * Robolectric test of ItemListAdapter. With four rows it counts all of them by default, and only
 * the first two once showAll is false. Each row view shows an item's summary and value in its two
 * text views.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ns.booster.full.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemListAdapterTest {

    @Test
    public void aCollapsedReportListShowsTwoRowsAndEachRowItsLabelAndValue() {
        Context context = ApplicationProvider.getApplicationContext();
        List<OptionItem> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            OptionItem item = new OptionItem();
            item.summary = "core " + i;
            item.value = (1000 + i) + " MHz";
            rows.add(item);
        }
        ItemListAdapter adapter = new ItemListAdapter(context, rows);
        assertEquals(4, adapter.getCount());

        // Changing showAll takes effect on the next getCount without any notify call.
        adapter.showAll = false;
        assertEquals(2, adapter.getCount());

        // A null convertView makes the adapter build a new row; the FrameLayout only serves as the
        // parent for layout parameters.
        View row = adapter.getView(1, null, new FrameLayout(context));
        // Row 1 carries item 1: summary core 1 and value 1001 MHz.
        assertEquals("core 1", ((TextView) row.findViewById(R.id.jw)).getText().toString());
        assertEquals("1001 MHz", ((TextView) row.findViewById(R.id.jv)).getText().toString());
    }
}
