/*
 * Builds a preference entry with a fixed layout, icon, title and order 999, whose summary joins
 * the titles of the given preferences that are not nested under an already-collected titled group,
 * and whose id is a caller-supplied base plus a fixed offset. Fields are written directly, and
 * notifyChanged or notifyHierarchyChanged is called only when a value actually differs from the
 * current one.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public final class CleanPreference extends Preference {

  public long deadline;

  public CleanPreference(Context context, List<Preference> preferences, long baseTime) {
    super(context);
    this.mLayoutResId = R.layout.em;
    final Drawable icon = DrawableLoader.getDrawable(this.mContext, R.drawable.g8);
    if (this.mIcon != icon) {
      this.mIcon = icon;
      this.mIconResId = 0;
      notifyChanged();
    }
    this.mIconResId = R.drawable.g8;
    final String description = mContext.getString(R.string.lz);
    // Null-aware comparison: the title is replaced and listeners notified only when the string
    // differs from the current title, including null versus non-null.
    if ((description == null && this.mTitle != null) || (description != null && !description.equals(this.mTitle))) {
      this.mTitle = description;
      notifyChanged();
    }
    if (999 != mOrder) {
      mOrder = 999;
      notifyHierarchyChanged();
    }
    // Titled groups are recorded so that later items whose parent is one of them are skipped. A
    // group found under such a parent is recorded too, so its own children are skipped as well,
    // while a top-level titled group still contributes its own title.
    List<PreferenceGroup> hierarchy = new ArrayList<>();
    CharSequence label = null;
    for (Preference item : preferences) {
      CharSequence itemTitle = item.mTitle;
      boolean isGroup = item instanceof PreferenceGroup;
      if (isGroup && !TextUtils.isEmpty(itemTitle)) {
        hierarchy.add((PreferenceGroup) item);
      }
      if (hierarchy.contains(item.mParentGroup)) {
        if (isGroup) {
          hierarchy.add((PreferenceGroup) item);
        }
        continue;
      }
      if (!TextUtils.isEmpty(itemTitle)) {
        if (label == null){
          label = itemTitle;
        }else{
          // Each further title is folded into the label through the format string, so titles A, B,
          // C give format(format(A, B), C).
          label = mContext.getString(R.string.a4q, label, itemTitle);
        }
      }
    }
    setSummary(label);
    // getId returns this value, so a baseTime of 5 gives an id of 1000005.
    this.deadline = baseTime + 1000 * 1000L;
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    holder.mDividerAllowedAbove = false;
  }

  @Override
  public long getId() {
    return this.deadline;
  }
}
