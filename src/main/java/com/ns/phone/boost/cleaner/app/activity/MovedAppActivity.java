/*
 * Lists the apps held in CleanApp.pendingMovedApps and lets the user open a MovedAppDialog for
 * each row, with MoveAppHandler acting as the dialog's listener. The activity, the adapter and the
 * application all hold the same list object, so a removal here also changes the application's
 * list. Each onResume checks pendingApp by reading its installed sourceDir. If that path starts
 * with either of two prefixes, the app is removed from the list, marked as not moved, posted on
 * EventBus inside a ValueHolder, and the list is redrawn. pendingApp is cleared on every resume.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.BaseActivity;
import app.core.CleanItem;
import app.core.FinishClickListener;
import app.core.MovedAppDialog;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.TextDrawable;
import app.core.ValueHolder;
import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 将被转移应用
 */
public class MovedAppActivity extends BaseActivity {
    public CleanApp app;

    /**
     * Reads directly from the list it was given, so changes to that list appear once
     * notifyDataSetChanged is called.
     */
    public static class AppAdapter extends BaseAdapter {
        public final List<CleanItem> apps;
        public android.content.Context context;
        public MovedAppDialog.Listener listener;

        public AppAdapter(android.content.Context context,
                          List<CleanItem> apps, MovedAppDialog.Listener listener) {
            this.context = context;
            this.apps = apps;
            this.listener = listener;
        }

        @Override
        public CleanItem getItem(int position) {
            if (apps == null || apps.size() == 0)
                return null;
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so these ids cannot tell rows apart.
            return 0;
        }

        @Override
        public int getCount() {
            if (apps != null) {
                return apps.size();
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final CleanItem app = getItem(position);

            // A recycled row view is reused; a new one is inflated only when convertView is null.
            if (convertView == null) {
                convertView = ((LayoutInflater) context
                        .getSystemService(StringDecoder
                                .decode("")))
                        .inflate(R.layout.ih, null);
            }

            ImageView appIconView = (ImageView) convertView
                    .findViewById(R.id.a4d);
            // The icon is looked up by package name on every bind; when none is found, the system
            // default app icon is used.
            StorageUtils util = new StorageUtils(
                    context);
            Drawable icon = util.getAppIcon(app.packageName);
            if (icon != null)
                appIconView.setImageDrawable(icon);
            else
                appIconView.setImageResource(android.R.drawable.sym_def_app_icon);

            TextView appNameView = (TextView) convertView
                    .findViewById(R.id.cq);
            appNameView.setText(app.label);
            TextView pkgNameView = (TextView) convertView
                    .findViewById(R.id.cm);
            pkgNameView.setText(app.label);

            TextView manualMoveBtn = (TextView) convertView
                    .findViewById(R.id.a7_);
            // The click handler reads the position from the tag, which each bind overwrites, so a
            // recycled row opens the dialog for the app it currently shows.
            manualMoveBtn.setTag(position);
            manualMoveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovedAppDialog dialog = new MovedAppDialog(context,
                            getItem((Integer) v.getTag()));
                    dialog.listener = listener;
                    // The context must be an Activity for this cast. The dialog is not shown while
                    // that activity is finishing, and an exception from show() is printed rather
                    // than propagated.
                    if (!((Activity) context).isFinishing()) {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public List<CleanItem> appList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b2);
        app = (CleanApp) getApplication();
        // The list is shared by reference, not copied, so removals in onResume also change
        // CleanApp.pendingMovedApps.
        appList = app.pendingMovedApps;

        adapter = new AppAdapter(this, appList, actionListener);
        ((ListView) findViewById(R.id.a18)).setAdapter(adapter);

        // The chain sets the title on R.id.ag4 and the icon on R.id.o9, then finds R.id.o_, which
        // becomes builder.view and receives the finish listener.
        TargetBuilder builder = new TargetBuilder(this)
                .findView(R.id.ag4)
                .setTitle(R.string.uh)
                .findView(R.id.o9)
                .setContent(
                        TextDrawable.inflate(this, R.xml.a0))
                .findView(R.id.o_);
        FinishClickListener finishListener = new FinishClickListener(this);
        View target = builder.view;
        if (target != null) {
            target.setOnClickListener(finishListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public AppAdapter adapter;

    /**
     * Created during field initialization, before onCreate runs, and passed to the adapter in
     * onCreate.
     */
    public MovedAppDialog.Listener actionListener = new MoveAppHandler(this);

    /**
     * The app to check on the next resume; it is reset to null after each check, so each app is
     * checked only once.
     */
    public CleanItem pendingApp = null;

    @Override
    public void onResume() {
        super.onResume();

        // The package info is read again because its current sourceDir decides whether the app
        // leaves the list. If the package is no longer installed, the exception is printed and
        // pendingApp is still cleared.
        if (pendingApp != null) {
            try {
                final ApplicationInfo info = getPackageManager().getPackageInfo(
                        pendingApp.packageName, PackageManager.GET_SIGNATURES).applicationInfo;
                if (info.sourceDir.startsWith(StringDecoder.decode("")) ||
                        info.sourceDir.startsWith(StringDecoder.decode(""))) {
                    appList.remove(pendingApp);
                    pendingApp.moved = false;
                    EventBus.getDefault().post(new ValueHolder(pendingApp));
                    adapter.notifyDataSetChanged();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        pendingApp = null;
    }

}
