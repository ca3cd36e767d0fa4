/*
 * Drives a home-screen card that asks whether the user wants to record symptoms and, on yes, shows
 * a three-tab form with a date field. bindCardViews is the entry point: it finds the card's views,
 * restores the card's saved state and wires the yes, no, got-it, view-activity, save and cancel
 * buttons. startTracking builds the tabs and pager for the first SurveySession section, and the
 * tab fragments call onCardsUpdated to turn save on or off. Save hands the sections to
 * PelteBexSaver, whose callbacks log the ids, sync and reload the session; cancel clears and
 * reloads the session. The state these steps share is symptomEntry, selectedDate, dateInput and
 * cardItem, whose kind and timestamp are written through CardsAccessDao so the card's outcome is
 * kept for the rest of the day.
 */
package com.dorviza.risa.presenter.cards;

import app.activity.ActivityItem;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.task.PelteBexSaver;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.adapters.HomeTabsPagerAdapter;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.adapters.SymptomTabsPagerAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.AccommodationsFragment;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.activity.InjectionHistoryFragment;
import com.dorviza.risa.ui.fragments.activity.NotesFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomCheckFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomSummaryFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomUpdateFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomsFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.activitylog.ActivityLogger;
import app.symptoms.CreateSymptomsLogService;
import app.util3.Logger;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.SymptomAssessment;

public class TrackSymptomCardPresenter implements PelteBexSaver.PelteBexListener, AssessmentDataLoader.OnQuestionsReceivedListener, SymptomCardAdapter.CardUpdateCallback {

    /**
     * Card root. Its tag holds the CardItem, and every child view and the Context are reached
     * through it.
     */
    private final View rootView;
    private final CardItem cardItem;
    /**
     * Taken once at construction from SurveySession.getPrimaryOptions(); hasSymptomOnDate scans it
     * to detect a second entry on the same day.
     */
    private final List<ActivityItem> symptomItems;
    private HomeTabsPagerAdapter symptomPagerAdapter;
    private SymptomTabsPagerAdapter psaPagerAdapter;
    private final CardAdapter.CardListener listener;
    /**
     * Pixel height budget from the caller; startTracking animates the card to 98% of it.
     */
    private final int maxSpace;
    /**
     * First section of the SurveySession, taken in bindCardViews and again in startTracking. Its
     * code value (46, 48, 49 or 50) selects the tab titles, pager adapter, validation rules and
     * save rules. While it is null, startTracking sets no pager adapter.
     */
    private SymptomAssessment symptomEntry;
    private FragmentManager fragmentManager;
    private ValidatedEditText dateInput;
    private DatePicker datePicker;
    private final BaseRisaFragment fragment;
    private final DialogInterface.OnClickListener cancelListener = TrackSymptomCardPresenter::onDialogCancel;
    /**
     * -1 until initDate runs. After that it is a millisecond time set by initDate and the picker's
     * Done button, and read by the summary text and by onFinished.
     */
    private long selectedDate = -1;
    /**
     * Kept as a field so dateSetListener can read back the DatePicker that this builder wraps.
     */
    private DatePickerDialogBuilder dialogBuilder;
    /**
     * Custom tab views, inflated again on every startTracking call.
     */
    View firstTabView;
    View secondTabView;
    View thirdTabView;

    /**
     * The root view's tag must already be a CardItem, or the cast throws ClassCastException.
     */
    public TrackSymptomCardPresenter(final View pRootView, final int pMaxSpace, final CardAdapter.CardListener pListener, final BaseRisaFragment pFragment) {
        rootView = pRootView;
        listener = pListener;
        maxSpace = pMaxSpace;
        fragment = pFragment;

        cardItem = (CardItem) rootView.getTag();
        symptomItems = SurveySession.getPrimaryOptions();
    }

    ValidatedEditText getDateInput() {
        return dateInput;
    }

    View getRootView() {
        return rootView;
    }

    /**
     * Uses the same "MMMM dd, yyyy" pattern that saveSymptoms parses back from the date field, so
     * the two patterns have to stay the same.
     */
    private String formatSelectedDate() {
        return AppUtils.formatDate(new Date(selectedDate), "MMMM dd, yyyy");
    }

    private void bindCancelClick(final ImageView symptomIcon, final TextView symptomTitle,
                                 final TextView symptomDesc, final Button btnNo, final Button btnYes,
                                 final Button btnViewActivity, final Button btnCancel,
                                 final RisaScrollView cardScroll, final RelativeLayout trackLayout,
                                 final ViewPager viewPagerTrackSymptoms) {
        // Each bind method skips wiring when the layout has no such button.
        if (btnCancel != null) {
            btnCancel.setOnClickListener((View vc) -> cancelTracking(trackLayout, symptomIcon, symptomTitle, symptomDesc, btnViewActivity, btnYes, btnNo, cardScroll, viewPagerTrackSymptoms, vc));
        }
    }

    private void bindSaveClick(final ImageView symptomIcon, final TextView symptomTitle,
                               final TextView symptomDesc, final Button btnViewActivity,
                               final RelativeLayout trackLayout, final Button btnSave,
                               final RisaScrollView cardScroll, final ViewPager viewPagerTrackSymptoms) {
        if (btnSave != null) {
            btnSave.setOnClickListener((View vc) -> saveSymptoms(symptomIcon, symptomTitle, symptomDesc, btnViewActivity, trackLayout, cardScroll, viewPagerTrackSymptoms, vc));
        }
    }

    @SuppressLint("InflateParams")
    private void bindYesClick(final ImageView symptomIcon, final TextView symptomTitle,
                              final TextView symptomDesc, final Button btnViewActivity,
                              final Button btnNo, final Button btnYes, final ViewPager viewPagerTrackSymptoms,
                              final TabLayout tabLayoutTrackSymptoms, final RelativeLayout trackLayout,
                              final AppButton btnSave) {
        if (btnYes != null) {
            btnYes.setOnClickListener((View vc) -> startTracking(symptomIcon, symptomTitle, symptomDesc, btnViewActivity, btnYes, btnNo, trackLayout, tabLayoutTrackSymptoms, viewPagerTrackSymptoms, btnSave, vc));
        }
    }

    /**
     * Returns true if any primary option flagged as a symptom or flagged item falls on the same
     * calendar day as the given time, as decided by AppUtils.isSameDay. A null list counts as no
     * match.
     */
    private boolean hasSymptomOnDate(final long utcTimestampInMillis) {
        if (symptomItems != null) {
            for (final ActivityItem item : symptomItems) {
                if ((item.isSymptom() || item.isFlagged())
                        && AppUtils.isSameDay(item.getSymptomAssessment().getTimestamp(), utcTimestampInMillis)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs only after isSymptomFormValid passes, and checks that the user has entered something.
     * For code 46, save stays off when there are no sorted tags, no location choices and no note
     * label. For code 48, both skin and joint choices must be empty and the label empty. For 49
     * and 50, the tags, the accommodation extras and the label must all be empty. For example,
     * code 46 with no tags, no choices and label "" gives false, and the same input with a
     * non-empty label gives true. Any other code always gives false.
     */
    private boolean isSaveEnabledWithAccommodation(final AssessmentQuestion locationSymptoms, final AssessmentQuestion locationSymptomsForSkin,
                                                   final AssessmentQuestion locationSymptomsForJoint, final AssessmentQuestion answers,
                                                   final Question accomodations) {
        boolean saveenabled = true;
        if (symptomEntry.getCodeValueId() == 46) {
            if ((answers.getSortedTags().isEmpty() && locationSymptoms.getChoices().isEmpty())
                    && (symptomEntry.getLabel() == null || symptomEntry.getLabel().isEmpty())) {
                saveenabled = false;
            }
        } else if (symptomEntry.getCodeValueId() == 48) {
            if ((!hasSkinSymptoms(locationSymptomsForSkin) && !hasJointSymptoms(locationSymptomsForJoint))
                    && (symptomEntry.getLabel() == null || symptomEntry.getLabel().isEmpty())) {
                saveenabled = false;
            }
        } else if (symptomEntry.getCodeValueId() == 49
                || symptomEntry.getCodeValueId() == 50) {
            if (answers.getSortedTags().isEmpty()
                    && (accomodations == null || accomodations.getExtras() == null || accomodations.getExtras().isEmpty())
                    && (symptomEntry.getLabel() == null || symptomEntry.getLabel().isEmpty())) {
                saveenabled = false;
            }
        } else {
            saveenabled = false;
        }

        return saveenabled;
    }

    /**
     * A null question, or one with no choices, counts as no input.
     */
    private boolean hasJointSymptoms(final AssessmentQuestion locationSymptomsForJoint) {
        return locationSymptomsForJoint != null && !locationSymptomsForJoint.getChoices().isEmpty();
    }

    private boolean hasSkinSymptoms(final AssessmentQuestion locationSymptomsForSkin) {
        return locationSymptomsForSkin != null && !locationSymptomsForSkin.getChoices().isEmpty();
    }

    /**
     * Checks that onCardsUpdated found the questions each code needs. Code 46 needs both the
     * location question and the list question. Code 48 needs the skin or the joint question. 49
     * and 50 fail only when there is no list question and the first accommodation has no extras.
     * Unknown codes fail.
     */
    private boolean isSymptomFormValid(final AssessmentQuestion locationSymptoms, final AssessmentQuestion locationSymptomsForSkin,
                                       final AssessmentQuestion locationSymptomsForJoint, final AssessmentQuestion answers) {
        boolean validForm = true;
        if (symptomEntry.getCodeValueId() == 46) {
            if (locationSymptoms == null || answers == null) {
                validForm = false;
            }
        } else if (symptomEntry.getCodeValueId() == 48) {
            if (locationSymptomsForSkin == null && locationSymptomsForJoint == null) {
                validForm = false;
            }
        } else if (symptomEntry.getCodeValueId() == 49
                || symptomEntry.getCodeValueId() == 50) {
            if (answers == null && (symptomEntry.getAccommodations().get(0).getExtras() == null
                    || symptomEntry.getAccommodations().get(0).getExtras().isEmpty())) {
                validForm = false;
            }
        } else {
            validForm = false;
        }
        return validForm;
    }

    /**
     * Animates the root to the measured height of the journal content. It is posted from
     * cancelTracking so that the height reflects the views just made visible. The listener is then
     * told so it can react to the new size.
     */
    private void resizeCardToContent() {
        final View cardContent = rootView.findViewById(R.id.constraint_layout_symptom_journal_card);
        final int resizedHeight = cardContent.getHeight();
        ViewAnimationHelper.animateHeight(rootView, resizedHeight);
        if (listener != null) {
            listener.onPrimaryAction();
        }
    }

    /**
     * Abandons the form. The session sections are cleared and reloaded from AssessmentDataLoader,
     * so anything typed in the tabs is dropped. The question view is restored, and an analytics
     * event names the tab that was open.
     */
    private void cancelTracking(final RelativeLayout trackLayout, final ImageView symptomIcon,
                                final TextView symptomTitle, final TextView symptomDesc,
                                final Button btnViewActivity, final Button btnYes, final Button btnNo,
                                final RisaScrollView cardScroll, final ViewPager viewPagerTrackSymptoms, final View vc) {
        // The sections are shared through SurveySession, so clearing them before the reload stops
        // stale answers reaching the next startTracking.
        SurveySession.getInstanceOrCreate().getSections().clear();
        final int[] symptomType = {DormeToAccess.getThirdSymptomTypeId(), -1};
        new AssessmentDataLoader(this, symptomType, rootView.getContext(), 1).load();
        trackLayout.setVisibility(View.GONE);
        symptomIcon.setVisibility(View.VISIBLE);
        symptomTitle.setVisibility(View.VISIBLE);
        symptomDesc.setVisibility(View.VISIBLE);
        btnViewActivity.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);
        if (cardScroll != null) {
            // Posted so that the content is laid out with its restored visibility before its
            // height is read.
            symptomTitle.post(this::resizeCardToContent);
        }
        // Pager position 0 is reported as symptoms and 1 as location; any other position is
        // reported as notes.
        final int selectedTabPosition = viewPagerTrackSymptoms.getCurrentItem();
        if (selectedTabPosition == 0) {
            AnalyticsTracker.trackPageInteraction("symptoms", "home",
                    "symptom card", "yes", "cancel");
        } else if (selectedTabPosition == 1) {
            AnalyticsTracker.trackPageInteraction("location", "home",
                    "symptom card", "yes", "cancel");
        } else {
            AnalyticsTracker.trackPageInteraction("notes", "home",
                    "symptom card", "yes", "cancel");
        }
    }

    /**
     * Refuses a second entry on the same day by showing a dialog. Otherwise it stamps the entry
     * with the chosen date, fills each list question's hint and footnote from its tags, and sends
     * analytics. It then saves every session section through PelteBexSaver, switches the card to
     * its summary, marks the card as saved (kind 2) for today, and reports a form-complete event
     * with a summary string.
     */
    private void saveSymptoms(final ImageView symptomIcon, final TextView symptomTitle,
                              final TextView symptomDesc, final Button btnViewActivity,
                              final RelativeLayout trackLayout, final RisaScrollView cardScroll,
                              final ViewPager viewPagerTrackSymptoms, final View vc) {
        // Re-parses the date field text at day precision instead of using selectedDate, so the
        // duplicate check and the timestamp both follow the text shown to the user.
        final boolean isDateRepeated = hasSymptomOnDate(AppUtils.parseDate(dateInput.getText(), "MMMM dd, yyyy").getTime());
        if (isDateRepeated) {
            RisaUtils.showHomeOkDialog(rootView.getContext(), rootView.getContext().getString(R.string.dialog_duplicate_symptom_title),
                    rootView.getContext().getString(R.string.dialog_duplicate_symptom_message));
        } else {
            symptomEntry.setTimestamp(AppUtils.parseDate(dateInput.getText(), "MMMM dd, yyyy").getTime());
            // Only list_select questions get a hint and footnote. Any other question with choices
            // counts as a location interaction for analytics.
            for (final AssessmentQuestion question : symptomEntry.getSymptoms()) {
                if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.list_select))) {
                    question.setHint(StringUtils.joinAnswers(question.getTags()));
                    question.setFootnote(StringUtils.joinAnswers(question.getSortedTags()));
                    if (!question.getTags().isEmpty()) {
                        AnalyticsTracker.trackPageInteraction("symptoms", "home",
                                "symptom card", "yes", "save");
                    }
                } else if (question.getChoices() != null && !question.getChoices().isEmpty()) {
                    AnalyticsTracker.trackPageInteraction("location", "home",
                            "symptom card", "yes", "save");
                }
            }
            if (symptomEntry.getLabel() != null && !symptomEntry.getLabel().isEmpty()) {
                AnalyticsTracker.trackPageInteraction("notes", "home",
                        "symptom card", "yes", "save");
            }
            // Attachments are rebuilt from the entry and its code value just before saving, so
            // they match the current answers.
            symptomEntry.setAttachments(SymptomCardAdapter.buildInjectionItems(symptomEntry, symptomEntry.getCodeValueId()));
            // Saving runs as a task; onIdsSaved and onFinished are called back on this presenter
            // once it completes.
            new PelteBexSaver(this, false, 0L, 1).execute(SurveySession.getInstanceOrCreate().getSections());
            // Passes true so the card height is animated down from the expanded form.
            updateSummaryCard(symptomIcon, symptomTitle, symptomDesc, btnViewActivity, trackLayout, cardScroll, true);
            // Kind 2 with today's timestamp is read by bindCardViews to show the summary again on
            // rebind. On a later day that check resets the card.
            if (cardItem != null) {
                cardItem.setKind(2);
                cardItem.setTimestamp(System.currentTimeMillis());
                CardsAccessDao.updateCard(cardItem);
            }

            // Builds "date|<formatted date, lower case>:symptom|<tags or no>" and then appends
            // location and notes flags. For example, tags [Fatigue, Rash], one multi-select
            // question with choices and an empty label give "date|<date>:symptom|fatigue,
            // rash:location|yes:notes|no".
            final String mvaStatement = "date" +
                    "|" +
                    AppUtils.formatDate(new Date(symptomEntry.getTimestamp()), "MMMM dd, yyyy").toLowerCase() +
                    ":" +
                    "symptom" + "|";
            StringBuilder mvaInformation = new StringBuilder(mvaStatement);

            for (final AssessmentQuestion question : symptomEntry.getSymptoms()) {
                if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.list_select))) {
                    question.setHint(StringUtils.joinAnswers(question.getTags()));
                    question.setFootnote(StringUtils.joinAnswers(question.getSortedTags()));
                    if (!question.getTags().isEmpty()) {
                        // List.toString wraps the tags in brackets, so substring(1, length - 1)
                        // strips them. For example, "[Fatigue, Rash]" becomes "fatigue, rash"
                        // after lower-casing.
                        String mvaStatement1 = question.getTags().toString().substring(1, question.getTags()
                                .toString().length() - 1).toLowerCase();
                        mvaInformation.append(mvaStatement1);
                    } else {
                        mvaInformation.append("no");
                    }

                }
            }

            // Appends one ":location|yes" or ":location|no" for each multi_select question, in
            // list order.
            for (final AssessmentQuestion question : symptomEntry.getSymptoms()) {
                if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.multi_select))) {

                    if (question.getChoices() != null && !question.getChoices().isEmpty()) {
                        mvaInformation.append(":location|yes");
                    } else {
                        mvaInformation.append(":location|no");
                    }
                }
            }

            if (symptomEntry.getLabel() != null && !symptomEntry.getLabel().isEmpty()) {
                mvaInformation.append(":notes|yes");
            } else {
                mvaInformation.append(":notes|no");
            }

            // The tab that is open at save time picks the page path and section label used for the
            // completion event.
            final int selectedTabPosition = viewPagerTrackSymptoms.getCurrentItem();
            if (selectedTabPosition == 0) {
                AnalyticsTracker.trackFormStepWithMva(this.getTrackSymptomsTitle(0),
                        "symptoms", "track symptom", "complete",
                        "", "", mvaInformation.toString(), "form", "Symptom Tracker", "primary");
            } else if (selectedTabPosition == 1) {
                AnalyticsTracker.trackFormStepWithMva(this.getTrackSymptomsTitle(1),
                        "location", "track symptom", "complete",
                        "", "", mvaInformation.toString(), "form", "Symptom Tracker", "primary");
            } else {
                AnalyticsTracker.trackFormStepWithMva(this.getTrackSymptomsTitle(2),
                        "notes", "track symptom", "complete",
                        "", "", mvaInformation.toString(), "form", "Symptom Tracker", "primary");
            }
        }
    }

    /**
     * Opens the form: it hides the question view, shows the tracking layout, resets the date and
     * clears earlier location choices. It then rebuilds three tabs and the pager adapter for the
     * entry's code, disables save, grows the card and records start events.
     */
    private void startTracking(final ImageView symptomIcon, final TextView symptomTitle,
                               final TextView symptomDesc, final Button btnViewActivity,
                               final Button btnYes, final Button btnNo, final RelativeLayout trackLayout,
                               final TabLayout tabLayoutTrackSymptoms, final ViewPager viewPagerTrackSymptoms,
                               final AppButton btnSave, final View vc) {
        symptomIcon.setVisibility(View.GONE);
        symptomTitle.setVisibility(View.GONE);
        symptomDesc.setVisibility(View.GONE);
        btnViewActivity.setVisibility(View.GONE);
        btnYes.setVisibility(View.GONE);
        btnNo.setVisibility(View.GONE);
        trackLayout.setVisibility(View.VISIBLE);
        // Requires the root view's Context to be an AppCompatActivity; the pager adapters use its
        // support FragmentManager.
        fragmentManager = ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager();

        // Resets the date to now, rounded by AppUtils.roundToQuarterHour, each time the form
        // opens, so an earlier pick is not kept.
        initDate();

        if (SurveySession.getInstanceOrCreate().getSections() != null && !SurveySession.getInstanceOrCreate().getSections().isEmpty()) {
            symptomEntry = SurveySession.getInstanceOrCreate().getSections().get(0);
        }

        // Clears multi-select choices left from an earlier attempt so they do not enable save or
        // reach the saved entry.
        clearLocationSymptoms();
        final Configuration config = rootView.getContext().getResources().getConfiguration();
        tabLayoutTrackSymptoms.removeAllTabs();
        // The compact tab layout is used only for code 48 on screens whose smallest width is 400dp
        // or less; every other case uses the normal tab layout.
        if (symptomEntry != null && symptomEntry.getCodeValueId() == 48 && config != null && config.smallestScreenWidthDp <= 400) {
            firstTabView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_custom_tab_small, null);
            secondTabView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_custom_tab_small, null);
            thirdTabView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_custom_tab_small, null);
        } else {
            firstTabView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_custom_tab, null);
            secondTabView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_custom_tab, null);
            thirdTabView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_custom_tab, null);
        }

        final TextView symptomsText = firstTabView.findViewById(R.id.tab_title);
        // The first tab's title is set to the bold face by hand. TabLayout selects the first tab
        // when it is added, and that happens before TabFontListener is registered, so the listener
        // never sees that first selection.
        final Typeface typeface = FontUtils.getTypeface("fonts/GOTHICB.TTF", rootView.getContext());
        symptomsText.setTypeface(typeface);
        final TextView locationText = secondTabView.findViewById(R.id.tab_title);
        // Codes without a branch here keep the layout's default text in the first two tab titles;
        // only the notes title is always set.
        if (symptomEntry != null) {
            if (symptomEntry.getCodeValueId() == 46) {
                symptomsText.setText(rootView.getContext().getString(R.string.title_tab_symptoms));
                locationText.setText(rootView.getContext().getString(R.string.title_tab_location));
            } else if (symptomEntry.getCodeValueId() == 48) {
                symptomsText.setText(rootView.getContext().getString(R.string.title_tab_summary));
                locationText.setText(rootView.getContext().getString(R.string.title_tab_skin_joints));
            } else if (symptomEntry.getCodeValueId() == 49 || symptomEntry.getCodeValueId() == 50) {
                symptomsText.setText(rootView.getContext().getString(R.string.title_tab_symptoms));
                locationText.setText(rootView.getContext().getString(R.string.title_tab_accommodations));
            }
        }

        final TextView noteText = thirdTabView.findViewById(R.id.tab_title);
        noteText.setText(rootView.getContext().getString(R.string.title_tab_notes));

        tabLayoutTrackSymptoms.addTab(tabLayoutTrackSymptoms.newTab());
        tabLayoutTrackSymptoms.addTab(tabLayoutTrackSymptoms.newTab());
        tabLayoutTrackSymptoms.addTab(tabLayoutTrackSymptoms.newTab());

        // The three tabs were just added, so getTabAt(0..2) cannot be null; requireNonNull only
        // satisfies the nullable signature.
        Objects.requireNonNull(tabLayoutTrackSymptoms.getTabAt(0)).setCustomView(firstTabView);
        Objects.requireNonNull(tabLayoutTrackSymptoms.getTabAt(1)).setCustomView(secondTabView);
        Objects.requireNonNull(tabLayoutTrackSymptoms.getTabAt(2)).setCustomView(thirdTabView);
        // startTracking can run again after cancel on the same views. Clearing both sets of
        // listeners stops handlers from stacking up and firing twice.
        tabLayoutTrackSymptoms.clearOnTabSelectedListeners();
        viewPagerTrackSymptoms.clearOnPageChangeListeners();
        tabLayoutTrackSymptoms.addOnTabSelectedListener(new TabFontListener(this, viewPagerTrackSymptoms, symptomsText, locationText, noteText));

        tabLayoutTrackSymptoms.setTabGravity(TabLayout.GRAVITY_FILL);
        // A limit of 2 keeps all three pages alive, so the fragments fetched by attachTabListeners
        // and their entered answers survive tab switches.
        viewPagerTrackSymptoms.setOffscreenPageLimit(2);
        viewPagerTrackSymptoms.setSaveFromParentEnabled(false);
        // attachTabListeners has to follow setAdapter, because it instantiates the adapter's
        // fragments against this pager.
        if (symptomEntry != null) {
            if (symptomEntry.getCodeValueId() == 46) {
                symptomPagerAdapter = new HomeTabsPagerAdapter(fragmentManager, true);
                viewPagerTrackSymptoms.setAdapter(symptomPagerAdapter);
                attachTabListeners(symptomPagerAdapter, null, viewPagerTrackSymptoms);
            } else if (symptomEntry.getCodeValueId() == 48) {
                psaPagerAdapter = new SymptomTabsPagerAdapter(fragmentManager, true, false);
                viewPagerTrackSymptoms.setAdapter(psaPagerAdapter);
                attachTabListeners(null, psaPagerAdapter, viewPagerTrackSymptoms);
            } else if (symptomEntry.getCodeValueId() == 49 || symptomEntry.getCodeValueId() == 50) {
                symptomPagerAdapter = new HomeTabsPagerAdapter(fragmentManager, true);
                viewPagerTrackSymptoms.setAdapter(symptomPagerAdapter);
                attachTabListeners(symptomPagerAdapter, null, viewPagerTrackSymptoms);
            }
        }
        // Styling is posted so that the tab strip exists and has been laid out before styleTabs
        // changes its children.
        tabLayoutTrackSymptoms.post(() -> adjustTabLayout(tabLayoutTrackSymptoms));

        // These two listeners keep tab and pager in sync in both directions: tapping a tab moves
        // the pager, and swiping the pager moves the tab indicator.
        tabLayoutTrackSymptoms.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPagerTrackSymptoms));
        viewPagerTrackSymptoms.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutTrackSymptoms));

        // Save starts off and is only turned on by onCardsUpdated once the form passes both
        // checks.
        btnSave.setEnabled(false);

        // Example: maxSpace 1000 gives (int)(980.0f) = 980 px.
        final int cardSpacing = (int) (maxSpace * 0.98f);
        ViewAnimationHelper.animateHeight(rootView, cardSpacing);
        if (listener != null) {
            listener.onPrimaryAction();
        }
        trackSymptomJournalScreen();
        AnalyticsTracker.trackPageInteraction("home", "home", "", "",
                "would you like to record any symptoms linked to your condition: yes");
        AnalyticsTracker.trackFormStep(getHomeTitle(), "home", "track symptom", "start",
                "", "", "");
    }

    @Override
    public void onQuestionsReceived(final List<SymptomAssessment> symptomsQuestionsData) {

    }

    @Override
    public void onDateUpdated(final long pSelectedDate) {

    }

    /**
     * Runs after saving. The session is cleared and refilled with fresh questions for the symptom
     * type from DormeToAccess, so the next startTracking starts empty. The adapter's shared
     * activityText is set to the month and day of selectedDate.
     */
    @Override
    public void onFinished() {
        SurveySession.getInstanceOrCreate().getSections().clear();
        final int[] symptomType = {DormeToAccess.getThirdSymptomTypeId(), -1};
        new AssessmentDataLoader(this, symptomType, rootView.getContext(), 1).load();
        SymptomCardAdapter.activityText = AppUtils.formatMonthDay(selectedDate);
    }

    /**
     * Logs the newly saved ids as additions, then starts a sync only when a network is available
     * at that moment.
     */
    @Override
    public void onIdsSaved(final long[] ids) {
        new ActivityLogger().logAdditions(ids, 1);
        if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            new CreateSymptomsLogService(fragment.getContext()).syncForDrug(1);
        }
    }

    /**
     * Called by the tab fragments whenever their input changes. It picks out the questions that
     * matter for the entry's code: for 46, the multi-select location question and the list
     * question; for 48, the multi-select questions with ids 11 and 12; for 49 and 50, the list
     * question and the first accommodation. It then sets the save button from the two checks. When
     * several questions match, the last one in the list wins.
     */
    @Override
    public void onCardsUpdated() {
        AssessmentQuestion locationSymptoms = null;
        AssessmentQuestion locationSymptomsForSkin = null;
        AssessmentQuestion locationSymptomsForJoint = null;
        AssessmentQuestion answers = null;
        Question accomodations = null;
        if (symptomEntry != null && symptomEntry.getSymptoms() != null) {
            for (final AssessmentQuestion question : symptomEntry.getSymptoms()) {
                if (symptomEntry.getCodeValueId() == 46) {
                    if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.multi_select))) {
                        locationSymptoms = question;
                    } else if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.list_select))) {
                        answers = question;
                    }
                } else if (symptomEntry.getCodeValueId() == 48) {
                    // Integer.parseInt throws NumberFormatException if an assessment question id
                    // is not numeric.
                    if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.multi_select))
                            && Integer.parseInt(question.getAssessmentQuestionId()) == 11) {
                        locationSymptomsForSkin = question;
                    } else if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.multi_select))
                            && Integer.parseInt(question.getAssessmentQuestionId()) == 12) {
                        locationSymptomsForJoint = question;
                    }
                } else if (symptomEntry.getCodeValueId() == 49
                        || symptomEntry.getCodeValueId() == 50) {
                    if (symptomEntry.getAccommodations() != null) {
                        accomodations = symptomEntry.getAccommodations().get(0);
                    }
                    if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.list_select))) {
                        answers = question;
                    }
                }
            }
        }
        // Save is enabled only when the required questions exist and at least one of them, or the
        // note, has content.
        if (isSymptomFormValid(locationSymptoms, locationSymptomsForSkin, locationSymptomsForJoint, answers)) {
            rootView.findViewById(R.id.button_action_save).setEnabled(isSaveEnabledWithAccommodation(locationSymptoms, locationSymptomsForSkin,
                    locationSymptomsForJoint, answers, accomodations));
        } else {
            rootView.findViewById(R.id.button_action_save).setEnabled(false);
        }
    }

    private void adjustTabLayout(TabLayout tabLayoutTrackSymptoms) {
        styleTabs(tabLayoutTrackSymptoms);
    }

    /**
     * Non-animated summary for rebinding a card that was already saved today.
     */
    private void showSummaryCard(final ImageView symptomIcon, final TextView symptomTitle,
                                 final TextView symptomDesc, final Button btnViewActivity,
                                 final RelativeLayout trackLayout, final RisaScrollView cardScroll) {
        updateSummaryCard(symptomIcon, symptomTitle, symptomDesc, btnViewActivity, trackLayout, cardScroll, false);
    }

    private void showNoSymptomCard(final TextView symptomTitle, final TextView symptomDesc,
                                   final Button btnNo, final Button btnYes, final Button btnGotIt,
                                   final RisaScrollView cardScroll) {
        updateNoSymptomCard(symptomTitle, symptomDesc, btnNo, btnYes, btnGotIt, cardScroll, false);
    }

    /**
     * Records the "no" answer, shows the no-symptom message with a height animation, and stores
     * kind 1 with today's timestamp so a rebind the same day shows this message again.
     */
    private void onNoClick(final TextView symptomTitle, final TextView symptomDesc,
                           final Button btnNo, final Button btnYes, final Button btnGotIt,
                           final RisaScrollView cardScroll, final View vc) {
        AnalyticsTracker.trackPageInteraction("home", "home",
                "", "",
                "would you like to record any symptoms linked to your condition: no");
        updateNoSymptomCard(symptomTitle, symptomDesc, btnNo, btnYes, btnGotIt, cardScroll, true);
        cardItem.setKind(1);
        cardItem.setTimestamp(System.currentTimeMillis());
        CardsAccessDao.updateCard(cardItem);
    }

    /**
     * Notifies the listener, sets the card's columns to 1 with a fresh timestamp and persists it.
     */
    private void onGotItClick(final View vc) {
        if (listener != null) {
            listener.onSecondaryAction();
        }
        cardItem.setColumns(1);
        cardItem.setTimestamp(System.currentTimeMillis());
        CardsAccessDao.updateCard(cardItem);
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "symptoms update anytime-got it");
    }

    /**
     * Opens the activity screen through the hosting fragment, then updates and persists the card
     * the same way Got it does.
     */
    private void onViewActivityClick(final View vc) {
        fragment.showFragment2(ActivityFragment.newInstance(), true);
        if (listener != null) {
            listener.onSecondaryAction();
        }
        cardItem.setColumns(1);
        cardItem.setTimestamp(System.currentTimeMillis());
        CardsAccessDao.updateCard(cardItem);
        AnalyticsTracker.trackPageInteraction("home", "home", "", "",
                "symptom card-view activity");
    }

    /**
     * Handler for the picker's Cancel button. It does no work of its own, so selectedDate and the
     * date field keep their values.
     */
    private static void onDialogCancel(final DialogInterface dialog, final int which) {
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDate() {
        // The date field text is always derived from selectedDate, so the two start out matching.
        selectedDate = AppUtils.roundToQuarterHour(System.currentTimeMillis());
        dateInput.setText(formatSelectedDate());
        // The touch listener replaces normal editing: the field never handles touches itself, and
        // the picker is the only way to change the date.
        dateInput.setOnTouchListener((View view, MotionEvent motionEvent) -> TrackSymptomCardPresenter.this.onDateTouch(view, motionEvent));
    }

    private boolean onDateTouch(final View view, final MotionEvent motionEvent) {
        // Opens the picker only on ACTION_UP, so one tap opens one dialog. Returning true consumes
        // every event, which keeps the field from gaining focus and showing a keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            showDatePicker();
        }
        return true;
    }

    /**
     * Sizes the card for the no-symptom message as title + description + twice the Got it height +
     * 64dp, capped at the root's current height. Example: 60 + 80 + 2×48 + 128 (64dp at density 2)
     * gives 364; with a 300 px root the card animates to 300. Nothing is resized when cardScroll
     * is null.
     */
    private void resizeAfterAnimate(final TextView symptomTitle, final TextView symptomDesc,
                                    final Button btnGotIt, final RisaScrollView cardScroll) {
        final int resizedHeight = symptomTitle.getHeight()
                + symptomDesc.getHeight()
                + (btnGotIt.getHeight() * 2)
                + AppUtils.dpToPxSystem(64);
        if (cardScroll != null) {
            final int animateHeight = resizedHeight > rootView.getHeight() ? rootView.getHeight() : resizedHeight;
            ViewAnimationHelper.animateHeight(rootView, animateHeight);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
    }

    /**
     * Fetches the three page fragments from the adapter and registers this presenter as their
     * callback, so their edits reach onCardsUpdated. The casts depend on the adapter's page order.
     * A HomeTabsPagerAdapter holds check, injection-history and notes pages, except for codes 49
     * and 50, which hold symptoms, accommodations and notes. A SymptomTabsPagerAdapter holds
     * summary, update and notes pages. Exactly one of the two adapter arguments is expected to be
     * non-null.
     */
    private void attachTabListeners(final HomeTabsPagerAdapter symptomPagerAdapter,
                                    final SymptomTabsPagerAdapter psaPagerAdapter,
                                    final ViewPager viewPagerTrackSymptoms) {
        if (symptomPagerAdapter != null) {
            if ((symptomEntry.getCodeValueId() != 49) && (symptomEntry.getCodeValueId() != 50)) {
                final SymptomCheckFragment thoughtsFragment = (SymptomCheckFragment) symptomPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 0);
                final InjectionHistoryFragment injectionHistoryFragment = (InjectionHistoryFragment) symptomPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 1);
                final NotesFragment notesFragment = (NotesFragment) symptomPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 2);

                thoughtsFragment.setSaveButtonStateListener(this);
                injectionHistoryFragment.setSaveButtonStateListener(this);
                notesFragment.setSaveStateListener(this);
            } else {
                final SymptomsFragment thoughtsFragment = (SymptomsFragment) symptomPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 0);
                final AccommodationsFragment accommodationsFragment = (AccommodationsFragment) symptomPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 1);
                final NotesFragment notesFragment = (NotesFragment) symptomPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 2);

                thoughtsFragment.setSaveButtonStateListener(this);
                accommodationsFragment.setSaveButtonStateListener(this);
                notesFragment.setSaveStateListener(this);
            }
        }

        if (psaPagerAdapter != null) {
            final SymptomSummaryFragment summaryFragment = (SymptomSummaryFragment) psaPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 0);
            final SymptomUpdateFragment updateFragment = (SymptomUpdateFragment) psaPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 1);
            final NotesFragment notesFragment = (NotesFragment) psaPagerAdapter.instantiateItem(viewPagerTrackSymptoms, 2);

            summaryFragment.setSaveButtonStateListener(this);
            updateFragment.setSaveButtonStateListener(this);
            notesFragment.setSaveStateListener(this);
        }
    }

    /**
     * Reaches the TabLayout's internal tab strip by reflecting on "mTabStrip". If the field
     * exists, each tab view gets zero padding, equal weight and 60 px side margins. If the field
     * is missing, the error is logged and only the weights below are applied.
     */
    private void styleTabs(TabLayout tabLayoutTrackSymptoms) {
        final Class<?> tabLayout = tabLayoutTrackSymptoms.getClass();
        Field tabStrip;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            tabStrip = null;
            Logger.log(e.getMessage());
        }

        LinearLayout llTabStrip;
        try {
            llTabStrip = null;
            if (tabStrip != null) {
                llTabStrip = (LinearLayout) tabStrip.get(tabLayoutTrackSymptoms);
            }
            if (llTabStrip != null) {
                for (int i = 0; i < llTabStrip.getChildCount(); i++) {
                    final View itemView = llTabStrip.getChildAt(i);
                    itemView.setPadding(0, 0, 0, 0);
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    layoutParams.setMarginStart(60);
                    layoutParams.setMarginEnd(60);
                    itemView.setLayoutParams(layoutParams);
                    itemView.invalidate();
                }
            }

            // The explicit weights 0.32, 0.43 and 0.25 add up to 1.0 and give the middle tab the
            // widest share.
            AppUtils.setTabWeight(tabLayoutTrackSymptoms, 0, 0.32f);
            AppUtils.setTabWeight(tabLayoutTrackSymptoms, 1, 0.43f);
            AppUtils.setTabWeight(tabLayoutTrackSymptoms, 2, 0.25f);
        } catch (IllegalAccessException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Switches the card to its saved-summary look: it hides the form, sets the history icon and
     * summary title, fills the description with selectedDate, and shows View activity and Got it
     * in place of yes and no. It animates the height only when shouldAnimateHeight is true.
     */
    private void updateSummaryCard(final ImageView symptomIcon, final TextView symptomTitle,
                                   final TextView symptomDesc, final Button btnViewActivity,
                                   final RelativeLayout trackLayout, final RisaScrollView cardScroll,
                                   final boolean shouldAnimateHeight) {
        trackLayout.setVisibility(View.GONE);
        symptomIcon.setVisibility(View.VISIBLE);
        final ImageView smallIcon = rootView.findViewById(R.id.icon_track_symptoms_small);
        smallIcon.setImageResource(R.drawable.ic_icon_underlined_userhistory);
        symptomIcon.setImageResource(R.drawable.ic_icon_underlined_userhistory);
        final TextView smallTitle = rootView.findViewById(R.id.label_card_small_title);
        smallTitle.setText(rootView.getContext().getResources().getString(R.string.summary_symptoms_title));
        symptomTitle.setText(rootView.getContext().getResources().getString(R.string.summary_symptoms_title));
        symptomTitle.setVisibility(View.VISIBLE);

        symptomDesc.setText(String.format(rootView.getContext().getResources().getString(R.string.summary_symptoms_message),
                AppUtils.formatMillis(selectedDate, "MMMM dd, yyyy")));
        // For CD patients the template word is swapped before formatting. replaceAll treats the
        // resource word as a regular expression.
        if (ViewState.getInstance().getUserProfile().isCdPatient()) {
            symptomDesc.setText(String.format(rootView.getContext().getResources().getString(R.string.summary_symptoms_message)
                    .replaceAll(rootView.getContext().getResources().getString(R.string.card_description_word_condition),
                            rootView.getContext().getResources().getString(R.string.card_description_word_condition_cd)),
                    AppUtils.formatMillis(selectedDate, "MMMM dd, yyyy")));
        }

        symptomDesc.setVisibility(View.VISIBLE);
        btnViewActivity.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.button_action_yes).setVisibility(View.GONE);
        rootView.findViewById(R.id.button_action_no).setVisibility(View.GONE);
        rootView.findViewById(R.id.button_action_got_it).setVisibility(View.VISIBLE);
        if (shouldAnimateHeight) {
            // Heights are read straight after the visibility changes, before a new layout pass, so
            // they are the previous layout's values. The form's height is subtracted and the
            // summary pieces are added as an estimated change in height.
            final int resizedHeight = symptomTitle.getHeight()
                    + (symptomDesc.getHeight() * 2)
                    + btnViewActivity.getHeight()
                    + symptomIcon.getHeight()
                    + rootView.findViewById(R.id.button_action_yes).getHeight()
                    - trackLayout.getHeight();
            if (cardScroll != null) {
                // The new height is the scroll content's height plus that change, capped at the
                // root's current height, so the card never grows past its present size here.
                final int animateHeight = cardScroll.getChildAt(0).getHeight() + resizedHeight > rootView.getHeight() ? rootView.getHeight() : cardScroll.getChildAt(0).getHeight() + resizedHeight;
                ViewAnimationHelper.animateHeight(rootView, animateHeight);
                if (listener != null) {
                    listener.onPrimaryAction();
                }
            }
        }
    }

    /**
     * Builds and shows a date picker dialog starting at selectedDate, limited from RisaUtils'
     * cutoff date to now. If a picker from this presenter is still on screen, the call returns at
     * once, so repeated taps do not stack dialogs. Any IllegalArgumentException during setup is
     * logged.
     */
    private void showDatePicker() {
        try {
            if (datePicker != null && datePicker.isShown()) {
                return;
            }
            datePicker = createDatePicker();

            final Calendar selected = Calendar.getInstance();
            selected.setTimeInMillis(selectedDate);

            final int year = selected.get(Calendar.YEAR);
            final int month = selected.get(Calendar.MONTH);
            final int day = selected.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);
            selected.set(Calendar.HOUR_OF_DAY, 0);
            selected.set(Calendar.MINUTE, 0);
            selected.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(RisaUtils.getCutoffDateMillis());
            datePicker.setMaxDate(System.currentTimeMillis());

            dialogBuilder = new DatePickerDialogBuilder(datePicker);
            dialogBuilder.setPositiveButton(rootView.getContext().getResources().getString(R.string.done), dateSetListener);
            dialogBuilder.setNegativeButton(rootView.getContext().getResources().getString(R.string.cancel_text), cancelListener);
            final AlertDialog dialog = dialogBuilder.show(rootView.getContext());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.color_gray_dark));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.color_teal_dark));
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Done handler. It takes the picked year, month and day but keeps the time of day from
     * selectedDate, then clamps the result. A result before the cutoff becomes the cutoff, and a
     * result later than now becomes now; for example, picking today when selectedDate's time is
     * ahead of the clock gives the current time. It then refreshes the date field and logs an
     * analytics step for the open tab.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            final DatePicker datePickerSelector = dialogBuilder.getDatePicker();
            final Calendar selectedCal = Calendar.getInstance();
            selectedCal.setTimeInMillis(selectedDate);
            selectedCal.set(Calendar.DAY_OF_MONTH, datePickerSelector.getDayOfMonth());
            selectedCal.set(Calendar.MONTH, datePickerSelector.getMonth());
            selectedCal.set(Calendar.YEAR, datePickerSelector.getYear());
            if (selectedCal.getTimeInMillis() < RisaUtils.getCutoffDateMillis()) {
                selectedDate = RisaUtils.getCutoffDateMillis();
            } else {
                selectedDate = Math.min(selectedCal.getTimeInMillis(), System.currentTimeMillis());
            }
            dateInput.setText(formatSelectedDate());
            // The pager is looked up again from the root; when it is absent, only the analytics
            // event is skipped.
            final ViewPager pager = rootView.findViewById(R.id.view_pager_track_symptoms);
            if (pager != null) {
                final int selectedTabPosition = pager.getCurrentItem();
                if (selectedTabPosition == 0) {
                    AnalyticsTracker.trackFormStep(TrackSymptomCardPresenter.this.getTrackSymptomsTitle(selectedTabPosition), "symptoms", "track symptom", "interaction", "date", formatSelectedDate(), "");
                } else if (selectedTabPosition == 1) {
                    AnalyticsTracker.trackFormStep(TrackSymptomCardPresenter.this.getTrackSymptomsTitle(selectedTabPosition), "location", "track symptom", "interaction", "date", formatSelectedDate(), "");
                } else {
                    AnalyticsTracker.trackFormStep(TrackSymptomCardPresenter.this.getTrackSymptomsTitle(selectedTabPosition), "notes", "track symptom", "interaction", "date", formatSelectedDate(), "");
                }
            }
        }
    };

    /**
     * Shows the no-symptom message: the form is hidden, both titles get the no-symptom text, and
     * Got it replaces yes and no. Yes and no are briefly set visible and then hidden again within
     * this call. The resize is posted so Got it has been measured first.
     */
    private void updateNoSymptomCard(final TextView symptomTitle, final TextView symptomDesc,
                                     final Button btnNo, final Button btnYes, final Button btnGotIt,
                                     final RisaScrollView cardScroll, final boolean shouldAnimateHeight) {
        rootView.findViewById(R.id.icon_track_symptoms).setVisibility(View.VISIBLE);
        symptomTitle.setVisibility(View.VISIBLE);
        symptomDesc.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.button_action_symptoms).setVisibility(View.GONE);
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.constraint_layout_track_symptoms_card).setVisibility(View.GONE);
        final TextView smallTitle = rootView.findViewById(R.id.label_card_small_title);
        smallTitle.setText(rootView.getContext().getResources().getString(R.string.no_symptom_title));
        symptomTitle.setText(rootView.getContext().getResources().getString(R.string.no_symptom_title));
        symptomDesc.setText(rootView.getContext().getResources().getString(R.string.no_symptom_subtitle));
        btnYes.setVisibility(View.GONE);
        btnNo.setVisibility(View.GONE);
        btnGotIt.setVisibility(View.VISIBLE);
        if (shouldAnimateHeight) {
            btnGotIt.post(() -> resizeAfterAnimate(symptomTitle, symptomDesc, btnGotIt, cardScroll));
        }
    }

    /**
     * Static entry point that lets code outside this class ask a presenter to redraw the saved
     * summary without animation.
     */
    public static void rebindSummaryCard(final TrackSymptomCardPresenter cartItemPresenter,
                                         final ImageView symptomIcon, final TextView symptomTitle,
                                         final TextView symptomDesc, final Button btnViewActivity,
                                         final RelativeLayout trackLayout, final RisaScrollView cardScroll) {
        cartItemPresenter.showSummaryCard(symptomIcon, symptomTitle, symptomDesc, btnViewActivity, trackLayout, cardScroll);
    }

    /**
     * Empties the choice list of every multi_select question in the current entry, in place.
     */
    private void clearLocationSymptoms() {
        if (symptomEntry != null && symptomEntry.getSymptoms() != null) {
            for (final AssessmentQuestion question : symptomEntry.getSymptoms()) {
                if (question.getAnswerType().equalsIgnoreCase(rootView.getContext().getString(R.string.multi_select))) {
                    question.getChoices().clear();
                }
            }
        }
    }

    //region History Event
    private void trackSymptomJournalScreen() {
        // Records one Symptom Journal interaction metric each time the form is opened.
        final String target = "Symptom Journal";
        final String source = "Assessment";
        final MetricsManager metricsManager = new MetricsManager(AppController.getInstance());
        metricsManager.recordDiagnosisMetric(target, source, 1, R.string.dwr_home_track_symptom_interaction_value);
    }
    //endregion

    private DatePicker createDatePicker() {
        final DatePicker datePicker = new DatePicker(rootView.getContext());
        // Blocking descendant focus stops the picker's inner fields from taking focus or opening a
        // keyboard inside the dialog.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return datePicker;
    }

    /**
     * Maps a pager position to an analytics page path. Any position other than 0 or 1 is treated
     * as notes.
     */
    private String getTrackSymptomsTitle(int currentPosition) {
        if (currentPosition == 0) {
            return AnalyticsTracker.buildPagePath("symptoms", "home", "track symptoms", "");
        } else if (currentPosition == 1) {
            return AnalyticsTracker.buildPagePath("location", "home", "track symptoms", "");
        } else {
            return AnalyticsTracker.buildPagePath("notes", "home", "track symptoms", "");
        }
    }

    private String getHomeTitle() {
        return AnalyticsTracker.buildPagePath("home", "home",
                "", "");
    }

    /**
     * Entry point after construction. It finds the card's views, sets the on-treatment text and
     * icons, resets the date, and restores the saved state: a card from another day is reset, kind
     * 2 shows the summary and kind 1 the no-symptom message. It then loads the current section and
     * wires the buttons.
     */
    public void bindCardViews() {
        final ImageView symptomIcon = rootView.findViewById(R.id.icon_track_symptoms);
        final ImageView smallIcon = rootView.findViewById(R.id.icon_track_symptoms_small);
        final TextView symptomTitle = rootView.findViewById(R.id.label_track_symptoms_title);
        final TextView symptomDesc = rootView.findViewById(R.id.label_track_symptoms_desc);

        if (PatientStatusUtils.isOnTreatment()) {
            String treatmentRelatedCondition;
            if (ViewState.getInstance().getUserProfile().isCdPatient()) {
                treatmentRelatedCondition = rootView.getContext().getString(R.string.card_description_word_cd_treatment);
            } else {
                treatmentRelatedCondition = rootView.getContext().getString(R.string.card_description_word_treatment);
            }
            symptomDesc.setText(rootView.getContext().getString(R.string.message_treatment_card_summary_update, treatmentRelatedCondition));
        }

        final Button btnViewActivity = rootView.findViewById(R.id.button_action_symptoms);
        final Button btnNo = rootView.findViewById(R.id.button_action_no);
        final Button btnYes = rootView.findViewById(R.id.button_action_yes);
        final Button btnGotIt = rootView.findViewById(R.id.button_action_got_it);
        final ViewPager viewPagerTrackSymptoms = rootView.findViewById(R.id.view_pager_track_symptoms);
        final TabLayout tabLayoutTrackSymptoms = rootView.findViewById(R.id.tab_layout_track_symptoms);

        final RelativeLayout trackLayout = rootView.findViewById(R.id.constraint_layout_track_symptoms_card);

        final AppButton btnSave = rootView.findViewById(R.id.button_action_save);
        final Button btnCancel = rootView.findViewById(R.id.button_cancel);

        // dateInput must be assigned before initDate below, which sets its text and touch
        // listener.
        dateInput = rootView.findViewById(R.id.view_date_input);

        final RisaScrollView cardScroll = rootView.findViewById(R.id.scroll_view_card_scroll);

        fragmentManager = ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager();

        initDate();

        if (PatientStatusUtils.isOnTreatment()) {
            symptomIcon.setImageResource(R.drawable.ic_treatment);
            smallIcon.setImageResource(R.drawable.ic_treatment);
        }

        // Reset case. For example, a card saved yesterday with kind 2 is set back to kind 0 with
        // no timestamp and persisted, so today it shows the question again. Because this branch
        // comes first, the restore branches below only run for same-day cards or a zero timestamp.
        if (cardItem.getTimestamp() > 0
                && AppUtils.stripTime(cardItem.getTimestamp()) != AppUtils.stripTime(System.currentTimeMillis())) {
            cardItem.setTimestamp(0);
            cardItem.setKind(0);
            CardsAccessDao.updateCard(cardItem);
        } else if (2 == cardItem.getKind()) {
            // Restores are posted so they run after the root is laid out, when the view heights
            // used for resizing are known.
            rootView.post(new CaseCardBindRunnable(this, symptomIcon, symptomTitle, symptomDesc, btnViewActivity, trackLayout, cardScroll));
        } else if (1 == cardItem.getKind()) {
            rootView.post(() -> TrackSymptomCardPresenter.this.showNoSymptomCard(symptomTitle, symptomDesc, btnNo, btnYes, btnGotIt, cardScroll));
        }

        // Picks up the session's first section if one has been loaded; otherwise symptomEntry
        // keeps its earlier value.
        if (SurveySession.getInstanceOrCreate().getSections() != null && !SurveySession.getInstanceOrCreate().getSections().isEmpty()) {
            symptomEntry = SurveySession.getInstanceOrCreate().getSections().get(0);
        }

        clearLocationSymptoms();

        // Local copies that the click lambdas below capture.
        final TextView vSymptomTitle = symptomTitle;
        final TextView vSymptomDesc = symptomDesc;
        final Button vBtnViewActivity = btnViewActivity;
        final Button vBtnNo = btnNo;
        final Button vBtnGotIt = btnGotIt;
        bindSaveClick(symptomIcon, vSymptomTitle, vSymptomDesc, vBtnViewActivity, trackLayout, btnSave, cardScroll, viewPagerTrackSymptoms);
        bindCancelClick(symptomIcon, vSymptomTitle, vSymptomDesc, vBtnNo, btnYes, vBtnViewActivity, btnCancel, cardScroll, trackLayout, viewPagerTrackSymptoms);
        bindYesClick(symptomIcon, vSymptomTitle, vSymptomDesc, vBtnViewActivity, vBtnNo, btnYes, viewPagerTrackSymptoms, tabLayoutTrackSymptoms, trackLayout, btnSave);

        if (btnNo != null) {
            btnNo.setOnClickListener((View vc) -> onNoClick(vSymptomTitle, vSymptomDesc, vBtnNo, btnYes, vBtnGotIt, cardScroll, vc));
        }

        if (btnGotIt != null) {
            btnGotIt.setOnClickListener((View vc) -> onGotItClick(vc));
        }
        if (btnViewActivity != null) {
            btnViewActivity.setOnClickListener((View vc) -> onViewActivityClick(vc));
        }
    }
}
