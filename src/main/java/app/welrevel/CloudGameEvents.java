/*
 * Names for cloud-game events and for the keys of parameters that go with them. They are kept as
 * plain string constants so that every use shares one spelling.
 */
package app.welrevel;

public class CloudGameEvents {
    /**
     * Every event value starts with the cloud_games_ prefix, while the key constants below are
     * bare snake_case words, so the two groups stay distinct.
     */
    public static final String preparingRequest = "cloud_games_preparing_request";
    public static final String sentRequest = "cloud_games_sent_request";
    public static final String sendingSuccessResponse = "cloud_games_sending_success_response";
    public static final String sendingErrorResponse = "cloud_games_sending_error_response";
    public static final String loginSuccess = "cloud_games_login_success";
    public static final String internalError = "cloud_games_internal_error";
    public static final String loadComplete = "cloud_games_load_complete";

    /**
     * errorCodeKey, errorTypeKey and errorMessageKey form a set of three error fields. The code
     * here does not tie any key to a particular event.
     */
    public static final String functionTypeKey = "function_type";
    public static final String payloadKey = "payload";
    public static final String errorCodeKey = "error_code";
    public static final String errorTypeKey = "error_type";
    public static final String errorMessageKey = "error_message";
    public static final String appIdKey = "app_id";
    public static final String userIdKey = "user_id";
    public static final String requestIdKey = "request_id";
    public static final String sessionIdKey = "session_id";


}
