/*
 * A do-nothing PublisherContract.PublisherView: every void callback is empty, and both view-model
 * factory methods return null. A caller holding this object can call any view method without
 * effect and without keeping a reference to a real screen.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.salesforce.android.cases.core.model.FormField;

import viewmodels.AttachmentViewModel;
import viewmodels.ComposerViewModel;

/**
 * An empty view implementation that ensures we protect ourselves against null pointers when the
 * view is removed from the screen.
 */
class EmptyPublisherView implements PublisherContract.PublisherView {
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showSubmitSuccess() {

    }

    @Override
    public void showSubmitError() {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void showDiscardDialog() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showAttachments() {

    }

    @Override
    public void hideAttachments() {

    }

    @Override
    public void showDraftSaved() {

    }

    @Override
    public void enableSubmit() {

    }

    @Override
    public AttachmentViewModel createAttachmentViewModel(FormField f) {
        // Returns null instead of a model, so any caller that uses the returned
        // AttachmentViewModel has to cope with null.
        return null;

    }

    @Override
    public void showAttachmentPicker() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void scrollToBottom() {

    }

    @Override
    public ComposerViewModel createComposerViewModel(FormField f) {
        // Like the attachment factory, this returns null, so no composer model is produced while
        // this view is in place.
        return null;

    }

    /**
     * The fragment manager and the presenter are both ignored and never stored.
     */
    @Override
    public void setFragmentManager(@NonNull FragmentManager fm) {

    }

    @Override
    public void setPresenter(@NonNull PublisherContract.PublisherController presenter) {

    }
}
