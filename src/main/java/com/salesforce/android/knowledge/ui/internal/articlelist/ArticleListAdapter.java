/*
 * Adapts a list of SurveyBase articles to a RecyclerView, with an optional footer row after the
 * last article. The footer sits at position articles.size(), so the footer checks in getItemId and
 * getItemViewType all compare a position against the article count. Clicks and icons are handed to
 * the ItemListener. setArticles replaces the whole list and redraws everything, while
 * setFooterVisible adds or removes only the footer row through the wrapped adapter from
 * getAdapter().
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.SurveyBase;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.util.ObservableAdapter;
import com.salesforce.android.knowledge.ui.internal.views.ArticleItemView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

public class ArticleListAdapter extends ObservableAdapter<RecyclerView.ViewHolder> {

    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    private List<SurveyBase> articles = Collections.emptyList();
    final ItemListener listener;
    private boolean showFooter;

    public ArticleListAdapter(ItemListener listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Example: 10 articles with the footer shown gives 11 rows, and the footer is at position
        // 10.
        return articles.size() + (showFooter ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Articles occupy positions 0 to size minus 1, so only the footer position can equal the
        // article count.
        if (position == articles.size()) {
            return R.layout.article_list_footer;
        }
        // The footer gets a fixed id, articles the hash of their subtitle.
        return articles.get(position).getSubtitle().hashCode();
    }

    @ItemType
    @Override
    public int getItemViewType(int position) {
        return position == articles.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind.
        if (getItemViewType(position) == TYPE_ITEM) {
            final SurveyBase article = articles.get(position);
            ArticleItemView view = (ArticleItemView) holder.itemView;
            view.bind(article, listener.getIcon(article));

            // The listener captures the article bound at this position, so each rebind of a
            // recycled view replaces the previous click target.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(article);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @ItemType int viewType) {
        View itemView;
        switch (viewType) {
            case TYPE_ITEM:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.article_list_item, parent, false);
                return new ItemHolder(itemView);
            case TYPE_FOOTER:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.article_list_footer, parent, false);
                // The footer reuses ItemHolder because the holder carries no data of its own.
                return new ItemHolder(itemView);
            default:
                // Reached for any view type other than TYPE_ITEM and TYPE_FOOTER.
                throw new IllegalArgumentException("Unknown item type");
        }
    }

    /**
     * Update list of displayed articles
     *
     * @param articles the list of articles
     */
    public void setArticles(List<SurveyBase> articles) {
        // The list is kept as passed in, so the caller can change it later and then ask for a
        // redraw.
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Toggle the footer visibility
     *
     * @param visible whether the footer should be visible or not
     */
    public void setFooterVisible(boolean visible) {
        // The footer row, when present, sits at this index.
        int countBefore = articles.size();
        // Repeating the current visibility does nothing, so no duplicate insert or remove is sent.
        if (visible && !showFooter) {
            showFooter = true;
            // The flag is set first, so the item count already includes the footer when the
            // insertion is reported.
            getAdapter().notifyItemRangeInserted(countBefore, 1);
        } else if (!visible && showFooter) {
            getAdapter().notifyItemRemoved(countBefore);
            showFooter = false;
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Test constructor that hands a custom observer to the superclass.
     */
    @VisibleForTesting
    ArticleListAdapter(ItemListener listener,
                       AdapterCallbacks<RecyclerView.ViewHolder> observer) {
        super(observer);
        this.listener = listener;
        setHasStableIds(true);
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface ItemType {
    }

    /**
     * Lets the owner handle article clicks and supply an optional icon, which may be null.
     */
    public interface ItemListener {
        void onItemClick(SurveyBase article);

        @Nullable
        Drawable getIcon(SurveyBase article);
    }
}
