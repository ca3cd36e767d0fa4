/*
 * Builds and shows a modal dialog that cannot be cancelled and has no title, with a layout and
 * analytics brand chosen from an integer product code given at construction. show() inflates the
 * chosen layout. Once the dialog is on screen, its show listener wires the close, primary and
 * secondary buttons. Each button logs a tracking event, writes the IS_IRA_OVERLAY_SHOWN flag to
 * encrypted preferences and dismisses. Close and secondary also notify the optional listener set
 * through setListener. Primary instead swaps the host activity's fragments, so the activity must
 * be the home activity type that matches the product code.
 */
package com.dorviza.patientapp.customview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.analytics.MessagingTracking
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.ui.activity.HomeActivity
import com.dorviza.patientapp.ui.fragments.menu.EmptyFragment
import com.dorviza.patientapp.ui.fragments.menu.InjectionVideoFragment
import com.dorviza.risa.ui.activity.RisaMainActivity
import com.dorviza.risa.ui.fragments.more.PlaceholderFragment
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment
import com.dorviza.upadac.customview.DismissAlertDialogListener
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import com.dorviza.upadac.ui.fragments.more.BlankFragment
import com.dorviza.upadac.ui.fragments.more.UpadacAboutFragment
import java.util.Locale

class IraOverlay(private val activity: Activity, private val product: Int) : AlertDialog.Builder(activity) {
    /**
     * Assigned only inside show(), so reading it before show() runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAlertDialog: AlertDialog
    private var listener: DismissAlertDialogListener? = null
    /**
     * Set by the product switch in show() before any click handler can fire, so every tracking
     * call sees the brand that matches the inflated layout.
     */
    private lateinit var appBrand: Brand

    @SuppressLint("InflateParams")
    override fun show(): AlertDialog {
        // The dialog comes from a new builder, so options set on this IraOverlay through inherited
        // Builder methods do not reach it.
        mAlertDialog = AlertDialog.Builder(activity).create()
        // Product 0 and 2 each get their own layout and brand; every other value, including 1,
        // falls to the last branch.
        val view =
            when (product) {
                0 -> {
                    appBrand = Brand.HUMIRA
                    LayoutInflater.from(activity).inflate(R.layout.dialog_ira_overlay_incruse, null)
                }

                2 -> {
                    appBrand = Brand.RINVOQ
                    LayoutInflater.from(activity).inflate(R.layout.dialog_ira_overlay_rinvoq, null)
                }

                else -> {
                    appBrand = Brand.SKYRIZI
                    LayoutInflater.from(activity).inflate(R.layout.dialog_ira_overlay_skyrizi, null)
                }
            }
        view.contentDescription = context.getString(R.string.loc_popup_cd)
        mAlertDialog.apply {
            setView(view)
            // Must run before the dialog builds its content, which happens on show(), so it stays
            // ahead of the show() call below.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets the inflated layout's own shape and margins
            // define what is visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            // findViewById on a dialog only finds views after the content is installed, which is
            // why all wiring waits for the show callback.
            setOnShowListener {
                val close = findViewById<ImageView>(R.id.getCloseButton)
                if (close != null) {
                    AccessibilityHelper.setContentLabel(close, this@IraOverlay.context.getString(R.string.loc_close))
                }
                val primaryButton = findViewById<Button>(R.id.dialog_Button_primary)
                // Each lookup may return null when a layout lacks that id, and the ?. calls below
                // then attach no handler for it.
                val secondaryButton = findViewById<AppButton>(R.id.dialog_Button_secondary)
                close?.setOnClickListener {
                    MessagingTracking.trackComponentLink(
                        appBrand,
                        "close",
                        "close",
                        "updates to medicare Part d"
                    )
                    EncryptedPrefsManager.getInstance().putBoolean("IS_IRA_OVERLAY_SHOWN", true)
                    listener?.onPrimaryAction()
                    dismiss()
                }

                primaryButton?.setOnClickListener {
                    MessagingTracking.trackComponentLink(
                        appBrand,
                        primaryButton.text.toString().lowercase(Locale.ROOT),
                        primaryButton.text.toString().lowercase(Locale.ROOT),
                        "updates to medicare Part d"
                    )
                    // Unlike close and secondary, primary does not notify the listener; it
                    // dismisses and then navigates.
                    EncryptedPrefsManager.getInstance().putBoolean("IS_IRA_OVERLAY_SHOWN", true)
                    dismiss()
                    // The casts in the navigate helpers throw ClassCastException if the host
                    // activity is not the type for that product code, for example product 1 with
                    // an activity that is not a RisaMainActivity.
                    when (product) {
                        0 -> navigateToHumiraTabs()
                        1 -> navigateToRisaTabs()
                        else -> navigateToUpadacTabs()
                    }
                }

                secondaryButton?.setOnClickListener {
                    MessagingTracking.trackComponentLink(
                        appBrand,
                        secondaryButton.text.toString().lowercase(Locale.ROOT),
                        secondaryButton.text.toString().lowercase(Locale.ROOT),
                        "updates to medicare Part d"
                    )
                    EncryptedPrefsManager.getInstance().putBoolean("IS_IRA_OVERLAY_SHOWN", true)
                    listener?.onPrimaryAction()
                    dismiss()
                }

                val header = findViewById<AppTextView>(R.id.dialog_title)
                header?.let { AccessibilityHelper.markAsHeading(it) }
            }
            // If the activity is finishing, the dialog is still returned but never shown, so none
            // of the button handlers are attached.
            if (!activity.isFinishing) show()
        }
        return mAlertDialog
    }

    /**
     * Two fragments are shown in a row, a blank one first and then the video fragment, each with
     * the same true flag.
     */
    private fun navigateToHumiraTabs() {
        (activity as HomeActivity).showFragment2(EmptyFragment.newInstance(), true)
        (activity as HomeActivity).showFragment2(InjectionVideoFragment.newInstance(7, false), true)
    }

    private fun navigateToUpadacTabs() {
        (activity as UpadacHomeActivity).showFragment2(BlankFragment.newInstance(), true)
        (activity as UpadacHomeActivity).showFragment2(UpadacAboutFragment.newInstance(3), true)
    }

    private fun navigateToRisaTabs() {
        (activity as RisaMainActivity).showFragment2(PlaceholderFragment.newInstance(), true)
        (activity as RisaMainActivity).showFragment2(RisaVideoTutorialFragment.newInstance(12), true)
    }

    /**
     * The stored listener is called only by the close and secondary buttons, after the shown flag
     * is written.
     */
    fun setListener(dismissAlertDialogListener: DismissAlertDialogListener) {
        try {
            this.listener = dismissAlertDialogListener
        } catch (e: Exception) {
            throw ClassCastException("$dismissAlertDialogListener must implement  ")
        }
    }
}
