/*
 * Runs one home-screen infusion card. The card shows one of five sub-layouts (scheduled, prompt,
 * missed, activity, video), chosen from the card's stored kind and the infusion stage kept in
 * encrypted preferences. It also lets the user pick a date and log the infusion. bindViews looks
 * up the views and wires the listeners. Logging flows onLogNow → hideLayoutsAndLog →
 * runPendingTask → onLogsLoaded, which either saves an injection site for a matching reminder or
 * starts an InjectionLogTask; a save callback then switches the layout and stores the new kind.
 * The static selectedDateMillis is shared by every instance, and height changes are posted so they
 * read measured layouts.
 */
package com.dorviza.risa.presenter.cards;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.task.InjectionLogLoadTask;
import com.dorviza.risa.task.InjectionSiteSaver;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.more.InfusionPrepGuideFragment;
import com.dorviza.risa.ui.fragments.more.InjectionDateChangeFragment;
import com.dorviza.risa.ui.fragments.more.PlaceholderFragment;
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import app.risa.constants.RisaConstants;
import app.util3.Logger;
import app.activity.LogInjectionEntryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens both to the log load and to the two kinds of save callback. bindViews must run first,
 * because every handler uses the layout fields that it assigns.
 */
public class InfusionCardPresenter
		implements InjectionLogTask.InjectionSiteSavedListener, InjectionSiteSaver.InjectionSiteSavedListener,
		InjectionLogLoadTask.LoadListener {

	/**
	 * Assigned in showDatePicker before the dialog appears, so setDateListener can read the picker
	 * the user is looking at.
	 */
	private DatePickerDialogBuilder dialog;
	/**
	 * Cancelling leaves selectedDateMillis and the date input as they were.
	 */
	private final DialogInterface.OnClickListener cancelListener = InfusionCardPresenter::doNothing;
	private final DialogInterface.OnClickListener setDateListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			DatePicker datePicker = InfusionCardPresenter.this.dialog.getDatePicker();

			Calendar cal = Calendar.getInstance();
			// Starting from the current selection keeps its time of day; only the day, month and
			// year are replaced from the picker.
			cal.setTimeInMillis(selectedDateMillis);
			cal.set(Calendar.DATE, datePicker.getDayOfMonth());
			cal.set(Calendar.MONTH, datePicker.getMonth());
			cal.set(Calendar.YEAR, datePicker.getYear());

			// Clamps the choice to the range from the cutoff date to now. A date before the cutoff
			// becomes the cutoff itself, and anything later than now becomes now.
			if (cal.getTimeInMillis() < RisaUtils.getCutoffDateMillis()) {
				selectedDateMillis = RisaUtils.getCutoffDateMillis();
			} else {
				selectedDateMillis = Math.min(cal.getTimeInMillis(), System.currentTimeMillis());
			}

			// Shows the clamped date, which the next log will use.
			dateInput.setText(formatSelectedDate());
		}
	};
	/**
	 * Reset at the start of onLogsLoaded and set once any InjectionSiteSaver starts. If it is
	 * still false afterwards, a new log is created instead.
	 */
	boolean anyTaskStarted = false;
	/**
	 * Set by hideLayoutsAndLog to 117, 121 or 122 for stages 1, 2 or 3. For stage 0 it keeps its
	 * last value, which starts at -1. The value is passed to InjectionLogTask as the infusion id.
	 */
	int logCode = -1;
	/**
	 * Comes from the item view's tag. Its kind chooses the sub-layout: 2 is missed or video, 1 is
	 * activity, and anything else is the prompt.
	 */
	private final CardItem cardItem;
	private final View itemView;
	private final BaseRisaFragment fragment;
	private final CardAdapter.CardListener listener;
	/**
	 * Only the card at position 0 resizes itself when its first state is shown.
	 */
	private final int position;
	private RelativeLayout scheduledLayout;
	private DatePicker datePicker;
	private RelativeLayout promptLayout;
	private RelativeLayout missedLayout;
	private View activityLayout;
	private View videoLayout;
	private ValidatedEditText dateInput;
	/**
	 * Measured in a post from bindViews, so it is 0 until that first layout pass has run.
	 */
	private int promptHeight;
	/**
	 * Static, so each bindViews resets it to now for every instance. A value of -1 or less means
	 * unset; showDatePicker then opens on today.
	 */
	private static long selectedDateMillis = -1;
	/**
	 * Upper bound for every height passed to updateHeight.
	 */
	private int maxHeight;

	public InfusionCardPresenter(int remainingSpace, View itemView,
	                             BaseRisaFragment fragment, CardAdapter.CardListener listener, int position) {
		this.maxHeight = remainingSpace;
		this.itemView = itemView;
		this.fragment = fragment;
		this.listener = listener;
		this.position = position;
		this.cardItem = (CardItem) itemView.getTag();
		new InfusionCard(itemView, fragment, listener);
	}

	private int getLogLabel() {
		// The id looked up here is used as the label for a new log in onLogsLoaded.
		return AppUtils.findCodeIdByNameO("Log It Now");
	}

	private DatePicker createDatePicker() {
		DatePicker datePicker = new DatePicker(itemView.getContext());
		// Stops the picker's child views from taking focus.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		return datePicker;
	}

	private void runPendingTask() {
		InjectionLogLoadTask injectionTask = new InjectionLogLoadTask(itemView.getContext());
		// The loaded logs and reminders come back through onLogsLoaded.
		injectionTask.setListener(this);
		injectionTask.start();
	}

	private String formatSelectedDate() {
		// Formats as the full month name, a two-digit day and a four-digit year.
		return AppUtils.formatDate(new Date(selectedDateMillis), "MMMM dd, yyyy");
	}

	/**
	 * Checks if there is an existing log on the selected date.
	 *
	 * @return true if a log already exists, false otherwise.
	 */
	private boolean isAlreadyLogged() {
		MedicationConsumptionLogAccess access = new MedicationConsumptionLogAccess(
				DatabaseManager.getInstance().acquire());
		// Looks up the currently selected date, so the result changes whenever the picker or the
		// today button changes that selection.
		return access.hasOtherLogOnDate(selectedDateMillis, 0, 1);
	}


	/**
	 * True when a loading dose falls on that day, or when the day matches the current stage's date
	 * and that date is positive. The && binds before the ||. Example: at stage 2 with latest past
	 * dose D and two future doses, the stage date is D plus 28 days, so picking that day gives
	 * true.
	 */
	private boolean isDueOn(long requestedDate) {
		long dateOne = AppUtils.stripTime(requestedDate);
		long dateTwo = AppUtils.stripTime(getInfusionStatus().second);
		return LoadingDoseAccess.hasDoseOn(dateOne) || dateOne == dateTwo && dateTwo > 0;
	}

	private boolean onDateTouch(final View v, final MotionEvent event) {
		// Opens the picker only on finger-up, so a single tap produces one dialog.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			showDatePicker();
		}
		// Returns true to consume every touch, so the input never handles taps itself.
		return true;
	}

	private void updateHeightFromScheduled() {
		int height = scheduledLayout.getHeight();
		updateHeight(height);
	}

	/**
	 * Shows only the scheduled layout. Its height is read in a post, because it has no measured
	 * size until the next layout pass.
	 */
	private void onLogInfusion(View v) {
		AnalyticsTracker.trackPageInteraction("home",
				"home", "", "",
				"infusion is scheduled - log infusion");
		//update current height
		scheduledLayout.setVisibility(View.VISIBLE);
		promptLayout.setVisibility(View.GONE);
		missedLayout.setVisibility(View.GONE);
		activityLayout.setVisibility(View.GONE);
		videoLayout.setVisibility(View.GONE);
		//update height on post
		scheduledLayout.post(this::updateHeightFromScheduled);

	}

	private void onViewPrepGuide(View v) {
		AnalyticsTracker.trackPageInteraction("home",
				"home", "", "",
				"infusion is scheduled - view infusion prep guide");
		fragment.showFragment2(InfusionPrepGuideFragment.newInstance(), true);
		if (listener != null) {
			listener.onSecondaryAction();
		}
	}

	private void onDateChanged(View v) {
		AnalyticsTracker.trackPageInteraction("home",
				"home", "", "",
				"infusion is scheduled - my infusion date has changed");
		fragment.showFragment2(InjectionDateChangeFragment.newInstance(), true);
		// Removes the stored cards of type 21 while opening the date-change screen.
		CardsAccessDao.deleteCardsOfType(21);
		if (listener != null) {
			listener.onSecondaryAction();
		}
	}

	private void capturePromptHeight() {
		// Cached for onSetTodayDate, which caps the card height with it.
		promptHeight = promptLayout.getHeight();
	}

	/**
	 * Yes and No both remove the type-21 cards and notify the listener; only Yes opens the
	 * date-change screen.
	 */
	private void onUpdateDateYes(View v) {
		AnalyticsTracker.trackPageInteraction("home",
				"home", "", "",
				"need to update your treatment date - yes");
		CardsAccessDao.deleteCardsOfType(21);
		fragment.showFragment2(InjectionDateChangeFragment.newInstance(), true);

		if (listener != null) {
			listener.onSecondaryAction();
		}
	}

	private void onUpdateDateNo(View v) {
		AnalyticsTracker.trackPageInteraction("home",
				"home", "", "",
				"need to update your treatment date - no");

		CardsAccessDao.deleteCardsOfType(21);
		if (listener != null) {
			listener.onSecondaryAction();
		}
	}

	private void onLogNow(View v) {
		// Passes the prompt and scheduled layouts as the two views to hide if the log goes ahead.
		hideLayoutsAndLog(promptLayout, scheduledLayout);

	}

	/**
	 * Unlike the other navigation handlers, this one does not call the card listener.
	 */
	private void onViewActivity(View v) {
		AnalyticsTracker.trackPageInteraction("home",
				"home", "", "",
				"way to stay on track - view activity");
		CardsAccessDao.deleteCardsOfType(21);
		fragment.showFragment2(ActivityFragment.newInstance(), true);
	}

	private void onSetTodayDate(View v) {
		// Resets the shared selection to the current moment before showing the prompt layout.
		selectedDateMillis = Calendar.getInstance().getTimeInMillis();
		dateInput.setText(formatSelectedDate());
		promptLayout.setVisibility(View.VISIBLE);
		scheduledLayout.setVisibility(View.GONE);
		missedLayout.setVisibility(View.GONE);
		activityLayout.setVisibility(View.GONE);
		videoLayout.setVisibility(View.GONE);

		// Resizes only when a session exists. The height is the smaller of the cached prompt
		// height and the session's count.
		if (SessionAccess.hasSession()) {
			int cellHeight = SessionAccess.getCurrentSession().getCount();
			updateHeight(Math.min(promptHeight, cellHeight));
		}

	}

	private static void doNothing(DialogInterface dialog, int which) {
		//nothing to do
	}

	/**
	 * Used for the already-logged warning, whose only button closes it.
	 */
	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Each resize helper runs from a post, so getHeight returns the measured size. The video
	 * helpers also cap it by the session's count.
	 */
	private void resizeVideoAfterLayout() {
		int height = videoLayout.getHeight();
		updateHeight(Math.min(height, SessionAccess.getCurrentSession().getCount()));
	}

	private void resizeMissedAfterLayout() {
		int height = missedLayout.getHeight();
		updateHeight(height);
	}

	private void resizeVideoAfterChange() {
		int height = videoLayout.getHeight();
		updateHeight(Math.min(height, SessionAccess.getCurrentSession().getCount()));
	}

	private void resizeMissedAfterChange() {
		int height = missedLayout.getHeight();
		updateHeight(height);
	}

	/**
	 * Both prompt helpers measure the activity layout, the one these flows make visible.
	 */
	private void resizePromptAfterChange() {
		int height = activityLayout.getHeight();
		updateHeight(height);
	}

	private void resizePromptAfterLayout() {
		int height = activityLayout.getHeight();
		updateHeight(height);
	}

	private void resizeVideoOnPost() {
		// update current height
		int height = videoLayout.getHeight();
		updateHeight(Math.min(height, SessionAccess.getCurrentSession().getCount()));
	}

	private void resizeMissedOnPost() {
		// update current height
		int height = missedLayout.getHeight();
		updateHeight(height);
	}

	private void resizePromptOnPost() {
		//update current height
		int height = activityLayout.getHeight();
		updateHeight(height);
	}

	/**
	 * Measures the prompt layout, which is the one updateCardState shows in this case.
	 */
	private void resizeScheduledOnPost() {
		// update current height
		int height = promptLayout.getHeight();
		updateHeight(height);
	}

	private void showInfusionFragments() {
		fragment.showFragment2(PlaceholderFragment.newInstance(), true);
		// Pushes the placeholder screen and then the tutorial, in that order.
		fragment.showFragment2(RisaVideoTutorialFragment.newInstance(5), true);
	}

	private void hideLayoutsAndLog(View healthLayout, View dateLayout) {
		// Maps stages 1, 2 and 3 to the codes 117, 121 and 122. onLogsLoaded also matches these
		// same codes against reminder day numbers. Each test calls getInfusionStatus again,
		// reading the preference anew.
		if ((int) getInfusionStatus().first == 1) {
			logCode = 117;
		} else if ((int) getInfusionStatus().first == 2) {
			logCode = 121;
		} else if ((int) getInfusionStatus().first == 3) {
			logCode = 122;
		}

		//check for existing log
		if (isAlreadyLogged()) {
			//show warning dialog
			new MessageDialogBuilder(itemView.getContext().getString(R.string.infusion_already_logged))
					.setPositiveButton(itemView.getContext().getString(android.R.string.ok), InfusionCardPresenter::dismissDialog)
					.setCancellable(false)
					.show(itemView.getContext());
		} else {
			//process the injection log as normal

			healthLayout.setVisibility(View.GONE);
			// The two layouts are hidden only when no log exists yet. After a warning the card
			// stays as it was.
			dateLayout.setVisibility(View.GONE);

			//load the logs only while on treatment
			if (PatientStatusUtils.isOnTreatment()) {
				// When not on treatment nothing is loaded, so no save runs and the card keeps both
				// layouts hidden.
				runPendingTask();
			}
		}

	}


	/**
	 * Picks one of four texts for the given view. If the stage has no date, it returns without
	 * changing the text.
	 */
	private void setStatusText(final TextView tvDesc) {
		Calendar today = Calendar.getInstance();
		Calendar scheduledDate = Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		Pair<Integer, Long> infusionInfo = getInfusionStatus();
		// The date is null when the stored stage matches none of the three stages.
		if (infusionInfo.second == null) {
			return;
		}
		scheduledDate.setTimeInMillis(infusionInfo.second);
		String formattedDate = AppUtils.formatMillis(infusionInfo.second, "MMMM dd, yyyy");

		String infusionType = PatientStatusUtils.hasAnsweredDosing() ?
				itemView.getContext().getString(R.string.infusion) :
				itemView.getContext().getString(R.string.your_next_infusion);

		boolean isDueToday = AppUtils.isSameCalendarDay(scheduledDate, today);
		// From here on, today holds this moment minus one day; the after test at the third branch
		// compares against it.
		today.add(Calendar.DAY_OF_YEAR, -1);
		if (isDueToday) {
			tvDesc.setText(
					String.format(
							itemView.getContext().getString(R.string.home_infusion_description),
							infusionType,
							itemView.getContext().getString(R.string.scheduled_for),
							itemView.getContext().getString(R.string.w4),
							infusionInfo.first.toString(),
							itemView.getContext().getString(R.string.infusion2)));
		} else if (MedicationConsumptionLogAccess.getFirstLogOnDate(yesterday.getTimeInMillis()) == null &&
				(LoadingDoseAccess.hasDoseOn(AppUtils.stripTime(yesterday.getTimeInMillis())) ||
						AppUtils.stripTime(yesterday.getTimeInMillis()) == AppUtils.stripTime(scheduledDate.getTimeInMillis()) ||
						(AppUtils.daysBetweenDates(AppUtils.stripTime(yesterday.getTimeInMillis()), AppUtils.stripTime(scheduledDate.getTimeInMillis())) % 84) == 0)) {
			// Reached when nothing is logged yesterday and yesterday has a loading dose, equals
			// the scheduled day, or lies a multiple of 84 days from it. Example: 84 days apart
			// gives 84 % 84 == 0, so the text reads as due.
			tvDesc.setText(
					String.format(
							itemView.getContext().getString(R.string.home_infusion_description),
							infusionType,
							itemView.getContext().getString(R.string.was_due_on),
							itemView.getContext().getString(R.string.w4),
							infusionInfo.first.toString(),
							itemView.getContext().getString(R.string.infusion1)));
		} else if (scheduledDate.after(today)) {
			// Reached when the scheduled time is later than this time yesterday.
			tvDesc.setText(
					String.format(
							itemView.getContext().getString(R.string.home_infusion_description),
							infusionType,
							formattedDate,
							itemView.getContext().getString(R.string.w4),
							infusionInfo.first.toString(),
							itemView.getContext().getString(R.string.infusion2)));
		} else {
			tvDesc.setText(
					String.format(
							itemView.getContext().getString(R.string.home_infusion_description),
							infusionType,
							formattedDate,
							itemView.getContext().getString(R.string.w4),
							infusionInfo.first.toString(),
							itemView.getContext().getString(R.string.infusion1)));
		}
	}

	/**
	 * Turns the first occurrence of the watch-the-video string into an underlined blue link that
	 * opens the tutorial. bindViews sets the dynamic video text before calling this, so the search
	 * runs on that text.
	 */
	private void linkVideoText() {
		TextView tvVideo = itemView.findViewById(R.id.video_desc);
		SpannableString ss = new SpannableString(tvVideo.getText());

		ClickableSpan clickableSpan1 = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View v) {
				AnalyticsTracker.trackPageInteraction("home",
						"home", "", "",
						"infusion is scheduled - watch this video");
				showInfusionFragments();
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
				ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_text));
			}
		};
		String searchString = itemView.getContext().getString(R.string.watch_the_video);
		int startIndexOfLink = tvVideo.getText().toString().indexOf(searchString);
		int endIndexOfLink = startIndexOfLink + searchString.length();
		// If setSpan throws ArrayIndexOutOfBoundsException, the message is logged and the text is
		// still set without the link.
		try {
			ss.setSpan(
					clickableSpan1,
					startIndexOfLink,
					endIndexOfLink,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (ArrayIndexOutOfBoundsException ex) {
			Logger.log(ex.getMessage());
		}
		tvVideo.setText(ss);
		// LinkMovementMethod is what lets the ClickableSpan receive taps.
		tvVideo.setMovementMethod(LinkMovementMethod.getInstance());
		tvVideo.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_text));

	}


	/**
	 * Hides every sub-layout, then shows one: kind 2 shows video at stage 3 and missed otherwise,
	 * kind 1 shows activity, and any other kind shows the prompt. bindViews posts this call after
	 * any kind reset, so the stored kind is current.
	 */
	private void updateCardState() {
		scheduledLayout.setVisibility(View.GONE);
		promptLayout.setVisibility(View.GONE);
		missedLayout.setVisibility(View.GONE);
		activityLayout.setVisibility(View.GONE);
		videoLayout.setVisibility(View.GONE);
		if (2 == cardItem.getKind()) {
			if ((int) getInfusionStatus().first == 3) {
				videoLayout.setVisibility(View.VISIBLE);

				String infusion = PatientStatusUtils.hasAnsweredDosing() ?
						itemView.getContext().getString(R.string.next_infusion) :
						itemView.getContext().getString(R.string.n_1_infusion_your);

				// Replaces the status text that bindViews put into pp_title2.
				TextView tvVideo2 = itemView.findViewById(R.id.pp_title2);
				String description = itemView.getContext().getString(R.string.video_desc, infusion);
				tvVideo2.setText(description);
				if (0 == position) {
					videoLayout.post(this::resizeVideoOnPost);
				}
			} else {
				promptLayout.setVisibility(View.GONE);
				missedLayout.setVisibility(View.VISIBLE);
				TextView tvTitle2 = itemView.findViewById(R.id.pp_title2);
				tvTitle2.setText(itemView.getContext().getString(R.string.missed_infusion_prompt));
				if (0 == position) missedLayout.post(this::resizeMissedOnPost);
			}
		} else if (1 == cardItem.getKind()) {

			promptLayout.setVisibility(View.GONE);
			activityLayout.setVisibility(View.VISIBLE);
			TextView tvTitle2 = itemView.findViewById(R.id.pp_title2);
			tvTitle2.setText(itemView.getContext().getString(R.string.infusion_activity_description));
			if (0 == position) {
				activityLayout.post(this::resizePromptOnPost);
			}

		} else {
			promptLayout.setVisibility(View.VISIBLE);
			if (0 == position) {
				promptLayout.post(this::resizeScheduledOnPost);
			}

		}

	}

	private void showDatePicker() {
		try {
			// Returns while a picker is already showing, so repeated taps don't stack dialogs.
			if (null != datePicker && datePicker.isShown()) {
				return;
			}

			datePicker = createDatePicker();
			Calendar cal = Calendar.getInstance();

			// Opens on the current selection, or on today when it is unset.
			if (selectedDateMillis > 0) {
				cal.setTimeInMillis(selectedDateMillis);
			}

			int yr = cal.get(Calendar.YEAR);
			int mo = cal.get(Calendar.MONTH);
			int dy = cal.get(Calendar.DAY_OF_MONTH);

			datePicker.updateDate(yr, mo, dy);

			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Limits picking to the range from the cutoff date to now, the same range
			// setDateListener clamps to.
			datePicker.setMinDate(RisaUtils.getCutoffDateMillis());
			datePicker.setMaxDate(System.currentTimeMillis());
			dialog = new DatePickerDialogBuilder(datePicker);
			dialog.setPositiveButton(
					itemView.getContext().getResources().getString(R.string.set_date),
					setDateListener);
			dialog.setNegativeButton(itemView.getContext().getResources().getString(R.string.cancel), cancelListener);
			AlertDialog d = dialog.show(itemView.getContext());
			// Button colours are set after show, because AlertDialog creates its buttons only when
			// shown.
			d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.rsnblack_txt));
			d.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.blue_button_text));
		} catch (IllegalArgumentException e) {
			// An IllegalArgumentException is logged instead of being passed on.
			Logger.log(e.getMessage());
		}
	}

	//determines which infusion the patient is on and the date for that infusion
	public Pair<Integer, Long> getInfusionStatus() {
		// The past and future lists are both taken from the same sorted loading-dose dates.
		List<Long> doseDates = DoseCycleCalculator.getSortedLoadingDoseDates();
		List<Long> allPreviousDoses = DoseCycleCalculator.filterPastDoses(doseDates);
		List<Long> allFutureDoses = DoseCycleCalculator.filterFutureDoses(doseDates);
		// The latest past dose, or -1 when no dose lies in the past.
		long latestDose = !allPreviousDoses.isEmpty() ?
				DoseCycleCalculator.getLatestDose(allPreviousDoses) : -1;
		int infusionNum = 0;
		Long infusionDate = null;
		// The default "" matches no stage, which yields (0, null).
		String logicStatus = EncryptedPrefsManager.getInstance().getDecryptedString("pref_cd_card_logic_status", "");

		if (logicStatus.equalsIgnoreCase(RisaConstants.InfusionStage.INFUSION1.name())) {
			infusionNum = 1;
			infusionDate = latestDose;
		} else if (logicStatus.equalsIgnoreCase(RisaConstants.InfusionStage.INFUSION2.name())) {
			infusionNum = 2;
			// 2419200000 ms is 28 days. With exactly one future dose the stage date is the latest
			// past dose; otherwise it is 28 days after it.
			infusionDate = allFutureDoses.size() == 1 ? latestDose : latestDose + 2419200000L;
		} else if (logicStatus.equalsIgnoreCase(RisaConstants.InfusionStage.INFUSION3.name())) {
			infusionNum = 3;
			// 4838400000 ms is 56 days. With no future doses the date is the latest past dose;
			// otherwise it is 56 days after it.
			infusionDate = allFutureDoses.isEmpty() ? latestDose : latestDose + 4838400000L;
		}

		return new Pair<>(infusionNum, infusionDate);

	}

	@SuppressLint("ClickableViewAccessibility")
	public void bindViews() {
		// When not on treatment nothing is bound, and the layout fields stay null.
		if (!PatientStatusUtils.isOnTreatment()) return;

		String infusion = PatientStatusUtils.hasAnsweredDosing() ?
				itemView.getContext().getString(R.string.infusion_label) :
				itemView.getContext().getString(R.string.your_infusion);

		TextView tvDesc = itemView.findViewById(R.id.pp_desc);
		setStatusText(tvDesc);

		TextView tvDesc2 = itemView.findViewById(R.id.pp_title2);
		setStatusText(tvDesc2);

		TextView tvVideo = itemView.findViewById(R.id.video_desc);
		tvVideo.setText(
				itemView.getContext().getString(R.string.video_desc_dynamic, infusion, infusion));

		Button logInfusionButton = itemView.findViewById(R.id.pp_btn_log_infusion);
		Button viewPrepGuideButton = itemView.findViewById(R.id.pp_btn_view_prep_guide);
		Button dateChangedButton = itemView.findViewById(R.id.pp_btn_date_changed);
		Button logNowButton = itemView.findViewById(R.id.btn_log_now);
		Button setTodayDateButton = itemView.findViewById(R.id.btn_set_todays_date);
		Button viewActivityButton = itemView.findViewById(R.id.btn_view_activity);
		scheduledLayout = itemView.findViewById(R.id.scheduled_layout);
		promptLayout = itemView.findViewById(R.id.prompt_layout);
		// Posted so the prompt height is read after layout.
		promptLayout.post(this::capturePromptHeight);
		missedLayout = itemView.findViewById(R.id.missed_infusion);
		activityLayout = itemView.findViewById(R.id.infusion_Activity);
		videoLayout = itemView.findViewById(R.id.view_tutorial_video);
		linkVideoText();

		Button updateDateYes = itemView.findViewById(R.id.btn_update_date_yes);
		Button updateDateNo = itemView.findViewById(R.id.btn_update_date_no);


		// A card with a non-zero kind is reset to kind 0 and saved when no injected date is on
		// record (the latest injected date is 0 or less), so it shows the prompt again.
		if (cardItem.getKind() != 0 &&
				MedicationConsumptionLogAccess.getLatestInjectedDate(1) <= 0) {
			cardItem.setKind(0);
			CardsAccessDao.updateCard(cardItem);
		}
		// Posted so the layouts are measured before one of them is chosen and resized.
		itemView.post(this::updateCardState);

		updateDateYes.setOnClickListener(this::onUpdateDateYes);
		updateDateNo.setOnClickListener(this::onUpdateDateNo);
		logNowButton.setOnClickListener(this::onLogNow);
		viewActivityButton.setOnClickListener(this::onViewActivity);
		setTodayDateButton.setOnClickListener(this::onSetTodayDate);

		dateInput = itemView.findViewById(R.id.input_date);
		// Resets the shared selection to now on every bind.
		selectedDateMillis = Calendar.getInstance().getTimeInMillis();
		dateInput.setText(formatSelectedDate());

		TextView tvUpdateDate = itemView.findViewById(R.id.update_date_desc);
		// Must follow the line above, because it reads the date text just written.
		tvUpdateDate.setText(itemView.getContext().getString(R.string.update_your_infusion_date, dateInput.getText()));

		dateInput.setOnTouchListener(this::onDateTouch);

		logInfusionButton.setOnClickListener(this::onLogInfusion);
		viewPrepGuideButton.setOnClickListener(this::onViewPrepGuide);
		dateChangedButton.setOnClickListener(this::onDateChanged);

	}


	/**
	 * Hides every layout, then shows one based on the selected date. If the date is due, it shows
	 * video at stage 3 or missed otherwise and stores kind 2. If not, it shows activity and stores
	 * kind 1. Either way it stamps the card with the current time and saves it.
	 */
	@Override
	public void onInjectionSiteSaved(long timeOne, long recordID) {
		scheduledLayout.setVisibility(View.GONE);
		promptLayout.setVisibility(View.GONE);
		missedLayout.setVisibility(View.GONE);
		activityLayout.setVisibility(View.GONE);
		videoLayout.setVisibility(View.GONE);
		if (isDueOn(selectedDateMillis)) {
			if ((int) getInfusionStatus().first == 3) {
				videoLayout.setVisibility(View.VISIBLE);
				videoLayout.post(this::resizeVideoAfterChange);

			} else {
				missedLayout.setVisibility(View.VISIBLE);
				missedLayout.post(this::resizeMissedAfterChange);
			}
			if (cardItem != null) {
				cardItem.setKind(2);
				cardItem.setTimestamp(System.currentTimeMillis());
				CardsAccessDao.updateCard(cardItem);
			}
		} else {
			activityLayout.setVisibility(View.VISIBLE);
			activityLayout.post(this::resizePromptAfterChange);

			if (cardItem != null) {
				cardItem.setKind(1);
				cardItem.setTimestamp(System.currentTimeMillis());
				CardsAccessDao.updateCard(cardItem);
			}
		}
	}

	@Override
	public void onInjectionSiteSaved(long timeOne) {
		scheduledLayout.setVisibility(View.GONE);
		promptLayout.setVisibility(View.GONE);
		missedLayout.setVisibility(View.GONE);
		activityLayout.setVisibility(View.GONE);
		videoLayout.setVisibility(View.GONE);
		if (isDueOn(selectedDateMillis)) {
			if ((int) getInfusionStatus().first == 3) {
				videoLayout.setVisibility(View.VISIBLE);
				videoLayout.post(this::resizeVideoAfterLayout);

			} else {
				missedLayout.setVisibility(View.VISIBLE);
				missedLayout.post(this::resizeMissedAfterLayout);
			}
			if (cardItem != null) {

				cardItem.setKind(2);
				cardItem.setTimestamp(System.currentTimeMillis());
				CardsAccessDao.updateCard(cardItem);
			}
		} else {
			activityLayout.setVisibility(View.VISIBLE);
			activityLayout.post(this::resizePromptAfterLayout);
			if (cardItem != null) {
				cardItem.setKind(1);
				cardItem.setTimestamp(System.currentTimeMillis());
				CardsAccessDao.updateCard(cardItem);
			}
		}
	}

	void updateHeight(int cellHeight) {
		// Example: with a maxHeight of 1000, a cell of 970 is below 980 and is used as is, while
		// cells of 990 or 1200 give 1000.
		int height = this.maxHeight;
		if (height * 0.98f > cellHeight) {
			height = cellHeight;
		}
		// keep the full height when the content is within 2 percent of it
		ViewAnimationHelper.animateHeight(itemView, height);
		// Tells the listener after every resize.
		if (listener != null) listener.onPrimaryAction();
	}

	@Override
	public void onLogsLoaded(final ArrayList<MedicationConsumptionLogData> logItems,
			final List<ArrayList<ReminderEntry>> reminders) {
		// Only the first reminder entry of each list is read, for its sequence and day number, and
		// empty lists are skipped. Only a pair whose day number matches the stage code is saved.
		anyTaskStarted = false;
		// Match each log with the reminder entries that belong to it.
		for (MedicationConsumptionLogData logItem : logItems) {
			for (ArrayList<ReminderEntry> data : reminders) {
				if (!data.isEmpty() && data.get(0).getSequence() == logItem.getConsumptionLogId()) {
					LogInjectionEntryItem item = new LogInjectionEntryItem();
					item.setMedicationConsumptionLogData(logItem);
					item.setInjectionSiteCellData(data);
					if ((int) getInfusionStatus().first == 1) {
						if (data.get(0).getDayNumber() == 117) {
							anyTaskStarted = true;
							if (item.getMedicationConsumptionLogData() != null) {
								// Moves the existing log to the selected date before saving, so
								// the save callback and isDueOn both see the same day.
								item.getMedicationConsumptionLogData().setInjectedDate(selectedDateMillis);
							}
							InjectionSiteSaver injectionSiteSaver = new InjectionSiteSaver(itemView.getContext(),
									item.getMedicationConsumptionLogData(), this);
							injectionSiteSaver.setInfusionId(117);
							injectionSiteSaver.save();
						}
					} else if ((int) getInfusionStatus().first == 2) {
						if (data.get(0).getDayNumber() == 121) {
							anyTaskStarted = true;
							if (item.getMedicationConsumptionLogData() != null) {
								item.getMedicationConsumptionLogData().setInjectedDate(selectedDateMillis);
							}
							InjectionSiteSaver injectionSiteSaver = new InjectionSiteSaver(itemView.getContext(),
									item.getMedicationConsumptionLogData(), this);
							injectionSiteSaver.setInfusionId(121);
							injectionSiteSaver.save();
						}
					} else if ((int) getInfusionStatus().first == 3) {
						if (data.get(0).getDayNumber() == 122) {
							anyTaskStarted = true;
							if (item.getMedicationConsumptionLogData() != null) {
								item.getMedicationConsumptionLogData().setInjectedDate(selectedDateMillis);
							}
							InjectionSiteSaver injectionSiteSaver = new InjectionSiteSaver(itemView.getContext(),
									item.getMedicationConsumptionLogData(), this);
							injectionSiteSaver.setInfusionId(122);
							injectionSiteSaver.save();
						}
					}
				}
			}

		}

		// When no reminder matched the stage, a new log is created for the selected date, using
		// logCode as its infusion id.
		if (!anyTaskStarted) {
			InjectionLogTask injectionTask = new InjectionLogTask(itemView.getContext(),
					this, getLogLabel(), selectedDateMillis,
					1);
			injectionTask.setInfusionId(logCode);
			injectionTask.startInjectionSave();
		}

		TextView tvUpdateDate = itemView.findViewById(R.id.update_date_desc);
		// Refreshes the update-date text with the date now shown in the input.
		tvUpdateDate.setText(itemView.getContext().getString(R.string.update_your_infusion_date, dateInput.getText()));
	}

}
