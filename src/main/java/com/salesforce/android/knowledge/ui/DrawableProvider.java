package com.salesforce.android.knowledge.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.model3.Item;
import app.model3.SurveyBase;

/**
 * Used to provide drawables that assist in showing an article.
 *
 * @see Item
 * @see SurveyBase
 */
public interface DrawableProvider {
    /**
     * An image that should be a representation of the content
     * contained within an article.
     *
     * @param c    A context that should be used to load the drawable
     * @param item metadata describing the article to create the drawable for.
     * @return {@link Drawable} holding bitmap data
     * @see SurveyBase for information
     */
    Drawable getImage(Context c, SurveyBase item);

    /**
     * An icon that should be used to represent the given item.
     *
     * @param c    A context that should be used to load the drawable
     * @param item the item to create the icon for.
     * @return {@link Drawable} holding bitmap data
     * @see Item for information
     */
    Drawable getIcon(Context c, Item item);
}
