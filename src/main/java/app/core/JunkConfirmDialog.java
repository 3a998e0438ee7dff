/*
 * Shows a confirmation dialog for one junk item inside an app group, then applies the user's
 * choice to the junk list of the activity behind the listener. onCreate fills in the app icon,
 * item name and formatted size, and for groups whose app type is not 1 also the resolved storage
 * path, then wires the three buttons. Either of two buttons posts an action or clean event for the
 * item, removes it from its group and category, and shrinks the category, remaining and cleaned
 * totals before refreshing the list; the third button only dismisses.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkConfirmDialog extends BaseDialog implements View.OnClickListener {

  public final NestedGroupItem group;

  public final AppItem2.Child item;

  /**
   * Index into the activity's groups list of the category that holds group.
   */
  public int position = 0;

  public final Context context;

  public interface ConfirmListener {

  }

  /**
   * Must be a JunkClearActivity.ConfirmHandler, because onClick casts it to reach the activity;
   * when it is null, the action buttons only dismiss.
   */
  public ConfirmListener listener;

  public JunkConfirmDialog(Context context, NestedGroupItem group,
      AppItem2.Child item, int position) {
    super(context, R.style.jc);
    this.group = group;
    this.item = item;
    this.position = position;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    // Action button: posts a JunkActionEvent with the item's path, the group app's package, the
    // item's name and code 2, then does the same list bookkeeping as the clean button.
    if (view.getId() == R.id.v3) {
      if (listener != null) {
        JunkClearActivity.ConfirmHandler handler = (JunkClearActivity.ConfirmHandler) listener;
        EventDispatcher.getInstance().post(new JunkActionEvent(item.path,
            ((AppItem2) group.app).packageName, item.name, 2));
        // The group is removed from its category only once its last item is gone, so an emptied
        // group never stays in the list.
        group.removeItem(item);
        JunkCategory category = handler.activity.groups.get(position);
        if (group.items.isEmpty()) {
          category.removeGroup(group);
        }
        ((JunkCategoryInfo) category.data).size -= item.size;
        handler.activity.junkAdapter.notifyDataSetChanged();
        handler.activity.updateCleanButton();
        JunkClearActivity activity = handler.activity;
        long totalSize = activity.totalSize;
        long size = item.size;
        // Total and cleaned sizes move by the same amount; for example, a total of 500 and an item
        // of 120 leave a total of 380, add 120 to cleaned, and display 380.
        long remaining = activity.totalSize = totalSize - size;
        activity.cleanedSize += size;
        activity.updateTotalSize(remaining);
      }
      dismiss();
    } else if (view.getId() == R.id.a3y) {
      if (listener != null) {
        JunkClearActivity.ConfirmHandler handler = (JunkClearActivity.ConfirmHandler) listener;
        // Post a group holding only this item for cleaning
        JunkCleanEvent event = new JunkCleanEvent();
        NestedGroupItem cleanGroup = new NestedGroupItem();
        cleanGroup.app = (AppItem2) group.app;
        cleanGroup.items.add(item);
        // The item is also added as checked only if the new group reports itself checked.
        if (cleanGroup.checked) {
          cleanGroup.checkedItems.add(item);
        }
        event.group = cleanGroup;
        EventDispatcher.getInstance().post(event);
        group.removeItem(item);
        JunkCategory category = handler.activity.groups.get(position);
        if (group.items.isEmpty()) {
          category.removeGroup(group);
        }
        ((JunkCategoryInfo) category.data).size -= item.size;
        handler.activity.junkAdapter.notifyDataSetChanged();
        handler.activity.updateCleanButton();
        JunkClearActivity activity = handler.activity;
        long totalSize = activity.totalSize;
        long size = item.size;
        long remaining = activity.totalSize = totalSize - size;
        activity.cleanedSize += size;
        activity.updateTotalSize(remaining);
      }
      dismiss();
    } else if (view.getId() == R.id.gj) {
      dismiss();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dg);

    final ImageView img = (ImageView) findViewById(R.id.uq);
    Drawable appIcon = null;
    // For app type 1 the icon comes from the item's own package, otherwise from the group app's
    // package; a missing icon falls back to the system default.
    if (((AppItem2) group.app).type == 1) {
      appIcon = DisplayUtils.getAppIcon(getContext(), item.packageName);
    } else {
      appIcon = DisplayUtils.getAppIcon(getContext(), ((AppItem2) group.app).packageName);
    }

    if (appIcon != null) {
      img.setImageDrawable(appIcon);
    } else {
      img.setImageResource(android.R.drawable.sym_def_app_icon);
    }

    final TextView title = (TextView) findViewById(R.id.pv);
    title.setText(item.name);

    final TextView size = (TextView) findViewById(R.id.a_3);
    size.setText(getContext().getString(R.string.a39, DeviceUtils.formatMemory(item.size)));

    final TextView txtLog = (TextView) findViewById(R.id.a4y);
    final TextView btnPermanent = (TextView) findViewById(R.id.v3);
    // Type 1 groups hide the path text, the action button and the rp view, so only the clean and
    // close buttons remain usable.
    if (((AppItem2) group.app).type == 1) {
      txtLog.setVisibility(View.GONE);
      btnPermanent.setVisibility(View.GONE);
      findViewById(R.id.rp).setVisibility(View.GONE);
    } else {
      txtLog.setVisibility(View.VISIBLE);
      final String logMessage = StoragePathResolver.resolvePath(item.path);
      txtLog.setText(getContext().getString(R.string.bn, logMessage));
      // If the background drawable cannot be inflated, the rp view keeps its current background.
      try {
        final Drawable drawable = TextDrawable.inflate(context, R.xml.a9);
        findViewById(R.id.rp).setBackgroundDrawable(drawable);
      } catch (Exception ignored) {
      }
    }

    findViewById(R.id.gj).setOnClickListener(this);
    findViewById(R.id.a3y).setOnClickListener(this);
    findViewById(R.id.v3).setOnClickListener(this);
  }
}
