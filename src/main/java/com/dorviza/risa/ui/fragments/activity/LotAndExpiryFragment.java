/*
 * Hosts the lot-and-expiry entry view for an injection log and keeps an update button, supplied
 * from outside, in step with it. Arguments from the factory methods set two flags. Those flags
 * choose the description text and configure the embedded view, which reports input, lot and row
 * changes back through the listener methods. After bindUpdateButton has been called, each of those
 * callbacks enables the button only while the bound avatar has at least one injection cell
 * selected.
 */
package com.dorviza.risa.ui.fragments.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.databinding.LotAndExpiryBinding2;
import com.dorviza.risa.customview.RisaLotAndExpiryView;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import app.util3.Logger;

public class LotAndExpiryFragment extends BaseRisaFragment implements RisaLotAndExpiryView.LotAndExpiryListener {


    private LotAndExpiryBinding2 binding;
    /**
     * Read from OBI_INJECTION_KEY in setupView. It is false when the fragment came from
     * newInstance, because getBoolean returns false for a missing key.
     */
    private boolean isObiInjection;
    public static final String OBI_INJECTION_KEY = "IS_OBI_INJECTION";
    private boolean fromHomeCard;
    /**
     * Set by bindUpdateButton; it guards every callback that touches updateButton and avatarView.
     */
    private boolean avatarBound = false;

    /**
     * Runs on every onCreateView, so the flags and text are reapplied even when a kept binding is
     * reused. The view is configured with this fragment as its listener, so its callbacks arrive
     * here.
     */
    private void setupView() {
        if (getArguments() != null) {
            fromHomeCard = getArguments().getBoolean("IS_FROM_HOME_CARD");
            isObiInjection = getArguments().getBoolean(OBI_INJECTION_KEY);
        }

        if (isObiInjection) {
            binding.tvDescriptionLot.setText(requireContext().getString(R.string.obi_desc_lot));
        } else {
            binding.tvDescriptionLot.setText(requireContext().getString(R.string.non_obi_desc_lot));
        }

        binding.lotExpiryView.configure(this, isObiInjection, fromHomeCard);
        AccessibilityHelper.markAsHeading(binding.tvPackageDetail);
    }

    /**
     * Leaves the OBI key unset, so this instance behaves as a non-OBI entry.
     */
    public static LotAndExpiryFragment newInstance(boolean fromHomeCard) {
        LotAndExpiryFragment fragment = new LotAndExpiryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_HOME_CARD", fromHomeCard);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LotAndExpiryFragment newObiInstance(boolean isObi, boolean fromHomeCard) {
        LotAndExpiryFragment fragment = new LotAndExpiryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_HOME_CARD", fromHomeCard);
        bundle.putBoolean(OBI_INJECTION_KEY, isObi);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null until onCreateView has inflated the binding.
     */
    public RisaLotAndExpiryView getLotAndExpiryView() {
        if (binding != null) {
            return binding.lotExpiryView;
        }
        return null;
    }

    private AvatarImageView avatarView;
    private AppButton updateButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept across view recreation. Only the first call inflates; later calls
        // return the same root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_log_injection_lot_exp, container, false);
        }
        setupView();
        return binding.getRoot();
    }


    /**
     * Marks the avatar as bound even when button is null. A null button keeps any button bound
     * earlier.
     */
    public void bindUpdateButton(AppButton button, AvatarImageView view) {
        avatarBound = true;
        avatarView = view;
        if (button != null) {
            updateButton = button;
        }
    }

    /**
     * Always returns false; this fragment does no back-press handling of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Example: with two cells selected on the avatar the button is enabled; with none selected it
     * is disabled.
     */
    @Override
    public void onInputChanged() {
        if (avatarBound)
            updateButton.setEnabled(!avatarView.getInjectionCellSelectedList().isEmpty());
    }

    /**
     * Validity is only logged and has no effect on the update button.
     */
    @Override
    public void onValidityChanged(boolean isValid) {
        Logger.log("Is valid - " + isValid);
    }

    @Override
    public void onLotSelected() {
        if (avatarBound)
            updateButton.setEnabled(!avatarView.getInjectionCellSelectedList().isEmpty());
    }

    @Override
    public void onRowCountChanged() {
        if (avatarBound) {
            updateButton.setEnabled(!avatarView.getInjectionCellSelectedList().isEmpty());
        }
    }

}
