/*
 * Serves a fixed list of JunkListFragment pages by position. class_ and getFragment return the
 * fragment at a position, for_ returns the list size, and try_ returns that fragment's filterText.
 */
package app.core;

import androidx.fragment.app.Fragment;

import java.util.List;

public class PageAdapter extends
        C5 {
    /**
     * The list is used as given, not copied. A position outside 0 to size minus 1 throws from
     * List.get.
     */
    public List<JunkListFragment> fragments = null;

    public PageAdapter(FragmentHost2 fm, List<JunkListFragment> fragments){
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment class_(int position) {
        return this.fragments.get(position);
    }

    public JunkListFragment getFragment(int position) {
        return (JunkListFragment) this.fragments.get(position);
    }

    @Override
    public int for_() {
        return fragments.size();
    }

    @Override
    public CharSequence try_(int position) {
        return fragments.get(position).filterText;
    }
}
