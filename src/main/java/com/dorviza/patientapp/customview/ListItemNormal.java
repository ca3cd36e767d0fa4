/*
 * Row view with a heading, a subheading, an arrow icon and top and bottom dividers, configured
 * from ListItemAttrs layout attributes and afterwards through public setters. Attribute values are
 * copied into fields and bindViews inflates the layout and applies them, using string-resource
 * fonts when none is given and keeping layout colors when the color is 0. setLinkedSubHeading
 * makes part of the subheading clickable; a tap opens a dialog picked by the stored login drug,
 * whose positive button opens a PDF through the Google Docs viewer.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.ui.dialog.ThemedDialogBuilder;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ListItemBinding4;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import app.util3.Logger;

public class ListItemNormal extends LinearLayout {
    /**
     * These fields hold attribute values until bindViews applies them; string attributes absent
     * from the layout leave them null, hence the null checks there.
     */
    private String heading = "";
    private String subheading = "";
    private String headingFont = "";
    private String subheadingFont = "";
    private int headingColor = 0;
    private int subheadingColor = 0;
    private boolean showDivider;
    private boolean showIcon = false;
    private boolean customIcon;
    private boolean showBottomDivider;

    /**
     * Null until bindViews runs, which happens for views built with attributes or with only a
     * context. The public setters all need it.
     */
    private ListItemBinding4 binding;

    public ListItemNormal(Context context) {
        super(context);
        // With no attributes readAttributes does nothing, so bindViews is called here directly;
        // the attribute constructors rely on readAttributes to call it.
        readAttributes(context, null);
        bindViews(context);
    }

    private void bindViews(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558752, this, true);
        // Each text is applied only when non-empty, so an absent attribute leaves the layout's own
        // text, font and color.
        if(heading != null && !heading.isEmpty()) {
            binding.tvListHeading.setText(heading);

            if(headingFont != null && !headingFont.isEmpty()) {
                binding.tvListHeading.setTypeface(FontUtils.getTypeface(headingFont, context));
            }else {
                binding.tvListHeading.setTypeface(FontUtils.getTypeface(context.getString(2131952142), context));
            }

            // 0 is also the default for an absent color attribute, so a color of exactly 0 given
            // in XML is ignored as well.
            if(headingColor != 0) {
                binding.tvListHeading.setTextColor(headingColor);
            }
        }

        if(subheading != null && !subheading.isEmpty()) {
            binding.tvListSubHeading.setText(subheading);

            if(subheadingFont != null && !subheadingFont.isEmpty()) {
                binding.tvListSubHeading.setTypeface(FontUtils.getTypeface(subheadingFont, context));
            }else {
                binding.tvListSubHeading.setTypeface(FontUtils.getTypeface(context.getString(2131952143), context));
            }

            if(subheadingColor != 0) {
                binding.tvListSubHeading.setTextColor(subheadingColor);
            }
        }

        if(showIcon) {
            binding.listArrow.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the arrow's space in the layout, unlike the dividers, which use
            // GONE.
            binding.listArrow.setVisibility(INVISIBLE);
        }
        binding.dividerTop.setVisibility(showDivider ? VISIBLE : GONE);
        binding.dividerBottom.setVisibility(showBottomDivider ? VISIBLE : GONE);
        // The custom image replaces the arrow even when showIcon is false, in which case it stays
        // hidden.
        if(customIcon) {
            binding.listArrow.setImageResource(2131230854);
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        if(attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ListItemAttrs);
            headingColor = typedArray.getColor(5, 0);
            subheadingColor = typedArray.getColor(6, 0);
            headingFont = typedArray.getString(1);
            subheadingFont = typedArray.getString(2);
            heading = typedArray.getString(7);
            subheading = typedArray.getString(8);
            showIcon = typedArray.getBoolean(3, false);
            showDivider = typedArray.getBoolean(9, false);
            showBottomDivider = typedArray.getBoolean(0, false);
            customIcon = typedArray.getBoolean(4, false);
            // Binding happens only here for attribute-built views; recycle must come after all
            // reads, as the TypedArray cannot be used once returned.
            bindViews(context);
            typedArray.recycle();
        }
    }

    private void openHumiraPdf(String url, DialogInterface d, int w) {
        // Wraps the PDF address in the Google Docs viewer's embed address and opens it, then
        // closes the dialog.
        AppUtils.openUrl(getContext(), "https://docs.google.com/gview?embedded=true&url=" + url );
        d.dismiss();
    }

    /**
     * Static, since closing needs nothing from the row.
     */
    private static void dismissHumiraDialog(DialogInterface d, int w) {
        if(d != null ) {
            d.dismiss();
        }
    }
    /**
     * Same steps as openHumiraPdf, used by the UPADAC dialog.
     */
    private void openUpadacPdf(String url, DialogInterface d, int w) {
        AppUtils.openUrl(getContext(), "https://docs.google.com/gview?embedded=true&url=" + url );
        d.dismiss();
    }

    private static void dismissUpadacDialog(DialogInterface d, int w) {
        if(d != null ) {
            d.dismiss();
        }
    }
    private void openRisaPdf(String url, DialogInterface d, int w) {
        AppUtils.openUrl(getContext(), "https://docs.google.com/gview?embedded=true&url=" + url );
        d.dismiss();
    }

    private static void dismissRisaDialog(DialogInterface d, int w) {
        if(d != null ) {
            d.dismiss();
        }
    }
    /**
     * The link key picks the PDF: "HUMIRA", "RINVOQ", and any other value the Skyrizi PDF. The
     * stored login drug picks the dialog: "HUMIRA", "UPADAC", or the com.dorviza.risa builder for
     * any other value, including an empty one. All three show the same message and button labels.
     */
    private void showPdfDialog(String drugLink) {
        // The three PDF addresses are fixed; only drugLink chooses among them.
        String pdf_Url_humira = "https://www.prescribing-info.example/pdf/humira.pdf";
        String pdf_Url_upadacitinib = "https://www.prescribing-info.example/pdf/rinvoq_pi.pdf";
        String pdf_Url_risankizumab = "https://www.prescribing-info.example/pdf/skyrizi_pi.pdf";
        String drug = EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", "");
        String pdfUrl = "";
        // equals is called on drugLink, so it must not be null, and the match is case-sensitive:
        // "humira" or "SKYRIZI" both select the Skyrizi PDF.
        if(drugLink.equals("HUMIRA"))
        {
            pdfUrl = pdf_Url_humira;
        }else if(drugLink.equals("RINVOQ")){
            pdfUrl = pdf_Url_upadacitinib;
        }
        else {
            pdfUrl = pdf_Url_risankizumab;
        }
        if(drug.equals("HUMIRA")) {
            MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
            dialogBuilder.setMessage(getContext().getString(2131952115));
            // Lambdas need an effectively final copy, since pdfUrl is reassigned above.
            String finalPdfUrl = pdfUrl;
            dialogBuilder.setPositiveButton(getContext().getString(2131954165), (d, w)-> ListItemNormal.this.openHumiraPdf(finalPdfUrl, d, w));
            dialogBuilder.setNegativeButton(getContext().getString(2131954006), ListItemNormal::dismissHumiraDialog);
            dialogBuilder.show(getContext());
        } else if (drug.equals("UPADAC")) {
            ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder();
            dialogBuilder.setMessage(getContext().getString(2131952115));
            String finalPdfUrl = pdfUrl;
            dialogBuilder.setPositiveButton(getContext().getString(2131954165), (d, w)-> ListItemNormal.this.openUpadacPdf(finalPdfUrl, d, w));
            dialogBuilder.setNegativeButton(getContext().getString(2131954006), ListItemNormal::dismissUpadacDialog);
            dialogBuilder.show(getContext());
        } else {
            com.dorviza.risa.ui.common.MessageDialogBuilder dialogBuilder = new com.dorviza.risa.ui.common.MessageDialogBuilder();
            dialogBuilder.setMessage(getContext().getString(2131952115));
            String finalPdfUrl = pdfUrl;
            dialogBuilder.setPositiveButton(getContext().getString(2131954165), (d, w)-> ListItemNormal.this.openRisaPdf(finalPdfUrl, d, w));
            dialogBuilder.setNegativeButton(getContext().getString(2131954006), ListItemNormal::dismissRisaDialog);
            dialogBuilder.show(getContext());
        }
    }

    /**
     * Returns the heading read from attributes, or empty; setMainHeading and setHeadingWithBrand
     * change only the shown text, not this value.
     */
    public String getTextMainHeading() {
        return heading != null ? heading : "";
    }

    /**
     * The clickable span covers the first occurrence of a link text, taken from a string resource,
     * inside headingItem, and passes linkUrl to showPdfDialog as its key; if that text has length
     * 10 and starts at index 25, the span covers 25 to 35.
     */
    public void setLinkedSubHeading(final String headingItem, final String linkUrl) {
        final SpannableString spannable = new SpannableString(headingItem);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showPdfDialog(linkUrl);
            }
        };

        String humiraSubHeading = binding.tvListSubHeading.getContext().getString(2131954190);

        subheading = headingItem;
        binding.tvListSubHeading.setText(headingItem);
        // The link text inside the subheading becomes clickable
        int indexOfLearnMore = binding.tvListSubHeading.getText().toString().indexOf(humiraSubHeading);
        // If the link text is absent, indexOf gives -1, setSpan's range check throws
        // IndexOutOfBoundsException, the catch logs it, and the subheading shows without link or
        // color.
        final int highlightedTextLength = humiraSubHeading.length() + indexOfLearnMore;
        try {
            spannable.setSpan(clickableSpan, indexOfLearnMore, highlightedTextLength,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }catch (IndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }

        try {
            spannable.setSpan(clickableSpan, indexOfLearnMore, highlightedTextLength,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            String drug1 = EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", "");
            // The link color follows the stored login drug: one color resource for "RISA", another
            // for "HUMIRA", black otherwise.
            int color = Color.BLACK;
            if(drug1.equals("RISA")) {
                color = ContextCompat.getColor(binding.tvListSubHeading.getContext(), 2131100559);
            } else if(drug1.equals("HUMIRA")) {
                color = ContextCompat.getColor(binding.tvListSubHeading.getContext(), 2131099726);
            }
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(color);
            // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
            // of the span.
            spannable.setSpan(fcsRed, indexOfLearnMore, highlightedTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (IndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }
        binding.tvListSubHeading.setText(spannable);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span would
        // not respond.
        binding.tvListSubHeading.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setBottomDivider(boolean bottomDividerVisible) {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    /**
     * The title is what a screen reader speaks for the row; the tag names the row's brand.
     */
    public void setTitleAndTag(String title, String tag) {
        setContentDescription(title);
        setTag(tag);
    }

    public void setMainHeading(String heading) {
        binding.tvListHeading.setText(heading);
    }

    /**
     * Shows the heading with the brand name filled into its format placeholder, if it has one.
     */
    public void setHeadingWithBrand(String heading, String brand) {
        // String.format throws if the heading holds a % that is not a valid specifier; "%s guide"
        // with "X" gives "X guide".
        setMainHeading(String.format(heading, brand));
    }

    public void setNewLabelVisibility(boolean mVisibility) {
        binding.labelNew.setVisibility(mVisibility ? VISIBLE : GONE);
    }

    /**
     * Unlike setMainHeading, also updates the stored field, and plain text here drops any link
     * spans set earlier.
     */
    public void setSubHeading(String subheading) {
        this.subheading = subheading;
        binding.tvListSubHeading.setText(subheading);
    }

    public ListItemNormal(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Binding happens inside readAttributes, which skips it when attrs is null.
        readAttributes(context, attrs);
    }

    public ListItemNormal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public ListItemNormal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }


}
