/*
 * Carries an operation outcome that Gson reads from the JSON keys "error" and "isSuccess".
 */
package app.network3;

import com.google.gson.annotations.SerializedName;

public class AsyncResult {
    public static final String RESULT_TAG = "AsyncResult";
    @SerializedName("error")
    private String error;

    public AsyncResult(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    /**
     * True for any non-null message, including an empty one.
     */
    public boolean hasError() {
        return error != null;
    }

    /**
     * No setter or constructor assigns this field, so an object built with the constructor reports
     * false.
     */
    @SerializedName("isSuccess")
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
