/*
 * A Long setting whose value comes from the config store when the store holds the key, and
 * otherwise from the setting's own stored value.
 */
package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LongPreference extends Setting<Long> {
    public LongPreference(String key, Long defaultValue) {
        super(key, defaultValue);
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
    }

    @Override
    public Long getValue() {
        ConfigValues configValue = ConfigValues.getInstance();
        String namespace = "";
        Map configNamespace = configValue.getAll();
        Intrinsics.checkNotNullExpressionValue(configNamespace, StringDecoder.decode(""));
        long value;
        // When the key is absent, the inherited value field is used, or 0 when that field is null;
        // for example, a missing key with value 30 yields 30.
        if (configNamespace.containsKey(key)) {
            value = configValue.getLong(key);
        } else {
            Object fallback = this.value;
            value = fallback != null ? ((Number) fallback).longValue() : 0L;
        }
        final Long longValue = value;
        longValue.longValue();
        return longValue;
    }
}
