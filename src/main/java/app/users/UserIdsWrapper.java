/*
 * Gson model grouping a user's UserIdentifier entries under the "userIDs" key, whose
 * capitalisation differs from the field name. The list stays null when that key is absent.
 */
package app.users;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class UserIdsWrapper {
    public static final int $stable = 8;

    @Expose
    @SerializedName("userIDs")
    @Nullable
    private List<UserIdentifier> userIds;

    @Nullable
    public final List<UserIdentifier> getUserIds() {
        return userIds;
    }

    public final void setUserIds(@Nullable List<UserIdentifier> userIds) {
        this.userIds = userIds;
    }
}
