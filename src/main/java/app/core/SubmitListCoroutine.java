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
    public final List items;
    public final LockerIntroduceActivity activity;

    public SubmitListCoroutine(LockerIntroduceActivity lockerIntroduceActivity, List list, Continuation2 continuation) {
        super(2, continuation);
        this.activity = lockerIntroduceActivity;
        this.items = list;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> mVar) {
        Intrinsics.checkNotNullParameter(mVar, StringDecoder.decode(""));
        return (Continuation2<UnitValue>) (Continuation2) new SubmitListCoroutine(this.activity, this.items, mVar);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Continuation2 mVar = (Continuation2) continuation;
        Intrinsics.checkNotNullParameter(mVar, StringDecoder.decode(""));
        SubmitListCoroutine coroutine = new SubmitListCoroutine(this.activity, this.items, mVar);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils.throwOnFailure(result);
        this.activity.items = this.items;
        View view = this.activity.progressView;
        if (view != null) {
            view.setVisibility(8);
            SymmetryBottomSheetBehavior symmetryBottomSheetBehavior = this.activity.bottomSheet;
            if (symmetryBottomSheetBehavior != null) {
                symmetryBottomSheetBehavior.draggable = !this.items.isEmpty();
                LockerIntroduceActivity target = this.activity;
                target.adapter = new LockerIntroduceActivity.ItemAdapter(target, this.items, new ClickHandler());
                RecyclerView recyclerView = this.activity.listView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(this.activity.adapter);
                    for (AppEntry item : (List<AppEntry>) this.items) {
                        if (item.checked) {
                            Set<String> set = this.activity.selectedIds;
                            String str = item.id;
                            Intrinsics.checkNotNullExpressionValue(str, StringDecoder.decode(""));
                            set.add(str);
                        }
                    }
                    this.activity.updateSelectedCount(this.activity.selectedIds.size());
                    View view2 = this.activity.listView;
                    if (view2 != null) {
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
                                        if (activity.selectedIds.isEmpty()) {
                                            Context applicationContext = activity.getApplicationContext();
                                            CommonUtils.showToast(applicationContext, applicationContext.getString(com.ns.booster.full.cleaner.R.string.a1x), 0);
                                        } else if (PrefsStore2.isUsageStatsAllowed(activity.getApplicationContext()) && PrefsStore2.hasOverlayPermission(activity.getApplicationContext())) {
                                            CleanApp companion = CleanApp.instance;
                                            Intrinsics.checkNotNullExpressionValue(companion, StringDecoder.decode(""));
                                            companion.selectedIds = activity.selectedIds;
                                            Intent intent = new Intent(activity, LockerSettingActivity.class);
                                            intent.putExtra(StringUtil.buildExtraKey("", intent, 0, ""), activity.launchSource);
                                            activity.startActivity(intent);
                                        } else {
                                            CleanApp companion2 = CleanApp.instance;
                                            Intrinsics.checkNotNullExpressionValue(companion2, StringDecoder.decode(""));
                                            companion2.selectedIds = activity.selectedIds;
                                            Intent intent2 = new Intent(activity, LockerSettingActivity.class);
                                            intent2.putExtra(StringUtil.buildExtraKey("", intent2, 1, ""), activity.launchSource);
                                            activity.startActivity(intent2);
                                        }
                                    }
                                });
                                return UnitValue.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    public final class ClickHandler extends LambdaBase implements ItemClickHandler {
        ClickHandler() {
            super(3);
        }

        @Override
        public Object onItemClick(Object position, Object item, Object heldView) {
            int intValue = ((Number) position).intValue();
            AppEntry item2 = (AppEntry) item;
            View heldView2 = (View) heldView;
            Intrinsics.checkNotNullParameter(item2, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(heldView2, StringDecoder.decode(""));
            LockerIntroduceActivity lockerIntroduceActivity = activity;
            String str = LockerIntroduceActivity.TAG;
            Objects.requireNonNull(lockerIntroduceActivity);
            Intrinsics.checkNotNullExpressionValue(LockerIntroduceActivity.TAG, StringDecoder.decode(""));
            if (intValue >= 0) {
                Collection collection = activity.items;
                if (collection != null && !collection.isEmpty()) {
                    List<AppEntry> list = activity.items;
                    Intrinsics.checkNotNull(list);
                    if (!list.get(intValue).checked) {
                        Set<String> set = activity.selectedIds;
                        List<AppEntry> list2 = activity.items;
                        Intrinsics.checkNotNull(list2);
                        String str2 = list2.get(intValue).id;
                        Intrinsics.checkNotNullExpressionValue(str2, StringDecoder.decode(""));
                        set.add(str2);
                        List<AppEntry> list3 = activity.items;
                        Intrinsics.checkNotNull(list3);
                        list3.get(intValue).checked = true;
                    } else {
                        Set<String> set2 = activity.selectedIds;
                        List<AppEntry> list4 = activity.items;
                        Intrinsics.checkNotNull(list4);
                        set2.remove(list4.get(intValue).id);
                        List<AppEntry> list5 = activity.items;
                        Intrinsics.checkNotNull(list5);
                        list5.get(intValue).checked = false;
                    }
                    activity.updateSelectedCount(activity.selectedIds.size());
                    RecyclerView.Adapter adapter = activity.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(intValue);
                    }
                }
            }
            return UnitValue.INSTANCE;
        }
    }
}
