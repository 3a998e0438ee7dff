/*
 * Handles taps on the result page list. It converts the tapped position to a resultItems index by
 * subtracting header views, ignores headers and null items, and branches on the item's actionType.
 * Types 1 and 4 hand off to the ad manager, and several types build an Intent for a feature
 * screen. Types 12 to 15 either show a toast and remove the item when a check passes, or build an
 * Intent from a StringDecoder action. Any Intent built gets the RESULT_PAGE source and the
 * activity's resultType as extras and is then started; types not listed do nothing.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.activity.ManageAppActivity;
import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;
import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;
import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerSettingActivity;
import com.ns.phone.boost.cleaner.app.qn.QNIntroActivity;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;

import de.greenrobot.event.EventBus;

public class ResultItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Result page whose list, items, ad manager and logging this listener uses.
     */
    public final BoostResultActivity activity;
    public ResultItemClickListener(BoostResultActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with one header view a tap at position 3 reads resultItems index 2, while a
        // tap on the header gives -1 and returns.
        int dataPos = position - activity.resultList.getHeaderViewsCount();
        if (dataPos < 0) {
            return;
        }
        
        ActionData item = activity.resultItems.get(dataPos);
        if (item == null) {
            return;
        }
        
        // Stays null for branches that act in place; only a non-null Intent is started at the end.
        Intent intent = null;
        int type = item.actionType;
        if (type == 1) {
            // Passes the data index, not the raw list position.
            activity.adManager.handleItemClick(dataPos);
        }
        else if (type == 3) {
            // Sets the shared static start tab to 4 before ManageAppActivity opens; type 7 sets it
            // the same way.
            CleanApp.startTab = 4;
            activity.logInBackground(StringDecoder.decode(""));
            intent = new Intent(activity, ManageAppActivity.class);
            // setFlags replaces any flags already on the Intent with this single value.
            intent.setFlags(67108864);
        }
        else if (type == 4) {
            activity.logInBackground(StringDecoder.decode(""));
            activity.adManager.performAction();
        }
        else if (type == 6) {
            activity.logInBackground(StringDecoder.decode(""));
            intent = new Intent(activity, GameBoostActivity.class);
            // The game boost screen gets two extras, a boolean true and the integer 1.
            intent.putExtra(StringDecoder.decode(""), true);
            intent.putExtra(StringDecoder.decode(""), 1);
        }
        else if (type == 7) {
            CleanApp.startTab = 4;
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            activity.logInBackground(StringDecoder.decode(""));
            // Opens the locker settings when runFirstLaunchSetup returns true, and the locker
            // introduction otherwise.
            if (PrefsHelper2.runFirstLaunchSetup()) {
                intent = new Intent(activity, LockerSettingActivity.class);
            }
            else {
                intent = new Intent(activity, LockerIntroduceActivity.class);
            }
        }
        else {
            if (type == 2) {
                Analytics.logScreen(StringDecoder.decode(""));
                activity.logInBackground(StringDecoder.decode(""));
                intent = new Intent(activity, JunkClearActivity.class);
                
            }
            else {
                if (type == 18) {
                    Analytics.logScreen(StringDecoder.decode(""));
                    activity.logInBackground(StringDecoder.decode(""));
                    intent = new Intent(activity, FileCategoryPagerActivity.class);
                    
                } else {
                    if (type == 19) {
                        // Type 19 opens SysCacheClearActivity without any analytics or logging
                        // call.
                        intent = new Intent(activity, SysCacheClearActivity.class);
                    }
                    else if (type == 9) {
                        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        intent = new Intent(activity, PicSimilarActivity.class);
                        activity.logInBackground(StringDecoder.decode(""));
                    }
                    else if (type == 11) {
                        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        activity.logInBackground(StringDecoder.decode(""));
                        // Without the stored flag the intro opens with extra 0. With it,
                        // QNListActivity opens when isRunningProtected is true, and the intro
                        // opens with extra 1 otherwise.
                        if (PrefsStore.prefs.getBoolean(StringDecoder.decode(""), false)) {
                            if (DeviceUtils.isRunningProtected(activity.getApplicationContext())) {
                                intent = new Intent(activity, QNListActivity.class);
                            } else {
                                intent = new Intent(activity, QNIntroActivity.class);
                                intent.putExtra(StringDecoder.decode(""), 1);
                            }
                        }
                        else {
                            intent = new Intent(activity, QNIntroActivity.class);
                            intent.putExtra(StringDecoder.decode(""), 0);
                        }
                    }
                    else if (type == 12) {
                        // The tapped row is kept in animatedHeader before the check, in every
                        // branch of types 12 to 15.
                        activity.animatedHeader = view;
                        activity.logInBackground(StringDecoder.decode(""));
                        // When isAccessibilityEnabled is true, the item is removed with a toast
                        // instead of starting anything, leaving intent null.
                        if (PhoneAccessService.isAccessibilityEnabled(activity.getApplicationContext())) {
                            AppHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.ka), 0);
                            activity.animateRemoveItem(item);
                        }
                        else {
                            intent = new Intent(StringDecoder.decode(""));
                            intent.setFlags(1073741824);
                            // Posts point 1, 7 to the default EventBus; the other three items post
                            // 1, 3, then 3, 8 and 3, 9.
                            ViewLogUtils.postPoint(1, 7, EventBus.getDefault());
                        }
                        
                    }
                    else {
                        if (type == 13) {
                            activity.animatedHeader = view;
                            activity.logInBackground(StringDecoder.decode(""));
                            if (PhoneAccessService.isAccessibilityEnabled(activity.getApplicationContext())) {
                                AppHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.ka), 0);
                                
                                activity.animateRemoveItem(item);
                            } else {
                                intent = new Intent(StringDecoder.decode(""));
                                intent.setFlags(1073741824);
                                ViewLogUtils.postPoint(1, 3, EventBus.getDefault());
                            }
                        }
                        else if (type == 14) {
                            activity.animatedHeader = view;
                            activity.logInBackground(StringDecoder.decode(""));
                            
                            // Types 14 and 15 test isUsageStatsAllowed instead of
                            // isAccessibilityEnabled, but follow the same toast-or-Intent path.
                            if (PrefsHelper2.isUsageStatsAllowed(activity.getApplicationContext())) {
                                AppHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.ka), 0);
                                activity.animateRemoveItem(item);
                            }
                            else {
                                intent = new Intent(StringDecoder.decode(""));
                                intent.setFlags(1073741824);
                                ViewLogUtils.postPoint(3, 8, EventBus.getDefault());
                            }
                        }
                        else if (type == 15) {
                            activity.animatedHeader = view;
                            activity.logInBackground(StringDecoder.decode(""));
                            if (PrefsHelper2.isUsageStatsAllowed(activity.getApplicationContext())) {
                                AppHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.ka), 0);
                                activity.animateRemoveItem(item);
                            }
                            else {
                                intent = new Intent(StringDecoder.decode(""));
                                intent.setFlags(1073741824);
                                ViewLogUtils.postPoint(3, 9, EventBus.getDefault());
                            }
                        }
                    }
                }
            }
        }
        
        // Extras are added here, so every launched Intent carries the source and the activity's
        // resultType.
        if (intent != null) {
            try {
                intent.putExtra(StringDecoder.decode(""), LaunchSource.RESULT_PAGE.name());
                intent.putExtra(StringDecoder.decode(""), activity.resultType);
                // Failures from startActivity, such as no activity matching the Intent, are caught
                // and dropped here.
                activity.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
