/*
 * Wraps an item as a snapshot whose name, code and sort order are copied once at construction, so
 * later changes to the source item are not seen. It also carries a drawable resource id and a
 * DrawableProvider that turns the model into a Drawable.
 */
package com.salesforce.android.knowledge.ui.internal.models;

import app.model3.Item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.salesforce.android.knowledge.ui.DrawableProvider;

public class ItemModel implements Item {
    private final String name;
    private final String description;
    private final int sortOrder;
    private final @DrawableRes int iconRes;
    private final DrawableProvider iconResolver;

    protected ItemModel(Item item, @DrawableRes int iconRes, DrawableProvider iconResolver) {
        this.name = item.getName();
        // The field named description holds the item's code and is what getCode returns.
        this.description = item.getCode();
        this.sortOrder = item.getSortOrder();
        this.iconRes = iconRes;
        this.iconResolver = iconResolver;
    }

    public static ItemModel create(Item item, @DrawableRes int iconRes, DrawableProvider iconResolver) {
        return new ItemModel(item, iconRes, iconResolver);
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public Drawable getIcon(Context context) {
        // Passes this model itself to the provider, which can then read getIconRes and the other
        // getters.
        return iconResolver.getIcon(context, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public String getCode() {
        return description;
    }

    /**
     * Leaves every field null or zero, including the provider.
     */
    protected ItemModel() {
        this.name = null;
        this.description = null;
        this.sortOrder = 0;
        this.iconRes = 0;
        this.iconResolver = null;
    }
}
