/*
 * Shows a selection screen with three brand buttons and two description texts whose brand names
 * become clickable links. onCreate binds the layout and calls setupViews, which wires listeners,
 * accessibility text, the link spans and, when online, a daily preference refresh. Each onResume
 * starts a version check with this activity as listener; onSuccess takes the first sorted error
 * item whose priority and code pair match, shows an alert and toggles the blocking view, otherwise
 * it dismisses the loading dialog. A button click opens that brand's screen with drug-switch
 * extras and finishes this activity.
 */
package com.dorviza.risa.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import api.response.VersionCheckErrorResponseListItem;
import api.response.Response;
import app.versioncheck.VersionChecker;
import app.util3.Logger;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.databinding.DrugSelectionBinding2;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HumiraISIActivity;
import com.dorviza.patientapp.ui.activity.HumiraISILinkActivity;
import com.dorviza.patientapp.ui.activity.HumiraPIActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.risa.services.MetaDataService;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.UpadacISIActivity;
import com.dorviza.upadac.ui.activity.UpadacISILinkActivity;
import com.dorviza.upadac.ui.activity.UpadacPIActivity;
import com.adobe.marketing.mobile.MobileCore;

import java.util.ArrayList;
import java.util.List;

public class SelectDrugActivity extends RisaBaseActivity implements View.OnClickListener, BrandResponseListener {

	/**
	 * Static, so once any instance finishes onCreate it reads false for every later instance in
	 * the same process.
	 */
	public static boolean firstLaunch = true;

	/**
	 * Assigned in onCreate; every setup method dereferences it, so they must run after
	 * setContentView.
	 */
	private DrugSelectionBinding2 binding;

	private void setupViews() {
		binding.buttonHumira.setOnClickListener(this);
		binding.buttonRisa.setOnClickListener(this);
		binding.buttonUpa.setOnClickListener(this);

		// Marks the prompt text as a heading for screen readers.
		AccessibilityHelper.markAsHeading(binding.tvChooseDrug);

		// Both link builders read the text already in the bound views, so the layout must be set
		// before this call.
		setupIsiLinks();
		setupPrescribingInfoLinks();

		// The refresh is attempted only when online; refreshAppPreferences also has its own
		// offline branch that this guard keeps from running here.
		if (NetworkUtils.isNetworkAvailable(this))
			refreshAppPreferences();

		AccessibilityHelper.markAsButton(binding.buttonHumira);
		AccessibilityHelper.setDescription(binding.buttonHumira, getString(R.string.prefs_id_button_humira));
		AccessibilityHelper.markAsButton(binding.buttonRisa);
		AccessibilityHelper.setDescription(binding.buttonRisa, getString(R.string.prefs_id_button_risa));
		AccessibilityHelper.markAsButton(binding.buttonUpa);
		AccessibilityHelper.setDescription(binding.buttonUpa, getString(R.string.prefs_id_button_upa));
		// The linked text views get a fixed sentence passed to AccessibilityHelper instead of
		// relying on the span text.
		AccessibilityHelper.setDescription(binding.tvDrugSelectionDesc, "Please see Uses and Important Safety Information, including BOXED WARNING for  HUMIRA link, Uses and Important Safety Information for SKYRIZI link, and Uses and Important Safety Information, including BOXED WARNING for RINVOQ/RINVOQ LQ link on the next screen.");
		AccessibilityHelper.setDescription(binding.tvDrugSelectionDesc2, "Please see the Full Prescribing Information and Medication Guide for HUMIRA link, SKYRIZI link, and RINVOQ/RINVOQ LQ link");
	}

	/**
	 * Fetches the app-preference metadata at most once per calendar day unless the app version
	 * changed. The stored value is a date string in the same format as today's, so a value saved
	 * on an earlier day fails the comparison and triggers a fetch.
	 */
	private void refreshAppPreferences() {
		String appPreferenceLastModified = EncryptedPrefsManager.getInstance().getDecryptedString("AppPreferenceLastUpdatedTime", null);
		String lastModifiedCurrentDate = AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");
		// Short-circuit order means checkAppVersionChanged runs only when a stored date exists and
		// equals today's.
		if (appPreferenceLastModified == null || !appPreferenceLastModified.equalsIgnoreCase(lastModifiedCurrentDate) || checkAppVersionChanged()) {
			if(NetworkUtils.isNetworkAvailable(this.getApplicationContext())){
				List<String> sections = new ArrayList<>();
				sections.add("AppPreference");
				// Only the single "AppPreference" section is requested, asynchronously; the result
				// is handled inside MetaDataService.
				MetaDataService metaDataService = new MetaDataService(this, true);
				metaDataService.fetchMetaDataAsync(sections);
			} else {
				// Offline, the preference JSON is logged only when the version changed or nothing
				// was ever stored; a stored value from a previous day with the same version does
				// nothing.
				if (checkAppVersionChanged() || appPreferenceLastModified == null) {
					ConfigRepository.logPreferenceJson();
				}
			}
		}
	}

	/**
	 * Attached to viewBlock while it is shown; a view with a click listener consumes taps, so
	 * views beneath it stop receiving them.
	 */
	private static void onNoOpClick(View view) {
	}

	/**
	 * Turns each brand name in the second description into a bold black link that opens that
	 * brand's prescribing-information screen and records an analytics interaction.
	 */
	private void setupPrescribingInfoLinks() {
		// Spans go onto a copy of the current text, which replaces the view text at the end.
		SpannableString spannableString = new SpannableString(binding.tvDrugSelectionDesc2.getText());

		ClickableSpan humiraSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				Intent intent = new Intent(SelectDrugActivity.this, HumiraPIActivity.class);
				startActivity(intent);
				// Analytics
				AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "fpi - humira");
			}
		};

		ClickableSpan risaSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				Intent intent = new Intent(SelectDrugActivity.this, RisaPIActivity.class);
				startActivity(intent);
				// Analytics
				AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "fpi - skyrizi");
			}
		};

		ClickableSpan upaSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				Intent intent = new Intent(SelectDrugActivity.this, UpadacPIActivity.class);
				startActivity(intent);
				// Analytics
				AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "fpi - rinvoq");
			}
		};

		// indexOf finds only the first, case-sensitive occurrence; each end is start plus name
		// length, so a six-character name starting at 40 covers characters 40 to 45.
		int startIndexHumira = binding.tvDrugSelectionDesc2.getText().toString().indexOf("HUMIRA");
		int startIndexRisa = binding.tvDrugSelectionDesc2.getText().toString().indexOf("SKYRIZI");
		int startIndexUpa = binding.tvDrugSelectionDesc2.getText().toString().indexOf("RINVOQ/RINVOQ LQ");
		int endIndexHumira = startIndexHumira + "HUMIRA".length();
		int endIndexRisa = startIndexRisa + "SKYRIZI".length();
		int endIndexUpa = startIndexUpa + "RINVOQ/RINVOQ LQ".length();

		try {
			// The click span is inclusive at the start; bold and colour spans are exclusive at
			// both ends, covering the same range.
			spannableString.setSpan(humiraSpan, startIndexHumira, endIndexHumira, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexHumira, endIndexHumira, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndexHumira, endIndexHumira, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.setSpan(risaSpan, startIndexRisa, endIndexRisa, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexRisa, endIndexRisa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndexRisa, endIndexRisa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.setSpan(upaSpan, startIndexUpa, endIndexUpa, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexUpa, endIndexUpa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndexUpa, endIndexUpa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.log(e.getMessage());
		}

		binding.tvDrugSelectionDesc2.setText(spannableString);
		// LinkMovementMethod is what routes taps on the text view to the ClickableSpans.
		binding.tvDrugSelectionDesc2.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Same pattern as setupPrescribingInfoLinks for the first description, but the spans open the
	 * safety-information link screens.
	 */
	private void setupIsiLinks() {
		SpannableString spannableString = new SpannableString(binding.tvDrugSelectionDesc.getText());

		ClickableSpan humiraSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				Intent intent = new Intent(SelectDrugActivity.this, HumiraISILinkActivity.class);
				startActivity(intent);
				// Analytics
				AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "isi - humira");
			}
		};

		ClickableSpan risaSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				Intent intent = new Intent(SelectDrugActivity.this, RisaISILinkActivity.class);
				// The second and third link screens receive "ISI_FROM" set to "ISI_FROM_LINK"; the
				// first gets no extra.
				intent.putExtra("ISI_FROM", "ISI_FROM_LINK");
				startActivity(intent);
				// Analytics
				AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "isi - skyrizi");
			}
		};

		ClickableSpan upaSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				Intent intent = new Intent(SelectDrugActivity.this, UpadacISILinkActivity.class);
				intent.putExtra("ISI_FROM", "ISI_FROM_LINK");
				startActivity(intent);
				// Analytics
				AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "isi - rinvoq");
			}
		};

		// Same first-occurrence start and start-plus-length end as in setupPrescribingInfoLinks.
		int startIndexHumira = binding.tvDrugSelectionDesc.getText().toString().indexOf("HUMIRA");
		int startIndexRisa = binding.tvDrugSelectionDesc.getText().toString().indexOf("SKYRIZI");
		int startIndexUpa = binding.tvDrugSelectionDesc.getText().toString().indexOf("RINVOQ/RINVOQ LQ");
		int endIndexHumira = startIndexHumira + "HUMIRA".length();
		int endIndexRisa = startIndexRisa + "SKYRIZI".length();
		int endIndexUpa = startIndexUpa + "RINVOQ/RINVOQ LQ".length();

		try {
			spannableString.setSpan(humiraSpan, startIndexHumira, endIndexHumira, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(risaSpan, startIndexRisa, endIndexRisa, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(upaSpan, startIndexUpa, endIndexUpa, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.log(e.getMessage());
		}

		// Setting a span object that is already attached moves it to the given range rather than
		// adding a second copy, so this block adds the bold and black styling around the same
		// click spans.
		try {
			spannableString.setSpan(humiraSpan, startIndexHumira, endIndexHumira, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexHumira, endIndexHumira, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndexHumira, endIndexHumira, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.setSpan(risaSpan, startIndexRisa, endIndexRisa, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexRisa, endIndexRisa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndexRisa, endIndexRisa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.setSpan(upaSpan, startIndexUpa, endIndexUpa, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexUpa, endIndexUpa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndexUpa, endIndexUpa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.log(e.getMessage());
		}

		// Replacing the text with the spanned copy is what makes the links visible and clickable.
		binding.tvDrugSelectionDesc.setText(spannableString);
		binding.tvDrugSelectionDesc.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Shows viewBlock with a no-op click listener so it absorbs taps, or hides it with GONE and
	 * removes the listener.
	 */
	private void setHelpVisible(boolean visible) {
		binding.viewBlock.setOnClickListener(visible ? (SelectDrugActivity::onNoOpClick) : null);
		binding.viewBlock.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * @param response Response object returned from the API call
	 */
	@Override
	public void onSuccess(Object response, List stack, String urlString, boolean fromServer) {

		// Only server responses from a version-check URL are inspected; anything else goes
		// straight to dismissing the loading dialog.
		if(urlString != null && urlString.contains("api/VersionCheck") && fromServer) {
			// Assumes a version-check response is always a Response.
			Response details = (Response) response;
			if(details.getVersionCheckErrorResponseList()!= null && !details.getVersionCheckErrorResponseList().isEmpty()) {
				// The loop acts on the first item, in sortItems order, whose priority and error
				// code form one of six fixed pairs; a priority 2 item with code "7003" matches,
				// but a priority 2 item with "7004" matches nothing and the loop moves on.
				List<VersionCheckErrorResponseListItem> errorList = VersionChecker.sortItems(details.getVersionCheckErrorResponseList());
				for (VersionCheckErrorResponseListItem item : errorList) {
					// Each matching branch returns early, so LoadingDialogHelper.dismiss at the
					// end runs only when no pair matches.
					if (item.getPriority() == 1 && item.getErrorCode() != null && item.getErrorCode().equalsIgnoreCase("7004")) {
						// The four flags passed to showAlertDialog differ per pair; what they
						// control lives in AppUtils.
						AppUtils.showAlertDialog(this, item.getErrorMessage(), false, false, false, true);
						// The first three pairs leave the blocking view up so the screen stays
						// unusable behind the alert.
						setHelpVisible(true);
						return;
					} else if (item.getPriority() == 2 && item.getErrorCode() != null && item.getErrorCode().equalsIgnoreCase("7003")) {
						AppUtils.showAlertDialog(this, item.getErrorMessage(), false, false, false, true);
						setHelpVisible(true);
						return;
					}  else if (item.getPriority() == 3 && item.getErrorCode() != null && item.getErrorCode().equalsIgnoreCase("7006")) {
						AppUtils.showAlertDialog(this, item.getErrorMessage(), false, true, false, true);
						setHelpVisible(true);
						return;
					} else if (item.getPriority() == 4 && item.getErrorCode() != null && item.getErrorCode().equalsIgnoreCase("7005")) {
						AppUtils.showAlertDialog(this, item.getErrorMessage(), false, true, true, true);
						// The last three pairs hide the blocking view so the screen stays usable
						// after the alert.
						setHelpVisible(false);
						return;
					} else if (item.getPriority() == 5 && item.getErrorCode() != null && item.getErrorCode().equalsIgnoreCase("7002")) {
						AppUtils.showAlertDialog(this, item.getErrorMessage(), true, false, false, true);
						setHelpVisible(false);
						return;
					} else if (item.getPriority() == 6 && item.getErrorCode() != null && item.getErrorCode().equalsIgnoreCase("7001")) {
						AppUtils.showAlertDialog(this, item.getErrorMessage(), true, false, false, true);
						setHelpVisible(false);
						return;
					}
				}
			}
		}
		LoadingDialogHelper.dismiss();
	}

	/**
	 * Handle the response on error of the API call
	 *
	 * @param urlString Name of the called service
	 * @param stack   List of errors displayed if any
	 */
	@Override
	public void onError(String urlString, List stack) {

		// Only version-check failures dismiss the loading dialog; other failing calls leave it as
		// it is.
		if(urlString != null && urlString.contains("api/VersionCheck")) {
			LoadingDialogHelper.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		// The target is chosen by comparing the clicked view's id with each button's id.
		Intent next = new Intent();
		if (view.getId() == binding.buttonHumira.getId()) {
			next = new Intent(this, HumiraISIActivity.class);
			// code for drug switch reset
			next.putExtra("FROM_DRUG_SWITCH", false);
			next.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
			AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "humira");

		} else if (view.getId() == binding.buttonRisa.getId()) {
			next = new Intent(this, RisaISIActivity.class);
			// code for drug switch reset
			next.putExtra("FROM_DRUG_SWITCH", false);
			next.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
			AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "skyrizi");

		} else if (view.getId() == binding.buttonUpa.getId()) {
			next = new Intent(this, UpadacISIActivity.class);
			// code for drug switch reset
			next.putExtra("FROM_DRUG_SWITCH", false);
			next.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
			AnalyticsTracker.trackCrossInteraction("make your selection", "selection", "", "", "rinvoq");

		}
		// When this activity was started with any extras, FROM_DRUG_SWITCH is overwritten with the
		// incoming value, defaulting to false, while DRUG_SWITCH_FROM_SESSION_TIMEOUT stays false;
		// an incoming true therefore reaches the next screen as true.
		if (getIntent() != null && getIntent().getExtras() != null) {
			next.putExtra("FROM_DRUG_SWITCH", getIntent().getExtras().getBoolean("FROM_DRUG_SWITCH", false));
		}
		// Launches through the base-class helper, then applies the slide transition.
		launchIntent(next);
		overridePendingTransition(com.dorviza.patientapp.R.anim.slide_in_right, com.dorviza.patientapp.R.anim.slide_out_left);
		// Finishing removes this screen from the back stack once a choice is made.
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Analytics
		AnalyticsTracker.trackCrossPage("make your selection", "selection", "", "");
		// setContentView via DataBindingUtil creates the binding that every later setup step
		// reads.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_select_drug);
		setTransparentStatusBar();
		setupViews();
		// Cleared only after setupViews completes, so code running during setup still sees the
		// first-launch value.
		firstLaunch = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Adobe Analytics
		MobileCore.lifecyclePause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.fetchAdvertisingId(this);
		// Adobe Analytics
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
		setDarkStatusBar();

		// A version check runs on every resume while online, with this activity as listener, so
		// results arrive in onSuccess or onError.
		if (NetworkUtils.isNetworkAvailable(this)) {
			VersionChecker mVersionChecker = new VersionChecker(this, false);
			mVersionChecker.setListener(this);
			mVersionChecker.startVersionCheck("");
		}
	}
}
