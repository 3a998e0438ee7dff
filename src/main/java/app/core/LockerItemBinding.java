/*
 * Data binding for one file row: it binds a FileInfo to the row's thumbnail, name, parent folder,
 * modification time, size, check box and flag views. setItem marks the item bit in dirtyFlags and
 * asks for a rebind; executeBindings later takes and clears the flags under the lock and pushes
 * the item's values into the views. The constructor locates the views through mapBindings and sets
 * the initial-bind bit so the first pass also hides the checked overlay.
 */
package app.core;

import android.content.Context;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.CheckableImageView;
import com.ns.phone.boost.cleaner.view.RoundedCornerImageView;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class LockerItemBinding extends LockerItemBindingBase  {

    /**
     * Maps additional view ids to slots 11 to 17 of the bindings array that mapBindings passes to
     * ViewDataBinding.case_.
     */
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.y8, 11);
        sparseIds.put(R.id.acg, 12);
        sparseIds.put(R.id.qa, 13);
        sparseIds.put(R.id.lj, 14);
        sparseIds.put(R.id.lk, 15);
        sparseIds.put(R.id.nk, 16);
        sparseIds.put(R.id.kj, 17);
    }
    /**
     * Bit 0x1 means the item changed and bit 0x2 means the initial bind is pending; the
     * constructor replaces the starting value with 0x2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout root;

    public LockerItemBinding(Marker5 bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    /**
     * Each slot is cast to the view type the base constructor expects at that position, so the
     * indices here, in sparseIds and in the layout must stay in step.
     */
    private LockerItemBinding(Marker5 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[17]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[14]
                , (Space) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[13]
                , (RelativeLayout) bindings[11]
                , (View) bindings[10]
                , (TextView) bindings[9]
                , (ImageView) bindings[3]
                , (CheckableImageView) bindings[5]
                , (TextView) bindings[8]
                , (RoundedCornerImageView) bindings[1]
                , (FrameLayout) bindings[12]
                , (TextView) bindings[6]
                , (View) bindings[2]
                , (TextView) bindings[7]
        );
        this.checkedOverlay.setTag(null);
        this.iconView.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.parentText.setTag(null);
        this.selectedIndicator.setTag(null);
        this.checkBox.setTag(null);
        this.timeText.setTag(null);
        this.thumbnailView.setTag(null);
        this.nameText.setTag(null);
        this.flagBadge.setTag(null);
        this.sizeText.setTag(null);
        // The root view carries this binding under R.id.j9.
        root.setTag(R.id.j9, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Eighteen slots because indices 0 to 17 are used, with slot 0 holding the root FrameLayout.
     */
    private static Object[] mapBindings(Marker5 bindingComponent, View root) {
        final Object[] bindings = new Object[18];
        ViewDataBinding.case_(bindingComponent, root, bindings, sparseIds, true);
        return bindings;
    }

    @Override
    public void setItem(FileInfo item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        synchronized (this) {}
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setItem arriving during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String name = null;
        FileInfo item = this.item;
        // Either bit selects the item block, so the first pass applies the item as well as hiding
        // the overlay.
        long itemFlags = dirtyFlags & 0x3L;
        boolean flagged;
        boolean checked;
        long lastModified;
        if (itemFlags != 0 && item != null) {
            name = item.name;
            flagged = (Boolean) item.flagged.getValue();
            checked = item.checked;
            lastModified = item.lastModified;
        } else {
            lastModified = 0;
            flagged = false;
            checked = false;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setVisible(this.checkedOverlay, false);
        }
        if (itemFlags != 0) {
            ViewBindingAdapters.setVisible(this.iconView, checked);

            TextView parentText = this.parentText;
            String parentName = item.parentName;
            if (parentName == null || parentName.length() == 0) {
                parentText.setVisibility(View.GONE);
            } else {
                parentText.setVisibility(View.VISIBLE);
                Context context = parentText.getContext();
                parentText.setText(context.getResources().getString(R.string.jw, item.parentName));
            }

            ViewBindingAdapters.setVisible(this.selectedIndicator, flagged);
            this.checkBox.setChecked(checked);

            TextView timeText = this.timeText;
            Context context = timeText.getContext();
            String timeLabel;
            // Negative times show nothing, zero shows R.string.vs, under a minute shows
            // R.string.rf and older times a relative span at minute resolution. Example: modified
            // 30 s ago gives toMinutes(30000) = 0 and R.string.rf; 90 s ago gives 1 and the
            // relative span. A time less than a minute in the future also rounds to 0.
            if (lastModified < 0) {
                timeLabel = "";
            } else if (lastModified == 0) {
                timeLabel = context.getString(R.string.vs);
            } else {
                long now = System.currentTimeMillis();
                if (TimeUnit.MILLISECONDS.toMinutes(now - lastModified) == 0) {
                    timeLabel = context.getString(R.string.rf);
                } else {
                    Calendar modified = Calendar.getInstance();
                    modified.setTimeInMillis(lastModified);
                    // Cloning keeps the calendar's zone and locale, so both years are read the
                    // same way.
                    Calendar current = (Calendar) modified.clone();
                    current.setTimeInMillis(now);
                    // Leave the year out when it is the current one
                    timeLabel = DateUtils.getRelativeTimeSpanString(lastModified, now, 60000L,
                            modified.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? 65560 : 65556).toString();
                }
            }
            timeText.setText(timeLabel);

            BaseImageView thumbnailView = this.thumbnailView;
            int fileType = FileTypeUtils.getFileType(new File(item.path));
            // Types 0 and 1 load the file itself as the thumbnail; 3, 4, 5 and 7 get fixed
            // drawables and any other value gets R.drawable.ox.
            switch (fileType) {
                case 0:
                case 1:
                    ViewBindingAdapters.loadImage(thumbnailView, item.path);
                    break;
                case 3:
                    thumbnailView.setImageResource(R.drawable.oq);
                    break;
                case 4:
                    thumbnailView.setImageResource(R.drawable.o0);
                    break;
                case 5:
                    thumbnailView.setImageResource(R.drawable.nm);
                    break;
                case 7:
                    thumbnailView.setImageResource(R.drawable.oy);
                    break;
                default:
                    thumbnailView.setImageResource(R.drawable.ox);
                    break;
            }

            // Only replace the name when its contents changed
            TextView nameText = this.nameText;
            CharSequence oldText = nameText.getText();
            // Skipped when name is the same object as the current text or both are null or empty;
            // otherwise characters are compared one by one, so text already holding "a.jpg" is not
            // set again for the string "a.jpg".
            if (name != oldText && (name != null || oldText.length() != 0)) {
                if ((Object) name instanceof Spanned) {
                    if (!name.equals(oldText)) {
                        nameText.setText(name);
                    }
                } else {
                    boolean changed;
                    if ((name == null) != (oldText == null)) {
                        changed = true;
                    } else if (name == null) {
                        changed = false;
                    } else {
                        int length = name.length();
                        changed = length != oldText.length();
                        for (int i = 0; !changed && i < length; i++) {
                            changed = name.charAt(i) != oldText.charAt(i);
                        }
                    }
                    if (changed) {
                        nameText.setText(name);
                    }
                }
            }

            ViewBindingAdapters.setVisible(this.flagBadge, flagged);
            // The size is formatted from the path on every item pass rather than taken from a
            // stored field.
            this.sizeText.setText(FileSizeUtils.formatSize(item.path));
        }
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
