package com.dorviza.kotlin.core.compose

import androidx.annotation.StringRes
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import fonts.FontsFamily

/**
 * Text function with all parameters
 * @param modifier  for custom padding, gravity, weight  etc
 * @param text  The Text To Display
 * @param textRes  The Text from xml String
 * @param fontWeight  set font style type, like black, bold, etc
 * @param textAlign   set allignment for text
 * @param color  set text color
 * @param maxLines   set how many maximum lines you want
 * @param textSize  set text size
 * @param softWrap   set softwrap
 * @param onTextChanged  called with the text layout result
 * @param style   TextStyle custome style
 * @param textDecoration  TextDecoration.None, etc
 * @param annotatedText   AnnotatedString class
 * @param value   state that receives the latest text layout result
 * @param placeholderModifier  extra modifier applied to annotated text
 * @param lineHeight  set line height
 */

@Composable
fun AppText(
  modifier: Modifier = Modifier,
  text: String? = null,
  @StringRes textRes: Int? = null,
  fontWeight: FontWeight = FontWeight.Normal,
  textAlign: TextAlign = TextAlign.Center,
  color: Color = Color.Black,
  maxLines: Int = Int.MAX_VALUE,
  textSize: TextUnit = TextUnit.Unspecified,
  softWrap: Boolean = true,
  onTextChanged: (TextLayoutResult) -> Unit = { },
  style: TextStyle = LocalTextStyle.current,
  textDecoration: TextDecoration? = null,
  annotatedText: AnnotatedString? = null,
  value: MutableState<TextLayoutResult>? = null,
  placeholderModifier: Modifier = Modifier,
  lineHeight: TextUnit = TextUnit.Unspecified,
) {

  // annotatedText takes precedence over text and textRes, which are ignored when it is set.
  // placeholderModifier is applied only on this branch, after modifier.
  if (annotatedText != null) {
    // Each layout pass stores its result in value, when one is given, before onTextChanged runs,
    // so both see the same layout.
    Text(
      text = annotatedText,
      modifier = modifier.then(placeholderModifier),
      color = color,
      fontSize = textSize,
      fontWeight = fontWeight,
      fontFamily = FontsFamily.default(),
      textDecoration = textDecoration,
      textAlign = textAlign,
      lineHeight = lineHeight,
      softWrap = softWrap,
      maxLines = maxLines,
      onTextLayout = { newValue ->
        value?.value = newValue
        onTextChanged.invoke(newValue)
      },
      style = style,
    )
  }
  else {
    // textRes takes precedence over text, and with neither set an empty string is shown. This
    // branch passes layouts only to onTextChanged; value is never updated here.
    Text(
      text = textRes?.let { stringResource(id = it) } ?: text
      ?: "",
      modifier = modifier,
      color = color,
      fontSize = textSize,
      fontWeight = fontWeight,
      softWrap = softWrap,
      fontFamily = FontsFamily.default(),
      style = style,
      textAlign = textAlign,
      textDecoration = textDecoration,
      maxLines = maxLines,
      lineHeight = lineHeight,
      onTextLayout = onTextChanged,
    )
  }
}
