/*
 * Preference that, when tapped, builds and shows an informational dialog from layout d_ with style
 * jc. Each tap inflates a new view and replaces mDialog and the view fields. It fills the title
 * and a three-part message joined by newlines, and wires the two buttons to listeners built with
 * this preference. The close button gets a listener but is then hidden; onDismiss dismisses
 * whatever dialog the latest tap created.
 */
package com.ns.phone.boost.cleaner.view.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;

import com.ns.booster.full.cleaner.R;

import app.core.BaseDialog;
import app.core.DismissClickListener4;
import app.core.NegativeClickListener;
import app.core.ViewLogUtils;

public class SettingsWidgetDialogPreference extends Preference implements DialogInterface.OnDismissListener {
    public TextView closeButton, titleView, positiveButton, contentView;
    public LayoutInflater mInflater;
    public Dialog mDialog;
    public Context context;

    public SettingsWidgetDialogPreference(Context context) {
        super(context);
        this.context = context;
    }

    public SettingsWidgetDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public void onClick() {
        // Nothing is reused between taps: the inflater, views and dialog are rebuilt, and the
        // fields always point at the newest ones.
        mInflater = LayoutInflater.from(context);
        View contentView = mInflater.inflate(R.layout.d_, null);
        this.mDialog = new BaseDialog(context, R.style.jc);
        // The content view is attached before the lookups below, which search the inflated view
        // directly.
        this.mDialog.setContentView(contentView);
        closeButton = (TextView) contentView.findViewById(R.id.fg);
        positiveButton = (TextView) contentView.findViewById(R.id.fh);
        LinearLayout dialogLayoutAction = (LinearLayout) contentView.findViewById(R.id.fj);
        titleView = (TextView) contentView.findViewById(R.id.agm);
        this.contentView = (TextView) contentView.findViewById(R.id.agj);

        // Both listeners receive this preference rather than the dialog, so they work through its
        // fields.
        positiveButton.setOnClickListener(new NegativeClickListener(this));
        closeButton.setOnClickListener(new DismissClickListener4(this));

        titleView.setText(context.getResources().getString(R.string.i5));
        String msg = context.getResources().getString(R.string.i2);
        msg += "\n";
        // The middle line formats string i3 with the text of string by as its argument; the three
        // parts are separated by single newlines.
        msg += context.getResources().getString(R.string.i3, context.getString(R.string.by));
        msg += "\n";
        msg += context.getResources().getString(R.string.i4);
        this.contentView.setText(msg);
        ViewLogUtils.setTextFromResource(context, R.string.i1, positiveButton);

        // Hidden just before showing, so only the positive button is visible in this dialog.
        closeButton.setVisibility(View.GONE);
        mDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Acts on mDialog as set by the most recent onClick.
        mDialog.dismiss();
    }
}
