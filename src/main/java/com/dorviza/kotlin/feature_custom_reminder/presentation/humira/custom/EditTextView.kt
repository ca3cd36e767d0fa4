package com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.EditableListItemBinding

/**
 * Compound view to show a editable text view.
 * A text and a icon, usually used to show to edit clicks
 */
class EditTextView : LinearLayout {

    /**
     * Assigned in init, which every constructor calls before any other method here. The !! uses
     * below depend on that.
     */
    private var binding: EditableListItemBinding? = null

    // attrs
    private var textColor = 0
    private var titleTextColor = 0
    private var hintTextColor = 0
    private var maxLines = 0
    private var showEditIcon = false
    private var showTopDivider = false
    private var showBottomDivider = false
    private var hint: String? = ""
    private var title: String? = ""
    private var editIconResource = R.drawable.ic_chevron

    /**
     * @param context the view's context
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * @param context the view's context
     * @param attrs the view's attributes
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * @param context the view's context
     * @param attrs the view's attributes
     * @param defStyle the view's style
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * @param text text to set in view
     */
    fun setText(text: String) {
        binding?.titleText?.text = text
    }

    /**
     * @return text value of the view
     */
    fun getText(): String {
        return binding?.titleText?.text.toString()
    }

    /**
     * Initializes the view
     *
     * @param context the context
     * @param attrs the view's attributes
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(this.context)
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_edit_text_view, this, true)
        // Must follow inflation, because applying attributes writes into the bound views.
        readAttributes(context, attrs)
    }

    private fun updateDividers() {
        with(binding!!) {
            topDivider.visibility = if (showTopDivider) VISIBLE else GONE
            bottomDivider.visibility = if (showBottomDivider) VISIBLE else GONE
        }
    }

    private fun updateEditIconResource() {
        binding?.editIcon?.setImageResource(editIconResource)
    }

    private fun updateEditIconVisibility() {
        with(binding!!) {
            editIcon.visibility = if (showEditIcon) VISIBLE else GONE
        }
    }

    /**
     * Reads and stores the view attributes
     *
     * @param context the context
     * @param attrs the view's attributes
     */
    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs, as from the code-only constructor, every read below falls back to its
        // default.
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.EditTextView
        )
        textColor = attributes.getInt(
            R.styleable.EditTextView_edit_text_view_text_color,
            context.getColor(R.color.default_text_view_text_color)
        )
        titleTextColor = attributes.getInt(
            R.styleable.EditTextView_title_text_color, context.getColor(R.color.black)
        )
        hintTextColor = attributes.getInt(
            R.styleable.EditTextView_hint_text_color, context.getColor(R.color.black)
        )
        // Defaults to one line. The icon and both dividers default to shown.
        maxLines = attributes.getInt(
            R.styleable.EditTextView_max_lines, 1
        )
        showEditIcon = attributes.getBoolean(
            R.styleable.EditTextView_edit_text_show_icon, true
        )
        showTopDivider = attributes.getBoolean(
            R.styleable.EditTextView_edit_text_show_top_divider, true
        )
        showBottomDivider = attributes.getBoolean(
            R.styleable.EditTextView_edit_text_show_bottom_divider, true
        )
        // Title and hint stay null when the attribute is absent, leaving the text empty.
        hint = attributes.getString(R.styleable.EditTextView_hint)
        title = attributes.getString(R.styleable.EditTextView_title)
        editIconResource = attributes.getResourceId(
            R.styleable.EditTextView_edit_icon_src,
            R.drawable.ic_chevron
        )
        // Safe to recycle here because every value is already copied into fields.
        attributes.recycle()

        // Runs on every construction. A later setText replaces the title applied here.
        applyTitleAttributes()
        updateDividers()
        updateEditIconVisibility()
        updateEditIconResource()
    }

    private fun applyTitleAttributes() {
        with(binding!!) {
            titleText.text = title
            titleText.setTextColor(titleTextColor)
            titleText.setHintTextColor(hintTextColor)
            titleText.maxLines = maxLines
            titleText.hint = hint
        }
    }
}
