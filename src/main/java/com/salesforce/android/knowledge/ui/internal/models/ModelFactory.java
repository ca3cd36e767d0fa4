/*
 * Turns items into ItemModel instances, picking each icon through an IconResolver and sharing one
 * DrawableProvider across all of them.
 */
package com.salesforce.android.knowledge.ui.internal.models;

import app.model3.Item;

import androidx.annotation.DrawableRes;

import com.salesforce.android.knowledge.ui.DrawableProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ModelFactory {

    /**
     * Returns a resolver that ignores item and position and always gives the same resource id.
     */
    public static IconResolver constantIconResolver(final @DrawableRes int iconRes) {
        return new IconResolver() {
            @Override
            public int resolveIcon(Item item, int position) {
                return iconRes;
            }
        };
    }

    public static List<ItemModel> createItems(Collection<? extends Item> items, IconResolver iconResolver, DrawableProvider drawableProvider) {
        List<ItemModel> result = new ArrayList<>(items.size());
        // i counts positions from zero in iteration order: three items are resolved at 0, 1 and 2,
        // and the output keeps that order.
        int i = 0;
        for (Item item : items) {
            result.add(ItemModel.create(item, iconResolver.resolveIcon(item, i), drawableProvider));
            i++;
        }
        return result;
    }
}
