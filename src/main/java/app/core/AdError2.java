/*
 * Immutable ad error made of an integer code and a message. Shared constants cover common
 * failures, and the nested factory builds other errors from any message. An empty message becomes
 * "unknown" at construction, and toString adds the code and message to the default object text.
 */
package app.core;

import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AdError2 {

    /**
     * Shared factory instance for building errors that are not among the fixed constants.
     */
    public static final AdErrorFactory factory = new AdErrorFactory();
    public static final AdError2 alreadyLoading= new AdError2(1003, "Already loading");
    public static final AdError2 networkError = new AdError2(1000, "Network Error");
    public static final AdError2 sdkNotReady = new AdError2(3003, "Sdk not ready");
    public static final AdError2 noFill = new AdError2(1001, "No Fill");
    public static final AdError2 reloadedTooFrequently = new AdError2(1002, "Ad was re-loaded too frequently");
    public static final AdError2 serverError = new AdError2(2000, "Server Error");
    public static final AdError2 internalError = new AdError2(2001, "Internal Error");
    public static final AdError2 invalidAdRequest = new AdError2(1003, "Invalid ad request");
    public static final AdError2 adBlocking = new AdError2(3010, "ad is blocking");
    public static final AdError2 timeOut = new AdError2(3000, "Time Out");

    public final int code;
    public final String message;

    static {
        Intrinsics.checkNotNullParameter("unknow error", "paramString");
        TextUtils.isEmpty("unknow error");
        Intrinsics.checkNotNullParameter("no channel error", "paramString");
        TextUtils.isEmpty("no channel error");
    }

    public AdError2(int paramInt, String paramString) {
        Intrinsics.checkNotNullParameter(paramString, "paramString");
        this.code = paramInt;
        String str = paramString;
        // A null message already fails the check above, so in practice only "" reaches this branch
        // and becomes "unknown".
        if (TextUtils.isEmpty(paramString)) {
            str = "unknown";
        }
        this.message = str;
    }

    public String toString() {
        // Object.toString supplies the class name and identity hash, so for example networkError
        // ends with "(1000:Network Error)".
        return super.toString() + "(" + this.code + ":" + this.message + ")";
    }

    public static final class AdErrorFactory {
        public final AdError2 create(String paramString) {
            Intrinsics.checkNotNullParameter(paramString, "message");
            // Every factory-made error carries code 3001, so only the message tells them apart.
            return new AdError2(3001, paramString);
        }
    }
}
