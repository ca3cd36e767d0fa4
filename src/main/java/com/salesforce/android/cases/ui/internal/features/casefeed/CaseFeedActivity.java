/*
 * Hosts the case feed screen. start launches it with the case id as an intent extra. onCreate
 * inflates the layout, looks up the CaseFeedView, subscribes the presenter and then hands the case
 * id to that view. Back presses go to the presenter first and fall through to the default handling
 * unless it reports them handled, and destroy is forwarded to the presenter.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import res.R;

import com.salesforce.android.cases.ui.internal.features.shared.PresenterHost;
import com.salesforce.android.cases.ui.internal.utils.UiUtils;

public class CaseFeedActivity extends AppCompatActivity implements PresenterHost {
    public static final String EXTRA_CASE_ID = "EXTRA_CASE_ID";

    private CaseFeedContract.CaseFeedView caseFeedView;
    /**
     * The field initialiser creates the presenter with this activity, so it exists before onCreate
     * runs.
     */
    private CaseFeedPresenter presenter = new CaseFeedPresenter(this);

    public static void start(@NonNull Context context, String caseId) {
        // A null id is stored as is; getStringExtra then returns null in onCreate, and setCaseId
        // throws.
        Intent intent = new Intent(context, CaseFeedActivity.class);
        intent.putExtra(EXTRA_CASE_ID, caseId);
        context.startActivity(intent);
    }

    public CaseFeedContract.CaseFeedView getCaseFeedView() {
        return caseFeedView;
    }

    @Override
    public void finish() {
        super.finish();
        presenter.reload();
    }

    @Override
    public void onBackPressed() {
        // CaseFeedPresenter.handleBackPressed returns false, so default back handling always
        // follows its navigateBack call.
        if (presenter.handleBackPressed()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sf__activity_case_feed);
        UiUtils.setStatusBarFromTheme(this);

        // Assigned before subscribe, so getCaseFeedView returns this view rather than null if the
        // presenter attaches during subscribe.
        caseFeedView = (CaseFeedContract.CaseFeedView) findViewById(R.id.sf__casefeed_view);
        presenter.subscribe(savedInstanceState);

        // Runs after subscribe so the view can already have its presenter; setCaseId throws
        // IllegalStateException when either the presenter or the id is null.
        caseFeedView.setCaseId(getIntent().getStringExtra(EXTRA_CASE_ID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onCreate(outState);
    }
}
