/*
 * Ties an activity to a presenter obtained from the client's feature registry. subscribe adds a
 * result handler to the CaseUI client fetch. When the client arrives, initPresenter takes the
 * registry from it, asks it for a presenter of presenterClass and passes that to the subclass
 * through attachPresenter. onCreate starts the presenter only if one has already been obtained,
 * and reload asks the stored registry to destroy the presenter of this class.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.ui.CaseUI;
import com.salesforce.android.cases.ui.CaseUIClient;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.service.common.utilities.control.FetchController;

import presenters.PresenterRegistry;

/**
 * Abstract implementation for a presenter that interacts with an Activity instead of View.
 *
 * @param <A> the activity type
 * @param <P> the presenter type
 */
public abstract class ActivityPresenter<A extends androidx.appcompat.app.AppCompatActivity, P extends Presenter> implements PresenterLifecycle {
    private final A activity;
    private final Class<P> presenterClass;
    @Nullable
    private P presenter;
    @Nullable
    private PresenterRegistry factory;

    public ActivityPresenter(A activity, Class<P> presenterClass) {
        this.activity = activity;
        this.presenterClass = presenterClass;
    }

    @Override
    public boolean handleBackPressed() {
        // Back presses are not consumed by default, so the activity falls back to its own
        // handling.
        return false;
    }

    /**
     * Attach the presenter obtained from the registry once the client is available.
     */
    protected abstract void attachPresenter(P presenter);

    @Override
    public void subscribe(Bundle savedInstanceState) {
        CaseUI.getInstance(activity).getClient().addResultHandler(new FetchController.ResultHandler<CaseUIClient>() {
            @Override
            public void onResult(FetchController<?> controller, @NonNull CaseUIClient client) {
                initPresenter(client);
            }
        });
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    private void initPresenter(@NonNull CaseUIClient client) {
        // The delivered client is cast to CaseUIClientImpl, and the registry is kept so that
        // reload can reach it later.
        factory = ((CaseUIClientImpl) client).getFeatureRegistry();
        presenter = factory.getPresenter((CaseUIClientImpl) client, presenterClass);
        attachPresenter(presenter);
    }

    @Override
    public void reload() {
        // Before any client has arrived, factory is still null and reload does nothing.
        if (factory != null) {
            factory.destroyPresenter(presenterClass);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If this runs before the client has arrived, presenter is still null and start is
        // skipped; initPresenter does not call start itself.
        if (presenter != null) {
            presenter.start();
        }
    }
}
