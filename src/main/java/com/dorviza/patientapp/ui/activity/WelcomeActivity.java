/*
 * Shows the welcome screen, whose buttons lead to registration, login, the ISI screen or drug
 * selection. Register and login clicks store the chosen action in pendingAction, start an app
 * preference refresh and navigate at once. When a brand service reports success or error,
 * routeFromWelcome dismisses the loading dialog and either repeats the stored action or shows an
 * alert if no code values exist. Every onResume clears session and registration state: the app
 * session, loading-dose rows, therapy state, the loading-dose choice, the other-condition choice
 * and the current login patient.
 */
package com.dorviza.patientapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.store.TherapyState;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.CodeValueDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.registration.RegistrationPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.login.LoginPasswordFragment;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.services.MetaDataService;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.adobe.marketing.mobile.MobileCore;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, BrandResponseListener {

	private static final int LOGIN_ACTION = 101;
	private static final int REGISTER_ACTION = 102;
	/**
	 * Holds LOGIN_ACTION or REGISTER_ACTION; while it is 0, routeFromWelcome matches no case and
	 * does nothing when code values exist.
	 */
	private int pendingAction = 0;

	/**
	 * Refresh app preference.
	 */
	private void refreshAppPreference() {
		String lastUpdatedTime = EncryptedPrefsManager.getInstance().getDecryptedString("AppPreferenceLastUpdatedTime", null);
		String cur = AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");
		// Unlike the splash screen, a version change alone does not cause an online refresh; it
		// only matters in the offline branch once the stored date is missing or stale.
		if (lastUpdatedTime == null || !lastUpdatedTime.equalsIgnoreCase(cur)) {
			if (NetworkUtils.isConnected(WelcomeActivity.this)) {
				List<String> screenList = new ArrayList<>();
				screenList.add("AppPreference");
				MetaDataService metaDataService = new MetaDataService(this, true);
				metaDataService.fetchMetaDataAsync(screenList);
			} else if (checkAppVersionChanged() || lastUpdatedTime == null) {
				ConfigRepository.logPreferenceJson();
			}
		}
	}

	private void routeFromWelcome() {
		CodeValueDao codeValueDao = new CodeValueDao(DatabaseManager.getInstance().acquire());
		// The dialog is dismissed before the count check, so it closes on both the navigate path
		// and the alert path.
		LoadingDialogHelper.dismiss();
		// Zero code-value rows means the data needed to continue is absent, so an alert is shown
		// instead of navigating.
		boolean topicExit = codeValueDao.countCodeValues() > 0;
		if( topicExit ){
			switch (pendingAction) {
				case REGISTER_ACTION:
					openRegistration();
					break;
				case LOGIN_ACTION:
					goToLogin();
					break;
			}
		} else {
			showAlertDialog();
		}
	}

	/**
	 * Open select drug.
	 */
	private void openSelectDrug() {
		Intent intent = new Intent(WelcomeActivity.this, SelectDrugActivity.class);
		launchActivity(intent);
		overridePendingTransition(R.anim.leftin_activity, R.anim.rightout_activity);
		finish();
	}

	private void openHumiraIsi() {
		Intent intent = new Intent(this, HumiraISIActivity.class);
		intent.putExtra("FROM_DRUG_SWITCH", false);
		intent.putExtra("DRUG_SWITCH_FROM", 0);
		intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
		launchActivity(intent);
		overridePendingTransition(R.anim.leftin_activity, R.anim.rightout_activity);
		finish();
	}

	/**
	 * Open login.
	 */
	private void openLogin() {
		Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
		// Login is told it was opened from here with the value 1111 and that email login applies.
		intent.putExtra("called_from", 1111);
		intent.putExtra("LOGIN_THROUGH_EMAIL", true);
		launchActivity(intent);
		overridePendingTransition(R.anim.rightin_activity, R.anim.leftout_activity);
		finish();
	}

	private void openRegistration() {
		// Set here too, so the action is recorded when registration is reached through
		// routeFromWelcome as well as from the button.
		pendingAction = REGISTER_ACTION;
		BaseFragment.setAckButtonEnabled(Boolean.FALSE);
		ViewState.getInstance().setState(-1);
		Intent intent = new Intent(WelcomeActivity.this, PatientRegistrationActivity.class);
		EncryptedPrefsManager mEncPreferenceManager = EncryptedPrefsManager.getInstance();
		// The registration start time is stored in epoch milliseconds just before
		// PatientRegistrationActivity is launched.
		mEncPreferenceManager.putLong("registration_start_time", System.currentTimeMillis());
		launchActivity(intent);
		overridePendingTransition(R.anim.rightin_activity, R.anim.leftout_activity);
		finish();
	}

	@Override
	public void onSuccess(Object responseObject, List errorList, String serviceName, boolean moreRecord) {
		// Click handlers finish this activity right away, so a callback that arrives later is
		// ignored rather than navigating a second time.
		if (!isFinishing()) {
			routeFromWelcome();
		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.btn_register: {
				// This is the patientapp utils tracker, referenced by full name because the
				// imported AnalyticsTracker is a different class from the risa package.
				com.dorviza.patientapp.utils.AnalyticsTracker.trackLinkInteraction("welcome screen", "registration", "", "", "get started");
				pendingAction = REGISTER_ACTION;
				refreshAppPreference();
                openRegistration();
                break;
			}

			case R.id.txt_login: {
				com.dorviza.patientapp.utils.AnalyticsTracker.trackLinkInteraction("welcome screen", "registration", "", "", "log in");
				pendingAction = LOGIN_ACTION;
				refreshAppPreference();
				openLogin();
				break;
			}
			case R.id.btn_isi:
				// ISI opens only while its button is visible, so a click on a hidden button is
				// ignored.
				if (findViewById(R.id.btn_isi).getVisibility() == View.VISIBLE) {
					openHumiraIsi();
				}
				break;

			case R.id.btn_changeDrug:
				openSelectDrug();
				break;

			default:
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_welcome);
		com.dorviza.patientapp.utils.AnalyticsTracker.trackScreenView("welcome screen", "registration", "", "", "");
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.txt_login).setOnClickListener(this);

		// Keep the screen on.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Applied here and again in onDestroy.
		applyLightStatusBar();

		findViewById(R.id.btn_isi).setOnClickListener(this);
		findViewById(R.id.btn_changeDrug).setOnClickListener(this);

		AccessibilityHelper.setDescription(findViewById(R.id.btn_isi), getString(R.string.read_isi) + getString(R.string.new_page_accessible));
		AccessibilityHelper.setDescription(findViewById(R.id.btn_changeDrug), getString(R.string.select_drug) + getString(R.string.new_page_accessible));
		AccessibilityHelper.markAsHeading(findViewById(2131364495));

		// When the unbranded label flag is on, the department name text is replaced.
		if (ConfigRepository.isHumiraUnbrandedLabelShown()) {
			AppTextView departmentNameTxt = findViewById(R.id.txt_dept_name);
			departmentNameTxt.setText(getString(R.string.science_patient));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		applyLightStatusBar();
	}

	@Override
	public void onError(String serviceName, List errorList) {
		if (!isFinishing()) {
			routeFromWelcome();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileCore.lifecyclePause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the app session on every resume, so coming back to this screen always starts
		// without a session.
		ViewState.getInstance().setAppSession(null);
		final LoadingDoseAccess loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
		// Calls deleteWhere on the loading-dose table with an empty clause and no arguments.
		loadingDoseAccess.deleteWhere("", new String[]{});
		TherapyState.getInstance().clear();
		EncryptedPrefsManager mEncPreferenceManager = EncryptedPrefsManager.getInstance();
		mEncPreferenceManager.putBoolean("loading_dose_option_selected", false);
		RegistrationPresenter.resetOtherConditionChoice();
		AnalyticsTracker.fetchAdvertisingId(this);
		MobileCore.setApplication(getApplication());
		// lifecycleStart follows setApplication and pairs with lifecyclePause in onPause.
		MobileCore.lifecycleStart(null);
		setBackButtonVisible(true);
		setCancelButtonEnabled(true);
		setTitleText(getResources().getString(R.string.welcome_to_Care_Plus));
		// Drops the patient held statically by the login password fragment.
		LoginPasswordFragment.currentPatient = null;
	}

}
