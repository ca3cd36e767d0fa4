/*
 * Drives the home screen of the injection flow. It sets the avatar, starts a medication-log loader
 * whose callback it ignores, and on refreshContent picks a headline and body for the current day
 * and fills the next-injection label. The day is classified from loading-dose days, consumption
 * logs, the tracker's next date and the missed time kept by GarnoVioScheduler. checkInjectionDue
 * writes the shared fields nextInjectionMillis, minutesSinceInjection and injectionLogPending,
 * which the summary text, the next-date text and the help and edit callbacks read later. Tapped
 * links inside tips and articles are routed by their text to InjectionHomeListener.
 */
package com.dorviza.patientapp.presenter.injections;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.HelpArticle;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.TipItem;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.MainScreenBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.HomeMessageProvider;
import com.dorviza.patientapp.task.InjectionSiteLoader;
import com.dorviza.patientapp.task.TipProvider;
import com.dorviza.patientapp.utils.AppUtils;
import app.store.TherapyState;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InjectionHomePresenter extends PatientFormPresenter implements InjectionSiteLoader.DataListener {

    private final MainScreenBinding binding;
    private final InjectionHomeListener listener;
    /**
     * Due time passed to onGetHelpClick and onInjectionDateEdit; it stays 0 until
     * checkInjectionDue or refreshHomeState sets it.
     */
    private long nextInjectionMillis;
    /**
     * Minutes from the due time to now, negative while the due time is still ahead.
     * showInjectionSummary splits at 2160 minutes (36 hours) and getNextInjectionText at 480
     * minutes (8 hours).
     */
    private long minutesSinceInjection;
    /**
     * checkInjectionDue sets this to true when the due date's status is not missed; nothing in
     * this class sets it back to false, so once set it stays true for the presenter's life.
     */
    private boolean injectionLogPending;
    /**
     * Filled in init from AppUtils.getEveryWeekCodeId() and passed as the interval to
     * calcInjectionGap; calcNextInjectionDate uses its own local value instead.
     */
    private int frequencyDays;

    public InjectionHomePresenter(final MainScreenBinding binding, final InjectionHomeListener listener) {
        super(binding.getRoot().getContext());

        this.binding = binding;
        this.listener = listener;
        AccessibilityHelper.markRisaItemsAsButtons(binding);

        // init does not compute the home state, so the headline, content and next-date texts only
        // appear once refreshContent is called.
        init();
    }

    private void loadMedicationLogs() {
        final InjectionSiteLoader loader =
                new InjectionSiteLoader(binding.avatarView, -1, getContext(), 0);
        loader.setDataListener(this);
        loader.start();
    }

    // compares whole days, the time of day is stripped from both dates
    private Date calcNextInjectionDate(final long nextDoseDate) {
        // weekly frequency gives a 7 day interval, otherwise 14 days
        int frequencyDays = 14;
        // The local frequencyDays shadows the field, so the value set in init plays no part in
        // this method.
        if (TherapyState.getInstance().getFrequency() == AppUtils.getEveryWeekCodeIdFromContext(getContext())) {
            frequencyDays = 7;
        }
        // When the dose date is already past, the two days are swapped so today goes first;
        // getNextInjectionText only calls this with a past date.
        long currentDate = AppUtils.truncateToDay(new Date(nextDoseDate)).getTime();
        long nextInjDate = AppUtils.truncateToDay(new Date(System.currentTimeMillis())).getTime();
        if (System.currentTimeMillis() > nextDoseDate) {
            currentDate = AppUtils.truncateToDay(new Date(System.currentTimeMillis())).getTime();
            nextInjDate = AppUtils.truncateToDay(new Date(nextDoseDate)).getTime();
        }

        // Example with 14 days: if daysBetweenDates gives 10, modResult is 10 and the result is
        // today's midnight plus 4 days; a gap of 28 gives 0 and takes the first branch.
        final long nextCalculatedDose = AppUtils.daysBetweenDates(currentDate, nextInjDate);
        final long modResult = nextCalculatedDose % frequencyDays;
        if (modResult == 0) {
            // once today's injection time plus 8 hours has passed, the next date is one interval later
            Calendar doseDateTime = Calendar.getInstance();
            // The reminder offset is added as milliseconds after midnight, cast to int. While now
            // is before that time plus 8 hours, the current instant is returned rather than a
            // midnight.
            doseDateTime.setTimeInMillis(AppUtils.stripTime(System.currentTimeMillis()));
            doseDateTime.add(Calendar.MILLISECOND, (int) ViewState.getInstance().getTracker().getReminderTimings());
            doseDateTime.add(Calendar.HOUR_OF_DAY, 8); //Add 8 hours
            if (System.currentTimeMillis() > doseDateTime.getTimeInMillis()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(AppUtils.stripTime(calendar.getTimeInMillis()));
                calendar.add(Calendar.DAY_OF_YEAR, frequencyDays);
                return new Date(calendar.getTimeInMillis());
            } else {
                return new Date(System.currentTimeMillis());
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(AppUtils.stripTime(calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_YEAR, (int) (frequencyDays - modResult));
            return new Date(calendar.getTimeInMillis());
        }
    }

    // compares whole days, the time of day is stripped from both dates
    private static long calcInjectionGap(final long injectionDate, final float frequencyDays) {
        // Gives the days left until the next on-cycle day, 0 when today is one, or the plain gap
        // for a future date. Example with 7 and a past date: a gap of 10 gives 10 % 7 = 3 and
        // returns 4; a gap of 3 returns 4; a gap of 7 returns 0. A date 3 days ahead returns 3.
        long currentDate = AppUtils.truncateToDay(new Date(injectionDate)).getTime();
        long nextInjDate = AppUtils.truncateToDay(new Date(System.currentTimeMillis())).getTime();
        if (System.currentTimeMillis() > injectionDate) {
            currentDate = AppUtils.truncateToDay(new Date(System.currentTimeMillis())).getTime();
            nextInjDate = AppUtils.truncateToDay(new Date(injectionDate)).getTime();
        }

        final long nextCalculatedDose = AppUtils.daysBetweenDates(currentDate, nextInjDate);

        // A gap of zero or below is returned as is, so a date on today's day yields 0, which
        // refreshHomeState and getNextInjectionText treat as the injection day.
        if (nextCalculatedDose > 0) {
            // A gap equal to the interval and in the past means today is exactly one cycle on, so
            // 0; an equal gap still ahead falls through to the last check and returns the gap.
            if (nextCalculatedDose == frequencyDays) {
                if (System.currentTimeMillis() > injectionDate)
                    return 0L;
            } else if (nextCalculatedDose > frequencyDays) {
                if (System.currentTimeMillis() > injectionDate) {
                    final long modResult = (long) (nextCalculatedDose % frequencyDays);
                    if (modResult != 0L)
                        return (long) frequencyDays - modResult;
                    else {
                        return 0L;
                    }
                }

                // Reached only for a future date more than one interval away.
                return nextCalculatedDose;
            }
            if (System.currentTimeMillis() > injectionDate)
                return (long) frequencyDays - nextCalculatedDose;
            else
                return nextCalculatedDose;
        } else {
            return nextCalculatedDose;
        }
    }

    /**
     * Makes each of the tip's link strings clickable, underlined and in colorPrimary.
     */
    @NonNull
    private SpannableString buildTipText(final TipItem tipItem) {
        final SpannableString contentSpannable = new SpannableString(tipItem.getTipContent());
        final ClickableSpan[] clickableSpans = new ClickableSpan[tipItem.getLinks().length];
        for (int i = 0; i < tipItem.getLinks().length; i++) {
            final String link = tipItem.getLinks()[i];
            clickableSpans[i] = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // See more and Learn more open the tip through onTipClick, except for tip id
                    // 6, whose link goes through handleLinkClick like any other link;
                    // handleLinkClick has a See more case but no Learn more case.
                    if (link.equalsIgnoreCase("See more") || link.equalsIgnoreCase("Learn more")) {
                        if (listener != null && 6 == tipItem.getTipId()) {
                            handleLinkClick(link);
                        } else {
                            if (listener != null)
                                listener.onTipClick(tipItem.getTipId());
                        }
                    } else
                        handleLinkClick(link);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
            };
            // indexOf finds only the first occurrence, so a link text repeated in the content gets
            // one span, from start to start plus the link length.
            final int start = tipItem.getTipContent().indexOf(link);
            final int end = start + link.length();
            try {
                contentSpannable.setSpan(clickableSpans[i], start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());

            }
        }

        return contentSpannable;
    }

    /**
     * Same span building as buildTipText, but every link goes straight to handleLinkClick, with no
     * tip id check.
     */
    @NonNull
    private SpannableString buildLinkText(final String fullText, final String[] links) {
        final SpannableString contentSpannable = new SpannableString(fullText);
        final ClickableSpan[] clickableSpans = new ClickableSpan[links.length];
        for (int i = 0; i < links.length; i++) {
            final String link = links[i];
            clickableSpans[i] = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    handleLinkClick(link);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
            };
            final int start = fullText.indexOf(link);
            final int end = start + link.length();
            try {
                contentSpannable.setSpan(clickableSpans[i], start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());

            }
        }

        return contentSpannable;
    }

    private void init() {
        frequencyDays = AppUtils.getEveryWeekCodeId();
        // setupHeader also starts the log loader, so the load begins before the edit images are
        // chosen.
        setupHeader();
        updateInjectionImages();
    }

    // check patient in missed injection
    private boolean checkInjectionDue() {

        final Calendar calendar = new GregorianCalendar();
        // With no stored missed time, the reference becomes the tracker's next injection date at
        // midnight plus the reminder offset.
        long lastGarnoVioTime = GarnoVioScheduler.getInstance().getLastGarnoVioTime();
        if (lastGarnoVioTime == 0) {
            calendar.setTimeInMillis(ViewState.getInstance().getTracker().getInjectionNextDate());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.MILLISECOND, (int) (ViewState.getInstance().getTracker().getReminderTimings()));
            lastGarnoVioTime = calendar.getTimeInMillis();

        }
        final Calendar lastTimeCal = Calendar.getInstance();
        // start from the last missed dose time
        lastTimeCal.setTimeInMillis(lastGarnoVioTime);
        final Calendar now = Calendar.getInstance();
        //set injection date + no. of days to get last date for injection
        lastTimeCal.add(Calendar.DATE, 6);
        final long garnoVioLastInjDate = lastTimeCal.getTimeInMillis();
        final boolean afterLastDay = now.after(lastTimeCal) || now.equals(lastTimeCal);
        // if the date is after the last injectable day no injection
        if (afterLastDay) {
            return false;
        }

        // Rebuilds the due time as midnight of the reference day plus the reminder offset; with no
        // stored missed time this is the same value computed above.
        calendar.setTimeInMillis(lastGarnoVioTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.add(Calendar.MILLISECOND, (int) (ViewState.getInstance().getTracker().getReminderTimings()));
        final Calendar calendar2 = new GregorianCalendar();
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0); // to get today date
        calendar2.setTimeInMillis(System.currentTimeMillis());

        final long dueDate = calendar.getTimeInMillis();
        // Stored for the help and edit callbacks even when the method goes on to return false.
        nextInjectionMillis = dueDate;
        //compute minutes since injection for the due date
        minutesSinceInjection = TimeUnit.MILLISECONDS.toMinutes(calendar2.getTimeInMillis() - calendar.getTimeInMillis());

        String myDate = PatientFormPresenter.formatDoseDate(calendar.getTimeInMillis());

        // a status other than "missed injection" marks the log as pending
        if (myDate == null || myDate.isEmpty() || "missed injection".equalsIgnoreCase(myDate)) {
            // Due only from 480 to 8640 minutes after the due time, that is 8 hours to 6 days, and
            // only with no log on that day. Example: a due time 24 hours ago gives 1440 minutes,
            // inside the window.
            if (minutesSinceInjection >= 480 && minutesSinceInjection <= 8640
                    && MedicationConsumptionLogAccess.getFirstLogOnDate(calendar.getTimeInMillis()) == null) {
                return true;
            }

        } else {
            injectionLogPending = true;
        }
        return false;
    }

    /**
     * Checks run in this order. The settings and Get help links match by substring, and the rest
     * must match the whole text ignoring case. Text that matches nothing is ignored, and each
     * listener call is skipped when listener is null.
     */
    private void handleLinkClick(final String link) {
        if (link.toLowerCase().contains("Medication Settings".toLowerCase())
                || link.toLowerCase().contains("Update it now".toLowerCase())) {
            if (listener != null) {
                listener.onUpdateSettingsClick();
            }
        } else if (link.toLowerCase().contains("Get help".toLowerCase())) {
            if (listener != null) {

                listener.onGetHelpClick(nextInjectionMillis);
            }

        } else if (link.equalsIgnoreCase("1.800.555.0199")) {
            // The dial intent gets the phone link's digits without the dots and is started from
            // the presenter's context, so this case works even without a listener.
            Intent dialIntent = AppUtils.buildDialIntent(getContext(), "18005550199");

            getContext().startActivity(dialIntent);
        } else if (link.equalsIgnoreCase("detailed instructions")) {
            if (listener != null) {
                listener.onInstructionsClick();
            }
        } else if (link.equalsIgnoreCase("watch the video")) {
            if (listener != null)
                listener.onVideoClick();
        } else if (link.equalsIgnoreCase("Injection settings")) {
            if (listener != null) {
                listener.onInjectionSettingsClick();
            }
        } else if (link.equalsIgnoreCase("Calendar")) {
            if (listener != null) {
                listener.onCalendarClick();
            }

        } else if (link.equalsIgnoreCase("See more")) {
            if (listener != null) {
                listener.onSeeMoreClick();
            }
        }
    }

    private void updateInjectionImages() {
        // Both edit images use ic_edit only when a first ambassador record exists and is active;
        // no record or an inactive one gives ic_pencil.
        final AssessmentRecord ambassador = AmbassadorDetailDao.getFirst();
        if (ambassador != null) {
            if (ambassador.getIsActive()) {
                binding.imChangeReminder.setImageResource(R.drawable.ic_edit);
                binding.imAddPelteBex.setImageResource(R.drawable.ic_edit);
            } else {
                binding.imChangeReminder.setImageResource(R.drawable.ic_pencil);
                binding.imAddPelteBex.setImageResource(R.drawable.ic_pencil);

            }
        } else {
            binding.imChangeReminder.setImageResource(R.drawable.ic_pencil);
            binding.imAddPelteBex.setImageResource(R.drawable.ic_pencil);
        }
    }

    private void setupHeader() {
        if (ViewState.getInstance().getAppSession() == null)
            PatientDao.loadPatientData();

        // The session is checked again after loading, so with no session the avatar image is left
        // unchanged while the flags below are still set.
        if (ViewState.getInstance().getAppSession() != null) {
            if (ViewState.getInstance().getAppSession().hasAlternateAvatar()) {
                binding.avatarView.setAvatarImage(R.drawable.patient_female_b);
            } else {
                if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE")) {
                    binding.avatarView.setAvatarImage(R.drawable.generic_woman_avatar);
                    binding.avatarView.isLeftSided = false;
                } else {
                    binding.avatarView.setAvatarImage(R.drawable.generic_man_avatar);
                    binding.avatarView.isLeftSided = true;
                }
            }
        }
        binding.avatarView.setIsShowLastInjectionSite(true);
        binding.avatarView.setmViewLoadedFor(5);
        binding.avatarView.setIsFromInjectionSite(false);
        // The avatar flags are all set before the loader is created with the same view.
        loadMedicationLogs();
    }

    /**
     * Null articles are ignored. With links, LinkMovementMethod is needed for the spans to get
     * taps, and a transparent highlight hides the tap background.
     */
    private void showContent(final HelpArticle helpArticle) {
        if (helpArticle == null)
            return;
        if (helpArticle.getLinks() != null && helpArticle.getLinks().length > 0) {
            final SpannableString contentSpannable = buildLinkText(helpArticle.getContent(), helpArticle.getLinks());
            binding.tvContent.setText(contentSpannable);
            binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvContent.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            binding.tvContent.setText(helpArticle.getContent());
        }
    }

    /**
     * Sets only the title; every caller pairs it with showContent on the same article.
     */
    private void showHeadline(final HelpArticle helpArticle) {
        binding.tvHeadLine.setText(helpArticle.getTitle());
    }

    /**
     * Reads the flag first and writes true only when it is unset, so repeated calls store nothing
     * new.
     */
    private void markWelcomeShown() {
        //check if welcome message was shown
        final boolean isWelcome = EncryptedPrefsManager.getInstance().getBoolean("welcome message", false);
        if (!isWelcome) {
            // mark the welcome message as shown
            EncryptedPrefsManager.getInstance().putBoolean("welcome message", true);
        }
    }

    /**
     * minutesSinceInjection must already be set; it picks message group 3 up to 2160 minutes and
     * group 4 beyond. The method also shows the forgot-to-log button and swaps the add image for
     * the change-reminder one.
     */
    private void showInjectionSummary() {
        final HelpArticle dashboardData;
        if (minutesSinceInjection <= 2160) {
            // up to 1.5 days since the due time
            dashboardData = HomeMessageProvider.getRandomMessage(getContext(), 3);
        } else {
            // more than 1.5 days since the due time
            dashboardData = HomeMessageProvider.getRandomMessage(getContext(), 4);
        }
        showHeadline(dashboardData);
        showContent(dashboardData);
        binding.btnForgotToLog.setVisibility(View.VISIBLE);
        binding.imAddPelteBex.setVisibility(View.GONE);
        binding.imChangeReminder.setVisibility(View.VISIBLE);
        updateInjectionImages();
        trackScreenView("missed injection", "injection flow", "home");
    }

    private void refreshHomeState() {
        //load medication list to find last injection date
        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        // days between the saved injection date and today
        long getDaysFromInjectionDate = calcInjectionGap(ViewState.getInstance().getTracker().getInjectionNextDate(), frequencyDays);

        Calendar todayCal = AppUtils.startOfDayCalendar(System.currentTimeMillis());

        // step back up to five days to the latest dose day inside its dose window
        Calendar yesterdayCal = AppUtils.startOfDayCalendar(System.currentTimeMillis());
        // When today is itself a dose day inside its window, the loop is skipped and yesterdayCal
        // stays on today. Otherwise it moves back one day at a time, at most 5 days, and stays 5
        // days back if no day qualifies.
        if (!LoadingDoseAccess.hasDoseAtCalendar(yesterdayCal) || !AppUtils.isWithinDoseWindow(yesterdayCal.getTimeInMillis())) {
            for (int i = 0; i <= 4; i++) {
                yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);
                if (LoadingDoseAccess.hasDoseAtCalendar(yesterdayCal) && AppUtils.isWithinDoseWindow(yesterdayCal.getTimeInMillis())) {
                    break;
                }
            }
        }
        // Branches are tried in order and the first match decides the screen: another log today,
        // today a dose day, a gap of 0, an earlier dose day with no log, and finally the welcome
        // or tip fallback.
        if (medicationConsumptionLogAccess.hasOtherLogOnDate(System.currentTimeMillis(),
                0, 0)) {
            HelpArticle dashboardData = HomeMessageProvider.getRandomMessage(getContext(), 2);
            showHeadline(dashboardData);
            showContent(dashboardData);
            trackScreenView("just injected", "injection flow", "home");
            markWelcomeShown();
        } else if (LoadingDoseAccess.hasDoseAtCalendar(todayCal)) {
            // Outside the window, a known next injection date shows a tip, else the injection-day
            // layout. Inside the window yesterdayCal equals today's midnight, which becomes the
            // due time for the summary.
            if (!AppUtils.isWithinDoseWindow(todayCal.getTimeInMillis())) {
                //dose day
                boolean hasNextInjectionDate = PatientFormPresenter.hasNextInjectionDate(todayCal.getTimeInMillis());
                if (hasNextInjectionDate)
                    showDefaultTip();
                else {
                    binding.btnForgotToLog.setVisibility(View.GONE);
                    binding.imAddPelteBex.setVisibility(View.VISIBLE);
                    binding.imChangeReminder.setVisibility(View.GONE);
                    HelpArticle dashboardData = HomeMessageProvider.getRandomMessage(getContext(), 1);
                    showHeadline(dashboardData);
                    showContent(dashboardData);
                    trackScreenView("injection day", "injection flow", "home");

                }
            } else {
                // minutesSinceInjection is not recomputed in this branch, so the summary reads
                // whatever value an earlier call left.
                nextInjectionMillis = yesterdayCal.getTimeInMillis();
                showInjectionSummary();
            }
        } else if (Math.abs(getDaysFromInjectionDate) == 0) {
            markWelcomeShown();
            boolean injectionDue = checkInjectionDue();
            if (!injectionDue) {
                if (injectionLogPending) {
                    showDefaultTip();
                } else {
                    binding.btnForgotToLog.setVisibility(View.GONE);
                    binding.imAddPelteBex.setVisibility(View.VISIBLE);
                    binding.imChangeReminder.setVisibility(View.GONE);
                    HelpArticle dashboardData = HomeMessageProvider.getRandomMessage(getContext(), 1);
                    showHeadline(dashboardData);
                    showContent(dashboardData);
                    trackScreenView("injection day", "injection flow", "home");

                }
            } else {
                showInjectionSummary();
            }
        } else if (LoadingDoseAccess.hasDoseAtCalendar(yesterdayCal)
                && AppUtils.isWithinDoseWindow(yesterdayCal.getTimeInMillis())
                && MedicationConsumptionLogAccess.getFirstLogOnDate(yesterdayCal.getTimeInMillis()) == null) {
            // earlier dose day without a log
            minutesSinceInjection = AppUtils.minutesSinceDose(yesterdayCal.getTimeInMillis());
            nextInjectionMillis = yesterdayCal.getTimeInMillis();
            showInjectionSummary();
        } else {
            // On the first visit the welcome flag is unset, so only the flag is written and the
            // method returns with the texts unchanged.
            boolean isWelcome = EncryptedPrefsManager.getInstance().getBoolean("welcome message", false);
            if (!isWelcome) {
                markWelcomeShown();
                return;
            }
            // checkInjectionDue runs before the pending flag is read because it can set that flag;
            // when it returns false the flag is not checked at all.
            if (checkInjectionDue() && !injectionLogPending) {
                showInjectionSummary();
            } else {
                showDefaultTip();
                trackScreenView("non injection day", "injection flow", "home");
            }
        }
    }



    /**
     * Null tips are skipped; the spans from buildTipText need LinkMovementMethod to react to taps.
     */
    private void showTip(TipItem tipItem, TextView tvTipContent) {
        if (tipItem == null)
            return;

        tvTipContent.setText(buildTipText(tipItem));
        tvTipContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvTipContent.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }


    /**
     * Title and content both come from the same randomly picked tip.
     */
    private void showDefaultTip(){
        //Load default list
        TipItem tipItem = TipProvider.pickRandomTip(binding.getRoot().getContext());
        binding.tvHeadLine.setText(tipItem.getTipTitle());
        showTip(tipItem,binding.tvContent);
    }

    /**
     * This and the other public hooks below call the listener without a null check, so they need a
     * non-null listener.
     */
    public void onScheduleRequested() {
        listener.onAddInjectionClick();
    }

    /**
     * Besides returning text, hides the last-dose row when there is no injected date above 0;
     * nothing here makes the row visible again.
     */
    public String getLastInjectionText() {

        long lastInjectedDate = MedicationConsumptionLogAccess.getLatestInjectedDate(0);

        if (lastInjectedDate > 0) {
            return AppUtils.formatDate(new Date(lastInjectedDate), "MMMM dd");
        } else {
            binding.rlLastDose.setVisibility(View.GONE);
            return "";
        }
    }


    /**
     * Starts from the reminder table's next dose date and overrides it by the first matching case.
     * The cases are an upcoming loading dose outside its window on a day other than the last
     * injection, then the second loading dose when the gap is not 0, then the gap-0 cases, then
     * the rest.
     */
    public String getNextInjectionText() {
        List<LoadingDoseData> upcomingDoses = LoadingDoseAccess.getRecentDoses(0);

        MedicationReminderDao reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());

        long nextInjectionDateM = reminderDao.readNextDoseDate();

        //getting reminder timing
        long remindersTiming = reminderDao.getReminderTimings();

        Calendar calendar = Calendar.getInstance();

        Calendar calendar2 = Calendar.getInstance();
        calendar.setTimeInMillis(nextInjectionDateM);

        String myDate = AppUtils.formatDate(new Date(nextInjectionDateM), "MMMM dd");
        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        //check injection gap
        final long getDaysFromInjectionDate = calcInjectionGap(ViewState.getInstance().getTracker().getInjectionNextDate(), frequencyDays);

        final long latestInjectedDate = MedicationConsumptionLogAccess.getLatestInjectedDate(0);
        // Every case formats as MMMM dd, so only the month and day are shown.
        if (!upcomingDoses.isEmpty()
                && !AppUtils.isWithinDoseWindow((upcomingDoses.get(0)).getTimestamp())
                && AppUtils.stripTime(latestInjectedDate) != AppUtils.stripTime((upcomingDoses.get(0)).getTimestamp())) {
            long nextInjDate = upcomingDoses.get(0).getTimestamp();
            myDate = AppUtils.formatDate(new Date(nextInjDate), "MMMM dd");
        } else if (getDaysFromInjectionDate != 0 && upcomingDoses.size() >= 2) {
            long nextInjDate = (upcomingDoses.get(1)).getTimestamp();
            myDate = AppUtils.formatDate(new Date(nextInjDate), "MMMM dd");
        } else if (getDaysFromInjectionDate == 0) {
            // A log today moves the date to the next reminder after the stored date. Without one,
            // checkInjectionDue decides and may overwrite the shared fields.
            if (medicationConsumptionLogAccess.hasOtherLogOnDate(System.currentTimeMillis(),
                    0, 0)) {
                long nextInjDate = AppUtils.computeNextReminderDate(getContext(),
                        nextInjectionDateM, remindersTiming, TherapyState.getInstance().getFrequency());
                myDate = AppUtils.formatDate(new Date(nextInjDate), "MMMM dd");
            } else {
                boolean isDue = checkInjectionDue();
                if (isDue || injectionLogPending) {
                    // Within 480 minutes (8 hours) of the due time today's date is shown; after
                    // that the next reminder date is.
                    if (minutesSinceInjection <= 480) {
                        myDate = AppUtils.formatDate(new Date(System.currentTimeMillis()), "MMMM dd");
                    } else {
                        long nextInjDate = AppUtils.computeNextReminderDate(getContext(),
                                nextInjectionDateM, remindersTiming, TherapyState.getInstance().getFrequency());
                        myDate = AppUtils.formatDate(new Date(nextInjDate), "MMMM dd");
                    }
                } else {
                    // A stored date already past is moved forward with calcNextInjectionDate; a
                    // future one is shown as is.
                    if (nextInjectionDateM < System.currentTimeMillis()) {

                        Date nxtDt = calcNextInjectionDate(nextInjectionDateM);
                        myDate = AppUtils.formatDate(nxtDt, "MMMM dd");
                    } else {
                        myDate = AppUtils.formatDate(new Date(nextInjectionDateM), "MMMM dd");
                    }
                }
            }
        } else {
            //check if next injection is after today
            if (calendar.after(calendar2)) {
                List<MedicationConsumptionLogData> consumptionLogDataList;
                // Sorted by InjectedDate descending among rows whose Delete_Sync_Status is not 1,
                // so the first row is the latest log. If it falls on the stored date's day the
                // next reminder date is shown; otherwise the stored date stays.
                consumptionLogDataList = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
                        .selectWhere("Delete_Sync_Status != 1", "InjectedDate DESC ");
                //check for logs for this date
                Calendar tmpCal = Calendar.getInstance();
                tmpCal.setTimeInMillis(nextInjectionDateM);
                boolean compareDate = false;
                Calendar logCal = Calendar.getInstance();
                if (consumptionLogDataList.size() > 0) {
                    logCal.setTimeInMillis(consumptionLogDataList.get(0).getInjectedDate());

                    compareDate = AppUtils.isSameCalendarDay(logCal, tmpCal);
                    if (compareDate) {
                        long nextInjDate = AppUtils.computeNextReminderDate(getContext(),
                                nextInjectionDateM, remindersTiming, TherapyState.getInstance().getFrequency());
                        myDate = AppUtils.formatDate(new Date(nextInjDate), "MMMM dd");
                    }
                }
            } else {
                // A stored date not after now is replaced by computeNextReminderDate.
                long nextInjDate = AppUtils.computeNextReminderDate(getContext(),
                        nextInjectionDateM, remindersTiming, TherapyState.getInstance().getFrequency());
                myDate = AppUtils.formatDate(new Date(nextInjDate), "MMMM dd");
            }
        }
        return myDate;
    }

    public void onEditLog(){
        listener.onInjectionDateEdit(nextInjectionMillis);
    }

    public void onTipsClick(){
        listener.onUpdateSettingsClick();
    }

    public void onTrackerOpen(){
        listener.onTrackerClick();
    }

    public void onSettingsOpen(){
        listener.onSettingsRequested();
    }

    public void refreshContent(){
        // refreshHomeState runs first; getNextInjectionText can call checkInjectionDue again and
        // overwrite the shared fields it left.
        refreshHomeState();
        binding.tvNextInjectionValue.setText(getNextInjectionText());
    }

    /**
     * Required by InjectionSiteLoader.DataListener; the loaded list is dropped.
     */
    @Override
    public void onDataLoaded(final ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataList) {

    }

    /**
     * Callbacks for taps on the home screen; onGetHelpClick and onInjectionDateEdit receive
     * nextInjectionMillis.
     */
    public interface InjectionHomeListener {
        void onInstructionsClick();

        void onTipClick(int tipId);

        void onCalendarClick();

        void onUpdateSettingsClick();

        void onInjectionDateEdit(long millis);

        void onInjectionSettingsClick();

        void onSettingsRequested();

        void onSeeMoreClick();

        void onTrackerClick();

        void onGetHelpClick(long nextInjectionMillis);

        void onAddInjectionClick();

        void onVideoClick();
    }
}
