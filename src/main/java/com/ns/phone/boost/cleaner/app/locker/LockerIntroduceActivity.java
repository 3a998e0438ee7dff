/*
 * Shows the installed apps in a vertical RecyclerView inside a bottom sheet and keeps a set of
 * selected package names; the size of that set drives a count label and the continue button's text
 * and enabled state. onCreate binds the views, takes the sheet's behavior from its
 * CoordinatorLayout params, registers a StateReceiver, and clears any set left in
 * CleanApp.lockPackages. It then launches two coroutines on the lifecycle scope. One stores a
 * running-process check in publicFlag. The other loads the app entries and passes them to
 * SubmitListCoroutine on Dispatchers.IO. When a result with request code 0 comes back and the
 * access check passes, the set is handed to CleanApp and LockerSettingActivity is started.
 */
package com.ns.phone.boost.cleaner.app.locker;

import androidx.core.view.OneShotPreDrawListener;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import android.app.ActivityThread;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.view.SymmetryBottomSheetBehavior;

import app.core.AbstractLambda;
import app.core.AppEntry;
import app.core.AppHelper;
import app.core.AppListProvider;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.BiFunctionCallback;
import app.core.DisplayUtils;
import app.core.Callback;
import app.core.ClickHandlerLambda;
import app.core.ContentHost;
import app.core.CoroutineDebugInfo;
import app.core.DeviceUtils;
import app.core.DispatcherProvider;
import app.core.ItemClickHandler;
import androidx.lifecycle.LifecycleOwnerKt;
import app.core.PrefsHelper2;
import app.core.StringDecoder;
import app.core.SubmitListCoroutine;
import app.core.ViewLogUtils;
import app.core.UnitValue;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public final class LockerIntroduceActivity extends BaseActivity {

     /**
      * Computed once at class load from the class's simple name.
      */
     @Deprecated
     public static final String TAG = LockerIntroduceActivity.class.getSimpleName();

     /**
      * Holds the row views for one AppEntry and forwards taps on the whole row to a callback,
      * passing the adapter position and the bound entry.
      */
     public static final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

          public final CheckBox checkBox;

          public final BiFunctionCallback<Integer, AppEntry, UnitValue> clickListener;

          public final ImageView iconView;

          /**
           * Set by onBindViewHolder on each bind; it stays null until the first bind.
           */
          public AppEntry item;

          public final TextView labelView;

          @Override // android.view.View.OnClickListener
          public void onClick(View view) {
               AppEntry appEntry = this.item;
               // A tap before the first bind, or with no callback, does nothing; the callback's
               // returned value is discarded.
               if (appEntry != null) {
                    BiFunctionCallback<Integer, AppEntry, UnitValue> biFunctionCallback = this.clickListener;
                    if (biFunctionCallback != null) {
                         // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                         // holder is not tied to adapter data, so the callback can receive -1
                         // during removals.
                         UnitValue unitValue = biFunctionCallback.apply2(getAdapterPosition(), appEntry);
                    }
               }
          }

          public ItemViewHolder(View view, BiFunctionCallback<? super Integer, ? super AppEntry, UnitValue> biFunctionCallback) {
               super(view);
               Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
               // Unchecked cast that narrows the wildcard type; no check happens at runtime.
               this.clickListener = (BiFunctionCallback<Integer, AppEntry, UnitValue>) biFunctionCallback;
               // The views are looked up once per holder and reused on every later bind of a
               // recycled row.
               this.labelView = (TextView) view.findViewById(R.id.xy);
               this.iconView = (ImageView) view.findViewById(R.id.xw);
               this.checkBox = (CheckBox) view.findViewById(R.id.a4h);
               // The holder itself listens for clicks, so the whole row view is the tap target.
               view.setOnClickListener(this);
          }
     }

     /**
      * Binds a list of AppEntry to rows. A null list is shown as an empty list.
      */
     public static final class ItemAdapter extends RecyclerView.Adapter {

          public final LayoutInflater inflater;

          public final List<AppEntry> items;

          /**
           * Kept on the adapter. Each holder's click callback is a ClickHandlerLambda built from
           * this adapter and the row view.
           */
          public final ItemClickHandler<Integer, AppEntry, View, UnitValue> onItemClick;

          @Override
          public int getItemCount() {
               List<AppEntry> list = this.items;
               // A null list yields zero rows, so onBindViewHolder is never reached for it.
               if (list != null) {
                    return list.size();
               }
               return 0;
          }

          @Override
          public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
               ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
               Intrinsics.checkNotNullParameter(itemViewHolder, StringDecoder.decode(""));
               List<AppEntry> list = this.items;
               if (list != null) {
                    AppEntry appEntry = list.get(i);
                    // A null entry leaves the recycled row's views and item as they were from its
                    // previous bind.
                    if (appEntry != null) {
                         Intrinsics.checkNotNullParameter(appEntry, StringDecoder.decode(""));
                         // Storing the entry here is what lets the holder's onClick report the
                         // right item.
                         itemViewHolder.item = appEntry;
                         TextView labelView = itemViewHolder.labelView;
                         Intrinsics.checkNotNullExpressionValue(labelView, StringDecoder.decode(""));
                         labelView.setText(appEntry.getLabel());
                         CheckBox checkBox = itemViewHolder.checkBox;
                         Intrinsics.checkNotNullExpressionValue(checkBox, StringDecoder.decode(""));
                         // The checkbox shows the entry's checked flag on every bind, so a
                         // recycled row never keeps the previous entry's state.
                         checkBox.setChecked(appEntry.checked);
                         ImageView iconView = itemViewHolder.iconView;
                         // The icon is loaded once and cached on the entry.
                         if (appEntry.icon == null) {
                              // This runs on the thread that binds rows, which for RecyclerView is
                              // the main thread, and only the first time each entry is shown.
                              appEntry.icon = DeviceUtils.loadAppIcon(ActivityThread.currentApplication(), appEntry.packageName);
                         }
                         iconView.setImageDrawable(appEntry.icon);
                    }
               }
          }

          @Override // androidx.recyclerview.widget.RecyclerView.Adapter
          public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
               Intrinsics.checkNotNullParameter(viewGroup, StringDecoder.decode(""));
               // Passing the parent with attachToRoot false gives the row the correct layout
               // params while leaving the attaching to RecyclerView.
               View inflate = this.inflater.inflate(R.layout.g2, viewGroup, false);
               Intrinsics.checkNotNullExpressionValue(inflate, StringDecoder.decode(""));
               // Each holder gets its own click lambda that captures the adapter and this row
               // view.
               return new ItemViewHolder(inflate, new ClickHandlerLambda(this, inflate));
          }

          public ItemAdapter(Context context, List<? extends AppEntry> list, ItemClickHandler<? super Integer, ? super AppEntry, ? super View, UnitValue> itemClickHandler) {
               Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
               // The list is stored by reference, as given.
               this.items = (List<AppEntry>) list;
               this.onItemClick = (ItemClickHandler<Integer, AppEntry, View, UnitValue>) itemClickHandler;
               this.inflater = LayoutInflater.from(context);
          }
     }

     /**
      * Taken from the bottom sheet's layout params in onCreate; SheetPeekRunnable reads it to set
      * the peek height.
      */
     public SymmetryBottomSheetBehavior<?> sheetBehavior;

     /**
      * Registered in onCreate and unregistered in onDestroy.
      */
     public LockerIntroduceActivity.StateReceiver stateReceiver;

     /**
      * Its size is shown by updateButtonState. onActivityResult passes this same instance, not a
      * copy, to CleanApp.lockPackages.
      */
     public final Set<String> selectedPackages = new HashSet<>();

     public LockerIntroduceActivity.ItemAdapter itemAdapter;

     public List<AppEntry> appItems;

     public ViewGroup bottomSheet;

     public View bottomBar;

     /**
      * SheetPeekRunnable subtracts this view's height from the sheet's height.
      */
     public View footerView;

     public TextView continueButton;

     /**
      * Written by CheckRunningTask. onActivityResult reads it only on SDK levels below 24. It is
      * false until that task has run.
      */
     public boolean publicFlag;

     /**
      * An int extra from the launching intent, 0 when the extra is absent. A nonzero value
      * reroutes Back to MainActivity, and the value is forwarded to LockerSettingActivity.
      */
     public int sourceFlag;

     public RecyclerView recyclerView;

     /**
      * The label always shows selectedPackages.size(), but the button depends only on the argument
      * i. With i == 0 the button is disabled and shows only the base string plus a suffix; any
      * other value, including a negative one, enables it. For example, with 3 packages selected
      * and a nonzero i, the text is the base string, a separator, "3" and a closing piece.
      */
     public final void updateButtonState(int i) {
          TextView selectionView = (TextView) findViewById(R.id.ahf);
          Intrinsics.checkNotNullExpressionValue(selectionView, StringDecoder.decode(""));
          selectionView.setText(getResources().getString(R.string.cc, new Object[]{Integer.valueOf(this.selectedPackages.size())}));
          if (i == 0) {
               TextView textView = this.continueButton;
               if (textView != null) {
                    textView.setEnabled(false);
                    TextView textView2 = this.continueButton;
                    if (textView2 != null) {
                         textView2.setText(getResources().getString(R.string.zz) + StringDecoder.decode(""));
                         return;
                    }
                    // Reached only if continueButton was never assigned, i.e. before onCreate;
                    // Kotlin's uninitialized-property exception is thrown and the throw null after
                    // it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
               }
               Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
               throw null;
          }
          TextView textView3 = this.continueButton;
          if (textView3 != null) {
               textView3.setEnabled(true);
               TextView textView4 = this.continueButton;
               if (textView4 != null) {
                    // The count placed in the button text is taken from the set again, not from i.
                    textView4.setText(getResources().getString(R.string.zz) + StringDecoder.decode("")
                              + this.selectedPackages.size() + StringDecoder.decode(""));
                    return;
               }
               Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
               throw null;
          }
          Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
          throw null;
     }

     @Override
     public void onActivityResult(int i, int i2, Intent intent) {
          super.onActivityResult(i, i2, intent);
          // && binds tighter than ||. On SDK 23 with publicFlag true, the usage-stats check is
          // skipped. On SDK 24 and above, only PrefsHelper2.isUsageStatsAllowed decides. The
          // result code and data are not examined.
          if (i == 0 && (Build.VERSION.SDK_INT < 24 && this.publicFlag || PrefsHelper2.isUsageStatsAllowed(this))) {
               CleanApp cleanApp = CleanApp.instance;
               Intrinsics.checkNotNullExpressionValue(cleanApp, StringDecoder.decode(""));
               // The shared set is handed over by reference, so later changes to selectedPackages
               // are also seen through CleanApp.
               cleanApp.lockPackages = this.selectedPackages;
               Intent intent2 = new Intent(this, LockerSettingActivity.class);
               // The extra key comes from ViewLogUtils.putExtraAndDecode, which also receives the
               // intent; sourceFlag is stored under the returned key.
               intent2.putExtra(ViewLogUtils.putExtraAndDecode("", intent2, 1, ""), this.sourceFlag);
               startActivity(intent2);
          }
     }

     @Override
     public void onBackPressed() {
          // A nonzero sourceFlag sends Back to MainActivity instead of the previous screen.
          if (this.sourceFlag != 0) {
               Intent intent = new Intent(this, MainActivity.class);
               // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP (0x04000000). An existing MainActivity
               // in the task is brought forward and the activities above it are cleared.
               intent.setFlags(67108864);
               startActivity(intent);
               finish();
               return;
          }
          super.onBackPressed();
     }

     @Override
     public void onCreate(Bundle bundle) {
          super.onCreate(bundle);
          setContentView(R.layout.gc);
          setSupportActionBar((Toolbar) findViewById(R.id.acw));
          ContentHost supportActionBar = getSupportActionBar();
          Intrinsics.checkNotNull(supportActionBar);
          // Enables the toolbar's home button, whose tap onOptionsItemSelected routes to
          // onBackPressed.
          supportActionBar.setHomeEnabled(true);
          View findViewById = findViewById(R.id.za);
          Intrinsics.checkNotNullExpressionValue(findViewById, StringDecoder.decode(""));
          this.continueButton = (TextView) findViewById;
          View findViewById2 = findViewById(R.id.a71);
          Intrinsics.checkNotNullExpressionValue(findViewById2, StringDecoder.decode(""));
          RecyclerView recyclerView2 = (RecyclerView) findViewById2;
          this.recyclerView = recyclerView2;
          // Orientation 1 is LinearLayoutManager.VERTICAL; the layout is not reversed.
          recyclerView2.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, 1, false));
          RecyclerView recyclerView3 = this.recyclerView;
          if (recyclerView3 != null) {
               AtomicInteger atomicInteger = new AtomicInteger(1);
               // Nested scrolling lets the list's scrolling reach the CoordinatorLayout and its
               // sheet behavior.
               recyclerView3.setNestedScrollingEnabled(true);
               View findViewById3 = findViewById(R.id.a8m);
               Intrinsics.checkNotNullExpressionValue(findViewById3, StringDecoder.decode(""));
               this.bottomBar = findViewById3;
               View findViewById4 = findViewById(R.id.aae);
               Intrinsics.checkNotNullExpressionValue(findViewById4, StringDecoder.decode(""));
               this.bottomSheet = (ViewGroup) findViewById4;
               View findViewById5 = findViewById(R.id.pr);
               Intrinsics.checkNotNullExpressionValue(findViewById5, StringDecoder.decode(""));
               this.footerView = findViewById5;
               ViewGroup viewGroup = this.bottomSheet;
               if (viewGroup != null) {
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    if (layoutParams != null) {
                         // The cast requires the sheet to be a direct child of a
                         // CoordinatorLayout; otherwise a ClassCastException is thrown. Null
                         // params or a null behavior end in the NullPointerExceptions further
                         // down.
                         CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
                         if (behavior != null) {
                              // The behavior must be a SymmetryBottomSheetBehavior or this cast
                              // fails.
                              this.sheetBehavior = (SymmetryBottomSheetBehavior) behavior;
                              if (getIntent() != null) {
                                   // Read before updateButtonState and the coroutines, so
                                   // sourceFlag is set before any result or Back press can use it.
                                   this.sourceFlag = getIntent().getIntExtra(StringDecoder.decode(""), 0);
                              }
                              SymmetryBottomSheetBehavior<?> symmetryBottomSheetBehavior = this.sheetBehavior;
                              if (symmetryBottomSheetBehavior != null) {
                                   symmetryBottomSheetBehavior.draggable = false;
                                   // Starts with the button disabled and the label showing the
                                   // current size of the set, which is empty on a fresh activity.
                                   updateButtonState(0);
                                   // Writes the same boolean preference to true on every onCreate.
                                   // SharedPreferences.apply commits asynchronously.
                                   CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
                                   StateReceiver receiver = new StateReceiver();
                                   this.stateReceiver = receiver;
                                   // This registration is balanced by unregisterReceiver in
                                   // onDestroy.
                                   registerReceiver(receiver, new IntentFilter(StringDecoder.decode("")));
                                   CleanApp cleanApp = CleanApp.instance;
                                   Intrinsics.checkNotNullExpressionValue(cleanApp, StringDecoder.decode(""));
                                   // Clears a set left from an earlier visit, so it is not carried
                                   // into LockerSettingActivity.
                                   if (cleanApp.lockPackages != null) {
                                        CleanApp cleanApp2 = CleanApp.instance;
                                        Intrinsics.checkNotNullExpressionValue(cleanApp2, StringDecoder.decode(""));
                                        cleanApp2.lockPackages = null;
                                   }
                                   LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
                                   // Both launches below use this main dispatcher, so the tasks'
                                   // bodies start on the main thread.
                                   CoroutineDispatcher mainDispatcher = DispatcherProvider.main;

                                   // Checks in the background whether the running-process check succeeds.
                                   @CoroutineDebugInfo(c = "com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity$onCreate$1", f = "LockerIntroduceActivity.kt", l = {}, m = "invokeSuspend")
                                   final class CheckRunningTask extends AbstractLambda implements BiFunctionCallback {
                                        @Override
                                        public final Object apply2(Object scopeValue, Object continuation) {
                                             Callback callback = (Callback) continuation;
                                             Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
                                             LockerIntroduceActivity activity = LockerIntroduceActivity.this;
                                             callback.getContext();
                                             UnitValue unit = UnitValue.INSTANCE;
                                             AppHelper.throwOnFailure(unit);
                                             // Written from the coroutine. A result reaching
                                             // onActivityResult before this runs still sees
                                             // publicFlag as false.
                                             activity.publicFlag = DisplayUtils.hasRunningProcess(CleanApp.instance);
                                             return unit;
                                        }

                                        @Override
                                        public final Object invokeSuspend(Object result) {
                                             AppHelper.throwOnFailure(result);
                                             LockerIntroduceActivity.this.publicFlag = DisplayUtils.hasRunningProcess(CleanApp.instance);
                                             return UnitValue.INSTANCE;
                                        }

                                        public CheckRunningTask(Callback callback) {
                                             // Arity 2 matches the two arguments taken by apply2.
                                             super(2, callback);
                                        }

                                        @Override
                                        public final Callback<UnitValue> create(Object value, Callback<?> completion) {
                                             Intrinsics.checkNotNullParameter(completion, StringDecoder.decode(""));
                                             // Each call creates a fresh task tied to the given
                                             // completion; the value argument is ignored.
                                             return (Callback<UnitValue>) (Callback) new CheckRunningTask(completion);
                                        }
                                   }
                                   // Started with the activity's lifecycle scope and the main
                                   // dispatcher; the trailing 2 and the nulls are passed through
                                   // to launchCoroutine as given.
                                   AppHelperCoroutines.launchCoroutine(scope, mainDispatcher, null, new CheckRunningTask(null), 2, null);

                                   // Loads the installed apps and hands them to the list.
                                   @CoroutineDebugInfo(c = "com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity$onCreate$2", f = "LockerIntroduceActivity.kt", l = 139, m = "invokeSuspend")
                                   final class LoadAppsTask extends AbstractLambda implements BiFunctionCallback {
                                        /**
                                         * State-machine step: 0 before the first run, 1 once the
                                         * task has suspended in withContext.
                                         */
                                        public int label;

                                        @Override
                                        public final Object apply2(Object scopeValue, Object continuation) {
                                             Callback callback = (Callback) continuation;
                                             Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
                                             // Creates a new task and runs it at once from step 0.
                                             return new LoadAppsTask(callback).invokeSuspend(UnitValue.INSTANCE);
                                        }

                                        @Override
                                        public final Object invokeSuspend(Object result) {
                                             CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                                             int i = this.label;
                                             // Step 1 is reached when the task resumes after
                                             // withContext; it only checks the result for failure.
                                             // Any other step throws IllegalStateException.
                                             if (i != 0) {
                                                  if (i != 1) {
                                                       throw new IllegalStateException(StringDecoder.decode(""));
                                                  }
                                                  AppHelper.throwOnFailure(result);
                                             } else {
                                                  AppHelper.throwOnFailure(result);
                                                  // loadApps runs on the launching dispatcher, i.e.
                                                  // the main thread. Only SubmitListCoroutine is moved
                                                  // to Dispatchers.IO.
                                                  List<AppEntry> loadApps = new AppListProvider(LockerIntroduceActivity.this.getApplicationContext()).loadApps();
                                                  LockerIntroduceActivity lockerIntroduceActivity = LockerIntroduceActivity.this;
                                                  Intrinsics.checkNotNullExpressionValue(loadApps, StringDecoder.decode(""));
                                                  // The label is set before the suspending call, so a
                                                  // resume goes to the step-1 branch and the apps are
                                                  // not loaded again.
                                                  this.label = 1;
                                                  Objects.requireNonNull(lockerIntroduceActivity);
                                                  DispatcherProvider dispatchers = DispatcherProvider.INSTANCE;
                                                  Object outcome = AppHelperCoroutines.withContext(Dispatchers.getIO(), new SubmitListCoroutine(lockerIntroduceActivity, loadApps, null), this);
                                                  // Any outcome other than COROUTINE_SUSPENDED becomes
                                                  // Unit. A suspended outcome is returned so the
                                                  // caller suspends and resumes this task later.
                                                  if ((outcome != suspended ? UnitValue.INSTANCE : outcome) == suspended) {
                                                       return suspended;
                                                  }
                                             }
                                             return UnitValue.INSTANCE;
                                        }

                                        public LoadAppsTask(Callback callback) {
                                             super(2, callback);
                                        }

                                        @Override
                                        public final Callback<UnitValue> create(Object value, Callback<?> completion) {
                                             Intrinsics.checkNotNullParameter(completion, StringDecoder.decode(""));
                                             return (Callback<UnitValue>) (Callback) new LoadAppsTask(completion);
                                        }
                                   }
                                   // Gets its own lifecycle-scope lookup but the same main
                                   // dispatcher as the first task.
                                   AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), mainDispatcher, null, new LoadAppsTask(null), 2, null);
                                   Window window = getWindow();
                                   Intrinsics.checkNotNullExpressionValue(window, StringDecoder.decode(""));
                                   View decorView = window.getDecorView();
                                   Intrinsics.checkNotNullExpressionValue(decorView, StringDecoder.decode(""));
                                   // OneShotPreDrawListener runs SheetPeekRunnable once, just
                                   // before the first draw, when the sheet and footer have their
                                   // measured heights, and then removes itself.
                                   Intrinsics.checkExpressionValueIsNotNull(OneShotPreDrawListener.add(decorView, new SheetPeekRunnable(decorView, this)),
                                             StringDecoder.decode(""));
                                   Analytics.initialize(CleanApp.instance);
                                   return;
                              }
                              // Like the other throws below, this is reached only when a field
                              // read just above is null.
                              Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                              throw null;
                         }
                         throw new NullPointerException(StringDecoder.decode(""));
                    }
                    throw new NullPointerException(StringDecoder.decode(""));
               }
               Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
               throw null;
          }
          Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
          throw null;
     }

     @Override
     public void onDestroy() {
          super.onDestroy();
          // unregisterReceiver throws IllegalArgumentException for a receiver that is not
          // registered; the catch absorbs that. A null field raises the uninitialized-property
          // exception, which the same catch also absorbs, so the throw null at the end is not
          // reached.
          try {
               StateReceiver receiver = this.stateReceiver;
               if (receiver != null) {
                    unregisterReceiver(receiver);
                    return;
               }
               Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
          } catch (Exception e) {
               return;
          }
          throw null;
     }

     @Override
     public boolean onOptionsItemSelected(MenuItem menuItem) {
          Intrinsics.checkNotNullParameter(menuItem, StringDecoder.decode(""));
          // The toolbar's home button follows the same path as Back, including the sourceFlag
          // reroute.
          if (menuItem.getItemId() == android.R.id.home) {
               onBackPressed();
               return true;
          }
          return super.onOptionsItemSelected(menuItem);
     }

     @Override
     public void onResume() {
          super.onResume();
          // Checked on every resume, not only the first. When runFirstLaunchSetup returns true,
          // the activity finishes.
          if (PrefsHelper2.runFirstLaunchSetup()) {
               finish();
          }
     }

     /**
      * Compares a string extra of each broadcast with two values. A match only runs a non-null
      * check on the outer activity; no state is changed.
      */
     public final class StateReceiver extends BroadcastReceiver {
          @Override // android.content.BroadcastReceiver
          public void onReceive(Context context, Intent intent) {
               Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
               Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
               String stringExtra = intent.getStringExtra(StringDecoder.decode(""));
               // Intrinsics.areEqual compares null-safely, so a broadcast without the extra gives
               // a null stringExtra and does not throw.
               if (Intrinsics.areEqual(StringDecoder.decode(""), stringExtra) || Intrinsics.areEqual(StringDecoder.decode(""), stringExtra)) {
                    Objects.requireNonNull(LockerIntroduceActivity.this);
               }
          }
     }
}
