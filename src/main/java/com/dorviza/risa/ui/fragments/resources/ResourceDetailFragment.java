/*
 * Shows a detail screen whose texts, title and call link depend on an integer savingsOption, with
 * screenSource deciding back and OK navigation. onCreate reads both values from the arguments, and
 * the lifecycle runs it before onCreateView calls setupViews. setupViews picks the description for
 * options 1, 4, 5 and 6 and calls setCallText. setCallText renders HTML into txtCall and makes the
 * substring equal to the field label clickable, so label must hold the right text before each
 * call. Option 5 also fills in start and end dates from the stored order with code 5, through
 * getDateRange and formatDate.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.data.ArticleData;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import app.util3.Logger;

public class ResourceDetailFragment extends BaseRisaFragment implements View.OnClickListener {

    /**
     * Read from "resources_savings_option". It defaults to 0 when absent, and 0 matches no branch,
     * so the layout's own texts stay.
     */
    private int savingsOption;
    /**
     * Read from "screen_called_fragment"; only the value 5 makes back and OK pop to
     * ResourcesFragment.
     */
    private int screenSource;
    /**
     * Assigned in setupViews before the first setCallText call, which dereferences it.
     */
    private TextView txtCall;
    /**
     * The text searched for inside the call text to place the link. setupViews resets it to
     * risa_call each time.
     */
    private String label;

    /**
     * Parses a timestamp with a numeric zone offset, such as yyyy-MM-ddTHH:mm:ss+0000, and
     * rewrites it as full month name, two-digit day, comma and four-digit year.
     */
    private String formatDate(String date) {
        return AppUtils.formatDate(AppUtils.parseDate(date, "yyyy-MM-dd'T'HH:mm:ssZ"), "MMMM dd, yyyy");
    }

    /**
     * The stored order's title and subtitle hold the start and end timestamps. With no order or a
     * null title, two empty strings come back and the description shows blanks where the dates go.
     */
    private Pair<String, String> getDateRange() {
        ArticleData data = PatientOrderDao.findOrderByCode(5);
        if (data != null && data.getTitle() != null) {
            String startDate = formatDate(data.getTitle());
            String endDate = formatDate(data.getSubtitle());
            return new Pair<>(startDate, endDate);
        }
        return new Pair<>("", "");
    }

    private void setupViews(View view) {
        label = getString(R.string.risa_call);
        TextView title = view.findViewById(R.id.txt_title);
        TextView subTitle = view.findViewById(R.id.txt_subtitle);
        TextView titleAll = view.findViewById(R.id.txt_title_all);

        txtCall = view.findViewById(R.id.txt_call);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);

        // Sets the default call text first; options 1 and 6 replace it with a second setCallText
        // call.
        setCallText(getString(R.string.risa_need_help));
        if (savingsOption == 5) {
            // getDateRange runs twice here, so the DAO lookup runs twice; the first result fills
            // the first placeholder and the second fills the next.
            title.setText(String.format(getString(R.string.risa_order_injection_description),
                    getDateRange().first, getDateRange().second));
            setNavigationEnabled(true);
        } else if (savingsOption == 4) {
            title.setText(getString(R.string.risa_contact_ambassador));
            setNavigationEnabled(true);
        } else if (savingsOption == 1) {
            title.setText(getString(R.string.risa_request_callback_description));
            subTitle.setVisibility(View.GONE);
            setCallText(getString(R.string.risa_other_help_call_text));
            setNavigationEnabled(true);
        } else if (savingsOption == 6) {
            title.setText(getString(R.string.risa_ordered_ambassador_description));
            subTitle.setVisibility(View.VISIBLE);
            titleAll.setVisibility(View.GONE);
            setNavigationEnabled(true);
            // label has to change before setCallText so the link lands on the number. With text
            // "Call: N", indexOf finds N at index 6, and the span runs from 6 to 6 plus N's
            // length.
            label = getString(R.string.risa_callback_number_obi);
            setCallText("Call: " + getString(R.string.risa_callback_number_obi));
        }

    }

    public static ResourceDetailFragment newInstance(int savingsOption, int method) {
        ResourceDetailFragment detailFragment = new ResourceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resources_savings_option", savingsOption);
        bundle.putInt("screen_called_fragment", method);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    /**
     * The HTML is parsed first, and then the resulting text is wrapped in a SpannableString for
     * the clickable span. updateDrawState underlines the span and colours it light blue when a
     * context exists. A tap dials a fixed number; options 5 and 4 log analytics first, and option
     * 6 dials the risa_callback_number_obi string instead.
     */
    private void setCallText(final String callText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtCall.setText(Html.fromHtml(callText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtCall.setText(Html.fromHtml(callText));
        }
        SpannableString spannableString = new SpannableString(txtCall.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = AppUtils.buildDialIntent(getContext(), "1-555-010-0100");
                if (savingsOption == 5) {
                    AnalyticsTracker.trackCrossInteraction("sharps container always ordered", "resources", "sharps disposal program", "", "call (1.555.010.0100)");
                } else if (savingsOption == 4) {
                    AnalyticsTracker.trackCrossInteraction("travel case already ordered", "resources", "skyrizi travel case", "", "call (1.555.010.0100)");
                } else if (savingsOption == 6) {
                    intent = AppUtils.buildDialIntent(getContext(), getString(R.string.risa_callback_number_obi));
                }

                if (getActivity() != null)
                    getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null)
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.color_light_blue));
            }
        };
        // Only the current label inside the call text becomes clickable
        int matchingStartIndex = txtCall.getText().toString().indexOf(label);
        // The span length comes from label. For a four-character label at index 10, the span
        // covers 10 to 14.
        int matchingEndIndex = matchingStartIndex + label.length();
        try {
            spannableString.setSpan(clickableSpan, matchingStartIndex, matchingEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }
        txtCall.setText(spannableString);
        txtCall.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a coloured box from flashing over the link when tapped.
        txtCall.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.risa_fragment_resources_detail, container, false);
        setupViews(view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true whenever an activity exists and its overlay is hidden. The source-5 pop
        // below is reached only with the overlay visible, and then also returns true; every other
        // case returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.overlay).getVisibility() != View.VISIBLE) {
            return true;
        }

        if (screenSource == 5 && getActivity() != null) {
            ((RisaBaseActivity) getActivity()).popBackStackTo(ResourcesFragment.class.getName());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Options outside 1, 4, 5 and 6 leave the title unchanged, while the banner, toolbar and
        // menu steps below still run.
        if (savingsOption == 5) {
            setTitleAndShowBanner(getString(R.string.risa_injection_sharp_title));
        } else if (savingsOption == 4) {
            setTitleAndShowBanner(getString(R.string.risa_skyrizi_case_title));
        } else if (savingsOption == 1) {
            setTitleAndShowBanner(getString(R.string.risa_other_help_title));
        } else if (savingsOption == 6) {
            setTitleAndShowBanner(getString(R.string.risa_habilitate_injection_title));
        }
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        showTopBanner();
        showProgressBar();
        if (getActivity() != null)
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity()
                    .findViewById(R.id.menu_sub_resources));

    }

    @Override
    public void onClick(View view) {
        // OK logs analytics for options 4 and 5, then navigates only when screenSource is 5; for
        // other sources the tap has no further effect.
        if (view.getId() == R.id.btn_ok) {
            if (savingsOption == 4) {
                AnalyticsTracker.trackCrossInteraction("travel case already ordered", "resources", "skyrizi travel case", "", "back to resources");
            } else if (savingsOption == 5) {
                AnalyticsTracker.trackCrossInteraction("sharps container always ordered", "resources", "sharps disposal program", "", "back to resources");
            }
            if (screenSource == 5 && getActivity() != null) {
                ((RisaMainActivity) getActivity()).popBackStackTo(ResourcesFragment.class.getName());
            }
        } else if (view.getId() == R.id.txt_call) {
            // This branch dials the fixed number whatever the option, unlike the link in
            // setCallText, which switches number for option 6.
            if (savingsOption == 4) {
                AnalyticsTracker.trackCrossInteraction("travel case already ordered", "resources", "skyrizi travel case", "", "call (1.555.010.0100)");
            } else if (savingsOption == 5) {
                AnalyticsTracker.trackCrossInteraction("sharps container always ordered", "resources", "sharps disposal program", "", "call (1.555.010.0100)");
            }
            Intent intent = AppUtils.buildDialIntent(getContext(), "1-555-010-0100");
            if (getActivity() != null)
                getActivity().startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are read here, before setupViews and onResume use them. Page analytics are
        // logged only for options 4 and 5.
        if (getArguments() != null) {
            savingsOption = getArguments().getInt("resources_savings_option");
            screenSource = getArguments().getInt("screen_called_fragment");

            if (savingsOption == 4) {
                AnalyticsTracker.trackRisaPage("travel case already ordered", "resources", "skyrizi travel case", "");
            } else if (savingsOption == 5) {
                AnalyticsTracker.trackRisaPage("sharps container always ordered", "resources", "sharps disposal program", "");
            }
        }
    }
}
