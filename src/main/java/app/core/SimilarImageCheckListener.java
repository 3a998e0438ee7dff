/*
 * When the check box changes, marks the image on the activity's current pager page as enabled or
 * not. It then broadcasts that image with its group id under the activity's sourceTag action and
 * refreshes the selected count.
 */
package app.core;

import android.content.Intent;
import android.widget.CompoundButton;

import com.ns.phone.boost.cleaner.simimage.DetailSimilarImageActivity;

import java.util.Objects;

public class SimilarImageCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DetailSimilarImageActivity activity;

    public SimilarImageCheckListener(DetailSimilarImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        DetailSimilarImageActivity current = this.activity;
        // The position is read once, so the flag change and the broadcast refer to the same image.
        int position = current.viewPager.currentItem;
        current.images.get(position).enabled = isChecked;
        DetailSimilarImageActivity target = this.activity;
        Objects.requireNonNull(target);
        Intent intent = new Intent();
        intent.setAction(target.sourceTag);
        intent.putExtra(StringDecoder.decode(""), target.groupId);
        intent.putExtra(StringDecoder.decode(""), target.images.get(position));
        target.sendBroadcast(intent);
        // The count is refreshed after the flag is set, so it includes this change.
        this.activity.updateSelectedCount();
    }
}
