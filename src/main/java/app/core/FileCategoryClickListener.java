/*
 * Click handler tied to a file-category pager owner. On click it reaches the owning pager activity
 * through the owner and checks that the activity's view model is not null, throwing
 * NullPointerException if it is.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerActivity;
import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerOwner;

import java.util.Objects;

public final class FileCategoryClickListener implements View.OnClickListener {
    public final FileCategoryPagerOwner owner;

    public FileCategoryClickListener(FileCategoryPagerOwner fileCategoryPagerOwner) {
        this.owner = fileCategoryPagerOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileCategoryPagerActivity this$0 = this.owner.this$0;
        int companion = FileCategoryPagerActivity.Companion;
        Objects.requireNonNull(this$0.getViewModel());
    }
}
