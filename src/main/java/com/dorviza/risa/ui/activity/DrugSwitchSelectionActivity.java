/*
 * Shows a screen where the user picks one of three medications, then routes to that medication's
 * safety-information screen, its home screen or a login screen. setupViews reads two intent extras
 * into fields: a session-timeout flag and an origin code (0, 1 or 2) naming the medication branch
 * the user came from. onClick, continueWithSelection and the link spans all read those two fields,
 * so the extras must be read before any click is handled. Each tap first sends an analytics event
 * and then starts an activity. The home and login routes also clear the back stack, while the
 * safety-information route keeps this screen below it.
 */
package com.dorviza.risa.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.DrugSelectionBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.HumiraISIActivity;
import com.dorviza.patientapp.ui.activity.HumiraISILinkActivity;
import com.dorviza.patientapp.ui.activity.HumiraPIActivity;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacISIActivity;
import com.dorviza.upadac.ui.activity.UpadacISILinkActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.ui.activity.UpadacPIActivity;
import com.adobe.marketing.mobile.MobileCore;
import app.util3.Logger;

/**
 * Each click on the three medication buttons, the back icon and the cancel text goes through the
 * single onClick below, which tells them apart by view id.
 */
public class DrugSwitchSelectionActivity extends RisaBaseActivity implements View.OnClickListener {

    /**
     * Set from the DRUG_SWITCH_FROM_SESSION_TIMEOUT extra. When the extras bundle is present but
     * lacks the key, it defaults to true. When there are no extras at all, it stays false.
     */
    private boolean fromSessionTimeout;
    /**
     * Origin code from DRUG_SWITCH_FROM: 0, 1 or 2 select the first, second or third medication
     * branch. It is 0 when the key or the whole bundle is missing. Value 2 also switches analytics
     * to the upadac tracker.
     */
    private int drugSwitchFrom;
    /**
     * Assigned in onCreate before setupViews. Every method that touches views depends on it being
     * non-null.
     */
    private DrugSelectionBinding binding;

    /**
     * Registered in onCreate. It closes only this screen, whatever the timeout flag or origin,
     * unlike the back icon, which works only while visible.
     */
    OnBackPressedCallback backPressedCallback =
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    finish();
                }
            };

    /**
     * Same-branch choice for origin 2. It starts that branch's home with both switch extras false,
     * with no task flags, and marks the live chat session active. finishAffinity then removes the
     * activities below so back does not return here.
     */
    @SuppressLint("NewApi")
    private void goToUpadacHome() {
        Intent intent = new Intent(this, UpadacHomeActivity.class);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("CANCEL_FROM_SWITCH", false);
        LiveChatController.INSTANCE.setSessionActive(true);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finishAffinity();
    }

    /**
     * Used when the session timed out and the stored login drug is UPADAC. setFlags overwrites the
     * flag added just before, so the intent ends with NEW_TASK and CLEAR_TASK, and the old task,
     * this screen included, is cleared.
     */
    private void goToUpadacLogin() {
        Intent intent = new Intent(this, UpadacLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    /** Method to handle cancel button's click event */
    private void continueWithSelection() {
        if (fromSessionTimeout) {
            routeToLoginByDrug();
        } else if (drugSwitchFrom == 0) {
            finishToHome();
        } else if (drugSwitchFrom == 1) {
            finishToRisaMain();
        } else if (drugSwitchFrom == 2) {
            finishToUpadacHome();
        }
    }

    /**
     * Turns the three medication names inside the second description into tappable, bold, black
     * links that open each product's prescribing information. Only the first occurrence of each
     * name is linked.
     */
    private void setupPiLinks() {
        final SpannableString ss = new SpannableString(binding.tvDrugSelectionDesc2.getText());
        ClickableSpan clickableSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        final Intent intent = new Intent(DrugSwitchSelectionActivity.this, HumiraPIActivity.class);
                        startActivity(intent);
                        // Origin 2 reports through the upadac tracker's trackLink with its own
                        // page name. Every other origin uses this package's trackPageInteraction.
                        // The same split repeats in each span and button below.
                        if (DrugSwitchSelectionActivity.this.drugSwitchFrom == 2) {
                            com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                                    "drug selection",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "fpi - humira");
                        } else {
                            AnalyticsTracker.trackPageInteraction(
                                    "medication settings switch",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "fpi - humira");
                        }
                    }
                };
        ClickableSpan clickableSpan2 =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        final Intent intent = new Intent(DrugSwitchSelectionActivity.this, RisaPIActivity.class);
                        startActivity(intent);
                        if (DrugSwitchSelectionActivity.this.drugSwitchFrom == 2) {
                            com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                                    "drug selection",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "fpi - skyrizi");
                        } else {
                            AnalyticsTracker.trackPageInteraction(
                                    "medication settings switch",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "fpi - skyrizi");
                        }
                    }
                };
        ClickableSpan clickableSpan3 =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        final Intent intent = new Intent(DrugSwitchSelectionActivity.this, UpadacPIActivity.class);
                        startActivity(intent);
                        if (2 == DrugSwitchSelectionActivity.this.drugSwitchFrom) {
                            com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                                    "drug selection",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "fpi - rinvoq");
                        } else {
                            AnalyticsTracker.trackPageInteraction(
                                    "medication settings switch",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "fpi - rinvoq");
                        }
                    }
                };
        // indexOf returns -1 when the text lacks a name, for example in a translated string. The
        // matching setSpan then gets a negative start and throws.
        int idnum = binding.tvDrugSelectionDesc2.getText().toString().indexOf("HUMIRA");
        int idnum2 = binding.tvDrugSelectionDesc2.getText().toString().indexOf("SKYRIZI");
        int idnum3 = binding.tvDrugSelectionDesc2.getText().toString().indexOf("RINVOQ/RINVOQ LQ");
        // The end offsets 6, 7 and 16 are the lengths of the three search literals, so each span
        // covers exactly the found word. For example, a first name found at index 10 yields the
        // range 10 to 16. Changing a literal means changing its length here too.
        try {
            ss.setSpan(clickableSpan, idnum, idnum + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD),
                    idnum,
                    idnum + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    idnum,
                    idnum + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(clickableSpan2, idnum2, idnum2 + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD),
                    idnum2,
                    idnum2 + 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    idnum2,
                    idnum2 + 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(clickableSpan3, idnum3, idnum3 + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD),
                    idnum3,
                    idnum3 + 16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    idnum3,
                    idnum3 + 16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (IndexOutOfBoundsException exc) {
            Logger.log(exc.getMessage());
        }
        binding.tvDrugSelectionDesc2.setText(ss);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod. Without this
        // line the links would render but do nothing.
        binding.tvDrugSelectionDesc2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the same kind of links over the first description, but the targets are the
     * safety-information link screens. The third target also gets an ISI_FROM extra.
     */
    private void setupIsiLinks() {
        final SpannableString ss = new SpannableString(binding.tvDrugSelectionDesc.getText());
        ClickableSpan clickableSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        final Intent intent =
                                new Intent(DrugSwitchSelectionActivity.this, HumiraISILinkActivity.class);
                        startActivity(intent);
                        if (2 == DrugSwitchSelectionActivity.this.drugSwitchFrom) {
                            com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                                    "drug selection",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "isi - humira");
                        } else {
                            AnalyticsTracker.trackPageInteraction(
                                    "medication settings switch",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "isi - humira");
                        }
                    }
                };
        ClickableSpan clickableSpan2 =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        final Intent intent =
                                new Intent(DrugSwitchSelectionActivity.this, RisaISILinkActivity.class);
                        startActivity(intent);
                        if (2 == DrugSwitchSelectionActivity.this.drugSwitchFrom) {
                            com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                                    "drug selection",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "isi - skyrizi");
                        } else {
                            AnalyticsTracker.trackPageInteraction(
                                    "medication settings switch",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "isi - skyrizi");
                        }
                    }
                };
        ClickableSpan clickableSpan3 =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Unlike the other two spans, this one sends analytics before starting the
                        // activity. It also tags the intent with ISI_FROM so the target can tell a
                        // link launch apart from the button flow.
                        if (2 == DrugSwitchSelectionActivity.this.drugSwitchFrom) {
                            com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                                    "drug selection",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "isi - rinvoq");
                        } else {
                            AnalyticsTracker.trackPageInteraction(
                                    "medication settings switch",
                                    "medication settings switch",
                                    "",
                                    "",
                                    "isi - rinvoq");
                        }
                        final Intent intent =
                                new Intent(DrugSwitchSelectionActivity.this, UpadacISILinkActivity.class);
                        intent.putExtra("ISI_FROM", "ISI_FROM_LINK");
                        startActivity(intent);
                    }
                };

        // Same search as the prescribing-information links: a missing name gives -1 and makes
        // setSpan throw.
        int idnum = binding.tvDrugSelectionDesc.getText().toString().indexOf("HUMIRA");
        int idnum2 = binding.tvDrugSelectionDesc.getText().toString().indexOf("SKYRIZI");
        int idnum3 = binding.tvDrugSelectionDesc.getText().toString().indexOf("RINVOQ/RINVOQ LQ");
        // This first block attaches only the click handlers. If it throws, the second block below
        // will normally fail at the same name, since it uses the same offsets.
        try {
            ss.setSpan(clickableSpan, idnum, idnum + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, idnum2, idnum2 + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan3, idnum3, idnum3 + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } catch (IndexOutOfBoundsException exc) {
            Logger.log(exc.getMessage());
        }
        // Attaches the click handlers again together with bold and black styling. Setting a span
        // object that is already attached only updates its range, so each name keeps a single
        // click handler.
        try {
            ss.setSpan(clickableSpan, idnum, idnum + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD),
                    idnum,
                    idnum + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    idnum,
                    idnum + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(clickableSpan2, idnum2, idnum2 + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD),
                    idnum2,
                    idnum2 + 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    idnum2,
                    idnum2 + 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(clickableSpan3, idnum3, idnum3 + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD),
                    idnum3,
                    idnum3 + 16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    idnum3,
                    idnum3 + 16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (IndexOutOfBoundsException exc) {
            Logger.log(exc.getMessage());
        }
        binding.tvDrugSelectionDesc.setText(ss);
        binding.tvDrugSelectionDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Must run after the binding is set, because it reads extras, wires listeners and builds both
     * link texts. The order matters: the fields are filled before any listener can fire.
     */
    private void setupViews() {
        if (getIntent().getExtras() != null) {
            // The default of true only applies when some extras exist, so a caller that passes
            // other extras but omits this key gets timeout behaviour.
            fromSessionTimeout = getIntent().getExtras().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
            drugSwitchFrom = getIntent().getExtras().getInt("DRUG_SWITCH_FROM");
        }
        binding.buttonHumira.setOnClickListener(this);
        binding.buttonRisa.setOnClickListener(this);
        binding.buttonUpa.setOnClickListener(this);
        // The back icon and the cancel text are looked up by id rather than through the binding.
        // They come from the shared header, whose visibility onResume controls.
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        // Marks the title as a heading and gives each button a spoken name from string resources,
        // so screen readers announce the medication rather than the button's contents.
        AccessibilityHelper.markAsHeading(binding.tvChooseDrug);

        AccessibilityHelper.setDescription(
                binding.buttonHumira,
                binding.getRoot().getContext().getString(R.string.drugNameHumira));
        AccessibilityHelper.setDescription(
                binding.buttonRisa,
                binding.getRoot().getContext().getString(R.string.skyriziCapital));
        AccessibilityHelper.setDescription(
                binding.buttonUpa,
                binding.getRoot().getContext().getString(R.string.drugNameRinvoq));

        // Both link setups read text already bound from the layout, so they run after the layout
        // has been inflated.
        setupIsiLinks();
        setupPiLinks();
    }

    /**
     * Maps a selection code to that medication's safety-information activity. Any other code
     * returns an Intent with no target component. The only callers in this class pass 0, 1 or 2.
     */
    @NonNull
    private Intent createIsiIntent(int selectionType) {
        Intent intent = new Intent();
        if (selectionType == 0) {
            intent = new Intent(this, HumiraISIActivity.class);
        } else if (selectionType == 1) {
            intent = new Intent(this, RisaISIActivity.class);
        } else if (selectionType == 2) {
            intent = new Intent(this, UpadacISIActivity.class);
        }
        return intent;
    }

    /**
     * Cancel route for origin 0. NEW_TASK and CLEAR_TASK start the home screen in a fresh task,
     * and CANCEL_FROM_SWITCH true tells it the switch was abandoned. The start goes through the
     * base class's launchIntent rather than startActivity.
     */
    @SuppressLint("NewApi")
    private void finishToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
        finishAffinity();
    }

    /**
     * The stored LOGIN_DRUG value is decrypted and compared case-insensitively, once per branch.
     * An empty, missing or unknown value falls through to the patient login.
     */
    private void routeToLoginByDrug() {

        if ("UPADAC".equalsIgnoreCase(
                EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            goToUpadacLogin();
        } else if ("RISA".equalsIgnoreCase(
                EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            goToRisaLogin();
        } else {
            goToPatientLogin();
        }
    }

    /**
     * Cancel route for origin 1, with the same task flags, extra and animation as finishToHome but
     * targeting the second branch's main screen.
     */
    @SuppressLint("NewApi")
    private void finishToRisaMain() {
        Intent intent = new Intent(this, RisaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
        finishAffinity();
    }

    /**
     * Cancel route for origin 2, mirroring the two methods above for the third branch's home.
     */
    @SuppressLint("NewApi")
    private void finishToUpadacHome() {
        Intent intent = new Intent(this, UpadacHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
        finishAffinity();
    }

    /**
     * Same-branch choice for origin 0. Both switch extras are false because the user kept their
     * current medication, so no switch took place.
     */
    @SuppressLint("NewApi")
    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("CANCEL_FROM_SWITCH", false);
        LiveChatController.INSTANCE.setSessionActive(true);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finishAffinity();
    }

    /**
     * Default login target for the timeout route when the stored drug matches neither of the other
     * branches. It ends with the same two task flags as the other login routes.
     */
    private void goToPatientLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    /**
     * Opens the safety-information screen for the chosen medication with FROM_DRUG_SWITCH true. It
     * forwards the timeout flag so the next screen can continue the same route. This screen is not
     * finished, so back returns to the selection.
     */
    private void openIsi(int selectionType) {
        Intent intent = createIsiIntent(selectionType);
        intent.putExtra("FROM_PIN_REGISTRATION", false);
        intent.putExtra("FROM_DRUG_SWITCH", true);
        // Without this extra the next screen could not tell a timeout switch, which must end at
        // login, from a settings switch.
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", fromSessionTimeout);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Same-branch choice for origin 1. It starts the second branch's main screen with no task
     * flags, then clears the stack with finishAffinity.
     */
    @SuppressLint("NewApi")
    private void openRisaMain() {
        Intent intent = new Intent(this, RisaMainActivity.class);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("CANCEL_FROM_SWITCH", false);
        LiveChatController.INSTANCE.setSessionActive(true);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finishAffinity();
    }

    /**
     * Timeout login route for a stored RISA drug, with the same flag handling as the other two
     * login methods.
     */
    private void goToRisaLogin() {
        Intent intent = new Intent(this, RisaLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        // The visibility check keeps taps on a hidden back icon from closing the screen. onResume
        // hides the icon after a session timeout.
        if (view.getId() == R.id.ivBack && findViewById(R.id.ivBack).getVisibility() == View.VISIBLE) {
            finish();
        } else if (view.getId() == R.id.tvCancel) {
            continueWithSelection();
        } else if (view.getId() == binding.buttonHumira.getId()) {
            if (2 == drugSwitchFrom) {
                com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                        "drug selection",
                        "medication settings switch",
                        "",
                        "",
                        "humira");
            } else {
                AnalyticsTracker.trackPageInteraction(
                        "medication settings switch",
                        "medication settings switch",
                        "",
                        "",
                        "humira");
            }
            // Routing rule for every button: after a timeout the safety screen always comes first.
            // Otherwise choosing the branch you came from goes straight to its home, and any other
            // branch shows its safety screen. For example, with origin 1, the second button opens
            // the main screen and the third opens openIsi(2).
            if (fromSessionTimeout) {
                openIsi(0);
            } else if (drugSwitchFrom == 0) {
                openHome();
            } else {
                openIsi(0);
            }
        } else if (view.getId() == binding.buttonRisa.getId()) {
            if (2 == drugSwitchFrom) {
                com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                        "drug selection",
                        "medication settings switch",
                        "",
                        "",
                        "skyrizi");
            } else {
                AnalyticsTracker.trackPageInteraction(
                        "medication settings switch",
                        "medication settings switch",
                        "",
                        "",
                        "skyrizi");
            }
            if (fromSessionTimeout) {
                openIsi(1);
            } else if (drugSwitchFrom == 1) {
                openRisaMain();
            } else {
                openIsi(1);
            }
        } else if (view.getId() == binding.buttonUpa.getId()) {

            if (2 == drugSwitchFrom) {
                com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                        "drug selection",
                        "medication settings switch",
                        "",
                        "",
                        "rinvoq");
            } else {
                AnalyticsTracker.trackPageInteraction(
                        "medication settings switch",
                        "medication settings switch",
                        "",
                        "",
                        "rinvoq");
            }
            if (fromSessionTimeout) {
                openIsi(2);
            } else if (drugSwitchFrom == 2) {
                goToUpadacHome();
            } else {
                openIsi(2);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen view is always reported through the upadac tracker, whatever the origin,
        // before the layout is inflated.
        com.dorviza.upadac.utils.AnalyticsTracker.trackScreen(
                "drug selection", "medication settings switch", "", "");
        // The data-binding call both inflates the layout and sets it as the content view. Every
        // later view access depends on it.
        binding =
                DataBindingUtil.setContentView(
                        this, R.layout.activity_app_switch_select_drug);
        setTransparentStatusBar();

        setupViews();

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the screen is started.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with lifecycleStart in onResume so the analytics SDK sees this screen's foreground
        // sessions.
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is configured on every resume, not only once. The back icon stays hidden
        // while the timeout flag is set, leaving cancel or a medication choice as the way out.
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        setBackButtonVisible(!fromSessionTimeout);
        setHeaderTitle(getString(R.string.select_medication));
        setCancelTextVisible(true);
    }
}
