/*
 * Supplies fragments as ViewPager pages and batches every change into one pending transaction.
 * instantiateItem, destroyItem and setPrimaryItem create that transaction on demand, and
 * finishUpdate commits it. Fragments are found again by a tag built from the container id and
 * position, so a page still known to the FragmentManager is reused instead of calling getItem.
 * Only the primary page gets menu visibility. With behavior 1 visibility is also set through
 * lifecycle caps, STARTED for other pages and RESUMED for the primary, and otherwise through the
 * user-visible hint.
 */
package app.core;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

@Deprecated
public abstract class FragmentPagerAdapter extends ViewPagerAdapterBase {
    public final FragmentManager fragmentManager;
    public final int behavior;
    /**
     * Pending transaction shared by the page callbacks; it is null between finishUpdate and the
     * next change.
     */
    public FragmentTransactionHolder curTransaction = null;
    /**
     * Page last made primary, compared by reference to decide which fragment to demote.
     */
    public Fragment currentPrimary = null;
    /**
     * Set while finishUpdate commits, so a nested finishUpdate skips a second commit.
     */
    public boolean executingFinish;

    @Deprecated
    public FragmentPagerAdapter(FragmentManager fm) {
        // Uses behavior 0, the user-visible-hint path.
        this(fm, 0);
    }

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        this.fragmentManager = fm;
        this.behavior = behavior;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every fragment tag, so a container without an id cannot be
        // served.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        long itemId;
        Fragment fragment;

        if (this.curTransaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            this.curTransaction = new BackStackTransaction(fragmentManager);
        }

        // The position is used as the item id, so tags follow positions: container id 42 and
        // position 3 give android:switcher:42:3.
        itemId = (long) position;
        String makeFragmentName = makeFragmentName(container.getId(), itemId);
        fragment = this.fragmentManager.findFragmentByTag(makeFragmentName);

        // A fragment still registered under the tag is queued with op code 7; otherwise getItem
        // builds a new one, queued with op code 1 under the same tag.
        if (fragment != null) {
            curTransaction.addOp(new FragmentTransactionHolder.FragmentOp(7, fragment));
        } else {
            fragment = getItem(position);
            FragmentTransactionHolder fragmentTransaction = curTransaction;
            fragmentTransaction.doAddOp(container.getId(), fragment, makeFragmentName(container.getId(), itemId), 1);
        }
        // Every page except the current primary starts without menu visibility; setPrimaryItem
        // later promotes one.
        if (fragment != this.currentPrimary) {
            fragment.setMenuVisibility(false);
            if (this.behavior == 1) {
                curTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentTransactionHolder fragmentTransactionHolder;
        Fragment fragment = (Fragment) object;
        if (this.curTransaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            this.curTransaction = new BackStackTransaction(fragmentManager);
        }

        fragmentTransactionHolder = this.curTransaction;
        BackStackTransaction fragmentTransaction = (BackStackTransaction) fragmentTransactionHolder;
        FragmentManager mFragmentManager = fragment.mFragmentManager;
        // Detaching is queued only for a fragment with no manager or with the transaction's own
        // manager; any other manager throws IllegalStateException.
        if (mFragmentManager == null || mFragmentManager == fragmentTransaction.fragmentManager) {
            fragmentTransaction.addOp(new FragmentTransactionHolder.FragmentOp(6, fragment));
            // Clears the primary reference when that fragment is destroyed, so the next
            // setPrimaryItem does not demote it again.
            if (fragment.equals(this.currentPrimary)) {
                this.currentPrimary = null;
            }
        } else {
            StringBuilder m = ViewLogUtils.newBuilderWith("Cannot detach Fragment attached to a different FragmentManager. Fragment ");
            m.append(fragment.toString());
            m.append(" is already attached to a FragmentManager.");
            throw new IllegalStateException(m.toString());
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment fragment2 = this.currentPrimary;
        // Passing the same object again does nothing, so no duplicate lifecycle changes are
        // queued.
        if (fragment != fragment2) {
            // The previous primary, if any, is demoted first: its menu is hidden, and it is capped
            // at STARTED or given a false hint.
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                FragmentTransactionHolder fragmentTransactionHolder = null;
                if (this.behavior == 1) {
                    if (this.curTransaction == null) {
                        FragmentManager fragmentManager = this.fragmentManager;
                        this.curTransaction = new BackStackTransaction(fragmentManager);
                    }

                    fragmentTransactionHolder = this.curTransaction;
                    fragmentTransactionHolder.setMaxLifecycle(this.currentPrimary, Lifecycle.State.STARTED);

                } else {
                    this.currentPrimary.setUserVisibleHint(false);
                }
            }
            // The new primary is then shown: its menu becomes visible, and it is allowed up to
            // RESUMED or given a true hint.
            fragment.setMenuVisibility(true);
            if (this.behavior == 1) {
                if (this.curTransaction == null) {
                    FragmentManager fragmentManager = this.fragmentManager;
                    this.curTransaction = new BackStackTransaction(fragmentManager);
                }

                FragmentTransactionHolder fragmentTransactionHolder = this.curTransaction;
                fragmentTransactionHolder.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);

            } else {
                fragment.setUserVisibleHint(true);
            }
            this.currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        FragmentTransactionHolder fragmentTransactionHolder = this.curTransaction;
        if (fragmentTransactionHolder != null) {
            // commit runs at most once per pending transaction, even if finishUpdate is reached
            // again during commit.
            if (!this.executingFinish) {
                try {
                    this.executingFinish = true;
                    fragmentTransactionHolder.commit();
                } finally {
                    this.executingFinish = false;
                }
            }
            // Cleared whether or not commit ran in this call, so the next change starts a new
            // transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view belongs to the fragment whose getView returns that exact view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * The same tag format serves both the lookup and the add in instantiateItem.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
