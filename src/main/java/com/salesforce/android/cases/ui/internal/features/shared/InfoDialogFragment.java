package com.salesforce.android.cases.ui.internal.features.shared;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import resources.R;

/**
 * A generic dialog that will inflate R.layout.info_dialog. The title and message will be overridden by those
 * provided through the newInstance constructor.
 */
public class InfoDialogFragment extends AppCompatDialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreateView; a change on one side must be made on the
     * other.
     */
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";

    /**
     * Factory for {@link InfoDialogFragment}.
     *
     * @param title A string resource that will display at the top of the dialog.
     * @param message A string resource that will display near the title.
     * @return A new instance of {@link InfoDialogFragment}.
     */
    public static InfoDialogFragment newInstance(@StringRes int title, @StringRes int message) {
        final Bundle args = new Bundle();
        args.putInt(TITLE_KEY, title);
        args.putInt(MESSAGE_KEY, message);
        final InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No click handlers are set on this layout, unlike the publisher dialog.
        View v = inflater.inflate(R.layout.info_dialog, container, false);
        Bundle args = getArguments();
        // Without arguments, the title and message from the inflated layout stay unchanged.
        if (args != null) {
            ((SalesforceTextView) v.findViewById(R.id.dialog_title)).setText(args.getInt(TITLE_KEY));
            ((SalesforceTextView) v.findViewById(R.id.dialog_message)).setText(args.getInt(MESSAGE_KEY));
        }
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog style without a title
        int style = 1;
        int theme = R.style.DialogTheme;
        setStyle(style, theme);
        setShowsDialog(true);
        setCancelable(false);
    }
}
