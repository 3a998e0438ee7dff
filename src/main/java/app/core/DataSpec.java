/*
 * Immutable description of a read request: a URI, an HTTP method code (1 GET, 2 POST, 3 HEAD),
 * optional body and headers, a position and length, a key, flags and a caller tag. The constructor
 * checks ranges and normalizes the body and headers, and toString renders the fields through
 * getHttpMethodName.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {

    public final long position;

    public final Object tag;

    public final Uri uri;

    /**
     * Requires position >= 0, absoluteStreamPosition + position >= 0, and a length that is
     * positive or -1, each checked through Assertions.checkArgument before any field is set. An
     * empty body is stored as null, and the headers are copied into an unmodifiable map, so later
     * changes to the caller's map do not show here.
     */
    public DataSpec(Uri uri, long absoluteStreamPosition, int httpMethod, byte[] httpBody, Map<String, String> httpRequestHeaders, long position, long length, String key, int flags, Object tag, DataSpecAccess access) {
        boolean z = false;
        Assertions.checkArgument(absoluteStreamPosition + position >= 0);
        Assertions.checkArgument(position >= 0);
        Assertions.checkArgument(length > 0 || length == -1 ? true : z);
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.httpMethod = httpMethod;
        this.httpBody = (httpBody == null || httpBody.length == 0) ? null : httpBody;
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
        this.tag = tag;
    }

    /**
     * Any other code throws IllegalStateException, so toString fails for such a DataSpec, because
     * the constructor does not check httpMethod.
     */
    public static String getHttpMethodName(int httpMethod) {
        if (httpMethod == 1) {
            return "GET";
        }
        if (httpMethod == 2) {
            return "POST";
        }
        if (httpMethod == 3) {
            return "HEAD";
        }
        throw new IllegalStateException();
    }

    @Override
    public String toString() {
        String httpMethodName = getHttpMethodName(this.httpMethod);
        String uriString = String.valueOf(this.uri);
        long position = this.position;
        long length = this.length;
        String key = this.key;
        int flags = this.flags;
        // Output reads like DataSpec[GET uri, 0, -1, key, 0].
        StringBuilder builder = StringUtil.newBuilder(ViewLogUtils.lengthPlus(key, uriString.length() + httpMethodName.length() + 70), "DataSpec[", httpMethodName, " ", uriString);
        builder.append(", ");
        builder.append(position);
        builder.append(", ");
        builder.append(length);
        builder.append(", ");
        builder.append(key);
        builder.append(", ");
        builder.append(flags);
        builder.append("]");
        return builder.toString();
    }

    public final int flags;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final int httpMethod;
    public final long absoluteStreamPosition;
    public final long length;
    public final String key;
}
