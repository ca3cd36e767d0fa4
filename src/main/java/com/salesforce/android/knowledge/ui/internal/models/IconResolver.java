/*
 * Chooses a drawable resource id for an item at a list position.
 */
package com.salesforce.android.knowledge.ui.internal.models;

import app.model3.Item;

import androidx.annotation.DrawableRes;

public interface IconResolver {

    @DrawableRes
    int resolveIcon(final Item item, int position);

}
