/*
 * Click handler for result-list entries bound to a CleanResultFragment: it branches on the entry's
 * actionType, either acting inside the fragment through its ResultLoader and adapter or building
 * an Intent for another screen. Any Intent built is started for a result using actionType as the
 * request code, and the call always returns UnitValue.INSTANCE.
 */
package app.core;

import android.app.ActivityThread;
import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.CleanApp;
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

import java.util.Objects;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationAction extends BoundFunctionRef implements ItemClickHandler {
    @Override
    public Object handleAction(Object viewObj, Object actionObj, Object positionObj) {
        View view = (View) viewObj;
        ActionData data = (ActionData) actionObj;
        int position = ((Number) positionObj).intValue();
        Intrinsics.checkNotNull(view, RedirectHandler.decrypt(""));
        Intrinsics.checkNotNull(data, RedirectHandler.decrypt(""));
        // The bound receiver is taken to be the fragment; every branch that reads resultLoader
        // throws an uninitialized-property exception when it has not been set yet.
        CleanResultFragment fragment = (CleanResultFragment) this.receiver;
        int i = CleanResultFragment.INITIAL_STATE;
        Objects.requireNonNull(fragment);
        int actionType = data.actionType;
        Intent intent = null;
        // Type 1 only selects the item in the loader and starts no screen.
        if (actionType == 1) {
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.selectItem(position);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 2) {
            Analytics.logEvent(RedirectHandler.decrypt(""));
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                intent = new Intent(fragment.requireContext(), JunkClearActivity.class);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 18) {
            Analytics.logEvent(RedirectHandler.decrypt(""));
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                intent = new Intent(fragment.requireContext(), FileCategoryPagerActivity.class);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 3) {
            CleanApp.launchSource = 4;
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                Intent activityIntent = new Intent(fragment.requireContext(), ManageAppActivity.class);
                intent = activityIntent;
                intent.setFlags(67108864);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 4) {
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                ResultLoader currentLoader = fragment.resultLoader;
                if (currentLoader != null) {
                    currentLoader.reload();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 6) {
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                Intent activityIntent = new Intent(fragment.requireContext(), GameBoostActivity.class);
                activityIntent.putExtra(RedirectHandler.decrypt(""), true);
                Intrinsics.checkNotNullExpressionValue(activityIntent.putExtra(RedirectHandler.decrypt(""), 1), RedirectHandler.decrypt(""));
                intent = activityIntent;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 7) {
            // The locker settings screen opens only when the locker is already set up; otherwise
            // its introduction screen opens instead.
            CleanApp.launchSource = 4;
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                if (PrefsHelper2.isLockerSetUp()) {
                    Intent activityIntent = new Intent(fragment.requireContext(), LockerSettingActivity.class);
                    intent = activityIntent;
                } else {
                    Intent activityIntent = new Intent(fragment.requireContext(), LockerIntroduceActivity.class);
                    intent = activityIntent;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 9) {
            Intent activityIntent = new Intent(fragment.requireContext(), PicSimilarActivity.class);
            intent = activityIntent;
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 11) {
            // Three outcomes: pref false opens the intro with extra 0; pref true and
            // isRunningProtected true opens the list; pref true but not protected opens the intro
            // with extra 1.
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                if (!PrefsStore.prefs.getBoolean(RedirectHandler.decrypt(""), false)) {
                    Intent activityIntent = new Intent(fragment.requireContext(), QNIntroActivity.class);
                    Intrinsics.checkNotNullExpressionValue(activityIntent.putExtra(RedirectHandler.decrypt(""), 0), RedirectHandler.decrypt(""));
                    intent = activityIntent;
                } else if (DeviceUtils.isRunningProtected(ActivityThread.currentApplication())) {
                    Intent activityIntent = new Intent(fragment.requireContext(), QNListActivity.class);
                    intent = activityIntent;
                } else {
                    Intent activityIntent = new Intent(fragment.requireContext(), QNIntroActivity.class);
                    Intrinsics.checkNotNullExpressionValue(activityIntent.putExtra(RedirectHandler.decrypt(""), 1), RedirectHandler.decrypt(""));
                    intent = activityIntent;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 12) {
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                if (PhoneAccessService.isAccessibilityEnabled(ActivityThread.currentApplication())) {
                    AppHelper.showToast(ActivityThread.currentApplication(), fragment.getString(com.ns.booster.full.cleaner.R.string.ka), 0);
                    ResultListAdapter resultListAdapter = fragment.adapter;
                    if (resultListAdapter != null) {
                        resultListAdapter.removeItem(position);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                        throw null;
                    }
                } else {
                    // The action string is built at run time, a launch flag is set on it, and a
                    // point is posted on the default EventBus.
                    intent = new Intent(RedirectHandler.decrypt(""));
                    intent.setFlags(1073741824);
                    ViewLogUtils.postPoint(1, 7, EventBus.getDefault());
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 13) {
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                if (PhoneAccessService.isAccessibilityEnabled(ActivityThread.currentApplication())) {
                    AppHelper.showToast(ActivityThread.currentApplication(), fragment.getString(com.ns.booster.full.cleaner.R.string.ka), 0);
                    ResultListAdapter resultListAdapter = fragment.adapter;
                    if (resultListAdapter != null) {
                        resultListAdapter.removeItem(position);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                        throw null;
                    }
                } else {
                    intent = new Intent(RedirectHandler.decrypt(""));
                    intent.setFlags(1073741824);
                    ViewLogUtils.postPoint(1, 3, EventBus.getDefault());
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 14) {
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                if (PrefsHelper2.isUsageStatsAllowed(ActivityThread.currentApplication())) {
                    AppHelper.showToast(ActivityThread.currentApplication(), fragment.getString(com.ns.booster.full.cleaner.R.string.ka), 0);
                    ResultListAdapter resultListAdapter = fragment.adapter;
                    if (resultListAdapter != null) {
                        resultListAdapter.removeItem(position);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                        throw null;
                    }
                } else {
                    intent = new Intent(RedirectHandler.decrypt(""));
                    intent.setFlags(1073741824);
                    ViewLogUtils.postPoint(3, 8, EventBus.getDefault());
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        } else if (actionType == 15) {
            ResultLoader loader = fragment.resultLoader;
            if (loader != null) {
                loader.reportStat(RedirectHandler.decrypt(""));
                if (PrefsHelper2.isUsageStatsAllowed(ActivityThread.currentApplication())) {
                    AppHelper.showToast(ActivityThread.currentApplication(), fragment.getString(com.ns.booster.full.cleaner.R.string.ka), 0);
                    ResultListAdapter resultListAdapter = fragment.adapter;
                    if (resultListAdapter != null) {
                        resultListAdapter.removeItem(position);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                        throw null;
                    }
                } else {
                    intent = new Intent(RedirectHandler.decrypt(""));
                    intent.setFlags(1073741824);
                    ViewLogUtils.postPoint(3, 9, EventBus.getDefault());
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(RedirectHandler.decrypt(""));
                throw null;
            }
        }
        // Unlisted action types leave intent null and do nothing; any failure while starting the
        // activity is swallowed, so the click still returns normally.
        if (intent != null) {
            try {
                fragment.startActivityForResult(intent, data.actionType);
            } catch (Exception e) {
            }
        }
        return UnitValue.INSTANCE;
    }

    public NavigationAction(CleanResultFragment fragment) {
        // Binds this handler to the given fragment, which handleAction later reads back as its
        // receiver.
        super(3, fragment, CleanResultFragment.class, RedirectHandler.decrypt(""), RedirectHandler.decrypt(""), 0);
    }
}
