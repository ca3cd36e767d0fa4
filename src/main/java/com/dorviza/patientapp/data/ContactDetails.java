/*
 * Mutable holder for display text: a title, a subtitle, a footer and a button label, plus a count
 * and a sequence number. Values are stored as given, with no checks; strings start null and ints
 * start at zero.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ContactDetails {
    public static final int STABLE = 8;
    private int count;
    /**
     * sequence can be set but has no getter here, so its value can only be read from inside this
     * class.
     */
    private int sequence;

    @Nullable
    private String title;

    @Nullable
    private String subtitle;

    @Nullable
    private String footer;

    /**
     * Nullable like the other texts; code that renders the label has to handle null.
     */
    @Nullable
    private String buttonLabel;

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    @Nullable
    public final String getFooter() {
        return this.footer;
    }

    public final int getCount() {
        return this.count;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setButtonLabel(@Nullable String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public final void setFooter(@Nullable String footer) {
        this.footer = footer;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }
}
