/*
 * Holds two nullable enrollment flags that Gson reads from two capitalised JSON keys. As boxed
 * Booleans, each flag has three states: true, false, or null when its key is missing. The setters
 * take the same boxed type, so null can be stored back, and toString reports both values.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WebEnrollmentCheck {
    public static final int STABLE = 8;

    @SerializedName("Humira")
    @Nullable
    private Boolean humira;

    @SerializedName("Skyrizi")
    @Nullable
    private Boolean skyrizi;

    @Nullable
    public final Boolean getHumira() {
        return this.humira;
    }

    @Nullable
    public final Boolean getSkyrizi() {
        return this.skyrizi;
    }

    public final void setHumira(@Nullable Boolean bool) {
        this.humira = bool;
    }

    public final void setSkyrizi(@Nullable Boolean bool) {
        this.skyrizi = bool;
    }

    @Override
    @NotNull
    public String toString() {
        Boolean bool = this.humira;
        Boolean bool2 = this.skyrizi;
        return "ReminderMessagesList {humiraWebEnrollmentCheck=" + bool + ", skyriziWebEnrollmentCheck=" + bool2 + '}';
    }
}
