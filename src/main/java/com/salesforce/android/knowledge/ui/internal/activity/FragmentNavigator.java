package com.salesforce.android.knowledge.ui.internal.activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.Scene;
import com.salesforce.android.knowledge.ui.internal.navigation.Navigator;
import com.salesforce.android.service.common.utilities.activity.ActivityHolder;

import optional.Consumer;

/**
 * Handles replacing the current {@link KnowledgeFragment} within a {@link KnowledgeActivity}.
 */
public class FragmentNavigator implements Navigator.NavigationListener {

    /**
     * Tag used to find the hosted fragment, so attachTo can tell whether one already exists.
     */
    static final String FRAGMENT_TAG = "KnowledgeFragment";

    private final KnowledgeFragment.FragmentFactory fragmentFactory;
    /**
     * Empty until attachTo; scene callbacks before that do nothing.
     */
    private ActivityHolder<AppCompatActivity> activityHolder = ActivityHolder.empty();

    FragmentNavigator(Builder builder) {
        this.fragmentFactory = builder.fragmentFactory;
    }

    public static Builder builder() {
        return new Builder();
    }

    private boolean hasFragment(@NonNull AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null;
    }

    /**
     * Commit the fragment transaction to switch in a {@link KnowledgeFragment}.
     *
     * @param activity Activity to use the Fragment manager to commit the transaction.
     */
    private void commitFragment(@NonNull AppCompatActivity activity, boolean animate) {
        // Committing into an activity that is going away is skipped; no fragment is created.
        if (activity.isFinishing()) {
            return;
        }

        KnowledgeFragment fragment = fragmentFactory.createFragment();
        // animate=false plays the enter animation on the incoming fragment. animate=true plays
        // only the exit animation on the outgoing one.
        int enter = animate ? 0 : R.anim.fragment_enter;
        int exit = animate ? R.anim.fragment_exit : 0;

        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enter, exit)
                .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onSceneChanged(Scene oldScene, Scene newScene) {
        // Moving to SCENE_NONE replaces nothing, so the current fragment stays until another scene
        // arrives.
        if (newScene != Scene.SCENE_NONE) {
            activityHolder.ifPresent(new Consumer<AppCompatActivity>() {
                @Override
                public void accept(AppCompatActivity activity) {
                    replaceFragmentAnimated(activity);
                }
            });
        }
    }

    @Override
    public void onSceneChanging(Scene oldScene, Scene newScene) {
        // Replaces the fragment with an enter animation as soon as the change begins.
        // onSceneChanged then replaces it again with an exit animation.
        activityHolder.ifPresent(new Consumer<AppCompatActivity>() {
            @Override
            public void accept(AppCompatActivity activity) {
                replaceFragment(activity);
            }
        });
    }

    /**
     * Replace the current {@link KnowledgeFragment}, animating the new fragment in.
     *
     * @param activity Activity to use the Fragment manager to commit the transaction.
     */
    void replaceFragment(@NonNull AppCompatActivity activity) {
        commitFragment(activity, false);
    }

    /**
     * Replace the current {@link KnowledgeFragment}, animating the old fragment out.
     *
     * @param activity Activity to use the Fragment manager to commit the transaction.
     */
    void replaceFragmentAnimated(@NonNull AppCompatActivity activity) {
        commitFragment(activity, true);
    }

    /**
     * Set the Activity to work against.
     *
     * @param activity Activity to operate against.
     */
    public void attachTo(AppCompatActivity activity) {
        this.activityHolder = ActivityHolder.of(activity);
        // After recreation the fragment manager restores the tagged fragment, so a new one is only
        // added when none exists.
        if (!hasFragment(activity)) {
            replaceFragment(activity);
        }
    }

    /**
     * Builder for {@link FragmentNavigator}
     */
    public static class Builder {
        KnowledgeFragment.FragmentFactory fragmentFactory;

        Builder() {

        }

        /**
         * Create the {@link FragmentNavigator}.
         *
         * @return the navigator.
         */
        public FragmentNavigator build() {
            // Falls back to the plain factory when none was set.
            if (fragmentFactory == null) {
                fragmentFactory = new KnowledgeFragment.FragmentFactory();
            }
            return new FragmentNavigator(this);
        }

        /**
         * Set the {@link com.salesforce.android.knowledge.ui.internal.activity.KnowledgeFragment.FragmentFactory}
         * to use when creating a new {@link KnowledgeFragment}
         *
         * @param fragmentFactory Factory class used when creating the internal fragment.
         * @return this builder.
         */
        public Builder setFragmentFactory(KnowledgeFragment.FragmentFactory fragmentFactory) {
            this.fragmentFactory = fragmentFactory;
            return this;
        }

    }
}
