/*
 * Renders a quick add sheet where the user enters an optional food name and a required points
 * value, either by typing or from an expandable food calculator, and then tracks the item. Both
 * text fields keep their localized label strings as placeholder values in state. These are cleared
 * on focus and restored when the field is left blank, and comparisons against the labels decide
 * button enablement, text color and the food name sent. Pressing Track shows a spinner and calls
 * onTrackClicked. The spinner stays until the view model's isQuickAddItemTracked flag is true,
 * which then fires onQuickAddItemTracked.
 */
package com.belvarex.e2etrackingflow.quickadd.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.calculator.presentation.FoodCalculator
import com.belvarex.e2etrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.theme.WWTheme

@Composable
fun QuickAdd(
    modifier: Modifier = Modifier,
    onHideClicked: () -> Unit = {},
    onQuickAddItemTracked: () -> Unit,
    onTrackClicked: (foodName: String, points: String) -> Unit,
    searchQuery: String = "",
    viewModel: TrackingViewModel = mavericksViewModel(),
) {
    // Kept in a local so the click handler can fall back to it when the food name field still
    // holds its placeholder.
    val quickAdd = getStringCompose(R.string.quickAdd)
    val requiredText = getStringCompose(R.string.required)
    val optionalText = getStringCompose(R.string.optional)

    // Held with remember, so these values survive recomposition but reset when QuickAdd leaves the
    // composition. pointsEstimateState starts as the required label, which counts as having no
    // value.
    val isCalculatorExpandedState = remember { mutableStateOf(false) }
    val foodNameState = remember { mutableStateOf(searchQuery) }
    val pointsEstimateState = remember { mutableStateOf(requiredText) }
    val hasCalculationsError = remember { mutableStateOf(false) }
    val isTrackButtonEnabledState = remember { mutableStateOf(false) }
    val isLoadingSpinnerVisible = remember { mutableStateOf(false) }
    // Only the isQuickAddItemTracked field of the view model state is observed here, and it is the
    // sole signal that ends the loading state below.
    val isQuickAddItemTracked by viewModel.collectAsState(State::isQuickAddItemTracked)
    val showCalculatorLabel =
        if (isCalculatorExpandedState.value) getStringCompose(R.string.e2e_track_hide_calculator)
        else getStringCompose(R.string.e2e_track_show_calculator)

    // Re-runs whenever the points text changes, whether from typing, focus changes or the
    // calculator. Track is enabled only for a real value, so both the placeholder and an empty
    // string (for example after focusing an untouched field) keep it disabled.
    LaunchedEffect(pointsEstimateState.value) {
        isTrackButtonEnabledState.value =
            pointsEstimateState.value != requiredText && pointsEstimateState.value.isNotEmpty()
    }

    // A calculator error wipes any points value to empty, which disables Track through the effect
    // above. Resetting the flag to false afterwards lets a later error change the key again; that
    // reset re-runs this block once with false, which only sets false again.
    LaunchedEffect(hasCalculationsError.value) {
        if (hasCalculationsError.value) {
            pointsEstimateState.value = ""
        }
        hasCalculationsError.value = false
    }

    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(WWTheme.systemTokens.fillSheet.colorRef),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(
                title = getStringCompose(R.string.quickAdd),
                onCtaClicked = onHideClicked
            )
            // Scrollable middle section whose weight fills only while the calculator is open. The
            // expanded content then takes the remaining height, keeping the toggle row and Track
            // button below it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, isCalculatorExpandedState.value),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Divider(
                    modifier = Modifier.padding(bottom = 20.dp),
                    color = WWTheme.wwColors.ww520,
                    thickness = 1.dp
                )
                BodyText2(
                    text = getStringCompose(R.string.quickadd_hint_subtitle),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                    color = WWTheme.wwColors.ww560,
                    fontWeight = FontWeight.Normal
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BodyText2(
                        text = getStringCompose(R.string.quickadd_food_name_label),
                        color = WWTheme.wwColors.ww000,
                        fontWeight = FontWeight.Normal
                    )
                    // Decides the unfocused text color: the placeholder is drawn in ww540 and real
                    // text in ww560.
                    val isFoodNameChanged = foodNameState.value != optionalText
                    TextField(
                        value = foodNameState.value,
                        onValueChange = { foodNameState.value = it },
                        modifier = Modifier.onFocusChanged {
                            // Gaining focus removes the placeholder so typing starts from empty,
                            // and losing focus with blank text puts it back.
                            if (it.isFocused) {
                                foodNameState.value = foodNameState.value.replace(optionalText, "")
                            } else if (foodNameState.value.isBlank()) {
                                foodNameState.value = optionalText
                            }
                        },
                        textStyle = quickAddTextStyle(),
                        colors = quickAddTextFieldColors(isFoodNameChanged),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BodyText2(
                        text = getStringCompose(R.string.quickadd_points_estimation_label),
                        color = WWTheme.wwColors.ww000,
                        fontWeight = FontWeight.Normal
                    )
                    val isPointsChanged = pointsEstimateState.value != requiredText
                    // Each edit goes through validateInput, and a rejected edit (null) is dropped,
                    // so the field keeps its previous text. For example, typing 4 then 2 gives 42,
                    // a third digit is ignored, and after a 0 a second digit is refused because 07
                    // matches the leading zero rule.
                    TextField(value = pointsEstimateState.value,
                        onValueChange = { input ->
                            validateInput(input)?.let { pointsEstimateState.value = it }
                        },
                        modifier = Modifier.onFocusChanged {
                            // Same placeholder swap as the food name field, using the required
                            // label; restoring that label on blur disables Track again.
                            if (it.isFocused) {
                                pointsEstimateState.value =
                                    pointsEstimateState.value.replace(requiredText, "")
                            } else if (pointsEstimateState.value.isBlank()) {
                                pointsEstimateState.value = requiredText
                            }
                        },
                        textStyle = quickAddTextStyle(),
                        colors = quickAddTextFieldColors(isPointsChanged),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        singleLine = true
                    )
                }
                // The calculator is composed only while expanded, so collapsing the section
                // removes it from the composition.
                if (isCalculatorExpandedState.value) {
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                            .fillMaxWidth()
                            .background(WWTheme.wwColors.ww520)
                            .animateContentSize()
                    )
                    // Generated points overwrite whatever was typed, bypass validateInput and
                    // re-trigger the enablement effect. Error reports feed the clearing effect
                    // above.
                    FoodCalculator(
                        onPointsGenerated = { pointsEstimation ->
                            pointsEstimateState.value = pointsEstimation
                        },
                        hasCalculationsError = { hasError -> hasCalculationsError.value = hasError }
                    )
                }
            }

            // The whole row toggles the calculator. The label and chevron both read the same flag,
            // so they flip together.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, top = 20.dp)
                    .clickable {
                        isCalculatorExpandedState.value = !isCalculatorExpandedState.value
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                H1Text(text = showCalculatorLabel, color = WWTheme.wwColors.ww110)

                Icon(
                    painter = painterResource(
                        id = if (isCalculatorExpandedState.value) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp),
                    tint = WWTheme.wwColors.ww110
                )
            }

            // Track is disabled while the spinner shows, so a second tap cannot send another
            // request before the view model reports the item as tracked.
            PrimaryButtonLarge(
                onClick = {
                    isLoadingSpinnerVisible.value = true
                    // An untouched food name field is tracked under the quick add label
                    val foodName = quickAdd.takeIf { foodNameState.value == optionalText } ?: foodNameState.value
                    onTrackClicked.invoke(
                        foodName,
                        pointsEstimateState.value,
                    )
                },
                text = getStringCompose(R.string.track),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp)
                    .padding(top = 32.dp, bottom = 16.dp),
                enabled = isTrackButtonEnabledState.value && !isLoadingSpinnerVisible.value
            )
        }

        // Keyed on the observed flag, so it runs on first composition and on every change. If the
        // flag is already true when QuickAdd appears, onQuickAddItemTracked fires right away.
        LaunchedEffect(isQuickAddItemTracked) {
            if (isQuickAddItemTracked) {
                isLoadingSpinnerVisible.value = false
                onQuickAddItemTracked()
            }
        }

        // Drawn after the Column inside the centered Box, so the spinner sits on top of the sheet.
        if (isLoadingSpinnerVisible.value) {
            LoadingSpinner()
        }
    }
}

/**
 * The title is centered on the full width while the Box alignment pushes the icon button to the
 * end, so the title's position does not depend on the button. It defaults to a close icon and a
 * no-op action.
 */
@Composable
fun TopBar(
    title: String,
    onCtaClicked: () -> Unit = {},
    ctaIcon: Painter = painterResource(id = R.drawable.foundation_ic_close)
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {

        BodyText4(
            text = title,
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.align(Alignment.Center)
        )

        IconButton(onClick = onCtaClicked) {
            Icon(
                painter = ctaIcon,
                contentDescription = "",
                modifier = Modifier.width(30.dp),
                tint = WWTheme.wwColors.ww540
            )
        }
    }
}

// Returns the digits of the input, or null to reject it (more than two characters or a leading zero)
private fun validateInput(input: String): String? {
    // Length is checked before non-digits are stripped, so "5a" passes as two characters and
    // returns "5", while "123" is refused. The regex matches only two-character strings starting
    // with 0, so a lone "0" is kept.
    if (input.length > 2 || input.matches("^0[0-9]$".toRegex())) {
        return null
    }

    // Removes every non-digit, so an input of "-" yields an empty string, which the caller stores
    // and which keeps Track disabled.
    return input.replace("\\D".toRegex(), "")
}

/**
 * Right-aligned body text, so values in the fields line up at the row's end, opposite their
 * labels.
 */
@Composable
fun quickAddTextStyle(): TextStyle =
    WWTheme.legacyTypography.body2.copy(textAlign = TextAlign.Right)

/**
 * Container and indicator colors are transparent, so each field shows as bare text. Only the
 * unfocused text color depends on isChanged, which lets a placeholder look greyed out.
 */
@Composable
fun quickAddTextFieldColors(isChanged: Boolean): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = WWTheme.wwColors.ww560,
    unfocusedTextColor = if (isChanged) WWTheme.wwColors.ww560 else WWTheme.wwColors.ww540,
    disabledTextColor = Color.Transparent,
    focusedContainerColor = Color.Transparent,
    unfocusedContainerColor = Color.Transparent,
    cursorColor = WWTheme.wwColors.ww110,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent,
)
