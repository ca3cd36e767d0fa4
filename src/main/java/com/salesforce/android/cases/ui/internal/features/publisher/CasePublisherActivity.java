/*
 * Hosts the case publisher screen: the layout supplies the publisher view, and a presenter built
 * with the activity attaches a controller to that view, decides back presses, and is called on
 * finish, destroy and state saving.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import resources.R;
import com.salesforce.android.cases.ui.internal.features.publisher.CasePublisherContract.PublisherView;
import com.salesforce.android.cases.ui.internal.features.shared.PresenterHost;
import com.salesforce.android.cases.ui.internal.utils.UiUtils;

/**
 * CasePublisherActivity hosts the CasePublisher screen.
 */
public class CasePublisherActivity extends AppCompatActivity implements PresenterHost {
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, CasePublisherActivity.class));
    }

    private PublisherView publisherView;
    /**
     * Built during field initialisation, before onCreate, so publisherView is still null then and
     * getPublisherView returns it only after onCreate.
     */
    private CasePublisherPresenter presenter = new CasePublisherPresenter(this);

    public PublisherView getPublisherView() {
        return publisherView;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the activity is already finishing when the presenter
        // reloads.
        presenter.reload();
    }

    @Override
    public void onBackPressed() {
        // If the presenter hasn't handled the backPressed then do the default impl otherwise escape because the presenter is handling it.
        if (!presenter.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.case_publisher_activity);
        UiUtils.setStatusBarFromTheme(this);

        // Must be assigned before subscribe, because the presenter reads this view through
        // getPublisherView when a controller attaches.
        publisherView = findViewById(R.id.case_publisher_view);

        presenter.subscribe(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Gets the outgoing bundle after the superclass has written its own state.
        presenter.onCreate(outState);
    }
}
