/*
 * Performs an HTTPS GET. The params are appended to the URL as a query string, the headers map is
 * applied, and the response body is read as UTF-8 text. execute returns the status code together
 * with the body, and closes the stream and connection on both success and failure.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    public final String url;
    public final Map<String, String> params;
    /**
     * Starts empty; it is public and mutable, so callers add headers before execute.
     */
    public final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    public final String buildUrl(String url, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        Map.Entry<String, String> first = it.next();
        sb.append(first.getKey() + "=" + (first.getValue() != null ? first.getValue() : ""));
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            sb.append(ViewLogUtils.newBuilderWith("&").append(entry.getKey()).append("=").append(entry.getValue() != null ? entry.getValue() : "").toString());
        }
        String str2 = sb.toString();
        if (str2.isEmpty()) {
            return url;
        }
        // An existing query gets an '&' separator unless the URL already ends with one.
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                str2 = ViewLogUtils.concatStrings("&", str2);
            }
            return ViewLogUtils.concatStrings(url, str2);
        }
        return ViewLogUtils.concatThree(url, "?", str2);
    }

    public IntStringPair2 execute() throws IOException {
        String respString = null;
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String urlString = buildUrl(this.url, this.params);
            Logger3.logger.debug("GET Request URL: " + urlString);
            URL url = new URL(urlString);
            connection = (HttpsURLConnection) url.openConnection();
            // Ten-second limits for connecting and for each read.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // HttpURLConnection throws here for error statuses, which sends control to the catch
            // block below.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads in 8192-char chunks until read returns -1 at end of stream.
                char[] buffer = new char[8192];
                StringBuilder appendable = new StringBuilder();
                while (true) {
                    int readChars = reader.read(buffer);
                    if (readChars == -1) {
                        break;
                    }
                    appendable.append(buffer, 0, readChars);
                }
                respString = appendable.toString();
            }
        } catch (Throwable th) {
            // Cleans up, then rethrows the original failure unchanged.
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        connection.disconnect();
        return new IntStringPair2(responseCode, respString);
    }
}
