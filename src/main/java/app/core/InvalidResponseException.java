/*
 * Signals an HTTP response whose code was not accepted and keeps the code and headers. The message
 * is "Response code: " followed by the code, and the superclass receives the fixed values 2004 and
 * 1.
 */
package app.core;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class InvalidResponseException extends HttpRequestException {
    public final int responseCode;
    public final Map<String, List<String>> responseHeaders;

    public InvalidResponseException(int responseCode, String message, IOException cause, Map<String, List<String>> responseHeaders, DataSpec dataSpec, byte[] responseBody) {
        super(ViewLogUtils.buildMessage(26, "Response code: ", responseCode), cause, dataSpec, 2004, 1);
        this.responseCode = responseCode;
        this.responseHeaders = responseHeaders;
    }
}
