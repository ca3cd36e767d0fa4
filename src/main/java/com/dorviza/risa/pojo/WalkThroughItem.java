/*
 * Describes one walkthrough screen held in the list of OBIWalkThroughSteps: title, subtitle, two
 * image strings, body text, highlighted text and a display flag. Gson reads these from JSON, and
 * they are exposed only through getters.
 */
package com.dorviza.risa.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class WalkThroughItem {
    public static final int STABLE = 0;
    @SerializedName("Title")
    @Nullable
    private String title;
    @SerializedName("SubTitle")
    @Nullable
    private String subTitle;
    /**
     * Img and Img2 are kept as raw strings; this class does not resolve them into images.
     */
    @SerializedName("Img")
    @Nullable
    private String image;
    @SerializedName("Img2")
    @Nullable
    private String imageSecond;
    @SerializedName("Desc")
    @Nullable
    private String description;
    @SerializedName("ImportantDesc")
    @Nullable
    private String importantDesc;
    /**
     * Unlike the capitalized keys above, this key is lowercase showImage; as a primitive, it reads
     * false when the key is absent.
     */
    @SerializedName("showImage")
    private boolean showImage;


    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final String getImageSecond() {
        return this.imageSecond;
    }

    @Nullable
    public final String getImportantDesc() {
        return this.importantDesc;
    }

    public final boolean isShowImage() {
        return this.showImage;
    }

    @Nullable
    public final String getSubTitle() {
        return this.subTitle;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Override
    @NonNull
    public String toString() {
        // Leaves showImage out, and prints the two image fields under the labels imageResource and
        // imageSecondResource.
        return "WalkThroughItem{, title='" + this.title + "', description='" + this.description + "', imageResource='" + this.image + "', imageSecondResource='" + this.imageSecond + "', subTitle='" + this.subTitle + "', importantDesc='" + this.importantDesc + "'}";
    }
}
