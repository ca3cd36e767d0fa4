package com.dorviza.patientapp.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorviza.humira.simulator.R;

import app.util3.Logger;

import java.util.ConcurrentModificationException;

/**
 * Loading Dialog Helper to show/hide loading dialog
 */
public class LoadingDialogHelper {
    /**
     * Static state shared by every caller. All methods are synchronized on the class.
     */
    private static LoadingDialogFragment fragment;
    private static ProgressDialog progressDialog;
    private static Context context;

    /**
     * Dismisses the loading fragment if it is showing.
     */
    public static synchronized void dismiss() {
        // Dismisses only when the fragment's own showing flag is set.
        if (fragment != null && fragment.isShowing()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * The progress dialog is shown if it is not null.
     *
     * @return true if progress dialog is show else false.
     */
    private static synchronized boolean isProgressShowing() {
        return progressDialog != null;
    }

    /**
     * Shows the loading dialog fragment.
     *
     * @param context         context.
     * @param loadingMessage  loading message
     *
     */
    public static synchronized void show(final Context context, final String loadingMessage) {
        // The listed exceptions are logged and not rethrown, so the caller gets no sign that
        // showing failed.
        try {
            LoadingDialogHelper.context = context != null ? context.getApplicationContext() : null;
            showFragment(context, false, loadingMessage);
        } catch (final IllegalStateException
                | IllegalArgumentException
                | ConcurrentModificationException e) {
            Logger.log(e.getMessage());
        }
    }

    private static synchronized void showFragment(
            final Context context,
            final boolean isCancelable,
            final String loadingMessage) {
        if (context != null) {
            try {
                // The first call creates the shared fragment with the message. Later calls return
                // early while it is showing.
                if (fragment == null) {
                    fragment = LoadingDialogFragment.newInstance(loadingMessage);
                } else if (fragment.isShowing()) {
                    return;
                }
                // The context must be an AppCompatActivity. Any other context throws
                // ClassCastException, which the catch below logs.
                final FragmentManager manager =
                        ((AppCompatActivity) context).getSupportFragmentManager();
                if (fragment != null) {
                    if (fragment.getDialog() != null && !fragment.getDialog().isShowing()) {
                        manager.executePendingTransactions();
                    }
                }

                final Fragment fragmentInContext = manager.findFragmentByTag(
                        context.getString(R.string.loading_dialog_tag));

                // Removes an old fragment left under the loading tag when the shared fragment's
                // isAdded() is false and its dialog exists but is hidden.
                if (fragmentInContext != null) {
                    if (!fragment.isAdded()) {
                        if (fragment.getDialog() != null && !fragment.getDialog().isShowing()) {
                            manager.beginTransaction().remove(fragmentInContext).commit();
                        }
                    }
                }

                // Fresh message arguments are set and the dialog is shown only when getDialog() is null;
                // otherwise the message is not updated.
                if (fragment.getDialog() == null) {
                    final Bundle args = new Bundle();
                    args.putString(LoadingDialogFragment.MESSAGE_KEY, loadingMessage);
                    fragment.setArguments(args);
                    fragment.show(manager, context.getString(R.string.loading_dialog_tag));
                }
            } catch (final Exception e) {
                Logger.log(e.getMessage());
            }
        }
    }
}
