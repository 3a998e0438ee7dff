/*
 * Shows a focusable popup that wraps its content and holds a list of sort options. Tapping a row
 * closes the popup, which posts FlagHolder4(false) on the default EventBus. It then applies the
 * choice to the listener, treated as an AppListPage: it sets the page's sort type, runs the
 * matching sort method, stores the index in app preferences, updates the label and swaps in the
 * right adapter.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.util.Objects;

import de.greenrobot.event.EventBus;

public class SortPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    public final Context context;
    /**
     * Must be an AppListPage when set, because onItemClick casts it to that class.
     */
    public SortListener listener;
    public ListView listView;

    public SortPopupWindow(Context context) {
        super(context);
        this.context = context;

        // Inflate the layout of the popup window
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.ko, null);
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background lets the popup's own layout define what is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView = (ListView) popupView.findViewById(R.id.y9);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void dismiss() {
        // Every call posts FlagHolder4(false), including the one made by onItemClick.
        super.dismiss();
        EventBus.getDefault().post(new FlagHolder4(false));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first posts the event before any sorting work starts.
        dismiss();
        if (listener != null) {
            AppListPage page = (AppListPage) listener;
            Objects.requireNonNull(page);
            // Positions that pass this check but are above 4 skip the switch, so the previous
            // sortType is kept while the label and adapter still refresh.
            if (position >= 0 && position <= page.sortOptions.size()) {
                // Apply the chosen sort type and remember it
                switch (position) {
                    case 0:
                        page.sortType = 0;
                        page.sortByFirstOption();
                        CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), 0).apply();
                        break;
                    case 1:
                        page.sortType = 1;
                        CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), 1).apply();
                        page.sortBySecondOption();
                        break;
                    case 2:
                        page.sortType = 2;
                        CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), 2).apply();
                        page.sortByThirdOption();
                        break;
                    case 3:
                        page.sortType = 3;
                        page.sortByFourthOption();
                        CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), 3).apply();
                        break;
                    case 4:
                        page.sortType = 4;
                        page.sortByFifthOption();
                        CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), 4).apply();
                        break;
                }
                // The adapter gets its own copy of the sort type, so it has to be updated on every
                // change.
                page.adapter.sortType = page.sortType;
                page.sortLabel.setText(page.sortOptions.get(position));
                // Only position 1 with the permission granted uses secondaryAdapter. For example,
                // position 1 without the permission, or any other position, falls back to the main
                // adapter.
                if (PermissionHelper.hasPermission(page.getContext()) && position == 1) {
                    page.appList.setAdapter(page.secondaryAdapter);
                    page.secondaryAdapter.notifyDataSetChanged();
                } else {
                    page.appList.setAdapter(page.adapter);
                    page.adapter.notifyDataSetChanged();
                }
                // Runs last, after the adapter has been swapped and notified.
                page.onSortChanged();
            }
        }
    }

    /**
     * Has no methods; only the AppListPage cast in onItemClick gives it any use.
     */
    public interface SortListener {
    }
}
