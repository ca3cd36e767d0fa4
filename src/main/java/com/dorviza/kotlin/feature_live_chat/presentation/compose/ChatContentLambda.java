/*
 * Captures twenty-two values at construction and replays them on every invoke to
 * AppRoundedTextFieldKt.appRoundedTextFieldEntry. The Composer and Integer passed to invoke are
 * appended as the last two arguments. Because the fields are final, repeated invocations always
 * see the same references. Objects reached through those references may still change between
 * calls.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose;

import androidx.compose.foundation.interaction.j_2;
import androidx.compose.foundation.text.D_2;
import androidx.compose.foundation.text.F_2;
import androidx.compose.material.u2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.f3_2;
import androidx.compose.ui.r_2;
import androidx.compose.ui.text.k0_2;

import com.dorviza.kotlin.core.compose.Brand;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Re-invokes the rounded text field composable with the captured arguments and the given composer. */
public final class ChatContentLambda implements Function2 {
	public final Brand chatTheme;
	public final r_2 modifier;
	public final String title;
	public final Function1 onClick;
	public final boolean enabled;
	public final boolean readOnly;
	public final k0_2 textStyle;
	/**
	 * Boxed, so unlike the primitive minLines it can hold null.
	 */
	public final Integer maxLines;
	public final Function2 onKeyAction;
	public final Function2 onFocusAction;
	public final Function2 onSubmitAction;
	public final androidx.compose.ui.text.input.l0_2 inputState;
	public final F_2 textFieldStyle;
	public final D_2 textFieldDecor;
	public final boolean singleLine;
	public final int minLines;
	public final j_2 interactionSource;
	public final f3_2 shape;
	public final u2_2 colors;
	public final int paddingStart;
	public final int paddingTop;
	public final int paddingEnd;

	/**
	 * Parameters are stored one-to-one into fields of the same name. Adding or reordering one
	 * means changing this constructor, its callers and the forwarding call in invoke together.
	 */
	public ChatContentLambda(Brand chatTheme, r_2 modifier, String title, Function1 onClick, boolean enabled, boolean readOnly, k0_2 textStyle, Integer maxLines, Function2 onKeyAction, Function2 onFocusAction, Function2 onSubmitAction, androidx.compose.ui.text.input.l0_2 inputState, F_2 textFieldStyle, D_2 textFieldDecor, boolean singleLine, int minLines, j_2 interactionSource, f3_2 shape, u2_2 colors, int paddingStart, int paddingTop, int paddingEnd) {
		this.chatTheme = chatTheme;
		this.modifier = modifier;
		this.title = title;
		this.onClick = onClick;
		this.enabled = enabled;
		this.readOnly = readOnly;
		this.textStyle = textStyle;
		this.maxLines = maxLines;
		this.onKeyAction = onKeyAction;
		this.onFocusAction = onFocusAction;
		this.onSubmitAction = onSubmitAction;
		this.inputState = inputState;
		this.textFieldStyle = textFieldStyle;
		this.textFieldDecor = textFieldDecor;
		this.singleLine = singleLine;
		this.minLines = minLines;
		this.interactionSource = interactionSource;
		this.shape = shape;
		this.colors = colors;
		this.paddingStart = paddingStart;
		this.paddingTop = paddingTop;
		this.paddingEnd = paddingEnd;
	}

	/**
	 * p1 must be a Composer and p2 an Integer. Any other type fails with a ClassCastException at
	 * the cast, before the composable runs.
	 */
	@Override
	public final Object invoke(Object p1, Object p2) {
		// Arguments pass in field order. Swapping two of the same type, such as the three
		// Function2 fields or the three padding ints, would still compile but silently change
		// behavior.
		return AppRoundedTextFieldKt.appRoundedTextFieldEntry(chatTheme, modifier, title, onClick, enabled, readOnly, textStyle, maxLines, onKeyAction, onFocusAction, onSubmitAction, inputState, textFieldStyle, textFieldDecor, singleLine, minLines, interactionSource, shape, colors, paddingStart, paddingTop, paddingEnd, (Composer) p1, (Integer) p2);
	}
}
