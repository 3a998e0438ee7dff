/*
 * Passes ResultLoader's results to the fragment. Each onResultsLoaded call launches an
 * ItemsUpdateContinuation in the fragment's lifecycleScope, which replaces the fragment's items
 * with the loaded list.
 */
package app.core;

import androidx.lifecycle.LifecycleOwnerKt;
import java.util.List;

public final class ItemsCallback implements ResultLoader.ResultsListener {
    public final CleanResultFragment fragment;

    @Override
    public final void onResultsLoaded(List<ActionData> items) {
        AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new ItemsUpdateContinuation(this, items, null), 3, null);
    }

    public ItemsCallback(CleanResultFragment fragment) {
        this.fragment = fragment;
    }
}
