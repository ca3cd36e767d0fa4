/*
 * Screen for logging one symptom entry. When the view is built, it takes the first symptom log
 * from the session's app store. It then builds a tab strip and a view pager with two or three
 * pages, and hands itself to each child page as a listener so those pages can turn the save button
 * on or off through onReload. On save, the chosen date is stamped onto the log, an analytics
 * footnote summarising the answers is sent, and PelteBexSaver persists the store's sections. Its
 * callbacks log the saved ids, sync when online, reload the questions and show a confirmation.
 * Much of the state is shared through static fields of DormeToAvatarFragment, ActivityListAdapter
 * and ActivityLogAdapter, and onAttach must run before any view setup because appContext is used
 * throughout.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.LogSymptomBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.task.PelteBexSaver;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.upadac.adapters.SymptomPagerAdapter;
import com.dorviza.upadac.adapters.activity.ActivityLogAdapter;
import com.dorviza.upadac.adapters.ActivityListAdapter;
import com.dorviza.upadac.customview.ArcLayout;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SelectedItemViewModel;
import com.google.android.material.tabs.TabLayout;

import app.activitylog.ActivityLogger;
import app.analytics.TrackingFacade;
import app.presenter.SymptomListPresenter;
import app.state2.PositionState;
import app.symptoms.CreateSymptomsLogService;
import app.util3.Logger;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.SymptomAssessment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"SpellCheckingInspection", "Convert2Diamond"})
public class DormeToLogFragment extends BaseUpadacFragment implements View.OnClickListener, PelteBexSaver.PelteBexListener, AssessmentDataLoader.OnQuestionsReceivedListener, ActivityListAdapter.ReloadListener {

    // Window coordinates of the view pager. The array is replaced on the first layout pass and on
    // every scroll. Because the field is static, it is shared by every instance of this fragment.
    static int[] pagerLocation;
    private LogSymptomBinding binding;
    private SymptomPagerAdapter pagerAdapter;
    // -1 marks "no date chosen". setupViews replaces any negative value with the current time, and
    // the save path also treats 0 or -1 as unset.
    private long selectedDate = -1;
    // The symptom log being edited, taken as the first section of the app store. It stays null
    // when the store has no sections, in which case no tabs or pager are built.
    private SymptomAssessment dormeTo;
    private DatePicker datePicker;
    private DatePickerDialogBuilder datePickerDialog;
    // Both fields are set in onAttach. Every use of appContext for strings, layouts and dialogs
    // depends on that having run first.
    private Context appContext;
    private Activity hostActivity;

    // Finds each question whose answer type matches the location_picker string, ignoring case, and
    // empties its choices. Questions with another answer type, a null answer type or null choices
    // are left as they are.
    private void clearLocationSymptoms() {
        if (dormeTo != null && dormeTo.getSymptoms() != null) {
            for (AssessmentQuestion question : dormeTo.getSymptoms()) {
                if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.location_picker))) {
                    if (question.getChoices() != null) {
                        question.getChoices().clear();
                    }
                }
            }
        }
    }

    // Acts only when the static ArcLayout.expanded flag is set and the avatar page's arc layout is
    // visible. It hides the layout and then toggles it, so the expanded state flips as well.
    private void hideArcMenu() {
        if (ArcLayout.expanded && DormeToAvatarFragment.arcLayout.getVisibility() == View.VISIBLE) {
            DormeToAvatarFragment.arcLayout.setVisibility(View.GONE);
            DormeToAvatarFragment.arcLayout.toggle();
        }
    }

    // A fixed page path, reused as the screen name in every form event sent by trackFormEvent.
    public static String getScreenName() {
        return AnalyticsTracker.buildPagePath("log symptoms", "activity", "", "");
    }

    // The pattern yields an abbreviated month, a two-digit day and a four-digit year. The same
    // text is shown on screen and, lower-cased, sent to analytics.
    private String getFormattedDate() {
        return AppUtils.formatDate(new Date(selectedDate), "MMM dd, yyyy");
    }

    // Returns null when the position is past the last tab. The callers in setupViews check for
    // this before setting custom views.
    private TabLayout.Tab getTab(int position) {
        return binding.symptomTabLayout.getTabAt(position);
    }

    // Does nothing when no view in the activity has focus, since the keyboard is closed through
    // the focused view's window token.
    private void hideKeyboard() {
        View v = requireActivity().getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Tabs and pager are only built when the app store holds at least one symptom log; the first
    // one is edited. Otherwise dormeTo stays null.
    @SuppressLint("InflateParams")
    private void setupViews() {
        // When an accessibility service is on, the nested scroll view is announced as focused. The
        // same step is repeated in onResume.
        if (AccessibilityHelper.isAccessibilityEnabled(requireContext())) {
            View view = requireActivity().findViewById(R.id.nestedScrollView);
            if (view != null) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
        AccessibilityHelper.markAsHeading(binding.logSymptomText);
        AccessibilityHelper.markAsButton(binding.editImage);
        AccessibilityHelper.setDescription(binding.editImage, requireContext().getString(R.string.edit));
        binding.editImage.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);

        // The field lives as long as the fragment, so a date picked earlier survives when the view
        // is rebuilt. Only the -1 start value is replaced here.
        if (selectedDate < 0) {
            selectedDate = System.currentTimeMillis();
        }
        binding.symptomDateSelectedText.setText(AppHelperUtils.capitalize(getFormattedDate()));

        // Everything below needs a store with at least one section. Without one, the save button
        // keeps its layout default and no child pages are wired.
        if (SessionAccess.hasAppStore()) {
            if (SessionAccess.getAppStore().getSections() != null && !SessionAccess.getAppStore().getSections().isEmpty()) {

                dormeTo = SessionAccess.getAppStore().getSections().get(0);

                // Clears earlier location picks before the pages are created from this log.
                clearLocationSymptoms();

                // Creates the adapter here so attachPagerListeners, near the end of this method,
                // has pages to reach.
                createPagerAdapter();

                // When the last status code equals 10833, the location page is dropped. The layout
                // then has only symptoms and other-symptoms tabs. This same test is repeated in
                // attachPagerListeners and onReload, and all three must agree.
                final boolean twoPagers = SessionAccess.getSessionSettings().getLastStatusCode() == 10833;

                binding.symptomTabLayout.removeAllTabs();

                final Configuration configuration = appContext.getResources().getConfiguration();

                View symptomTab;
                View locationTab;
                View notesTab;

                // The compact tab layout is used only when both conditions hold. For example, a
                // log with code value id 50 on a device whose smallest width is 360dp gets small
                // tabs, while a 411dp device, or any other id, gets the regular ones.
                if (dormeTo.getCodeValueId() == 50 && configuration.smallestScreenWidthDp <= 400) {
                    symptomTab = LayoutInflater.from(appContext).inflate(R.layout.tab_item_small, null);
                    locationTab = LayoutInflater.from(appContext).inflate(R.layout.tab_item_small, null);
                    notesTab = LayoutInflater.from(appContext).inflate(R.layout.tab_item_small, null);
                } else {
                    symptomTab = LayoutInflater.from(appContext).inflate(R.layout.tab_item, null);
                    locationTab = LayoutInflater.from(appContext).inflate(R.layout.tab_item, null);
                    notesTab = LayoutInflater.from(appContext).inflate(R.layout.tab_item, null);
                }

                final TextView symptomText = symptomTab.findViewById(R.id.tabText);
                applyHighlightedTabStyle(symptomText, appContext);
                symptomText.setText(appContext.getString(R.string.symptoms));

                final TextView locationText = locationTab.findViewById(R.id.tabText);
                // In three-tab mode the middle title reads "location" when the log has
                // accommodations, and "notes/photo" otherwise. In two-tab mode this view is never
                // attached.
                if (!twoPagers) {
                    if (dormeTo != null && dormeTo.getAccommodations() != null && !dormeTo.getAccommodations().isEmpty()) {
                        locationText.setText(appContext.getString(R.string.location));
                    } else {
                        locationText.setText(appContext.getString(R.string.notes_photo));
                    }
                }

                final TextView otherSymptomsText = notesTab.findViewById(R.id.tabText);
                otherSymptomsText.setText(appContext.getString(R.string.other_symptoms));

                // Adds three tabs, or two in two-tab mode. The count must match the pager's pages,
                // because the tabs and the pager are linked by position.
                binding.symptomTabLayout.addTab(binding.symptomTabLayout.newTab());
                if (!twoPagers) {
                    binding.symptomTabLayout.addTab(binding.symptomTabLayout.newTab());
                }
                binding.symptomTabLayout.addTab(binding.symptomTabLayout.newTab());

                if (getTab(0) != null) {
                    getTab(0).setCustomView(symptomTab);
                }
                // In two-tab mode the notes view goes on tab 1. This matches the page-change
                // switch below, where position 1 highlights other symptoms.
                if (!twoPagers) {
                    if (getTab(1) != null) {
                        getTab(1).setCustomView(locationTab);
                    }
                    if (getTab(2) != null) {
                        getTab(2).setCustomView(notesTab);
                    }
                } else {
                    if (getTab(1) != null) {
                        getTab(1).setCustomView(notesTab);
                    }
                }

                // Tabs start-align when the log has accommodations and fill the width otherwise.
                if (hasSymptomSelections()) {
                    binding.symptomTabLayout.setTabGravity(TabLayout.GRAVITY_START);
                } else {
                    binding.symptomTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }

                // An offscreen limit of one less than the page count keeps every page alive. The
                // fragments given listeners in attachPagerListeners therefore are not destroyed
                // while the user swipes.
                binding.symptomViewPager.setOffscreenPageLimit(twoPagers ? 1 : 2);
                // Stops the pager from saving and restoring its own state as part of the parent
                // hierarchy.
                binding.symptomViewPager.setSaveFromParentEnabled(false);

                if (pagerAdapter == null && getActivity() != null) {
                    pagerAdapter = new SymptomPagerAdapter(getActivity().getSupportFragmentManager());
                    binding.symptomViewPager.setAdapter(pagerAdapter);
                }

                // Posted so the reflective margin change runs after the tabs have been added and
                // laid out.
                binding.symptomTabLayout.post(this::adjustTabStripMargins);

                binding.symptomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // On every page change, closes the arc menu and the keyboard, dims all
                        // titles and then highlights only the title for the new position.
                        hideArcMenu();
                        hideKeyboard();

                        applyDimmedTabStyle(symptomText, appContext);
                        if (!twoPagers) {
                            applyDimmedTabStyle(locationText, appContext);
                        }
                        applyDimmedTabStyle(otherSymptomsText, appContext);

                        switch (position) {
                            case 0:
                                applyHighlightedTabStyle(symptomText, appContext);
                                break;

                            case 1:
                                if (!twoPagers) {
                                    applyHighlightedTabStyle(locationText, appContext);
                                } else {
                                    applyHighlightedTabStyle(otherSymptomsText, appContext);
                                }
                                break;

                            case 2:
                                applyHighlightedTabStyle(otherSymptomsText, appContext);
                                break;
                        }
                    }
                });

                // These two listeners keep the tabs and the pager in sync both ways. Tapping a tab
                // moves the pager, and swiping the pager moves the tab indicator.
                binding.symptomTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.symptomViewPager));

                binding.symptomViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.symptomTabLayout));

                // Save starts disabled and is turned on only when onReload finds a symptom tag, an
                // active location or a label.
                setSaveButtonEnabled(false);

                attachPagerListeners(pagerAdapter);

                // Publishes the survey session's secondary options through a static field on
                // ActivityListAdapter, where other code reads them.
                ActivityListAdapter.scheduledItems = SurveySession.getSecondaryOptions();
            }
        }
    }

    // Without getActivity() the adapter stays null, and the later pager listener setup is skipped.
    private void createPagerAdapter() {
        if (getActivity() != null) {
            pagerAdapter = new SymptomPagerAdapter(getActivity().getSupportFragmentManager());
            binding.symptomViewPager.setAdapter(pagerAdapter);
        }
    }

    // True when the log has at least one accommodation. Used only to choose the tab gravity.
    private boolean hasSymptomSelections() {
        return dormeTo != null && dormeTo.getAccommodations() != null
                && !dormeTo.getAccommodations().isEmpty();
    }

    // Returns true at the first choice with a non-zero intensity, and false for a null or empty
    // list. For example, intensities [0, 0, 3] return true when index 2 is reached.
    private boolean hasActiveLocation(AssessmentQuestion question) {
        List<PainEntry> pains = question.getChoices();
        for (int i = 0; pains != null && i < pains.size(); i++) {
            PainEntry pain = pains.get(i);
            if (pain.getPainIntensity() != 0) {
                return true;
            }
        }
        return false;
    }

    // Passes 60 to each margin setter. LayoutParams margins are in pixels, so the visual size
    // depends on screen density.
    private void adjustTabStripMargins() {
        setTabStripMargins(binding.symptomTabLayout, 60, 60);
    }

    // Observer of the shared selection. Null is ignored, and null is also the reset value set in
    // onCreateView. Any non-null position pops this fragment off the back stack.
    private void handleSymptomUpdate(PositionState itemPosition) {
        if (itemPosition == null) {
            return;
        }
        popBackStackSafe();
    }


    // Writes the pager's window x into DormeToAvatarFragment.screenWidth and its y into
    // screenHeight, then stores the size.
    private void updatePagerLocation() {
        // A new array is allocated on each scroll, so holders of an earlier pagerLocation
        // reference keep the old values.
        pagerLocation = new int[2];
        binding.symptomViewPager.getLocationInWindow(pagerLocation);
        DormeToAvatarFragment.screenWidth = pagerLocation[0];
        DormeToAvatarFragment.screenHeight = pagerLocation[1];
        storePagerSize();
    }

    public static DormeToLogFragment newInstance() {
        return new DormeToLogFragment();
    }

    // When isComplete is true, three trailing fields are filled with "form", "symptom tracker" and
    // "primary". Otherwise they are sent as empty strings.
    private void trackFormEvent(String step, String linkType, String stepname, String stepvalue, String stepitemselected, boolean isComplete) {
        TrackingFacade.trackFormSubmit(Brand.RINVOQ, DormeToLogFragment.getScreenName(), "log symptoms", "upa: log symptoms",
                step, linkType, "log symptoms", stepname, stepvalue, stepitemselected,
                isComplete ? "form" : "", isComplete ? "symptom tracker" : "",
                isComplete ? "primary" : "", "activity log", "");
    }

    // The same label fills the last three tracking slots. The onClick branches pass "start date",
    // "cancel" and "save".
    private void trackLink(String data) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "log symptoms", "activity", "",
                "", "log symptoms", "internal", "link",
                data, data, data);
    }

    // Copies the pager's width into yOffset and its height into xOffset. Before the first layout
    // pass, both read as zero.
    private void storePagerSize() {
        DormeToAvatarFragment.yOffset = binding.symptomViewPager.getWidth();
        DormeToAvatarFragment.xOffset = binding.symptomViewPager.getHeight();
    }

    // instantiateItem forces every page to exist so listeners can be set now. Page 0 must be a
    // DormeToFragment and the notes page a DormeToNotesFragment, or the casts throw; page 1
    // may be either list type or neither.
    private void attachPagerListeners(SymptomPagerAdapter mAdapter) {
        if (mAdapter != null) {
            DormeToFragment fragment1 = (DormeToFragment) mAdapter.instantiateItem(binding.symptomViewPager, 0);
            Fragment fragment2 = (Fragment) mAdapter.instantiateItem(binding.symptomViewPager, 1);
            if (fragment2 instanceof DormeToAvatarFragment) {
                ((DormeToAvatarFragment) fragment2).setButtonStateListener(this);
            } else if (fragment2 instanceof SymptomListFragment) {
                ((SymptomListFragment) fragment2).setSaveButtonStateListener(this);
            }
            // Decides which page index holds the notes fragment: index 2 with three tabs, or index
            // 1 in two-tab mode.
            boolean twoTabs = SessionAccess.getSessionSettings().getLastStatusCode() == 10833;

            final DormeToNotesFragment toggleSeverityFragment = (DormeToNotesFragment) mAdapter.instantiateItem(binding.symptomViewPager, !twoTabs ? 2 : 1);

            fragment1.setSaveButtonStateListener(this);

            toggleSeverityFragment.setSaveButtonStateListener(this);
        }
    }

    private void setSaveButtonEnabled(boolean changedState) {
        binding.saveButton.setEnabled(changedState);
    }

    // Looks up the private "mTabStrip" field by reflection. getDeclaredField searches only the
    // exact runtime class, so a missing field is logged and the margin step is skipped.
    private static void setTabStripMargins(TabLayout tabs, int startMargin, int endMargin) {
        Field mTabStrip = null;
        try {
            mTabStrip = tabs.getClass().getDeclaredField("mTabStrip");
            if (mTabStrip != null) {
                mTabStrip.setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            Logger.log(e.getMessage());
        }

        LinearLayout tabStrip = null;
        try {
            if (mTabStrip != null) {
                // An IllegalAccessException from this read is logged, and no tab is changed.
                tabStrip = (LinearLayout) mTabStrip.get(tabs);
            }
            if (tabStrip != null) {
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    // Padding is cleared so the margins set below alone decide the space between
                    // tabs.
                    tabView.setPadding(0, 0, 0, 0);

                    // Set tab margins
                    final LinearLayout.LayoutParams mainLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    // A zero width with weight 1 gives every tab an equal share of the strip, with
                    // the margins taken from each share.
                    mainLayout.setMarginStart(startMargin);
                    mainLayout.setMarginEnd(endMargin);

                    tabView.setLayoutParams(mainLayout);
                    tabView.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            Logger.log(e.getMessage());
        }
    }

    // Loads the tab font from assets on every call. Only the text colour differs from the dimmed
    // style below.
    private static void applyHighlightedTabStyle(TextView textView, Context mContext) {
        final Typeface typeface1 = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.tab_font));
        textView.setTypeface(typeface1);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.tabTextColorPrimary));
    }

    private static void applyDimmedTabStyle(TextView textView, Context mContext) {
        final Typeface typeface1 = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.tab_font));
        textView.setTypeface(typeface1);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.tabTextColorUnselected));
    }


    // Shown at most once per install: the flag is written right after the first display. Skipped
    // when getContext() is null.
    private void showRinvoqAttentionDialog() {
        // skip if there is no context or if dialog appeared before
        if (getContext() != null && !EncryptedPrefsManager.getInstance().getBooleanObject("attention_rinvoq_symptom", Boolean.FALSE)) {
            AppHelperUtils.buildAlertDialog(getContext(), getString(R.string.other), getString(R.string.patient_pro_attention));
            // The flag is written as soon as the dialog is built, whether or not the user has
            // dismissed it yet.
            EncryptedPrefsManager.getInstance().putBoolean("attention_rinvoq_symptom", true);
        }
    }

    private void showDatePicker() {
        try {
            // Returns early when a picker is already on screen, so repeated taps on edit do not
            // stack dialogs.
            if (datePicker != null && datePicker.isShown()) {
                return;
            }
            datePicker = createDatePicker();

            // Opens the picker on the currently selected day.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(selectedDate);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);

            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.MILLISECOND, 0);
            // The picker's range runs from the app's release date up to the current time, so
            // future days cannot be chosen.
            datePicker.setMinDate(AppHelperUtils.getReleaseDate());
            datePicker.setMaxDate(System.currentTimeMillis());
            datePickerDialog = new DatePickerDialogBuilder(datePicker);
            datePickerDialog.setPositiveButton(appContext.getResources().getString(R.string.apply), dateSetListener);
            datePickerDialog.setNegativeButton(appContext.getResources().getString(R.string.cancel), noOpDialogListener);
            // The buttons are recoloured after show, because an AlertDialog's buttons are created
            // only when it is shown.
            final AlertDialog dialog = datePickerDialog.show(appContext);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(appContext, R.color.dialogButtonColor));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(appContext, R.color.dialogButtonColor));
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Callback object for the selected date
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        @SuppressLint("SetTextI18n")
        public void onClick(DialogInterface dialog, int which) {
            // Keeps the time of day from the previous selectedDate and replaces only the day,
            // month and year with the picker's values.
            DatePicker datePicker = datePickerDialog.getDatePicker();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(selectedDate);
            c.set(Calendar.DATE, datePicker.getDayOfMonth());
            c.set(Calendar.MONTH, datePicker.getMonth());
            c.set(Calendar.YEAR, datePicker.getYear());
            // The result is clamped between the AppUtils.getDate2019AugMillis() bound and the
            // current time. For example, if the stored time is 23:00 and the user picks today at
            // 10:00, the combined value lies in the future, so the current time is used instead.
            if (c.getTimeInMillis() < AppUtils.getDate2019AugMillis()) {
                selectedDate = AppUtils.getDate2019AugMillis();
            } else {
                selectedDate = Math.min(c.getTimeInMillis(), System.currentTimeMillis());
            }
            binding.symptomDateSelectedText.setText(AppHelperUtils.capitalize(getFormattedDate()));

            // Sends a non-completing form interaction with the lower-cased formatted date as its
            // value.
            trackFormEvent("interaction", "form-interaction",
                    "date", getFormattedDate().toLowerCase(), "", false);
        }
    };

    /**
     * Callback object do nothing
     */
    private final DialogInterface.OnClickListener noOpDialogListener = (dialog, which) -> {
        // no impl
    };


    @Override
    protected DatePicker createDatePicker() {
        // Blocking descendant focus stops the picker's inner fields from taking focus.
        DatePicker datePicker = new DatePicker(appContext);
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        return datePicker;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.upa_activity_log_symptoms, container, false);
        // Must run after the binding is inflated and after onAttach, because it reads binding
        // views and appContext.
        setupViews();
        // The ViewModel is scoped to the host activity, which is why appContext is cast, so other
        // fragments share the selection. It is reset to null first, so a value left by an earlier
        // screen does not immediately pop this one when observed.
        SelectedItemViewModel viewModel = new ViewModelProvider((FragmentActivity) appContext).get(SelectedItemViewModel.class);
        viewModel.setItem(null);
        viewModel.getItemLiveData().observe(getViewLifecycleOwner(), this::handleSymptomUpdate);

        binding.symptomViewPager.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Records the pager's window position and size once layout is done, then
                    // removes itself so later layouts do not repeat the work.
                    @Override
                    public void onGlobalLayout() {
                        pagerLocation = new int[2];
                        binding.symptomViewPager.getLocationInWindow(pagerLocation);
                        binding.symptomViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        storePagerSize();
                    }
                });
        // Each scroll moves the pager in the window, so its position and size are written again to
        // the avatar fragment's static fields.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updatePagerLocation);

        return binding.getRoot();
    }

    @Override
    public boolean handleBackPress() {
        // Returns false, leaving back-press handling to the caller.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs once per view creation, after the base class has handled the new view.
        showRinvoqAttentionDialog();
    }

    @Override
    public void onDateUpdated(long date) {
    }

    // Runs after a save completes. It clears the store's sections, loads questions again for the
    // profile's type id, and refreshes the adapter's display limit. It then builds a presenter,
    // hides the card and shows the confirmation dialog.
    @Override
    public void onFinished() {
        if (SessionAccess.hasAppStore() && SessionAccess.getAppStore().getSections() != null) {
            SessionAccess.getAppStore().getSections().clear();
        }

        new AssessmentDataLoader(this, new int[] {DormeToAccess.getTypeIdFromProfile(), -1}, appContext, 2).load();

        if (SessionAccess.hasAppStore()) {
            SessionAccess.getAppStore();
            if (SurveySession.getSecondaryOptions() != null) {
                SessionAccess.getAppStore();
                // The display limit becomes the number of secondary options, and it is left
                // unchanged when the options are null.
                ActivityListAdapter.displayLimit = SurveySession.getSecondaryOptions().size();
            }
        }
        new SymptomListPresenter(true, appContext);

        // Hides the entry card once the save has finished, before the confirmation appears.
        binding.cardView.setVisibility(View.GONE);

        showDialogFragment(ConfirmationFragment.newInstance(false));
    }

    @Override
    public void onClick(View v) {
        // Any of the three buttons first closes the arc menu.
        hideArcMenu();
        //clicked item is edit_image
        if (v.getId() == binding.editImage.getId()) {
            trackLink("start date");
            showDatePicker();
        } else if (v.getId() == binding.cancelButton.getId()) {
            trackLink("cancel");
            popBackStackSafe();
        } else if (v.getId() == binding.saveButton.getId()) {
            trackLink("save");
            // The static pending flag is cleared as soon as save is tapped, before the reminder
            // check decides whether anything is saved.
            ActivityLogAdapter.pendingUpdate = false;
            // A date still unset falls back to the current time.
            if (selectedDate == 0 || selectedDate == -1) {
                selectedDate = Calendar.getInstance().getTimeInMillis();
            }
            dormeTo.setTimestamp(selectedDate);
            // When a reminder already exists on that timestamp, a warning is shown and nothing is
            // saved or tracked.
            if (ActivityListAdapter.hasReminderOnDate(dormeTo.getTimestamp())) {
                AppHelperUtils.buildAlertDialog(appContext, appContext.getString(R.string.wait), appContext.getString(R.string.reminders_exist));
            } else {
                // Builds "date|<date>:symptom|<tags or no>:location|<sides or no>:notes|<yes or
                // no>". For example, tags [Fatigue, Pain] become "fatigue, pain", because the
                // list's toString loses its brackets through substring.
                StringBuilder daySymptomFootnote = new StringBuilder();
                daySymptomFootnote.append("date|").append(getFormattedDate().toLowerCase()).append(":symptom|");

                if (dormeTo != null && dormeTo.getSymptoms() != null) {
                    for (AssessmentQuestion question : dormeTo.getSymptoms()) {
                        if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.symptom_tracker))) {
                            if (question.getTags() != null) {
                                // The hint takes the tags in their stored order, while the
                                // footnote uses the sorted tags.
                                question.setHint(StringUtils.joinAnswers(question.getTags()));
                            }
                            question.setFootnote(StringUtils.joinAnswers(question.getSortedTags()));

                            if (question.getTags() == null || question.getTags().isEmpty()) {
                                daySymptomFootnote.append("no");
                            } else {
                                daySymptomFootnote.append(question.getTags().toString().substring(1, question.getTags().toString().length()
                                        - 1).toLowerCase());
                            }
                        }
                    }
                }

                if (dormeTo != null && dormeTo.getSymptoms() != null) {
                    for (AssessmentQuestion question : dormeTo.getSymptoms()) {
                        if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.location_picker))) {
                            daySymptomFootnote.append(":location|");
                            if (question.getChoices() == null || question.getChoices().isEmpty()) {
                                daySymptomFootnote.append("no");
                            } else {
                                // Each body side is written at most once, in order of first
                                // appearance: side 1 gives "front" and side 2 gives "back", and
                                // other values and null entries are skipped. For example, sides
                                // [2, 1, 2] give "back,front". When no choice has side 1 or 2,
                                // nothing follows "location|".
                                boolean frontFound = false;
                                boolean backFound = false;
                                for (PainEntry pain : question.getChoices()) {
                                    if (pain != null && pain.getBodySide() == 1 && !frontFound) {
                                        if (backFound) {
                                            daySymptomFootnote.append(",front");
                                        } else {
                                            daySymptomFootnote.append("front");
                                        }
                                        frontFound = true;
                                    } else if (pain != null && pain.getBodySide() == 2 && !backFound) {
                                        if (frontFound) {
                                            daySymptomFootnote.append(",back");
                                        } else {
                                            daySymptomFootnote.append("back");
                                        }
                                        backFound = true;
                                    }
                                }
                            }
                        }
                    }
                }

                // Notes count as "yes" only for a non-null, non-empty label.
                if (dormeTo != null && dormeTo.getLabel() != null && !dormeTo.getLabel().isEmpty()) {
                    daySymptomFootnote.append(":notes|").append("yes");
                } else {
                    daySymptomFootnote.append(":notes|").append("no");
                }

                trackFormEvent("complete", "form-submission", "", "", daySymptomFootnote.toString(), true);

                // Attachment records are built from the log and its code value id before the save
                // runs.
                dormeTo.setAttachments(ActivityListAdapter.buildRecords(dormeTo, dormeTo.getCodeValueId()));
                // This fragment is the saver's listener, so onIdsSaved and onFinished receive the
                // results.
                final PelteBexSaver pelteBexSaver = new PelteBexSaver(this, false, 0L, 2);
                if (SessionAccess.hasAppStore()) {
                    // Saves the whole symptom-log list from the app store, not only dormeTo.
                    // Without a store, nothing is saved.
                    pelteBexSaver.execute(SessionAccess.getAppStore().getSections());
                }
            }
        }
    }

    // Records the saved ids as additions, then starts a sync only when a network is available.
    @Override
    public void onIdsSaved(long[] records) {
        new ActivityLogger().logAdditions(records, 2);
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            CreateSymptomsLogService syncTask = new CreateSymptomsLogService(getContext());
            syncTask.syncForDrug(2);
        }
    }

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        this.appContext = mContext;
        // The cast requires the host context to be an Activity, and onResume later also needs it
        // to be an UpadacHomeActivity.
        this.hostActivity = (Activity) mContext;
    }

    @Override
    public void onQuestionsReceived(List<SymptomAssessment> symptomsQuestionsData) {
    }

    // Called by the child pages after each change. The last location question and the last symptom
    // question found are used, and notes come from the first accommodation. In three-tab mode with
    // no tags, only zero-intensity locations and an empty label, save stays disabled.
    @Override
    public void onReload() {
        AssessmentQuestion location = null;
        AssessmentQuestion symptom = null;
        Question notes = null;

        if (dormeTo != null && dormeTo.getSymptoms() != null) {
            for (AssessmentQuestion question : dormeTo.getSymptoms()) {
                if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.location_picker))) {
                    location = question;
                } else if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.symptom_tracker))) {
                    symptom = question;
                }
            }

            if (dormeTo.getAccommodations() != null && !dormeTo.getAccommodations().isEmpty()) {
                notes = dormeTo.getAccommodations().get(0);
            }
        }

        boolean twoTabs = SessionAccess.getSessionSettings().getLastStatusCode() == 10833;

        // Three-tab mode: save is enabled when there is a sorted tag, an active location or a
        // label.
        if (!twoTabs && location != null && symptom != null) {
            setSaveButtonEnabled(!symptom.getSortedTags().isEmpty()
                    || (location.getChoices() != null && !location.getChoices().isEmpty() && hasActiveLocation(location))
                    || (dormeTo.getLabel() != null && !dormeTo.getLabel().isEmpty()));
        } else if (twoTabs && symptom != null) {
            // Two-tab mode ignores locations; a tag or a label is enough.
            setSaveButtonEnabled(!symptom.getSortedTags().isEmpty()
                    || (dormeTo.getLabel() != null && !dormeTo.getLabel().isEmpty()));
        } else if (notes != null && symptom != null) {
            // Fallback when no location question exists: a tag, notes extras or a label enable
            // save.
            setSaveButtonEnabled(!symptom.getSortedTags().isEmpty()
                    || !notes.getExtras().isEmpty()
                    || (dormeTo.getLabel() != null && !dormeTo.getLabel().isEmpty()));
        } else {
            // Without a symptom question, save stays disabled.
            setSaveButtonEnabled(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Screen and form-start events are sent once per fragment creation, not each time the view
        // is rebuilt.
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen("log symptoms", "activity", "", "");
        trackFormEvent("start", "form-initiation", "", "", "", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the header, turns off navigation and the header, sets the header title, shows the
        // bottom bar and highlights the activity-list menu item. The cast requires the host to be
        // an UpadacHomeActivity.
        hideHeader();
        setNavigationEnabled(false);
        setHeaderEnabled(false);
        setHeaderTitle(getString(R.string.symptoms_secondary));
        showBottomBar();
        ((UpadacHomeActivity) hostActivity).selectMenuItem(hostActivity.findViewById(R.id.menuActivityList));

        // Repeats the accessibility focus event so the scroll view is announced again when the
        // screen returns.
        if (AccessibilityHelper.isAccessibilityEnabled(requireContext())) {
            View view = requireActivity().findViewById(R.id.nestedScrollView);
            if (view != null) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }
}
