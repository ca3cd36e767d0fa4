/*
 * Holds the string and number constants used to build Salesforce REST requests: object and path
 * segment names, the data services root, the API version, the JSON media type, a page size and a
 * timestamp pattern. The class is final with a private constructor, so it serves only as a
 * namespace.
 */
package cases.api;

import okhttp3.MediaType;

public final class CasesApiPaths {

    // Object Names
    public static final String CASE_OBJECT = "Case";

    // Http Request Types
    public static final String HTTP_GET = "GET";

    /**
     * Bare path segments with no slashes, so whoever builds a URL must add the separators between
     * them.
     */
    public static final String LIST_VIEWS_PATH = "listviews";
    public static final String DESCRIBE_PATH = "describe";
    public static final String QUICK_ACTIONS_PATH = "quickActions";
    public static final String DEFAULT_VALUES_PATH = "defaultValues";
    public static final String RECORD_PATH = "record";
    public static final String CONNECT_PATH = "connect";
    public static final String FEEDS_PATH = "feeds";
    public static final String FEED_ELEMENTS_PATH = "feed-elements";
    public static final String QUERY_PATH = "query";
    public static final String SOBJECTS_PATH = "sobjects";

    public static final String SERVICES_DATA_PATH = "services/data";
    /**
     * Header name only; its value is chosen where a request is built.
     */
    public static final String ENTITY_ENCODING_HEADER = "X-Chatter-Entity-Encoding";
    public static final String API_VERSION = "v37.0";

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String CHATTER_PATH = "chatter";
    public static final int PAGE_SIZE = 25;
    /**
     * The quotes make Z a literal letter, so no time-zone conversion happens here and the
     * formatter's own zone decides the digits written before it.
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String COMMUNITIES_PATH = "communities";

    public static final String SUPPORT_PATH = "support";

    private CasesApiPaths() {
    }
}
