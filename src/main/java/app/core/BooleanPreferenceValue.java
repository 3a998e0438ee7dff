/*
 * Reads a boolean setting by its key from the shared ConfigValues store, falling back to the
 * default held by the Setting base class. If the key is present, its stored string is parsed
 * case-insensitively against two fixed patterns. A string that is missing or matches neither
 * pattern logs a warning and yields false.
 */
package app.core;

import java.util.Map;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanPreferenceValue extends Setting<Boolean> {
    /**
     * The whole string must match, in any case: "YES" and "On" are true.
     */
    static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /**
     * The alternation ends in an empty branch, so an empty stored string counts as false.
     */
    static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public BooleanPreferenceValue(String str, boolean z) {
        super(str, z);
        // The Kotlin intrinsic throws a NullPointerException for a null key, but only after super
        // has already received it.
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
    }

    @Override
    public Boolean getValue() {
        ConfigValues instance = ConfigValues.getInstance();
        Map flagValues = instance.getAll();
        Intrinsics.checkNotNullExpressionValue(flagValues, StringDecoder.decode(""));
        boolean booleanValue;
        String str = this.key;
        // Presence is tested on the map returned by getAll, but the string itself is read from
        // instance.values.
        if (flagValues.containsKey(str)) {
            String stringDatumValue = instance.values.get(str);
            // A value such as "maybe" matches neither pattern and drops through to the warning
            // below, returning false.
            if (stringDatumValue != null) {
                if (TRUE_PATTERN.matcher(stringDatumValue).matches()) {
                    booleanValue = true;
                    return Boolean.valueOf(booleanValue);
                } else if (FALSE_PATTERN.matcher(stringDatumValue).matches()) {
                    booleanValue = false;
                    return Boolean.valueOf(booleanValue);
                }
            }
            stringDatumValue = null;
            if (stringDatumValue != null) {
                if (TRUE_PATTERN.matcher(stringDatumValue).matches()) {
                    booleanValue = true;
                } else if (FALSE_PATTERN.matcher(stringDatumValue).matches()) {
                    booleanValue = false;
                } else {
                    android.util.Log.w("BooleanPreferenceValue", "No value of type Boolean for " + str);
                    booleanValue = false;
                }
            } else {
                android.util.Log.w("BooleanPreferenceValue", "No value of type Boolean for " + str);
                booleanValue = false;
            }
        } else {
            // When the key is absent, the constructor's default is used, and a null default gives
            // false.
            booleanValue = this.value == null ? false : ((Boolean) this.value).booleanValue();
        }
        return Boolean.valueOf(booleanValue);
    }
}
