package com.salesforce.android.cases.ui.internal.features.publisher;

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
 * A generic dialog that will inflate R.layout.publisher_dialog. The title and message will be overridden by
 * those provided through the newInstance constructor.
 *
 * Use the listener to handle confirm clicks.
 */
public class PublisherDialogFragment extends AppCompatDialogFragment {
    /**
     * Bundle keys for the string resource ids; newInstance writes them and onCreateView reads them
     * back, so both must stay in step.
     */
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";
    /**
     * Held only in this field, not in the arguments bundle, so it must be set again on any new
     * instance.
     */
    private Listener listener;

    /**
     * Factory for {@link PublisherDialogFragment}.
     *
     * @param title A string resource that will display at the top of the dialog.
     * @param message A string resource that will display near the title.
     * @return A new instance of {@link PublisherDialogFragment}.
     */
    public static PublisherDialogFragment newInstance(@StringRes int title, @StringRes int message) {
        // Title and message are stored as resource ids, not as text.
        final Bundle args = new Bundle();
        args.putInt(TITLE_KEY, title);
        args.putInt(MESSAGE_KEY, message);
        final PublisherDialogFragment fragment = new PublisherDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.publisher_dialog, container, false);
        Bundle args = getArguments();
        // Without arguments, the title and message from the inflated layout stay unchanged.
        if (args != null) {
            ((SalesforceTextView) v.findViewById(R.id.dialog_title)).setText(args.getInt(TITLE_KEY));
            ((SalesforceTextView) v.findViewById(R.id.dialog_message)).setText(args.getInt(MESSAGE_KEY));
        }
        v.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming does not dismiss the dialog; the listener must do that if needed.
                // Clicks are dropped while no listener is set.
                if (listener != null) {
                    listener.onConfirmed();
                }
            }
        });
        v.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return v;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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

    public interface Listener {
        void onConfirmed();
    }
}
