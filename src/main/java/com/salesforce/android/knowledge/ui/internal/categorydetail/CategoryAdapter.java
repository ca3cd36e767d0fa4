/*
 * Lays out one RecyclerView list in four sections: the articles, an optional header row, a footer
 * row, then the child categories. The position arithmetic in getItemCount, getItemViewType,
 * getHeaderOffset and onBindViewHolder must all agree on that order. The setters copy data into
 * the adapter's own lists and notify the RecyclerView adapter returned by getAdapter(). View
 * holders are built by CategoryViewHolders with the presenter so rows can call back into it.
 */
package com.salesforce.android.knowledge.ui.internal.categorydetail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model3.SurveyBase;

import com.salesforce.android.knowledge.ui.internal.models.ItemModel;
import com.salesforce.android.knowledge.ui.internal.util.ObservableAdapter;
import com.salesforce.android.knowledge.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing the articles and the child categories of a category.
 */
/* package */ class CategoryAdapter extends ObservableAdapter<RecyclerView.ViewHolder> {
    /* package */ static final int TYPE_ARTICLE = 0;
    /* package */ static final int TYPE_HEADER = 1;
    /* package */ static final int TYPE_FOOTER = 2;
    /* package */ static final int TYPE_CATEGORY = 3;

    /**
     * Whether a header row sits right after the articles; change it only through setHeaderVisible
     * so the insert or remove notification matches.
     */
    private boolean showHeader = false;
    private final List<SurveyBase> articles = new ArrayList<>();
    private final List<ItemModel> childCategories = new ArrayList<>();
    private final CategoryDetailPresenter presenter;

    /* package */ static CategoryAdapter createAdapter(CategoryDetailPresenter presenter) {
        return new CategoryAdapter(presenter);
    }

    /* package */ static CategoryAdapter createAdapterWithObserver(CategoryDetailPresenter presenter, ObservableAdapter.AdapterCallbacks<RecyclerView.ViewHolder> observer) {
        return new CategoryAdapter(presenter, observer);
    }

    private CategoryAdapter(CategoryDetailPresenter presenter) {
        this.presenter = presenter;
    }


    private CategoryAdapter(CategoryDetailPresenter presenter, ObservableAdapter.AdapterCallbacks<RecyclerView.ViewHolder> observer) {
        super(observer);
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ARTICLE:
                return CategoryViewHolders.createArticleViewHolder(presenter, inflater, parent);
            case TYPE_HEADER:
                return new CategoryViewHolders.HeaderViewHolder(presenter, inflater.inflate(R.layout.category_detail_header_item, parent, false));
            case TYPE_FOOTER:
                return new CategoryViewHolders.FooterViewHolder(presenter, inflater.inflate(R.layout.category_detail_footer_item, parent, false));
            case TYPE_CATEGORY:
                return CategoryViewHolders.createCategoryViewHolder(presenter, inflater, parent);
            default:
                throw new IllegalArgumentException("Unknown viewType");
        }
    }

    /**
     * Index of the first child category, after the articles, the header if shown, and the footer;
     * with 3 articles and the header shown, categories start at 3 + 2 = 5.
     */
    private int getHeaderOffset() {
        return showHeader ? articles.size() + 2 : articles.size() + 1;
    }

    @Override
    public int getItemCount() {
        // With 3 articles, 2 child categories and the header shown the count is 3 + 2 + 1 + 1 = 7:
        // articles at 0 to 2, header at 3, footer at 4, categories at 5 and 6.
        int result = articles.size() + childCategories.size();
        if (showHeader) {
            result += 1;
        }

        // A footer follows the articles when there are child categories
        if (childCategories.size() > 0) {
            result += 1;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < articles.size()) {
            return TYPE_ARTICLE;
        } else if (position == articles.size() && showHeader) {
            return TYPE_HEADER;
        } else if (position == articles.size() || position == articles.size() + 1 && showHeader) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CATEGORY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows carry no per-item data, so only article and category rows are
        // bound; category rows subtract getHeaderOffset to index childCategories.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ARTICLE:
                ((CategoryViewHolders.ArticleViewHolder) holder).bind(articles.get(position));
                break;
            case TYPE_CATEGORY:
                ((CategoryViewHolders.CategoryViewHolder) holder).bind(childCategories.get(position - getHeaderOffset()));
                break;
        }
    }

    /* package */ boolean isEmpty() {
        // True only with no articles, no child categories and no header row.
        return getItemCount() == 0;
    }

    /* package */ void setArticles(List<SurveyBase> articles) {
        this.articles.clear();
        this.articles.addAll(articles);
        getAdapter().notifyDataSetChanged();
    }

    /* package */ void setChildCategories(List<ItemModel> models) {
        // An empty list returns before clearing, so the previously set child categories stay in
        // place and no change is notified.
        if (models.size() == 0) {
            return;
        }
        this.childCategories.clear();
        this.childCategories.addAll(models);
        getAdapter().notifyDataSetChanged();
    }

    /* package */ void setHeaderVisible(boolean visible) {
        // Inserts or removes the single header row at articles.size(), where getItemViewType
        // places it; a call that keeps the current state notifies nothing, and the articles must
        // already be set when this runs.
        if (showHeader && !visible) {
            showHeader = false;
            getAdapter().notifyItemRangeRemoved(articles.size(), 1);
        } else if (!showHeader && visible){
            showHeader = true;
            getAdapter().notifyItemRangeInserted(articles.size(), 1);
        }
    }

}
