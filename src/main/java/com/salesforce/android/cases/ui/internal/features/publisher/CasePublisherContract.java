package com.salesforce.android.cases.ui.internal.features.publisher;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.salesforce.android.cases.core.model.FormField;
import com.salesforce.android.cases.ui.internal.features.shared.BaseView;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;

import viewmodels.AttachmentViewModel;
import viewmodels.ComposerViewModel;

/**
 * Contract between the case publisher view and its controller.
 */
public interface CasePublisherContract {

    /**
     * Interface representing the case creation view.
     */
    interface PublisherView extends BaseView {

        void showProgress();

        void hideProgress();

        void showSubmitSuccess();

        void showSubmitError();

        void clearInput();

        void showDiscardDialog();

        void hideKeyboard();

        void showAttachments();

        void hideAttachments();

        void setPresenter(@NonNull PublisherController presenter);

        void showDraftSaved();

        void enableSubmit();

        /**
         * The view, not the controller, builds the attachment view model for the given form field.
         */
        AttachmentViewModel createAttachmentViewModel(FormField field);

        void showAttachmentPicker();

        /**
         * The presenter supplies the activity's support fragment manager here before the
         * controller's attachView call.
         */
        void setFragmentManager(@NonNull FragmentManager fragmentManager);

        void dismissDialog();

        void scrollToBottom();

        /**
         * Like createAttachmentViewModel, the view owns building the composer view model for a
         * field.
         */
        ComposerViewModel createComposerViewModel(FormField field);
    }

    /**
     * Interface representing the CasePublisher Controller
     */
    interface PublisherController extends Presenter<Void, PublisherView> {
        // Releases the controller when the screen is destroyed.
        void release();

        void refresh();

        // Sets the listener notified when the publisher should close.
        void setCloseListener(CloseListener closeListener);

        // Interface which receives close events
        interface CloseListener {
            /**
             * The presenter responds by finishing the activity, whose finish override then calls
             * reload.
             */
            void onClose();
        }

        // Returns true if the back press was handled.
        boolean handleBackPress();

        void reset();

        void pause();

        void resume();
    }
}
