/*
 * Declares how a scene's view is created, animated in and out, and shown or hidden, with canHandle
 * deciding which scenes an implementation serves.
 */
package com.salesforce.android.knowledge.ui;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface UiTransitions {
    @NonNull Animator createShowAnimator(View view);
    @NonNull Animator createHideAnimator(View view);

    @NonNull View createView(ViewGroup container, Context context);

    void setVisible(View view, boolean show);

    boolean canHandle(Scene scene);
}
