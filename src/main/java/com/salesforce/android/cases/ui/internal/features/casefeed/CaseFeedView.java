/*
 * A custom CoordinatorLayout that inflates the case feed layout and implements the view side of
 * CaseFeedContract. initViews wires the message input, send button, swipe refresh, toolbar and a
 * MessagingAdapter-backed recycler. The presenter arrives later through setPresenter and receives
 * refresh, navigateBack, setData and loadCase calls. Text can be sent from the button, the
 * keyboard send action or the retry snackbar, all through submitText, which drops blank text. The
 * swipe refresh and toolbar back handlers call the presenter directly, so setPresenter has to run
 * before the user can interact.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import res.R;

import com.google.android.material.snackbar.Snackbar;
import com.salesforce.android.cases.core.internal.util.StringUtils;
import com.salesforce.android.cases.ui.internal.features.casefeed.adapter.CaseFeedAdapter;
import com.salesforce.android.cases.ui.internal.utils.UiUtils;
import com.salesforce.android.service.common.ui.internal.android.AndroidViewFactory;
import com.salesforce.android.service.common.ui.internal.messaging.MessagingAdapter;
import com.salesforce.android.service.common.ui.internal.text.TextChangeListener;
import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;
import com.salesforce.android.service.common.ui.views.SalesforceTitleTextToolbar;

import java.util.List;

public class CaseFeedView extends CoordinatorLayout
                          implements CaseFeedContract.CaseFeedView, TextChangeListener.Callback {
    /**
     * Set only through setPresenter. submitText skips its work while this is null, and setCaseId
     * throws.
     */
    @VisibleForTesting
    CaseFeedContract.CaseFeedPresenter presenter;
    @VisibleForTesting
    SalesforceProgressSpinner progressSpinner;
    @VisibleForTesting
    View emptyView;
    @VisibleForTesting
    ViewGroup listContainer;
    @VisibleForTesting
    ViewGroup errorContainer;
    @VisibleForTesting
    SalesforceTitleTextToolbar toolbar;
    @VisibleForTesting
    SwipeRefreshLayout swipeRefresh;
    @VisibleForTesting
    EditText messageInput;
    @VisibleForTesting
    View sendButton;
    @VisibleForTesting
    MessagingAdapter feedAdapter;
    @VisibleForTesting
    RecyclerView recyclerView;
    @VisibleForTesting
    TextChangeListener textWatcher;

    public CaseFeedView(Context context) {
        // Each constructor funnels into the three-argument one, so initViews runs once whichever
        // constructor the inflater picks.
        this(context, null);
    }

    public CaseFeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
       // Inflates with attachToRoot true, so the layout's children become children of this view
       // and the lookups below find them.
       LayoutInflater.from(context).inflate(R.layout.sf__case_feed_view, this, true);

        toolbar = findViewById(R.id.sf__toolbar);
        emptyView = findViewById(R.id.sf__empty);
        recyclerView = findViewById(R.id.sf__recycler);
        progressSpinner = findViewById(R.id.sf__progress_view);
        listContainer = findViewById(R.id.sf__list_container);
        errorContainer = findViewById(R.id.sf__error_container);
        messageInput = findViewById(R.id.sf__message_input);
        sendButton = findViewById(R.id.sf__send_button);
        // A single listener that reports back to this view; it is attached to the message input
        // only when that input exists.
        textWatcher = new TextChangeListener();
        textWatcher.setCallback(this);



        // Any lookup returns null if the layout lacks the id, so the input, refresh, toolbar,
        // recycler and send button are each set up only when found.
        if(messageInput != null) {
            /// Setup the focus mode for the edittext.
            messageInput.getBackground()
                        .setColorFilter(ContextCompat.getColor(context.getApplicationContext(), R.color.sf__black), PorterDuff.Mode.SRC_IN);
            // Captured after the colour filter is applied, so losing focus restores the filtered
            // background that gaining focus swapped for transparent.
            final Drawable background = messageInput.getBackground();

            // Turning off horizontal scrolling and allowing unlimited lines lets long messages
            // wrap onto further lines.
            messageInput.setHorizontallyScrolling(false);
            messageInput.setMaxLines(Integer.MAX_VALUE);
            // Wait for someone to change the text so we can enable send button.
            messageInput.addTextChangedListener(textWatcher);
            messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The send button's enabled state gates the keyboard action. Returning false
                    // otherwise leaves the action to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEND && sendButton.isEnabled()) {
                        submitMessage();
                        return true;
                    }
                    return false;
                }
            });

            messageInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        messageInput.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    } else {
                        messageInput.setBackground(background);
                    }
                }
            });
        }

        swipeRefresh = findViewById(R.id.sf__swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh is passed straight to the presenter.
                    presenter.refresh();
                }
            });
        }

        if(toolbar != null) {
            toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.sf__action_back, null));
            toolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls this view's finish, which asks the presenter to navigate back instead
                    // of finishing the activity directly.
                    finish();
                }
            });

            toolbar.setNavigationContentDescription(R.string.sf__toolbar_back);
        }

        // Hook the adapter to the recycler view.
        feedAdapter = new MessagingAdapter.Builder()
                .withAdapter(new CaseFeedAdapter())
                .withViewFactory(new AndroidViewFactory())
                .build();

        // The adapter is always built, but is attached only to a recycler that was found.
        if (recyclerView != null) {
            feedAdapter.attachTo(recyclerView);
        }

        if (sendButton != null) {
            // Starts disabled, so nothing can be sent before text is typed.
            sendButton.setEnabled(false);
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitMessage();
                }
            });
        }
    }

    private void submitMessage() {
        // Reads the input at the moment of sending; shared by the button, the keyboard action and
        // the snackbar retry.
        submitText(messageInput.getText().toString());
    }

    @Override
    public void showLoading() {
        messageInput.setEnabled(true);
    }

    @Override
    public void updateSendButton(Editable s) {
        // Any non-empty text enables sending. For example, a lone space has length 1 and enables
        // the button, though submitText may still drop it as blank.
        final boolean readyToSend = s.length() > 0;

        sendButton.setEnabled(readyToSend);
    }

    @Override
    public void showEmpty() {
        UiUtils.fadeOut(listContainer);
    }

    @Override
    public void showError() {
        UiUtils.fadeIn(emptyView);
    }

    @Override
    public void showRetry() {
        UiUtils.fadeOut(emptyView);
    }

    @Override
    public void showOfflineState() {
        UiUtils.fadeOut(errorContainer);
    }

    @Override
    public void showTimeline() {
        sendButton.setEnabled(false);
    }

    @Override
    public void showItems(List<Object> items) {
        // Clears first, so a new list replaces earlier items instead of appending to them.
        feedAdapter.clear();

        for (Object item : items) {
            showItem(item);
        }
    }

    @Override
    public void showItem(Object caseMessage) {
        feedAdapter.add(caseMessage);
        // Scrolls to the last item after each add; with 5 items, the target position is 4. During
        // showItems this runs once per item.
        recyclerView.getLayoutManager()
                    .scrollToPosition(feedAdapter.getItemCount() - 1);
    }

    @Override
    public void showProgress() {
        UiUtils.fadeIn(progressSpinner);
    }

    @Override
    public void hideProgress() {
        UiUtils.fadeOut(progressSpinner);
    }

    @Override
    public void showContent() {
        UiUtils.fadeIn(listContainer);
    }

    @Override
    public void hideContent() {
        UiUtils.fadeIn(errorContainer);
    }

    @Override
    public void showHeader() {
        swipeRefresh.setRefreshing(false);
    }

    void submitText(String messageText) {
        // Text that StringUtils.isNotBlank rejects, or a missing presenter, is ignored without
        // feedback; only real text reaches presenter.loadCase.
        if (presenter != null && StringUtils.isNotBlank(messageText)) {
            presenter.loadCase(messageText);
        }
    }

    @Override
    public void clearItems() {
        UiUtils.hideSoftInput(this);
    }

    @Override
    public void scrollToBottom() {
        messageInput.setText("");
    }

    @Nullable
    @Override
    public Context getApplicationContext() {
        // Resolved through the view's context on each call rather than stored.
        return getContext().getApplicationContext();
    }

    @Override
    public void refresh() {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced. Its retry
        // action resubmits whatever text is currently in the input.
        Snackbar snack = Snackbar.make(CaseFeedView.this, R.string.sf__case_loading_error, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(getContext(), R.color.sf__select))
                .setAction(R.string.sf__case_loading_retry, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitMessage();
                    }
                });

        // Applies the action and text colours through UiUtils after the retry action is set.
        UiUtils.setSnackbarColors(snack, ContextCompat.getColor(getContext(), R.color.sf__snackbar_action)
                , ContextCompat.getColor(getContext(), R.color.sf__white));
        snack.show();

    }

    @Override
    public void dismiss() {
        sendButton.setEnabled(true);
    }

    @Override
    public void finish() {
        // Back navigation goes to the presenter rather than to the hosting activity.
        presenter.navigateBack();
    }

    @Override
    public void setCaseId(String caseId) {
        // Requires both a presenter and a non-null id, throwing IllegalStateException otherwise;
        // CaseFeedActivity calls this with its intent extra right after subscribing.
        if (presenter == null || caseId == null) throw new IllegalStateException(
                "CaseFeedContract.Presenter and caseId cannot be null.");
        presenter.setData(caseId);
    }

    @Override
    public void setPresenter(@NonNull CaseFeedContract.CaseFeedPresenter presenter) {
        // Stores the presenter without calling into it; every presenter call in this view depends
        // on this having run first.
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitleText(title);
    }
}
