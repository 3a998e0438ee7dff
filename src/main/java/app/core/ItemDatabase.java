/*
 * Process-wide store of rule lists made of DebugInfo2 objects, created once through getInstance.
 * saveRules turns a list into a JSON array and writes it to this object's preferences under the
 * db_name key. loadRules reads a JSON array from ConfigValues under a key derived from db_name and
 * rebuilds DebugInfo2 objects, putting db_name into each label. findRule scans the loaded rules
 * against the packages installed on the device and returns the first one that qualifies.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemDatabase {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile ItemDatabase instance;
    public SharedPreferences prefs;
    public Context context;
    public RuleHandler handler;

    public ItemDatabase(Context context) {
        this.context = context;
        // A private preferences file named by a decoded string; saveRules stores one JSON string
        // per db_name in it.
        this.prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            int currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            int pfVersion = bundle.getInt(StringDecoder.decode(""));
        } catch (Exception e) {
        }

        this.context.getPackageName();
        // Handler() binds to the calling thread's Looper, so the first getInstance call must come
        // from a thread that has one.
        this.handler = new RuleHandler();

    }

    public static ItemDatabase getInstance(Context context) {
        // Only the first context passed is kept; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (ItemDatabase.class) {
                if (instance == null) {
                    instance = new ItemDatabase(context);
                }
            }
        }
        return instance;
    }

    public final boolean isInstalled(String packageName) {
        PackageInfo app = null;
        // getPackageInfo throws NameNotFoundException for an absent package, which leaves app
        // null, so false means not installed.
        try {
            app = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return app != null;
    }

    public void saveRules(String db_name, List<DebugInfo2> rules) {
        // A null or empty db_name writes nothing.
        if (TextUtils.isEmpty(db_name)) {
            return;
        }

        // A JSONException from any put abandons the whole save, leaving the earlier stored string
        // in place.
        try {
            JSONArray rulesArray = new JSONArray();
            for (DebugInfo2 info : rules) {
                // Null entries are skipped, so the stored array can be shorter than the list.
                if (info == null) continue;
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(""),info.id);
                obj.put(StringDecoder.decode(""),info.name);
                obj.put(StringDecoder.decode(""),info.title);
                obj.put(StringDecoder.decode(""),info.summary);

                // For every db_name except one decoded value, the label is stored after
                // replaceKeyword puts db_name in place of a decoded marker; for that value the
                // label is stored unchanged.
                if (!db_name.equals(StringDecoder.decode(""))) obj.put(StringDecoder.decode(""),replaceKeyword(info.label, db_name));
                else obj.put(StringDecoder.decode(""),info.label);

                obj.put(StringDecoder.decode(""),info.description);
                obj.put(StringDecoder.decode(""),info.actionText);
                obj.put(StringDecoder.decode(""),info.promoteLevel);
                obj.put(StringDecoder.decode(""),info.enabled);
                obj.put(StringDecoder.decode(""),info.link);
                obj.put(StringDecoder.decode(""),info.order);
                obj.put(StringDecoder.decode(""),info.category);

                obj.put(StringDecoder.decode(""),info.channel);

                obj.put(StringDecoder.decode(""),info.tag);
                obj.put(StringDecoder.decode(""),info.hidden);

                obj.put(StringDecoder.decode(""),info.extra);

                rulesArray.put(obj);
            }
            // Store in SharedPreferences
            prefs.edit().putString(db_name, rulesArray.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    public void putRule(String db_name, DebugInfo2 rule) {
        if (TextUtils.isEmpty(db_name) || rule == null) {
            StringDecoder.decode("");
            return;
        }
    }

    public DebugInfo2 findRule(String db_name) {
        if (TextUtils.isEmpty(db_name)) {
            StringDecoder.decode("");
            return null;
        }
        StringDecoder.decode("");
        // loadRules returns an empty list, never null, when the data is missing or cannot be
        // parsed.
        List<DebugInfo2> rules = loadRules(db_name);
        for (DebugInfo2 rule : rules) {
            String line = StringDecoder.decode("") + rule;
        }
        List<DebugInfo2> validRules = new ArrayList<>(rules.size());
        // Rules are scanned in list order and the first match wins, so order decides between
        // several qualifying rules; a rule whose package is installed never matches.
        for (DebugInfo2 rule : rules) {
            if (rule == null) {
                continue;
            }
            if (isInstalled(rule.name)) {
                validRules.add(rule);
                continue;
            }
            // A rule for an app that is not installed is returned when it asks to be promoted
            if (rule.promoteLevel != 0) {
                return rule;
            }
            validRules.add(rule);
        }
        // Reached when nothing matched, including when the list is empty.
        return null;
    }

    public final String replaceKeyword(String origin, String keyword)
    {
      // Replaces every occurrence of a decoded marker with keyword; a null origin throws
      // NullPointerException.
      return (origin).replace(StringDecoder.decode(""),keyword);
    }

    public final List<DebugInfo2> loadRules(String db_name) {
        List<DebugInfo2> rules = new ArrayList<>();
        try {
            // The key is a decoded prefix plus the lowercased db_name, so names that differ only
            // in case read the same entry; a null db_name throws NullPointerException, which the
            // JSONException catch does not cover.
            String jsonStr = (ConfigValues.getInstance().getString((StringDecoder.decode("")+db_name.toLowerCase())));
            // An absent or empty config value falls back to a decoded default JSON string.
            if (TextUtils.isEmpty(jsonStr)) {
                jsonStr = StringDecoder.decode("");
            }
            // If the array itself is malformed the list stays empty; a later element that is not
            // an object stops the loop, and the rules built before it are still returned.
            JSONArray rulesArray = new JSONArray(jsonStr);
            for (int i = 0; i < rulesArray.length(); i++) {
                JSONObject obj = rulesArray.getJSONObject(i);
                if (obj == null) continue;
                DebugInfo2 currRule = new DebugInfo2();
                // The opt getters supply defaults for missing fields: 0 for ints, an empty string
                // for strings and false for the booleans.
                currRule.id = obj.optInt(StringDecoder.decode(""));
                currRule.name = obj.optString(StringDecoder.decode(""));
                currRule.title = obj.optString(StringDecoder.decode(""));
                currRule.summary = obj.optString(StringDecoder.decode(""));
                // The marker in the label is replaced for every db_name, with no exception for any
                // value.
                currRule.label = replaceKeyword(obj.optString(StringDecoder.decode("")), db_name);
                currRule.description = obj.optString(StringDecoder.decode(""));
                currRule.actionText = obj.optString(StringDecoder.decode(""));
                currRule.promoteLevel = obj.optInt(StringDecoder.decode(""));
                currRule.enabled = obj.optBoolean(StringDecoder.decode(""), false);
                currRule.link = obj.optString(StringDecoder.decode(""));
                currRule.order = obj.optInt(StringDecoder.decode(""));
                currRule.category = obj.optString(StringDecoder.decode(""));

                currRule.channel = obj.optString(StringDecoder.decode(""));

                currRule.tag = obj.optString(StringDecoder.decode(""));
                currRule.hidden = obj.optBoolean(StringDecoder.decode(""), false);

                currRule.extra = obj.optString(StringDecoder.decode(""), "");

                rules.add(currRule);
            }
        } catch (JSONException ignored) {
        }
        return rules;
    }

    public static class RuleHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        break;
                    case 2:
                        String ad4name = (String) msg.obj;
                        break;
                }
        }
    }

}
