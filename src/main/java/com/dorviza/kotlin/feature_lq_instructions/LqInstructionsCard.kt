/*
 * Runs a step-by-step instruction walkthrough inside a given view. Steps and FAQ entries are read
 * once from a JSON asset with Gson. bindViews then wires the views, the FAQ adapter and both
 * button handlers, and renders step 0. currentStep is the shared state: the next and back handlers
 * move it, call updateStep to redraw, and report clicks and screen views through TrackingFacade
 * under the name getStepTitle gives for that index. One past the last step is a finish page that
 * shows the FAQ list in place of the step navigation. Step moves are reported to the
 * CardDismissListener, except entering and leaving that finish page.
 */
package com.dorviza.kotlin.feature_lq_instructions

import app.analytics.TrackingFacade
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R
import com.dorviza.patientapp.access.MedicationReminderDao
import com.dorviza.patientapp.customview.AppTextView
import com.dorviza.patientapp.data.FaqItem
import app.util4.FontUtils
import com.dorviza.patientapp.utils.FileUtils2
import com.dorviza.upadac.utils.AppHelperUtils
import com.dorviza.risa.presenter.cards.CardDismissListener
import com.dorviza.risa.pojo.WalkThroughItem
import com.dorviza.upadac.adapters.FaqAdapter
import com.dorviza.upadac.pojo.InstructionContent
import com.dorviza.upadac.ui.fragments.activity.UpadacActivityListFragment
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment
import app.util3.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class LqInstructionsCard(
    private val fromActivity: Boolean,
    private val itemView: View,
    private val dismissListener: CardDismissListener,
    private val fragment: BaseUpadacFragment,
): ExpandableListView.OnGroupExpandListener {


    private var containerLayout: LinearLayout? = null
    private var stepDescription: AppTextView? = null
    private var bodyText: AppTextView? = null
    private var titleText: TextView? = null
    private var warningText: TextView? = null
    private var pillImage1: ImageView? = null
    private var pillImage2: ImageView? = null
    private var primaryButton: Button? = null
    private var backButton: Button? = null
    private var stepNavigation: RelativeLayout? = null
    private var finishNavigation: LinearLayout? = null
    private var faqList: ExpandableListView? = null
    /**
     * Index of the FAQ group last expanded, -1 until one is; it is not reset when a group
     * collapses.
     */
    private var expandedGroup = -1

    /**
     * Index into steps for the page on screen; on the finish page it equals steps.size, so
     * updateStep must not run there.
     */
    var currentStep = 0
    /**
     * Filled by loadSteps; updateStep indexes it directly, so it needs an entry for every step
     * that is shown.
     */
    private var steps: List<WalkThroughItem> = ArrayList()
    private var faqs: List<FaqItem> = ArrayList()

    companion object {
        private const val INSTRUCTIONS_ASSET_PATH = "upadac/upa_LQ_Instructions.json"
    }


    /**
     * loadSteps must run first, because bindViews hands faqs to the adapter and renders steps[0]
     * through updateStep, which throws while steps is empty.
     */
    init {
        loadSteps(itemView.context)
        bindViews()
    }

    /**
     * Maps a step index to the analytics page name; any index of 5 or more, including the finish
     * page, reports as faq.
     */
    private fun getStepTitle(progress : Int): String {
        return when (progress){
            0->"taking and storing rinvoq lq"
            1->"fill syringe"
            2->"remove syringe from bottle"
            3->"administer dose"
            4->"nurse ambassador"
            else->"faq"
        }
    }


    /**
     * Parses the whole asset as one InstructionContent and keeps its upaInstructions and faqs
     * lists; a null list leaves the empty default. Once steps is filled, the guard skips the asset
     * read on any later call.
     */
    private fun loadSteps(context: Context) {
        if (steps.isEmpty()) {
            val json: String = FileUtils2.readAssetText(context, INSTRUCTIONS_ASSET_PATH)
            val gson = Gson()
            val stepType = object : TypeToken<InstructionContent>() {}.type
            val content = gson.fromJson<InstructionContent>(json, stepType)
            content.upaInstructions?.let { steps = it }
            content.faqs?.let { faqs = it }
        }
    }

    /**
     * The button label decides the mode: once it reads the cancel string the card is on the finish
     * page, and a press leaves through the activity's back dispatcher.
     */
    private fun onPrimaryClick(view: View){
        if (primaryButton?.text.toString().equals(fragment.getString(R.string.mw_modal_cancel),ignoreCase = true)){
            trackEvent("done","done","done")
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }else{
            // Tracked before currentStep moves, so the event carries the title of the page where
            // the click happened.
            trackEvent("next","next","next")
            if (currentStep < steps.size - 1) {
                currentStep++
                updateStep()
                dismissListener.onStepChanged()
                stepNavigation?.visibility = View.VISIBLE
                finishNavigation?.visibility = View.GONE
            } else {
                // Past the last step, currentStep becomes steps.size (e.g. 5 with five steps).
                // updateStep is not called because it would index past the list; only the
                // navigation rows swap to reveal the finish page.
                currentStep++
                primaryButton?.text = fragment.getString(R.string.mw_modal_cancel)
                stepNavigation?.visibility = View.GONE
                finishNavigation?.visibility = View.VISIBLE
            }
            // Reported after the move, so it names the page now shown.
            TrackingFacade.trackScreenView(Brand.RINVOQ,getStepTitle(currentStep),"rinvoq lq instructions", "", "")
        }

    }

    private fun onBackClick(view: View){
        trackEvent("back","back","back")
        // On step 0 nothing changes, but the click is still tracked. The branch for 5 matches the
        // finish page only when the asset holds five steps, because that page sits at steps.size.
        if (currentStep > 0 && currentStep !=5) {
            currentStep--
            updateStep()
            dismissListener.onStepChanged()
        }else if (currentStep == 5){
            // Step 5 is the FAQ page
            if (expandedGroup != -1) {
                // Closes the open FAQ entry, so the list starts collapsed if the user comes back
                // to it.
                faqList?.collapseGroup(expandedGroup)
            }
            // Restoring the next label matters because onPrimaryClick chooses its mode from the
            // button text.
            primaryButton?.text = fragment.getString(R.string.resource_next)
            stepNavigation?.visibility = View.VISIBLE
            finishNavigation?.visibility = View.GONE
            currentStep--
            updateStep()
        }
        TrackingFacade.trackScreenView(Brand.RINVOQ,getStepTitle(currentStep),"rinvoq lq instructions", "", "")
    }

    private fun trackEvent(actionKey: String, entryId:String, entryValue:String){

        // Uses the current step title as both the page name and the section name; the action and
        // entry values pass through unchanged.
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ,getStepTitle(currentStep), "", "", "", getStepTitle(currentStep), "internal", "link", actionKey, entryId, entryValue)
    }


    /**
     * Makes the first occurrence of the track-a-dose link string in the view's text clickable. If
     * the string is not found, the text is still replaced by a copy with link handling turned on.
     */
    private fun linkifyTrackDose(textView: TextView?) {
        val spannableString = SpannableString(textView?.text)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                trackEvent("track a dose", "track a dose", "track a dose")
                // When the flag is true, popping the back stack returns to the previous screen;
                // otherwise the activity list fragment is opened with navigation enabled.
                if(fromActivity) {
                    fragment.parentFragmentManager.popBackStack()
                } else {
                    fragment.showFragment2(
                        UpadacActivityListFragment.newInstanceWithNavigation(
                            true,
                            1099
                        ), true
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // Font and colour are applied only while the fragment has a context; otherwise
                // only the underline is drawn.
                val context = fragment.getContext()
                if (context != null) {
                    ds.setTypeface(
                        FontUtils.getTypeface(
                            "fonts/GOTHICB.TTF",
                            context
                        )
                    )
                    ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.dorviza_blue)
                }
            }
        }

        val linkText =
            fragment.getString(R.string.rinvoq_reminder_add_link_step_7)
        val text = textView?.text.toString()

        if (text.contains(linkText)) {
            val start = text.indexOf(linkText)
            val end = start + linkText.length
            try {
                spannableString.setSpan(
                    clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } catch (e: ArrayIndexOutOfBoundsException) {
                // If the span range fails, the error is logged and the text is left without the
                // link.
                Logger.log(e.message)
            }
        }
        textView?.text = spannableString
        textView?.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tap flash on the link.
        textView?.highlightColor = Color.TRANSPARENT
    }

    fun bindViews() {
        titleText = itemView.findViewById(R.id.title)
        warningText = itemView.findViewById(R.id.warning)
        stepDescription = itemView.findViewById(R.id.step_description)
        bodyText = itemView.findViewById(R.id.body_text)
        pillImage1 = itemView.findViewById(R.id.pillImage1)
        pillImage2 = itemView.findViewById(R.id.pillImage2)
        primaryButton = itemView.findViewById(R.id.primary_button)
        backButton = itemView.findViewById(R.id.back_button)
        containerLayout = itemView.findViewById(R.id.container_layout)
        finishNavigation = itemView.findViewById(R.id.llFinishNav)
        stepNavigation = itemView.findViewById(R.id.rlStepNavigation)
        faqList = itemView.findViewById(R.id.faqList)
        // The header is added before the adapter is set, the order that older ListView versions
        // require for header views.
        val view = LayoutInflater.from(fragment.activity).inflate(R.layout.faq_headerview, null)
        faqList?.addHeaderView(view)
        val faqAdapter = FaqAdapter(fragment, faqs, AppHelperUtils.isPremiumUser())
        faqList?.setAdapter(faqAdapter)
        faqList?.setOnGroupExpandListener(this)
        // Renders the first page before the click listeners are attached, then records the screen
        // view for it.
        updateStep()
        primaryButton?.setOnClickListener ( ::onPrimaryClick )
        backButton?.setOnClickListener(::onBackClick)
        TrackingFacade.trackScreenView(Brand.RINVOQ,getStepTitle(currentStep),"rinvoq lq instructions", "", "")
    }

    fun updateStep() {
        // Negative indices are ignored; an index at or beyond steps.size is not checked and throws
        // at the steps lookup below.
        if (currentStep < 0) return
        // The next block overwrites this result for every step, so the back button ends up hidden
        // only on step 0.
        if (currentStep == 1){
            backButton?.visibility = View.GONE
        }else{
            backButton?.visibility = View.VISIBLE
        }
        if (currentStep == 0){
            backButton?.visibility = View.GONE
            primaryButton?.setBackgroundResource(R.drawable.pill_blue_hover)
        }else{
            backButton?.visibility = View.VISIBLE
            primaryButton?.setBackgroundResource(R.drawable.pill_blue_pressed)
        }
        // From step 3 on, the warning shows only when the stored next dose time is now or already
        // past. For example, a nextDoseDate one hour ago gives compareTo <= 0, so the link is
        // added and shown.
        if (currentStep > 2) {
            val current = Date()
            val dt = Date(MedicationReminderDao.nextDoseDate)
            if (dt.compareTo(current) <= 0) {
                linkifyTrackDose(warningText)
                warningText?.visibility = View.VISIBLE
            }else{
                warningText?.visibility = View.GONE
            }
        }else{
            warningText?.visibility = View.GONE
        }
        // Only step 4 shows importantDesc and uses the linear_background colour.
        if (currentStep == 4 ){
            containerLayout?.setBackgroundResource(R.color.linear_background)
            stepDescription?.text = steps[currentStep].importantDesc
            stepDescription?.visibility = View.VISIBLE
        }else{
            containerLayout?.setBackgroundResource(R.color.ambassador_background)
            stepDescription?.visibility = View.GONE
        }
        val step = steps[currentStep]
        // With no image name, the previous step's picture and padding stay in place, because the
        // view is not cleared.
        if (step.image != null && step.image!!.isNotEmpty()) {
            // Step 0 sits flush at the top; later steps get 20 pixels of top padding.
            val paddingTop = if (currentStep == 0) 0 else 20

            pillImage1?.setPadding(0,paddingTop, 0, 0)
            pillImage1?.setImageResource(
                PillImage.findImageResId(step.image.toString())
            )
        }
        if (step.imageSecond != null && step.imageSecond!!.isNotEmpty()) {
            pillImage2?.setImageResource(
                PillImage.findImageResId(step.imageSecond.toString())
            )
            pillImage2?.visibility = View.VISIBLE
        }else{
            pillImage2?.visibility = View.GONE
        }


        titleText?.text = steps[currentStep].title

        // API 24 added the flags parameter; older versions use the single-argument call.
        if (Build.VERSION.SDK_INT >= 24) {
            bodyText?.text = Html.fromHtml(steps[currentStep].description, Html.FROM_HTML_MODE_LEGACY)
        } else {
            bodyText?.text = Html.fromHtml(steps[currentStep].description)
        }
    }

    /**
     * Keeps a single FAQ group open: expanding a new group collapses the previous one and selects
     * the new one to bring it into view. The last group is selected even when it was already the
     * open one, so its content scrolls into view.
     */
    override fun onGroupExpand(groupPosition: Int) {
        if (groupPosition != expandedGroup) {
            faqList?.collapseGroup(expandedGroup)
            faqList?.setSelectedGroup(groupPosition)
        }
        if (faqs.isNotEmpty() && groupPosition == faqs.size - 1) {
            faqList?.setSelectedGroup(groupPosition)
        }
        expandedGroup = groupPosition
    }
}
