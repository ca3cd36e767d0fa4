/*
 * Holds one action's display settings, read from JSON through the Gson @SerializedName keys: a
 * title, optional sub-content, the positive and negative button texts, whether an edit field is
 * shown, and a line limit. The class has no setters or constructor arguments, so values arrive
 * only by Gson filling the private fields, and callers read them through the getters.
 */
package com.dorviza.upadac.data;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/*
 * Contains the action
 * and the configuration of action in details
 */
@StabilityInferred(parameters = 1)
public final class ActionModel {
    public static final int $stable = 0;
    /**
     * No getter reads this id, so it is visible only inside the class.
     */
    @SerializedName("actionId")
    private int actionId;

    @SerializedName("actionTitle")
    @Nullable
    private String actionTitle;
    @SerializedName("actionSubContent")
    @Nullable
    private String actionSubContent;
    /**
     * Kept apart from actionSubContent, and the code never links the two, so the flag can be false
     * while sub-content is present.
     */
    @SerializedName("haveSubTitle")
    private boolean haveSubTitle;
    @SerializedName("actionPositiveText")
    @Nullable
    private String actionPositiveText;
    @SerializedName("actionNegativeText")
    @Nullable
    private String actionNegativeText;
    @SerializedName("enableEditText")
    private boolean enableEditText;

    /**
     * A missing key leaves this at 0, like the boolean flags, which default to false.
     */
    @SerializedName("maxLines")
    private int maxLines;

    @Nullable
    public final String getActionTitle() {
        return this.actionTitle;
    }

    @Nullable
    public final String getActionSubContent() {
        return this.actionSubContent;
    }

    public final boolean isHaveSubTitle() {
        return this.haveSubTitle;
    }

    @Nullable
    public final String getActionPositiveText() {
        return this.actionPositiveText;
    }

    @Nullable
    public final String getActionNegativeText() {
        return this.actionNegativeText;
    }

    public final boolean isEnableEditText() {
        return this.enableEditText;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }
}
