/*
 * Shows a dialog about one junk entry in a cleaning list, with its size, detail lines, their count
 * and a description, plus two buttons. onCreate fills the views from the entry's data. On confirm,
 * the dialog posts a removal event and removes the entry from its group in the owning activity. It
 * then refreshes the adapter and button, and moves the entry's size from the activity's total to
 * its cleaned size. The removal path runs only once a listener has been set.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.util.Iterator;

public class JunkClearDialog2 extends BaseDialog implements View.OnClickListener {
   /**
    * The entry shown and removed; its data supplies the size, detail lines and description.
    */
   public final ChildItem<AppItem2> group;
   /**
    * Index into the activity's group list of the group that holds this entry.
    */
   public int position = 0;
   /**
    * Null unless a caller sets it; while it is null, the confirm button only dismisses the dialog.
    */
   public JunkClearDialog2.JunkClearListener listener;
   public int groupIndex = 0;

   public JunkClearDialog2(Context context, ChildItem<AppItem2> group, int position, int groupIndex) {
      super(context, R.style.jc);
      this.group = group;
      this.position = position;
      this.groupIndex = groupIndex;
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.gj:
         this.dismiss();
         break;
      case R.id.a3y:
         if (this.listener != null) {
            // The cast requires the listener to be the activity's delete listener; any other
            // implementation throws ClassCastException here.
            JunkClearActivity.JunkDeleteListener deleteListener = (JunkClearActivity.JunkDeleteListener) this.listener;
            // The event is posted first, then the entry is removed from its group and the adapter
            // is refreshed.
            JunkRemovedEvent event = new JunkRemovedEvent();
            event.item = this.group;
            EventPoster.getDefault().post(event);
            deleteListener.activity.groups.get(this.position).removeItem(this.group);
            deleteListener.activity.junkAdapter.notifyDataSetChanged();
            deleteListener.activity.updateCleanButton();
            JunkClearActivity activity = deleteListener.activity;
            // Example: a total of 500 MB and an entry of 120 MB give a new total of 380 MB, the
            // cleaned size grows by 120 MB, and 380 MB is passed to updateTotalSize.
            long totalJunkSize = activity.totalSize;
            long removedSize = this.group.data.size;
            long remaining = activity.totalSize = totalJunkSize - removedSize;
            activity.cleanedSize += removedSize;
            activity.updateTotalSize(remaining);
         }

         this.dismiss();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.di);
      AppItem2 appInfo = this.group.data;
      TextView tvTitle = (TextView)this.findViewById(R.id.a_3);
      StringBuilder checkedItemsDescription = new StringBuilder();

      String item1;
      // Each detail line is followed by a newline, the last one included, so the text ends with a
      // newline; an empty list gives an empty string.
      for(Iterator iterator = appInfo.details.iterator(); iterator.hasNext(); checkedItemsDescription.append("\n")) {
         item1 = (String)iterator.next();
         checkedItemsDescription.append(item1);
      }

      // The title is a format string with the entry size filled in and is rendered as HTML.
      String finalStr = this.getContext().getString(R.string.a3_, new Object[]{DeviceUtils.formatMemory(appInfo.size)});
      tvTitle.setText(Html.fromHtml(finalStr));
      TextView tvClearItems = (TextView)this.findViewById(R.id.a4y);
      tvClearItems.setText(checkedItemsDescription.toString());

      TextView tvClearVideoItems = (TextView)this.findViewById(R.id.i7);
      // Nested format: the detail count as text and a second decoded argument fill an inner
      // string, which then fills an outer string that is rendered as HTML.
      item1 = this.getContext().getString(R.string.ha, new Object[]{this.getContext().getString(R.string.k8, new Object[]{appInfo.details.size() + "", StringDecoder.decode("Vg==")})});
      tvClearVideoItems.setText(Html.fromHtml(item1));
      TextView maybeDelete = (TextView)this.findViewById(R.id.a22);
      String maybeDeleteAppName = this.getContext().getString(R.string.sj);
      String maybeDeleteMessage = this.getContext().getString(R.string.vk, new Object[]{maybeDeleteAppName});
      maybeDelete.setText(Html.fromHtml(maybeDeleteMessage));
      TextView tvTipKnow = (TextView)this.findViewById(R.id.pv);
      tvTipKnow.setText(appInfo.description);
      // Click listeners are attached last, after every view has been filled.
      this.findViewById(R.id.gj).setOnClickListener(this);
      this.findViewById(R.id.a3y).setOnClickListener(this);
   }

   public interface JunkClearListener {
   }
}
