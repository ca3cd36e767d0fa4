/*
 * A feature provider that recognizes the publisher controller type and builds a new
 * PublisherPresenter for a given client.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;
import com.salesforce.android.cases.ui.internal.utils.PublisherUtils;

import app.support2.CasesFeatureProvider;

/**
 * A Factory that supports publisher presenter instances.
 */
public class PresenterFactory implements CasesFeatureProvider<PublisherContract.PublisherController> {
    @Override
    public boolean supportsFeature(Class<? extends Presenter> clazz) {
        // isAssignableFrom is called on the requested class, so this is true when clazz is
        // PublisherController itself or a type it extends, not when it is a subclass of the
        // controller.
        return clazz.isAssignableFrom(PublisherContract.PublisherController.class);
    }

    @Override
    public PublisherContract.PublisherController createFeature(CaseUIClientImpl client) {
        // Each call builds a fresh presenter with its own PublisherUtils, and nothing is cached
        // here.
        return new PublisherPresenter(client, new PublisherUtils());
    }
}
