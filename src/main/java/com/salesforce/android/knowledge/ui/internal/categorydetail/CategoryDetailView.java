package com.salesforce.android.knowledge.ui.internal.categorydetail;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.model3.SurveyBase;

import com.salesforce.android.knowledge.ui.internal.ContextView;
import com.salesforce.android.knowledge.ui.internal.models.ItemModel;
import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * View representing a category and the contents of that category.
 */
public interface CategoryDetailView extends ContextView, ToolbarView {
    /**
     * Values must stay distinct. setViewState compares the state against each of them.
     */
    int VIEW_STATE_LOADING = 0;
    int VIEW_STATE_CONTENT = 1;
    int VIEW_STATE_EMPTY = 2;
    int VIEW_STATE_ERROR = 3;

    /**
     * Change the current state of the view.
     *
     * @param state One of {@link #VIEW_STATE_CONTENT}, {@link #VIEW_STATE_EMPTY},
     *              {@link #VIEW_STATE_ERROR}, or {@link #VIEW_STATE_LOADING}.
     */
    void setViewState(@CategoryDetailView.ViewStateMode int state);

    /**
     * Set the image to display at the top of this view.
     *
     * @param drawable The value to display.
     */
    void setHeaderImage(@NonNull Drawable drawable);

    /**
     * Set the title of the current category.
     *
     * @param title The value to display.
     */
    void setTitle(String title);

    /**
     * Display the articles and the child categories of the category.
     *
     * @param articles        The articles to display.
     * @param childCategories The child categories to display.
     * @param hasMore         Whether the header is shown.
     */
    void showContent(List<SurveyBase> articles, List<ItemModel> childCategories, boolean hasMore);

    /**
     * CLASS retention keeps the annotation in class files for tooling, but it cannot be read at
     * runtime by reflection.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface ViewStateMode {
    }
}
