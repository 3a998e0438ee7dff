/*
 * Lists recoverable files in one or two tabs and lets the user restore or permanently delete the
 * checked ones, then refreshes the lists and the bottom buttons. Group data arrives through an
 * EventBus event: groups of type 0 go to allGroups, which feeds internalPage, and groups of type 1
 * go to firstGroups, which feeds the optional first tab. A button click gathers the enabled items
 * of the visible tab and hands them to operateOnFiles, which works on a background task and ends
 * by sending message 0 to ResultHandler. That handler prunes the processed items, notifies every
 * page, dismisses the progress dialog and shows or hides the bottom panel and footer.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

import app.core.AppHelper;
import app.core.BaseActivity;
import app.core.EmptyMarker4;
import de.greenrobot.event.EventBus;
import app.core.FileRecycleDialog;
import app.core.FileRecycleTabListener;
import app.core.GalleryLoader;
import app.core.GroupData;
import app.core.GroupedListFragment;
import app.core.IntPair;
import app.core.ItemHolder2;
import app.core.PositionAwareFragment;
import app.core.RecycleFileFragment;
import app.core.SettingItem;
import app.core.ShellUtils;
import app.core.StatusDialog;
import app.core.StorageUtils;
import app.core.FileUtils;
import app.core.StringDecoder;
import app.core.TaskRunner;
import app.core.TimerState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileRecycleActivity extends BaseActivity implements View.OnClickListener
{
    public ViewPager viewPager;//滑动管理器
    public View pageLoadingIndicator;
    public TabLayout tabLayout;
    public View bottomPanel;
    public View footerView;
    /**
     * Created in every case, but placed in the pager only when hasMultipleTabs is true.
     */
    public GroupedListFragment firstTabPage;
    public RecycleFileFragment internalPage;//第二个Tab页面
    /**
     * Shared with TabPagerAdapter, so the order of adds in onCreate is the tab order: firstTabPage
     * is index 0 only in multi-tab mode, and internalPage is always last.
     */
    public List<PositionAwareFragment> tabPages;
    /**
     * Type-1 groups shown in the first tab; allGroups below holds the type-0 groups shown in
     * internalPage.
     */
    public List<TimerState> firstGroups;
    public List<TimerState> allGroups;
    public boolean sdcardEnabled;
    public GalleryLoader fileManager;
    public static final int DEFAULT_TAB = 0;
    /**
     * Only 0 and 1 are acted on: 0 makes firstGroups decide footer visibility in multi-tab mode, 1
     * makes allGroups decide; any other value leaves the panels as they were.
     */
    public int filterType;
    public ResultHandler resultHandler;
    public int initialTab;
    public boolean forceMultiTab;
    public boolean fromMainScreen;
    /**
     * busy is set by operateOnFiles and cleared by ResultHandler, and back presses are ignored
     * while it is set; operationStarted is set after a restore and sends Back to MainActivity.
     */
    public boolean busy, operationStarted;
    public StatusDialog progressDialog;

    /**
     * Holds the activity only through a SoftReference and ignores its second constructor argument;
     * message 0, sent when a file operation ends, is the only one it acts on.
     */
    public static class ResultHandler extends Handler {
        public SoftReference<FileRecycleActivity> activityRef;

        public ResultHandler(FileRecycleActivity parent,FileRecycleTabListener ta) {
            activityRef = new SoftReference<FileRecycleActivity>(parent);
        }
        @Override
        public void handleMessage(Message message) {
            FileRecycleActivity parent = activityRef.get();
            // Drops the message once the activity is gone or finishing, so no views are touched
            // after teardown.
            if (parent == null || parent.isFinishing())
                return;
            switch (message.what) {
                case 0:
                    // Pruning runs before the pages are notified, so each page redraws from lists
                    // that no longer hold the processed items.
                    parent.removeDeletedItems();
                    for (PositionAwareFragment page : parent.tabPages) {
                        // In multi-tab mode each page receives filterType; with a single tab each
                        // page receives 1.
                        if (parent.hasMultipleTabs())
                            page.onPositionChanged(parent.filterType);
                        else page.onPositionChanged(1);
                    }
                    //safe dismiss window in case it has been destroyed
                    if (parent.progressDialog != null && !parent.isFinishing())
                        parent.progressDialog.dismiss();

                    // Clearing busy lets onBackPressed work again.
                    parent.busy = false;
                    //Hide or un-hide footer
                    if (parent.hasMultipleTabs()) {
                        // Only this branch animates, and only when the visibility really changes:
                        // b4 while hiding, b3 while showing.
                        if(parent.filterType==0) {
                            if (parent.firstGroups.size() == 0) {//没有发现文件
                                if (parent.bottomPanel.getVisibility() != View.GONE) {
                                    parent.bottomPanel.startAnimation(AnimationUtils.loadAnimation(
                                            parent, R.anim.b4));//隐藏底部控件
                                    parent.bottomPanel.setVisibility(View.GONE);
                                    parent.footerView.setVisibility(View.GONE);
                                }
                            } else if (parent.bottomPanel.getVisibility() != View.VISIBLE) {//自动恢复底部控件
                                parent.bottomPanel.startAnimation(AnimationUtils.loadAnimation(
                                        parent, R.anim.b3));
                                parent.bottomPanel.setVisibility(View.VISIBLE);
                                parent.footerView.setVisibility(View.VISIBLE);
                            }
                        }else if(parent.filterType==1) {
                            // The filterType 1 branch and the single-tab branch switch visibility
                            // straight away, without animation.
                            if (parent.allGroups.size() == 0) {//没有发现文件
                                parent.bottomPanel.setVisibility(View.GONE);
                                parent.footerView.setVisibility(View.GONE);
                            } else  {//自动恢复底部控件
                                parent.bottomPanel.setVisibility(View.VISIBLE);
                                parent.footerView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (parent.allGroups.size() == 0) {
                            parent.bottomPanel.setVisibility(View.GONE);
                            parent.footerView.setVisibility(View.GONE);
                    }else {
                            parent.bottomPanel.setVisibility(View.VISIBLE);
                            parent.footerView.setVisibility(View.VISIBLE);
                        }
                    break;
            }
        }
    }

    /**
     * Serves the activity's page list directly and takes tab titles from each page's payload.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter
    {
        public final List<PositionAwareFragment> pages;
        public final Context context;
        public TabPagerAdapter(Context context, FragmentManager fm, List<PositionAwareFragment> pages) {
            super(fm);
            this.pages = pages;
            this.context = context;
        }
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
        @Override
        public int getCount() {
            return pages.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // A payload of type Integer is read as a string resource id and a CharSequence is used
            // as is. If the id is not found, the exception is swallowed and the number's toString
            // stays as the title.
            Object payload = pages.get(position).getPayload();
            CharSequence title = payload.toString();
            try {
                if (payload instanceof Integer)
                    title = context.getResources().getString((Integer) payload);//从Resource获取标题
                else if (payload instanceof CharSequence)
                    title = ((CharSequence) payload);
            } catch (Resources.NotFoundException e) { /* Don't worry */ }
            return title;
        }
    }
    // Mode 1 moves the files to their stored paths, mode 2 deletes them
    public final void operateOnFiles(final List<SettingItem> items, int mode, final int targetType) {
        // busy is set before the mode is checked, so it is already true when the task starts.
        busy = true;
        switch (mode) {
            case 1:
                // Only the restore path shows a dialog, and it cannot be cancelled, so the user
                // waits until ResultHandler dismisses it.
                progressDialog = new StatusDialog(this, mode);
                progressDialog.setCancelable(false);
                if (!isFinishing())
                    progressDialog.show();
                TaskRunner.execute(new Runnable() {
                    @SuppressWarnings("deprecation")
                    public void run() {
                        final Context context = FileRecycleActivity.this;
                        int count = 0;
                        for (SettingItem di:items) {
                            File src = new File(di.name);
                            // The last piece of the split name, together with di.description and
                            // targetType, is the key used both to look up the stored destination
                            // and to remove it afterwards.
                            String[] srcName = di.name.split(StringDecoder.decode(""));
                            String theFolder = AppHelper.getStoredString(context, di.description,
                                    srcName[srcName.length - 1], targetType);//获取新的地址路径
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            File dest = new File(theFolder);

                            // Missing parent folders of the destination are created first, because
                            // neither the rename nor the stream copy creates them.
                            File destFolder = dest.getParentFile();
                            //创建新目录
                            if (!destFolder.exists())
                                destFolder.mkdirs();
                            // 移动文件 到新建的目录中去
                            if (1 == targetType) {
                                try {
                                    if (src.renameTo(dest))
                                        context.sendBroadcast(new Intent(StringDecoder.decode(""),
                                                Uri.parse(StringDecoder.decode("") + dest.getPath())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                FileInputStream fis = null;
                                try {//使用streams
                                    fis = new FileInputStream(src);
                                    if (FileUtils.copyStream(fis, dest)) {
                                        context.sendBroadcast(new Intent(StringDecoder.decode(""),
                                                Uri.parse(StringDecoder.decode("") + dest.getPath())));
                                        src.delete();
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (fis != null) {
                                        try {
                                            fis.close();
                                        } catch (IOException e) { }
                                    }
                                }
                            }
                            // The stored record is removed whether or not the move succeeded.
                            AppHelper.removeStoredString(context, di.description,
                                    srcName[srcName.length-1], targetType);
                            // 发送追踪信息
                            IntPair progress = new IntPair();
                            progress.second = ++count;
                            progress.first = items.size();//文件总数
                            EventBus.getDefault().post(progress);
                        }
                        // EmptyMarker4 marks the end of the loop on the event bus; the handler
                        // message then refreshes the UI on the main thread.
                        EventBus.getDefault().post(new EmptyMarker4());
                        resultHandler.sendEmptyMessage(0);
                    }
                });
                break;
            // Delete mode shows no progress dialog.
            case 2:
                // The lists are pruned here, on the calling thread, before the background deletion
                // starts, so the UI drops the items at once; when message 0 later prunes again,
                // the enabled items are already gone.
                removeDeletedItems();
                TaskRunner.execute(new Runnable() {
                    public void run() {
                        final Context context = FileRecycleActivity.this;
                        for (SettingItem di : items) {
                            // 删除文件
                            File f = new File(di.name);
                            // The return value of delete is ignored; a shell command with the
                            // quoted path is also run asynchronously for each item.
                            f.delete();
                            ShellUtils.execAsync(StringDecoder.decode("")+shellQuote(di.name));
                            String srcName[] = di.name.split(StringDecoder.decode(""));
                            AppHelper.removeStoredString(context, di.description,
                                    srcName[srcName.length - 1], targetType);
                        }
                        resultHandler.sendEmptyMessage(0);
                    }
                });break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap);
        // Registration is guarded because EventBus rejects registering the same subscriber twice;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this))//是否注册
            EventBus.getDefault().register(this);
        // With forceMultiTab below, this fixes hasMultipleTabs for the life of the activity.
        sdcardEnabled = StorageUtils.isPackageInstalled(getApplicationContext(), StringDecoder.decode(""));

        forceMultiTab = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
        // Find views
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//上箭头

        Application application = getApplication();
        // A single GalleryLoader is created lazily and shared through its static field.
        if (GalleryLoader.instance == null)
            GalleryLoader.instance = new GalleryLoader(application);
        fileManager = GalleryLoader.instance;

        viewPager = (ViewPager) findViewById(R.id.aj5);
        pageLoadingIndicator = findViewById(R.id.yj);
        tabLayout = (TabLayout) findViewById(R.id.ab6);
        tabLayout.setupWithViewPager(viewPager);
        bottomPanel = findViewById(R.id.g_);
        footerView = findViewById(R.id.ga);
        findViewById(R.id.ji).setOnClickListener(this);
        findViewById(R.id.a6w).setOnClickListener(this);
        // The loading indicator stays visible until the first data event arrives.
        pageLoadingIndicator.setVisibility(View.VISIBLE);
        viewPager.addOnPageChangeListener(new FileRecycleTabListener(this));
        fromMainScreen = getIntent().getBooleanExtra( StringDecoder.decode(""), false);

        initialTab = getIntent().getIntExtra(StringDecoder.decode(""), DEFAULT_TAB);
        tabPages = new ArrayList<PositionAwareFragment>();
        firstGroups=new ArrayList<TimerState>();
        allGroups=new ArrayList<TimerState>();
        firstTabPage = new GroupedListFragment();
        internalPage = new RecycleFileFragment();
        resultHandler = new ResultHandler(this,null);
        if (hasMultipleTabs()) {
            tabPages.add(firstTabPage);
            tabLayout.setVisibility(View.VISIBLE);
        }
        tabPages.add(internalPage);
        TabPagerAdapter ta = new TabPagerAdapter(this, getSupportFragmentManager(), tabPages);
        viewPager.setAdapter(ta);
        // A starting tab of 1 selects the second page; any other value keeps page 0.
        if (initialTab == 1) //加载第二个tab页签
            viewPager.setCurrentItem(initialTab);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus delivers this on the main thread. Groups are appended to the activity lists and
     * then to each page, so a second event adds to the data already shown rather than replacing
     * it. Group types other than 0 and 1 are skipped.
     */
    public void onEventMainThread(ItemHolder2 files) {
        for (GroupData group : files.items) {
            switch (group.groupType) {
                case 0:
                    allGroups.addAll(group.items);
                    break;
                case 1:
                    firstGroups.addAll(group.items);
                    break;
                default:
                    continue;
            }
        }
        pageLoadingIndicator.setVisibility(View.GONE);
        if (hasMultipleTabs()) {
            firstTabPage.groups.addAll(firstGroups);
            if (firstTabPage.groups.size() == 0)
                firstTabPage.emptyView.setVisibility(View.VISIBLE);
            // The adapter callbacks and item clicks are wired only after data is present.
            firstTabPage.adapter.headerCallback = firstTabPage.headerListener;
            firstTabPage.adapter.selectionListener = firstTabPage.adapterListener;
            firstTabPage.listView.setOnItemClickListener(firstTabPage.itemClickListener);
            firstTabPage.adapter.notifyDataSetChanged();
        }
        internalPage.groups.addAll(allGroups);
        if (internalPage.groups.size() == 0)
            internalPage.emptyView.setVisibility(View.VISIBLE);
        internalPage.adapter.headerCallback = internalPage.headerListener;
        internalPage.adapter.selectionListener = internalPage.adapterListener;
        internalPage.listView.setOnItemClickListener(internalPage.itemClickListener);
        internalPage.adapter.notifyDataSetChanged();
        // Uses the same footer rule as ResultHandler, but without animation.
        if (hasMultipleTabs()) {
            if (filterType==DEFAULT_TAB) {
                if (firstGroups.isEmpty()) {
                    bottomPanel.setVisibility(View.GONE);
                    footerView.setVisibility(View.GONE);
                } else {
                    bottomPanel.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                }
            } else if (filterType==1) {
                if (allGroups.isEmpty()) {
                    bottomPanel.setVisibility(View.GONE);
                    footerView.setVisibility(View.GONE);
                } else {
                    bottomPanel.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (allGroups.isEmpty()) {
                bottomPanel.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
            } else {
                bottomPanel.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Reads only allGroups, that is internalPage's data. Each enabled item is added, and every
     * group with at least one enabled item gets count 0; for example, 2 enabled items out of 5 in
     * one group add both and set that group's count to 0.
     */
    public final List<SettingItem> getSelectedFiles() {
        List<SettingItem> selected = new ArrayList<SettingItem>();
        for (TimerState group : allGroups)
            for (SettingItem child : group.listeners)
                if (child.enabled) {
                    selected.add(child);
                    group.count = 0;
                }
        return selected;
    }
    @Override
    public void onBackPressed() {
        if (busy)
            return;
        else if (!fromMainScreen && operationStarted) {
            //启动MainActivity activity
            Intent main = new Intent(this, MainActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            main.putExtra(StringDecoder.decode(""), 1);
            main.putExtra(StringDecoder.decode(""), false);
            main.putExtra(StringDecoder.decode(""), true);
            startActivity(main);
            finish();
        }
        else super.onBackPressed();
    }

    /**
     * Gives the targetType for operateOnFiles: 0 with a single tab; with multiple tabs, 1 on page
     * 0 (the first tab, moved by rename) and 0 on page 1 (copied through a stream).
     */
    public final int getSelectedTypeFlag() {
        if (!hasMultipleTabs())
            return 0;
        return (viewPager.getCurrentItem() == 0) ?
                 1 : 0;
    }
    @Override
    public void onClick(View view) {
        List<SettingItem> selectedFiles;
        //获取已选文件
        if (!hasMultipleTabs())//未多标签页
            selectedFiles = getSelectedFiles();
        else switch (viewPager.getCurrentItem()) {
            case 0:
                selectedFiles = new ArrayList<SettingItem>();
                for (TimerState group : firstGroups)
                    for (SettingItem child : group.listeners)
                        if (child.enabled) {
                            selectedFiles.add(child);
                            group.count = 0;
                        }
                break;
            case 1:
                selectedFiles = getSelectedFiles();
                break;
            default:
                // A null list sends both buttons to the toast branch.
                selectedFiles = null;//非法情况
                break;
        }
        switch (view.getId()) {
            // a6w restores the selection at once. ji first opens a confirmation dialog, and
            // deletion runs only from that dialog's callback.
            case R.id.a6w:
                if (selectedFiles != null && selectedFiles.size() > 0) {//有文件
                    operateOnFiles(selectedFiles, 1, getSelectedTypeFlag());
                    operationStarted = true;
                } else AppHelper.showToast(getApplicationContext(), this.getString(R.string.a1y), 0);
                break;
            case R.id.ji:
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    FileRecycleDialog dialog = new FileRecycleDialog(this, selectedFiles);
                    dialog.listener= new FileRecycleDialog.Listener() {
                        @Override
                        public void onDeleteSelected(List<SettingItem> items) {
                            operateOnFiles(items, 2, getSelectedTypeFlag());
                        }
                    };
                    dialog.show();
                }
                else AppHelper.showToast(getApplicationContext(), this.getString(R.string.a1y), 0);
                break;
        }
    }
    //去出已删除元素
    public final void removeDeletedItems() {
        // Rebuilds the visible tab's list from its page, then drops every enabled item and every
        // group left empty. The group objects are shared with the page, so removing items empties
        // them there too, while removing a group changes only the activity's list.
        List<TimerState> groups;
        if (!hasMultipleTabs()) {
            allGroups.clear();
            allGroups.addAll(internalPage.groups);
            groups = allGroups;
        } else if (viewPager.getCurrentItem()==0){
            firstGroups.clear();
            firstGroups.addAll(firstTabPage.groups);
            groups = firstGroups;
        }else {
            allGroups.clear();
            allGroups.addAll(internalPage.groups);
            groups = allGroups;
        }
        Iterator<TimerState> iter = groups.iterator();
        while (iter.hasNext()) {
            TimerState group = iter.next();
            Iterator<SettingItem> iter1 = group.listeners.iterator();
            while (iter1.hasNext())
                if ( iter1.next().enabled)
                    iter1.remove();
            if(group.listeners.size()==0)
                iter.remove();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }
    /**
     * True when the preference forces it or the package check in onCreate succeeded.
     */
    public boolean hasMultipleTabs() {
        return forceMultiTab || this.sdcardEnabled;
    }
    /**
     * Wraps the argument in single quotes and turns each embedded quote into '\'', so a'b becomes
     * 'a'\''b' and the shell reads it as one word.
     */
    private static String shellQuote(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }
}
