package app.network;

import java.util.Collections;
import java.util.Map;

/**
 * Factory class for creating HTTP GET requests.
 */
public class HttpRequestFactory {

    /**
     * Creates an HTTP GET request without query parameters.
     *
     * @param url the base URL for the request.
     * @return a new instance of {@link HttpGetRequest}.
     */
    public HttpGetRequest create(String url) {
        // An empty map encodes to "", so the URL is used exactly as given.
        return createWithParams(url, Collections.emptyMap());
    }

    /**
     * Creates an HTTP GET request with query parameters.
     *
     * @param baseUrl     the base URL for the request.
     * @param queryParams the query parameters to be appended to the URL.
     * @return a new instance of {@link HttpGetRequest}.
     */
    public HttpGetRequest createWithParams(String baseUrl, Map<String, String> queryParams) {
        // The map is handed on without a copy.
        return new HttpGetRequest(baseUrl, queryParams);
    }

}
