/*
 * Coroutine step that installs a list of AppEntry items into a LockerIntroduceActivity. It stores
 * the list, hides the bottom bar, makes the sheet draggable only for a non-empty list, builds the
 * item adapter with a ClickHandler, seeds selectedPackages from already-checked entries, and shows
 * the list and continue button. invokeSuspend never suspends; a required view or behavior found
 * null ends in an uninitialized-property exception. The continue button's listener and
 * ClickHandler share the activity's appItems and selectedPackages, so toggling rows changes what
 * the button hands to CleanApp.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerSettingActivity;
import com.ns.phone.boost.cleaner.view.SymmetryBottomSheetBehavior;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity$submitList$2", f = "LockerIntroduceActivity.kt", l = {}, m = "invokeSuspend")
public final class SubmitListCoroutine extends AbstractLambda implements BiFunctionCallback {
    // Assigned to activity.appItems as the same list object, so ClickHandler changes these same
    // entries.
    public final List items;
    public final LockerIntroduceActivity activity;

    public SubmitListCoroutine(LockerIntroduceActivity lockerIntroduceActivity, List list, Callback continuation) {
        super(2, continuation);
        this.activity = lockerIntroduceActivity;
        this.items = list;
    }

    @Override
    public final Callback<UnitValue> create(Object obj, Callback<?> mVar) {
        Intrinsics.checkNotNullParameter(mVar, StringDecoder.decode(""));
        // The new instance carries the same activity and list, bound to the given callback.
        return (Callback<UnitValue>) (Callback) new SubmitListCoroutine(this.activity, this.items, mVar);
    }

    @Override
    public final Object apply2(Object obj, Object continuation) {
        Callback mVar = (Callback) continuation;
        Intrinsics.checkNotNullParameter(mVar, StringDecoder.decode(""));
        // A fresh instance runs at once, and the unit value is returned after it.
        SubmitListCoroutine coroutine = new SubmitListCoroutine(this.activity, this.items, mVar);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppHelper.throwOnFailure(result);
        // appItems is set before any null check, so it stays set even if a later check throws.
        this.activity.appItems = this.items;
        View view = this.activity.bottomBar;
        if (view != null) {
            // 8 is View.GONE.
            view.setVisibility(8);
            SymmetryBottomSheetBehavior symmetryBottomSheetBehavior = this.activity.sheetBehavior;
            if (symmetryBottomSheetBehavior != null) {
                // An empty list makes the sheet non-draggable.
                symmetryBottomSheetBehavior.draggable = !this.items.isEmpty();
                LockerIntroduceActivity target = this.activity;
                target.itemAdapter = new LockerIntroduceActivity.ItemAdapter(target, this.items, new ClickHandler());
                RecyclerView recyclerView = this.activity.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(this.activity.itemAdapter);
                    // Every element is cast to AppEntry. Checked entries add their id, and a
                    // repeated id is kept once because selectedPackages is a Set.
                    for (AppEntry item : (List<AppEntry>) this.items) {
                        if (item.checked) {
                            Set<String> set = this.activity.selectedPackages;
                            String str = item.id;
                            Intrinsics.checkNotNullExpressionValue(str, StringDecoder.decode(""));
                            set.add(str);
                        }
                    }
                    // The count of pre-selected ids drives the button state, e.g. three checked
                    // entries pass 3.
                    this.activity.updateButtonState(this.activity.selectedPackages.size());
                    View view2 = this.activity.recyclerView;
                    if (view2 != null) {
                        // 0 is View.VISIBLE.
                        view2.setVisibility(0);
                        View view3 = this.activity.continueButton;
                        if (view3 != null) {
                            view3.setVisibility(0);
                            TextView button = this.activity.continueButton;
                            if (button != null) {
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view4) {
                                        Analytics3.logEvent(StringDecoder.decode(""));
                                        // With nothing selected, only a toast is shown and no
                                        // activity starts.
                                        if (activity.selectedPackages.isEmpty()) {
                                            Context applicationContext = activity.getApplicationContext();
                                            AppHelper.showToast(applicationContext, applicationContext.getString(com.ns.booster.full.cleaner.R.string.a1x), 0);
                                        } else if (PrefsStore2.isUsageStatsAllowed(activity.getApplicationContext()) && PrefsStore2.hasOverlayPermission(activity.getApplicationContext())) {
                                            CleanApp companion = CleanApp.instance;
                                            Intrinsics.checkNotNullExpressionValue(companion, StringDecoder.decode(""));
                                            // This assigns the set by reference, so it is the same
                                            // object the activity keeps changing.
                                            companion.lockPackages = activity.selectedPackages;
                                            Intent intent = new Intent(activity, LockerSettingActivity.class);
                                            intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 0, ""), activity.sourceFlag);
                                            activity.startActivity(intent);
                                        } else {
                                            CleanApp companion2 = CleanApp.instance;
                                            Intrinsics.checkNotNullExpressionValue(companion2, StringDecoder.decode(""));
                                            companion2.lockPackages = activity.selectedPackages;
                                            Intent intent2 = new Intent(activity, LockerSettingActivity.class);
                                            intent2.putExtra(ViewLogUtils.putExtraAndDecode("", intent2, 1, ""), activity.sourceFlag);
                                            activity.startActivity(intent2);
                                        }
                                    }
                                });
                                return UnitValue.INSTANCE;
                            }
                            // Reached when continueButton is null. The call throws, so the
                            // following throw null is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        // Reached when continueButton is null at its first read.
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    // Reached when recyclerView is null at its second read.
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                // Reached when recyclerView is null.
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            // Reached when sheetBehavior is null.
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // Reached when bottomBar is null.
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    // Row click callback taking a position, an AppEntry and a view. It toggles the entry's checked
    // flag together with its id's membership in selectedPackages, then updates the button count
    // and redraws only that row.
    public final class ClickHandler extends LambdaBase implements ItemClickHandler {
        ClickHandler() {
            super(3);
        }

        @Override
        public Object onItemClick(Object position, Object item, Object heldView) {
            // The position arrives boxed as a Number and is unboxed to int.
            int intValue = ((Number) position).intValue();
            AppEntry item2 = (AppEntry) item;
            View heldView2 = (View) heldView;
            Intrinsics.checkNotNullParameter(item2, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(heldView2, StringDecoder.decode(""));
            LockerIntroduceActivity lockerIntroduceActivity = activity;
            String str = LockerIntroduceActivity.TAG;
            Objects.requireNonNull(lockerIntroduceActivity);
            Intrinsics.checkNotNullExpressionValue(LockerIntroduceActivity.TAG, StringDecoder.decode(""));
            // Negative positions and a null or empty appItems are ignored. A position past the end
            // throws IndexOutOfBoundsException from get.
            if (intValue >= 0) {
                Collection collection = activity.appItems;
                if (collection != null && !collection.isEmpty()) {
                    List<AppEntry> list = activity.appItems;
                    Intrinsics.checkNotNull(list);
                    // Example: an unchecked entry at position 2 has its id added and checked set
                    // true; a second click removes the id and clears the flag.
                    if (!list.get(intValue).checked) {
                        Set<String> set = activity.selectedPackages;
                        List<AppEntry> list2 = activity.appItems;
                        Intrinsics.checkNotNull(list2);
                        String str2 = list2.get(intValue).id;
                        Intrinsics.checkNotNullExpressionValue(str2, StringDecoder.decode(""));
                        set.add(str2);
                        List<AppEntry> list3 = activity.appItems;
                        Intrinsics.checkNotNull(list3);
                        list3.get(intValue).checked = true;
                    } else {
                        Set<String> set2 = activity.selectedPackages;
                        List<AppEntry> list4 = activity.appItems;
                        Intrinsics.checkNotNull(list4);
                        set2.remove(list4.get(intValue).id);
                        List<AppEntry> list5 = activity.appItems;
                        Intrinsics.checkNotNull(list5);
                        list5.get(intValue).checked = false;
                    }
                    // The button state gets the count after the toggle.
                    activity.updateButtonState(activity.selectedPackages.size());
                    RecyclerView.Adapter adapter = activity.itemAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(intValue);
                    }
                }
            }
            return UnitValue.INSTANCE;
        }
    }
}
