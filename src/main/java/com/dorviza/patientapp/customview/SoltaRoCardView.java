/*
 * Shows one expandable report row whose title, color and dividers come from XML attributes, and
 * which, once showSymptoms runs, holds a body avatar that flips between front and back.
 * showSymptoms inflates the avatar panel, groups the matching pain choices into symptomGroups,
 * hands the first group to the avatar and then wires the row click. A row click either collapses
 * this row or asks the owning report fragment (picked by fromRisa, fromUpadac or neither) to
 * collapse the previous row before this one expands. Flipping runs two animations in turn, and
 * onAnimationEnd swaps the artwork between them.
 */
package com.dorviza.patientapp.customview;

import soltaro.SoltaRoFragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.callbacks2.FlipListener;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.NoticeHolder;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.databinding.ReportListItemBinding4;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.HumiraReportFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportFragment;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

/**
 * Acts as the listener for both flip animations and as the FlipListener handed to the avatar, so
 * one instance drives the whole flip sequence.
 */
public class SoltaRoCardView extends LinearLayout implements Animation.AnimationListener, FlipListener {
    private String title;
    private int titleColor;
    /**
     * True while the avatar shows its back. It changes only when the reverse animation ends, so
     * during a flip it still holds the side shown before the click.
     */
    private boolean flipped;
    private boolean showTopDivider = true;
    private boolean showBottomDivider;
    private ReportListItemBinding4 binding;
    private Context context;
    private ImageView flipButton;
    private AppTextView titleText;
    private AppTextView frontLabel;
    private AppTextView backLabel;
    private Animation flipAnimation;
    private Animation reverseFlipAnimation;
    private SoltaRoAvatarView avatarView;
    /**
     * Type code passed to showSymptoms. In onAnimationEnd it picks the artwork: 1 and 2 share one
     * image, 4 has its own, and any other value uses a third. In groupSymptoms it filters the
     * choices.
     */
    private int symptomType;
    /**
     * Created in refreshViews, then cleared and refilled on each showSymptoms call;
     * configureAvatar reads its first entry.
     */
    private ArrayList<NoticeHolder> symptomGroups;
    private SoltaRoFragment soltaRoFragment;
    /**
     * Chooses which fragment onContinueClick talks to. fromRisa is checked first, so when both
     * flags are true fromUpadac is ignored.
     */
    private boolean fromRisa;
    private boolean fromUpadac;
    private HumiraReportFragment risaReportFragment;
    private ExportReportFragment upadacReportFragment;

    /**
     * Each constructor sets the same defaults before init, so a titleColor of 0 later means no
     * color was given.
     */
    public SoltaRoCardView(Context context) {
        super(context);
        title = "";
        titleColor = 0x0;
        flipped = false;
        symptomType = 0;
        fromRisa = false;
        fromUpadac = false;
        init(context, null);
    }

    public SoltaRoCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        title = "";
        titleColor = 0;
        flipped = false;
        symptomType = 0;
        fromRisa = false;
        fromUpadac = false;
        init(context, attrs);
    }

    public SoltaRoCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        title = "";
        titleColor = 0;
        flipped = false;
        symptomType = 0;
        fromRisa = false;
        fromUpadac = false;
        init(context, attrs);
    }

    public SoltaRoCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        title = "";
        titleColor = 0;
        flipped = false;
        symptomType = 0;
        fromRisa = false;
        fromUpadac = false;
        init(context, attrs);
    }

    /**
     * refreshViews applies the attribute values, and the two calls after it reapply them. Without
     * XML the top divider is visible and the bottom one hidden.
     */
    private void initViews() {
        // Inflate layout and make it this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.report_list_item, this, true);

        refreshViews();

        setTopDividerVisibility(showTopDivider);
        setBottomDividerVisibility(showBottomDivider);
    }

    /**
     * The context is stored first because initViews and every update method read it to inflate
     * views and load resources.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if(attrs != null) {
            // These numbers are positions in the generated R.styleable.SoltaRoCardView
            // array. Adding or renaming attributes in its declare-styleable can shift them.
            final TypedArray styleable = getContext().obtainStyledAttributes(attrs, R.styleable.SoltaRoCardView);
            titleColor = styleable.getColor(5, 0);
            title = styleable.getString(6);
            showTopDivider = styleable.getBoolean(7, true);
            showBottomDivider = styleable.getBoolean(0, false);
            styleable.recycle();
        }

        initViews();
    }

    /**
     * Starts only the first half of the flip; onAnimationEnd swaps the artwork when that half
     * finishes and then starts the second half. showSymptoms must have run, so that avatarView and
     * flipAnimation exist.
     */
    private void onFlipClick(View view) {

        avatarView.clearAnimation();
        avatarView.setAnimation(flipAnimation);
        avatarView.startAnimation(flipAnimation);
    }

    /**
     * Attached as the row click only inside showSymptoms.
     */
    private void onContinueClick(View view) {
        // The arrow's drawable records the state: showSelectedState sets the teal one and
        // showEmptyState the green one, so a teal match means this row is open.
        if (binding.ivListArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.round_rect_teal).getConstantState())) { // already expanded: collapse this view
            showEmptyState();
        } else { // collapse the previously expanded view and expand this one
            // fromRisa wins over fromUpadac. If neither is set, soltaRoFragment must have
            // been set. In each branch the fragment is told to collapse before this view is
            // recorded as the expanded one.
            if (fromRisa) {
                risaReportFragment.refreshExpandedView();
                showSelectedState();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            } else if (fromUpadac) {
                upadacReportFragment.collapseExpandedView();
                showSelectedState();
                upadacReportFragment.setExpandedView(this);
                upadacReportFragment.scrollToExpandedView();
            } else {
                soltaRoFragment.collapseExpandedRow();
                showSelectedState();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.scrollToExpandedRow();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The inner container is disabled too, so the click listener that showSymptoms puts on it
        // stops firing; half opacity shows the disabled look.
        binding.rlListContainer.setEnabled(enabled);

        if(enabled) {
            binding.rlListContainer.setAlpha(1f);
        } else {
            binding.rlListContainer.setAlpha(.5f);
        }
    }

    private void updateBottomDivider() {
        binding.dividerBottom.setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);
    }

    private void updateTitleColor() {
        // A value of 0 stands for no color given, so the layout's own color stays; a fully
        // transparent color therefore cannot be applied this way.
        if(titleColor != 0){
            binding.tvListHeading.setTextColor(titleColor);
        }
    }

    private void updateTitleFont() {
        // The font face name comes from a string resource and is loaded through FontUtils.
        String fontPath = context.getString(R.string.font_face_regular);
        binding.tvListHeading.setTypeface(FontUtils.getTypeface(fontPath, context));
    }

    private void updateTitleText() {
        // A null or empty title keeps whatever text the layout holds; setSymptomName can set the
        // heading later.
        if(title != null && !title.isEmpty()) {
            binding.tvListHeading.setText(title);
        }
    }

    private void updateTopDivider() {
        binding.dividerTop.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);
    }

    private void refreshViews() {
        updateTitleText();
        updateTitleFont();
        updateTitleColor();

        updateTopDivider();
        updateBottomDivider();
        // symptomGroups is first created here, and showSymptoms relies on that when it clears the
        // list.
        symptomGroups = new ArrayList<>();
    }

    /**
     * Keeps the field in step with the view; showEmptyState, showSelectedState and showSymptoms
     * all change the bottom divider through here.
     */
    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        showBottomDivider = mBottomHeaderVisibility;
        updateBottomDivider();
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        showTopDivider = mTopHeaderVisibility;
        updateTopDivider();
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {

        // The end of flipAnimation is the midpoint of a flip. The new side is chosen from flipped,
        // which still holds the old side.
        if (animation == flipAnimation) {
            // The back was showing, so the front artwork for symptomType, body type 1 and the
            // first title are loaded, and the labels swap back.
            if (flipped) {
                switch (symptomType) {
                    case 1:
                    case 2:
                        avatarView.setImageResource(R.drawable.glo);
                        break;
                    case 4:
                        avatarView.setImageResource(R.drawable.midd);
                        break;
                    default:
                        avatarView.setImageResource(R.drawable.predd);
                        break;
                }
                avatarView.setBodyType(1);
                titleText.setText(context.getString(R.string.gi_diary_intro_title_string));
                frontLabel.setText(context.getString(R.string.diagram_show_back));
                backLabel.setText(context.getString(R.string.diagram_show_front));
            } else {
                // The front was showing, so the back artwork, body type 2 and the second title are
                // loaded. Example: the first flip after showSymptoms has flipped false and lands
                // here.
                switch (symptomType) {
                    case 1:
                    case 2:
                        avatarView.setImageResource(R.drawable.glob);
                        break;
                    case 4:
                        avatarView.setImageResource(R.drawable.midd_back);
                        break;
                    default:
                        avatarView.setImageResource(R.drawable.predd_back);
                        break;

                }

                avatarView.setBodyType(2);
                titleText.setText(context.getString(R.string.gi_diary_intro_title_string_2));
                frontLabel.setText(context.getString(R.string.diagram_show_front));
                backLabel.setText(context.getString(R.string.diagram_show_back));
            }

            // The symptom marks are redrawn for the new body type before the second half of the
            // animation reveals it.
            avatarView.drawSymptoms();

            avatarView.clearAnimation();
            avatarView.setAnimation(reverseFlipAnimation);
            avatarView.startAnimation(reverseFlipAnimation);
        } else {
            // The reverse animation has finished, so the flip is complete and the stored side is
            // toggled. Example: flipped false before the click becomes true here, and the next
            // click then loads the front.
            flipped = !flipped;
        }
    }

    @Override
    public void onFlipOff(boolean isMaxValue) {

    }

    @Override
    public void onFlipOn(boolean isMinValue) {

    }

    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Collapsed look: green arrow, report panel hidden, bottom divider off. onContinueClick calls
     * it when the row is already open.
     */
    public void showEmptyState() {
        binding.ivListArrow.setVisibility(View.VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_rect_green));
        binding.llReportContainer.setVisibility(GONE);
        setBottomDividerVisibility(false);
    }

    /**
     * Expanded look. The teal drawable set here is what onContinueClick checks to tell that the
     * row is open.
     */
    public void showSelectedState() {
        binding.ivListArrow.setVisibility(View.VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_rect_teal));
        binding.llReportContainer.setVisibility(View.VISIBLE);
        setBottomDividerVisibility(true);
    }

    /**
     * Rebuilds the panel for one symptom type. It removes the old content, inflates the avatar
     * panel, loads both animations with this view as listener, groups the choices, sizes the
     * avatar, and only then attaches the row click. It must run before any flip click or
     * setFlipEnabled call, since those use views set here.
     */
    public void showSymptoms(List<SymptomAssessment> symptoms, int type) {
        setBottomDividerVisibility(false);
        binding.llReportContainer.removeAllViews();
        symptomType = type;

        final View selectedViewLayout = LayoutInflater.from(context).inflate(R.layout.selected_symptom_report_layout, null, false);
        flipButton = selectedViewLayout.findViewById(R.id.image_12);
        avatarView = selectedViewLayout.findViewById(R.id.symptom_graphical_avatar_view);
        // The avatar starts on the front (body type 1), so flipped is reset to false to match.
        flipped = false;
        avatarView.setPatientGender(1);
        avatarView.setBodyType(1);
        avatarView.setFlipEnableListener(this);

        titleText = selectedViewLayout.findViewById(R.id.tv_symptom_intro_title_string);
        frontLabel = selectedViewLayout.findViewById(R.id.tv_change_view_1);
        backLabel = selectedViewLayout.findViewById(R.id.tv_change_view);

        flipButton.setOnClickListener(view -> SoltaRoCardView.this.onFlipClick(view));

        // Flip animations
        this.flipAnimation = AnimationUtils.loadAnimation(context, R.anim.gi_diary_avatar_flip_in);
        this.flipAnimation.setAnimationListener(this);
        this.reverseFlipAnimation = AnimationUtils.loadAnimation(context, R.anim.gi_diary_avatar_flip_out);
        this.reverseFlipAnimation.setAnimationListener(this);


        // groupSymptoms must run before configureAvatar, which passes the first group to the
        // avatar.
        symptomGroups.clear();
        groupSymptoms(symptoms, type);
        configureAvatar();
        binding.llReportContainer.addView(selectedViewLayout);
        binding.rlListContainer.setOnClickListener(view -> SoltaRoCardView.this.onContinueClick(view));
    }

    /**
     * Picks a branch by testing, ignoring case, whether the first assessment's value contains one
     * of four header strings, so symptoms must hold at least one entry. A choice is kept only if
     * its type equals both type and a fixed code, so one call fills at most one of the two lists.
     * Example: type 6 under the first header fills only secondaryNotices, giving one group.
     */
    private void groupSymptoms(List<SymptomAssessment> symptoms, int type) {

        ArrayList<PainEntry> primaryNotices = new ArrayList<>();
        ArrayList<PainEntry> secondaryNotices = new ArrayList<>();

        String firstTitle = symptoms.get(0).getValue();
        if (firstTitle.toLowerCase().contains(context.getResources().getString(R.string.symptom_blood_stool_header).toLowerCase()) || firstTitle.toLowerCase().contains(context.getResources().getString(R.string.symptom_urgent_urination).toLowerCase())) {
            for (SymptomAssessment symptom : symptoms) { // Get each symptom
                for (AssessmentQuestion symptoms2 : symptom.getSymptoms()) { // Get each item in a symptom
                    if (symptoms2 != null) {
                        for (PainEntry choice : symptoms2.getChoices()) { // Get each choice for the symptom item
                            if (choice != null) {
                                if (choice.getSymptomType() == type && choice.getSymptomType() == 5) {
                                    primaryNotices.add(choice);
                                } else if (choice.getSymptomType() == type && choice.getSymptomType() == 6) {
                                    secondaryNotices.add(choice);
                                } else if (choice.getSymptomType() == type && choice.getSymptomType() == 3) {
                                    primaryNotices.add(choice);
                                } else if (choice.getSymptomType() == type && choice.getSymptomType() == 4) {
                                    secondaryNotices.add(choice);
                                }

                            }
                        }
                    }
                }
            }
            // Add each non-empty group
            if (!primaryNotices.isEmpty()) {
                NoticeHolder noticeHolder = new NoticeHolder();
                noticeHolder.setNotices(primaryNotices);
                symptomGroups.add(noticeHolder);
            }

            if (!secondaryNotices.isEmpty()) {
                NoticeHolder noticeHolder = new NoticeHolder();
                noticeHolder.setNotices(secondaryNotices);
                symptomGroups.add(noticeHolder);
            }
        } else if (firstTitle.toLowerCase().contains(context.getResources().getString(R.string.ra_ments_name).toLowerCase())) {

            for (SymptomAssessment symptom : symptoms) { // Get each symptom
                for (AssessmentQuestion symptoms2 : symptom.getSymptoms()) { // Get each item in a symptom

                    if (symptoms2 != null) {

                        for (PainEntry choice : symptoms2.getChoices()) { // Get each choice for the symptom item
                            if (choice != null) {
                                if (choice.getSymptomType() == type && choice.getSymptomType() == 1) {
                                    primaryNotices.add(choice);
                                } else if (choice.getSymptomType() == type && choice.getSymptomType() == 2) {
                                    secondaryNotices.add(choice);

                                }

                            }
                        }
                    }
                }
            }
            // Add each non-empty group
            if (!primaryNotices.isEmpty()) {
                NoticeHolder noticeHolder = new NoticeHolder();
                noticeHolder.setNotices(primaryNotices);
                symptomGroups.add(noticeHolder);
            }

            if (!secondaryNotices.isEmpty()) {
                NoticeHolder noticeHolder = new NoticeHolder();
                noticeHolder.setNotices(secondaryNotices);
                symptomGroups.add(noticeHolder);
            }
        } else if (firstTitle.toLowerCase().contains(context.getResources().getString(R.string.symptom_overall_assessment).toLowerCase())) {
            for (SymptomAssessment symptom : symptoms) { // Get each symptom
                for (AssessmentQuestion symptoms2 : symptom.getSymptoms()) { // Get each item in a symptom
                    if (symptoms2 != null) {
                        for (PainEntry choice : symptoms2.getChoices()) { // Get each choice for the symptom item
                            if (choice.getSymptomType() == type && choice.getSymptomType() == 7) {
                                primaryNotices.add(choice);
                            }
                        }
                    }
                }
            }
            NoticeHolder noticeHolder = new NoticeHolder();
            noticeHolder.setNotices(primaryNotices);
            symptomGroups.add(noticeHolder);

        } else if (firstTitle.toLowerCase().contains(context.getResources().getString(R.string.symptom_therapy_overall_assessment).toLowerCase())) {
            for (SymptomAssessment symptom : symptoms) { // Get each symptom
                for (AssessmentQuestion symptoms2 : symptom.getSymptoms()) { // Get each item in a symptom
                    if (symptoms2 != null) {
                        for (PainEntry choice : symptoms2.getChoices()) { // Get each choice for the symptom item
                            if (choice.getSymptomType() == type && choice.getSymptomType() == 8) {
                                primaryNotices.add(choice);
                            }
                        }
                    }
                }
            }
            NoticeHolder noticeHolder = new NoticeHolder();
            noticeHolder.setNotices(primaryNotices);
            symptomGroups.add(noticeHolder);

        } else {

            // Any other header matches codes 5 and 6 as the first branch does, but without codes 3
            // and 4.
            for (SymptomAssessment symptom : symptoms) { // Get each symptom
                for (AssessmentQuestion symptoms2 : symptom.getSymptoms()) { // Get each item in a symptom

                    if (symptoms2 != null) {
                        for (PainEntry choice : symptoms2.getChoices()) { // Get each choice for the symptom item
                            if (choice.getSymptomType() == type && choice.getSymptomType() == 5) {
                                primaryNotices.add(choice);
                            } else if (choice.getSymptomType() == type && choice.getSymptomType() == 6) {
                                secondaryNotices.add(choice);

                            }
                        }
                    }
                }
            }
            // Add each non-empty group
            if (!primaryNotices.isEmpty()) {
                NoticeHolder noticeHolder = new NoticeHolder();
                noticeHolder.setNotices(primaryNotices);
                symptomGroups.add(noticeHolder);
            }
            if (!secondaryNotices.isEmpty()) {
                NoticeHolder noticeHolder = new NoticeHolder();
                noticeHolder.setNotices(secondaryNotices);
                symptomGroups.add(noticeHolder);
            }
        }

    }

    /**
     * Sizes the avatar from the default display: half the width across, and half the height plus
     * an eighth of the width down. Example: a 1080 by 1920 display gives 540 by 960 + 135 = 1095,
     * and resizeBitmap receives the same numbers.
     */
    private void configureAvatar() {

        avatarView.setSymptomType(symptomType);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        int width = size.x;
        int height = size.y;

        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        layoutParams.width = width / 2;
        layoutParams.height = (height / 2) + (width / 8);

        avatarView.setLayoutParams(layoutParams);
        avatarView.resizeBitmap(layoutParams.width, layoutParams.height);
        // When no choice matched, the avatar gets no pain details.
        if (symptomGroups != null && !symptomGroups.isEmpty()) {
            avatarView.setPainDetails(this.symptomGroups.get(0).getNotices());
        }
    }


    /**
     * With exactly two reports the second title is used, otherwise the first; no reports leaves
     * the heading unchanged.
     */
    public void setSymptomName(AssessmentQuestion question) {
        if (question.getReports() == null || question.getReports().isEmpty()) {
            return;
        }
        if (question.getReports().size() == 2) {
            binding.tvListHeading.setText(question.getReports().get(1).getReportTitle());
        } else {
            binding.tvListHeading.setText(question.getReports().get(0).getReportTitle());
        }
    }

    /**
     * onContinueClick uses this fragment when neither fromRisa nor fromUpadac is set.
     */
    public void setViewSoltaRoFragment(SoltaRoFragment fragment) {
        this.soltaRoFragment = fragment;
    }

    /**
     * Setting this to true also needs setRisaViewHumiraReportFragment, since onContinueClick then
     * calls that fragment.
     */
    public void setIsFromRisa(boolean fromRisa) {
        this.fromRisa = fromRisa;
    }

    /**
     * When fromRisa is false, onContinueClick then calls the fragment given to
     * setUpadacViewHumiraReportFragment.
     */
    public void setFromUpadac(boolean fromUpadac) {
        this.fromUpadac = fromUpadac;
    }

    public void setRisaViewHumiraReportFragment(HumiraReportFragment risaReportFragment) {
        this.risaReportFragment = risaReportFragment;
    }

    public void setUpadacViewHumiraReportFragment(ExportReportFragment upadacReportFragment) {
        this.upadacReportFragment = upadacReportFragment;
    }

    /**
     * Serves as the FlipListener handed to the avatar in showSymptoms, and flipButton exists only
     * after that call. It toggles the button and swaps between the green and white icons.
     */
    @Override
    public void setFlipEnabled(boolean enabled) {

        flipButton.setEnabled(enabled);
        if (enabled) {
            flipButton.setImageResource(R.drawable.div_picker_flip_green);
        } else {
            flipButton.setImageResource(R.drawable.div_picker_flip_white);
        }

    }
}
