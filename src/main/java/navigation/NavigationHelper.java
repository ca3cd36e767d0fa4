package navigation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.CardConfirmationBinding;
import com.dorviza.upadac.presenter.confirmation.ConfirmationContract;
import com.dorviza.upadac.presenter.confirmation.ConfirmationListener;
import com.dorviza.upadac.presenter.confirmation.ConfirmationPresenterImpl;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.more.AppSettingsFragment;
import com.dorviza.upadac.ui.fragments.swipe.swipeonly.SwipeDismissDialogFragment;

import app.state2.Confirmation;

/**
 * Confirmation card shown after the user acts on a home card (for example after setting reminders
 * from a card). The card's title and text come from the confirmation asset, picked by its id
 * through ConfirmationPresenterImpl; links in the text open App Settings or More. Closing the card
 * (close icon or swipe) tells the listener it was acknowledged.
 */
public class NavigationHelper extends SwipeDismissDialogFragment implements ConfirmationContract.ConfirmationView {

    private static final String WHICH_CONFIRMATION_CARD = "which_confirmation_card";

    private CardConfirmationBinding binding;
    private ConfirmationPresenterImpl presenter;
    private ConfirmationListener listener;
    private Context context;
    private int whichConfirmationCard;

    public static NavigationHelper newInstance(int whichConfirmationCard, ConfirmationListener listener) {
        NavigationHelper fragment = new NavigationHelper();
        Bundle args = new Bundle();
        args.putInt(WHICH_CONFIRMATION_CARD, whichConfirmationCard);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            whichConfirmationCard = getArguments().getInt(WHICH_CONFIRMATION_CARD, 0);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upadac_card_confirmation, container, false);
        presenter = new ConfirmationPresenterImpl(getActivity(), this);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postWindowRefresh(view);
        binding.cardConfirmation.cancelIcon.setOnClickListener(v -> onClose());
        presenter.selectCard(whichConfirmationCard);
    }

    @Override
    public void showConfirmationContent(Confirmation upadacConfirmation, SpannableString confirmationContent) {
        binding.setViewModel(upadacConfirmation);
        binding.cardConfirmation.titleText.setText(upadacConfirmation.getTitle());
        TextView contentText = binding.cardConfirmation.contentText;
        contentText.setText(confirmationContent);
        // Lets the App Settings and More links inside the text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(ContextCompat.getColor(context, R.color.hyperlink));
    }

    /**
     * Slides the card off to the left while tilting it, then dismisses and acknowledges.
     */
    @Override
    public void onClose() {
        View rootView = getView();
        if (rootView == null) {
            acknowledgeAndDismiss();
            return;
        }
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(rootView,
                PropertyValuesHolder.ofFloat(View.X, -rootView.getWidth()),
                PropertyValuesHolder.ofFloat(View.ROTATION, 0.0F, -45.0F));
        animOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                acknowledgeAndDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animOut.setDuration(400L);
        animOut.start();
    }

    @Override
    public void openAppSettings() {
        dismiss();
        if (context instanceof UpadacHomeActivity) {
            ((UpadacHomeActivity) context).showFragment2(AppSettingsFragment.newInstance(), true);
        }
    }

    @Override
    public void openMore() {
        dismiss();
        if (context instanceof UpadacHomeActivity) {
            ((UpadacHomeActivity) context).openMoreTab();
        }
    }

    @Override
    public boolean handleSwipeDismiss(boolean toRight) {
        if (listener != null) {
            listener.onAcknowledged();
        }
        return super.handleSwipeDismiss(toRight);
    }

    private void acknowledgeAndDismiss() {
        if (listener != null) {
            listener.onAcknowledged();
        }
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
