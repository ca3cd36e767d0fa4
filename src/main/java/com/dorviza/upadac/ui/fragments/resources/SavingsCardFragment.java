/*
 * Runs a savings-card sign-up form where the user picks an insurance type and says whether they
 * use a specialty pharmacy, naming one from a dialog when they do. Submitting saves the choice
 * through SavingsCardDao and starts CreateCopayCardService. The service's callback then opens
 * either a terms fragment or a not-eligible fragment. The view is inflated once and cached, and a
 * terms page is downloaded and shown in a WebView. On every resume the header and menu are reset
 * and any stored card is put back into the form, which also turns the layout into edit mode. After
 * the first submit press, every selection change and resume runs the validation again and updates
 * the error banner.
 */
package com.dorviza.upadac.ui.fragments.resources;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.callbacks2.ActionListener;
import app.risa.constants.TrackingLabels;

import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.adapters.DropDownAdapter;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.data.CodeEntry;
import com.dorviza.patientapp.data.CodeValue;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.ResourcesAndSavingsManager;
import com.dorviza.patientapp.service.resourcesandsavings.CreateCopayCardService;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.utils.MeasuredHeightWebView;
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own views, the terms download and the copay service response, so
 * all of these callbacks arrive on this one instance.
 */
public class SavingsCardFragment extends BaseUpadacFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener , ActionListener,
        PageDownloader.DownloadListener,BrandResponseListener {
	
	private ResourcesAndSavingsManager manager;
	private View rootView;
	private AlertDialog pharmacyDialog;
	private RadioGroup insuranceGroup, pharmacyChoiceGroup;
	private RadioButton pharmacyYesButton,  pharmacyNoButton;
	private NestedScrollView scrollView;
	private RelativeLayout pharmacyContainer;
	private MeasuredHeightWebView termsWebView;
	/**
	 * Both start at -1, meaning nothing is selected, and the validators treat -1 as an error.
	 * pharmacyChoice becomes 1 for Yes and 0 for No.
	 */
	private int insuranceIndex = -1, pharmacyChoice = -1;
	/**
	 * submitted turns true on the first submit press and is never reset. From then on every
	 * selection change and resume runs validateForm again.
	 */
	private boolean submitted = false, editMode;
	/**
	 * pendingPharmacyIndex holds the row tapped in the dialog and is copied into pharmacyIndex
	 * only on Confirm. calledFromScreen defaults to 5, and the value 7 picks a different
	 * error-screen factory.
	 */
	private int pharmacyIndex = 0, pendingPharmacyIndex = 0,calledFromScreen =5;

	/**
	 * specialtyPharmacyName holds the label of the checked Yes or No button. On submit it is
	 * compared with "YES" to decide whether a pharmacy name is sent.
	 */
	private String insuranceName, insuranceType, specialtyPharmacyName;
	private TextView insuranceError, pharmacyNameView, pharmacyLabel, pharmacyError, termsLabel;
	private Button submitButton;
	/**
	 * Rebuilt from ConfigRepository each time the pharmacy dialog is opened. pharmacyIndex indexes
	 * into it.
	 */
	private String[] pharmacyNames;
	/**
	 * Set in onAttach and used as the dialog and banner context.
	 */
	private Activity hostActivity; 
	
	/**
	 * Each configured insurance entry becomes one radio button. onCheckedChanged relies on the
	 * button's view id being the entry's numeric code id to map the checked button back to its
	 * list position.
	 */
	private void populateInsuranceOptions() {
		insuranceGroup.setOrientation(LinearLayout.VERTICAL);
		List<CodeEntry> lInsuranceValues = ConfigRepository.getInsuranceTypesV72();
		for (int i = 0; i < lInsuranceValues.size(); i++) {
			AppRadioButton mRadioButton = new AppRadioButton(getContext());
			// Throws NumberFormatException if a code id is not numeric. Ids must also be unique
			// within the group for the reverse lookup to find a single entry.
			mRadioButton.setId(Integer.parseInt(lInsuranceValues.get(i).getCodeValueId()));
			mRadioButton.setText(lInsuranceValues.get(i).getCodeValue());
			mRadioButton.setTextColor(ContextCompat.getColor(getContext(),R.color.color_off_black));
			mRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content_small));
			mRadioButton.setButtonDrawable(R.drawable.dorviza_radiobutton_custom);
			mRadioButton.setTypeface(FontUtils.getTypeface("font_upadac_normal", getContext()));
			mRadioButton.setPadding((int) getResources().getDimension(R.dimen.screen_spacing_5), 0, 0, 0);

			RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			param.setMargins((int) getResources().getDimension(R.dimen.screen_spacing_early_adopters), (int) getResources().getDimension(R.dimen.side_margin1), (int) getResources().getDimension(R.dimen.screen_spacing_early_adopters), 0);

			mRadioButton.setLayoutParams(param);
			insuranceGroup.addView(mRadioButton);
		}
		// Registered after the buttons are added, so building the list fires no selection
		// callbacks.
		insuranceGroup.setOnCheckedChangeListener(this);
	}

	private void resetViews() {
		showBottomBar();
		setNavigationEnabled(false);
	}

	private String getAnalyticsSection() {
		return AnalyticsTracker.buildPagePath("register", "resources", "savings card", "");
	}
	/**
	 * Must run before any other method touches the views. It ends by filling the insurance group
	 * because that needs insuranceGroup already bound.
	 */
	private void bindViews(View view) {

		submitButton = view.findViewById(R.id.next_button);
		submitButton.setOnClickListener(this);
		pharmacyNameView = view.findViewById(R.id.pharmacyNameTextView);
		pharmacyLabel = view.findViewById(R.id.PharmacyLabel);
		pharmacyNameView.setOnClickListener(this);
		
		insuranceError = view.findViewById(R.id.insuranceErrorTextView);
		insuranceGroup = view.findViewById(R.id.insuranceRadioGroup);
		
		pharmacyChoiceGroup = view.findViewById(R.id.pharmacyChoiceRadioGroup);
		pharmacyYesButton = view.findViewById(R.id.pharmacyYesRadioButton);
		pharmacyNoButton = view.findViewById(R.id.pharmacyNoRadioButton);
		pharmacyError = view.findViewById(R.id.pharmacyErrorTextView);
		pharmacyChoiceGroup.setOnCheckedChangeListener(this);

		scrollView = view.findViewById(R.id.pageLayout);
		pharmacyContainer = view.findViewById(R.id.pharmacyContainer);

		resetViews();

		// terms web view
		termsWebView = view.findViewById(R.id.savings_card_terms_webview);
		termsLabel = view.findViewById(R.id.termsTextView);

		termsWebView.setBackgroundColor(Color.TRANSPARENT);
        // File access is on so that the terms page, downloaded and then loaded in
        // onDownloadFinished, can be read by the WebView.
        termsWebView.getSettings().setAllowFileAccess(true);
        termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		/*
		flag to know if the terms height was already applied
		 */
		isTermsLoaded = false;
		/*
        From Android 10 on the terms web view simply wraps its content.
        Below that the content height is taken from the web view once loading has finished.
         */
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			// From API 29 the layout height is simply wrap_content, and no content listener is
			// installed.
			LinearLayout.LayoutParams params =
					(LinearLayout.LayoutParams)termsWebView.getLayoutParams();
			params.height = LinearLayout.LayoutParams.WRAP_CONTENT;					
			termsWebView.setLayoutParams(params);
		} else{
			// Below API 29 the height is taken from the WebView's content measurement after
			// loading and then fixed on the layout params.
			termsWebView.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView view, int progress) {

					super.onProgressChanged(view, progress);
					if (progress == 100) {
							// delay so the page can be laid out before its height is read
							new Handler().postDelayed(() -> registerContentListener(), 200L);
					}
				}
				private void registerContentListener(){
					// The listener reports content height changes. invalidate prompts a redraw so
					// a measurement is reported.
					termsWebView.setChangeContentListener(newHeight -> applyContentHeight(newHeight));
					// Force webview to reflect layout changes after processing.
					termsWebView.invalidate();
				}


				private void applyContentHeight(int newHeight) {
					// only set the height first time webview is loading and has not been loaded before
					if(!isTermsLoaded) {
						// Only the first callback is acted on. When its height is positive and the
						// fragment still has a context, that height is applied and the listener is
						// removed.
						isTermsLoaded = true;
						if (newHeight > 0 && getContext() != null) {
							LinearLayout.LayoutParams params =
									(LinearLayout.LayoutParams)termsWebView.getLayoutParams();
							// Changes the height to match content
							params.height = newHeight;
							termsWebView.setLayoutParams(params);
							termsWebView.setChangeContentListener(null);
						}
					}
				}
			
			});
		}

		populateInsuranceOptions();
	}

	/**
	 * When nothing is selected, every insurance button switches to the error drawable until
	 * onCheckedChanged restores the normal one.
	 */
	private boolean validateInsurance() {
		boolean lInsuranceValid = true;
		if (insuranceIndex == -1) {
			insuranceError.setVisibility(View.VISIBLE);
			for (int i = 0; i < insuranceGroup.getChildCount(); i++) {
				View lFormElement = insuranceGroup.getChildAt(i);
				if (lFormElement instanceof AppRadioButton)
					((AppRadioButton) lFormElement).setButtonDrawable(R.drawable.dorviza_radiobutton_custom_error);
			}
			lInsuranceValid = false;
		} else {
			insuranceError.setVisibility(View.GONE);
		}
		return lInsuranceValid;
	}

	private boolean validatePharmacy() {
		boolean lPharmacyValid = true;
		if (pharmacyChoice == -1) {
			pharmacyError.setVisibility(View.VISIBLE);
			pharmacyYesButton.setButtonDrawable(R.drawable.dorviza_radiobutton_custom_error);
			pharmacyNoButton.setButtonDrawable(R.drawable.dorviza_radiobutton_custom_error);
			lPharmacyValid = false;
		} else {
			pharmacyError.setVisibility(View.GONE);
		}
		return lPharmacyValid;
	}

	private boolean isFormValid() {
		boolean lFormValid = validateInsurance();
		// validatePharmacy runs before the && check, so both validators always execute and both
		// error messages can appear together. For example, with no insurance and no pharmacy
		// answer, the result is false and both errors are shown.
		lFormValid = validatePharmacy() && lFormValid;
		return lFormValid;
	}
	private void scrollToTop(){
		scrollView.scrollTo(0, 0);
	}
	/**
	 * Only records the tapped row, so Cancel leaves pharmacyIndex and the shown name unchanged.
	 */
	private void onPharmacySelected(DialogInterface dialog, int index) {
		pendingPharmacyIndex = index;
	}
	private void onPharmacyConfirmed(DialogInterface dialog, int which) {
		AnalyticsTracker.trackLink("speciality pharmacy:yes", "resources", "savings card", "register", "select pharmacy");
		AnalyticsTracker.trackFormStep(getAnalyticsSection(), "register","upa: savings card", "interaction", "pharmacy name", pharmacyNames[pendingPharmacyIndex], "");
		// Confirm commits the pending row, writes its name into the clickable name view and
		// reveals the pharmacy container.
		pharmacyIndex = pendingPharmacyIndex;
		pharmacyNameView.setText(pharmacyNames[pharmacyIndex]);
		dialog.dismiss();
		pharmacyContainer.setVisibility(View.VISIBLE);
	}
	/**
	 * revertSelection is true only when the dialog was opened by checking Yes. Cancelling then
	 * checks No, which runs the No branch of onCheckedChanged, setting pharmacyChoice to 0 and
	 * hiding the container.
	 */
	private void onPharmacyCancelled(Boolean revertSelection,DialogInterface dialog, int which) {
		dialog.dismiss();
		if(revertSelection)
			pharmacyNoButton.setChecked(true);
	}

	private void showCopayErrorScreen(){
		// Only callers that came from screen 7 pass the screen value on to the not-eligible
		// fragment.
		SavingsCardNotEligibleFragment error = calledFromScreen == 7
				? SavingsCardNotEligibleFragment.newInstanceWithScreen(insuranceType,calledFromScreen) :
				SavingsCardNotEligibleFragment.newInstance(insuranceType);
		showFragment2(error,true);
	}
	private void showCopaySuccessScreen(){
		// Opens the terms fragment with option 2 and the calling-screen value.
		SavingsCardTermsFragment termsFragment = SavingsCardTermsFragment.newInstance(2,calledFromScreen);
		showFragment2(termsFragment,true);
	}

	public static  SavingsCardFragment newInstance() {
		return new SavingsCardFragment();
	}
	/**
	 * These factories store their arguments under fixed keys. onCreateView reads
	 * "TAG_IS_EDIT_MODE" and "screen_called_fragment", with 5 as the default for the screen.
	 */
	public static SavingsCardFragment newInstance(int screenType) {
		SavingsCardFragment savingsCardFragment = new SavingsCardFragment();
		Bundle args = new Bundle();
		args.putInt("resources_savings_option",screenType);
		savingsCardFragment.setArguments(args);
		return  savingsCardFragment;
	}
	public static SavingsCardFragment newInstance(int screenType,int calledFromScreen) {
		SavingsCardFragment savingsCardFragment = new SavingsCardFragment();
		Bundle args = new Bundle();
		args.putInt("resources_savings_option",screenType);
		args.putInt("screen_called_fragment",calledFromScreen);
		savingsCardFragment.setArguments(args);
		return  savingsCardFragment;
	}
	public static SavingsCardFragment newInstance(Boolean isEditMode) {
		SavingsCardFragment savingsCardFragment = new SavingsCardFragment();
		Bundle args = new Bundle();
		args.putBoolean("TAG_IS_EDIT_MODE",isEditMode);
		savingsCardFragment.setArguments(args);
		return  savingsCardFragment;
	}
	public static SavingsCardFragment newInstance(Boolean isEditMode,int calledFromScreen) {
		SavingsCardFragment savingsCardFragment = new SavingsCardFragment();
		Bundle args = new Bundle();
		args.putBoolean("TAG_IS_EDIT_MODE",isEditMode);
		args.putInt("screen_called_fragment",calledFromScreen);
		savingsCardFragment.setArguments(args);
		return  savingsCardFragment;
	}
	/**
	 * Runs on every resume. When the first stored card has an insurance id above 0, the form is
	 * filled from it and the layout switches to update mode, with the terms and pharmacy label
	 * hidden and the title and button text changed.
	 */
	private void loadSavedCard() {
		
		// reset scroll to top on second visit
		scrollView.post(this::scrollToTop);

		// get existing card, if found show it
		SupportSQLiteDatabase encryptedDb = DatabaseManager.getInstance().acquire();
		SavingsCardDao cardDao = new SavingsCardDao(encryptedDb);
		// Checking the restored buttons below fires onCheckedChanged just as a user tap would,
		// including its analytics calls.
		ArrayList<SavingsCardData> cards = (ArrayList<SavingsCardData>) cardDao.selectAll("InsuranceId");

		if (!cards.isEmpty()) {
			SavingsCardData card = cards.get(0);
			if (card != null && card.getInsuranceId() > 0) { // only show card if it
				// has actual data
				if (!TextUtils.isEmpty(card.getInsuranceType()) && !card.getInsuranceType().equalsIgnoreCase("null")) {
					for (int k = 0; k < insuranceGroup.getChildCount(); k++) {
						View insuranceView = insuranceGroup.getChildAt(k);
						if (insuranceView instanceof AppRadioButton)
							if (card.getInsuranceType()
								 .equalsIgnoreCase(((AppRadioButton) insuranceView).getText().toString()))
								((AppRadioButton) insuranceView).setChecked(true);

					}
				}

				if (!TextUtils.isEmpty(card.getPharmacyName()) && card.getPharmacyName() != null &&
					!card.getPharmacyName().equalsIgnoreCase("null")) {
					// Checking Yes runs onCheckedChanged, which opens the pharmacy dialog and
					// rebuilds pharmacyNames. The dialog is dismissed at once, and the stored name
					// is looked up in the freshly built array.
					pharmacyYesButton.setChecked(true);
					pharmacyDialog.dismiss();
					pharmacyNameView.setText(card.getPharmacyName());
					pharmacyContainer.setVisibility(View.VISIBLE);
					pharmacyIndex = AppUtils.indexOfIgnoreCase(pharmacyNames, pharmacyNameView.getText().toString());
				} else {
					pharmacyNoButton.setChecked(true);
					pharmacyContainer.setVisibility(View.GONE);
				}
				// more stuff for edit mode
				submitButton.setText(getResources().getString(R.string.term_details_text));
				termsWebView.setVisibility(View.GONE);
				rootView.findViewById(R.id.dynamicTermsBottomMargin).setVisibility(View.GONE);
				termsLabel.setVisibility(View.GONE);
				pharmacyLabel.setVisibility(View.GONE);
				if(getView() != null){
					TextView viewTitle = (getView()).findViewById(R.id.top_bar_title);
					viewTitle.setText(getString(R.string.edit_edit_savings_card_header));
				}
				
			}
		}
		// Once the user has submitted, the restored values are validated again so that stale error
		// states are cleared or shown.
		if (submitted)
			validateForm();

	}
	/**
	 * Resets the shared host chrome for this screen. The host must be an UpadacHomeActivity or the
	 * cast below throws ClassCastException.
	 */
	private void returnToHome() {
		resetViews();
		setHeaderTitle(getString(R.string.home_explore_resources_header));
		setNavigationEnabled(false);
		showFooterAlt();
		// reset selected item
		((UpadacHomeActivity) hostActivity).selectMenuItem(hostActivity.findViewById(R.id.menu_home));
	}
	
	/**
	 * Returns early if the dialog is already showing, so repeated triggers do not stack dialogs.
	 */
	private void showPharmacyDialog(Boolean revertSelection) {
		if (pharmacyDialog != null && pharmacyDialog.isShowing())
			return;
	

		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity, R.style.alertDialog);

		List<CodeValue> listCodeValues = ConfigRepository.getPharmacyOptions();
		List<String> listCodeValue = new ArrayList<>();
		for (int i = 0; i < listCodeValues.size(); i++) {
			listCodeValue.add(listCodeValues.get(i).getValue());
		}

		pharmacyNames = new String[listCodeValue.size()];
		pharmacyNames = listCodeValue.toArray(pharmacyNames);

		DropDownAdapter mAdapter = new DropDownAdapter(hostActivity, R.layout.dropdown_item, pharmacyNames);
		// Both indices are reset to the position of the name currently shown, which also selects
		// that row in the dialog.
		pharmacyIndex = pendingPharmacyIndex = AppUtils.indexOfIgnoreCase(pharmacyNames, pharmacyNameView.getText().toString());
		builder.setTitle(getResources().getString(R.string.savingsCard_selectDialog_text));
		builder.setSingleChoiceItems(mAdapter, pharmacyIndex,
			(dialog, which) -> onPharmacySelected(dialog, which));

		builder.setPositiveButton(getResources().getString(R.string.general_confirm_text),
			(dialog, which) -> onPharmacyConfirmed(dialog,which));

		builder.setNegativeButton(getResources().getString(R.string.general_cancel_text),
			(dialog, which) -> onPharmacyCancelled(revertSelection, dialog, which));

		// Not cancelable, so the dialog can only be closed through Confirm or Cancel and their
		// handlers always run.
		builder.setCancelable(false);

		pharmacyDialog = builder.create();
		pharmacyDialog.show();				
		// The buttons exist only after show(), which is why they are recoloured at this point.
		pharmacyDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat
		 .getColor(hostActivity, R.color.color_off_black));
		pharmacyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat
		 .getColor(hostActivity, R.color.color_off_black));
	}


	/**
	 * Clears the top error banner only when the form has been submitted and is valid. Callers add
	 * the banner themselves when it is invalid.
	 */
	private boolean validateForm() {
		boolean lFormValid = isFormValid();
		if (submitted && lFormValid) {
			// Remove errorTextView
			RelativeLayout mRelativeLayout = rootView.findViewById(R.id.errorMessageLayout);
			AppUtils.removeTopBannerView(mRelativeLayout);
		}

		return lFormValid;
	}
	private boolean isTermsLoaded = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Arguments are read on every call, but the view is built only once. A cached rootView is
		// returned as it is, keeping its selections and skipping the download.
		if(getArguments() != null) {
			editMode = getArguments().getBoolean("TAG_IS_EDIT_MODE");
			calledFromScreen = getArguments().getInt("screen_called_fragment",5);
		}
		if (rootView != null)
			return rootView;
		rootView = inflater.inflate(R.layout.savingscard_activity, container, false);
		// The page is fetched in the background, and completion arrives in onDownloadFinished
		// through this fragment as listener.
		PageDownloader downloader = new PageDownloader("savings_card_terms_rinvoq_android.html",
				"https://content-host.example/HComplete/resources/Android/19.0/savings_card_terms_rinvoq_android.html",this);
		downloader.start();
		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onDownloadFinished() {
		// The download can finish after the fragment is detached or the activity is closing, so
		// loading is skipped in those cases.
		if(isAdded() && !requireActivity().isFinishing() && rootView != null) {
			termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(
					requireContext(),
					"savings_card_terms_rinvoq_android.html",
					"savings_card_terms_rinvoq_android.html"
			));
			rootView.findViewById(R.id.dynamicTermsBottomMargin).setVisibility(View.GONE);
		}
	}
	@Override
	public void onAction() {
		// do nothing
	}

	/**
	 * Responses from other callers are ignored apart from dismissing the loading dialog. For the
	 * CreateCopay call, success with a response opens terms, failure with a non-empty error list
	 * opens the not-eligible screen, and anything else shows a generic error.
	 */
	@Override
	public void onSuccess(Object oResponse, List errors,String caller, boolean success) {
		LoadingDialogHelper.dismiss();
		if(caller.contains("api/V2/CopayCard/CreateCopay")) {
			if(success == Boolean.TRUE){
				if(oResponse != null){
					showCopaySuccessScreen();
				}else{
					showErrorGeneric();
				}
			}else {
				if(errors != null && !errors.isEmpty()){
					// business error, handled on its own error screen
					showCopayErrorScreen();
				}else {
					showErrorGeneric();
				}
			}
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		// Runs before the card is restored, so the header and menu are reset before loadSavedCard
		// may switch to edit-mode text.
		returnToHome();
		loadSavedCard(); // load the card in the UI

		// After a submit, the banner reflects the current validation result every time the screen
		// returns.
		if (submitted) {
			if (validateForm()) {
				// Remove errorTextView
				RelativeLayout mRelativeLayout = rootView.findViewById(R.id.errorMessageLayout);
				AppUtils.removeTopBannerView(mRelativeLayout);
			} else {
				RelativeLayout mRelativeLayout = rootView.findViewById(R.id.errorMessageLayout);
				AppUtils.addTopBanner(hostActivity, null, mRelativeLayout);
			}
		}	
		
	}

	
	@Override
	public boolean handleBackPress() {
		// Returns true only when the host exists and its toolbar progress bar is not visible.
		return hostActivity != null && hostActivity.findViewById(R.id.toolbarProgressBar).getVisibility() != View.VISIBLE;
	}
	
	
	/**
	 * removes top banner view
	 *
	 */
	@Override
	public void onStop() {

		super.onStop();
		// The banner is added on the activity, so it is removed when leaving the screen.
		AppUtils.removeTopBanner(getActivity());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both groups share this listener and are told apart by view id.
		if(pharmacyChoiceGroup.getId() == group.getId())
		{
			// pharmacy has been changed
			pharmacyYesButton.setError(null);
			pharmacyNoButton.setError(null);
			pharmacyYesButton.setButtonDrawable(R.drawable.dorviza_radiobutton_custom);
			pharmacyNoButton.setButtonDrawable(R.drawable.dorviza_radiobutton_custom);

			pharmacyError.setVisibility(View.GONE);
			// Recorded before the branch, using the Yes button's new checked state.
			AnalyticsTracker.trackFormStep(getAnalyticsSection(), "register","upa: savings card", "interaction", "speciality pharmacy", pharmacyYesButton.isChecked() ? "yes" : "no", "");
			
			if (checkedId == R.id.pharmacyYesRadioButton) {
				
				AnalyticsTracker.trackLink("register", "resources", "savings card", "", "special pharmacy - yes");
				pharmacyChoice = 1;
				specialtyPharmacyName = pharmacyYesButton.getText().toString();
				// Opening the dialog from the Yes button means a Cancel reverts the answer to No.
				showPharmacyDialog(true);
			} else if (checkedId == R.id.pharmacyNoRadioButton) {
				AnalyticsTracker.trackLink("register", "resources", "savings card", "", "special pharmacy - no");
				pharmacyChoice = 0;
				specialtyPharmacyName =pharmacyNoButton.getText().toString();
				pharmacyContainer.setVisibility(View.GONE);
			}

			if (submitted)
				validateForm();
		}
		else if (insuranceGroup.getId() == group.getId()) {
			// insurance has been selected
			for (int i = 0; i < insuranceGroup.getChildCount(); i++) {
				View lRadioButton = insuranceGroup.getChildAt(i);
				if (lRadioButton instanceof AppRadioButton) {
					((AppRadioButton) lRadioButton).setError(null);
					((AppRadioButton) lRadioButton).setButtonDrawable(R.drawable.dorviza_radiobutton_custom);
				}
			}
			// Example: with code ids "11", "12" and "13", checking the button with id 12 sets
			// insuranceIndex to 1 and stores that entry's name and type.
			List<CodeEntry> lInsuranceValues = ConfigRepository.getInsuranceTypesV72();
			// The list position of the checked id becomes insuranceIndex. It also indexes
			// TrackingLabels.insuranceOptions when in range.
			for (int i = 0; i < lInsuranceValues.size(); i++) {
				if (insuranceGroup.getCheckedRadioButtonId() == Integer.parseInt(lInsuranceValues.get(i).getCodeValueId())) {
					insuranceIndex = i;
					insuranceName = lInsuranceValues.get(i).getCodeValue();
					insuranceType = lInsuranceValues.get(i).getType();
				}
			}

			// The tracking label is sent only when the label array has an entry for this position.
			if(TrackingLabels.insuranceOptions.length > insuranceIndex)
				AnalyticsTracker.trackLink("register", "resources", "savings card", "",
						 TrackingLabels.insuranceOptions[insuranceIndex]);
			// Only these three type values produce a form-step event, and the comparisons ignore
			// case.
			if (insuranceType.equalsIgnoreCase("Private"))
				AnalyticsTracker.trackFormStep(getAnalyticsSection(), "register","upa: savings card", "interaction", "insurance", "private/commercial", "");
			else if(insuranceType.equalsIgnoreCase("Government Provided"))
				AnalyticsTracker.trackFormStep(getAnalyticsSection(), "register","upa: savings card", "interaction", "insurance", "government provided", "");
			else if(insuranceType.equalsIgnoreCase("Other"))
				AnalyticsTracker.trackFormStep(getAnalyticsSection(), "register","upa: savings card", "interaction", "insurance", "not insured", "");			
			
			if (submitted)
				validateForm();
		}
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == submitButton.getId()) {

			if (NetworkUtils.isNetworkAvailable(getContext())) {
				
				// The button text tells an update from a first request, and each case sends a
				// different tracking label.
				if (getString(R.string.edit_savings_card_update_button_text).equalsIgnoreCase(submitButton.getText().toString())) {

					AnalyticsTracker.trackLink("modify speciality pharmacy", "resources", "savings card", "register", "update");
				} else {
					
					AnalyticsTracker.trackLink("register", "resources", "savings card", "", "get savings card");
				}

				// Set before validating, so errors stay visible and selection changes revalidate
				// from now on.
				submitted = true;
				if(validateForm()) {
					// get rid of topbar error message
					RelativeLayout layout = rootView.findViewById(R.id.errorMessageLayout);
					AppUtils.removeTopBannerView(layout);
					
					// create card
					Integer flag = 0;
					Integer insuranceCode =0;
					String pharmacyName = "";
					// A pharmacy name is sent only when the checked button's label reads YES,
					// ignoring case. Otherwise the empty string is saved.
					if (specialtyPharmacyName.equalsIgnoreCase("YES")) {
						pharmacyName = pharmacyNames[pharmacyIndex];
					}
					// The code is looked up by insurance name and parsed, so a non-numeric code
					// throws NumberFormatException.
					insuranceCode = Integer.parseInt(ConfigRepository.getInsuranceCodeByName(insuranceName));
					
					// The card is saved locally before the service starts. Its result arrives in
					// onSuccess or onError.
					SavingsCardDao.saveCardData(insuranceName, pharmacyName, flag,insuranceCode);
					CreateCopayCardService copayCardService = new CreateCopayCardService(
							getContext(),false);
					copayCardService.setListener(this);
					copayCardService.startCopayCardCreation();


					// Example: Private insurance with No gives "insurance|private or
					// commercial:specialty pharmacy|no". Any type other than the first two counts
					// as not insured.
					String omnitureSub = "";
					if (insuranceType.equalsIgnoreCase("Private")) {
						omnitureSub = "insurance|private or commercial";
					} else if (insuranceType.equalsIgnoreCase("Government Provided")) {
						omnitureSub = "insurance|government provided";
					} else {
						omnitureSub = "insurance|not insured";
					}

					if (specialtyPharmacyName.equalsIgnoreCase("YES")) {
						omnitureSub +=":specialty pharmacy|yes";
						omnitureSub +=":pharmacy name|"+pharmacyNames[pharmacyIndex].toLowerCase();
					} else {
						omnitureSub += ":specialty pharmacy|no";
					}


					AnalyticsTracker.trackFormStepWithMva(getAnalyticsSection(), "register","upa: savings card", "complete", "", "", omnitureSub, "form", "savings card", "primary");
				}else{
					RelativeLayout mErrorMessageLayout = rootView.findViewById(R.id.errorMessageLayout);
					AppUtils.addTopBanner(hostActivity, null, mErrorMessageLayout);
				}


			} else {
				// no network connection
				showAlertDialog();
			}
			

		} else if (view.getId() == pharmacyNameView.getId()) {
			// show pharmacy names popup
			pharmacyChoice =1;
			showPharmacyDialog(false);
		}

	}
	
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// hostActivity stays null for non-Activity hosts, which makes handleBackPress return
		// false.
		if (context instanceof Activity){
			hostActivity=(Activity) context;
		}
	}
	
	@Override
	public void onError(String caller, List errors) {
		// Any service failure gets the generic error, whatever the caller or error list.
		LoadingDialogHelper.dismiss();
		showErrorGeneric();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sent once per fragment creation, not on each resume or on reuse of the cached view.
		AnalyticsTracker.trackScreen("register", "resources", "savings card", "");
		AnalyticsTracker.trackFormStep(getAnalyticsSection(), "register","upa: savings card", "start", "", "", "");		
	}
}
