/*
 * Runs step 7 of account setup: the next button moves on to the contact step, and the skip button
 * finishes setup from this screen. Skip chains asynchronous steps through the shared onSuccess
 * callback. For a drug switch it first updates the profile, refreshes the auth token, clears local
 * tables and reloads TherapyState from the static fields of RegistrationStep3Fragment. Both paths
 * then build and store the reminder row on a background thread and register the app, and only a
 * drug switch then downloads and stores consumption logs. The chain ends in a timed confirmation
 * dialog and a fresh HomeActivity task. State shared between steps lives in the TherapyState and
 * ViewState singletons, those static fields, the tokenRefreshed flag and the injectedDoses
 * snapshot, which clearSyncedData fills before saveConsumptionLog reads it.
 */
package com.dorviza.patientapp.ui.fragments.appsetup;

import app.analytics.TrackingFacade;
import app.medication.sync.MedicationFetchService;
import app.model.error.ErrorDetail;
import app.service.UpdateProfileService;
import app.store.TherapyState;
import app.token.LegacyToken;
import app.util3.Logger;
import audit.AuditRequestBuilder;
import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.NurseAmbassadorBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.AuthTokenStore;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.patientapp.customview.SizedAlertDialogFactory;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the click listener for both buttons and as the listener for every network service it
 * starts, so onSuccess has to tell replies apart by their URL.
 */
public class AppSetupFragment extends BaseFragment implements View.OnClickListener, BrandResponseListener
{

	/**
	 * Read from the arguments in setupViews. It chooses between the drug-switch chain (profile
	 * update, then token refresh) and the plain save-then-register chain. It also decides whether
	 * consumption logs are fetched after registration and whether goToHome sets the new-user flag.
	 */
	private boolean fromDrugSwitch;
	/**
	 * Set only after a successful token refresh, so a later skip tap goes straight to finishSetup
	 * instead of sending the profile update again.
	 */
	private boolean tokenRefreshed = false;
	private NurseAmbassadorBinding binding;
	/**
	 * Snapshot of every consumption log row, ordered by InjectedDate, taken by clearSyncedData
	 * just before it deletes synced rows. saveConsumptionLog reads it to carry lot values forward,
	 * so it stays null until clearSyncedData has run on the token-refresh path.
	 */
	private ArrayList<MedicationConsumptionLogData> injectedDoses;


	/**
	 * The flag goes into the fragment arguments under FROM_DRUG_SWITCH, so setupViews reads it
	 * back from there and not from a constructor.
	 */
	public static AppSetupFragment newInstance(boolean fromDrugSwitch)
	{
		AppSetupFragment fragment = new AppSetupFragment();
		Bundle args = new Bundle();
		args.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Needs binding to be inflated first, because it wires listeners and accessibility on the
	 * bound views.
	 */
	private void setupViews()
	{
		// When getArguments() returns null the field keeps its default of false, so the screen behaves as
		// plain setup.
		if (getArguments() != null)
			fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
		binding.nextButton.setOnClickListener(this);
		binding.skipButton.setOnClickListener(this);
		// When the session has a positive refill time, the skip button is collapsed to zero height
		// and the next button loses its margins, so only next remains usable.
		if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().getRefillTime() > 0)
		{
			binding.skipButton.getLayoutParams().height = 0;
			((RelativeLayout.LayoutParams) binding.nextButton.getLayoutParams()).setMargins(0, 0, 0, 0);
		}

		AccessibilityHelper.markAsHeading(binding.headerText);
		AccessibilityHelper.setAccessibilityImportance(binding.nurseAmbLayout, true);
		AccessibilityHelper.setAccessibilityImportance(binding.parentLayout, true);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Inflation must come before setupViews, which dereferences binding.
		binding = DataBindingUtil.inflate(inflater, R.layout.humira_fragment_ambassador_signup, container, false);
		setupViews();
		// Passes "7" as the progress step, matching the step-7 names used in the tracking calls
		// below.
		updateProgressIndicator(binding.getRoot(),"7");
		return binding.getRoot();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		showBottomBannerView();
		setActionBarEnabled(true);
		setNavigationEnabled(true);
		setToolbarTitleAndRefresh(getResources().getString( R.string.setup));
	}

	@Override
	public boolean isEligibleForRebate()
	{
		return false;
	}

	/**
	 * Next always navigates on. Skip needs a network connection and then takes one of three
	 * routes: plain setup saves locally at once, a first drug-switch tap sends the profile update,
	 * and a drug switch whose token is already refreshed only reruns finishSetup.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.nextButton)
		{
			trackLinkClick("form-interaction", "next");
			showFragment2(SetupContactFragment.newInstance(fromDrugSwitch), true);
		} else if (v.getId() == R.id.skipButton)
		{
			if (NetworkUtils.isNetworkAvailable(getContext()))
			{
				trackLinkClick("form-submission", "skip");
				// This loading dialog is dismissed later by onDataInserted, onError or one of the
				// onSuccess branches, not here.
				LoadingDialogHelper.show(getContext(), "");
				if (fromDrugSwitch)
				{
					if (tokenRefreshed)
					{
						finishSetup();
					} else
					{
						sendDrugSwitchRequest();
					}
				} else
				{
					runInBackground();
				}
			} else
			{
				showErrorDialog();
			}
		}
	}

	/**
	 * Its reply arrives in onSuccess under the AppRegistration URL. The only caller is
	 * onDataInserted, after the reminder row has been stored.
	 */
	private void createProfile()
	{
		LoadingDialogHelper.show(getContext(), "");
		AppRegistrationService appRegistrationService = new AppRegistrationService(getContext(), false, 1);
		appRegistrationService.setListener(this);
		appRegistrationService.startDrugSwitchRegistration(fromDrugSwitch);
	}

	/**
	 * Posts the current auth token to the refresh endpoint with this fragment as the listener. The
	 * request declares String as the reply type, which onSuccess casts the response to.
	 */
	private void refreshToken()
	{
		LegacyToken legacyToken = new LegacyToken();
		legacyToken.setToken(AuditRequestBuilder.getAuthToken());
		BrandApiCall brandApiCall = new BrandApiCall();
		BrandRequest brandRequest = new BrandRequest<>(1, BrandApiUrls.getBaseUrl() + "api/Authorization/RefreshToken", legacyToken, LegacyToken.class, String.class, this, null, 1, 2, false, brandApiCall, getContext(), true);
		brandApiCall.sendRequest(brandRequest, "api/Authorization/RefreshToken", getContext());
	}

	/**
	 * Sends the product id, whether the analytics user has a fill date, the last-dispensed millis
	 * formatted as MM/dd/yyyy, and the stored external drug-switch flag. When
	 * RegistrationStep3Fragment.analyticsUser is null, nothing is sent.
	 */
	private void sendDrugSwitchRequest()
	{
		if (NetworkUtils.isNetworkAvailable(getActivity()))
		{
			if (RegistrationStep3Fragment.analyticsUser != null)
			{
				long lastDispensed = RegistrationStep3Fragment.analyticsUser.getLastDispensed();
				String date = AppUtils.formatDate(new Date(lastDispensed), "MM/dd/yyyy");
				LoadingDialogHelper.show(getContext(), "");
				UpdateProfileService updateProfileService = new UpdateProfileService(getContext(), false);
				updateProfileService.setListener(this);
				updateProfileService.updateProfileAsync(ConfigRepository.getHumiraProductId(),
						RegistrationStep3Fragment.analyticsUser.getFillDate() != null, date, EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false));
			}

		} else
			showErrorDialog();
	}

	/**
	 * The reminder texts are copied from the static user profile into TherapyState on the calling
	 * thread, and the minutes text is cleared, before runInBackground starts; saveRegistrationData
	 * then reads these values. The method needs RegistrationStep3Fragment.userProfile to be
	 * non-null, and it also saves the profile's reminder messages on a separate thread.
	 */
	private void finishSetup()
	{
		TherapyState.getInstance().setMessageOneDay(RegistrationStep3Fragment.userProfile.getMedicationTextOneDayBefore());
		TherapyState.getInstance().setMessageMinutes("");
		TherapyState.getInstance().setMessageOnTime(RegistrationStep3Fragment.userProfile.getMedicationTextOnTime());
		TherapyState.getInstance().setMessageMissed(RegistrationStep3Fragment.userProfile.getMedicationTextMissed());
		runInBackground();
		new ReminderSaveTask().execute5();
	}

	/**
	 * Hands saveRegistrationData a Handler on the main looper so the result comes back on the UI
	 * thread. Calling shutdown straight after execute still lets the single queued task finish
	 * before the executor ends.
	 */
	private void runInBackground()
	{
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(() -> saveRegistrationData(handler));
		executor.shutdown();
	}

	/**
	 * Builds the reminder row from TherapyState, replaces the stored reminder rows with it,
	 * updates the session and preferences, and posts the insert id back through the handler.
	 */
	private void saveRegistrationData(Handler handler)
	{
		SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
		// Needs at least one stored patient row, because it takes index 0 of the result.
		final PrescriptionDetails drugNameApi = new PatientDao(db).selectAll("").get(0);

		final MedicationReminderData medications = new MedicationReminderData();
		medications.setInjectionMethod((TherapyState.getInstance().getInjectionMethod()));
		medications.setFrequency(TherapyState.getInstance().getFrequency());
		medications.setInjectionLastDoseDate(TherapyState.getInstance().getLastDoseDate());
		medications.setInjectionNextDate(TherapyState.getInstance().getNextDoseDate());
		medications.setReminderTimings(TherapyState.getInstance().getConvenientTime());
		String oneDay = TherapyState.getInstance().getMessageOneDay();
		medications.setMedicationTextOneDayBefore(oneDay);
		TherapyState.getInstance().setMessageOneDay(oneDay);

		String minutes = TherapyState.getInstance().getMessageMinutes();
		medications.setMedicationTextThirtyMinutesBefore(minutes);
		TherapyState.getInstance().setMessageMinutes(minutes);

		String onTime = TherapyState.getInstance().getMessageOnTime();
		medications.setMedicationTextOnTime(onTime);
		TherapyState.getInstance().setMessageOnTime(onTime);

		String missed = TherapyState.getInstance().getMessageMissed();
		medications.setMedicationTextMissed(missed);
		TherapyState.getInstance().setMessageMissed(missed);
		medications.setSyncStatus(0);
		medications.setServerId(TherapyState.getInstance().getServerId());
		medications.setClaimSoundTrackId(TherapyState.getInstance().getClaimSoundTrackId());
		medications.setClaimImageId(1);
		medications.setInjectionStartDate(TherapyState.getInstance().getInjectionStartDate());
		// The opt-in date keeps a stored positive allow_notification time when ReminderStatus is
		// on (the default is true), and otherwise uses the current time. When ReminderStatus is
		// off the opt-in date is -1, and the opt-out date is always set to -1.
		if (EncryptedPrefsManager.getInstance().getBoolean("ReminderStatus", true))
		{
			long optinDate = EncryptedPrefsManager.getInstance().getLongObject("allow_notification", 0L);
			if (optinDate > 0)
				TherapyState.getInstance().setOptInDate(optinDate);
			else
				TherapyState.getInstance().setOptInDate(System.currentTimeMillis());
		} else
			TherapyState.getInstance().setOptInDate(-1);

		TherapyState.getInstance().setOptOutDate(-1);
		medications.setOptinDate(TherapyState.getInstance().getOptInDate());
		medications.setOptoutDate(TherapyState.getInstance().getOptOutDate());

		BaseDao<MedicationReminderData> dao = new MedicationReminderDao(db);
		// The empty condition is used, as elsewhere in this class, to clear the table before the
		// single insert, so the new reminder is the only row.
		dao.deleteWhere("", new String[0]);
		long returnId = dao.insertEntity(medications);
		ViewState.getInstance().setTracker(medications);
		syncAnalyticsAndSend(true);
		saveFirstName(drugNameApi.getFirstName());
		// Stores the sum of the next dose date and the convenient time. For example, a next dose
		// of 1,000,000 and a time of 36,000 store 1,036,000.
		EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE", TherapyState.getInstance().getNextDoseDate() + TherapyState.getInstance().getConvenientTime());
		// Posted to the main looper, because onDataInserted dismisses the dialog and starts a
		// network request from the fragment.
		handler.post(() -> onDataInserted(returnId));
	}

	/**
	 * A non-negative insert id continues to app registration. A negative id only logs the failure,
	 * leaving the screen in place with the dialog dismissed.
	 */
	private void onDataInserted(long returnId)
	{
		LoadingDialogHelper.dismiss();
		if (returnId >= 0)
		{
			createProfile();
		} else
		{
			Logger.log("inserting data failed.");
		}
	}

	/**
	 * Resets the 60 and 120 milestone sync flags and calls PatientDao.markRewardSynced. goToHome
	 * runs it on its own thread.
	 */
	private static void resetMilestones()
	{
		EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", false);
		EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", false);
		PatientDao.markRewardSynced();

	}

	/**
	 * Tries three timestamp patterns in turn, logging each failure, and returns 0 when none match.
	 * The first wants the numeric zone right after the seconds, the second a space before the
	 * zone, and the third a space instead of T plus milliseconds.
	 */
	long parseDate(String dateStr)
	{
		try
		{
			return AppUtils.dateToMillis(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dateStr));
		} catch (ParseException e)
		{
			Logger.log(e.getMessage());
			try
			{
				return AppUtils.dateToMillis(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z").parse(dateStr));
			} catch (ParseException e1)
			{
				Logger.log(e1.getMessage());
				try
				{
					return AppUtils.dateToMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z").parse(dateStr));
				} catch (ParseException e2)
				{
					Logger.log(e2.getMessage());
					return 0L;
				}
			}
		}
	}

	/**
	 * Any service error ends the chain at this point, whichever request failed: the loading dialog
	 * goes and an alert is shown.
	 */
	@Override
	public void onError(String methodName, List errorDetailsList)
	{
		LoadingDialogHelper.dismiss();
		showAlertDialog();
	}

	/**
	 * Replies are matched by URL substring in chain order: UpdateProfile, RefreshToken, then
	 * AppRegistration (reached through finishSetup and onDataInserted), then
	 * GetMedicationConsumption.
	 */
	@SuppressLint("StaticFieldLeak")
	@Override
	public void onSuccess(Object response, List errorList, String url, boolean success)
	{
		if (url.contains("api/V2/Registration/UpdateProfile"))
		{
			if (success)
			{
				// Only a successful profile update moves on to the token refresh. A failed one
				// alerts and dismisses the dialog.
				refreshToken();
			} else
			{
				showAlertDialog();
				LoadingDialogHelper.dismiss();
			}
		} else if (url.contains("api/Authorization/RefreshToken"))
		{
			// The reply is cast before success is checked, so it must be a String or
			// null.
			String refreshedToken = (String) response;
			if (success)
			{
				// After storing the token and setting tokenRefreshed, it clears user, dose,
				// synced-consumption and access data. clearSyncedData also captures injectedDoses
				// here, before any consumption logs are saved.
				AuthTokenStore.saveAuthToken(refreshedToken);
				tokenRefreshed = true;
				clearUserData();
				clearDoseData();
				clearSyncedData();
				clearAccessTables();
				EncryptedPrefsManager.getInstance().putBoolean("reasource service", true);
				// The analytics user takes the product id as its promo code and strength "01",
				// then becomes the session that later steps read.
				RegistrationStep3Fragment.analyticsUser.setPromoCode(ConfigRepository.getHumiraProductId());
				RegistrationStep3Fragment.analyticsUser.setStrength("01");
				ViewState.getInstance().setAppSession(RegistrationStep3Fragment.analyticsUser);
				EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false);
				// TherapyState is reloaded from the static user profile so that
				// saveRegistrationData builds the reminder row from these values.
				TherapyState.getInstance().setInjectionMethod(RegistrationStep3Fragment.userProfile.getInjectionMethod());
				TherapyState.getInstance().setLastDoseDate(RegistrationStep3Fragment.userProfile.getInjectionLastDoseDate());
				TherapyState.getInstance().setFrequency(RegistrationStep3Fragment.userProfile.getFrequency());
				TherapyState.getInstance().setLastDoseDate(RegistrationStep3Fragment.userProfile.getInjectionLastDoseDate());
				TherapyState.getInstance().setNextDoseDate(RegistrationStep3Fragment.userProfile.getInjectionNextDate());
				TherapyState.getInstance().setInjectionStartDate(RegistrationStep3Fragment.userProfile.getInjectionStartDate());
				TherapyState.getInstance().setConvenientTime(RegistrationStep3Fragment.userProfile.getReminderTimings());

				PrescriptionDetails details = ViewState.getInstance().getAppSession();
				SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
				BaseDao dao = new PatientDao(db);
				// Writes the session back over the patient row whose HLinkPatientId equals the
				// session's getDrugName value.
				dao.updateEntity(details, "HLinkPatientId = ?", new String[]{details.getDrugName()});

				BaseDao<LoadingDoseData> dao1 = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
				// Loading doses are cleared, then refilled from
				// RegistrationStep3Fragment.loadingDoses, skipping any timestamp that
				// LoadingDoseAccess.hasDoseAt reports as present. A null or empty list leaves the
				// table empty.
				dao1.deleteWhere("", new String[0]);

				if (RegistrationStep3Fragment.loadingDoses != null && !RegistrationStep3Fragment.loadingDoses.isEmpty())
				{
					for (LoadingDoseData dose : RegistrationStep3Fragment.loadingDoses)
					{
						if (!LoadingDoseAccess.hasDoseAt(dose.getTimestamp()))
							dao1.insertEntity(dose);
					}
				}
				// Continues through runInBackground and onDataInserted to app registration, whose
				// reply lands in the next branch.
				finishSetup();
			} else
			{
				showAlertDialog();
				LoadingDialogHelper.dismiss();
			}
		} else if (url.contains("api/CompositeService/AppRegistration"))
		{
			// The success flag is not checked in this branch. A drug switch goes on to pull the
			// server's consumption logs, while plain setup is complete here.
			if (fromDrugSwitch)
			{
				MedicationFetchService medicationFetchService = new MedicationFetchService(getContext(), false);
				medicationFetchService.setListener(this);
				medicationFetchService.fetchConsumption();
			} else
			{
				LoadingDialogHelper.dismiss();
				showSetupComplete();
			}
		} else if (url.contains("api/V2/MedicationConsumption/GetMedicationConsumption"))
		{
			// A usable reply is saved off the main thread with the loading dialog shown again, and
			// resetSetupState runs back on the UI thread afterwards.
			if (success && response != null)
			{
				MedicationConsumptionSummary consumptionLogBaseResponse = (MedicationConsumptionSummary) response;
				LoadingDialogHelper.show(getContext(), "");
				ExecutorService executor = Executors.newSingleThreadExecutor();
				Handler handler = new Handler(Looper.getMainLooper());
				executor.execute(() -> processConsumptionLog(consumptionLogBaseResponse, handler));
				executor.shutdown();
			} else if (errorList == null || errorList.isEmpty())
			{
				LoadingDialogHelper.dismiss();
				showAlertDialog();
			} else
			{
				// The 78016 branch does not break, so the loop goes on to examine the next entry.
				for (ErrorDetail errorDetail : (List<ErrorDetail>) errorList)
				{
					// Error 78016 ends setup as complete with the statics cleared. Any other code
					// clears synced data, dismisses the loading dialog and shows a single alert.
					if (String.valueOf(78016).equals(errorDetail.getErrorCode()))
					{
						LoadingDialogHelper.dismiss();
						RegistrationStep3Fragment.userProfile = null;
						RegistrationStep3Fragment.analyticsUser = null;
						RegistrationStep3Fragment.loadingDoses = null;
						showSetupComplete();
					} else
					{
						clearSyncedData();
						LoadingDialogHelper.dismiss();
						showAlertDialog();
						break;
					}
				}
			}
		}
	}

	/**
	 * Runs on the executor thread, and all saving finishes before resetSetupState is posted.
	 */
	private void processConsumptionLog(MedicationConsumptionSummary consumptionLogBase, Handler handler)
	{
		saveConsumptionLogs(consumptionLogBase);
		handler.post(this::resetSetupState);
	}

	/**
	 * Reads the stored logs once, then for each server entry saves it only if its med log id
	 * matches no stored server id, ignoring case. For example, with stored ids A1 and B2, an entry
	 * a1 is skipped and C3 is saved. A null summary saves nothing.
	 */
	private void saveConsumptionLogs(MedicationConsumptionSummary consumptionLogBase)
	{
		if (consumptionLogBase != null)
		{
			BaseDao<MedicationConsumptionLogData> dao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
			ArrayList<MedicationConsumptionLogData> existingDoses = (ArrayList<MedicationConsumptionLogData>) dao.selectAll("");
			if (consumptionLogBase.getHumiraMedicationConsumption() != null && !consumptionLogBase.getHumiraMedicationConsumption().isEmpty())
			{
				for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getHumiraMedicationConsumption())
				{
					if (existingDoses != null && !existingDoses.isEmpty())
					{
						boolean exists = false;
						for (MedicationConsumptionLogData data : existingDoses)
						{
							if (consumptionLog.getMedLogId().equalsIgnoreCase(data.getConsumptionLogServerId()))
							{
								exists = true;
								break;
							}
						}
						if (!exists)
							saveConsumptionLog(consumptionLog, 0);
					} else
					{
						saveConsumptionLog(consumptionLog, 0);
					}
				}
			}
			// The second list follows the same check with drug type 1, and the third list below
			// uses drug type 2.
			if (consumptionLogBase.getRisaMedicationConsumption() != null && !consumptionLogBase.getRisaMedicationConsumption().isEmpty())
			{
				for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getRisaMedicationConsumption())
				{
					if (existingDoses != null && !existingDoses.isEmpty())
					{
						boolean exists = false;
						for (MedicationConsumptionLogData data : existingDoses)
						{
							if (consumptionLog.getMedLogId().equalsIgnoreCase(data.getConsumptionLogServerId()))
							{
								exists = true;
								break;
							}
						}
						if (!exists)
							saveConsumptionLog(consumptionLog, 1);
					} else
					{
						saveConsumptionLog(consumptionLog, 1);
					}
				}
			}
			if (consumptionLogBase.getRinvoqMedicationConsumption() != null && !consumptionLogBase.getRinvoqMedicationConsumption().isEmpty())
			{
				for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getRinvoqMedicationConsumption())
				{
					if (existingDoses != null && !existingDoses.isEmpty())
					{
						boolean exists = false;
						for (MedicationConsumptionLogData data : existingDoses)
						{
							if (consumptionLog.getMedLogId().equalsIgnoreCase(data.getConsumptionLogServerId()))
							{
								exists = true;
								break;
							}
						}
						if (!exists)
							saveConsumptionLog(consumptionLog, 2);
					} else
					{
						saveConsumptionLog(consumptionLog, 2);
					}
				}
			}
		}
	}

	/**
	 * Turns one server entry into a dose row marked with sync status 1. It then inserts one
	 * injection-site cell per site detail, each linked to the dose by the new row id and the med
	 * log id.
	 */
	private void saveConsumptionLog(ConsumptionLogEntry consumptionLog, int drugType)
	{
		BaseDao<MedicationConsumptionLogData> dao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
		BaseDao<ReminderEntry> injectionDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
		MedicationConsumptionLogData dose = new MedicationConsumptionLogData();
		dose.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
		dose.setDeleteSyncStatus(0);
		dose.setConsumptionLogServerId(consumptionLog.getMedLogId());
		dose.setModifiedDate(0L);
		// An injected date that none of the patterns parse becomes 0, so the created year is taken
		// from epoch 0 in the device time zone.
		long injectedDate = parseDate(consumptionLog.getInjectedDate());
		dose.setInjectedDate(injectedDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(injectedDate);
		dose.setCreatedYear(calendar.get(Calendar.YEAR));
		// The actual dose date is set only when present and non-empty, and it goes through the
		// same fallback parsing.
		if (consumptionLog.getActualDoseDate() != null && !consumptionLog.getActualDoseDate().isEmpty())
		{
			dose.setActualMedicationDate(parseDate(consumptionLog.getActualDoseDate()));
		}
		// Only a positive channel is stored. Zero or a negative value leaves the field at its
		// default.
		int dosage = consumptionLog.getConsumptionLogChannel();
		if (dosage > 0)
		{
			dose.setInjectionLogChannelId(dosage);
		}
		dose.setDrugType(drugType);
		dose.setSyncStatus(1);
		dose.setUpdateTrackChangesStatus(0);
		// carry over the local values of a dose stored earlier under the same server id
		for (MedicationConsumptionLogData existing : injectedDoses)
		{
			if (existing.getConsumptionLogServerId().equalsIgnoreCase(consumptionLog.getMedLogId()))
			{
				dose.setLotNumber(existing.getLotNumber());
				dose.setProductExpiry(existing.getProductExpiry());
				dose.setLotExpiryJson(existing.getLotExpiryJson());
			}
		}
		long id = dao.insertEntity(dose);
		if (consumptionLog.getInjectionSiteLogDetails() != null && !consumptionLog.getInjectionSiteLogDetails().isEmpty())
		{
			for (InjectionSiteDetail site : consumptionLog.getInjectionSiteLogDetails())
			{
				ReminderEntry cell = new ReminderEntry();
				// The inserted dose id is cast to int for the sequence, and the text holds the med
				// log id, which clearSyncedData later matches cells against.
				cell.setSequence((int) id);
				// The site id is mapped through ConfigRepository.getSiteIdForCode from its string
				// form.
				cell.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(site.getInjectionSiteId())));
				cell.setText(consumptionLog.getMedLogId());
				injectionDao.insertEntity(cell);
			}
		}
	}

	/**
	 * Runs on the UI thread once the consumption logs are stored. It drops the
	 * RegistrationStep3Fragment statics before showing completion.
	 */
	private void resetSetupState()
	{
		LoadingDialogHelper.dismiss();
		RegistrationStep3Fragment.userProfile = null;
		RegistrationStep3Fragment.analyticsUser = null;
		RegistrationStep3Fragment.loadingDoses = null;
		showSetupComplete();
	}

	/**
	 * The snapshot into injectedDoses is taken before the delete, so lot values of the removed
	 * rows survive for saveConsumptionLog. The GarnoVio table is emptied as well.
	 */
	private void clearSyncedData()
	{
		BaseDao<MedicationConsumptionLogData> dao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
		injectedDoses = (ArrayList<MedicationConsumptionLogData>) dao.selectAll("InjectedDate");
		ArrayList<MedicationConsumptionLogData> dosesToDelete = (ArrayList<MedicationConsumptionLogData>) dao.selectWhere(
				"Delete_Sync_Status != 1 AND SyncStatus != 0", "InjectedDate");

		BaseDao<ReminderEntry> injectionDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
		ArrayList<ReminderEntry> injection = (ArrayList<ReminderEntry>) injectionDao.selectAll("");
		// delete the cells that belong to the doses being removed
		if (dosesToDelete != null && !dosesToDelete.isEmpty())
		{
			// Each cell whose text equals a removed dose's server id, ignoring case, triggers a
			// delete by that text.
			for (ReminderEntry cell : injection)
			{
				for (MedicationConsumptionLogData dose : dosesToDelete)
				{
					if (dose.getConsumptionLogServerId().equalsIgnoreCase(cell.getText()))
					{
						injectionDao.deleteWhere("ConsumptionLogServerId = ?", new String[]{cell.getText()});
					}
				}
			}
		} else if (injectedDoses == null || injectedDoses.isEmpty())
		{
			// no doses stored: delete all cells
			injectionDao.deleteWhere("");
		}
		dao.deleteWhere("Delete_Sync_Status != 1 AND SyncStatus != 0");

		GarnoVioDao garnoVioDao = new GarnoVioDao(DatabaseManager.getInstance().acquire());
		garnoVioDao.deleteWhere("");
	}

	private void clearDoseData()
	{
		LoadingDoseAccess loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
		loadingDoseAccess.deleteWhere("");
	}

	/**
	 * Removes stored reminders and reminder messages, and cancels scheduled reminders through
	 * three separate ReminderScheduler classes, which needs a non-null context.
	 */
	private void clearUserData()
	{
		BaseDao<MedicationReminderData> medicationReminderdao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
		medicationReminderdao.deleteWhere("");

		BaseDao<RisaReminderMessagesData> risaReminderMessagesDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
		risaReminderMessagesDao.deleteWhere("");
		com.dorviza.risa.utils.ReminderScheduler.cancelAllReminders(getContext());
		ReminderScheduler.cancelAllReminders(getContext());
		com.dorviza.upadac.utils.ReminderScheduler.cancelAll(getContext());
	}

	private void clearAccessTables()
	{
		PatientOrderDao patientOrderDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
		patientOrderDao.deleteWhere("");
		PatientSubscriptionDao patientSubscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
		patientSubscriptionDao.deleteWhere("");
		PatientSubscriptionDetailDao patientSubscriptionDetailDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
		patientSubscriptionDetailDao.deleteWhere("");
		SavingsCardDao savingsCardDao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
		savingsCardDao.deleteWhere("");
		AmbassadorDetailDao ambassadorDetailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
		ambassadorDetailDao.deleteWhere("");
	}

	/**
	 * Saves the static profile's reminder messages off the main thread. execute5 shows the loading
	 * dialog before handing saveReminder to a new single-thread executor.
	 */
	private class ReminderSaveTask
	{
		private void saveReminder()
		{
			saveReminderMessages(RegistrationStep3Fragment.userProfile.getReminderMessages());
		}

		public void execute5()
		{
			LoadingDialogHelper.show(getContext(), "");
			Executor executor = Executors.newSingleThreadExecutor();
			executor.execute(this::saveReminder);

		}
	}

	/**
	 * Updates the row with ReminderId REMINDER_MESSAGE_14D when getReminder14Day finds one, and
	 * otherwise inserts the messages as a new row.
	 */
	private void saveReminderMessages(RisaReminderMessagesData messagesData)
	{
		RisaReminderMessagesAccess risaReminderMessagesDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
		if (risaReminderMessagesDao.getReminder14Day() != null)
		{
			risaReminderMessagesDao.updateEntity(messagesData, "ReminderId = 'REMINDER_MESSAGE_14D'", new String[0]);
		} else
		{
			risaReminderMessagesDao.insertEntity(messagesData);
		}
	}

	private void showSetupComplete()
	{
		// Returns without side effects when getActivity() is null or finishing, or when isAdded() is false.
		if (getActivity() == null || getActivity().isFinishing() || !isAdded())
		{
			return;
		}
		// Marks the user as logged in and registered before the confirmation dialog is built.
		checkAppVersion();
		EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
		updateRegistrationStatus(true);

		SizedAlertDialogFactory builder = new SizedAlertDialogFactory(getContext(), R.layout.ez_logged_in_dialog);
		AlertDialog alertDialog = builder.create3();
		// Posted on the root view, so dismissDialog runs on the UI thread about 2.5 seconds later.
		binding.getRoot().postDelayed(() -> dismissDialog(alertDialog), 2500);
		NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(100);
	}

	/**
	 * goToHome runs only if the dialog is still showing when the delay ends. A dialog closed
	 * earlier leaves the user on this screen.
	 */
	private void dismissDialog(AlertDialog alertDialog)
	{
		if (alertDialog != null && alertDialog.isShowing())
		{
			alertDialog.dismiss();
			goToHome();
		}
	}

	/**
	 * Sets humira_new_user only for plain setup, and resets milestones and saves the days-supply
	 * preference on background threads. It then cancels all notifications, starts HomeActivity and
	 * finishes the current activity.
	 */
	private void goToHome()
	{
		if (getActivity() != null)
		{
			if (!fromDrugSwitch)
				EncryptedPrefsManager.getInstance().putBoolean("humira_new_user", true);
			new Thread(AppSetupFragment::resetMilestones).start();
			Thread thread = new Thread() {
				@Override
				public void run() {
					super.run();
					// Reads the session when the thread runs, not when it is created, so the
					// session must still be set at that point.
					UserPreferenceDao.savePreferenceValue("PreferenceHumiraIndication", "" + ViewState.getInstance().getAppSession().getDaysSupply());
				}
			};
			thread.start();
			NotificationManagerCompat.from(getActivity()).cancelAll();
			Intent intent = new Intent(getActivity(), HomeActivity.class);
			// NEW_TASK combined with CLEAR_TASK starts HomeActivity as the only activity in a
			// fresh task, removing the setup screens from the back stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("From", "APP_SETUP");
			intent.putExtra("CANCEL_FROM_SWITCH", false);
			startActivity(intent);
			updateRegistrationStatus(true);
			getActivity().finish();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The session counts as a legal guardian when it is linked, and as a patient otherwise,
		// including when there is no session.
		boolean isParent = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
		TrackingFacade.trackScreenView(Brand.HUMIRA,
			isParent ? "setup (legal guardian) > form step #7" : "setup (patient) > form step #7",
			"setup", "", "");
	}

	/**
	 * Makes the same guardian-or-patient choice as onCreate and returns the full screen name that
	 * trackLinkClick sends.
	 */
	private String buildTrackingStateName()
	{
		boolean isParent = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();

		return TrackingFacade.buildFullScreenName(Brand.HUMIRA,
			isParent ? "setup (legal guardian) > form step #7" : "setup (patient) > form step #7",
			"setup", "", "");
	}


	/**
	 * userChoice is form-interaction for next and form-submission for skip, and linkName names the
	 * button that was tapped.
	 */
	private void trackLinkClick(String userChoice, String linkName)
	{
		boolean isParent = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
		TrackingFacade.trackFormSubmit(Brand.HUMIRA,
			buildTrackingStateName(),
			isParent ? "setup (legal guardian) > form step #7" : "setup (patient) > form step #7",
			"humira - " + (isParent ? "setup (legal guardian)" : "setup (patient)"),
			"step 7",
			userChoice,
			"setup",
			"get your own Ambassador",
			linkName, "", "", "", "", "registration", "sign up"
		);
	}
}
