/*
 * A CoordinatorLayout that renders the case list screen and turns user gestures into presenter
 * calls. The constructor inflates the layout and finds the child views. It then wires up the
 * create button, navigation icon, pull-to-refresh, and the list with its adapter, divider and
 * swipe-to-delete helper. The presenter, set through setPresenter, drives the view through the
 * contract's show, hide, insert, remove and update methods; most gestures reach it only when it is
 * set. Snackbars offer undo, retry and error actions; the undo snackbar closes on refresh or after
 * the list has scrolled far enough.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import cases.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.salesforce.android.cases.ui.internal.utils.DividerItemDecoration;
import com.salesforce.android.cases.ui.internal.utils.UiUtils;
import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;
import com.salesforce.android.service.common.ui.views.SalesforceTitleTextToolbar;

import viewmodel.CaseFilter;
import viewmodel.CaseItem;

/**
 * Implementation of the Case List view containing a list of Cases and a toolbar with a title.
 */
public class CaseListView
        extends CoordinatorLayout
        implements CaseListContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Total scroll in pixels, both directions added together, after which an open undo snackbar is
     * dismissed; for example, scroll steps of 120 and -90 sum to 210, which is at least 200, so
     * the snackbar closes.
     */
    @VisibleForTesting static final int SCROLL_THRESHOLD = 200;

    @VisibleForTesting SalesforceTitleTextToolbar toolbar;
    @VisibleForTesting SalesforceProgressSpinner progressSpinner;
    @VisibleForTesting SwipeRefreshLayout refreshLayout;
    @VisibleForTesting RecyclerView recyclerView;
    @VisibleForTesting ViewGroup errorContainer;
    @VisibleForTesting ViewGroup emptyContainer;
    @VisibleForTesting ViewGroup footerContainer;
    /**
     * The retry-style snackbars are kept in fields, and each one clears its field when its action
     * is tapped.
     */
    @VisibleForTesting Snackbar archiveSnackbar;
    @VisibleForTesting Snackbar retrySnackbar;
    @VisibleForTesting Snackbar undoSnackbar;
    @VisibleForTesting FloatingActionButton createButton;

    @VisibleForTesting CaseListAdapter adapter;

    private CaseListContract.Presenter presenter;
    /**
     * Pixels scrolled since the undo snackbar appeared; reset to 0 when that snackbar is shown and
     * when it is dismissed.
     */
    private int scrollDistance;

    public CaseListView(Context context) {
        this(context, null);
    }

    public CaseListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray styles = context.getTheme().obtainStyledAttributes(
                attrs, new int[]{R.attr.caseListViewStyle}, defStyleAttr, 0);
        styles.recycle();

        // The layout is attached to this view, so the findViewById calls below search the newly
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.case_list_view, this, true);

        toolbar = findViewById(R.id.toolbar);
        progressSpinner = findViewById(R.id.progress_spinner);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.case_list);
        errorContainer = findViewById(R.id.error_container);
        emptyContainer = findViewById(R.id.empty_container);
        footerContainer = findViewById(R.id.footer_container);
        createButton = findViewById(R.id.create_button);

        // Each child is wired only if the layout contains it.
        if (createButton != null) {
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    onCreateClicked();
                }
            });
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(VectorDrawableCompat.create(
                    getResources(),
                    R.drawable.ic_navigation,
                    null));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateUp();
                }
            });
            toolbar.setNavigationContentDescription(R.string.navigate_up_description);
        }

        if (emptyContainer != null) {
            ((TextView) emptyContainer.findViewById(R.id.empty_text)).setText(R.string.empty_list_text);
        }

        setupSwipeRefresh();
        setupRecyclerView();
    }

    @VisibleForTesting
    void onNavigateUp() {
        if (presenter != null) {
            presenter.navigateUp();
        }
    }

    @VisibleForTesting
    void onCreateClicked() {
        if (presenter != null) {
            presenter.onCreateClicked();
        }
    }

    @VisibleForTesting
    void onCaseSwiped(CaseItem caseItem) {
        if (presenter != null) {
            presenter.onCaseSwiped(caseItem);
        }
    }

    @VisibleForTesting
    void onCaseClicked(CaseItem caseItem) {
        if (presenter != null) {
            presenter.onCaseClicked(caseItem);
        }
    }

    @VisibleForTesting
    void onRetryLoad() {
        if (presenter != null) {
            presenter.retryLoad();
        }
    }

    @VisibleForTesting
    void onRetryOffline() {
        if (presenter != null) {
            presenter.retryOffline();
        }
    }

    private void scrollToTop() {
        recyclerView.getLayoutManager()
                    .scrollToPosition(0);
    }

    private void setupRecyclerView() {
        if (this.recyclerView != null) {
            final Resources resources = this.getResources();
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    ContextCompat.getDrawable(
                            this.getContext(),
                            R.drawable.list_divider),
                    resources.getDimensionPixelSize(R.dimen.list_divider_height),
                    0));

            // The anonymous subclass routes row clicks through onCaseClicked, which forwards them
            // to the presenter only when one is set.
            adapter = new CaseListAdapter(this.getContext()) {
                @Override
                void onCaseClick(final CaseItem caseItem) {
                    onCaseClicked(caseItem);
                }
            };

            // When a change or insertion starts at position 0, for example addCase(item, 0) or a
            // diff that inserts at the head, the list jumps back to the first row so the new item
            // is visible.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(final int positionStart, final int itemCount) {
                    if (positionStart == 0) {
                        scrollToTop();
                    }
                }

                @Override
                public void onItemRangeInserted(final int positionStart, final int itemCount) {
                    if (positionStart == 0) {
                        scrollToTop();
                    }
                }
            });

            recyclerView.setAdapter(adapter);

            // Attaches the swipe-to-delete gesture defined in SwipeDeleteCallback below.
            final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeDeleteCallback());
            itemTouchHelper.attachToRecyclerView(recyclerView);
            // Every vertical scroll step is passed on to the undo-snackbar distance counter.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                    onListScrolled(dy);
                }
            });
        }
    }

    private void setupSwipeRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * Applies the primary and secondary snackbar colours before showing the snackbar; the retry
     * and offline snackbars use this, while the undo and error snackbars are styled separately.
     */
    private void showStyledSnackbar(Snackbar snackbar) {
        UiUtils.styleSnackbar(
                snackbar,
                ContextCompat.getColor(getContext(), R.color.snackbar_color_primary),
                ContextCompat.getColor(getContext(), R.color.snackbar_color_secondary));
        snackbar.show();
    }

    @Override
    public void setPresenter(@NonNull final CaseListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCases(CaseFilter filter) {
        // The refresh layout and list are made visible before the filter's cases are diffed into
        // the adapter.
        UiUtils.show(refreshLayout);
        UiUtils.show(recyclerView);

        recyclerView.requestLayout();

        adapter.setCases(filter.getCases());
    }

    @Override
    public void insertCase(final CaseItem caseItem, int index) {
        if (adapter != null) {
            adapter.addCase(caseItem, index);
        }
    }

    @Override
    public void removeCase(final CaseItem caseItem) {
        // An empty adapter has nothing to match, so the call is skipped.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.removeCase(caseItem);
        }
    }

    @Override
    public void updateCase(final CaseItem caseItem) {
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.replaceCase(caseItem);
        }
    }

    @Override
    public boolean isListEmpty() {
        // adapter exists only if setupRecyclerView found the list child, so this assumes the
        // layout contains it.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void setTitle(final String title) {
        toolbar.setTitleText(title);
    }

    @Override
    public void hideContent() {
        UiUtils.hide(refreshLayout);
        UiUtils.hide(errorContainer);
    }

    @Override
    public void hideCreateButton() {
        createButton.hide();
    }

    @Override
    public void hideEmptyState() {
        UiUtils.hide(emptyContainer);
    }

    @Override
    public void hideFooter() {
        UiUtils.hide(footerContainer);
    }

    @Override
    public void hideLoading() {
        UiUtils.hide(progressSpinner);
    }

    @Override
    public void showErrorView() {
        UiUtils.show(errorContainer);
    }

    @Override
    public void showCreateButton() {
        createButton.show();
    }

    /**
     * The pull-to-refresh gesture tells the presenter that any pending undo is over, then closes a
     * visible undo snackbar.
     */
    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.onUndoDismissed();
        }
        if (undoSnackbar != null && undoSnackbar.isShown()) {
            undoSnackbar.dismiss();
        }
    }

    @Override
    public void showUndoSnackbar(final CaseItem caseItem) {
        // The snackbar is indefinite, so it stays until its action is tapped, a refresh starts, or
        // scrolling passes SCROLL_THRESHOLD. Its callbacks reset the scroll counter on show and on
        // dismiss. They also clear undoSnackbar on dismiss, which stops onListScrolled from
        // counting.
        undoSnackbar = Snackbar.make(this, R.string.case_removed_message, Snackbar.LENGTH_INDEFINITE)
                               .addCallback(new Snackbar.Callback() {
                                   @Override
                                   public void onDismissed(final Snackbar snackbar,
                                           final int event) {
                                       scrollDistance = 0;
                                       undoSnackbar = null;
                                   }

                                   @Override
                                   public void onShown(final Snackbar snackbar) {
                                       scrollDistance = 0;
                                   }
                               }).setActionTextColor(ContextCompat.getColor(getContext(), R.color.undo_action_color))
                               .setAction(R.string.undo_action, new View.OnClickListener() {
                                   @Override
                                   public void onClick(final View view) {
                                       if (presenter != null) {
                                           // Undo passes back the same item that was captured when
                                           // this snackbar was created.
                                           presenter.undoRemove(caseItem);
                                       }
                                   }
                               });
        UiUtils.setSnackbarActionColor(undoSnackbar, ContextCompat.getColor(getContext(), R.color.undo_action_color));
        undoSnackbar.show();
    }

    @VisibleForTesting
    void onListScrolled(final int dy) {
        // Counts only while an undo snackbar is open; Math.abs makes up and down scrolling add up
        // toward the threshold instead of cancelling out.
        if (undoSnackbar != null) {
            scrollDistance += Math.abs(dy);
            if (scrollDistance >= SCROLL_THRESHOLD) {
                undoSnackbar.dismiss();
                // Cleared at once, so further scroll events do not dismiss the same snackbar
                // again.
                undoSnackbar = null;
            }
        }
    }

    @Override
    public void showRetrySnackbar() {
        // Indefinite retry prompt; tapping the action asks the presenter to load again and drops
        // the stored reference.
        retrySnackbar = Snackbar.make(this, R.string.load_failed_message, Snackbar.LENGTH_INDEFINITE)
                                .setActionTextColor(ContextCompat.getColor(getContext(), R.color.retry_action_color))
                                .setAction(R.string.retry_action, new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        onRetryLoad();
                                        retrySnackbar = null;
                                    }
                                });
        showStyledSnackbar(retrySnackbar);
    }

    @Override
    public void showOfflineSnackbar() {
        // The offline prompt is stored in archiveSnackbar, and its action calls retryOffline
        // instead of retryLoad.
        archiveSnackbar = Snackbar.make(this, R.string.offline_message, Snackbar.LENGTH_INDEFINITE)
                                .setActionTextColor(ContextCompat.getColor(getContext(), R.color.retry_action_color))
                                .setAction(R.string.retry_action, new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        onRetryOffline();
                                        archiveSnackbar = null;
                                    }
                                });
        showStyledSnackbar(archiveSnackbar);
    }

    @Override
    public void showErrorSnackbar() {
        // This snackbar is not stored. Its action reports onUndoDismissed to the presenter
        // directly, without the null check the other handlers use.
        Snackbar snackbar = Snackbar.make(this, R.string.error_message, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.error_action, new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            presenter.onUndoDismissed();
                                        }
                                    });

        UiUtils.setSnackbarColor(snackbar, ContextCompat.getColor(getContext(), R.color.error_snackbar_color));
        snackbar.show();
    }

    @Override
    public void showLoading() {
        UiUtils.show(progressSpinner);
    }

    @Override
    public void startRefreshing() {
        // Drives the spinner of the pull-to-refresh layout; stopRefreshing below turns it off.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Lets rows be swiped either way and draws a delete background and icon behind the moving row.
     * The swiped item is handed to the presenter, and the adapter is not changed here.
     */
    private class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

        /**
         * Both drawables are created once per callback and reused on every draw.
         */
        private Drawable deleteBackground = new ColorDrawable(ContextCompat.getColor(
                getContext(),
                R.color.swipe_delete_background));

        private Drawable deleteIcon = VectorDrawableCompat.create(
                getResources(),
                R.drawable.ic_swipe_delete,
                getContext().getTheme());

        private int iconMargin;

        /**
         * Allows swiping left and right, no dragging.
         */
        SwipeDeleteCallback() {
            // 0 disables drag directions; LEFT | RIGHT enables swiping both ways.
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            iconMargin = getResources().getDimensionPixelSize(R.dimen.swipe_icon_margin);
        }

        @Override
        public boolean onMove(final RecyclerView recyclerView,
                final RecyclerView.ViewHolder viewHolder,
                final RecyclerView.ViewHolder target) {
            // Reordering is never allowed.
            return false;
        }

        @Override
        public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
            // If the holder has no position, getCase returns null and the swipe is ignored.
            CaseItem caseItem = adapter.getCase(viewHolder.getAdapterPosition());
            if (caseItem != null) {
                onCaseSwiped(caseItem);
            }
        }

        @Override
        public void onChildDraw(final Canvas c,
                final RecyclerView recyclerView,
                final RecyclerView.ViewHolder viewHolder,
                final float dX,
                final float dY,
                final int actionState,
                final boolean isCurrentlyActive) {
            // 1 is ItemTouchHelper.ACTION_STATE_SWIPE; in other states neither the custom drawing
            // nor the default drawing from super runs.
            if (actionState == 1) {
                // Pull-to-refresh is disabled while a finger is swiping a row, so a refresh cannot
                // start mid-swipe; it is enabled again once the row is no longer being touched.
                refreshLayout.setEnabled(!isCurrentlyActive);

                final View itemView = viewHolder.itemView;

                // Fraction of the row width already swiped, from 0 at rest to 1 at full width; for
                // example, dX -270 on a 1080 px row gives 0.25.
                float alpha = Math.abs(dX) / itemView.getWidth();
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int itemRight = itemView.getRight();
                int itemLeft = itemView.getLeft();
                final int top = itemView.getTop();
                int bottom = itemView.getBottom();

                // The icon grows from its intrinsic size up to 1.5 times it as alpha goes from 0
                // to 1; alpha 0.25 gives scale 0.125, so a 48 px icon becomes 54 px.
                float iconScale = 0.5f * alpha;
                int intrinsicWidth = deleteIcon.getIntrinsicWidth();
                int intrinsicHeight = deleteIcon.getIntrinsicHeight();

                int iconWidth = (int) (intrinsicWidth + intrinsicWidth * iconScale);
                int iconHeight = (int) (intrinsicHeight + intrinsicHeight * iconScale);
                // Centres the icon vertically; for example, a 150 px row and a 54 px icon leave 48
                // px above and below.
                int iconVMargin = (itemHeight - iconHeight) / 2;
                int iconTop = itemView.getTop() + iconVMargin;
                int iconBottom = iconTop + iconHeight;

                int iconStart;
                int iconEnd;
                int backgroundStart;
                int backgroundEnd;
                backgroundEnd = itemRight;
                // A right swipe (positive dX) pins the icon near the left edge and fills the
                // background from the left edge to dX. A left swipe pins the icon near the right
                // edge and fills from right plus dX to the right edge; for example, right 1080 and
                // dX -270 give 810 to 1080.
                if (dX > 0) {
                    iconStart = itemLeft + iconMargin;
                    iconEnd = iconStart + iconWidth;
                    backgroundStart = itemView.getLeft();
                    backgroundEnd = (int) dX;
                } else {
                    iconEnd = itemRight - iconMargin;
                    iconStart = iconEnd - iconWidth;
                    backgroundStart = (int) (backgroundEnd + dX);
                }

                deleteBackground.setBounds(backgroundStart, top, backgroundEnd, bottom);
                deleteBackground.draw(c);

                deleteIcon.setBounds(iconStart, iconTop, iconEnd, iconBottom);
                // The icon's opacity follows the swiped fraction; 0.25 becomes (int) 63.75 = 63
                // out of 255.
                deleteIcon.setAlpha((int) (alpha * 255));
                deleteIcon.draw(c);
                // super runs after the background and icon are drawn, so the row is translated
                // over them with the default swipe drawing.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    }
}
