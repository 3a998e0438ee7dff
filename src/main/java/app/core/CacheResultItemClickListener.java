/*
 * Turns a tap on a row of CacheResultActivity's result list into an action chosen by that row's
 * actionType. Most types record a statistic and build an Intent for another screen, and types 1
 * and 4 hand the click to the activity's adController. Types 12 to 15 either confirm an already
 * granted permission and fade the card out, or build a settings Intent and post a log point. Any
 * Intent built is started at the end, and action types not listed do nothing.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.activity.ManageAppActivity;
import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;
import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerSettingActivity;
import com.ns.phone.boost.cleaner.app.qn.QNIntroActivity;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;
import de.greenrobot.event.EventBus;

public class CacheResultItemClickListener implements AdapterView.OnItemClickListener {
    public final CacheResultActivity activity;

    public CacheResultItemClickListener(CacheResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so subtracting getHeaderViewsCount maps the tapped
        // position onto an index in resultItems; e.g. with one header, tapped position 3 becomes
        // item 2.
        position -= activity.resultList.getHeaderViewsCount();
        ActionData item = activity.resultItems.get(position);
        // A null entry in resultItems means the row has no action.
        if (item == null) {
            return;
        }
        // Stays null in branches that act in place; only a non-null intent is started at the end.
        Intent intent = null;
        // Type 1 passes the adjusted index, not the raw list position, to the ad controller.
        if (item.actionType == 1) {
            activity.adController.handleItemClick(position);
        } else if (item.actionType == 2) {
            Analytics.logEvent(StringDecoder.decode(""));
            activity.reportStat(StringDecoder.decode(""));
            intent = new Intent(activity, JunkClearActivity.class);
        } else if (item.actionType == 18) {
            Analytics.logEvent(StringDecoder.decode(""));
            activity.reportStat(StringDecoder.decode(""));
            intent = new Intent(activity, FileCategoryPagerActivity.class);
        } else if (item.actionType == 3) {
            // launchSource is set to 4 before the app manager opens; type 7 sets the same value.
            CleanApp.launchSource = 4;
            activity.reportStat(StringDecoder.decode(""));
            intent = new Intent(activity, ManageAppActivity.class);
            // If ManageAppActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
            // activities above it and brings it to the front instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (item.actionType == 4) {
            activity.reportStat(StringDecoder.decode(""));
            // Type 4 opens no screen here; the work is left to adController.performAction.
            activity.adController.performAction();
        } else if (item.actionType == 6) {
            activity.reportStat(StringDecoder.decode(""));
            intent = new Intent(activity, GameBoostActivity.class);
            // The game boost screen receives two extras under decoded keys, a boolean true and the
            // int 1.
            intent.putExtra(StringDecoder.decode(""), true);
            intent.putExtra(StringDecoder.decode(""), 1);
        } else if (item.actionType == 7) {
            CleanApp.launchSource = 4;
            Analytics.logEventDetail(StringDecoder.decode(""), StringDecoder.decode(""));
            activity.reportStat(StringDecoder.decode(""));
            // When runFirstLaunchSetup returns true, the locker settings open directly; otherwise
            // the introduction screen is shown.
            if (PrefsHelper2.runFirstLaunchSetup()) {
                intent = new Intent(activity, LockerSettingActivity.class);
            } else {
                intent = new Intent(activity, LockerIntroduceActivity.class);
            }
        } else if (item.actionType == 9) {
            Analytics.logEventDetail(StringDecoder.decode(""), StringDecoder.decode(""));
            activity.reportStat(StringDecoder.decode(""));
            intent = new Intent(activity, PicSimilarActivity.class);
        } else if (item.actionType == 11) {
            Analytics.logEventDetail(StringDecoder.decode(""), StringDecoder.decode(""));
            activity.reportStat(StringDecoder.decode(""));
            // There are three outcomes. If the flag under the decoded key is unset, the intro
            // opens with extra 0. If the flag is set and isRunningProtected is true, the list
            // opens. If the flag is set but isRunningProtected is false, the intro opens with
            // extra 1.
            if (!PrefsStore.prefs.getBoolean(StringDecoder.decode(""), false)) {
                intent =
                        new Intent(activity, QNIntroActivity.class);
                intent.putExtra(StringDecoder.decode(""), 0);
            } else if (DeviceUtils.isRunningProtected(activity.getApplicationContext())) {
                intent = new Intent(activity, QNListActivity.class);
            } else {
                intent =
                        new Intent(activity, QNIntroActivity.class);
                intent.putExtra(StringDecoder.decode(""), 1);
            }
        } else if (item.actionType == 12) {
            // The tapped card view is stored on the activity before the permission check, so the
            // activity holds the view this tap came from.
            activity.cardView = view;
            activity.reportStat(StringDecoder.decode(""));
            // If accessibility is already enabled there is nothing to grant, so a short toast is
            // shown and the card fades out. Otherwise an Intent is built from a decoded action
            // string and log point (1, 7) is posted on the default EventBus.
            if (PhoneAccessService.isAccessibilityEnabled(activity.getApplicationContext())) {
                AppHelper.showToast(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.ka),
                        Toast.LENGTH_SHORT);
                activity.fadeOutItem(item);
            } else {
                intent = new Intent(StringDecoder.decode(""));
                ViewLogUtils.postPoint(1, 7, EventBus.getDefault());
            }
        } else if (item.actionType == 13) {
            activity.cardView = view;
            activity.reportStat(StringDecoder.decode(""));
            if (PhoneAccessService.isAccessibilityEnabled(activity.getApplicationContext())) {
                AppHelper.showToast(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.ka),
                        Toast.LENGTH_SHORT);
                activity.fadeOutItem(item);
            } else {
                intent = new Intent(StringDecoder.decode(""));
                ViewLogUtils.postPoint(1, 3, EventBus.getDefault());
            }
        } else if (item.actionType == 14) {
            activity.cardView = view;
            activity.reportStat(StringDecoder.decode(""));
            // Types 14 and 15 check usage-stats access instead of accessibility, posting log
            // points (3, 8) and (3, 9) when access is missing.
            if (PrefsHelper2.isUsageStatsAllowed(activity.getApplicationContext())) {
                AppHelper.showToast(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.ka),
                        Toast.LENGTH_SHORT);
                activity.fadeOutItem(item);
            } else {
                intent = new Intent(StringDecoder.decode(""));
                ViewLogUtils.postPoint(3, 8, EventBus.getDefault());
            }
        } else if (item.actionType == 15) {
            activity.cardView = view;
            activity.reportStat(StringDecoder.decode(""));
            if (PrefsHelper2.isUsageStatsAllowed(activity.getApplicationContext())) {
                AppHelper.showToast(activity.getApplicationContext(),
                        activity.getString(R.string.ka),
                        Toast.LENGTH_SHORT);
                activity.fadeOutItem(item);
            } else {
                intent = new Intent(StringDecoder.decode(""));
                ViewLogUtils.postPoint(3, 9, EventBus.getDefault());
            }
        }
        if (intent != null) {
            // startActivity can throw, e.g. ActivityNotFoundException when nothing handles the
            // action. Any exception is caught, and the tap then has no further effect.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
