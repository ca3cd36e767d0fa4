/*
 * Wraps an optional DrawableProvider so callers always get a provider to call. Each icon or image
 * lookup goes to the wrapped provider when there is one. A drawable it returns comes back as a
 * fresh mutable copy, and a missing provider or a null result yields null.
 */
package com.salesforce.android.knowledge.ui.internal;

import app.model3.Item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.DrawableProvider;

import app.model3.SurveyBase;

public class DrawableProviderWrapper implements DrawableProvider {

    private final @Nullable DrawableProvider provider;

    private DrawableProviderWrapper(@Nullable DrawableProvider provider) {
        this.provider = provider;
    }

    public static DrawableProviderWrapper wrap(@Nullable DrawableProvider provider) {
        return new DrawableProviderWrapper(provider);
    }

    @Override
    public Drawable getIcon(Context context, Item item) {
        Drawable drawable = provider != null ? provider.getIcon(context, item) : null;
        // newDrawable().mutate() gives a separate instance whose state, such as a tint, can change
        // without touching the provider's own drawable or others sharing its state.
        return drawable != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
    }

    @Override
    public Drawable getImage(Context context, SurveyBase article) {
        Drawable drawable = provider != null ? provider.getImage(context, article) : null;
        return drawable != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
    }
}
