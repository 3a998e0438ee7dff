/*
 * Abstract builder for fragment operations. add validates the container id and hands off to the
 * subclass's doAddOp, addOp appends a FragmentOp stamped with the current animation resources, and
 * subclasses supply detach, commit, ids and max-lifecycle changes. setAnimations affects only ops
 * added after it, because addOp copies the values at add time.
 */
package app.core;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class FragmentTransaction
{
    public ArrayList<FragmentOp> ops;
    public boolean addToBackStack;
    public boolean allowAddToBackStack;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public CharSequence breadCrumbTitle;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitle;
    public int breadCrumbTitleRes;
    public String name;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public int transitionStyle;
    public boolean reorderingAllowed;

    /**
     * Both arguments are ignored; the op list starts empty, with addToBackStack true and
     * allowAddToBackStack false.
     */
    public FragmentTransaction(final FragmentFactory fragmentFactory, final ClassLoader classLoader) {
        this.ops = new ArrayList<FragmentOp>();
        this.addToBackStack = true;
        this.allowAddToBackStack = false;
    }
    
    public FragmentTransaction add(final int n, final Fragment fragment, final String s) {
        if (n == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        // Delegates with command code 2. A zero container id is rejected first, so no op is
        // recorded for it.
        this.doAddOp(n, fragment, s, 2);
        return this;
    }
    
    public void addOp(final FragmentOp fragmentOp) {
        this.ops.add(fragmentOp);
        fragmentOp.enterAnim = this.enterAnim;
        fragmentOp.exitAnim = this.exitAnim;
        fragmentOp.popEnterAnim = this.popEnterAnim;
        fragmentOp.popExitAnim = this.popExitAnim;
    }
    
    public abstract void doAddOp(final int p0, final Fragment p1, final String p2, final int p3);
    
    public abstract FragmentTransaction detach(final Fragment p0);
    
    public abstract int getId();
    
    public abstract int getNextId();
    
    /**
     * Resets both pop animations to 0, so any value set earlier for them is lost.
     */
    public FragmentTransaction setAnimations(final int enterAnim, final int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = 0;
        this.popExitAnim = 0;
        return this;
    }
    
    public abstract void commit();
    
    public abstract FragmentTransaction setMaxLifecycle(final Fragment p0, final Lifecycle.State p1);
    
    /**
     * One recorded operation: a command code, its fragment, four animation resources copied in by
     * addOp, a hidden flag, and the lifecycle states before and after.
     */
    public static final class FragmentOp
    {
        public int cmd;
        public Fragment fragment;
        public int enterAnim;
        public int exitAnim;
        public int popEnterAnim;
        public int popExitAnim;
        public boolean isHidden;
        public Lifecycle.State oldState;
        public Lifecycle.State newState;
        
        public FragmentOp() {
        }
        
        /**
         * Without an explicit state, the old and new states are both RESUMED and the fragment is
         * not hidden.
         */
        public FragmentOp(final int cmd, final Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.isHidden = false;
            final Lifecycle.State resumed = Lifecycle.State.RESUMED;
            this.oldState = resumed;
            this.newState = resumed;
        }
        
        /**
         * The old state is read from fragment.mMaxState, so fragment must be non-null here.
         */
        public FragmentOp(final int cmd, final Fragment fragment, final Lifecycle.State newState) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.isHidden = false;
            this.oldState = fragment.mMaxState;
            this.newState = newState;
        }
        
        public FragmentOp(final int cmd, final Fragment fragment, final boolean isHidden) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.isHidden = isHidden;
            final Lifecycle.State resumed = Lifecycle.State.RESUMED;
            this.oldState = resumed;
            this.newState = resumed;
        }
    }
}
