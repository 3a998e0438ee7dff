/*
 * Refreshes a CleanupFragment: views are always updated, and list state only while its activity
 * exists and is not finishing.
 */
package app.core;

public class RefreshRunnable implements Runnable {
    public final CleanupFragment owner;

    public RefreshRunnable(CleanupFragment cleanupFragment) {
        this.owner = cleanupFragment;
    }

    @Override
    public void run() {
        this.owner.updateViews();
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            // Once everything is cleaned, only the clean button is updated; totals and list are
            // left as they are.
            if (this.owner.adapter.isAllCleaned()) {
                this.owner.setCleanButtonReady();
                return;
            }
            this.owner.updateTotalSize();
            this.owner.adapter.notifyDataSetChanged();
        }
    }
}
