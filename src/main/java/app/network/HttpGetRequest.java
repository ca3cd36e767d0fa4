package app.network;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.concurrency.k_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Represents a GET HTTP request.
 */
public class HttpGetRequest {
    private static final String METHOD_GET = "GET";
    private static final int TIMEOUT_MILLIS = 10000;
    private static final int BUFFER_SIZE = 8192;

    private final String url;
    private final Map<String, String> queryParams;
    private final Map<String, String> headers;

    /**
     * Constructs a new HTTP GET request.
     *
     * @param url         the base URL for the request.
     * @param queryParams the query parameters to be appended to the URL.
     */
    public HttpGetRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        // The caller's map is stored without a copy, so changes made to it before execute show up
        // in the URL.
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    /**
     * Encodes the query parameters into a URL-encoded string.
     *
     * @param parameters the map of query parameters to be encoded.
     * @return the encoded query string.
     * @throws UnsupportedEncodingException if the encoding is not supported.
     */
    private String encodeParams(Map<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder encodedParams = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = parameters.entrySet().iterator();
        // With no parameters this returns "", which makes buildUrl return the base URL unchanged.
        if (!iterator.hasNext()) {
            return encodedParams.toString();
        }

        Map.Entry<String, String> firstEntry = iterator.next();
        // Only values are URL-encoded, while keys are appended as given. A null value yields
        // "key=". For example {a: "x y"} becomes "a=x+y".
        encodedParams.append(firstEntry.getKey())
                .append("=")
                .append(firstEntry.getValue() != null ? URLEncoder.encode(firstEntry.getValue(), "UTF-8") : "");

        // Entries after the first get a leading "&". The order follows the map's iteration order.
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            encodedParams.append("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        return encodedParams.toString();
    }

    /**
     * Builds the complete URL by appending the encoded query parameters.
     *
     * @param baseUrl           the base URL for the request.
     * @param queryStringParams the map of query parameters to be appended.
     * @return the complete URL with query parameters.
     */
    private String buildUrl(String baseUrl, Map<String, String> queryStringParams) throws UnsupportedEncodingException {
        String encodedParams = encodeParams(queryStringParams);
        if (encodedParams.isEmpty()) {
            return baseUrl;
        }

        if (baseUrl.contains("?")) {
            return baseUrl + (baseUrl.endsWith("&") ? encodedParams : "&" + encodedParams);
        } else {
            return baseUrl + "?" + encodedParams;
        }
    }

    /**
     * Reads the response from the stream.
     *
     * @param inputStream the response stream.
     * @return the response as a string.
     * @throws IOException if an I/O error occurs.
     */
    private String readResponse(InputStream inputStream) throws IOException {
        // The body is always decoded as UTF-8, whatever charset the server declares.
        Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[BUFFER_SIZE];
        StringBuilder responseBuilder = new StringBuilder();
        int charsRead;
        while ((charsRead = reader.read(buffer)) != -1) {
            responseBuilder.append(buffer, 0, charsRead);
        }
        return responseBuilder.toString();
    }

    /**
     * Executes the HTTP GET request.
     *
     * @return a {@link HttpResponse} instance containing the response code and response.
     * @throws IOException if an I/O error occurs.
     */
    public HttpResponse execute() throws IOException {
        k_2.d();

        String responseJson = null;
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        int responseCode;

        try {
            String constructedUrl = buildUrl(url, queryParams);
            // The whole URL is logged, including every encoded query value.
            Logger.getLogger().v("GET Request URL: " + constructedUrl);

            URL requestUrl = new URL(constructedUrl);
            // The cast only succeeds for https URLs; an http URL gives a plain connection and this
            // line throws ClassCastException.
            connection = (HttpsURLConnection) requestUrl.openConnection();
            // Connect and read are each limited to 10 seconds.
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(METHOD_GET);

            // Set custom headers
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();

            responseCode = connection.getResponseCode();
            // For a 4xx or 5xx code, getInputStream throws IOException, so callers get an
            // exception rather than an HttpResponse carrying that code.
            inputStream = connection.getInputStream();

            if (inputStream != null) {
                responseJson = readResponse(inputStream);
            }

            return new HttpResponse(responseCode, responseJson);
        } finally {
            // This runs on success and on exceptions. The stream is closed before the connection
            // is released.
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Adds a header to the request.
     *
     * @param key   the header key.
     * @param value the header value.
     * @return the current instance of {@link HttpGetRequest}.
     */
    public HttpGetRequest addHeader(String key, String value) {
        // A repeated key replaces the earlier value. Headers take effect on the next execute call.
        headers.put(key, value);
        return this;
    }

    /**
     * Adds a header entry to the request.
     *
     * @param entry the header entry.
     * @return the current instance of {@link HttpGetRequest}.
     */
    public HttpGetRequest addHeaderEntry(Map.Entry<String, String> entry) {
        return addHeader(entry.getKey(), entry.getValue());
    }

}
