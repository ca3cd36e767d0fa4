package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Custom radio button row with a text label
 * @param text The text to show on Each button
 * @param selectedValue An identifier to show which item is selected out of the all items
 * @param onClickListener Action to perform when an item is selected
 *
 */
@Composable
fun RadioButton(
  text: String,
  selectedValue: String,
  onClickListener: (String) -> Unit
) {
  val modifier = Modifier.fillMaxWidth()
  // A row is selected only when its label equals selectedValue exactly, so rows sharing the same
  // text show as selected together.
  val selected = text == selectedValue
  Row(
    modifier = modifier
      .selectable(
        selected = selected,
        onClick = { onClickListener.invoke(text) }
      )
      .padding(horizontal = 16.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The circle repeats the row's click so a tap on it, or anywhere else on the row, reports the
    // same text.
    RadioButton(
      text == selectedValue,
      onClick = { onClickListener.invoke(text) }
    )
    Text(
      text = text,
      modifier = Modifier.padding(start = 16.dp),
      style = MaterialTheme.typography.button.merge(),
    )
  }
}
