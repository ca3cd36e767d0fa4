/*
 * Static helpers used by several screens: non-cancellable dialogs whose OK button calls back into
 * the host activity when the context is of the expected type, day and time-zone arithmetic, view
 * measuring, link styling inside text views and a top error banner. Two helpers,
 * hasTimezoneChanged and syncPushNotificationStatus, compare a live device value with one kept in
 * EncryptedPrefsManager. When the values differ, they overwrite the stored one, so each change is
 * reported once. The error banner is shared through ViewState, and while ViewState holds a view,
 * showErrorMessage adds no further banner.
 */
package com.dorviza.risa.utils;

import app.store.TherapyState;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.permission.PermissionManager;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;

import app.util3.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class RisaUtils {

    /**
     * Private constructor, because the class holds only static helpers.
     */
    private RisaUtils() {
    }

    /**
     * OK dismisses the dialog and then runs confirmListener if one was given. Cancel only
     * dismisses, so the listener runs through OK alone.
     */
    public static void showConfirmDialog(final Context context, final String title, final String msg, ConfirmListener confirmListener) {
        new MessageDialogBuilder(title, msg).setPositiveButton(context.getString(R.string.ok),
                (dialog, which) -> onConfirmClicked(confirmListener, dialog, which)).setNegativeButton(context.getString(R.string.cancel),
                (dialog, which) -> onCancelClicked(dialog, which)).setCancellable(false).show(context);
    }

    /**
     * Counts whole days from the day-stripped first timestamp to the end-of-day form of the
     * second, both as AppUtils computes them. Integer division by 86,400,000 ms drops any
     * remainder, so a gap of 47.9 hours gives 1. A second timestamp earlier than the first gives
     * zero or a negative count.
     */
    static int daysBetween(long textDate, long lastDate) {
        Date mLast = new Date(AppUtils.stripTime(textDate));
        Date mCurrent = new Date(AppUtils.endOfDayMillis(lastDate));
        long diff = mCurrent.getTime() - mLast.getTime();
        return (int) (diff / (24 * 60 * 60 * 1000));
    }

    /**
     * Builds the same dialog as showHomeOkDialog but returns it to the caller. OK calls
     * onNoOpEvent only when the context is a RisaMainActivity. With any other context the button
     * only dismisses.
     */
    public static AlertDialog showRisaOkDialog(final Context context, final String title, final String msg) {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(context.getString(R.string.patient_name_constant), msg);
        messageDialogBuilder.setTitle(title);
        return messageDialogBuilder.setPositiveButton(context.getString(android.R.string.ok),
                (dialog, which) -> onRisaOkClicked(context, dialog, which))
                .setCancellable(false).show(context);
    }

    /**
     * OK dismisses and, when the context is a HomeActivity, calls its onPrimaryAction. With any
     * other context the button only dismisses.
     */
    public static void showHomeOkDialog(final Context context, final String title, final String msg) {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(context.getString(R.string.patient_name_constant), msg);
        messageDialogBuilder.setTitle(title);
        messageDialogBuilder.setPositiveButton(context.getString(android.R.string.ok),
                (dialog, which) -> onHomeOkClicked(context, dialog, which)).setCancellable(false).show(context);
    }

    /**
     * Maps the default zone's long display name to a numeric id through ConfigRepository. The
     * daylight-saving form of the name is used while the zone is in daylight time now, so one zone
     * can give two different names across the year. The name is also rendered in the default
     * locale, so the lookup depends on both.
     */
    public static int getTimezoneCode() {
        TimeZone timeZone = TimeZone.getDefault();
        String userTimeZonePush = timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.LONG);
        return ConfigRepository.getPushTimeZoneIdByName(userTimeZonePush);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Dismisses first, so the listener runs with the dialog already closed. A null listener turns
     * OK into a plain dismiss.
     */
    private static void onConfirmClicked(ConfirmListener confirmListener, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (confirmListener != null) confirmListener.onConfirm();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onRisaOkClicked(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (context instanceof RisaMainActivity) {
            ((RisaMainActivity) context).onNoOpEvent();
        }
    }

    private static void onHomeOkClicked(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).onPrimaryAction();
        }
    }

    /**
     * Returns a document-viewer link to the pen-use tips PDF when the argument equals the
     * injection method stored in TherapyState. Any other value, not only a syringe code, gets the
     * syringe-use tips PDF.
     */
    public static String getQuickTipsUrl(int injectionMethod) {
        if (TherapyState.getInstance().getInjectionMethod() == injectionMethod)
            return "https://docs.google.com/gview?embedded=true&url=" + "https://www.brand.example/content/dam/documents/pdf/quick_tips_for_pen_use.pdf";
        else
            return "https://docs.google.com/gview?embedded=true&url=" + "https://www.brand.example/content/dam/documents/pdf/quick_tips_for_syringe_use.pdf";
    }

    /**
     * Calendar months are zero-based, so the month argument 1 selects the second month. set(year,
     * month, day) leaves hour, minute, second and millisecond at the current time, so the result
     * varies with the time of day and the default zone.
     */
    public static long getCutoffDateMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2019, 1, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Measures childView at exactly the parent's current width with unrestricted height and
     * returns the height the child asks for. The parent must already be laid out: before layout
     * getWidth is 0, and the child is then measured at zero width.
     */
    public static int measureViewHeight(View parentView, View childView) {
        childView.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return childView.getMeasuredHeight();
    }

    /**
     * True only when the configured group-id list exists and contains groupId. A missing list
     * gives false instead of throwing.
     */
    public static boolean containsGroupId(String groupId) {
        return ConfigRepository.getDebitCardGroupIds().getSkyrizi() != null && ConfigRepository.getDebitCardGroupIds().getSkyrizi().contains(groupId);
    }

    /**
     * Null-safe equality: two nulls are equal, and a null against a non-null string is not.
     */
    public static boolean areStringsEqual(String first, String second) {
        return (first == null && second == null) || (first != null && first.equals(second));
    }

    /**
     * Compares the stored notification flag, which is false when never stored, with the current
     * POST_NOTIFICATIONS permission result. On a mismatch it stores the current result and returns
     * true, so the next call with the same permission state returns false. Example: stored false
     * and permission now granted gives true and stores true.
     */
    public static boolean syncPushNotificationStatus(Activity activity) {
        if (!EncryptedPrefsManager.getInstance().getBooleanObject(
                "PUSH_NOTIFICATION_STATUS", Boolean.FALSE).equals(PermissionManager.hasPermission(activity, "android.permission.POST_NOTIFICATIONS"))) {
            EncryptedPrefsManager.getInstance().putBoolean(
                    "PUSH_NOTIFICATION_STATUS", PermissionManager.hasPermission(activity, "android.permission.POST_NOTIFICATIONS"));
            return true;
        }
        return false;
    }

    public static boolean areNotificationsEnabled(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        return notificationManager.areNotificationsEnabled();
    }

    /**
     * The stored code defaults to 0, so the first call reports a change unless the current code is
     * 0. On a mismatch the current code is written back, so each new zone is reported once.
     * getTimezoneCode is evaluated twice, once to compare and once to store.
     */
    public static boolean hasTimezoneChanged() {
        if (EncryptedPrefsManager.getInstance().getInt(
                "DEVICE_TIMEZONE", 0) != RisaUtils.getTimezoneCode()) {

            EncryptedPrefsManager.getInstance().putInt(
                    "DEVICE_TIMEZONE", RisaUtils.getTimezoneCode());
            return true;
        }
        return false;
    }

    /**
     * Turns the first occurrence of text inside tvInfo's current text into an underlined link
     * coloured tvCallBlueColor. Type 1 dials text with its phone formatting stripped, and type 2
     * opens it as a web address. Any other type still styles the text, but a tap does nothing. If
     * text does not occur in the view, the view is left unchanged.
     */
    public static void linkifyText(Context context, AppTextView tvInfo, String text, int type) {
        // Built from the view's current text, so spans already on that text are kept alongside the
        // new ones.
        SpannableString ss = new SpannableString(tvInfo.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                if (1 == type) {
                    Intent uris = AppUtils.buildDialIntent(context, AppUtils.stripPhoneFormatting(text));
                    context.startActivity(uris);
                } else if (2 == type) {
                    String url = text;
                    if (!url.contains("https") && !url.startsWith("http://")) {
                        url = "https://" + text;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underline and colour are applied on every draw, replacing the paint's default
                // link colour.
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(context, R.color.tvCallBlueColor));
            }
        };
        int startIndexOfLink = tvInfo.getText().toString().indexOf(text);
        if (startIndexOfLink < 0) {
            return;
        }
        int endIndexOfLink = startIndexOfLink + text.length();
        try {
            ss.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tvCallBlueColor)),
                startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(ss);
        // LinkMovementMethod is needed for taps to reach the ClickableSpan; without it the link is
        // only drawn.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs only when ViewState holds no banner and a parent layout is given. Otherwise it does
     * nothing, so a second error while a banner is shown does not replace the banner's text.
     */
    public static void showErrorMessage(Context context, View toolbarView, RelativeLayout parentLayout, boolean isTopBarShown, final String error) {
        if (ViewState.getInstance().getView() == null && null != parentLayout) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View parentView = inflater.inflate(R.layout.layout_error_top_banner, parentLayout, false);
            ((AppTextView) parentView.findViewById(R.id.tvBannerText)).setText(error);
            ((AppTextView) parentView.findViewById(R.id.tvBannerText)).setGravity(Gravity.CENTER);
            // Stored before being added, which marks the banner as showing for any later call.
            ViewState.getInstance().setView(parentView);
            parentLayout.removeView(parentView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // With a toolbar, the banner sits just below it, plus offset_small when the top bar is
            // shown, and gets a fixed height of size_ninety_five. Without a toolbar it stays at
            // the top with wrapped height. The toolbar must already be measured, otherwise its
            // measured height is 0.
            if (toolbarView != null) {
                layoutParams.topMargin = toolbarView.getMeasuredHeight();
                if (isTopBarShown) {
                    layoutParams.topMargin = toolbarView.getMeasuredHeight() +
                            context.getResources().getDimensionPixelSize(R.dimen.offset_small);
                }
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.size_ninety_five);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            parentLayout.addView(ViewState.getInstance().getView(), layoutParams);
        }
    }
}
