/*
 * Actions the category detail screen calls on its presenter: opening an article, a subcategory or
 * the category's search, and getting an article's icon.
 */
package com.salesforce.android.knowledge.ui.internal.categorydetail;

import android.graphics.drawable.Drawable;

import app.model3.SurveyBase;

import com.salesforce.android.knowledge.ui.internal.models.ItemModel;
import com.salesforce.android.knowledge.ui.internal.toolbar.ViewPresenter;

public interface CategoryDetailPresenter extends ViewPresenter<CategoryDetailView> {
    void openArticle(SurveyBase article);
    void openSearch();
    Drawable getArticleIcon(SurveyBase article);

    void openSubcategory(ItemModel model);
}
