/*
 * Builds the ad configuration for one placement from JSON: each usable entry of the conf array
 * becomes an AdChannelConfig in items, in array order, and sets its platform's wait time in
 * timeouts.
 */
package app.core;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 为一个广告位的完整的广告配置
 */
public class AdConfig2 implements Serializable {

    public String name;

    public List<AdChannelConfig> items = new ArrayList<>();

    /**
     * One timeout per platform, so when several kept entries share a platform the last one wins,
     * e.g. wt 3000 followed by wt 8000 leaves 8000.
     */
    public Map<AdPlatform, Long> timeouts = new HashMap<>();

    public AdConfig2(String name) {
        this.name = name;
    }


    public static AdConfig2 parse(String name, JSONObject jsonObject) {
        AdConfig2 adConfig = new AdConfig2(name);
        JSONArray jsonArray = jsonObject.optJSONArray("conf");
        if (jsonArray != null) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (obj == null || obj.length() <= 0) {
                    continue;
                }

                String channelName = obj.optString("cn");
                String key = obj.optString("cv");
                String binding = obj.optString("vb");
                //每个广告源的超时时间
                long timeout = obj.optLong("wt", 5000);
                // Entries that are null, empty or lack cv are skipped; an entry without wt gets
                // 5000 ms; a missing conf array yields an empty config.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                try {
                    // An unknown cn makes valueOf throw before anything is added, so the entry is
                    // dropped from items and timeouts alike.
                    ChannelKey channel = ChannelKey.valueOf(channelName);
                    adConfig.items.add(new AdChannelConfig(channel, key, name, binding));
                    adConfig.timeouts.put(channel.platform, timeout);
                } catch (IllegalArgumentException ignore) {
                    // 忽略不支持的广告源
                }
            }
        }
        return adConfig;
    }
}
