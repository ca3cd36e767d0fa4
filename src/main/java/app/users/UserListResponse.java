/*
 * Response model for a "users" array of UserIdsWrapper, giving the nesting users, then userIDs,
 * then namespace, type and value. The list is null when absent.
 */
package app.users;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class UserListResponse {
    public static final int $stable = 8;
    @SerializedName("users")
    @Nullable
    private List<UserIdsWrapper> users;

    @Nullable
    public final List<UserIdsWrapper> getUsers() {
        return users;
    }

    public final void setUsers(@Nullable List<UserIdsWrapper> users) {
        this.users = users;
    }
}
