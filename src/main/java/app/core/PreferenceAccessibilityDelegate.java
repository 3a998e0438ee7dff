/*
 * Builds a RecyclerView item accessibility delegate that first applies the inherited item
 * delegate, then lets the Preference at that row add its own node info. The constructor saves the
 * inherited itemDelegate as parentDelegate and creates the replacement, and getItemDelegate
 * returns that replacement. Accessibility actions go to the parent delegate unchanged.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class PreferenceAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final RecyclerView recyclerView2;
    public final ViewAccessibilityDelegate parentDelegate;
    public final ViewAccessibilityDelegate itemDelegate2;

    public PreferenceAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        // Saved before the replacement is built so the inner class forwards to the inherited
        // delegate and not to itself.
        parentDelegate = itemDelegate;
        // Forwards to the parent delegate and adds the preference's own node info.
        itemDelegate2 =
                new ViewAccessibilityDelegate() {
                    @Override
                    public boolean performAccessibilityAction(
                            View host, int action, Bundle args) {
                        return parentDelegate.performAccessibilityAction(
                                host, action, args);
                    }

                    @Override
                    public void onInitializeAccessibilityNodeInfo(
                            View host, AccessibilityUtils info) {
                        parentDelegate.onInitializeAccessibilityNodeInfo(host, info);
                        // The position is looked up on each call, so the matched preference
                        // follows the adapter's current contents.
                        int position = recyclerView2.getChildAdapterPosition(host);
                        RecyclerView.Adapter<?> adapter = recyclerView2.getAdapter();
                        // Rows from any other adapter keep only the parent's node info.
                        if (!(adapter instanceof PreferenceGroupAdapter)) {
                            return;
                        }

                        Preference preference = ((PreferenceGroupAdapter) adapter).getPreference(
                                position);
                        if (preference == null) {
                            return;
                        }

                        preference.onInitializeAccessibilityNodeInfo(info);
                    }
                };
        // Set after the anonymous class is created; its callbacks read this field only later, when
        // it is already assigned.
        this.recyclerView2 = recyclerView;
    }

    @Override
    public ViewAccessibilityDelegate getItemDelegate() {
        return itemDelegate2;
    }
}
