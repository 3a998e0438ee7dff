/*
 * Lists captured notifications in a RecyclerView. Each row shows the posting app's icon, a
 * relative time, and optional HTML message and body sections. The message section and the
 * secondary time are never shown together. A tap fires the notification's content intent, falls
 * back to the app's launcher activity if that fails, and then passes the record to the click
 * callback. A long press looks up the app's label and opens a confirmation dialog whose OK button
 * is handled by ConfirmClickListener.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.manager.AppManager;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends ListAdapterBase {
    /**
     * Receives each tapped record after openNotification has tried to open it. When null, a tap
     * only opens the notification.
     */
    public final Transformer2<NotificationRecord, UnitValue> clickCallback;
    public final LayoutInflater inflater;

    /**
     * The wildcard callback is stored with an unchecked cast. This holds because it is only ever
     * given NotificationRecord values.
     */
    public NotificationAdapter(Context context, Transformer2<? super NotificationRecord, UnitValue> clickCallback) {
        super(new ItemEquivalence());
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        this.clickCallback = (Transformer2<NotificationRecord, UnitValue>) clickCallback;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNull(parent, StringDecoder.decode(""));
        // Inflating against the parent without attaching lets the row take layout params from the
        // RecyclerView, which attaches the row itself.
        boolean attachToRoot = false;
        int resourceId = R.layout.h2;
        View view = inflater.inflate(resourceId, parent, attachToRoot);
        Intrinsics.checkNotNull(view, StringDecoder.decode(""));
        ItemClickAdapter itemClick = new ItemClickAdapter(this);
        return new NotificationViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder holderCasted = (NotificationViewHolder) holder;
        final NotificationViewHolder holder2 = (holderCasted);
        Intrinsics.checkNotNull(holder2, StringDecoder.decode(""));

        // result.current holds the list now shown. A null entry returns early and leaves a
        // recycled row's previous content in place.
        final Object item = result.current.get(position);
        if (item == null)
            return;
        final NotificationRecord record2 = (NotificationRecord) item;
        final NotificationRecord record = record2;

        Intrinsics.checkNotNull(record, StringDecoder.decode(""));
        // The same relative string goes to both time views. Only the visibility switch below
        // decides which of the two is seen.
        CharSequence charSequence = DateUtils.getRelativeTimeSpanString(record.time);
        final TextView timeView = holder2.timeView;
        Intrinsics.checkNotNull(timeView, StringDecoder.decode(""));
        timeView.setText(charSequence);
        final TextView secondaryTimeView = holder2.secondaryTimeView;
        Intrinsics.checkNotNull(secondaryTimeView, StringDecoder.decode(""));
        secondaryTimeView.setText(charSequence);

        // The record's title field holds the package name here. It is used for the icon and,
        // later, for launching the app.
        final String packageName = record.title;
        // Without a package name the platform's default app icon is set directly. Otherwise that
        // resource is passed to ImageLoader along with the name.
        if (packageName == null)
            holder2.iconView.setImageResource(android.R.drawable.sym_def_app_icon);
        else
            ImageLoader.instance.load(packageName, android.R.drawable.sym_def_app_icon, holder2.iconView);
        // Both branches set both visibilities, so exactly one of messageContainer and
        // secondaryTimeView shows. Setting both each time is needed because recycled rows keep
        // their old state.
        if (!TextUtils.isEmpty(record.text)) {
            TextView messageView = holder2.messageView;
            Intrinsics.checkNotNull(messageView, StringDecoder.decode(""));
            messageView.setText(Html.fromHtml(record.text));
            ViewGroup messageContainer = holder2.messageContainer;
            Intrinsics.checkNotNull(messageContainer, StringDecoder.decode(""));
            messageContainer.setVisibility(View.VISIBLE);
            TextView secondaryTimeView1 = holder2.secondaryTimeView;
            Intrinsics.checkNotNull(secondaryTimeView1, StringDecoder.decode(""));
            secondaryTimeView1.setVisibility(View.GONE);
        } else {
            ViewGroup messageContainer = holder2.messageContainer;
            Intrinsics.checkNotNull(messageContainer, StringDecoder.decode(""));
            messageContainer.setVisibility(View.GONE);
            TextView secondaryTimeView1 = holder2.secondaryTimeView;
            Intrinsics.checkNotNull(secondaryTimeView1, StringDecoder.decode(""));
            secondaryTimeView1.setVisibility(View.VISIBLE);
        }

        // The group string is rendered as HTML in the body area. A null or empty group hides the
        // area, and hiding it explicitly matters for recycled rows.
        if (!TextUtils.isEmpty(record.group)) {
            TextView bodyView = holder2.bodyView;
            Intrinsics.checkNotNull(bodyView, StringDecoder.decode(""));
            bodyView.setText(Html.fromHtml(record.group));
            final ViewGroup bodyContainer = holder2.bodyContainer;
            Intrinsics.checkNotNull(bodyContainer, StringDecoder.decode(""));
            bodyContainer.setVisibility(View.VISIBLE);
        } else {
            final ViewGroup bodyContainer = holder2.bodyContainer;
            Intrinsics.checkNotNull(bodyContainer, StringDecoder.decode(""));
            bodyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up a row's views once, when the holder is created, and installs the tap and long-press
     * handlers. Both handlers read the item at the holder's adapter position when the event
     * happens, rather than at a position captured earlier.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public final TextView bodyView;
        public final TextView timeView;
        public final TextView secondaryTimeView;
        public final ViewGroup bodyContainer;
        public final ViewGroup messageContainer;
        public final ImageView iconView;
        public final BiFunctionCallback<Integer, View, UnitValue> itemClick;

        public NotificationViewHolder(View itemView,
                                      BiFunctionCallback<? super Integer, ? super View, UnitValue> itemClick) {
            super(itemView);
            Intrinsics.checkNotNull(itemView, StringDecoder.decode(""));

            this.itemClick = (BiFunctionCallback<Integer, View, UnitValue>) itemClick;
            this.iconView = itemView.findViewById(R.id.a3a);
            this.messageView = itemView.findViewById(R.id.a3h);
            this.bodyView = itemView.findViewById(R.id.a3f);
            this.timeView = itemView.findViewById(R.id.ahy);
            this.secondaryTimeView = itemView.findViewById(R.id.ahz);
            this.bodyContainer = itemView.findViewById(R.id.a3g);
            this.messageContainer = itemView.findViewById(R.id.a3i);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final NotificationViewHolder holder = NotificationViewHolder.this;
                    final int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row has no current place in the adapter, for example
                    // while it is being removed, so the tap is ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        openNotification(holder.getOuter(), holder.getAdapterPosition(), itemView);
                }
            });
            // Long press offers a confirmation dialog for the notification's app
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // For a row without a position, a record, an AppManager entry or a label, the
                    // handler returns false and leaves the long press unconsumed.
                    final int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return false;
                    final NotificationViewHolder holder = NotificationViewHolder.this;
                    final View itemView1 = itemView;
                    final NotificationAdapter outer = holder.getOuter();
                    int pos = holder.getAdapterPosition();
                    final NotificationRecord record = (NotificationRecord) outer.result.current.get(pos);
                    if (record == null)
                        return false;
                    final String packageName = record.title;
                    final AppManager instance = AppManager.getInstance();
                    // packageInfos is looked up by the package name. An app it has no entry for
                    // gets no dialog.
                    final AppLabelCache labelCache = instance.packageInfos.get(packageName);
                    if (labelCache == null)
                        return false;
                    final String appName = labelCache.getLabel();
                    if (appName == null)
                        return false;
                    final AlertDialogBuilder builder = new AlertDialogBuilder(itemView1.getContext());
                    builder.setTitle(R.string.b7);
                    final Context context2 = itemView1.getContext();
                    // The app label fills both format arguments of the message string, and the
                    // formatted result is rendered as HTML.
                    final Object[] arr = new Object[2];
                    arr[0] = appName;
                    arr[1] = appName;
                    int id2 = R.string.b5;
                    final Object[] args2 = arr;
                    final String text2 = context2.getString(id2, args2);
                    Spanned fromHtml = Html.fromHtml(text2);
                    builder.params.message = fromHtml;
                    // ConfirmClickListener is given the record, the row view and the app label for
                    // the OK action. Cancel has no listener.
                    ConfirmClickListener listener2 = new ConfirmClickListener(record, itemView1, appName);
                    builder.setPositiveButton(android.R.string.ok, listener2)
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                    return true;
                }
            });
        }

        /**
         * Gives the anonymous listeners the enclosing adapter, since inside them this refers to
         * the listener object.
         */
        final NotificationAdapter getOuter() {
            return NotificationAdapter.this;
        }

    }

    /**
     * Opens the record at a position, first by sending its content PendingIntent. If that throws,
     * including with a NullPointerException from a null intent, it starts the first matching
     * activity in the record's package in a new task. The click callback runs afterwards whenever
     * the record exists, even if both attempts fail.
     */
    public static void openNotification(NotificationAdapter outer, int position, View anchorView) {
        final NotificationRecord last = (NotificationRecord) outer.result.current.get(position);
        if (last == null)
            return;
        try {
            StatusBarNotification notification = last.notification;
            Intrinsics.checkNotNull(notification, StringDecoder.decode(""));
            notification.getNotification().contentIntent.send();
        } catch (Exception exception) {
            // Fall back to launching the app's launcher activity
            Context context = anchorView.getContext();
            final String packageName = last.title;
            try {
                PackageManager pm = context.getPackageManager();
                Intent i = new Intent();
                // The action and category come from StringDecoder. Every activity that matches
                // them is queried, and the loop below filters by package.
                i.setAction(StringDecoder.decode(""));
                i.addCategory(StringDecoder.decode(""));
                List<ResolveInfo> resolveInfoSet = pm.queryIntentActivities(i, 0);
                String mClass = null;
                // Stops at the first activity from the record's package. If none matches, nothing
                // is launched and no error surfaces, because the inner catch swallows failures.
                for (ResolveInfo resolveInfo : resolveInfoSet) {
                    boolean equals = resolveInfo.activityInfo.packageName.equals(packageName);
                    if (equals) {
                        mClass = resolveInfo.activityInfo.name;
                    }
                    if (mClass != null) {
                        break;
                    }
                }
                if (mClass != null) {
                    ComponentName name = new ComponentName(packageName, mClass);
                    Intent intent = new Intent();
                    intent.setComponent(name);
                    // NEW_TASK allows the start from a context that may not be an activity, such
                    // as the one taken from the view.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
        final Transformer2<NotificationRecord, UnitValue> clickCallback = outer.clickCallback;
        if (clickCallback != null)
            clickCallback.apply(last);
    }
}
