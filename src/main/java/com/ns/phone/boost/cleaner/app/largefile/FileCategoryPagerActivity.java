/*
 * Shows files grouped into category tabs and lets the user select, share and delete them, with all
 * data coming from a FileCategoryPagerViewModel that is obtained lazily. onCreate binds the views,
 * wires the floating button and the LiveData observers, and starts the scan once storage access is
 * confirmed. That access comes from all-files access on API 30+, from a runtime permission on API
 * 23–29, or is assumed below that. Selection changes open or close a contextual action mode, whose
 * callbacks recolour the status bar, app bar and tabs and later restore them. Permission outcomes
 * return through onActivityResult, onRequestPermissionsResult and the weakly held main-thread
 * handler, and each ends in an InitEvent posted on EventBus or in finish(); an EmptyHolder4 event
 * reruns the scan.
 */
package com.ns.phone.boost.cleaner.app.largefile;

import android.app.ActivityThread;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.ActionModeWrapper;
import app.core.AlertDialogBuilder;
import app.core.AlertDialogWrapper;
import app.core.AppHelper;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.CastHelper;
import app.core.CleanResultFragment;
import app.core.ContentHost;
import app.core.DeleteFilesTask;
import app.core.DeviceUtils;
import app.core.DrawableLoader;
import app.core.EmptyHolder4;
import app.core.EmptyList;
import de.greenrobot.event.EventBus;
import app.core.FileCategoryClickListener;
import app.core.FileCategoryPagerAdapter;
import app.core.FileCategoryPagerViewModel;
import app.core.FileCategorySnackbarCallback;
import app.core.FileInfo;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.core.InitEvent;
import app.core.KeyValuePair;
import app.core.LaunchSource;
import app.core.MappedMarker;
import app.core.MaterialShapeDrawable;
import app.core.MessageDialogFragment;
import app.core.Observer;
import app.core.PermissionCallback;
import app.core.PermissionRequester;
import app.core.ReflectionHolder;
import app.core.ScopeHelper;
import app.core.StringDecoder;
import app.core.ValueProvider2;
import app.core.ViewModelLazy;
import app.core.ViewState;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FileCategoryPagerActivity extends BaseActivity implements ActionModeWrapper.Callback {
    /**
     * View references are assigned only in onCreate; the callbacks below throw
     * NullPointerException if they run before that.
     */
    public AppBarLayout appBarLayout;
    public ExtendedFloatingActionButton fab;
    public FileCategoryPagerAdapter pagerAdapter;
    public ProgressBar progressBar;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;

    /**
     * The open contextual action mode, or null when none is open. The results observer starts it
     * on a non-empty list and clears it when the list becomes empty.
     */
    public ActionModeWrapper actionMode;

    /**
     * Main-looper handler; onCreate hands its messages 100 and 101 to the storage-access dialog.
     */
    public final ActivityHandler handler;

    /**
     * Lazy holder built in the instance initializer; always read it through getViewModel().
     */
    public final ValueProvider2 viewModel;
    public static final int zero;

    /**
     * Lets the anonymous observers reach the fab, and throws NullPointerException instead of
     * returning null if onCreate has not assigned it yet.
     */
    public static final ExtendedFloatingActionButton getFab(FileCategoryPagerActivity activity) {
        ExtendedFloatingActionButton fab = activity.fab;
        if (fab != null) {
            return fab;
        }
        Intrinsics.throwNpe(StringDecoder.decode(""));
        throw null;
    }

    /**
     * Handles the action-mode menu: select all, deselect all, and two actions that apply to a
     * single file. Every branch returns true, so the click is always reported as handled.
     */
    @Override
    public boolean onActionItemClicked(ActionModeWrapper mode, MenuItem item) {
        Intrinsics.checkParameterIsNotNull(mode, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(item, StringDecoder.decode(""));
        switch (item.getItemId()) {
            case R.id.a9b:
                getViewModel().selectAll();
                break;
            case R.id.jn:
                getViewModel().deselectAll();
                break;
            case R.id.a44: {
                // The pair's key is the list the action-mode title counts. A missing pair or key
                // becomes EmptyList, so the size check below runs on an empty list instead of
                // null.
                KeyValuePair value = (KeyValuePair) getViewModel().resultsLiveData.getValue();
                List list = value != null ? (List) value.key : null;
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                // Acts only when exactly one file is in the list, which is also the only case
                // where the results observer makes this item visible. A failure from shareFile
                // becomes a toast instead of propagating.
                if (list.size() == 1) {
                    try {
                        DeviceUtils.shareFile(this, (FileInfo) list.get(0), 3);
                    } catch (Exception e) {
                        AppHelper.showToast(ActivityThread.currentApplication(), getString(R.string.vy), 0);
                    }
                }
                break;
            }
            case R.id.a9n: {
                // Uses the same lookup as the branch above. This branch passes the file together
                // with its own name to AppHelper.shareFile and has no exception handling.
                KeyValuePair value2 = (KeyValuePair) getViewModel().resultsLiveData.getValue();
                List list2 = value2 != null ? (List) value2.key : null;
                if (list2 == null) {
                    list2 = EmptyList.INSTANCE;
                }
                if (list2.size() == 1) {
                    File file = ((FileInfo) list2.get(0)).file;
                    AppHelper.shareFile(this, file, file.getName());
                }
                break;
            }
        }
        return true;
    }

    /**
     * Inflates the action-mode menu and tints the icon of the item that calls AppHelper.shareFile
     * with the fp theme colour.
     */
    @Override
    public boolean onCreateActionMode(ActionModeWrapper mode, Menu menu) {
        Intrinsics.checkParameterIsNotNull(mode, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(menu, StringDecoder.decode(""));
        mode.getMenuInflater().inflate(R.menu.j, menu);
        Object lock = DrawableLoader.lock;
        Drawable g = DrawableLoader.Compat.load(this, R.drawable.ge);
        Intrinsics.checkNotNull(g);
        // mutate() gives this drawable its own state, so the tint below does not change other
        // places that load the same resource.
        Drawable mutate = g.mutate();
        Intrinsics.checkExpressionValueIsNotNull(mutate, StringDecoder.decode(""));
        mutate.setTint(DeviceUtils.getThemeColor(this, R.attr.fp));
        MenuItem findItem = mode.getMenu().findItem(R.id.a9n);
        Intrinsics.checkExpressionValueIsNotNull(findItem, StringDecoder.decode(""));
        findItem.setIcon(mutate);
        return true;
    }

    /**
     * Switches the status bar, app bar and tabs to the colorPrimary and fp theme colours, and
     * hides the toolbar. onDestroyActionMode reverses each of these steps.
     */
    @Override
    public boolean onPrepareActionMode(ActionModeWrapper mode, Menu menu) {
        int themeColor = DeviceUtils.getThemeColor(this, com.applovin.sdk.R.attr.colorPrimary);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, StringDecoder.decode(""));
        window.setStatusBarColor(themeColor);
        DeviceUtils.setLightStatusBar(this, true);
        LinearLayout linearLayout = this.appBarLayout;
        if (linearLayout != null) {
            Drawable background = linearLayout.getBackground();
            // A Material app bar keeps its colour in a MaterialShapeDrawable, so the fill colour
            // is changed there and the elevation is refreshed. Any other background is given a
            // plain colour.
            if (background instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
                materialShapeDrawable.setFillColor(ColorStateList.valueOf(themeColor));
                materialShapeDrawable.state.callback = new ViewState(this);
                materialShapeDrawable.updateElevation();
            } else {
                LinearLayout linearLayout2 = this.appBarLayout;
                if (linearLayout2 != null) {
                    linearLayout2.setBackgroundColor(themeColor);
                } else {
                    Intrinsics.throwNpe(StringDecoder.decode(""));
                    throw null;
                }
            }
            int themeColor2 = DeviceUtils.getThemeColor(this, R.attr.fp);
            TabLayout tabLayout2 = this.tabLayout;
            if (tabLayout2 != null) {
                // Selected and unselected tab text get the same colour here, unlike in
                // onDestroyActionMode.
                tabLayout2.import_ = themeColor2;
                if (tabLayout2 != null) {
                    tabLayout2.setTabTextColors(themeColor2, themeColor2);
                    Toolbar toolbar2 = this.toolbar;
                    if (toolbar2 != null) {
                        // INVISIBLE (4) rather than GONE keeps the toolbar's space in the layout.
                        toolbar2.setVisibility(4);
                        return true;
                    }
                    Intrinsics.throwNpe(StringDecoder.decode(""));
                    throw null;
                }
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            Intrinsics.throwNpe(StringDecoder.decode(""));
            throw null;
        }
        Intrinsics.throwNpe(StringDecoder.decode(""));
        throw null;
    }

    /**
     * Clears the selection first, then restores the look used outside action mode. The status bar
     * gets its default colour, setLightStatusBar is called with false, the app bar turns
     * gb-coloured and the tabs use colorPrimary and fx. Like the prepare callback, it throws if
     * any view field is still null.
     */
    @Override
    public void onDestroyActionMode(ActionModeWrapper mode) {
        getViewModel().deselectAll();
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, StringDecoder.decode(""));
        window.setStatusBarColor(DeviceUtils.getThemeColor(this, android.R.attr.statusBarColor));
        // The action-mode bar view is hidden with GONE (8). At the end the toolbar is made VISIBLE
        // (0) again.
        View findViewById = findViewById(com.applovin.sdk.R.id.action_mode_bar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, StringDecoder.decode(""));
        findViewById.setVisibility(8);
        DeviceUtils.setLightStatusBar(this, false);
        int themeColor = DeviceUtils.getThemeColor(this, R.attr.gb);
        LinearLayout linearLayout = this.appBarLayout;
        if (linearLayout != null) {
            Drawable background = linearLayout.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
                materialShapeDrawable.setFillColor(ColorStateList.valueOf(themeColor));
                materialShapeDrawable.state.callback = new ViewState(this);
                materialShapeDrawable.updateElevation();
            } else {
                LinearLayout linearLayout2 = this.appBarLayout;
                if (linearLayout2 != null) {
                    linearLayout2.setBackgroundColor(themeColor);
                } else {
                    Intrinsics.throwNpe(StringDecoder.decode(""));
                    throw null;
                }
            }
            int themeColor2 = DeviceUtils.getThemeColor(this, com.applovin.sdk.R.attr.colorPrimary);
            // Unselected tabs take fx; the selected tab and import_ both take colorPrimary.
            int themeColor3 = DeviceUtils.getThemeColor(this, R.attr.fx);
            TabLayout tabLayout2 = this.tabLayout;
            if (tabLayout2 != null) {
                tabLayout2.import_ = themeColor2;
                if (tabLayout2 != null) {
                    tabLayout2.setTabTextColors(themeColor3, themeColor2);
                    Toolbar toolbar2 = this.toolbar;
                    if (toolbar2 != null) {
                        toolbar2.setVisibility(0);
                        return;
                    }
                    Intrinsics.throwNpe(StringDecoder.decode(""));
                    throw null;
                }
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            Intrinsics.throwNpe(StringDecoder.decode(""));
            throw null;
        }
        Intrinsics.throwNpe(StringDecoder.decode(""));
        throw null;
    }

    /**
     * Runs on the main looper and holds the activity only through a WeakReference. A message still
     * queued after the activity is gone does not keep it reachable, and it is dropped once the
     * reference is cleared.
     */
    public static final class ActivityHandler extends Handler {
        public final WeakReference<FileCategoryPagerActivity> activityRef;

        public ActivityHandler(FileCategoryPagerActivity activity) {
            super(Looper.getMainLooper());
            Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkParameterIsNotNull(msg, StringDecoder.decode(""));
            int i = msg.what;
            // Message 100 finishes the activity. Message 101 opens a settings screen for this
            // package with request code 2, which onActivityResult rechecks on API 30+.
            if (i == 100) {
                FileCategoryPagerActivity activity = this.activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            } else if (i == 101) {
                FileCategoryPagerActivity activity2 = this.activityRef.get();
                if (activity2 != null) {
                    try {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        intent.setData(Uri.parse(StringDecoder.decode("") + activity2.getPackageName()));
                        activity2.startActivityForResult(intent, 2);
                    } catch (ActivityNotFoundException unused) {
                        activity2.startActivityForResult(new Intent(StringDecoder.decode("")), 2);
                        Toast.makeText(activity2, activity2.getString(R.string.a1p, activity2.getString(R.string.by)), 1).show();
                    }
                }
            }
        }
    }

    /**
     * Resolves the lazy holder. The model is obtained from the activity's ViewModelStore with the
     * activity's default factory.
     */
    public final FileCategoryPagerViewModel getViewModel() {
        ValueProvider2 valueProvider2 = this.viewModel;
        return (FileCategoryPagerViewModel) valueProvider2.getValue();
    }

    /**
     * Handles two returns from settings screens. Code 2 comes from handler message 101, and code
     * 102 comes from PermissionDialogListener opening the app settings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // All-files access is rechecked only on API 30+. If granted, InitEvent is posted;
            // otherwise a toast is shown and the activity finishes. On lower API levels code 2
            // does nothing.
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    EventBus.getDefault().post(new InitEvent());
                } else {
                    Toast.makeText(this, R.string.rr, 1).show();
                    finish();
                }
            }
        } else if (requestCode == 102) {
            // Rechecks the runtime permission after the user returns from app settings. A grant
            // posts InitEvent, and both kinds of denial finish the activity.
            DeviceUtils.checkPermissionThen(this, StringDecoder.decode(""), new PermissionCallback() {
                @Override
                public void onDenied(String... permissions) {
                    Intrinsics.checkParameterIsNotNull(permissions, StringDecoder.decode(""));
                    FileCategoryPagerActivity.this.finish();
                }

                @Override
                public void onGranted() {
                    EventBus.getDefault().post(new InitEvent());
                }

                @Override
                public void onPermanentlyDenied(String... permissions) {
                    Intrinsics.checkParameterIsNotNull(permissions, StringDecoder.decode(""));
                    FileCategoryPagerActivity.this.finish();
                }
            });
        }
    }

    /**
     * Binds the views, wires the fab and the LiveData observers, runs the storage-access check and
     * logs a launch event.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so the superclass gets no saved state to
        // restore.
        super.onCreate((Bundle) null);
        // EventBus rejects a second registration of the same subscriber, hence the isRegistered
        // guard. Registering lets onEventMainThread receive EmptyHolder4 events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView((int) R.layout.ao);
        View findViewById = findViewById(R.id.acw);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, StringDecoder.decode(""));
        this.toolbar = (Toolbar) findViewById;
        setSupportActionBar(this.toolbar);
        ContentHost supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeEnabled(true);
        }
        View findViewById2 = findViewById(R.id.a4l);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, StringDecoder.decode(""));
        this.viewPager = (ViewPager) findViewById2;
        View findViewById3 = findViewById(R.id.ip);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, StringDecoder.decode(""));
        this.progressBar = (ProgressBar) findViewById3;
        View findViewById4 = findViewById(R.id.ab7);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, StringDecoder.decode(""));
        TabLayout tabLayout2 = this.tabLayout = (TabLayout) findViewById4;
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwNpe(StringDecoder.decode(""));
            throw null;
        }
        // The tabs are bound to the pager before any adapter exists. The true argument lets them
        // follow the adapter that the categoryNames observer sets later.
        tabLayout2.setupWithViewPager(viewPager2, true, false);
        View findViewById5 = findViewById(R.id.d5);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, StringDecoder.decode(""));
        this.appBarLayout = (AppBarLayout) findViewById5;
        View findViewById6 = findViewById(R.id.lc);
        Intrinsics.checkExpressionValueIsNotNull(findViewById6, StringDecoder.decode(""));
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) findViewById6;
        this.fab = extendedFloatingActionButton;
        // Puts the fab in the same state the results observer uses for an empty list.
        extendedFloatingActionButton.throws_(extendedFloatingActionButton.package_, null);
        ExtendedFloatingActionButton extendedFloatingActionButton2 = this.fab;
        if (extendedFloatingActionButton2 == null) {
            Intrinsics.throwNpe(StringDecoder.decode(""));
            throw null;
        }
        // Deletes the current selection. It records the count, collects the paths into
        // deletedPaths and strips those paths from every category list. It then launches
        // DeleteFilesTask, shows CleanResultFragment on top and ends the action mode.
        extendedFloatingActionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FileCategoryPagerActivity activity = FileCategoryPagerActivity.this;
                int unusedZero = FileCategoryPagerActivity.zero;
                FileCategoryPagerViewModel model = activity.getViewModel();
                // The count is taken before any list is changed below.
                model.deleteCountLive.setValue(model.selectedFiles.size());
                Iterable selectedFiles = model.selectedFiles;
                ArrayList<String> paths = new ArrayList<>(AppHelper.collectionSizeOrDefault(selectedFiles, 10));
                for (FileInfo fileInfo : (Iterable<FileInfo>) selectedFiles) {
                    paths.add(fileInfo.path);
                }
                // deletedPaths must be set before the category loop, which filters every entry
                // against it. Example: selected paths "a" and "b" give deletedPaths ["a", "b"],
                // and any category entry whose FileInfo path is "a" or "b" is removed.
                model.deletedPaths = paths;
                ArrayList backup = new ArrayList<>();
                for (List<KeyValuePair<String, FileInfo>> category : model.categoryFiles) {
                    ArrayList categoryBackup = new ArrayList<>();
                    backup.add(categoryBackup);
                    // A null category list throws, and so does one carrying MappedMarker, because
                    // entries are removed in place through iterator.remove().
                    if (category == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    if (category instanceof MappedMarker) {
                        CastHelper.throwCastException(category, "kotlin.collections.MutableList");
                        throw null;
                    }
                    Iterator<KeyValuePair<String, FileInfo>> iterator = category.iterator();
                    while (iterator.hasNext()) {
                        KeyValuePair entry = iterator.next();
                        Object first = entry.key;
                        Object second = entry.value;
                        categoryBackup.add(new KeyValuePair(first, second));
                        // Drop entries whose file is about to be deleted
                        if (model.deletedPaths.contains(((FileInfo) entry.value).path)) {
                            iterator.remove();
                        }
                    }
                }
                AppHelper.launch(ScopeHelper.getViewModelScope(model), null, null, new DeleteFilesTask(model, null), 3, null);
                Fragment fragment = new CleanResultFragment();
                Bundle bundle = new Bundle();
                String sizeKey = StringDecoder.decode("");
                // A null totalSize is passed as 0, so the fragment always receives a long.
                Long size = (Long) FileCategoryPagerActivity.this.getViewModel().totalSize.getValue();
                if (size == null) {
                    size = 0L;
                }
                Intrinsics.checkExpressionValueIsNotNull(size, StringDecoder.decode(""));
                bundle.putLong(sizeKey, size);
                bundle.putString(StringDecoder.decode(""),
                        FileCategoryPagerActivity.this.getString(R.string.a63));
                bundle.putInt(StringDecoder.decode(""), 14);
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = FileCategoryPagerActivity.this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is added into the layout and put on the back stack, so pressing
                // Back pops it and returns to the pager.
                transaction.add(R.id.op, fragment, StringDecoder.decode(""));
                String backStackName = StringDecoder.decode("");
                transaction.addToBackStack(backStackName);
                transaction.commit();
                // Ending the action mode runs onDestroyActionMode, which also clears the
                // selection.
                ActionModeWrapper aMode = FileCategoryPagerActivity.this.actionMode;
                if (aMode != null) {
                    aMode.finish();
                }
            }
        });
        // Keeps the action mode and the fab in step with the model. The key list sets the title
        // count, and a longer value list means select-all is offered instead of deselect-all.
        // Example: a key of 2 files and a value of 5 files give a title for 2, hide both
        // single-file items, show select-all and hide deselect-all.
        getViewModel().resultsLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                KeyValuePair result = (KeyValuePair) o;
                List allFiles = (List) result.key;

                boolean hasMore = ((List) result.value).size() > allFiles.size();
                // On an empty list the action mode is finished and the field set to null, so the
                // next non-empty list starts a fresh one. The fab returns to its starting state
                // and the rest is skipped.
                if (allFiles.isEmpty()) {
                    ActionModeWrapper aMode = FileCategoryPagerActivity.this.actionMode;
                    if (aMode != null) {
                        aMode.finish();
                    }
                    FileCategoryPagerActivity.this.actionMode = null;
                    ExtendedFloatingActionButton sfab = FileCategoryPagerActivity.getFab(FileCategoryPagerActivity.this);
                    sfab.throws_(sfab.package_, null);
                    return;
                }
                // An open action mode is reused; only the first non-empty list after none starts a
                // new one.
                if (FileCategoryPagerActivity.this.actionMode == null) {
                    FileCategoryPagerActivity fileCategoryPagerActivity = FileCategoryPagerActivity.this;
                    fileCategoryPagerActivity.actionMode = fileCategoryPagerActivity.startSupportActionMode(fileCategoryPagerActivity);
                }
                ActionModeWrapper aMode = FileCategoryPagerActivity.this.actionMode;
                if (aMode != null) {
                    Object[] objArr = {Integer.valueOf(allFiles.size())};
                    Resources resources = FileCategoryPagerActivity.this.getResources();
                    int i = R.plurals.d;
                    aMode.setTitle(resources.getQuantityString(i, allFiles.size(), objArr));
                    MenuItem menuItem = aMode.getMenu().findItem(R.id.a44);
                    Intrinsics.checkExpressionValueIsNotNull(menuItem, StringDecoder.decode(""));
                    // Both single-file items are visible only with exactly one file, which is also
                    // what onActionItemClicked requires before acting.
                    menuItem.setVisible(allFiles.size() == 1);
                    MenuItem menuItem2 = aMode.getMenu().findItem(R.id.a9n);
                    Intrinsics.checkExpressionValueIsNotNull(menuItem2, StringDecoder.decode(""));
                    menuItem2.setVisible(allFiles.size() == 1);
                    MenuItem menuItem3 = aMode.getMenu().findItem(R.id.a9b);
                    Intrinsics.checkExpressionValueIsNotNull(menuItem3, StringDecoder.decode(""));
                    menuItem3.setVisible(hasMore);
                    MenuItem menuItem4 = aMode.getMenu().findItem(R.id.jn);
                    Intrinsics.checkExpressionValueIsNotNull(menuItem4, StringDecoder.decode(""));
                    menuItem4.setVisible(!hasMore);
                }
                ExtendedFloatingActionButton sfab = FileCategoryPagerActivity.getFab(FileCategoryPagerActivity.this);
                sfab.throws_(sfab.finally_, null);
            }
        });
        // The fab text is a label string, a space and the size formatted by
        // DeviceUtils.formatMemory. A null size fails the check.
        getViewModel().totalSize.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Long size = (Long) o;
                ExtendedFloatingActionButton sfab = FileCategoryPagerActivity.getFab(FileCategoryPagerActivity.this);
                String label = FileCategoryPagerActivity.this.getString(R.string.j1);
                Intrinsics.checkExpressionValueIsNotNull(size, StringDecoder.decode(""));
                sfab.setText(label + ' ' + DeviceUtils.formatMemory(size.longValue()));
            }
        });
        // Hides the progress bar once names arrive, shows the tabs when there is at least one
        // name, and builds a new adapter from the names on every emission. With an empty list the
        // tabs keep their previous visibility and the pager gets an adapter built from that empty
        // list.
        getViewModel().categoryNames.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List names = (List) o;
                View progress = FileCategoryPagerActivity.this.progressBar;
                if (progress == null) {
                    Intrinsics.throwNpe(StringDecoder.decode(""));
                    throw null;
                }
                progress.setVisibility(View.GONE);
                Intrinsics.checkExpressionValueIsNotNull(names, StringDecoder.decode(""));
                if (!names.isEmpty()) {
                    TabLayout ts = FileCategoryPagerActivity.this.tabLayout;
                    if (ts == null) {
                        Intrinsics.throwNpe(StringDecoder.decode(""));
                        throw null;
                    }
                    ts.setVisibility(View.VISIBLE);
                }
                FileCategoryPagerActivity fileCategoryPagerActivity = FileCategoryPagerActivity.this;
                FragmentManager fragmentManager = fileCategoryPagerActivity.getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(fragmentManager, StringDecoder.decode(""));
                fileCategoryPagerActivity.pagerAdapter = new FileCategoryPagerAdapter(fragmentManager, names);
                ViewPager vp = FileCategoryPagerActivity.this.viewPager;
                if (vp == null) {
                    Intrinsics.throwNpe(StringDecoder.decode(""));
                    throw null;
                }
                FileCategoryPagerAdapter adapter = FileCategoryPagerActivity.this.pagerAdapter;
                if (adapter == null) {
                    Intrinsics.throwNpe(StringDecoder.decode(""));
                    throw null;
                }
                vp.setAdapter(adapter);
            }
        });
        // Shows a Snackbar built from the emitted sort mode, with an action listener and a
        // callback that both receive this observer.
        getViewModel().sortModeLive.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer sortMode = (Integer) o;
                ViewPager vp = FileCategoryPagerActivity.this.viewPager;
                if (vp != null) {
                    Snackbar snackbar = Snackbar.make(vp, StringDecoder.decode("") + sortMode + StringDecoder.decode(""), 0);
                    snackbar.setAction(R.string.a77, new FileCategoryClickListener(this));
                    FileCategorySnackbarCallback callback = new FileCategorySnackbarCallback(this);
                    // The callback list const_ is created on first use, so the add below always
                    // has a list to go into.
                    if (snackbar.const_ == null) {
                        snackbar.const_ = new ArrayList<>();
                    }
                    snackbar.const_.add(callback);
                    snackbar.class_();
                    return;
                }
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
        });
        // Shares each non-null item the model emits and ignores null. A failure shows a toast
        // instead of propagating.
        getViewModel().selectedItem.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                FileInfo item = (FileInfo) o;
                if (item != null) {
                    try {
                        DeviceUtils.shareFile(FileCategoryPagerActivity.this, item, 3);
                    } catch (Exception e) {
                        AppHelper.showToast(ActivityThread.currentApplication(), FileCategoryPagerActivity.this.getString(R.string.vy), 0);
                    }
                }
            }
        });
        // API 30+ needs all-files access, API 23–29 needs a runtime permission, and older levels
        // scan at once. A missing grant leads to a dialog or a request whose result arrives in
        // onActivityResult or onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                getViewModel().startScan();
            } else {
                MessageDialogFragment dialog = new MessageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode(""), R.string.cw);
                bundle.putInt(StringDecoder.decode(""), R.string.a0x);
                bundle.putInt(StringDecoder.decode(""), R.string.bf);
                bundle.putInt(StringDecoder.decode(""), R.string.du);
                // Messages 100 and 101 travel in the dialog arguments as Parcelables;
                // ActivityHandler finishes the activity on 100 and opens settings on 101.
                // setCancelable(false) stops Back or an outside touch from closing the dialog
                // without a choice.
                bundle.putParcelable(StringDecoder.decode(""), this.handler.obtainMessage(100));
                bundle.putParcelable(StringDecoder.decode(""), this.handler.obtainMessage(101));
                dialog.setArguments(bundle);
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (DeviceUtils.checkPermissionGranted(this, StringDecoder.decode(""))) {
                getViewModel().startScan();
            } else {
                // Requests two permissions under code 1, whose answer onRequestPermissionsResult
                // handles.
                PermissionRequester.requestPermissions(this, new String[] {
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                }, 1);
            }
        } else {
            getViewModel().startScan();
        }
        // The analytics bundle carries the launch source name only when it is not NONE.
        Bundle bundle = new Bundle();
        if (launchSource != LaunchSource.NONE) {
            bundle.putString(StringDecoder.decode(""), launchSource.name());
        }
        Analytics.logEvent(StringDecoder.decode(""), bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, StringDecoder.decode(""));
        getMenuInflater().inflate(R.menu.h, menu);
        return true;
    }

    /**
     * EventBus calls this on the main thread for each EmptyHolder4 event while the activity is
     * registered, and it reruns the scan.
     */
    public final void onEventMainThread(EmptyHolder4 event) {
        Intrinsics.checkParameterIsNotNull(event, StringDecoder.decode(""));
        getViewModel().startScan();
    }

    /**
     * Home goes back, one item selects all, another opens the sort dialog, and any other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, StringDecoder.decode(""));
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.a0k) {
                if (itemId != R.id.a0l) {
                    return super.onOptionsItemSelected(item);
                }
                SharedPreferences prefs = CleanApp.getPrefs();
                // The preselected row comes from a stored int, which is 2 when nothing is stored.
                int sort = prefs.getInt(StringDecoder.decode(""), 2);
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                alertDialogBuilder.setTitle(R.string.a3o);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        int unusedZero = FileCategoryPagerActivity.zero;
                        // Applies the sort and saves the chosen index with apply(), which writes
                        // asynchronously, then closes the dialog.
                        getViewModel().sortBy(which);
                        SharedPreferences prefs = CleanApp.getPrefs();
                        Intrinsics.checkExpressionValueIsNotNull(prefs, StringDecoder.decode(""));
                        SharedPreferences.Editor edit = prefs.edit();
                        Intrinsics.checkNotNullExpressionValue(edit, StringDecoder.decode(""));
                        edit.putInt(StringDecoder.decode(""), which);
                        edit.apply();

                        dialog.dismiss();
                    }

                };
                AlertController.AlertParams params = alertDialogBuilder.params;
                Resources currentResources = params.mContext.getResources();
                int textArray = R.array.j;
                // The rows come from a string array resource. mIsSingleChoice turns them into
                // radio items with mCheckedItem preselected.
                CharSequence[] stringArray = currentResources.getTextArray(textArray);
                params.mItems = stringArray;
                AlertController.AlertParams params2 = alertDialogBuilder.params;
                params2.mOnClickListener = listener;
                params2.mCheckedItem = sort;
                params2.mIsSingleChoice = true;
                alertDialogBuilder.show();
                return true;
            }
            getViewModel().selectAll();
            return true;
        }
        onBackPressed();
        return true;
    }

    /**
     * Handles code 1 from onCreate, and only grantResults[0] decides the outcome. If it is
     * PERMISSION_GRANTED (0), InitEvent is posted. An empty array or any other value shows a
     * non-cancelable dialog whose buttons, through PermissionDialogListener, open app settings or
     * finish the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(grantResults, StringDecoder.decode(""));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if ((true ^ (grantResults.length == 0)) && grantResults[0] == 0) {
                EventBus.getDefault().post(new InitEvent());
                return;
            }
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitle(R.string.pt);
            alertDialogBuilder.setMessage(R.string.pu);
            AlertDialogWrapper.Builder builder = alertDialogBuilder.setPositiveButton(R.string.tu, new PermissionDialogListener(0, this)).setNegativeButton(android.R.string.no, new PermissionDialogListener(1, this));
            builder.params.mCancelable = false;
            builder.show();
        }
    }

    static {
        int i = 0;
        zero = i;
    }

    {
        // Runs before the constructor body. The providers keep only the activity reference, so the
        // store and the factory are read when the model is first needed, not while the activity is
        // still being built.
        DefaultFactoryProvider factory = new DefaultFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(ReflectionHolder.getOrCreateKotlinClass(FileCategoryPagerViewModel.class), new ViewModelStoreProvider(this), factory);
        this.handler = new ActivityHandler(this);
    }

}
