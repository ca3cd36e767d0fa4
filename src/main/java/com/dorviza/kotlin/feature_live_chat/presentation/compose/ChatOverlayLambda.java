/*
 * Stores ten values for EndChatAlertSmallComposeKt.showLiveChatAlertDialog. On each invoke it
 * forwards them, followed by the Composer and Integer it receives, and returns that function's
 * result.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose;

import androidx.compose.runtime.Composer;

import com.dorviza.kotlin.core.compose.Brand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Re-invokes the alert dialog composable with the captured arguments and the given composer. */
public final class ChatOverlayLambda implements Function2 {
	public final Function0 onDismiss;
	public final Function0 onConfirm;
	public final String title;
	public final String message;
	public final String confirmLabel;
	public final String cancelLabel;
	public final Brand theme;
	public final boolean showCancel;
	public final int iconRes;
	public final int flags;

	/**
	 * Two Function0 callbacks come first, then four Strings. Since neighbors share types, a
	 * swapped argument at a call site compiles without warning, for example confirm and dismiss
	 * exchanged.
	 */
	public ChatOverlayLambda(Function0 onDismiss, Function0 onConfirm, String title, String message, String confirmLabel, String cancelLabel, Brand theme, boolean showCancel, int iconRes, int flags) {
		this.onDismiss = onDismiss;
		this.onConfirm = onConfirm;
		this.title = title;
		this.message = message;
		this.confirmLabel = confirmLabel;
		this.cancelLabel = cancelLabel;
		this.theme = theme;
		this.showCancel = showCancel;
		this.iconRes = iconRes;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Casts p1 to Composer and p2 to Integer. A wrong type throws ClassCastException before
		// the dialog function runs.
		return EndChatAlertSmallComposeKt.showLiveChatAlertDialog(onDismiss, onConfirm, title, message, confirmLabel, cancelLabel, theme, showCancel, iconRes, flags, (Composer) p1, (Integer) p2);
	}
}
