/*
 * Describes one displayable content block: five nullable text fields, an id, a display position
 * and a visibility flag. Callers set each field separately and nothing ties the fields together. A
 * new instance is invisible (false), has order 0 and holds null text, so rendering code must cope
 * with an empty block.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.Nullable;

public final class ContentData {
    @Nullable
    private String description;
    @Nullable
    private String footer;
    @Nullable
    private String caption;
    @Nullable
    private String header;
    @Nullable
    private String linkUrl;
    private boolean visible;
    private int contentId;
    /**
     * Not checked for uniqueness, so two blocks may share a position and any sort that uses it
     * keeps them in whatever order the sort gives equal keys.
     */
    private int displayOrder;
    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getFooter() {
        return this.footer;
    }

    public final int getContentId() {
        return this.contentId;
    }

    @Nullable
    public final String getHeader() {
        return this.header;
    }

    public final int getDisplayOrder() {
        return this.displayOrder;
    }

    @Nullable
    public final String getCaption() {
        return this.caption;
    }

    @Nullable
    public final String getLinkUrl() {
        return this.linkUrl;
    }

    /**
     * Follows the boolean "is" getter form, which bean-style tools read as a property named
     * visible.
     */
    public final boolean isVisible() {
        return this.visible;
    }

    public final void setDescription(@Nullable String value) {
        this.description = value;
    }

    public final void setFooter(@Nullable String value) {
        this.footer = value;
    }

    public final void setContentId(int value) {
        this.contentId = value;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    public final void setHeader(@Nullable String value) {
        this.header = value;
    }

    public final void setDisplayOrder(int value) {
        this.displayOrder = value;
    }

    public final void setCaption(@Nullable String value) {
        this.caption = value;
    }

    /**
     * Stored as given; nothing checks that the string is a well-formed URL.
     */
    public final void setLinkUrl(@Nullable String value) {
        this.linkUrl = value;
    }

}
