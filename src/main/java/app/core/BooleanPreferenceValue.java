package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanPreferenceValue extends Setting<Boolean> {
    public BooleanPreferenceValue(String str, boolean z) {
        super(str, z);
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
    }

    @Override
    public Boolean getValue() {
        ConfigValue instance = ConfigValue.getInstance();
        Map flagValues = CollectionUtils.valuesWithPrefix("", instance);
        Intrinsics.checkNotNullExpressionValue(flagValues, StringDecoder.decode(""));
        boolean booleanValue;
        String str = this.key;
        if (flagValues.containsKey(str)) {
            PrefsStore prefsStore = instance.prefs;
            String stringDatumValue = PrefsStore.readString(prefsStore.values, str);
            if (stringDatumValue != null) {
                if (PrefsStore.TRUE_PATTERN.matcher(stringDatumValue).matches()) {
                    prefsStore.put(str, PrefsStore.snapshot(prefsStore.values));
                    booleanValue = true;
                    return Boolean.valueOf(booleanValue);
                } else if (PrefsStore.FALSE_PATTERN.matcher(stringDatumValue).matches()) {
                    prefsStore.put(str, PrefsStore.snapshot(prefsStore.values));
                    booleanValue = false;
                    return Boolean.valueOf(booleanValue);
                }
            }
            stringDatumValue = PrefsStore.readString(prefsStore.fallbackValues, str);
            if (stringDatumValue != null) {
                if (PrefsStore.TRUE_PATTERN.matcher(stringDatumValue).matches()) {
                    booleanValue = true;
                } else if (PrefsStore.FALSE_PATTERN.matcher(stringDatumValue).matches()) {
                    booleanValue = false;
                } else {
                    PrefsStore.reportUnexpected(str, "Boolean");
                    booleanValue = false;
                }
            } else {
                PrefsStore.reportUnexpected(str, "Boolean");
                booleanValue = false;
            }
        } else {
            booleanValue = this.value == null ? false : ((Boolean) this.value).booleanValue();
        }
        return Boolean.valueOf(booleanValue);
    }
}
