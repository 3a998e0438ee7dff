/*
 * Builds the tools screen and routes taps on its entries to the matching activities. The entries
 * are section headers, two three-item tool rows, a native-ad slot and single tool cards, shown by
 * CleanItemAdapter in a RecyclerView. onViewCreated builds the list, registers the preference
 * listener and calls loadAd; onResume calls loadAd again, refreshes the promo item and decides
 * whether the banner above the list is shown. loadAd throttles ad requests with configured limits
 * and stored timestamps and counters, and bindNativeAd places a loaded ad into the ad-slot entry.
 * onItemClick receives row-item taps as id 0 and card taps as id 2.
 */
package app.core;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSNativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.activity.DownloadManagerActivity;
import com.ns.phone.boost.cleaner.app.activity.FileRecycleActivity;
import com.ns.phone.boost.cleaner.app.activity.ManageAppActivity;
import com.ns.phone.boost.cleaner.app.activity.NetSpeedActivity;
import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;
import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;
import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerSettingActivity;
import com.ns.phone.boost.cleaner.app.qn.QNIntroActivity;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;
import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanActivity;
import com.ns.phone.boost.cleaner.widget.MaterialBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ToolsFragment extends BaseFragment2 implements SplashCallback {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Its elevation is switched between flat and raised by the scroll listener set up in
     * onViewCreated.
     */
    public AppBarLayout appBar;
    /**
     * Created in onViewCreated over items, with this fragment as its click listener.
     */
    public CleanItemAdapter adapter;
    /**
     * Builder for the entry list; its items are copied into items once construction is done.
     */
    public CardList cards;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * The list the adapter displays; onItemClick and onResume index it by adapter position, so it
     * must stay in the same order as the adapter's data.
     */
    public List<NativeAdHolder> items;

    /**
     * Requests a native ad unless the user is premium, but first applies two throttles: a minimum
     * gap since the last recorded ad (default 60000 ms) and a per-day count limit (default 20). If
     * the loader already holds an ad it is bound at once; otherwise binding waits for the loader's
     * onAdLoaded callback.
     */
    public final void loadAd() {
        if (CleanApp.isPremium) return;
        String intervalKey = StringDecoder.decode("");
        Number defaultInterval = 60000L;
        ConfigValues intervalStore = ConfigValues.getInstance();
        Map intervalValues = intervalStore.getAll();
        // The configured value is used only when its key is present in the config map, otherwise
        // the 60000 ms default; the null check on the default can never fail here because it is a
        // constant.
        Long interval = ((HashMap) intervalValues).containsKey(intervalKey) ? intervalStore.getLong(intervalKey)
                : defaultInterval != null ? defaultInterval.longValue() : 0L;
        long continueBuyInterval = interval;
        String limitKey = StringDecoder.decode("");
        Number defaultLimit = 20L;
        ConfigValues limitStore = ConfigValues.getInstance();
        Map limitValues = limitStore.getAll();
        Long limit = ((HashMap) limitValues).containsKey(limitKey) ? limitStore.getLong(limitKey)
                : defaultLimit != null ? defaultLimit.longValue() : 0L;
        long continueBuyLimit = limit;
        long currentTime = System.currentTimeMillis();
        long lastContinueTs = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
        long continueCount = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
        // A zero timestamp means no ad has been recorded yet, so the gap check is skipped.
        // Example: with the 60000 ms default, an ad recorded 30000 ms ago makes this return, while
        // one recorded 90000 ms ago falls through to the daily check.
        if (lastContinueTs != 0 && currentTime - lastContinueTs <= continueBuyInterval) {
            return;
        } else if (MessagingUtils.isSameDay(currentTime, lastContinueTs)) {
            if (continueCount > continueBuyLimit) {
                return;
            }
        } else {
            // A new day resets the stored counter to zero; the local continueCount is not checked
            // again on this path.
            CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), 0).apply();
        }
        // A new loader is created on each call, so each call on the not-yet-loaded path registers
        // its own listener and starts its own request.
        final NSAdLoader adLoader = new NSAdLoader(requireContext(), StringDecoder.decode(""));
        if (adLoader.isLoaded()) {
            bindNativeAd(adLoader.getAd());
        } else {
            // The listener closes over adLoader so the callback can fetch the ad from the same
            // loader that finished.
            adLoader.setAdListener(new AdListener2() {
                @Override
                public void onAdLoaded() {
                    bindNativeAd(adLoader.getAd());
                }
            });
            adLoader.loadAd();
        }
    }

    /**
     * Records the current time and increments a stored counter before binding, and these writes
     * happen even when the list has no ad slot. It then attaches the ad and its inflated view to
     * the first entry of type 1 only and refreshes just that adapter position.
     */
    public void bindNativeAd(NativeAdViewHolder adViewHolder) {
        // Without a fragment manager the fragment is not attached, so getLayoutInflater and the
        // adapter must not be touched.
        if (getFragmentManager() == null) return;
        // The counter is read before the edit so the stored value becomes the old value plus one.
        long loadCount = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
        CleanApp.getPrefs().edit()
                .putLong(StringDecoder.decode(""), System.currentTimeMillis())
                .putLong(StringDecoder.decode(""), loadCount + 1)
                .apply();
        int index = 0;
        while (true) {
            if (index >= items.size()) break;
            NativeAdHolder holder = items.get(index);
            // Type 1 is the native ad slot
            if (holder.total == 1) {
                LayoutInflater inflater = getLayoutInflater();
                NSNativeAdView nativeView = null;
                // The view layout depends on the ad's network: one layout for the FB format and
                // another for every other format.
                if (adViewHolder.getFormat() == AdNetwork.FB) {
                    // Inflated with no parent; the adapter is left to place the view when it
                    // rebinds this position.
                    nativeView = (NSNativeAdView) inflater.inflate(R.layout.gl, null);
                } else {
                    nativeView = (NSNativeAdView) inflater.inflate(R.layout.gk, null);
                }
                holder.adView = adViewHolder;
                holder.nativeView = nativeView;
                // Only this position is rebound, so the rest of the list keeps its state.
                adapter.notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because onViewCreated looks up the app bar through it.
        rootView = inflater.inflate(R.layout.er, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBar = (AppBarLayout) rootView.findViewById(R.id.cw);
        int sdk = Build.VERSION.SDK_INT;
        // Dropping the app bar's state list animator keeps it from overriding the elevation values
        // the scroll listener sets by hand.
        appBar.setStateListAnimator(null);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.acw);
        toolbar.setTitle(R.string.a4h);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) view.findViewById(R.id.a70);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
            }
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The offset is compared with a small epsilon instead of exact zero because it is
                // converted to float.
                float scroll = rv.computeVerticalScrollOffset();
                View promoBanner = view.findViewById(R.id.xf);
                // Flat app bar only while the list is at the top and no banner is shown
                if (scroll - 0f < 1e-05F && (promoBanner == null || !promoBanner.isShown())) {
                    ViewCompat.setElevation(appBar, 0f);
                } else {
                    // Converts 4 dp to pixels for the current display; for example a density of
                    // 2.0 gives 8 px.
                    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
                    ViewCompat.setElevation(appBar, px);
                }
            }
        });
        // The list is built fresh on each view creation, so a recreated view never keeps entries
        // from the previous one.
        cards = new CardList();
        items = new ArrayList<>();
        if (cards.items != null) cards.items.clear();
        // Type 3 entries are section headers; loaded carries the header's title string resource.
        NativeAdHolder toolsHeader = new NativeAdHolder();
        toolsHeader.total = 3;
        toolsHeader.loaded = R.string.a4n;
        cards.items.add(toolsHeader);
        // For each row item, height gets a colour resource, width a drawable and impressions a
        // string resource, while url is the key that onItemClick and onResume match against.
        NativeAdHolder.AdItem wifiItem = new NativeAdHolder.AdItem();
        wifiItem.height = R.color.ab;
        wifiItem.width = R.drawable.g5;
        wifiItem.impressions = R.string.ca;
        wifiItem.isClicked = false;
        wifiItem.isLoaded = false;
        wifiItem.url = StringDecoder.decode("");
        NativeAdHolder.AdItem promoItem = new NativeAdHolder.AdItem();
        promoItem.impressions = R.string.g7;
        promoItem.height = R.color.aa;
        promoItem.width = R.drawable.hl;
        promoItem.isClicked = false;
        // Only this item's isLoaded flag depends on current preferences, and onResume can clear it
        // again when eligibility is lost.
        promoItem.isLoaded = isPromoEligible();
        promoItem.url = StringDecoder.decode("");
        NativeAdHolder.AdItem batteryItem = new NativeAdHolder.AdItem();
        batteryItem.impressions = R.string.a63;
        batteryItem.height = R.color.a9;
        batteryItem.width = R.drawable.ha;
        batteryItem.isClicked = false;
        batteryItem.isLoaded = false;
        batteryItem.url = StringDecoder.decode("");
        NativeAdHolder.AdItem qnItem = new NativeAdHolder.AdItem();
        qnItem.impressions = R.string.p3;
        qnItem.height = R.color.a_;
        qnItem.width = R.drawable.h6;
        qnItem.isClicked = false;
        qnItem.isLoaded = false;
        qnItem.url = StringDecoder.decode("");
        NativeAdHolder.AdItem downloadItem = new NativeAdHolder.AdItem();
        downloadItem.impressions = R.string.a41;
        downloadItem.height = R.color.a6;
        downloadItem.width = R.drawable.hj;
        downloadItem.isClicked = false;
        downloadItem.isLoaded = false;
        downloadItem.url = StringDecoder.decode("");
        NativeAdHolder.AdItem largeFileItem = new NativeAdHolder.AdItem();
        largeFileItem.impressions = R.string.jx;
        largeFileItem.height = R.color.a8;
        largeFileItem.width = R.drawable.h0;
        largeFileItem.isClicked = false;
        largeFileItem.isLoaded = false;
        largeFileItem.url = StringDecoder.decode("");
        // Each addRow call groups three items into one list entry, giving two rows of three.
        cards.addRow(wifiItem, promoItem, batteryItem);
        cards.addRow(qnItem, downloadItem, largeFileItem);
        // A type 4 entry with no content, placed between the tool rows and the ad slot.
        NativeAdHolder paddingHolder = new NativeAdHolder();
        paddingHolder.total = 4;
        cards.items.add(paddingHolder);
        // The type 1 entry that bindNativeAd searches for and fills; until an ad arrives it holds
        // no ad view.
        NativeAdHolder adHolder = new NativeAdHolder();
        adHolder.total = 1;
        cards.items.add(adHolder);
        NativeAdHolder moreHeader = new NativeAdHolder();
        moreHeader.total = 3;
        moreHeader.loaded = R.string.a4k;
        cards.items.add(moreHeader);
        // Each addCard entry takes a title string, a colour, an xml resource and a key;
        // onItemClick for id 2 dispatches on an entry's title field.
        cards.addCard(R.string.a35, R.color.aa, R.xml.n, StringDecoder.decode(""));
        // This card is added only on API level 23 or higher, so card positions differ between
        // older and newer devices.
        if (sdk >= 23) {
            cards.addCard(R.string.a4v, R.color.a7, R.xml.m, StringDecoder.decode(""));
        }
        cards.addCard(R.string.g_, R.color.a8, R.xml.ad, StringDecoder.decode(""));
        cards.addCard(R.string.a0l, R.color.ab, R.xml.w, StringDecoder.decode(""));
        // items is filled as a copy of the builder's list, and later changes to cards.items do not
        // reach the adapter.
        items.clear();
        items.addAll(cards.items);
        adapter = new CleanItemAdapter(getContext(), items);
        // Routes adapter taps to onItemClick.
        adapter.clickListener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Paired with the unregister in onDestroyView, so each created view holds exactly one
        // registration.
        CleanApp.getPrefs().registerOnSharedPreferenceChangeListener(preferenceListener);
        // The first ad request happens after the adapter is set, because bindNativeAd calls
        // notifyItemChanged on it.
        loadAd();
    }

    /**
     * Kept in a final field so the same instance can be unregistered; SharedPreferences keeps its
     * listeners only through weak references, so the field also keeps this one reachable.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Reacts only to one key, and only hides the banner when the user is premium at that
            // moment; it never shows it.
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                if (CleanApp.isPremium) {
                    View view = getView();
                    if (view != null) {
                        MaterialBanner banner = (MaterialBanner) view.findViewById(R.id.xf);
                        if (banner != null) banner.hide();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the listener would keep calling getView on a fragment whose view is gone.
        CleanApp.getPrefs().unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEventWithAttr(StringDecoder.decode(""), StringDecoder.decode(""));
        // Runs the throttled ad request on every resume, so a returning user can get a fresh ad
        // once the gap and daily limit allow it.
        loadAd();
        // Re-checks the promo item inside every type 0 row entry: if it is no longer eligible its
        // flag is cleared; the whole list is redrawn whenever a matching item is found, eligible
        // or not.
        for (NativeAdHolder holder : items) {
            if (holder.total == 0) {
                for (NativeAdHolder.AdItem item : holder.items) {
                    if (item.url.equals(StringDecoder.decode(""))) {
                        if (!isPromoEligible()) {
                            item.isLoaded = false;
                            Objects.requireNonNull((MainActivity) requireActivity());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // The banner may not exist yet; it is created from a view stub further down only when
        // every check passes.
        MaterialBanner pendingBanner = (MaterialBanner) requireView().findViewById(R.id.xf);
        final long installTime = InstallState.getInstallTime();
        // The install delay comes from remote config and is compared directly with the
        // milliseconds elapsed since install.
        long pendingMinutes = RemoteConfig.getInstance().installDelay.getValue();
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - installTime;
        // Each check below hides an already visible banner and returns, so the banner shows only
        // when the user is not premium, the install delay has passed, three stored timestamps are
        // all outside the protected window and the stored count is at most 3.
        if (CleanApp.isPremium) {
            if (pendingBanner != null && pendingBanner.isShown()) pendingBanner.hide();
            return;
        }
        if (diff < pendingMinutes) {
            if (pendingBanner != null && pendingBanner.isShown()) pendingBanner.hide();
            return;
        }
        SharedPreferences prefs = CleanApp.getPrefs();
        long lastPermission = prefs.getLong(StringDecoder.decode(""), 0);
        if (currentTime - lastPermission < RemoteConfig.getInstance().getProtectedWindow()) {
            if (pendingBanner != null && pendingBanner.isShown()) pendingBanner.hide();
            return;
        }
        // Example: a stored count of 3 still passes, while 4 hides the banner.
        int continueBuyCount = prefs.getInt(StringDecoder.decode(""), 0);
        if (continueBuyCount > 3) {
            if (pendingBanner != null && pendingBanner.isShown()) pendingBanner.hide();
            return;
        }
        long continueBuy = prefs.getLong(StringDecoder.decode(""), 0);
        if (currentTime - continueBuy < RemoteConfig.getInstance().getProtectedWindow()) {
            if (pendingBanner != null && pendingBanner.isShown()) pendingBanner.hide();
            return;
        }
        long firstTs = prefs.getLong(StringDecoder.decode(""), 0);
        if (currentTime - firstTs < RemoteConfig.getInstance().getProtectedWindow()) {
            if (pendingBanner != null && pendingBanner.isShown()) pendingBanner.hide();
            return;
        }
        // If no banner is found yet, the stub is inflated once here and set up with its title,
        // icon and two actions.
        if (pendingBanner == null) {
            pendingBanner = (MaterialBanner) ((ViewStub) requireView().findViewById(R.id.aj2)).inflate();
            pendingBanner.setTitle(getString(R.string.b1, getString(R.string.by)));
            pendingBanner.setContent(null);
            Context context = pendingBanner.getContext();
            pendingBanner.setIcon(ContextCompat.getDrawable(context, R.drawable.o7));
            pendingBanner.setPrimaryAction(new RateCounterAction(this, prefs));
            pendingBanner.setSecondaryAction(new PurchaseBannerCallback(this));
            // The new banner starts GONE so that the following show call is what makes it visible.
            pendingBanner.setVisibility(View.GONE);
            pendingBanner.show();
            Analytics.logEvent(StringDecoder.decode(""));
        } else if (!pendingBanner.isShown()) {
            pendingBanner.show();
            Analytics.logEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Handles adapter taps: id 0 is an item inside a three-item row, where pos is the item's index
     * in that row, and id 2 is a single card. In both cases the list position comes from the
     * tapped view's tag. Any other id is ignored.
     */
    public void onItemClick(final View view, int id, int pos) {
        if (id == 0) {
            // The tag must be an Integer; any other value would fail this cast.
            final int position = (Integer) view.getTag();
            List<NativeAdHolder.AdItem> apps = items.get(position).items;
            StringDecoder.decode("");
            StringDecoder.decode("");
            // A pos beyond the row's item count ends the tap without action.
            if (apps.size() <= pos) return;
            NativeAdHolder.AdItem item = apps.get(pos);
            String url = item.url;
            StringDecoder.decode("");
            // Items without a key cannot be dispatched, so empty or null keys are ignored.
            if (TextUtils.isEmpty(url)) return;
            // The tool keys are encoded, so they are matched through their hash codes
            int action = -1;
            switch (url.hashCode()) {
                case -1751128850:
                    if (url.equals(StringDecoder.decode(""))) action = 0;
                    break;
                case -1466139131:
                    if (url.equals(StringDecoder.decode(""))) action = 1;
                    break;
                case -262765915:
                    if (url.equals(StringDecoder.decode(""))) action = 2;
                    break;
                case 200963043:
                    if (url.equals(StringDecoder.decode(""))) action = 3;
                    break;
                case 512466381:
                    if (url.equals(StringDecoder.decode(""))) action = 4;
                    break;
                case 655494589:
                    if (url.equals(StringDecoder.decode(""))) action = 7;
                    break;
                case 898851950:
                    if (url.equals(StringDecoder.decode(""))) action = 8;
                    break;
                case 1486022680:
                    if (url.equals(StringDecoder.decode(""))) action = 5;
                    break;
                case 1946400191:
                    if (url.equals(StringDecoder.decode(""))) action = 6;
                    break;
                default:
                    break;
            }
            // After most row tools open, the item's badge is cleared: a set isClicked flag is
            // reset, and if isVisible is also set, height is restored from clickCount and
            // isVisible is reset; otherwise a set isLoaded flag is reset. Each change refreshes
            // only that row's position.
            switch (action) {
                case 0: {
                    Analytics.logEvent(StringDecoder.decode(""));
                    // A recorded last temperature above zero is preferred over the current
                    // reading, and isActualTemp tells the activity which source was used.
                    final int type = (CleanApp.lastTemperature > 0) ? CleanApp.lastTemperature
                            : CleanApp.currentTemperature;
                    final boolean isActualTemp = CleanApp.lastTemperature > 0;
                    // The threshold is stored as a string and parsed here, falling back to the app
                    // default; a stored value that is not an integer makes parseInt throw.
                    final int threshold = Integer.parseInt(
                            CleanApp.getPrefs().getString(StringDecoder.decode(""),
                                    String.valueOf(CleanApp.defaultTemperature)));
                    // Example: last temperature 0, current 45 and threshold 40 give
                    // showNotification true and isActualTemp false, so the two int extras are 1
                    // and 2.
                    boolean showNotification = (type >= threshold);
                    Intent intent = new Intent(getActivity(), CpuCoolerActivity.class);
                    intent.putExtra(StringDecoder.decode(""), showNotification ? 1 : 2);
                    intent.putExtra(StringDecoder.decode(""), isActualTemp ? 1 : 2);
                    intent.putExtra(StringDecoder.decode(""), isActualTemp);
                    intent.putExtra(StringDecoder.decode(""), true);
                    // CLEAR_TOP removes any cooler activity already above it in the task, so
                    // repeated taps reuse one stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    if (item.isClicked) {
                        item.isClicked = false;
                        adapter.notifyItemChanged(position);
                        if (item.isVisible) {
                            item.height = item.clickCount;
                            item.isVisible = false;
                        }
                    } else if (item.isLoaded) {
                        item.isLoaded = false;
                        adapter.notifyItemChanged(position);
                    }
                    break;
                }
                case 1: {
                    // Before opening the locker, logs whether the matching row item had its
                    // isClicked flag set.
                    if (items != null) {
                        HashMap<String, String> map = new HashMap<>();
                        String entry = StringDecoder.decode("");
                        for (int i = 0; i < items.size(); i++) {
                            NativeAdHolder holder = items.get(i);
                            if (holder.total == 0) {
                                for (NativeAdHolder.AdItem it : holder.items) {
                                    if (it.url.equals(StringDecoder.decode(""))) {
                                        if (it.isClicked) entry = StringDecoder.decode("");
                                        break;
                                    }
                                }
                            }
                        }
                        map.put(StringDecoder.decode(""), entry);
                        Analytics.logEventWithParams(StringDecoder.decode(""), map);
                    }
                    // A start mode of 1 is preserved; any other value becomes 2.
                    if (CleanApp.startMode != 1) {
                        CleanApp.startMode = 2;
                    }
                    // The result of runFirstLaunchSetup chooses the settings screen over the
                    // introduction screen.
                    if (PrefsHelper2.runFirstLaunchSetup()) {
                        startActivity(new Intent(getActivity(), LockerSettingActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LockerIntroduceActivity.class));
                    }
                    if (item.isClicked) {
                        item.isClicked = false;
                        if (item.isVisible) {
                            item.height = item.clickCount;
                            item.isVisible = false;
                        }
                        adapter.notifyItemChanged(position);
                    } else if (item.isLoaded) {
                        item.isLoaded = false;
                        adapter.notifyItemChanged(position);
                    }
                    break;
                }
                case 2: {
                    Analytics.logEvent(StringDecoder.decode(""));
                    int status = BatterySaverActivity.DEFAULT_DELAY;
                    BatterySaverActivity.startSaverForPackages(getActivity());
                    if (item.isClicked) {
                        item.isClicked = false;
                        adapter.notifyItemChanged(position);
                        if (item.isVisible) {
                            item.height = item.clickCount;
                            item.isVisible = false;
                        }
                    } else if (item.isLoaded) {
                        item.isLoaded = false;
                        adapter.notifyItemChanged(position);
                    }
                    break;
                }
                // Logs an entry value chosen from the matching row item's flags before opening the
                // feature.
                case 3: {
                    if (items != null) {
                        HashMap<String, String> map = new HashMap<>();
                        String entry = StringDecoder.decode("");
                        for (NativeAdHolder holder : items) {
                            if (holder.total == 0) {
                                for (NativeAdHolder.AdItem it : holder.items) {
                                    if (it.url.equals(StringDecoder.decode(""))) {
                                        String state;
                                        if (it.isClicked) {
                                            state = "";
                                        } else {
                                            if (!it.isLoaded) {
                                                entry = StringDecoder.decode("");
                                                break;
                                            }
                                            state = "Lgse";
                                        }
                                        entry = StringDecoder.decode(state);
                                        break;
                                    }
                                }
                            }
                        }
                        map.put(StringDecoder.decode(""), entry);
                        Analytics.logEventWithParams(StringDecoder.decode(""), map);
                    }
                    // This flag is set on every tap, before the screen is chosen.
                    CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
                    // Without the stored flag the intro opens with extra 0; with it, the list
                    // opens when isRunningProtected holds, and otherwise the intro opens with
                    // extra 1.
                    if (!PrefsStore.prefs.getBoolean(StringDecoder.decode(""), false)) {
                        Intent intent = new Intent(getActivity(), QNIntroActivity.class);
                        intent.putExtra(StringDecoder.decode(""), 0);
                        startActivity(intent);
                    } else if (DeviceUtils.isRunningProtected(ActivityThread.currentApplication())) {
                        startActivity(new Intent(getActivity(), QNListActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), QNIntroActivity.class);
                        intent.putExtra(StringDecoder.decode(""), 1);
                        startActivity(intent);
                    }
                    if (item.isClicked) {
                        item.isClicked = false;
                        adapter.notifyItemChanged(position);
                        if (item.isVisible) {
                            item.height = item.clickCount;
                            item.isVisible = false;
                        }
                    } else if (item.isLoaded) {
                        item.isLoaded = false;
                        Objects.requireNonNull((MainActivity) requireActivity());
                        adapter.notifyItemChanged(position);
                    }
                    break;
                }
                case 4: {
                    Analytics.logEvent(StringDecoder.decode(""));
                    startActivity(new Intent(getActivity(), NetSpeedActivity.class));
                    if (item.isClicked) {
                        item.isClicked = false;
                        adapter.notifyItemChanged(position);
                        if (item.isVisible) {
                            item.height = item.clickCount;
                            item.isVisible = false;
                        }
                    } else if (item.isLoaded) {
                        item.isLoaded = false;
                        adapter.notifyItemChanged(position);
                    }
                    break;
                }
                case 5: {
                    openGameBoost();
                    if (item.isClicked) {
                        item.isClicked = false;
                        adapter.notifyItemChanged(position);
                        if (item.isVisible) {
                            item.height = item.clickCount;
                            item.isVisible = false;
                        }
                    } else if (item.isLoaded) {
                        item.isLoaded = false;
                        adapter.notifyItemChanged(position);
                    }
                    break;
                }
                case 6: {
                    openAppManager();
                    if (item.isClicked) {
                        item.isClicked = false;
                        adapter.notifyItemChanged(position);
                        if (item.isVisible) {
                            item.height = item.clickCount;
                            item.isVisible = false;
                        }
                    } else if (item.isLoaded) {
                        item.isLoaded = false;
                        adapter.notifyItemChanged(position);
                    }
                    break;
                }
                case 7: {
                    openDownloads();
                    if (item.isClicked) {
                        item.isClicked = false;
                        adapter.notifyItemChanged(position);
                        if (item.isVisible) {
                            item.height = item.clickCount;
                            item.isVisible = false;
                        }
                    } else if (item.isLoaded) {
                        item.isLoaded = false;
                        adapter.notifyItemChanged(position);
                    }
                    break;
                }
                // Unlike the other row tools, this one leaves the item's badge flags unchanged.
                case 8: {
                    openFileCategories();
                    break;
                }
                default:
                    break;
            }
        } else if (id == 2) {
            int position = (Integer) view.getTag();
            String id2 = items.get(position).title;
            if (TextUtils.isEmpty(id2)) return;
            // The card keys are encoded, so they are matched through their hash codes
            int action = -1;
            switch (id2.hashCode()) {
                case -1140216611:
                    if (id2.equals(StringDecoder.decode(""))) action = 0;
                    break;
                case 51789628:
                    if (id2.equals(StringDecoder.decode(""))) action = 1;
                    break;
                case 266173342:
                    if (id2.equals(StringDecoder.decode(""))) action = 2;
                    break;
                case 655494589:
                    if (id2.equals(StringDecoder.decode(""))) action = 4;
                    break;
                case 898851950:
                    if (id2.equals(StringDecoder.decode(""))) action = 3;
                    break;
                case 1135658723:
                    if (id2.equals(StringDecoder.decode(""))) action = 5;
                    break;
                case 1486022680:
                    if (id2.equals(StringDecoder.decode(""))) action = 6;
                    break;
                case 1946400191:
                    if (id2.equals(StringDecoder.decode(""))) action = 7;
                    break;
                default:
                    break;
            }
            switch (action) {
                case 0: {
                    // When the package is missing, only a short snackbar is shown and no activity
                    // starts.
                    if (!StorageUtils.isPackageInstalled(getContext(), StringDecoder.decode(""))) {
                        Snackbar.make(requireView(), getString(R.string.bz, StringDecoder.decode(""))
                                , Snackbar.LENGTH_SHORT).setAction(R.string.wv, null).show();
                    } else {
                        Analytics.logEvent(StringDecoder.decode(""));
                        Intent intent = new Intent(getActivity(), SpecialCleanActivity.class);
                        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                        startActivity(intent);
                    }
                    break;
                }
                case 1: {
                    Analytics.logEvent(StringDecoder.decode(""));
                    Intent intent = new Intent(getActivity(), SysCacheClearActivity.class);
                    // NEW_TASK is set here even though the fragment's activity could start it
                    // directly.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                }
                case 2: {
                    Analytics.logEvent(StringDecoder.decode(""));
                    Intent intent = new Intent(getActivity(), FileRecycleActivity.class);
                    intent.putExtra(StringDecoder.decode(""), true);
                    startActivity(intent);
                    break;
                }
                case 3: {
                    openFileCategories();
                    break;
                }
                case 4: {
                    openDownloads();
                    break;
                }
                case 5: {
                    // The one-time flag is written, together with the current time, only when it
                    // is not yet set and another stored flag is already true.
                    if (!CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false)
                            && CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false)) {
                        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
                        ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
                    }
                    Analytics.logEvent(StringDecoder.decode(""));
                    startActivity(new Intent(getActivity(), PicSimilarActivity.class));
                    break;
                }
                case 6: {
                    openGameBoost();
                    break;
                }
                case 7: {
                    openAppManager();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Eligible only when the first stored flag is true and both other flags are false; with all
     * three unset it returns false.
     */
    public boolean isPromoEligible() {
        SharedPreferences prefs = CleanApp.getPrefs();
        if (prefs.getBoolean(StringDecoder.decode(""), false)
                && !prefs.getBoolean(StringDecoder.decode(""), false)
                && !prefs.getBoolean(StringDecoder.decode(""), false)) {
            return true;
        }
        return false;
    }

    /**
     * Shared by the row item and the card so both log the same event before opening.
     */
    public void openDownloads() {
        Analytics.logEvent(StringDecoder.decode(""));
        startActivity(new Intent(getActivity(), DownloadManagerActivity.class));
    }

    /**
     * Passes a true extra to the file category screen and logs the same event from both entry
     * points.
     */
    public void openFileCategories() {
        Analytics.logEvent(StringDecoder.decode(""));
        Intent intent = new Intent(getActivity(), FileCategoryPagerActivity.class);
        intent.putExtra(StringDecoder.decode(""), true);
        startActivity(intent);
    }

    /**
     * Unlike the row locker path, this always sets the start mode to 2, overwriting a value of 1.
     */
    public void openAppManager() {
        CleanApp.startMode = 2;
        Analytics.logEvent(StringDecoder.decode(""));
        startActivity(new Intent(getContext(), ManageAppActivity.class));
    }


    /**
     * Logs with an attribute and passes a true extra, the same from the row item and the card.
     */
    public void openGameBoost() {
        Analytics.logEventWithAttr(StringDecoder.decode(""), StringDecoder.decode(""));
        Intent intent = new Intent(getActivity(), GameBoostActivity.class);
        intent.putExtra(StringDecoder.decode(""), true);
        startActivity(intent);
    }
}
