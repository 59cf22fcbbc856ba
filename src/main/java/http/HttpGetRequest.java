/*
 * Performs one HTTPS GET. The constructor holds the base URL and query parameters, addHeader
 * collects request headers, and execute() appends the query, opens the connection, and reads the
 * body from either the normal or the error stream into an HttpResponse. Headers must be added
 * before execute() is called to take effect.
 */
package http;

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

    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public HttpGetRequest(final String url, final Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Keys and values are appended verbatim and a null value becomes empty, so {a=1, b=null} gives
     * "a=1&b="; order follows the map's iteration order.
     */
    private String buildQuery(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> param = iterator.next();
        stringBuilder.append(param.getKey() + "=" + (param.getValue() != null ? param.getValue() : ""));
        while (iterator.hasNext()) {
            Map.Entry<String, String> p = iterator.next();
            stringBuilder.append("&" + p.getKey() + "=" + (p.getValue() != null ? p.getValue() : ""));
        }
        return stringBuilder.toString();
    }

    private String appendQuery(String url, Map<String, String> params) {
        String query = buildQuery(params);
        if (query.isEmpty()) return url;
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = "&" + query;
            }
        } else {
            query = "?" + query;
        }
        return url + query;
    }

    /**
     * Decodes the stream as UTF-8 in chunks of up to 8192 chars until read returns -1.
     */
    private String readStream(final InputStream in) throws IOException {
        BufferedReader bfrd = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        char[] array = new char[8192];
        StringBuilder strBuilder = new StringBuilder();
        int numCharsRead;
        while ((numCharsRead = bfrd.read(array)) != -1) {
            strBuilder.append(array, 0, numCharsRead);
        }
        return strBuilder.toString();
    }

    /**
     * The cast means a URL that does not yield an HttpsURLConnection fails with
     * ClassCastException. Connect and read timeouts are both 10 seconds, and any IOException
     * propagates to the caller after cleanup.
     */
    public HttpResponse execute() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream in = null;
        int httpCode = -1;
        String httpBodyStr = null;
        try {
            String urlStr = appendQuery(url, params);
            // The full URL, query parameters included, is written to the log.
            app.logging.Logger.getInstance().log("GET Request URL: " + urlStr);
            URL urlObj = new URL(urlStr);
            urlConnection = (HttpsURLConnection) urlObj.openConnection();
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                urlConnection.addRequestProperty(header.getKey(), header.getValue());
            }
            urlConnection.connect();
            httpCode = urlConnection.getResponseCode();
            in = httpCode >= 400 ? urlConnection.getErrorStream() : urlConnection.getInputStream();
            // For status 400 and above the error stream is read; if it is null, the response body
            // stays null.
            if (in != null) {
                httpBodyStr = readStream(in);
            }
        } finally {
            // Runs on both success and failure, closing the stream and then disconnecting the
            // connection.
            if (in != null) {
                in.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return new HttpResponse(httpCode, httpBodyStr);
    }

    /**
     * A repeated key replaces the earlier value; this method returns this so calls can be chained.
     */
    public HttpGetRequest addHeader(final String key, final String value) {
        headers.put(key, value);
        return this;
    }

}
