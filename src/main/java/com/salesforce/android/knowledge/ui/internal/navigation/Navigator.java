/*
 * Drives screen navigation as a back stack of scenes, each paired with a presenter made by the
 * client's presenter factory. Opening a scene builds its presenter and pushes it, which calls
 * onCreate, then tells listeners the scene is changing. Going back pops the top, which calls
 * onDestroy, records the change in analytics and tells listeners it has changed; an empty stack
 * afterwards closes the client. The view for the top entry is built on demand by the
 * SceneViewFactory.
 */
package com.salesforce.android.knowledge.ui.internal.navigation;

import android.content.Context;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.Analytics2;
import com.salesforce.android.knowledge.ui.Scene;
import com.salesforce.android.knowledge.ui.internal.KnowledgeScreen;
import com.salesforce.android.knowledge.ui.internal.articledetail.ArticleDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListPresenter;
import com.salesforce.android.knowledge.ui.internal.categorydetail.CategoryDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.home.HomePresenter;
import com.salesforce.android.knowledge.ui.internal.models.ItemModel;
import com.salesforce.android.knowledge.ui.internal.search.SearchPresenter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.model3.SurveyBase;
import presenter.Presenter;

public class Navigator {
    private final KnowledgeClient client;
    private final SceneStack stack;
    private final Set<NavigationListener> listeners;
    private final SceneViewFactory viewFactory;

    Navigator(NavigatorBuilder builder) {
        this.client = builder.client;
        this.stack = builder.stack;
        this.viewFactory = builder.viewFactory;

        // Listeners are copied into an unmodifiable set here, so adding to the builder after build
        // has no effect on this navigator.
        this.listeners = Collections.unmodifiableSet(new HashSet<>(builder.listeners));
    }

    public static NavigatorBuilder builder(final KnowledgeClient client) {
        return new NavigatorBuilder(client);
    }

    private void pushScene(Scene scene, Presenter<?> presenter) {
        // The old scene must be read before the push; it is SCENE_NONE for the first scene.
        // Listeners hear about the change only after the new entry is on the stack, so
        // getCurrentScene already returns the new scene.
        Scene oldScene = stack.isEmpty() ? Scene.SCENE_NONE : stack.peek().getScene();
        this.stack.push(new SceneStack.Entry(scene, presenter));
        notifySceneChanging(oldScene, scene);
    }

    private void notifySceneChanged(Scene oldScene, Scene newScene) {
        Analytics2.trackSceneChange(oldScene, newScene);
        for (NavigationListener target : listeners) {
            target.onSceneChanged(oldScene, newScene);
        }
    }

    private void notifySceneChanging(Scene oldScene, Scene newScene) {
        for (NavigationListener target : listeners) {
            target.onSceneChanging(oldScene, newScene);
        }
    }

    /**
     * Each pop destroys its presenter, but no listener or analytics call is made and the client
     * stays open.
     */
    public void clear() {
        while (!stack.isEmpty()) {
            stack.pop();
        }
    }

    public Scene getCurrentScene() {
        return stack.getCurrentScene();
    }

    @Nullable
    public ScreenHolder createCurrentView(Context context) {
        SceneStack.Entry entry = stack.peek();
        if (entry == null) {
            return null;
        }
        // The screen and the entry's extras bundle go together into the holder; an unknown
        // presenter type makes the factory throw.
        KnowledgeScreen screen = viewFactory.createView(context, entry.getPresenter());
        return new ScreenHolder(screen, entry.getExtras());
    }

    public void showHomeIfEmpty(Context context, String entryPointName) {
        if (stack.isEmpty()) {
            openHome(context, entryPointName);
        }
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public void openArticleDetail(SurveyBase article) {
        ArticleDetailPresenter presenter = client.getPresenterFactory().createArticleDetailPresenter(article);
        pushScene(Scene.SCENE_ARTICLE_DETAIL, presenter);
    }

    public void openArticleList(ItemModel category) {
        ArticleListPresenter presenter = client.getPresenterFactory().createArticleListPresenter(category);
        pushScene(Scene.SCENE_ARTICLE_LIST, presenter);
    }

    public void openCategoryDetail(ItemModel category) {
        CategoryDetailPresenter presenter = client.getPresenterFactory().createCategoryDetailPresenter(category);
        pushScene(Scene.SCENE_CATEGORY_DETAIL, presenter);
    }

    public void openHome(Context context, String entryPointName) {
        HomePresenter presenter = client.getPresenterFactory().createHomePresenter(context, entryPointName);
        pushScene(Scene.SCENE_HOME, presenter);
    }

    public void openSearch() {
        // Clear any previous searches if the user opens search again
        stack.removeScene(Scene.SCENE_SEARCH);

        // Because an earlier search entry is removed first, search only ever opened here leaves at
        // most one search scene on the stack; removeScene drops the first match found from the
        // bottom.
        SearchPresenter presenter = client.getPresenterFactory().createSearchPresenter();
        pushScene(Scene.SCENE_SEARCH, presenter);
    }

    public void goBack() {
        // Example: with search above home, the first call pops search and reports (SEARCH, HOME);
        // the second pops home, reports (HOME, NONE) and then closes the client.
        if (!isEmpty()) {
            Scene oldScene = stack.pop().getScene();
            notifySceneChanged(oldScene, stack.getCurrentScene());
        }

        // Also reached when the stack was already empty, so goBack then still closes the client.
        if (stack.peek() == null) {
            client.close();
        }
    }

    public boolean isHomeShowing() {
        // Looks at the entry just below the top, not the top itself: true with search above home,
        // false when home alone is on the stack.
        SceneStack.Entry previousEntry = stack.getPreviousEntry();
        return previousEntry != null && previousEntry.getScene() == Scene.SCENE_HOME;
    }

    public static class NavigatorBuilder {
        final KnowledgeClient client;
        /**
         * A set, so adding the same listener twice registers it once.
         */
        final Set<NavigationListener> listeners = new HashSet<>();

        SceneStack stack;
        SceneViewFactory viewFactory;

        public NavigatorBuilder(final KnowledgeClient client) {
            this.client = client;
        }

        public Navigator build() {
            // A default stack and view factory are supplied only when none was set.
            if (stack == null) {
                stack = new SceneStack();
            }
            if (viewFactory == null) {
                viewFactory = new SceneViewFactory();
            }
            return new Navigator(this);
        }

        public NavigatorBuilder addListener(NavigationListener listener) {
            listeners.add(listener);
            return this;
        }

        public NavigatorBuilder setStack(SceneStack stack) {
            this.stack = stack;
            return this;
        }

        public NavigatorBuilder setViewFactory(SceneViewFactory viewFactory) {
            this.viewFactory = viewFactory;
            return this;
        }
    }

    /**
     * The old scene is SCENE_NONE when the first scene is pushed, and the new scene is SCENE_NONE
     * after the last one is popped.
     */
    public interface NavigationListener {
        /**
         * This is called after a scene has been popped off the stack.
         */
        void onSceneChanged(Scene oldScene, Scene newScene);

        /**
         * This is called as soon as a new page is pushed on the stack.
         */
        void onSceneChanging(Scene oldScene, Scene newScene);
    }
}
