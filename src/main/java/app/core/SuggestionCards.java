/*
 * Builds the list of suggestion cards (ActionData) for a screen, choosing cards from preference
 * values, permission checks, home-screen shortcut presence and app scans. The static builders take
 * a SuggestionCards instance and add to its shared cardList, which the caller must assign first,
 * since no method here creates it. The mode and skipChecks values given to the constructor switch
 * individual cards off. The builders start their loop at a long read from shared preferences, and
 * incrementPrimary and incrementCounter write such positions back. Some cards set a pending flag
 * instead of being added at once, and applyAction later clears the flag for a result code,
 * prepends a card and notifies the listener.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.activity.CleanShortcutActivity;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostShortcutActivity;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds the card list together with the state the card builders share: scan results, pending flags
 * and helpers created once in the constructor.
 */
public class SuggestionCards {
    /**
     * Filled by the app-list branch of addSuggestions. It is only reassigned, never cleared, so it
     * keeps the last list collected.
     */
    public ArrayList<AppEntry> installedApps;
    /**
     * Not initialised here and may be null until the caller sets it. Most builders and applyAction
     * add to it without checking for null.
     */
    public List<ActionData> cardList;
    public final Context context;
    /**
     * Called by applyAction after every card it adds, so it must be set before applyAction runs.
     */
    public CardsListener listener;
    /**
     * Gates cards: 1 enables the shortcut message in fillCards, 1 or 2 turns off the battery scan
     * card, 6 the default card, 5 the boost card, 9 the prefs-key card and 14 the type 18 card.
     */
    public final int mode;
    /**
     * When true, skips the shortcut message in fillCards and the battery scan card in
     * addSuggestions.
     */
    public final boolean skipChecks;
    public final ActionHelper actionHelper;
    public final ItemDatabase ruleStore ;

    public final StorageUtils storageUtils;

    /**
     * Set by the battery branch of addSuggestions, along with batteryPackages. startSaver consumes
     * batteryPackages and resets it to null.
     */
    public List<ScanItem> scanItems;
    public String[] batteryPackages = null;

    /**
     * Set once a battery scan card has been added. This class never resets it.
     */
    public boolean hasBatteryCard = false;
    public boolean appListShown = false;
    /**
     * The three pending flags are set when addSuggestions starts work for the game boost, battery
     * or app-list card. applyAction clears them for codes 2, 1 and 3.
     */
    public boolean gameBoostPending = false;
    public boolean batteryPending = false;
    public boolean appListPending = false;

    public boolean hasHeader = false;

    /**
     * Creates the helpers from the given context and leaves cardList and listener unset. The rule
     * store is taken from the application context, so the singleton does not hold on to an
     * activity.
     */
    public SuggestionCards(Context c, int m, boolean s) {
        context = c;
        mode = m;
        skipChecks = s;
        actionHelper = new ActionHelper(c);
        Context appContext = c.getApplicationContext();
        ruleStore = ItemDatabase.getInstance(appContext);
        storageUtils = new StorageUtils(c);
    }

    /**
     * Maps a card type to decoded text. Only type 1 depends on sumVisible. Any type not listed,
     * such as 3 or 4, falls to the default branch.
     */
    public static String textFor(int type, boolean sumVisible) {
        switch (type) {
            case 6:
                return StringDecoder.decode("");
            case 10:
                return StringDecoder.decode("");
            case 14:
                return StringDecoder.decode("");
            case 9:
                return StringDecoder.decode("");
            case 0:
                return StringDecoder.decode("");
            case 5:
                return StringDecoder.decode("");
            case 7:
                return StringDecoder.decode("");
            case 2:
                return StringDecoder.decode("");
            case 1:
                return StringDecoder.decode(sumVisible ? "" : "");
            default:
                return StringDecoder.decode("");
        }
    }

    @SuppressWarnings("ConstantConditions")
    public static void fillCards(SuggestionCards s, List<String> o) {
        SharedPreferences g =  CleanApp.getPrefs();
        // Set when the shortcut message card is added. In that case the whole rotation below is
        // skipped for this call.
        boolean b = false;

        // Only mode 1 without skipChecks can produce the shortcut message card.
        if (s.mode == 1 && !s.skipChecks) {
            String key_install_ts = StringDecoder.decode("");
            long ts = g.getLong(key_install_ts, 0);
            try {
                // A ConfigException3 thrown while building or checking the shortcut is swallowed,
                // which leaves b false so the rotation still runs.
                Intent i = DisplayUtils.createShortcutIntent(s.context, CleanShortcutActivity.class.getName());
                boolean isInstalled = DisplayUtils.hasShortcut(s.context, s.context.getString(R.string.dl), i);
                // Needs a missing shortcut and more than 3 days (259,200,000 ms) since the stored
                // time. If nothing is stored, the default 0 makes the elapsed time huge, so the
                // time condition passes.
                if (!isInstalled && (System.currentTimeMillis() - ts) > TimeUnit.DAYS.toMillis(3)) {
                    b = true;
                    s.addMessageCard();
                    s.logEvent(StringDecoder.decode(""));
                }
            } catch (ConfigException3 e) {
            }
        }

        if (!b) {
            String key_last_idx = StringDecoder.decode("");
            long lastIndex = g.getLong(key_last_idx, 0);
            int count = o.size();
            // The stored long is reduced modulo the list size, so the list must not be empty,
            // because a size of 0 throws ArithmeticException here. For example, a stored 5 with 4
            // entries starts at index 1.
            int startIdx = (int) (lastIndex % o.size());
            
            // Unlike addSuggestions, this loop never returns early. Every matching entry from
            // startIdx to the end can add a card, appended in order, while entries before startIdx
            // are not looked at in this call.
            for (int i = startIdx; i < count; i++) {
                String typeStr = o.get(i);
                ActionData cardData = null;
                String trackingEvent = null;
                
                // Accessibility card of type 12, added only while PhoneAccessService is not
                // enabled. removeLoadingCards later deletes cards of this type.
                if (StringDecoder.decode("").equals(typeStr)) {
                    if (!PhoneAccessService.isEnabled(s.context.getApplicationContext())) {
                        cardData = new ActionData();
                        cardData.title = s.context.getResources().getString(R.string.ev);
                        cardData.description = s.context.getResources().getString(R.string.eu);
                        cardData.actionText = s.context.getResources().getString(R.string.e_);
                        cardData.iconRes = R.drawable.qe;
                        cardData.type = 12;
                        trackingEvent = StringDecoder.decode("");
                    }
                    if(cardData != null){
                        s.cardList.add(cardData);
                        // Records 1 as the stored position for this card, since incrementPrimary
                        // adds one to the index.
                        s.incrementPrimary(0);
                        s.logEvent(trackingEvent);
                    }
                } 
                else if (StringDecoder.decode("").equals(typeStr)) {
                    // Usage-stats card of type 14, shown while usage access is not allowed.
                    if (!PrefsHelper2.isUsageStatsAllowed(s.context)) {
                        cardData = new ActionData();
                        cardData.title = s.context.getResources().getString(R.string.f3);
                        cardData.description = s.context.getResources().getString(R.string.f2);
                        cardData.actionText = s.context.getResources().getString(R.string.eb);
                        cardData.iconRes = R.drawable.qt;
                        cardData.type = 14;
                        trackingEvent = StringDecoder.decode("");
                    }
                    if(cardData != null){
                        s.cardList.add(cardData);
                        s.incrementPrimary(1);
                        s.logEvent(trackingEvent);
                    }
                } 
                else if (StringDecoder.decode("").equals(typeStr)) {
                    // Type 13 card that uses the same accessibility check as the type 12 card, but
                    // only on Android M (API 23) and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PhoneAccessService.isEnabled(s.context.getApplicationContext())) {
                        cardData = new ActionData();
                        cardData.title = s.context.getResources().getString(R.string.ex);
                        cardData.description = s.context.getResources().getString(R.string.ew);
                        cardData.actionText = s.context.getResources().getString(R.string.e_);
                        cardData.iconRes = R.drawable.r3;
                        cardData.type = 13;
                        trackingEvent = StringDecoder.decode("");
                    }
                    if(cardData != null){
                        s.cardList.add(cardData);
                        s.incrementPrimary(3);
                        s.logEvent(trackingEvent);
                    }
                } 
                else if (StringDecoder.decode("").equals(typeStr)) {
                    // Same usage-access check as the type 14 branch, with other strings and icon,
                    // giving type 15.
                    if (!PrefsHelper2.isUsageStatsAllowed(s.context)) {
                        cardData = new ActionData();
                        cardData.title = s.context.getResources().getString(R.string.f5);
                        cardData.description = s.context.getResources().getString(R.string.f4);
                        cardData.actionText = s.context.getResources().getString(R.string.eb);
                        cardData.iconRes = R.drawable.qz;
                        cardData.type = 15;
                        trackingEvent = StringDecoder.decode("");
                    }
                    if(cardData != null){
                        s.cardList.add(cardData);
                        s.incrementPrimary(4);
                        s.logEvent(trackingEvent);
                    }
                }
            }
        }
    }

    /**
     * Looks up one rule in the item database and copies its fields into a type 1 card. Returns
     * null when findRule finds no match. This uses a fresh getInstance on the given context rather
     * than the ruleStore field.
     */
    public static ActionData findRuleCard(SuggestionCards s) {
        ActionData D = null;
        ItemDatabase store = ItemDatabase.getInstance(s.context);
        InstallInfo match = store.findRule(StringDecoder.decode(""));
        if (match != null) {
            D = new ActionData();
            D.type = 1; 
            D.icon = match.icon;
            D.actionText = match.actionText;
            D.description = match.description;
            D.title = match.title;
            D.packageName = match.packageName;
            D.url = match.url;
            D.image = match.image;
            String r = match.rating;
            float rating = 0;
            // A rating that does not parse leaves 0. For example, "4.5" gives 4.5f and "n/a" gives
            // 0.
            try { rating = Float.parseFloat(r); } catch (NumberFormatException e) {}
            D.rating = rating;
        }
        return D;
    }

    /**
     * Returns a type 17 card listing stored items whose packages are not installed on the device.
     * Returns null when InstallState.getTotalTime() is 1 or less, when nothing is stored, or when
     * every package is installed.
     */
    public static ActionData buildUninstalledCard(SuggestionCards s) {
        ActionData q = null;
        if (InstallState.getTotalTime() > 1) {
            ItemRepository repo = ItemRepository.getInstance(s.context);
            // The cast requires loadSortedItems to return an ArrayList, otherwise a
            // ClassCastException is thrown.
            ArrayList<InstallInfo> items = (ArrayList<InstallInfo>) repo.loadSortedItems(StringDecoder.decode(""));
            if (items.size() > 0) {
                ArrayList<InstallInfo> filtered = new ArrayList<>();
                for (InstallInfo item : items) {
                    if (!StorageUtils.isPackageInstalled(s.context.getApplicationContext(), item.packageName))
                        filtered.add(item);
                }
                if (filtered.size() > 0) {
                    q = new ActionData();
                    q.entries = filtered;
                    q.type = 17;
                }
            }
        }
        return q;
    }

    @SuppressWarnings("ConstantConditions")
    public static void addSuggestions(SuggestionCards s, List<String> suggestions) {
        SharedPreferences g = CleanApp.getPrefs();
        
        long startIndex = g.getLong(StringDecoder.decode(""), 0);
        // Same rotation start as fillCards: an empty list throws ArithmeticException from the
        // modulo.
        int startPos = (int) (startIndex % suggestions.size());

        for (int i = startPos; i < suggestions.size(); i++) {
            String typeStr = suggestions.get(i);
            ActionData cardData = null;

            if (StringDecoder.decode("").equals(typeStr)) {
                // App-list card, built only when runFirstLaunchSetup returns false.
                if (!PrefsHelper2.runFirstLaunchSetup()) {
                    s.appListPending = true;
                    AppListAdapter6 adapter = new AppListAdapter6(s.context.getApplicationContext());
                    
                    ArrayList<AppEntry> installed = new ArrayList<>();
                    // Collects installed apps into a new list from every key PrefsHelper holds for
                    // the adapter's context. The result replaces installedApps.
                    adapter.fillInstalledApps(installed, new ArrayList<>(PrefsHelper.getAllKeys(adapter.context)));
                    s.installedApps = installed;
                    
                    cardData = new ActionData();
                    cardData.title = s.context.getResources().getString(R.string.ca);
                    cardData.iconRes = R.drawable.qc;
                    cardData.actionText = s.context.getResources().getString(R.string.ee);
                    cardData.type = 7;

                    if(s.installedApps != null && s.installedApps.size() > 0){
                        Iterator<AppEntry> iter = s.installedApps.iterator();
                        while(iter.hasNext()){
                            AppEntry entry = iter.next();
                            // Drops only the first entry whose id equals the decoded id, since the
                            // loop breaks after one removal. Null entries and null ids are
                            // skipped.
                            if(entry != null && entry.id != null && entry.id.equals(StringDecoder.decode(""))){
                                iter.remove();
                                break;
                            }
                        }
                        int sz = s.installedApps.size();
                        cardData.description = s.context.getResources().getString(R.string.bv); 
                        // The count is taken after that removal. For example, 5 collected apps
                        // with one match removed gives the label "4".
                        cardData.label = "" + sz;
                        // The id list is attached only when more than one app remains.
                        if(s.installedApps.size() > 1){
                            ArrayList<String> ids = new ArrayList<String>();
                            for(AppEntry e : s.installedApps) ids.add(e.id);
                            cardData.names = ids;
                        }
                    } else {
                        cardData.description = s.context.getResources().getString(R.string.ey);
                    }
                    
                    s.appListShown = true;
                    s.cardList.add(0, cardData);
                    // Stores position 2 (index 1 plus one).
                    s.incrementCounter(1);
                    s.logEvent(StringDecoder.decode(""));
                    return;
                }
            } 
            else if (StringDecoder.decode("").equals(typeStr)) {
                // Default card for every mode except 6. If cardList is null, the branch does not
                // return and the loop goes on to the next entry.
                if (s.mode != 6) {
                    cardData = s.createDefaultCard();
                    if (s.cardList != null) {
                        s.cardList.add(0, cardData);
                        s.incrementCounter(6);
                        s.logEvent(StringDecoder.decode(""));
                        return;
                    }
                }
            } 
            else if (StringDecoder.decode("").equals(typeStr)) {
                // The battery scan card is skipped when the context is null, when skipChecks is
                // true, or in mode 1 or 2.
                boolean boostEnabled = s.mode == 1 || s.mode == 2;
                boolean activityNull = s.context == null;
                
                if (!activityNull && !s.skipChecks && !boostEnabled) {
                    long lastScan = g.getLong(StringDecoder.decode(""), 0);
                    // Runs when no scan time is stored (0) or more than an hour (3,600,000 ms) has
                    // passed since the stored time.
                    if (lastScan == 0 || System.currentTimeMillis() - lastScan > (60 * 60 * 1000)) {
                        s.batteryPending = true;
                        // Copies each scanned package name in order into batteryPackages, which
                        // startSaver later passes to BatterySaverActivity.
                        s.scanItems = BatterySaverActivity.loadBoostableApps(s.context.getApplicationContext(), 1);
                        s.batteryPackages = new String[s.scanItems.size()];
                        
                        for (int k = 0; k < s.scanItems.size(); k++) {
                            s.batteryPackages[k] = s.scanItems.get(k).packageName;
                        }

                        cardData = new ActionData();
                        cardData.iconRes = R.drawable.qh;
                        cardData.type = 4;
                        cardData.title = s.context.getString(R.string.yh);
                        
                        if (s.scanItems != null && s.scanItems.size() > 0) {
                            cardData.description = s.context.getResources().getString(R.string.d4);
                            cardData.actionText = s.context.getResources().getString(R.string.e4);
                            // With results, the label is the count and names lists the same
                            // packages. For example, 3 items give the label "3".
                            cardData.label = String.valueOf(s.scanItems.size());
                            ArrayList<String> lst = new ArrayList<String>();
                            for(int k=0; k<s.scanItems.size(); k++) lst.add(s.scanItems.get(k).packageName);
                            cardData.names = lst;
                        } else {
                            // An empty scan still adds the card, with the no-results description
                            // and action text.
                            cardData.description = s.context.getResources().getString(R.string.ez);
                            cardData.actionText = s.context.getResources().getString(R.string.e6);
                        }
                        
                        s.hasBatteryCard = true;
                        // Type 12 cards are removed before this card is prepended, so the two
                        // never appear together.
                        s.removeLoadingCards();
                        s.cardList.add(0, cardData);
                        s.incrementCounter(3);
                        s.logEvent(StringDecoder.decode(""));
                        return;
                    }
                }
            } 
            else if (StringDecoder.decode("").equals(typeStr)) {
                try {
                    // Runs only when the game boost shortcut is missing. The scan task runs
                    // synchronously through run(), and the branch returns without adding a card.
                    // Any exception, including one from the scan, is swallowed and the loop moves
                    // to the next entry.
                    Intent shortcutIntent = DisplayUtils.createShortcutIntent(s.context, GameBoostShortcutActivity.class.getName());
                    if (!DisplayUtils.hasShortcut(s.context, s.context.getResources().getString(R.string.p8), shortcutIntent)) {
                        s.gameBoostPending = true;
                        GameBoostActivity.GameScanTask gl = new GameBoostActivity.GameScanTask(s.context, new GameBoostListener(s));
                        gl.run();
                        return;
                    }
                } catch (Exception ex) {
                }
            } 
            else if (StringDecoder.decode("").equals(typeStr)) {
                // Needs a stored value above 0, a stored flag that defaults to true when absent,
                // and a mode other than 5. The label is that stored value formatted by
                // DeviceUtils.formatMemory.
                long boostTimestamp = g.getLong(StringDecoder.decode(""), 0);
                boolean isBoosting = g.getBoolean(StringDecoder.decode(""), true);
                if (boostTimestamp > 0 && isBoosting && s.mode != 5) {
                    cardData = new ActionData();
                    cardData.title = s.context.getResources().getString(R.string.a35);
                    cardData.description = s.context.getResources().getString(R.string.a34);
                    cardData.actionText = s.context.getResources().getString(R.string.g8);
                    cardData.iconRes = R.drawable.qp;
                    cardData.label = DeviceUtils.formatMemory(boostTimestamp);
                    cardData.type = 9;
                    if(s.cardList != null){
                        s.cardList.add(0, cardData);
                        s.incrementCounter(4);
                        s.logEvent(StringDecoder.decode(""));
                        return;
                    }
                }
            } 
            else if (StringDecoder.decode("").equals(typeStr)) {
                // Added only outside mode 9 and while PrefsStore.prefs has no entry for the
                // decoded key.
                if (s.mode != 9 && !PrefsStore.prefs.contains(StringDecoder.decode(""))) {
                    cardData = new ActionData();
                    cardData.title = s.context.getResources().getString(R.string.g7);
                    cardData.description = s.context.getResources().getString(R.string.sw);
                    cardData.actionText = s.context.getResources().getString(R.string.g8);
                    cardData.iconRes = R.drawable.qv;
                    cardData.type = 11;
                    if(s.cardList != null){
                        s.cardList.add(0, cardData);
                        s.incrementCounter(0);
                        s.logEvent(StringDecoder.decode(""));
                        return;
                    }
                }
            } 
            else if (StringDecoder.decode("").equals(typeStr)) {
                // Type 18 card, added in any mode except 14 whenever cardList is not null.
                if (s.mode != 14) {
                    cardData = new ActionData();
                    cardData.title = s.context.getString(R.string.a63);
                    cardData.description = s.context.getString(R.string.a62);
                    cardData.actionText = s.context.getString(R.string.g8);
                    cardData.iconRes = R.drawable.pk;
                    cardData.type = 18;
                    if(s.cardList != null){
                        s.cardList.add(0, cardData);
                        s.incrementCounter(2);
                        s.logEvent(StringDecoder.decode(""));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Can prepend up to two cards: a type 2 card while a stored flag is true (the default when
     * absent), then a type 19 card when source is 0 and more than 10 minutes (600,000 ms) have
     * passed since CleanApp.instance.lastCleanTime.
     */
    public static void addBatteryCard(SuggestionCards s, int source, boolean extra) {
        SharedPreferences g = CleanApp.getPrefs();
        boolean isCharging = g.getBoolean(StringDecoder.decode(""), true);
        if (isCharging) {
            // Defaults to the empty string, which matches only a prefix that is itself empty.
            String vm_state = g.getString(StringDecoder.decode(""), "");
            ActionData ad = new ActionData();
            ad.iconRes = R.drawable.q0;
            ad.type = 2;
            ad.title = s.context.getString(R.string.e1);
            ad.actionText = s.context.getString(R.string.g8);

            // For either prefix, the text from index 3 on is parsed as an int. A non-numeric
            // remainder throws NumberFormatException, and a string shorter than 3 characters
            // throws from substring.
            if (vm_state.startsWith(StringDecoder.decode(""))) {
                int val = Integer.parseInt(vm_state.substring(3));
                String label1 = s.context.getResources().getString(R.string.re, String.valueOf(val));
                String label2 = s.context.getString(R.string.we);
                ad.description = String.format(Locale.US, StringDecoder.decode(""), label1, label2);
            } else if (vm_state.startsWith(StringDecoder.decode(""))) {
                int val = Integer.parseInt(vm_state.substring(3));
                String label1 = s.context.getString(R.string.r7);
                String label2 = s.context.getString(R.string.r6, String.valueOf(val));
                ad.description = String.format(Locale.US, StringDecoder.decode(""), label1, label2);
            } else {
                // Any other stored text gets a fixed description with no number.
                ad.description = s.context.getString(R.string.r2);
            }
            s.cardList.add(0, ad);
        }
        if (source == 0 && (System.currentTimeMillis() - CleanApp.instance.lastCleanTime > (10 * 60 * 1000))) {
            ActionData ad = new ActionData();
            ad.iconRes = R.drawable.r3;
            ad.type = 19;
            ad.title = s.context.getString(R.string.a4v);
            ad.actionText = s.context.getString(R.string.g8);
            
            // Math.random() lies in [0, 1), so val ranges from 104,857,600 up to just below
            // 2,147,483,648.
            long val = (long) (Math.random() * 2.042626048E09 + 1.048576E08);
            // When Build.MANUFACTURER equals the decoded name, the value is multiplied by
            // 1.073741824 before formatting. For example, 1,000,000,000 becomes 1,073,741,824.
            String fmt = Build.MANUFACTURER.equals(StringDecoder.decode("")) 
                ? StorageUtils.formatBytes(s.context, (long)(val * 1.073741824d), true) 
                : StorageUtils.formatBytes(s.context, val, true);
                
            ad.description = s.context.getString(R.string.a4s, fmt);
            // Inserted at 1 when the type 2 card was just put at 0, so that card stays first.
            s.cardList.add(isCharging ? 1 : 0, ad);
        }
    }

    /**
     * Appends a type 16 card at the end of the list, unlike most builders, and stores the current
     * time under a decoded preference key.
     */
    public final void addMessageCard() {
        ActionData ad = new ActionData();
        ad.title = context.getResources().getString(R.string.f1);
        ad.description = context.getResources().getString(R.string.f0);
        ad.iconRes = R.drawable.qi;
        ad.type = 16;
        ad.actionText = context.getResources().getString(R.string.e7);
        cardList.add(ad);
        ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
    }

    // Stores the position following the given index.
    public final void incrementPrimary(long index) {
        // For example, index 3 stores 4. apply() updates the in-memory preferences at once and
        // writes them to disk in the background.
        CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), index + 1L).apply();
    }
    
    // Stores the position following the given index.
    public final void incrementCounter(long index) {
        // Same scheme as incrementPrimary: index 5 stores 6. It is called by addSuggestions and
        // applyAction.
        CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), index + 1L).apply();
    }

    /**
     * Builds the type 3 card without adding it. Callers choose the position, always 0 in this
     * class.
     */
    public final ActionData createDefaultCard() {
        ActionData d = new ActionData();
        d.title = context.getResources().getString(R.string.e0);
        d.description = context.getResources().getString(R.string.bw);
        d.iconRes = R.drawable.nm;
        d.actionText = context.getResources().getString(R.string.ec);
        d.type = 3;
        return d;
    }

    /**
     * The index must be valid for cardList. A card with an empty packageName does nothing.
     * Otherwise the app is launched when installed, or the card's url is opened when it is not,
     * and an event recording which path was taken is sent.
     */
    public void openCard(int index) {
        ActionData data = cardList.get(index);
        String mid = data.url;
        ItemDatabase store = this.ruleStore;
        String url = data.packageName;
        
        if (!TextUtils.isEmpty(url)) {
            boolean installed = StorageUtils.isPackageInstalled(context, url);
            if (installed) {
                StorageUtils utils = this.storageUtils;
                // a missing launch intent or a failed start is ignored
                try {
                    Intent launchIntent = utils.context.getPackageManager().getLaunchIntentForPackage(url);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    utils.context.startActivity(launchIntent);
                } catch (Exception e) {
                }
            } else {
                DeviceUtils.openUrl(context, mid);
            }
            
            // Reached for any non-empty package name, so the event is sent whether or not the
            // launch succeeded.
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            b.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            b.putString(StringDecoder.decode(""), StringDecoder.decode(installed ? "" : ""));
            Analytics.sendEvent(StringDecoder.decode(""), b);
        }
    }

    /**
     * Branches on mode alone. Modes 3, 4, 8, 11 and others match no branch and do nothing.
     */
    public void trackEvent(String m) {
        // the event name is only decoded, nothing is reported
        if (mode == 0) {
            StringDecoder.decode("");
        } else if (mode == 1) {
            if (skipChecks) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        } else if (mode == 2) {
            StringDecoder.decode("");
        } else if (mode == 5) {
            StringDecoder.decode("");
        } else if (mode == 6) {
            StringDecoder.decode("");
        } else if (mode == 7) {
            StringDecoder.decode("");
        } else if (mode == 9) {
            StringDecoder.decode("");
        } else if (mode == 10) {
            StringDecoder.decode("");
        } else if (mode == 14) {
            StringDecoder.decode("");
        }
    }

    public final void logEvent(String e) {
        // the event name is only decoded, nothing is reported
        if (mode == 0) {
            StringDecoder.decode("");
        } else if (mode == 1) {
            if (skipChecks) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        } else if (mode == 2) {
            StringDecoder.decode("");
        } else if (mode == 5) {
            StringDecoder.decode("");
        } else if (mode == 6) {
            StringDecoder.decode("");
        } else if (mode == 7) {
            StringDecoder.decode("");
        } else if (mode == 9) {
            StringDecoder.decode("");
        } else if (mode == 10) {
            StringDecoder.decode("");
        } else if (mode == 14) {
            StringDecoder.decode("");
        }
    }

    /**
     * Removes every card of type 12, the type fillCards gives the accessibility card. Removing
     * through the iterator avoids a ConcurrentModificationException during the loop.
     */
    public final void removeLoadingCards() {
        Iterator<ActionData> it = this.cardList.iterator();
        while (it.hasNext()) {
            if (it.next().type == 12) {
                it.remove();
            }
        }
    }

    /**
     * Codes 1, 2 and 3 each clear one pending flag, prepend a card, notify the listener and store
     * a position. Any other code does nothing, and the listener must not be null for these codes.
     */
    public void applyAction(int cardType) {
        ActionData newCard;

        switch (cardType) {
            case 2:
                gameBoostPending = false;
                // Code 2 resets the game boost flag and adds the default type 3 card, not a game
                // card.
                cardList.add(0, createDefaultCard());
                listener.onCards(cardList);
                incrementCounter(5);
                logEvent(StringDecoder.decode(""));
                break;

            case 3:
                // Code 3 always uses the empty-list description, with no count or names.
                appListPending = false;
                newCard = new ActionData();
                newCard.title = context.getResources().getString(R.string.ca);
                newCard.description = context.getResources().getString(R.string.ey);
                newCard.iconRes = R.drawable.qc;
                newCard.actionText = context.getResources().getString(R.string.ec);
                newCard.type = 7;
                cardList.add(0, newCard);
                listener.onCards(cardList);
                incrementCounter(1);
                logEvent(StringDecoder.decode(""));
                break;

            case 1:
                batteryPending = false;
                // Code 1 removes type 12 cards just as the battery branch of addSuggestions does,
                // then adds the no-results battery card.
                removeLoadingCards();
                newCard = new ActionData();
                newCard.title = context.getResources().getString(R.string.yh);
                newCard.description = context.getResources().getString(R.string.ez);
                newCard.iconRes = R.drawable.qh;
                newCard.actionText = context.getResources().getString(R.string.e6);
                newCard.type = 4;
                cardList.add(0, newCard);
                listener.onCards(cardList);
            
                incrementCounter(3);
                logEvent(StringDecoder.decode(""));
                break;
        }
    }

    /**
     * Does nothing when context is null. The package array is cleared after use, so a second call
     * passes null.
     */
    public void startSaver() {
        if (context != null) {
            BatterySaverActivity.startSaverForPackages(context, batteryPackages);
            batteryPackages = null;
        }
    }

    /**
     * Receives the whole, mutable card list after applyAction adds a card.
     */
    public interface CardsListener {
        void onCards(List<ActionData> c);
    }
}
