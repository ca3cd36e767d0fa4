/*
 * Shows a list of strings as a scrollable column of radio-button rows, treating selectedYear as
 * the index of the selected entry. Tapping a row, its button or its text reports that entry's
 * index through onValueChange; the caller must pass the new index back as selectedYear for the
 * selection to move. The list opens scrolled to the selected index, and a launched effect later
 * jumps to the end when the selection is among the last few entries.
 */
package com.dorviza.kotlin.core.compose.calender

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dorviza.kotlin.core.R
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PickerDateView(appBrand :Brand,
    list: List<String>,
    selectedYear: Int,
    onValueChange:(Int)->Unit) {
    // selectedYear is used directly as a list index; zero or negative values start at the top, so
    // -1 shows item 0 first, while 3 places item 3 at the top of the viewport.
    val state = rememberLazyListState(initialFirstVisibleItemIndex = if(selectedYear > 0) selectedYear else 0)
    val coroutineScope = rememberCoroutineScope()
    val radioButton = stringResource(R.string.radio)
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(.92f)
            .fillMaxWidth(),
        state = state,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Indexes come from indexOf, so when two entries are equal, both rows report and match the
        // first one's index.
        items(list) { item ->
            Row(Modifier.semantics{
                // Each row is announced as the localized radio label, two spaces, then the item
                // text.
                contentDescription = radioButton + "  " + item
                }.fillMaxWidth().selectable(
                    selected = list.indexOf(item) == selectedYear,
                    onClick = {
                        onValueChange(list.indexOf(item))
                    }
                ),verticalAlignment = Alignment.CenterVertically) {
                // The button and the text clear their own semantics so a screen reader announces
                // only the row's description, once.
                RadioButton(
                    modifier = Modifier.clearAndSetSemantics { }.padding(top = 1.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = if(appBrand==Brand.SKYRIZI) colorResource(R.color.skyriziPrimaryColor) else colorResource(R.color.siliconPrmariColor),
                        disabledColor = Color.Unspecified
                    ),
                    selected = list.indexOf(item) == selectedYear,
                    onClick = {
                        onValueChange(list.indexOf(item))
                    }
                )
                AppText(
                    modifier = Modifier
                        .clearAndSetSemantics { }
                        .clickable {
                            onValueChange(list.indexOf(item))
                        },
                    text = item,
                    color = if(list.indexOf(item) == selectedYear) colorResource(R.color.textGray) else colorResource(
                        R.color.textGray
                    ),
                )
            }
        }
    }
    // Near the end of the list, scroll to the last item once it has been laid out
    LaunchedEffect(list.size) {
        // With 20 items, selectedYear 16 exceeds 15 and scrolls to item 19, while 15 does not; the
        // effect reruns only when the list size changes.
        if(list.isNotEmpty() && selectedYear > list.size -5){
            delay(100)
            state.scrollToItem(list.size -1)
        }
    }
}
