/*
 * Renders the screen for confirming a scanned savings card, with number, validity date and CVV
 * fields, a confirm button and a rescan link. During composition it fills the CardScanViewModel's
 * field state from the scanned arguments, or from getEncryptedPreference when those are empty.
 * Each fill block is guarded by view-model state and calls a setter before writing. The three text
 * fields receive appBrand. Confirming calls saveCard, and the screen closes only if the saved-card
 * flag is true when read straight afterwards; the rescan link records a brand-specific analytics
 * event and then calls onRescan.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import app.analytics.trackRescanCard as trackRinvoqRescanCard
import app.analytics.trackSkyriziRescanCard
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorviza.kotlin.core.compose.AppButton
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R
import theme.skyriziTextColor

/**
 * Empty cardNumber or validityDate means no scanned value, so stored values are used instead;
 * isChecked is pushed to the view model only once, from the LaunchedEffect below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SavingCardScreen(
    viewModel: CardScanViewModel = hiltViewModel(),
    cardNumber: String = "",
    validityDate: String = "",
    appBrand: Brand,
    isChecked: Boolean = false,
    onRescan: () -> Unit = {},
) {

    val focusManager = LocalFocusManager.current
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recompositions; a later change to isChecked is not forwarded.
    LaunchedEffect(key1 = Unit) {
        viewModel.setSaveCardChecked(isChecked)
    }

    // Fills the card number once, preferring the scanned value over the stored one.
    if ((cardNumber.isNotEmpty()  || viewModel.cardNumberState.value.isEmpty()) && !viewModel.showBrandSelectorState.value) {
        // The brand-selector flag is set before the number is written; if it drives
        // showBrandSelectorState, the guard's last clause turns false and later recompositions do
        // not overwrite a number the user has edited.
        viewModel.setBrandSelectorOpen(true)
        // ifBlank falls back to the stored number when the scanned argument is empty or whitespace
        // only. For example, cardNumber = "" with an empty field state reads the stored
        // preference.
        viewModel.setCardNumber(cardNumber.ifBlank { viewModel.getEncryptedPreference("RISA_CD_16_DIGIT_NUMBER_KEY") })
    }

    // Fills the validity date, preferring the scanned value over the stored one.
    if ((validityDate.isNotEmpty() && viewModel.getTermsAcceptedState().value) || viewModel.getValidityDateState().value.isEmpty()) {
        // The stored date is read even when a scanned date will win. replace collapses a doubled
        // slash, so a stored "12//27" becomes "12/27".
        val savedValidity = viewModel.getEncryptedPreference("RISA_CD_16_DIGIT_VALID_TILL").replace("//", "/")
        // ifEmpty, unlike the ifBlank used for the number, keeps a whitespace-only scanned date
        // rather than falling back.
        viewModel.setValidityDate(validityDate.ifEmpty { savedValidity })
        // When setTermsAccepted drives getTermsAcceptedState, clearing it after taking a scanned
        // date makes the first clause false, so the same argument is not reapplied. An empty field
        // can still re-enter this block.
        if (validityDate.isNotEmpty()) viewModel.setTermsAccepted(false)
    }

    // Fills the CVV once: empty for a freshly scanned card, otherwise the stored value.
    if (viewModel.cvvState.value.isEmpty() && !viewModel.showSelectDateDialogState.value) {
        // The picker flag is set before the CVV is written; the guard also requires
        // showSelectDateDialogState to be false.
        viewModel.setValidityPickerOpen(true)
        val savedNumber = viewModel.getEncryptedPreference("RISA_CD_CARD_CVV_NUMBER")
        // Any scanned number or date means a different card, so the stored CVV is not paired with
        // it. Only when both arguments are empty is the saved value used.
        val cvv = if (cardNumber.isNotEmpty() || validityDate.isNotEmpty()) "" else savedNumber
        viewModel.setCvv(cvv)
    }

    // remember keeps one interaction source across recompositions. The rescan link's clickable
    // uses it with indication null, so a tap draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.white))
    ) {
        // The error banner shows only while the scanner-visible state is true and at least one of
        // the three field error flags is set.
        if (viewModel.getScannerVisibleState().value && (viewModel.validityDateErrorState.value || viewModel.cardNumberErrorState.value ||viewModel.cvvErrorState.value)) {
            AppText(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.scan_error_height))
                    .background(colorResource(R.color.mediumLight))
                    .padding(top = 8.dp),
                textRes = R.string.text_scan_card_error,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                textSize = 14.sp,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.mediumLight))
                .padding(
                    start = 20.dp,
                    top = 30.dp,
                    end = 20.dp,
                    bottom = 30.dp,
                )
        ) {
            AppText(
                modifier = Modifier
                    .semantics {
                        // The instruction text is hidden from accessibility services such as
                        // screen readers.
                        invisibleToUser()
                    }
                    .background(colorResource(R.color.textBackground))
                    .padding(
                        top = 10.dp,
                        bottom = 10.dp,
                    ),
                textRes = R.string.text_scan_card,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Left,
                textSize = 14.sp
            )

            CreditCardTextField(appBrand)
            CreditCardDateMonthTextField(appBrand)
            CvvTextField(appBrand)
            // The Box fills the remaining height so that the inner Column can be aligned
            // BottomCenter. This pins the confirm button and rescan link to the bottom of the
            // screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                ) {

                    AppButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 30.dp,
                            )
                            .height(56.dp),
                        text = stringResource(R.string.text_confirm),
                        fontWeight = FontWeight.Bold,
                        color = if(appBrand == Brand.SKYRIZI) Color.White else Color.Black,
                        borderColor = Color.White,
                        background = if (appBrand == Brand.SKYRIZI) colorResource(R.color.deep) else colorResource(R.color.rinvoqMain),
                        fontSize = 16.sp,
                        enabled = true,
                        onClick = {
                            viewModel.saveCard(appBrand)
                            if (viewModel.fSavedCardStateState.value)  {
                                // The flag is read immediately after saveCard returns, in the same
                                // click handler. Back navigation and focus clearing happen only if
                                // it is already true at that moment.
                                onBackPressedDispatcher?.onBackPressed()
                                focusManager.clearFocus()
                            }
                        }
                    )
                    val rescanDescription = stringResource(id = R.string.text_scan_another_card_description) // non-composable context
                    AppText(
                        modifier = Modifier
                            .semantics {
                                // The label is resolved before the semantics lambda and only
                                // captured here. It becomes the link's accessibility description
                                // in place of its visible text.
                                contentDescription = rescanDescription
                            }
                            .fillMaxWidth()
                            .padding(
                                top = 30.dp,
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // The event is recorded before onRescan runs. Any brand other than
                                // SKYRIZI calls trackRinvoqRescanCard, which is the import alias
                                // of app.analytics.trackRescanCard.
                                if (appBrand == Brand.SKYRIZI) {
                                    trackSkyriziRescanCard()
                                } else {
                                    trackRinvoqRescanCard()
                                }
                                onRescan()
                            },
                        textRes = R.string.text_scan_another_card,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        color = if (appBrand == Brand.SKYRIZI) skyriziTextColor else Color.Black,
                        textSize = 14.sp,
                        textDecoration = TextDecoration.combine(listOf(TextDecoration.Underline))
                    )
                }
            }
        }
    }
}
