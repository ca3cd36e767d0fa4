/*
 * Lets the patient pick injection sites on a body avatar, either for a new log or to edit an
 * existing consumption log, and sends analytics for each tap. onCreateView calls setupViews, which
 * reads the arguments, loads video ids on a worker thread and draws the full avatar through
 * refreshAvatar. Touches return through onInjectionCellTouched and either zoom into a body region,
 * moving viewState from 1 to 2, or track the selected cells. startSave switches to edit mode and
 * starts an InjectionSiteLoader whose callbacks, onInjectionTypeDetermined and onDataLoaded,
 * restore the stored selection. isEditMode and isObiMode are static and so shared by all
 * instances; every newInstance overload resets both to false.
 */
package com.dorviza.risa.ui.fragments.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.InjectionGuideBinding2;
import com.dorviza.patientapp.task.InjectionSiteLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.presenter.cards.CardRefreshListener;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.PlaceholderFragment;
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import app.store.TherapyState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class displays the avatar on which the Risa injection sites are selected.
 **/


public class InjectionSiteFragment extends BaseRisaFragment implements
        AvatarImageView.InjectionCellClickListener,
        View.OnClickListener, InjectionSiteLoader.DataListener,
        InjectionSiteLoader.InjectionTypeListener {


    public static final String OBI_INJECTION_KEY = "IS_OBI_INJECTION";
    public static final String CODE_VALUE_ID_KEY = "CODE_VALUE_ID";
    public static final String PRIMARY_INDICATION_ID_KEY = "PRIMARY_INDICATION_ID";
    /**
     * Set true only by startSave and cleared by each newInstance overload; read by isObiFlow and
     * by most branches that choose images, analytics paths and navigation flags.
     */
    private static boolean isEditMode;
    /**
     * Set from the loader through onInjectionTypeDetermined, and cleared by each newInstance
     * overload and by onPause.
     */
    private static boolean isObiMode;
    /**
     * Set by restoreSelection when the loaded cells include 87 or 102; it turns on the arm hit
     * tests in handleBodySiteTouch and the arm avatar images in setupAvatar.
     */
    private boolean hasArmSelected;
    private boolean isFromHomeCard;
    /**
     * * viewState 1 shows the full avatar and viewState 2 shows the zoomed region*
     */
    private int viewState;

    /**
     * * zoomRegion 0 means No zoom region will be added*
     */
    private int zoomRegion;

    /**
     * Picks the branch in closeOrReturn: true opens ActivityFragment, false calls showOBIListener.
     */
    private boolean finishOnSave = false;

    /**
     * Kept as a double in the arguments but compared as an int; 0 makes onTrainingVideoClick fall
     * back to the therapy's injection method.
     */
    private double codeValueId = 0;
    private String primaryIndicationId;
    private boolean isObiInjection;
    /**
     * Filled by loadVideoIds on the worker thread; both keep the default 0 until that task has
     * run.
     */
    private int firstVideoId;
    private int secondVideoId;
    /**
     * Records whether the previous touch left two cells selected; handleBodySiteTouch shows the
     * confirm dialog only when this is already true and two cells are still selected.
     */
    private boolean hasTwoSelected;
    /**
     * Shared by showQuitDialog and showConfirmDialog, so neither opens while the other's dialog is
     * showing.
     */
    private AlertDialog dialog;
    /**
     * Taken from the session's getStatus and compared case-insensitively with "FEMALE"; null or
     * any other value selects the male images.
     */
    private String gender;
    private InjectionGuideBinding2 binding;
    private AppButton saveButton;
    /**
     * Static, set only by the two newInstance overloads that take a listener; closeOrReturn calls
     * it when finishOnSave is false.
     */
    static CardRefreshListener showOBIListener;

    /**
     * Returns the log tag based on whether in OBI or standard injection flow.
     *
     * @return "log obi" for OBI flow, "log injection" for standard flow
     */
    private String getLogTag() {
        return isObiFlow() ? "log obi" : "log injection";
    }

    /**
     * Builds the analytics location path based on current flow and entry point.
     *
     * @return The analytics location path for tracking
     */
    private String getAnalyticsLocation() {
        if (isObiFlow()) {
            return isFromHomeCard
                    ? AnalyticsTracker.buildPagePath("location", "home", "on-body injection", "")
                    : AnalyticsTracker.buildPagePath("location", "activity", "log a treatment", "on-body injection");
        } else {
            return isFromHomeCard
                    ? AnalyticsTracker.buildPagePath("location", "home", "injection card", "log injection")
                    : AnalyticsTracker.buildPagePath("location", "activity", "add injection", "log injection");
        }
    }

    private void loadStringIdsAsync() {
        // A single-thread executor runs the two label lookups off the calling thread; shutdown
        // right after execute still lets the queued task run, and the thread then ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::loadVideoIds);
        executor.shutdown();
    }

    private void setupViews() {
        if (getArguments() != null) {
            isFromHomeCard = getArguments().getBoolean("IS_FROM_HOME_CARD");
            isObiInjection = getArguments().getBoolean(OBI_INJECTION_KEY);
            codeValueId = getArguments().getDouble(CODE_VALUE_ID_KEY);
            primaryIndicationId = getArguments().getString(PRIMARY_INDICATION_ID_KEY);
        }

        if (ViewState.getInstance().getAppSession() != null) {
            gender = ViewState.getInstance().getAppSession().getStatus();
        }
        viewState = 1;

        binding.ivIcon.setOnClickListener(this);

        // Caps the avatar height at 85% of the count when the standard height is larger; for a
        // count of 1000 the cap is 850, so a standard height of 900 becomes 850. A zero count
        // skips this.
        if (getResources().getDimensionPixelSize(R.dimen._272sdp) > (int) (ViewState.getInstance().getCount() * 0.85f) && ViewState.getInstance().getCount() != 0) {
            binding.avatarLayout.getLayoutParams().height = ((int) (ViewState.getInstance().getCount() * 0.85f));
            binding.avatarLayout.invalidate();
        }

        binding.injectionTipsGuideLink.setVisibility(isObiInjection ? View.GONE : View.VISIBLE);
        binding.injectionTrainingVideoLink.setVisibility(isObiInjection ? View.GONE : View.VISIBLE);
        binding.instructionLink.setVisibility(isObiInjection ? View.GONE : View.VISIBLE);
        binding.injectionTipsGuideLink.setOnClickListener(this);
        binding.injectionTrainingVideoLink.setOnClickListener(this);
        AccessibilityHelper.markAsButton(binding.injectionTipsGuideLink);
        AccessibilityHelper.markAsButton(binding.injectionTrainingVideoLink);
        AccessibilityHelper.markAsButton(binding.instructionLink);

        // Same expression as isObiFlow. A linked session gives the support-experience text with
        // the auto-injector label; otherwise the pre-experience text with the multi-dose pen
        // label.
        if ((PatientStatusUtils.isOnTreatment() && (isObiMode || !isEditMode)) || isObiMode) {
            String experience = ViewState.getInstance().getAppSession().isLinked() ?
                    requireContext().getString(R.string.obi_support_exp) :
                    requireContext().getString(R.string.obi_pre_exp);
            String device = ViewState.getInstance().getAppSession().isLinked() ?
                    requireContext().getString(R.string.auto_injector) :
                    requireContext().getString(R.string.multi_dose_pen);
            binding.titleText.setText(requireContext().getString(R.string.obi_selection, experience, device));
        }
        binding.instructionLink.setOnClickListener(this::onInstructionClick);

        // viewState was set to 1 above, so refreshAvatar draws the full avatar through
        // setupAvatar; updateBackground then picks the image of the reset icon.
        loadStringIdsAsync();
        refreshAvatar();
        updateBackground();
    }

    /**
     * Determines whether the current flow should be treated as an on-body injection (OBI).
     * <p>
     * This method evaluates the flow type based on two key flags:
     * </p>
     * <ul>
     * <li><b>isObiMode</b> - Indicates if the system is explicitly in OBI mode</li>
     * <li><b>isEditMode</b> - Indicates if the user is in edit mode</li>
     * </ul>
     *
     * <h3>Decision Logic:</h3>
     * <pre>
     * OBI Flow = (onTreatment AND (isObiMode OR NOT editMode)) OR isObiMode
     * </pre>
     *
     * <h3>Truth Table:</h3>
     * <table border="1">
     * <tr><th>Scenario</th><th>isObiMode</th><th>isEditMode</th><th>OnTreatment</th><th>Result</th></tr>
     * <tr><td>OBI explicitly enabled</td><td>true</td><td>-</td><td>-</td><td>true</td></tr>
     * <tr><td>Creating new injection while on treatment</td><td>false</td><td>false</td><td>true</td><td>true</td></tr>
     * <tr><td>Editing existing injection (OBI)</td><td>false</td><td>true</td><td>-</td><td>false</td></tr>
     * <tr><td>Creating while not on treatment</td><td>false</td><td>false</td><td>false</td><td>false</td></tr>
     * </table>
     *
     * @return true if this is an OBI flow, false otherwise
     * @see PatientStatusUtils#isOnTreatment()
     */
    public static boolean isObiFlow() {

        // Reduces to isObiMode || (onTreatment && !isEditMode): with isObiMode false, editing
        // gives false and creating gives the treatment status.
        return (PatientStatusUtils.isOnTreatment() && (isObiMode || !isEditMode)) || isObiMode;
    }

    private void loadVideoIds() {
        Context context = getContext();
        // Returns when detached from a context, leaving both video ids at 0.
        if (context == null) {
            return;
        }
        firstVideoId = AppUtils.findCodeIdByLabel(context.getString(R.string.injection_lbl_title_lower_abdomen_video));
        secondVideoId = AppUtils.findCodeIdByLabel(context.getString(R.string.injection_lbl_title_thigh_video));
    }

    private void onInstructionClick(View view) {
        showQuitDialog();
        logSelectLocation("view instruction");
    }
    private static void dismissDialog2(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    private static void dismissAndLogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Logs with the activity and add-injection path whatever the entry point was.
        AnalyticsTracker.trackPageInteraction("location", "activity", "add injection", "log injection", "location overlay-ok");
    }
    private void onQuickTipsClick() {
        // Both branches clear hasPendingRefresh on the activity; footerTapInProgress is true only
        // when not editing. closeOrReturn then either opens ActivityFragment or calls the refresh
        // listener.
        if (isEditMode) {
            ((RisaMainActivity) requireContext()).hasPendingRefresh = false;
            ((RisaMainActivity) requireContext()).footerTapInProgress = false;
            closeOrReturn();
        } else {
            ((RisaMainActivity) requireContext()).hasPendingRefresh = false;
            ((RisaMainActivity) requireContext()).footerTapInProgress = true;
            TherapyState.getInstance().getInjectionMethod();
            closeOrReturn();
        }
    }
    private void openVideo(int position) {
        // Edit mode asks the activity for a pending refresh; a new log instead marks a footer tap
        // in progress.
        if (isEditMode) {
            ((RisaMainActivity) requireContext()).hasPendingRefresh = true;
            ((RisaMainActivity) requireContext()).footerTapInProgress = false;
        } else {
            ((RisaMainActivity) requireContext()).hasPendingRefresh = false;
            ((RisaMainActivity) requireContext()).footerTapInProgress = true;
        }
        // The placeholder is shown first, then the tutorial; position picks the video, and the
        // last argument is true only when not editing.
        showFragment2(PlaceholderFragment.newInstance(), true);
        showFragment2(RisaVideoTutorialFragment.newInstanceWithInjection(primaryIndicationId, position , (int) codeValueId, !isEditMode), true);
    }

    private void closeOrReturn() {
        if (finishOnSave) {
            ((RisaMainActivity) requireContext()).hasPendingUpdate = true;
            showFragment2(ActivityFragment.newInstanceWithInjection(false, false), true);
        } else {
            showOBIListener.onRefresh();
        }
    }

    private void onTrainingVideoClick() {
        int injectionMethod = TherapyState.getInstance().getInjectionMethod();
        // With no code value from the arguments the therapy's injection method is used: for
        // example 0 becomes 12, and if firstVideoId is 12 the first video (position 0) opens. A
        // value that matches neither id opens position 2.
        if ((int) codeValueId == 0) {
            codeValueId = injectionMethod;
        }
        if ((int) codeValueId == firstVideoId) {
            openVideo(0);
        } else if ((int) codeValueId == secondVideoId) {
            openVideo(1);
        } else {
            openVideo(2);
        }
    }

    /**
     * Creates a new instance of InjectionSiteFragment.
     *
     * @param showOBIListener Callback for OBI-related refresh events
     * @param isObiInjection True if this is for on-body injection
     * @param isFromHomeCard True if navigated from home screen card
     * @return Configured InjectionSiteFragment instance
     */
    public static InjectionSiteFragment newInstance(CardRefreshListener showOBIListener, boolean isObiInjection, boolean isFromHomeCard) {
        InjectionSiteFragment injectionSiteFragment = new InjectionSiteFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_FROM_HOME_CARD", isFromHomeCard);
        args.putBoolean(OBI_INJECTION_KEY, isObiInjection);
        injectionSiteFragment.setArguments(args);
        // These statics are shared, so creating any new instance also clears edit and OBI mode for
        // an instance still on screen.
        isEditMode = false;
        isObiMode = false;
        InjectionSiteFragment.showOBIListener = showOBIListener;
        return injectionSiteFragment;
    }

    /**
     * Creates a new instance of InjectionSiteFragment with a primary indication and code value.
     *
     * @param primaryIndicationId Primary indication identifier
     * @param codeValueId Code value ID for the injection
     * @param showOBIListener Callback for OBI-related refresh events
     * @param isObiInjection True if this is for on-body injection
     * @param isFromHomeCard True if navigated from home screen card
     * @return Configured InjectionSiteFragment instance
     */
    public static InjectionSiteFragment newInstance(String primaryIndicationId, double codeValueId, CardRefreshListener showOBIListener, boolean isObiInjection, boolean isFromHomeCard) {
        InjectionSiteFragment injectionSiteFragment = new InjectionSiteFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_FROM_HOME_CARD", isFromHomeCard);
        args.putBoolean(OBI_INJECTION_KEY, isObiInjection);
        args.putDouble(CODE_VALUE_ID_KEY, codeValueId);
        args.putString(PRIMARY_INDICATION_ID_KEY, primaryIndicationId);
        injectionSiteFragment.setArguments(args);
        isEditMode = false;
        isObiMode = false;
        InjectionSiteFragment.showOBIListener = showOBIListener;
        return injectionSiteFragment;
    }

    /**
     * Creates a new instance of InjectionSiteFragment without a refresh listener.
     *
     * @param isFromHomeCard True if navigated from home screen card
     * @return Configured InjectionSiteFragment instance
     */
    public static InjectionSiteFragment newInstance(boolean isFromHomeCard) {
        InjectionSiteFragment injectionSiteFragment = new InjectionSiteFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_FROM_HOME_CARD", isFromHomeCard);
        injectionSiteFragment.setArguments(args);
        // showOBIListener is not set here, so it keeps whatever an earlier overload stored.
        isEditMode = false;
        isObiMode = false;
        return injectionSiteFragment;
    }

    /**
     * This method used to reset the view as viewState 1 and remove all zoom.
     */
    private void resetSelection() {

        // Back to the full avatar; refreshAvatar then hides the reset icon and rebuilds the full
        // image.
        viewState = 1;

        binding.avatarView.resetScaleLimit();
        binding.avatarView.resetScale();

        binding.leftText.setVisibility(View.VISIBLE);
        binding.rightText.setVisibility(View.VISIBLE);

        refreshAvatar();
    }

    /**
     * * Handles a touch on the avatar: zooms into the touched body area, or updates the selected cells when zoomed.*
     */
    private void handleBodySiteTouch(float[] points) {
        // In the full view a touch chooses a zoom region; in the zoomed view the avatar has
        // already updated its selection and only counts are checked.
        if (viewState == 1) {
            zoomRegion = 0;
            RectF rectF = new RectF();
            // The arm areas are tested only when an arm was selected before or the session is
            // at-office; an arm hit zooms at once and returns, skipping the abdomen and thigh
            // tests.
            if (hasArmSelected || binding.avatarView.isRisaAtOffice()) {
                binding.avatarView.getmInjectionSitePathRightArm().computeBounds(rectF, true);
                if (rectF.contains(points[0], points[1])) {
                    logSelectLocation("right arm");
                    zoomRegion = 5;

                    binding.leftText.setVisibility(View.INVISIBLE);
                    binding.rightText.setVisibility(View.VISIBLE);
                    applyZoom();
                    return;
                }
                binding.avatarView.getmInjectionSitePathLeftArm().computeBounds(rectF, true);
                if (rectF.contains(points[0], points[1])) {
                    logSelectLocation("left arm");
                    zoomRegion = 4;
                    binding.leftText.setVisibility(View.VISIBLE);
                    binding.rightText.setVisibility(View.INVISIBLE);
                    applyZoom();
                    return;
                }
            }
            binding.avatarView.getmInjectionSitePathStomach().computeBounds(rectF, true);
            // Abdomen hit: region 1. Analytics go out only from the home card or when creating, so
            // editing from the activity logs nothing.
            if (rectF.contains(points[0], points[1])) {
                zoomRegion = 1;
                binding.leftText.setVisibility(View.VISIBLE);
                binding.rightText.setVisibility(View.VISIBLE);
                if (isFromHomeCard) {
                    AnalyticsTracker.trackPageInteraction("location", "home", "injection card", "log injection", "lower abdomen");
                    AnalyticsTracker.trackFormStep(getAnalyticsLocation(), "location", getLogTag(), "interaction", "tap area", "lower abdomen", "");

                } else if (!isEditMode) {
                    AnalyticsTracker.trackPageInteraction("location", "activity", "add injection", "log injection", "lower abdomen");
                    AnalyticsTracker.trackFormStep(getAnalyticsLocation(), "location", getLogTag(), "interaction", "tap area", "lower abdomen", "");
                }
            } else {
                // A new RectF per thigh; right thigh is region 2 and left thigh region 3, each
                // showing only the label of its side.
                RectF rightThighRect = new RectF();
                binding.avatarView.getmInjectionSitePathRightThigh().computeBounds(rightThighRect, true);
                if (rightThighRect.contains(points[0], points[1])) {
                    zoomRegion = 2;
                    binding.leftText.setVisibility(View.INVISIBLE);
                    binding.rightText.setVisibility(View.VISIBLE);
                     logSelectLocation("right thigh");
                } else {

                    RectF leftThighRect = new RectF();
                    binding.avatarView.getmInjectionSitePathLeftThigh().computeBounds(leftThighRect, true);
                    if (leftThighRect.contains(points[0], points[1])) {
                        binding.leftText.setVisibility(View.VISIBLE);
                        binding.rightText.setVisibility(View.INVISIBLE);
                        zoomRegion = 3;
                        logSelectLocation("left thigh");
                    }
                }
            }
            // When no area was hit zoomRegion stays 0, applyZoom does nothing, and the full view
            // remains.
            applyZoom();

        } else {
            // Example: the first cell leaves one selected and sets the flag false; a second leaves
            // two, with no dialog since the flag was false, and sets it true; a further touch that
            // still leaves two shows the dialog.
            if (hasTwoSelected && binding.avatarView.getInjectionCellSelectedList().size() == 2) {
                showConfirmDialog();
            }
            // Sizes other than one or two leave the flag unchanged.
            if(binding.avatarView.getInjectionCellSelectedList().size() == 1){
                hasTwoSelected = false;
            } else if(binding.avatarView.getInjectionCellSelectedList().size() == 2){
                hasTwoSelected = true;
            }
            logSelectLocation("select location");
        }
    }


    private void onBodyInteraction()  {
        logSelectLocation("body interaction");
        // Used in the OBI flow: no cells clears the flag, one cell sets it, and larger counts
        // leave it unchanged.
        if (binding.avatarView.getInjectionCellSelectedList().isEmpty()) {
            hasTwoSelected = false;
        } else if (binding.avatarView.getInjectionCellSelectedList().size() == 1) {
            hasTwoSelected = true;
        }
    }

    private void applyZoom() {
        // Region 0 means nothing was hit, so the view stays in state 1.
        if (zoomRegion > 0) {
            viewState = 2;
            binding.avatarView.resetScaleLimit();
            binding.avatarView.setZoomRegion(zoomRegion);
            // refreshAvatar sees viewState 2 and loads the zoomed image; invalidate redraws with
            // the new region.
            refreshAvatar();
            binding.avatarView.invalidate();
        }
    }

    private void logSelectLocation(String value) {
        // Four paths: OBI from home or from the activity, then injection card from home, then add
        // injection when creating; editing from the activity outside OBI logs nothing.
        if (isObiFlow()) {
            if (isFromHomeCard) {
                AnalyticsTracker.trackPageInteraction("location", "home", "on-body injection", "", value);
            } else {
                AnalyticsTracker.trackPageInteraction("location", "activity", "log a treatment", "on-body injection", value);
            }
        } else if (isFromHomeCard) {
            AnalyticsTracker.trackPageInteraction("location", "home", "injection card", "log injection", value);
        } else if (!isEditMode) {
            AnalyticsTracker.trackPageInteraction("location", "activity", "add injection", "log injection", value);
        }
    }

    private void updateBackground() {
        if (gender != null && gender.equalsIgnoreCase("FEMALE")) {
            binding.ivIcon.setBackgroundResource(R.drawable.icon_avatar_female);
        } else {
            binding.ivIcon.setBackgroundResource(R.drawable.icon_avatar_male);
        }
    }

    private void setupAvatar() {
        boolean atOfficeView = false;
        // The at-office status only reaches the avatar view outside the OBI flow; in the OBI flow
        // atOfficeView stays false.
        boolean atOfficeStatus = isAtOfficeStatus();
        if ((PatientStatusUtils.isOnTreatment() && (isObiMode || !isEditMode)) || isObiMode) {
            binding.avatarView.setRisaCDView(true);
            // Left-sided unless the gender is female, matching the male and female choices below.
            binding.avatarView.isLeftSided = !(gender != null && gender.equalsIgnoreCase("FEMALE"));
            if (isEditMode) {
                binding.avatarView.setIsFromInjectionEdit(true);
                binding.avatarView.setIsFromHistory(true);
            } else {
                binding.avatarView.setIsFromInjectionSite(false);
                binding.avatarView.setIsFromHistory(false);
                binding.avatarView.setRisaCDInjectionSitesFound(true);
            }

            binding.avatarView.setAvatarImage(R.drawable.avatar_obi_14);
        } else {
            if (gender != null && gender.equalsIgnoreCase("FEMALE")) {
                // The images with arms are used when an arm was selected before or the session is
                // at-office, so handleBodySiteTouch can hit-test the arms.
                binding.avatarView.setAvatarImage(hasArmSelected || atOfficeStatus ? R.drawable.female_avatar_with_arms_injection : R.drawable.female_avatar_injection_site);
                binding.avatarView.isLeftSided = false;
            } else {
                binding.avatarView.setAvatarImage(hasArmSelected || atOfficeStatus ? R.drawable.male_avatar_with_arms : R.drawable.icon_avatar_male_front);
                binding.avatarView.isLeftSided = true;
            }
            atOfficeView = atOfficeStatus;
        }

        // The full view hides both side labels; they reappear only after a zoom.
        binding.leftText.setVisibility(View.GONE);
        binding.rightText.setVisibility(View.GONE);
        binding.avatarView.setRisaAtOfficeView(atOfficeView);
        binding.avatarView.setmViewLoadedFor(1);
        binding.avatarView.setZoomRegion(6);
        binding.avatarView.invalidate();
    }


    private boolean isAtOfficeStatus() {
        // False when there is no session or no fax value; otherwise true when the fax text
        // contains the configured in-office id.
        return ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().getFax() != null &&
                ViewState.getInstance().getAppSession().getFax().contains(ConfigRepository.getReceiveInjectionInOfficeId());
    }

    private void restoreSelection() {
        hasArmSelected = false;
        // Maps each selected cell id to the region handleBodySiteTouch uses: up to 53 is region 1
        // (abdomen), 54 to 69 is 2 (right thigh), 70 to 85 is 3 (left thigh), 87 is 5 (right arm)
        // and 102 is 4 (left arm).
        List<Integer> integerList = binding.avatarView.getInjectionCellSelectedListBeforeUpdate();
        // Each id overwrites the region and labels, so the last matching id wins: for [12, 60] the
        // region ends at 2 with only the right label showing. Ids outside these ranges change
        // nothing, and an empty list keeps the previous zoomRegion.
        for (int i = 0; i < integerList.size(); i++) {
            binding.rightText.setText(R.string.injection_lbl_title_right_side);
            binding.leftText.setText(R.string.injection_lbl_title_left_side);
            if (integerList.get(i) <= 53) {
                zoomRegion = 1;
                binding.leftText.setVisibility(View.VISIBLE);
                binding.rightText.setVisibility(View.VISIBLE);
            } else if (integerList.get(i) > 53 && integerList.get(i) <= 69) {
                zoomRegion = 2;
                binding.leftText.setVisibility(View.INVISIBLE);
                binding.rightText.setVisibility(View.VISIBLE);
            } else if (integerList.get(i) > 69 && integerList.get(i) <= 85) {
                zoomRegion = 3;
                binding.leftText.setVisibility(View.VISIBLE);
                binding.rightText.setVisibility(View.INVISIBLE);
            } else if (integerList.get(i) == 87) {
                zoomRegion = 5;
                binding.leftText.setVisibility(View.INVISIBLE);
                binding.rightText.setVisibility(View.VISIBLE);
                hasArmSelected = true;
            } else if (integerList.get(i) == 102) {
                zoomRegion = 4;
                binding.leftText.setVisibility(View.VISIBLE);
                binding.rightText.setVisibility(View.INVISIBLE);
                hasArmSelected = true;
            }
        }
        // Forces the zoomed view with a reset scale, then refreshAvatar loads the zoomed image.
        viewState = 2;
        binding.avatarView.setZoomRegion(zoomRegion);
        binding.avatarView.resetScaleLimit();
        binding.avatarView.resetScale();
        refreshAvatar();
    }

    private void refreshAvatar() {
        binding.avatarView.setFromRisaReportView(false);
        // State 1 rebuilds the full avatar and hides the reset icon; state 2 loads the zoomed
        // image and shows the icon that resetSelection is bound to.
        if (viewState == 1) {
            setupAvatar();
            binding.ivIcon.setVisibility(View.GONE);
        } else {

            if (gender != null && gender.equalsIgnoreCase("FEMALE")) {
                binding.avatarView.setAvatarImage(R.drawable.female_without_nippel);
                binding.avatarView.isLeftSided = false;
            } else {
                binding.avatarView.setAvatarImage(R.drawable.male_without_nipple);
                binding.avatarView.isLeftSided = true;
            }
            binding.avatarView.setmViewLoadedFor(2);
            binding.avatarView.setIsShowLastInjectionSite(false);
            binding.ivIcon.setVisibility(View.VISIBLE);

            if (isEditMode) {
                binding.avatarView.setIsFromInjectionEdit(true);
                binding.avatarView.setIsFromHistory(true);
            } else {
                binding.avatarView.setIsFromInjectionSite(false);
                binding.avatarView.setIsFromHistory(false);
             }
        }
        // Registered again on every refresh so touches on the rebuilt avatar still reach
        // onInjectionCellTouched.
        binding.avatarView.setInjectionCellClickListener(this);
        // Catches a selection of two cells already present, such as cells loaded for editing, so
        // the next touch can show the confirm dialog.
        if (!hasTwoSelected && binding.avatarView.getInjectionCellSelectedList().size() == 2) {
            hasTwoSelected = true;
        }
    }

    private void showQuitDialog() {
        // Returns while a dialog from either method is showing, so taps do not stack dialogs.
        if (this.dialog != null && dialog.isShowing()) {
            return;
        }
        if (getContext() != null) {
            MessageDialogBuilder dialog = new MessageDialogBuilder();
            dialog.setMessage(getContext().getString(R.string.injection_instruction));
            dialog.setPositiveButton(getContext().getString(R.string.action_my_text_ok), InjectionSiteFragment::dismissDialog2);
            this.dialog = dialog.show(getContext());
        }
    }
    private void showConfirmDialog() {
        if (this.dialog != null && dialog.isShowing()) {
            return;
        }
        // Skipped when the fragment is detached.
        if (getContext() != null) {
            MessageDialogBuilder dialog = new MessageDialogBuilder();
            dialog.setTitle(getContext().getString(R.string.injection_lbl_title_pop_up_title));
            dialog.setMessage(getContext().getString(R.string.injection_hint_pop_up_title));
            dialog.setPositiveButton(getContext().getString(R.string.action_my_text_ok), InjectionSiteFragment::dismissAndLogOk);
            this.dialog = dialog.show(getContext());
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A binding kept from an earlier view is reused, but setupViews runs again each time and
        // resets viewState to 1.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_log_injection_location, container, false);
        }
        setupViews();
        return binding.getRoot();
    }

    /**
     * Returns the current avatar view instance.
     *
     * @return AvatarImageView instance or null if binding is not initialized
     */
    public AvatarImageView getAvatarView() {
        return binding != null ? binding.avatarView : null;
    }

    /**
     * Called when fragment is paused. Resets the OBI mode flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        // After a pause isObiFlow depends only on treatment status and edit mode until the loader
        // sets the flag again.
        isObiMode = false;
    }

    /**
     * Handles injection cell touch events. Delegates to appropriate handler based on fragment state.
     *
     * @param touchedPoints Array containing x,y coordinates of the touched location
     */
    @Override
    public void onInjectionCellTouched(float[] touchedPoints) {
        // Both first branches equal isObiFlow: the OBI flow only tracks selection counts, while
        // other flows handle zooming and hit tests.
        if (PatientStatusUtils.isOnTreatment() && (isObiMode || !isEditMode)) {
            onBodyInteraction();
        } else if (isObiMode) {
            onBodyInteraction();
        } else {
            handleBodySiteTouch(touchedPoints);
        }
    }

    /**
     * Disables back navigation for this fragment.
     *
     * @return false to disable back navigation
     */
    @Override
    public boolean onBackPressed() {

        return false;
    }

    /**
     * Called when selection state changes. Updates save button enabled state based on selection.
     */
    @Override
    public void onSelectionChanged() {
        // Either mode enables the button only while at least one cell is selected; nothing happens
        // before a button is supplied.
        if (!isEditMode && saveButton != null) {
            saveButton.setEnabled(!binding.avatarView.getInjectionCellSelectedList().isEmpty());
        }
        if (isEditMode && saveButton != null) {
            saveButton.setEnabled(!binding.avatarView.getInjectionCellSelectedList().isEmpty());
        }
    }

    /**
     * Called when injection type is determined. Updates OBI mode and refreshes UI.
     *
     * @param isObiLog True if this is an OBI injection type
     */
    @Override
    public void onInjectionTypeDetermined(boolean isObiLog) {
        isObiMode = isObiLog;
        // When false only the flag changes; when true setupViews reapplies the OBI title and
        // redraws the full avatar.
        if (isObiLog) {
            setupViews();
            refreshAvatar();
        }
    }

    /**
     * Makes the quick tips link open the drug injection screen instead of notifying the refresh listener.
     */
    public void markFinishOnSave() {
        this.finishOnSave = true;
    }

    /**
     * Sets the save button reference for state management.
     *
     * @param saveButton AppButton instance to manage
     */
    public void setSaveButton(AppButton saveButton) {
        // A null argument is ignored, so the earlier button is kept.
        if (saveButton != null) {
            this.saveButton = saveButton;
        }

    }

    /**
     * Switches to edit mode and loads the injection sites of an existing consumption log.
     *
     * @param saveButton Button whose enabled state follows the selection
     * @param consumptionLogId Id of the consumption log to load
     */
    public void startSave(AppButton saveButton, int consumptionLogId) {
        // Needs the view created, since binding is used here; a null button skips the whole load.
        if (saveButton != null) {
            this.saveButton = saveButton;
            // Set before the loader starts so its callbacks already see edit mode.
            isEditMode = true;
            binding.avatarView.getInjectionCellSelectedList().size();
               InjectionSiteLoader dataLoader = new InjectionSiteLoader(binding.avatarView, consumptionLogId, getContext(), 1);
            // This fragment receives both loader callbacks: onInjectionTypeDetermined, then
            // onDataLoaded.
            dataLoader.setDataListener(this);
            dataLoader.setInjectionTypeListener(this);
            dataLoader.start();
        }

    }

    /**
     * Handles click events for various UI elements.
     *
     * @param view The clicked view
     */
    @Override
    public void onClick(View view) {
        // The avatar icon resets to the full view; the two links log the entry point before
        // opening quick tips or the training video.
        if (view.getId() == R.id.ivIcon) {
            resetSelection();
        } else if (view.getId() == R.id.injectionTipsGuideLink) {
            if (isFromHomeCard) {
                AnalyticsTracker.trackPageInteraction("home", "", "", "", "view the injection quick tips guide");
            } else {
                AnalyticsTracker.trackPageInteraction("activity", "", "", "", "view the injection quick tips guide");
            }
            onQuickTipsClick();
        } else if (view.getId() == R.id.injectionTrainingVideoLink) {
            if (isFromHomeCard) {
                AnalyticsTracker.trackPageInteraction("home", "", "", "", "view the injection training video");
            } else {
                AnalyticsTracker.trackPageInteraction("activity", "", "", "", "view the injection training video");
            }
            onTrainingVideoClick();
        }
    }

    /**
     * Called when data loading is complete. Configures UI based on patient state and loaded data.
     *
     * @param medicationConsumptionLogDataList List of medication consumption log data
     */
    @Override
    public void onDataLoaded(ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataList) {

        // Edit mode reaches this branch only with isObiMode set: the listener is registered again
        // and a single loaded cell sets the flag.
        if (PatientStatusUtils.isOnTreatment() && (isObiMode || !isEditMode)) {
            binding.avatarView.setInjectionCellClickListener(this);
            if (!hasTwoSelected && binding.avatarView.getInjectionCellSelectedList().size() == 1) {
                hasTwoSelected = true;
            }
        } else if (!isObiMode) {
            restoreSelection();
        }
    }
}
