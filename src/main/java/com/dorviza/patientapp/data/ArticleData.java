/*
 * Carries an article's text, image reference, id, ordering and published flag in mutable fields
 * that callers fill through setters and read back through getters. Every String starts as null and
 * the flag starts false, so a reader must handle missing text. No value is checked or trimmed on
 * the way in.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.Nullable;

public final class ArticleData {
    @Nullable
    private String body;
    @Nullable
    private String imageUrl;
    @Nullable
    private String subtitle;
    @Nullable
    private String title;
    private boolean published;
    private int articleId;
    /**
     * Has a setter but no getter, so code outside this class cannot read back what is stored here.
     */
    private int sortOrder;


    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final int getArticleId() {
        return this.articleId;
    }

    /**
     * Returns false until setPublished(true) is called, because a boolean field starts as false.
     */
    public final boolean isPublished() {
        return this.published;
    }

    @Nullable
    public final String getBody() {
        return this.body;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setSubtitle(@Nullable String value) {
        this.subtitle = value;
    }

    public final void setTitle(@Nullable String value) {
        this.title = value;
    }

    public final void setArticleId(int value) {
        this.articleId = value;
    }

    public final void setPublished(boolean value) {
        this.published = value;
    }

    public final void setBody(@Nullable String value) {
        this.body = value;
    }

    public final void setSortOrder(int value) {
        this.sortOrder = value;
    }

    public final void setImageUrl(@Nullable String value) {
        this.imageUrl = value;
    }

}
