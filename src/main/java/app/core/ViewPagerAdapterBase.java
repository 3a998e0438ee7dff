/*
 * Serves as the abstract base of a pager adapter. Subclasses supply the page count, create and
 * destroy page objects, and tell whether a view belongs to an object. The update, primary-item,
 * title and state hooks default to doing nothing or returning null. The class holds a
 * DataSetObservable and one DataSetObserver slot for change notice.
 */
package app.core;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapterBase {
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void startUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {

    }

    public void finishUpdate(ViewGroup container) {
    }

    public int getItemPosition(Object object) {
        return -1;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
