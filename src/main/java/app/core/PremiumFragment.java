/*
 * Builds a purchase screen that lists subscription plans as checkable cards and starts a purchase
 * for the chosen plan. onCreate obtains the PremiumViewModel and registers its billing repository
 * on the fragment lifecycle. onViewCreated binds the views and pairs each sku flow with a details
 * flow into one live list of KeyFlagPair items. It then observes that list, the premium state,
 * purchases, the loading state and result events, all against the view lifecycle. Each card
 * carries a SkuCardViews tag, which onContinueClicked reads back to choose what launchBilling
 * hands to the repository. Reading viewModel or a view field while it is still null throws an
 * uninitialized-property exception.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.billingrepo.BillingRepository;
import com.ns.phone.boost.cleaner.billingrepo.CheckedViewGroup;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Currency;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumFragment extends Fragment {
    /**
     * Simple class name, resolved once in the static block below.
     */
    public static final String TAG;

    /**
     * Text that PremiumObserver type 0 switches between two wordings depending on the premium
     * flag.
     */
    public TextView titleView;

    /**
     * Assigned in onCreate; every later method reads the repository, flags and events through it.
     */
    public PremiumViewModel viewModel;

    public NestedScrollView scrollView;

    /**
     * Image that PremiumObserver type 0 swaps together with titleView.
     */
    public ImageView iconView;

    /**
     * Played on each purchases emission and cancelled in onDestroyView if it is still running.
     */
    public LottieAnimationView animationView;

    /**
     * Holds one card per rendered sku item and is rebuilt on every list emission. Its first child
     * is the fallback choice in onContinueClicked.
     */
    public CheckedViewGroup planContainer;

    /**
     * Starts disabled in onViewCreated and is enabled only after a non-empty plan list has been
     * rendered.
     */
    public View continueButton;

    /**
     * Shown when the plan list is null or empty, and hidden otherwise.
     */
    public View emptyView;

    static {
        String simpleName = ((ClassReference) Reflection.getOrCreateKotlinClass(PremiumFragment.class)).getSimpleName();
        Intrinsics.checkNotNull(simpleName);
        TAG = simpleName;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, the fragment never receives onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true);
        KeyedStore create = new ViewModelFactoryHolder(this).create(PremiumViewModel.class);
        Intrinsics.checkNotNullExpressionValue(create, StringDecoder.decode(""));
        this.viewModel = (PremiumViewModel) create;
        Lifecycle lifecycle = getLifecycle();
        PremiumViewModel premiumViewModel = this.viewModel;
        if (premiumViewModel != null) {
            // Adding the repository as a lifecycle observer makes it receive this fragment's
            // lifecycle events, not the view's.
            lifecycle.addObserver(premiumViewModel.repository);
        } else {
            // viewModel was assigned just above from a value checked non-null, so this branch is
            // not reached in practice.
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(menuInflater, StringDecoder.decode(""));
        // The inflated menu holds the item R.id.zh, which is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.g, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, StringDecoder.decode(""));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.f3, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, StringDecoder.decode(""));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView stops a running animation. It throws if onViewCreated never assigned
        // animationView.
        LottieAnimationView lottieAnimationView = this.animationView;
        if (lottieAnimationView != null) {
            if (lottieAnimationView.isAnimating()) {
                LottieAnimationView lottieAnimationView2 = this.animationView;
                if (lottieAnimationView2 != null) {
                    lottieAnimationView2.cancelAnimation();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        String str;
        Intrinsics.checkNotNullParameter(menuItem, StringDecoder.decode(""));
        // The URL depends on the flag store value. When that value is null or empty, a fixed URL
        // is used. Otherwise the value is formatted into a template together with a second string.
        if (menuItem.getItemId() == R.id.zh) {
            Analytics.logEvent(StringDecoder.decode(""));
            PremiumViewModel premiumViewModel = this.viewModel;
            if (premiumViewModel != null) {
                FlagValue value = premiumViewModel.flagStore.getValue();
                if (value != null) {
                    str = value.value;
                } else {
                    str = null;
                }
                String url;
                if (TextUtils.isEmpty(str)) {
                    url = StringDecoder.decode("");
                } else {
                    url = String.format(StringDecoder.decode(""), Arrays.copyOf(new Object[]{str, StringDecoder.decode("")}, 2));
                    Intrinsics.checkNotNullExpressionValue(url, StringDecoder.decode(""));
                }
                // When no installed app can handle the intent, startActivity throws
                // ActivityNotFoundException, and a short toast is shown instead (duration 0 is
                // LENGTH_SHORT). The item counts as handled either way.
                try {
                    Intent intent = new Intent(StringDecoder.decode(""));
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(requireContext(), getString(R.string.y9), 0).show();
                }
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // Any item other than R.id.zh goes to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        super.onViewCreated(view, bundle);
        // The views are bound in a fixed order. The title is looked up inside the R.id.px child,
        // not on the root view.
        View findViewById = view.findViewById(R.id.aat);
        Intrinsics.checkNotNullExpressionValue(findViewById, StringDecoder.decode(""));
        this.planContainer = (CheckedViewGroup) findViewById;
        View findViewById2 = view.findViewById(R.id.px);
        Intrinsics.checkNotNullExpressionValue(findViewById2, StringDecoder.decode(""));
        View findViewById3 = findViewById2.findViewById(R.id.adt);
        Intrinsics.checkNotNullExpressionValue(findViewById3, StringDecoder.decode(""));
        this.titleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tz);
        Intrinsics.checkNotNullExpressionValue(findViewById4, StringDecoder.decode(""));
        this.iconView = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.cb);
        Intrinsics.checkNotNullExpressionValue(findViewById5, StringDecoder.decode(""));
        this.animationView = (LottieAnimationView) findViewById5;
        View findViewById6 = view.findViewById(R.id.a35);
        Intrinsics.checkNotNullExpressionValue(findViewById6, StringDecoder.decode(""));
        this.emptyView = findViewById6;
        View scrollViewById = view.findViewById(com.applovin.sdk.R.id.scrollView);
        Intrinsics.checkNotNullExpressionValue(scrollViewById, StringDecoder.decode(""));
        this.scrollView = (NestedScrollView) scrollViewById;
        FragmentActivity activity = getActivity();
        // A scroll listener is attached only when the host activity implements
        // NestedScrollView.OnScrollChangeListener. Otherwise scrolling reports to nobody.
        NestedScrollView.OnScrollChangeListener onScrollChangeListener = activity instanceof NestedScrollView.OnScrollChangeListener ? (NestedScrollView.OnScrollChangeListener) activity : null;
        if (onScrollChangeListener != null) {
            NestedScrollView nestedScrollView = this.scrollView;
            if (nestedScrollView != null) {
                nestedScrollView.setOnScrollChangeListener(onScrollChangeListener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        }
        PremiumViewModel premiumViewModel = this.viewModel;
        if (premiumViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        BillingRepository repository = premiumViewModel.repository;
        // Both maps are walked in their own iteration order, so entries are matched by position,
        // not by key. The two maps must iterate their skus in the same order for each pair to
        // belong together.
        Iterable skuEntries = repository.skuFlowMap.entrySet();
        Iterable detailsEntries = repository.detailsFlowMap.entrySet();
        Intrinsics.checkNotNullParameter(skuEntries, "$this$zip");
        Intrinsics.checkNotNullParameter(detailsEntries, "other");
        Iterator it = skuEntries.iterator();
        Iterator it2 = detailsEntries.iterator();
        // Pair every sku flow with the details flow at the same position
        ArrayList pairs = new ArrayList<>(Math.min(AppHelper.collectionSizeOrDefault(skuEntries, 10), AppHelper.collectionSizeOrDefault(detailsEntries, 10)));
        // Zipping stops at the shorter side. For example, 4 sku entries and 3 details entries give
        // 3 pairs, and the fourth sku flow is ignored. The initial capacity is the smaller of the
        // two sizes, with 10 assumed for an iterable of unknown size.
        while (it.hasNext() && it2.hasNext()) {
            Object skuEntry = it.next();
            Object detailsEntry = it2.next();
            pairs.add(new KeyValuePair(skuEntry, detailsEntry));
        }
        // Each positional pair becomes one CombinedFlow of the sku flow and the details flow,
        // merged by a fresh SkuPairTransform.
        ArrayList arrayList = new ArrayList<>(AppHelper.collectionSizeOrDefault(pairs, 10));
        for (KeyValuePair keyValuePair : (ArrayList<KeyValuePair>) pairs) {
            Flow skuFlow = (Flow) ((Map.Entry) keyValuePair.key).getValue();
            Flow detailsFlow = (Flow) ((Map.Entry) keyValuePair.value).getValue();
            SkuPairTransform transform = new SkuPairTransform(null);
            arrayList.add(new CombinedFlow(skuFlow, detailsFlow, transform));
        }
        // The combined flows are copied into an array so that ArrayCombinedFlow can merge all of
        // them. SkuItemsFlow then yields the list of KeyFlagPair items observed below.
        Object[] array = CollectionUtils.toList(CollectionUtils.toList(arrayList)).toArray(new Flow[0]);
        if (array == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        Flow[] flows = (Flow[]) array;
        ArrayCombinedFlow combinedFlow = new ArrayCombinedFlow(flows);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed.
        // Delivery also waits until the view is at least started, after onViewCreated has assigned
        // every field used here.
        ListMapFlowKt.asLiveData(new SkuItemsFlow(combinedFlow), null, 0L, 3).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List list3 = (List) o;
                Collection collection;
                // A null or empty emission skips card building and leaves the existing cards and
                // button state untouched. It only makes emptyView visible.
                if (list3 != null && !list3.isEmpty()) {
                    // Group the items by sku so they can be laid out in the configured order
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    Iterator iterator = list3.iterator();
                    while (iterator.hasNext()) {
                        Object obj = iterator.next();
                        String sku = ((KeyFlagPair) obj).key.getSku();
                        Object obj2 = linkedHashMap.get(sku);
                        if (obj2 == null) {
                            obj2 = new ArrayList<>();
                            linkedHashMap.put(sku, obj2);
                        }
                        ((List) obj2).add(obj);
                    }
                    ArrayList arrayList3 = new ArrayList<>();
                    // The output order follows ListConfig.savedList, and skus absent from it are
                    // dropped. For example, with savedList [a, b] and items b1, a1, c1, the cards
                    // are a1 then b1, and c1 is not shown. Items sharing a sku keep their arrival
                    // order.
                    for (String str : ListConfig.savedList) {
                        List list4 = (List) linkedHashMap.get(str);
                        if (list4 != null) {
                            arrayList3.addAll(list4);
                        }
                    }
                    PremiumFragment premiumFragment = PremiumFragment.this;
                    LinearLayout container = premiumFragment.planContainer;
                    if (container == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    // Clearing first makes each emission replace the cards rather than append to
                    // them.
                    container.removeAllViews();
                    int i2 = 0;
                    boolean checkedOne = false;
                    for (Object obj3 : arrayList3) {
                        int i3 = i2 + 1;
                        // Guards the running index against int overflow before it is used.
                        if (i2 < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        KeyFlagPair keyFlagPair = (KeyFlagPair) obj3;
                        LayoutInflater from = LayoutInflater.from(premiumFragment.getContext());
                        CheckedViewGroup planContainer = premiumFragment.planContainer;
                        if (planContainer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        // Each card is inflated without attaching and then added explicitly. The
                        // cast to MaterialCardView requires that the layout root is a card.
                        View inflate = from.inflate(R.layout.fl, planContainer, false);
                        if (inflate == null) {
                            throw new NullPointerException(StringDecoder.decode(""));
                        }
                        MaterialCardView materialCardView = (MaterialCardView) inflate;
                        LinearLayout container2 = premiumFragment.planContainer;
                        if (container2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        container2.addView(materialCardView);
                        // The first card whose item is not flagged gets checked, and flagged items
                        // are never pre-checked. For example, flags [true, false, false] check the
                        // second card only.
                        if (!checkedOne && !keyFlagPair.flag) {
                            materialCardView.setChecked(true);
                            checkedOne = true;
                        }
                        // The third argument is true only for the card at index 0.
                        SkuCardViews skuCardViews = new SkuCardViews(materialCardView, keyFlagPair, i2 == 0);
                        MaterialCardView card = skuCardViews.card;
                        LinkInfo key = skuCardViews.sku.key;
                        skuCardViews.subtitle.setText(key.getDescription());
                        skuCardViews.price.setText(key.getPrice());
                        // Currency.getInstance throws IllegalArgumentException when the sku's
                        // currency code is not a known ISO 4217 code, so this code must be valid
                        // for the card to render.
                        String optString = key.details.optString("price_currency_code");
                        Intrinsics.checkNotNullExpressionValue(optString, StringDecoder.decode(""));
                        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                        Intrinsics.checkNotNullExpressionValue(currencyInstance, StringDecoder.decode(""));
                        currencyInstance.setCurrency(Currency.getInstance(optString));
                        String optString2 = key.details.optString("subscriptionPeriod");
                        Intrinsics.checkNotNullExpressionValue(optString2, StringDecoder.decode(""));
                        // Only three-character ISO 8601 periods are parsed, with one digit and one
                        // unit. P1M gives 1 × 30 = 30 days, P3M gives 90, P1Y gives 365 and P1W
                        // gives 7. A longer value such as P12M is discarded here.
                        if (optString2.length() != 3) {
                            optString2 = null;
                        }
                        // Length of the subscription period in days, or -1 if it can't be parsed
                        int days = -1;
                        if (optString2 != null && optString2.charAt(0) == 'P') {
                            int unitDays = 0;
                            if (optString2.charAt(2) == 'M') {
                                unitDays = 30;
                            } else if (optString2.charAt(2) == 'Y') {
                                unitDays = 365;
                            } else if (optString2.charAt(2) == 'W') {
                                unitDays = 7;
                            }
                            if (unitDays != 0 && Character.isDigit(optString2.charAt(1))) {
                                days = Integer.parseInt(String.valueOf(optString2.charAt(1))) * unitDays;
                            }
                        }
                        StringDecoder.decode("");
                        // Micros are divided by 1,000,000 to get currency units, then by the day
                        // count. For example, 4,990,000 micros on P1M gives 4.99 / 30 ≈ 0.166.
                        double priceAmountMicros = key.getPriceAmountMicros() / 1E06 / days;
                        // The badge shows on the index-0 card unless that item is flagged.
                        if (skuCardViews.selected && !skuCardViews.sku.flag) {
                            skuCardViews.badge.setVisibility(0);
                        } else {
                            skuCardViews.badge.setVisibility(8);
                        }
                        // A flagged item always shows the badge with its own image, is unchecked
                        // even if the step above checked it, and is disabled below.
                        if (skuCardViews.sku.flag) {
                            skuCardViews.badge.setVisibility(0);
                            skuCardViews.badge.setImageResource(R.drawable.sm);
                            card.setChecked(false);
                        }
                        card.setEnabled(!skuCardViews.sku.flag);
                        String sku2 = key.getSku();
                        // Matching on hashCode and then equals gives exactly four known skus a
                        // localized title, and a subtitle built from that title and the price. Any
                        // other sku keeps its description as the subtitle and the layout's default
                        // title.
                        switch (sku2.hashCode()) {
                            case -688973404:
                                if (sku2.equals(StringDecoder.decode(""))) {
                                    String string = card.getResources().getString(R.string.a8m);
                                    Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(""));
                                    skuCardViews.title.setText(string);
                                    skuCardViews.subtitle.setText(card.getResources().getString(R.string.a5l, string, key.getPrice()));
                                }
                                break;
                            case 107732688:
                                if (sku2.equals(StringDecoder.decode(""))) {
                                    String string2 = card.getResources().getString(R.string.u4);
                                    Intrinsics.checkNotNullExpressionValue(string2, StringDecoder.decode(""));
                                    skuCardViews.title.setText(string2);
                                    skuCardViews.subtitle.setText(card.getResources().getString(R.string.a5l, string2, key.getPrice()));
                                }
                                break;
                            case 1654122692:
                                if (sku2.equals(StringDecoder.decode(""))) {
                                    String string3 = card.getResources().getString(R.string.a5e);
                                    Intrinsics.checkNotNullExpressionValue(string3, StringDecoder.decode(""));
                                    skuCardViews.title.setText(string3);
                                    skuCardViews.subtitle.setText(card.getResources().getString(R.string.a5l, string3, key.getPrice()));
                                }
                                break;
                            case 1882740050:
                                if (sku2.equals(StringDecoder.decode(""))) {
                                    String string4 = card.getResources().getString(R.string.u6);
                                    Intrinsics.checkNotNullExpressionValue(string4, StringDecoder.decode(""));
                                    skuCardViews.title.setText(string4);
                                    skuCardViews.subtitle.setText(card.getResources().getString(R.string.a5l, string4, key.getPrice()));
                                }
                                break;
                            default:
                                break;
                        }
                        // The per-day amount computed above is formatted in the sku's currency and
                        // inserted into R.string.zr.
                        skuCardViews.monthlyPrice.setText(card.getResources().getString(R.string.zr, currencyInstance.format(priceAmountMicros)));
                        // The tag is what onContinueClicked reads back to find the item behind a
                        // checked card.
                        materialCardView.setTag(skuCardViews);
                        i2 = i3;
                    }
                    collection = list3;
                    View view2 = premiumFragment.continueButton;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    // The button is enabled only here. A later empty emission does not disable it
                    // again.
                    view2.setEnabled(true);
                } else {
                    collection = list3;
                }
                View emptyView = PremiumFragment.this.emptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                // Visibility 8 is GONE and 0 is VISIBLE. The empty view shows for a null or empty
                // list.
                emptyView.setVisibility((collection != null && !collection.isEmpty()) ? 8 : 0);
            }
        });
        PremiumViewModel premiumViewModel2 = this.viewModel;
        if (premiumViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // PremiumObserver type 0 switches the title and icon whenever the premium Boolean changes.
        premiumViewModel2.skuData.observe(getViewLifecycleOwner(), new PremiumObserver<>(0, this));
        PremiumViewModel premiumViewModel3 = this.viewModel;
        if (premiumViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // Each purchases emission shows a short snackbar (-1 is LENGTH_SHORT), plays the
        // animation, and logs the purchase list joined into one string.
        ListMapFlowKt.asLiveData(premiumViewModel3.purchases, null, 0L, 3).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List list3 = (List) o;
                PremiumFragment premiumFragment = PremiumFragment.this;
                NestedScrollView nestedScrollView2 = premiumFragment.scrollView;
                if (nestedScrollView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                Snackbar.make(nestedScrollView2, premiumFragment.getString(R.string.vu), -1).show();
                LottieAnimationView lottieAnimationView = PremiumFragment.this.animationView;
                if (lottieAnimationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                lottieAnimationView.playAnimation();
                String event = StringDecoder.decode("");
                String param = StringDecoder.decode("");
                Intrinsics.checkNotNullExpressionValue(list3, StringDecoder.decode(""));
                Analytics.logEventWithParams(event, param, CollectionUtils.joinToString(list3, null, null, null, 0, null, null, 63));
            }
        });
        // The button is bound after the list observer is registered. This still works because that
        // observer is not dispatched until the view lifecycle starts.
        View findViewById7 = view.findViewById(R.id.g0);
        Intrinsics.checkNotNullExpressionValue(findViewById7, StringDecoder.decode(""));
        this.continueButton = findViewById7;
        // Disabled so nothing can be bought before any plan card exists.
        findViewById7.setEnabled(false);
        View view2 = this.continueButton;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                PremiumFragment.onContinueClicked(PremiumFragment.this, view3);
            }
        });
        PremiumViewModel premiumViewModel4 = this.viewModel;
        if (premiumViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        EquatableValue<Boolean> loadingState = premiumViewModel4.repository.loadingState;
        // PremiumObserver type 1 shows or hides the R.id.a6e view according to the repository's
        // loading flag.
        ListMapFlowKt.asLiveData(new DelegatingSuspendFunction(loadingState, null), null, 0L, 3).observe(getViewLifecycleOwner(), new PremiumObserver<>(1, this));
        PremiumViewModel premiumViewModel5 = this.viewModel;
        if (premiumViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // Each result event logs and shows an alert whose positive button has no listener, so the
        // button only dismisses it. launchBilling raises this event when no purchase can be
        // started.
        premiumViewModel5.resultEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Analytics.logEvent(StringDecoder.decode(""));
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(PremiumFragment.this.requireContext());
                alertDialogBuilder.setTitle(R.string.et);
                alertDialogBuilder.setMessage(R.string.pe);
                alertDialogBuilder.setPositiveButton(R.string.ph, null).show();
            }
        });
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, StringDecoder.decode(""));
        // Show the toolbar tip only once
        if (DeviceUtils.getPreferences(requireContext).getLong(StringDecoder.decode(""), 0L) == 0L) {
            // Runs 20 ms later on the view's message queue. If the activity or its toolbar is
            // missing by then, nothing is stored, and the tip is tried again the next time the
            // view is created.
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Activity activity = PremiumFragment.this.getActivity();
                    if (activity != null) {
                        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.acw);
                        if (toolbar != null) {
                            FragmentActivity requireActivity = PremiumFragment.this.requireActivity();
                            String string = PremiumFragment.this.getString(R.string.t0);
                            TipBuilder tipBuilder = new ToolbarTipBuilder(toolbar, false, string, null);
                            tipBuilder.applyTypeface(Typeface.SANS_SERIF);
                            tipBuilder.clickable = true;
                            TaskRunner2.show(requireActivity, tipBuilder, new TipShownListener());
                            Context requireContext2 = PremiumFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext2, StringDecoder.decode(""));
                            SharedPreferences.Editor edit = DeviceUtils.getPreferences(requireContext2).edit();
                            Intrinsics.checkExpressionValueIsNotNull(edit, StringDecoder.decode(""));
                            // The current time is stored, which makes the check above fail on
                            // later view creations.
                            edit.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                            edit.apply();
                            Analytics.logEvent(StringDecoder.decode(""));
                        }
                    }
                }
            }, 20L);
        }
    }

    /**
     * onContinueClicked picks the first checked card in checkedCards, or else the container's
     * first child. With no children it does nothing. A view without a SkuCardViews tag passes
     * null, which onSubscribeClick logs with a fallback value and launchBilling treats as a
     * failure.
     */
    public static final void onContinueClicked(PremiumFragment premiumFragment, View view) {
        CheckedViewGroup checkedViewGroup = premiumFragment.planContainer;
        MaterialCardView checkedCard = null;
        if (checkedViewGroup != null) {
            Iterator<MaterialCardView> it = checkedViewGroup.checkedCards.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MaterialCardView next = it.next();
                if (next.isChecked()) {
                    checkedCard = next;
                    break;
                }
            }
            View selectedView = checkedCard;
            if (selectedView == null) {
                LinearLayout linearLayout = premiumFragment.planContainer;
                if (linearLayout != null) {
                    selectedView = linearLayout.getChildAt(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
            if (selectedView != null) {
                Object tag = selectedView.getTag();
                SkuCardViews skuCardViews = tag instanceof SkuCardViews ? (SkuCardViews) tag : null;
                KeyFlagPair keyFlagPair = skuCardViews != null ? skuCardViews.sku : null;
                premiumFragment.onSubscribeClick(keyFlagPair);
                premiumFragment.launchBilling(keyFlagPair);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    /**
     * launchBilling looks up the current LinkInfo for the chosen sku in the repository. If it
     * exists, a purchase is launched in the repository scope. Otherwise, including for a null item
     * or a sku with no flow or no value, resultEvent gets -1 and a failure event is logged.
     */
    private final void launchBilling(KeyFlagPair keyFlagPair) {
        boolean z = false;
        PremiumViewModel premiumViewModel = this.viewModel;
        if (premiumViewModel != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                // Thrown when the fragment is not attached to an activity at click time.
                throw new NullPointerException(StringDecoder.decode(""));
            }
            LinkInfo key = keyFlagPair != null ? keyFlagPair.key : null;
            Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
            if (key != null) {
                BillingRepository repository = premiumViewModel.repository;
                String sku = key.getSku();
                Intrinsics.checkNotNullExpressionValue(sku, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(sku, StringDecoder.decode(""));
                EquatableValue<LinkInfo> skuFlow = repository.skuFlowMap.get(sku);
                LinkInfo skuDetails = skuFlow != null ? skuFlow.getValue() : null;
                if (skuDetails != null) {
                    // The builder carries exactly one details entry, the freshly read value rather
                    // than the one shown on the card.
                    PurchaseFlowParams.Builder builder = new PurchaseFlowParams.Builder();
                    Intrinsics.checkNotNullExpressionValue(builder, StringDecoder.decode(""));
                    ArrayList<LinkInfo> detailsList = new ArrayList<>();
                    detailsList.add(skuDetails);
                    builder.skuDetailsList = detailsList;
                    // Skus listed before the chosen one
                    ArrayList previousSkus = new ArrayList<>();
                    // For example, with savedList [w, m, y], choosing y gives [w, m] and choosing
                    // w gives an empty array. A sku missing from savedList gets the whole list.
                    for (String str : ListConfig.savedList) {
                        if (Intrinsics.areEqual(str, sku)) {
                            break;
                        }
                        previousSkus.add(str);
                    }
                    Object[] array = previousSkus.toArray(new String[0]);
                    if (array == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    String[] oldSkus = (String[]) array;
                    // BillingFlowLauncher runs as a coroutine on the repository scope with the old
                    // skus, the builder, the details and the activity. This method returns before
                    // it completes.
                    AppHelper.launch(repository.scope, null, null, new BillingFlowLauncher(repository, oldSkus, builder, skuDetails, activity, null), 3, null);
                    z = true;
                }
                if (z) {
                    return;
                }
            }
            premiumViewModel.resultEvent.setResult(-1);
            Analytics.logEvent(StringDecoder.decode(""));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    /**
     * onSubscribeClick logs the chosen sku, or a fixed fallback value when the item, its LinkInfo
     * or its sku is null.
     */
    private final void onSubscribeClick(KeyFlagPair keyFlagPair) {
        LinkInfo key;
        String str;
        Analytics.logEventWithParams(StringDecoder.decode(""), StringDecoder.decode(""), (keyFlagPair == null || (key = keyFlagPair.key) == null || (str = key.getSku()) == null) ? StringDecoder.decode("") : str);
    }
}
