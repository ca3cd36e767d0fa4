/*
 * Pairs a code value with a local notification id, which Gson reads from the LocalNotificationId,
 * CodeValueId and Value keys. Only localNotificationId has a setter. Code can reassign that id
 * after parsing, while the code value id and its text keep whatever Gson read.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class NotificationCode {
    public static final int STABLE = 8;

    @SerializedName("LocalNotificationId")
    private int localNotificationId;

    @SerializedName("CodeValueId")
    private int codeValueId;

    @SerializedName("Value")
    @Nullable
    private String value;

    public final int getCodeValueId() {
        return this.codeValueId;
    }

    public final int getLocalNotificationId() {
        return this.localNotificationId;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setLocalNotificationId(int i) {
        this.localNotificationId = i;
    }
}
