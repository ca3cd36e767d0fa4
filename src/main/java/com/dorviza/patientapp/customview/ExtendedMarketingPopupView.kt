/*
 * Builds a non-cancelable marketing dialog and decides whether to show it, using an EimpViewModel
 * scoped to the hosting activity. The constructor reads the plan set and popup type once.
 * createDialog inflates the layout, binds views inside an on-show listener and shows the dialog
 * only when the view model's counters and flags allow it. The popup type picks which
 * ExtendedMarketObject supplies the texts, which extra views appear and what the primary button
 * does. Clicks record tracking events, may stamp the first-shown date, and then dial a support
 * number, open an external link after confirmation, or dismiss and notify the activity through
 * DismissListener.
 */
package com.dorviza.patientapp.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.analytics.MessagingTracking
import app.weltario.EimpViewModel
import app.weltario.ExtendedMarketData
import app.weltario.ExtendedMarketObject
import app.util3.findActivity
import app.util3.normalizeWebLink
import com.dorviza.patientapp.R
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.ui.activity.HomeActivity
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity
import com.dorviza.patientapp.ui.common.MessageDialogBuilder
import com.dorviza.patientapp.utils.AppUtils
import java.util.Locale

/**
 * ExtendedMarketingPopupView displays an Extended Marketing popup
 * whose texts and buttons depend on the popup type.
 */
class ExtendedMarketingPopupView(activity: BaseActivity) : AlertDialog.Builder(
    activity
) {
    /**
     * Null until createDialog runs; the on-show listener and the click handlers find their views
     * and dismiss through this field.
     */
    private var dialog: AlertDialog? = null
    /**
     * Precondition: the activity must implement DismissListener, otherwise the cast in init throws
     * ClassCastException.
     */
    private val listener: DismissListener
    /**
     * ViewModelProvider(activity) scopes this to the activity, so the counters and live data read
     * here are the ones the activity shares.
     */
    private val viewModel: EimpViewModel
    /**
     * Snapshot taken once in init; types 1 to 6 read their texts from it, while types 7 to 14 read
     * live data when the dialog is shown.
     */
    private var content: ExtendedMarketData?
    private var popupType: Int

    /**
     * viewModel must be assigned before content and popupType, because both are read from it.
     */
    init {
        listener = activity as DismissListener
        viewModel = ViewModelProvider(activity).get(
            EimpViewModel::class.java
        )
        content = viewModel.getCurrentPlanSet()
        // Fixed for this instance; a later change in the view model does not reach an already
        // built popup.
        popupType = viewModel.resolvePopupType()
    }


    /**
     * Copies title, description and both button labels from one ExtendedMarketObject; any null
     * view is skipped by the safe call.
     */
    private fun bindTexts(
        rxTitle: TextView?, rxDesc: TextView?,
        primaryBtn: AppButton?, secondaryBtn: AppButton?,
        rxTitile: ExtendedMarketObject?
    ) {
        rxTitle?.setText(
            rxTitile?.title
        )
        rxDesc?.setText(
            rxTitile?.description
        )
        primaryBtn?.setText(
            rxTitile?.primaryButtonTitle
        )
        secondaryBtn?.setText(rxTitile?.secondaryButtonTitle)
    }


    /**
     * Records the tracking event first and then starts the dial intent from the builder's context;
     * the popup is not dismissed.
     */
    private fun callSupportNumber() {
        MessagingTracking.trackEimpExternalLink(
            "call 1.800.555.0199",
            "call 1.800.555.0199",
            viewModel.getPopupMessage()
        )
        val intent = AppUtils.buildDialIntent(context, "1.800.555.0199")
        context.startActivity(intent)
    }

    /**
     * Does nothing when magnifyDescription is null or empty, so the view keeps its text and
     * visibility.
     */
    private fun appendIcon(rxTitle: AppTextView, rxTitileInfo: ExtendedMarketObject) {
        if (rxTitileInfo.magnifyDescription != null && rxTitileInfo.magnifyDescription!!.length > 0) {
            // For "abc" this gives " abc" (length 4), and the span range 0 to 1 covers only the
            // added space.
            val subString = " " + rxTitileInfo.magnifyDescription
            val icon = ImageSpan(context, R.drawable.ic_magnifier)
            val spannable = SpannableString(subString)
            // the icon replaces the leading space
            spannable.setSpan(icon, 0, 1, 0)
            rxTitle.text = spannable
            rxTitle.visibility = View.VISIBLE
        }
    }

    /**
     * ACTION_VIEW lets the system pick an app that handles the parsed URI.
     */
    private fun openUrl(
        link: String
    ) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        context.startActivity(intent)
    }

    /**
     * Null guard so appendIcon can take non-null parameters.
     */
    private fun bindIcon(rxTitle: AppTextView?, rxTitileInfo: ExtendedMarketObject?) {
        if (rxTitle != null && rxTitileInfo != null) {
            appendIcon(rxTitle, rxTitileInfo)
        }
    }

    /**
     * Inflating with a null parent means the root's layout params from the XML are not applied;
     * the lint warning for that is suppressed.
     */
    @SuppressLint("InflateParams")
    fun createDialog(): AlertDialog? {
        // A new builder on the same context creates the dialog; the stored reference is what
        // createDialog returns.
        dialog = AlertDialog.Builder(context).create()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_extended_marketing_popup, null)
        dialog?.let { alertDialog ->
            alertDialog.setView(view)
            // Requested before show, because window features must be set before the dialog
            // installs its content.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val mWindow = alertDialog.window
            // Transparent window background, so only the inflated layout's own background is
            // visible.
            mWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside taps do not close it; in this class only the close icon,
            // the info text and the link text dismiss it.
            alertDialog.setCancelable(false)
            // Views are looked up here because the dialog's content view exists only once the
            // dialog is being shown.
            alertDialog.setOnShowListener { _ ->
                val imgCancel = this.dialog?.findViewById<ImageView?>(R.id.imgCancel)
                val rxTitle = this.dialog?.findViewById<TextView?>(R.id.texOne)
                val rxDesc = this.dialog?.findViewById<TextView?>(R.id.texTwo)
                val rxSecondTxt = this.dialog?.findViewById<TextView?>(R.id.texThree)
                val primaryBtn = this.dialog?.findViewById<AppButton?>(R.id.btnSubmit)
                val secondaryBtn = this.dialog?.findViewById<AppButton?>(R.id.btn2nd)
                val rxTitleInfo = this.dialog?.findViewById<TextView?>(R.id.rx_title_info)
                val rxTitle2Info = this.dialog?.findViewById<AppTextView?>(R.id.rx_title_info2)
                val linkTxt = this.dialog?.findViewById<TextView?>(R.id.linkTxt)

                // Types 1 to 6 read a fixed field of content, 7/9/11/13 the primary plan live data
                // and 8/10/12/14 the secondary one; any other value matches no branch and leaves
                // the layout's defaults.
                when (popupType) {

                    1 -> {
                        val rxTitile = content?.agnostic
                        bindTexts(rxTitle, rxDesc, primaryBtn, secondaryBtn, rxTitile)
                        rxSecondTxt?.text = rxTitile?.secondaryDescription
                        rxSecondTxt?.visibility = View.VISIBLE
                    }

                    2 -> {
                        val rxTitile = content?.popupTwo
                        bindTexts(rxTitle, rxDesc, primaryBtn, secondaryBtn, rxTitile)
                    }

                    3 -> {
                        val rxTitile = content?.popupThree
                        bindTexts(rxTitle, rxDesc, primaryBtn, secondaryBtn, rxTitile)
                        rxTitleInfo?.visibility = View.VISIBLE
                        rxSecondTxt?.text = rxTitile?.secondaryDescription
                        rxSecondTxt?.visibility = View.VISIBLE
                    }

                    4 -> {
                        val rxTitile = content?.popupFour
                        bindTexts(rxTitle, rxDesc, primaryBtn, secondaryBtn, rxTitile)
                        rxTitleInfo?.visibility = View.VISIBLE
                    }

                    5 -> {
                        val rxTitile = content?.nonPreferredAnnouncement
                        bindTexts(rxTitle, rxDesc, primaryBtn, secondaryBtn, rxTitile)
                        secondaryBtn?.visibility = View.VISIBLE
                        rxSecondTxt?.text = rxTitile?.secondaryDescription
                        rxSecondTxt?.visibility = View.VISIBLE
                    }

                    6 -> {
                        val rxTitile = content?.nonPreferredEffective
                        bindTexts(rxTitle, rxDesc, primaryBtn, secondaryBtn, rxTitile)
                        rxTitleInfo?.visibility = View.VISIBLE
                        secondaryBtn?.visibility = View.VISIBLE
                        rxSecondTxt?.text = rxTitile?.secondaryDescription
                        rxSecondTxt?.visibility = View.VISIBLE
                    }

                    // The live data value may be null, and bindTexts then passes null texts to the
                    // views.
                    7, 9, 11, 13 -> {
                        val rxTitile = viewModel.primaryPlanLiveData.value

                        bindTexts(rxTitle, rxDesc, primaryBtn, secondaryBtn, rxTitile)
                        rxTitleInfo?.visibility = View.VISIBLE
                        rxSecondTxt?.text = rxTitile?.secondaryDescription
                        bindIcon(rxTitle2Info, rxTitile)
                        // For example, type 9 hides the secondary text and restyles the button,
                        // while type 13 shows the text.
                        updateButtonState(rxSecondTxt, secondaryBtn)
                    }
                    8, 10, 12, 14 -> {
                        val rxTitile = viewModel.secondaryPlanLiveData.value

                        bindTexts(rxTitle, rxDesc, primaryBtn, secondaryBtn, rxTitile)
                        rxTitleInfo?.visibility = View.VISIBLE
                        rxSecondTxt?.text = rxTitile?.secondaryDescription
                        bindIcon(rxTitle2Info, rxTitile)
                        updateButtonState(rxSecondTxt, secondaryBtn)
                    }
                }


                // Order: track, stamp the first date if still unset, bump the count, clear the
                // notification flag, notify the listener, then dismiss.
                imgCancel?.setOnClickListener {
                    MessagingTracking.trackEimpLink(
                        "close",
                        "close",
                        viewModel.getPopupMessage()
                    )
                    // The date is stamped only while the count is still 0, so the first
                    // interaction sets it and later ones keep it.
                    if (viewModel.getPopupShownCount() == 0) {
                        viewModel.setFirstShownDate(System.currentTimeMillis())
                    }
                    viewModel.incrementPopupCount(null)

                    EncryptedPrefsManager.getInstance()
                        .putBoolean("IS_EIMP_NOTIFICATION_RECEIVED", false)
                    listener.onPopupDismissed()
                    dialog?.dismiss()
                }

                primaryBtn?.setOnClickListener {
                    // Types 1, 2 and 5 dial, 3 and 6 open a fixed page, 7 to 14 open the plan's
                    // ddgLink, and type 4 or any unmatched value opens the other fixed page.
                    when (popupType) {
                        3, 6 -> {
                            showConfirmDialog(
                                alertDialog.context,
                                "https://www.brand.example/patient-support/understanding-insurance-coverage-changes?cid=app_cross_app_understanding_insurance_coverage_changes",
                                primaryBtn.text?.toString() ?: ""
                            )
                        }
                        // The dialog stays open after dialing; only the first-shown date may
                        // change.
                        1, 5, 2 -> {
                            if (viewModel.getPopupShownCount() == 0) {
                                viewModel.setFirstShownDate(System.currentTimeMillis())
                            }
                            callSupportNumber()
                        }

                        7, 9, 11, 13 -> {
                            val rxTitile = viewModel.primaryPlanLiveData.value
                            // Nothing happens when ddgLink is null or empty. A PDF link is wrapped
                            // in an embedded viewer URL with the link percent-encoded by
                            // Uri.encode, so its own "?" and "&" stay inside one query parameter;
                            // virtualUrl gets the raw link for the tracking check.
                            if (!rxTitile?.ddgLink.isNullOrEmpty() && rxTitile?.ddgLink?.length!! > 0) {
                                showConfirmDialog(
                                    alertDialog.context,
                                    if (rxTitile?.isDdgLinkPdf == true) {
                                        "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(rxTitile?.ddgLink)
                                    } else {
                                        rxTitile?.ddgLink ?: ""
                                    },
                                    primaryBtn.text?.toString() ?: "",
                                    viewModel.primaryPlanLiveData.value?.ddgLink ?: ""
                                )
                            }
                        }

                        // Same flow as the primary branch, but reads the secondary plan behind an
                        // explicit null check.
                        8, 10, 12, 14 -> {
                            val rxTitile = viewModel.secondaryPlanLiveData.value
                            if (rxTitile != null) {
                                if (!rxTitile.ddgLink.isNullOrEmpty() && rxTitile.ddgLink!!.length > 0) {
                                    showConfirmDialog(
                                        alertDialog.context,
                                        if (rxTitile.isDdgLinkPdf == true) {
                                            "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(rxTitile.ddgLink)
                                        } else {
                                            rxTitile.ddgLink ?: ""
                                        },
                                        primaryBtn.text?.toString() ?: "",
                                        viewModel.secondaryPlanLiveData.value?.ddgLink ?: ""
                                    )
                                }
                            }
                        }

                        else -> {
                            // Reached by type 4 and by any value outside 1 to 14.
                            showConfirmDialog(
                                alertDialog.context,
                                "https://www.brand.example/patient-support/insurance-coverage",
                                primaryBtn.text?.toString() ?: ""
                            )
                        }
                    }
                }

                // The action depends on the button's label, not on popupType. A label containing
                // the support number dials, one containing "Discover Options" opens a link, and
                // any other label only tracks "call later" and leaves the dialog open. Changing
                // those label strings changes the behavior.
                secondaryBtn?.setOnClickListener {
                    if (secondaryBtn.text.toString()
                            .contains("1.800.555.0199")
                    ) {
                        if (viewModel.getPopupShownCount() == 0) {
                            viewModel.setFirstShownDate(System.currentTimeMillis())
                        }
                        callSupportNumber()
                    } else if (secondaryBtn.text.toString().contains("Discover Options")) {
                        var link: String? = null

                        // The primary plan wins whenever its live data holds a value, even for
                        // types 8 to 14; the secondary plan is used only when the primary is null.
                        if (viewModel.primaryPlanLiveData.value!=null){
                            link = viewModel.primaryPlanLiveData.value?.discoverOptionLink
                        }else{
                            link = viewModel.secondaryPlanLiveData.value?.discoverOptionLink
                        }

                        // A null link skips the confirmation and the tracking; an empty string
                        // still reaches showConfirmDialog.
                        if (link != null) {
                            showConfirmDialog(
                                alertDialog.context,
                                link,
                                secondaryBtn.text.toString()
                            )
                        }
                    } else {
                        MessagingTracking.trackEimpLink(
                            "call later",
                            "call later",
                            viewModel.getPopupMessage()
                        )
                        if (viewModel.getPopupShownCount() == 0) {
                            viewModel.setFirstShownDate(System.currentTimeMillis())
                        }
                    }
                }

                // Dismisses with the same count, flag and listener steps as the close icon, but
                // tracks the lowercased label of the info text.
                rxTitleInfo?.setOnClickListener {

                    MessagingTracking.trackEimpLink(
                        rxTitleInfo.text.toString().lowercase(Locale.ROOT),
                        rxTitleInfo.text.toString().lowercase(Locale.ROOT),
                        viewModel.getPopupMessage()
                    )

                    if (viewModel.getPopupShownCount() == 0) {
                        viewModel.setFirstShownDate(System.currentTimeMillis())
                    }

                    viewModel.incrementPopupCount(null)
                    EncryptedPrefsManager.getInstance()
                        .putBoolean("IS_EIMP_NOTIFICATION_RECEIVED", false)
                    listener.onPopupDismissed()
                    dialog?.dismiss()
                }

                // Unlike the close paths, this does not bump the count or clear the notification
                // flag before it dismisses.
                linkTxt?.setOnClickListener {

                    MessagingTracking.trackEimpLink(
                        linkTxt.text.toString().lowercase(Locale.ROOT),
                        linkTxt.text.toString().lowercase(Locale.ROOT),
                        viewModel.getPopupMessage()
                    )
                    listener.onPopupDismissed()
                    dialog?.dismiss()
                    // Precondition: the context must resolve to a HomeActivity, or the cast throws
                    // ClassCastException after the dialog has been dismissed.
                    val myActivity = alertDialog.context.findActivity() as HomeActivity
                    myActivity.openSettingsFragment()
                }
            }
            // In Kotlin && binds tighter than ||, so this reads (active and named plan and count
            // 0) or notification received; a received notification is enough on its own.
            if (viewModel.isPopupActive() &&
                viewModel.hasPlanName() &&
                viewModel.getPopupShownCount() == 0 ||
                viewModel.isNotificationReceived()
            ) {
                // On the notification path the first-shown date is stamped without the count-0
                // check, and a count of 1 leads to incrementPopupCount(0).
                if (viewModel.isNotificationReceived()) {
                    viewModel.setFirstShownDate(System.currentTimeMillis())
                    if (viewModel.getPopupShownCount() == 1) {
                        viewModel.incrementPopupCount(0)
                    }
                } else {
                    // On an ordinary first show the login count is synced, and types 2 and 4 also
                    // save the quarter value.
                    viewModel.syncLoginCount()
                    if (popupType == 2 ||
                        popupType == 4
                    ) {
                        viewModel.saveQuarterValue()
                    }
                }
                // show() fires the on-show listener above, which binds all views before the popup
                // tracking event.
                alertDialog.show()
                MessagingTracking.trackEimpPopup()
            } else if (viewModel.isPopupActive() &&
                viewModel.hasPlanName() &&
                viewModel.hasLoginCountIncreased() &&
                viewModel.getPopupShownCount() == 1 &&
                viewModel.isWithinPopupWindow()
            ) {
                // Second-show path: requires a count of exactly 1, a grown login count and the
                // popup window; nothing is written to the view model here.
                alertDialog.show()
                MessagingTracking.trackEimpPopup()
            }
        }

        // Returned even when neither condition showed it, so callers can use isShowing to tell the
        // cases apart.
        return this.dialog
    }

    /**
     * Types 13 and 14 show the secondary text; the others hide it and restyle the secondary button.
     */
    private fun updateButtonState(rxSecondTxt: TextView?,
                                  secondaryBtn: AppButton?
    ) {

        if (popupType == 14 || popupType == 13) {
            rxSecondTxt?.visibility = View.VISIBLE
        } else {
            rxSecondTxt?.visibility = View.GONE
            // Applies to types 7 to 12: round background and white text on the secondary button.
            secondaryBtn?.setBackgroundResource(R.drawable.bg_button_round)
            secondaryBtn?.setTextColor(Color.WHITE)
        }


    }

    /**
     * Has the (DialogInterface, Int) shape so it can be passed as a method reference; the button
     * index is ignored.
     */
    private fun dismissDialog(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }

    /**
     * Asks the user to confirm before opening [url] outside the app.
     */
    private fun showConfirmDialog(
        context: Context,
        url: String,
        message: String,
        virtualUrl: String = url
    ) {
        // Tracking depends on normalizeWebLink(virtualUrl) being non-empty; the URL that is opened
        // is not affected.
        if (normalizeWebLink(virtualUrl).isNotEmpty()) {
            MessagingTracking.trackEimpLink(message, message, viewModel.getPopupMessage())
        }
        val MessageDialogBuilder = MessageDialogBuilder()
        MessageDialogBuilder.setMessage(context.getString(R.string.appears_external))
        // Confirming stamps the first date if the count is 0, opens the URL and dismisses only the
        // confirmation; the popup stays open.
        MessageDialogBuilder.setPositiveButton(
            context.getString(R.string.popup_open)
        ) { dialog, _ ->
            if (viewModel.getPopupShownCount() == 0) {
                viewModel.setFirstShownDate(System.currentTimeMillis())
            }
            openUrl(url)
            dialog.dismiss()
        }
        MessageDialogBuilder.setNegativeButton(
            context.getString(R.string.cancel),
            this::dismissDialog
        )
        MessageDialogBuilder.show(context)

    }
    /**
     * The host activity implements this; the close, info and link handlers call it just before
     * they dismiss the popup.
     */
    interface DismissListener {
        fun onPopupDismissed()
    }
}
