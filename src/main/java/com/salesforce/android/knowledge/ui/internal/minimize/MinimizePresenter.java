package com.salesforce.android.knowledge.ui.internal.minimize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.Analytics2;
import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.service.common.ui.internal.minimize.Minimizable;
import com.salesforce.android.service.common.ui.internal.minimize.Minimizer;

import result.MinimizeResult;

/**
 * View Presenter to handle the minimizing of the {@link KnowledgeClient} view into a
 * {@link Minimizer}.
 */
public class MinimizePresenter implements Minimizable {
    private final KnowledgeClient client;
    private final Minimizer minimizer;
    private @Nullable
    MinimizeItem pendingItem;

    /**
     * The minimizer is built with this presenter as its callback target and the client's minimizer
     * config.
     */
    public MinimizePresenter(final KnowledgeClient client) {
        this.client = client;
        this.minimizer = new Minimizer.Builder()
                .minimizable(this)
                .config(client.getMinimizerConfig())
                .build();
    }

    /**
     * Unregisters this presenter from the {@link Minimizer}.
     */
    public void detach() {
        minimizer.unregister();
    }

    /**
     * @return true when the {@link KnowledgeClient} is currently minimized.
     */
    public boolean isMinimized() {
        return minimizer.isMinimized();
    }

    /**
     * Notifies the {@link Minimizer} that the KnowledgeClient is restored in the visible view.
     *
     * @param activity the Activity used to display the KnowledgeClient when it is no longer
     *                 minimized.
     */
    public void restore(final Context activity) {
        minimizer.restore(activity);
    }

    /**
     * View should have the {@link MinimizeItem} created and pass it to the Presenter.
     *
     * @param minimizeItem the MinimizeItem representing the minimized item.
     */
    public void minimizeItem(final MinimizeItem minimizeItem) {
        // Does nothing while already minimized, so a second call cannot replace the item the
        // current minimized view was built from.
        if (!isMinimized()) {
            // Stored before minimize() because the minimized view and later restore callbacks read
            // pendingItem.
            pendingItem = minimizeItem;
            Analytics2.trackMinimize(pendingItem.getLabel(), pendingItem.getTitle());
            minimizer.minimize();
        }
    }

    @Override
    public void onRestore(Context activity) {
        // Expects minimizeItem to have set pendingItem. It is read here before being cleared at
        // the end of this method.
        Analytics2.trackRestore(pendingItem.getLabel(), pendingItem.getTitle());
        // The full UI is restored before the minimized view is removed.
        client.restoreUi(activity);
        minimizer.removeMinimizedView();
        Analytics2.trackRestored();
        pendingItem = null;
    }

    @Override
    public void onCreateMinimizedView(ViewGroup container, Context activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With a non-null container, inflate attaches the layout to it and returns the container,
        // so the lookups below search inside the container.
        View rootView = inflater.inflate(R.layout.knowledge_minimized_view, container);

        // Hide the image drawable if missing.
        ImageView imageView = rootView.findViewById(R.id.knowledge_minimized_icon);
        // Relies on pendingItem having been set by minimizeItem before the minimizer asked for
        // this view.
        Drawable drawable = pendingItem.getDrawable();
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);

        // Title
        TextView titleView = rootView.findViewById(R.id.knowledge_minimized_title);
        titleView.setText(pendingItem.getTitle());
    }

    @Override
    public void onClose() {
        client.close();
    }

    @Override
    public void onDismiss() {
        client.dismiss();
        Analytics2.trackDismiss();
    }

    @Override
    public void onMinimizeResult(MinimizeResult minimizeResult) {
        Analytics2.trackMinimizeResult();
    }


    /**
     * Lets an existing Minimizer be supplied instead of one built from the client's config.
     */
    MinimizePresenter(KnowledgeClient client, Minimizer minimizer) {
        this.client = client;
        this.minimizer = minimizer;
    }

}
