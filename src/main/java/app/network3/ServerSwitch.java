/*
 * Holds a server address that Gson reads from the JSON key "newUrl", and extracts the host part
 * that comes before "/chat".
 */
package app.network3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerSwitch {
    public static final String SWITCH_SERVER_TAG = "SwitchServer";
    @SerializedName("newUrl")
    @Nullable
    private String url;

    public ServerSwitch(@NonNull String url) {
        this.url = url;
    }

    // Returns the part between "https://" and "/chat", or null if the url does not match.
    public @Nullable String getChatHost() {
        if (url == null) {
            return null;
        }
        Pattern pattern = Pattern.compile("https://(.*)/chat");
        Matcher matcher = pattern.matcher(url);

        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public @Nullable String getUrl() {
        return url;
    }
}
