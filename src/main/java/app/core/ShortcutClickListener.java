/*
 * Handles a tap on a shortcut item. On Android 8.0 and later it requests a clean shortcut through
 * DisplayUtils, and on older versions it sends an install-shortcut broadcast. It then swaps the
 * item's button for a done marker. Two seconds later, in a runnable posted on the item view, the
 * done marker gives way to a label and the tapped view stops taking clicks.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CleanShortcutActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutClickListener implements View.OnClickListener {

    public final ItemAdapter.ItemViewHolder viewHolder;

    public final Context context;

    public ShortcutClickListener(ItemAdapter.ItemViewHolder viewHolder, Context context) {
        this.viewHolder = viewHolder;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        // API level 26 is Android 8.0; below it, the broadcast carries the activity class name,
        // the boost icon and a label string.
        if (Build.VERSION.SDK_INT >= 26) {
            DisplayUtils.requestCleanShortcut(context);
        } else {
            String className = CleanShortcutActivity.class.getName();
            Context context2 = context;
            Intrinsics.checkNotNull(context2, StringDecoder.decode(""));
            DisplayUtils.sendShortcutInstallBroadcast(context, className, R.drawable.ic_boost_shortcut, context2.getResources().getString(R.string.dl));
        }
        // The three views are looked up inside the tapped view, so they must be its descendants;
        // each checkNotNull throws a NullPointerException if one is missing.
        final View doneView = view.findViewById(R.id.a53);
        final View labelView = view.findViewById(R.id.p5);
        View buttonView = view.findViewById(R.id.gl);
        Intrinsics.checkNotNull(buttonView, StringDecoder.decode(""));
        // Visibility 8 is View.GONE and 0 is View.VISIBLE.
        buttonView.setVisibility(8);
        Intrinsics.checkNotNull(doneView, StringDecoder.decode(""));
        doneView.setVisibility(0);
        // Posting on the item view runs the second swap on the UI thread after 2000 ms; turning
        // off clickability at that point keeps the shortcut from being requested again.
        viewHolder.itemView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intrinsics.checkNotNull(doneView, StringDecoder.decode(""));
                doneView.setVisibility(8);
                Intrinsics.checkNotNull(labelView, StringDecoder.decode(""));
                labelView.setVisibility(0);
                Intrinsics.checkNotNull(view, StringDecoder.decode(""));
                view.setClickable(false);
            }
        }, 2000);
    }
}
