/*
 * Checks that the app picker lists an installed app, and that clicking the button on its row
 * removes the app from the list and posts it. The test installs a package through Robolectric's
 * package manager shadow and subscribes itself to the default EventBus before the activity is
 * built. After the click it expects the item gone from activity.apps and exactly one
 * AddPackageEvent carrying the package name.
 */
package com.ns.phone.boost.cleaner.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.AddPackageEvent;
import de.greenrobot.event.EventBus;
import app.core.NamedItem;

@RunWith(RobolectricTestRunner.class)
public class WhiteListAddActivityTest {
    public final List<String> added = new ArrayList<>();

    /**
     * greenrobot EventBus finds this method by its onEvent name once the test is registered, with
     * one call per posted event, so added.size() counts the posts.
     */
    public void onEvent(AddPackageEvent event) {
        added.add(event.name);
    }

    @Test
    public void addingAnAppHandsItToTheIgnoreListAndDropsItFromThePicker() {
        PackageInfo game = new PackageInfo();
        game.packageName = "org.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Example Game";
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(game);
        EventBus.getDefault().register(this);

        WhiteListAddActivity activity = Robolectric.buildActivity(WhiteListAddActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.ajc);
        int position = -1;
        for (int i = 0; i < activity.apps.size(); i++) {
            // position stays -1 when no item's label equals the package name, and the next assert
            // then fails.
            if (activity.apps.get(i).label.equals("org.example.game")) position = i;
        }
        assertTrue(position >= 0);
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("Example Game", ((TextView) row.findViewById(R.id.acc)).getText().toString());

        row.findViewById(R.id.a73).performClick();

        for (NamedItem item : activity.apps) {
            assertTrue(!item.label.equals("org.example.game"));
        }
        assertEquals(1, added.size());
        assertEquals("org.example.game", added.get(0));
        EventBus.getDefault().unregister(this);
    }
}
