/*
 * Renders a recipe's details card with preparation time, cook time and serves, each row showing
 * either a read-only value or an inline editor. BDSRecipeDetailList picks the row form per field
 * from isInEditMode and wires each field's change callback through. The editable time rows keep
 * their own TextFieldValue state, cap input at three characters, and report each accepted edit
 * upward as plain text. Focus is tied to the soft keyboard: tapping a row requests focus, and when
 * the keyboard closes the field loses focus.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.DetailsUiModel
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BDSEditableRecipeDetailItem(
    label: String,
    value: String,
    isInEditMode: Boolean,
    onValueChanged: (String) -> Unit
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // True while the IME inset has a positive bottom, meaning the soft keyboard takes up screen
    // space.
    val isKeyboardOpen by keyboardAsState()
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered without a key, so the user's edits survive recomposition, and later changes to
    // the value parameter do not replace the text already in the field.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(2))) }

    // Remembered so the clickable row gets the same lambda on every recomposition; focusing the
    // BasicTextField is what brings up the keyboard.
    val showKeyboard: () -> Unit = remember {
        { focusRequester.requestFocus() }
    }

    // Clear focus if keyboard is collapsed
    LaunchedEffect(isKeyboardOpen) {
        if (!isKeyboardOpen) focusManager.clearFocus()
    }
    val labelStyle = WWTextStyle.labelLarge
    val bodyStyle = WWTextStyle.bodyLarge
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = Spacing20.dimen)
            .padding(
                vertical = Spacing12.dimen,
                horizontal = 0.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        WWText(
            text = label,
            style = labelStyle
        )

        if (isInEditMode) {
            // Keyed on onValueChanged so a new callback from the parent replaces the old one. An
            // edit over the limit is dropped and the field keeps its previous text. For example,
            // typing a fourth digit after "120" leaves "120", while "12" to "120" is stored and
            // forwarded.
            val onTextChanged = remember(onValueChanged) {
                { it: TextFieldValue ->
                    // Accept at most three characters
                    if (it.text.length <= 3) {
                        textFieldValue = it
                        onValueChanged(it.text)
                    }
                }
            }
            // Clicks anywhere on the value and its unit suffix focus the field, and a null
            // indication means no ripple is drawn.
            Row(
                modifier = Modifier
                    .clickable(interactionSource, indication = null, onClick = showKeyboard),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The field only checks length, so any non-numeric text that gets in is counted as
                // 0 by toIntOrZero when choosing the plural.
                BasicTextField(
                    value = textFieldValue,
                    onValueChange = onTextChanged,
                    modifier = Modifier
                        .focusRequester(focusRequester),
                    textStyle = bodyStyle.styleRef.copy(
                        color = WWTheme.wwColors.ww000,
                        textAlign = TextAlign.End
                    ),

                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }
                    ),

                    singleLine = true
                )
                Spacer(modifier = Modifier.padding(start = Spacing4.dimen))

                // The unit suffix follows the live text, so an empty field selects the plural form
                // for 0.
                WWText(
                    text = pluralStringResource(
                        id = R.plurals.plural_minutes,
                        count = textFieldValue.text.toIntOrZero()
                    ),
                    style = bodyStyle
                )
            }

        } else {
            // The read-only branch reads textFieldValue rather than value and passes the number
            // both as the plural count and as the format argument. For example, "45" formats with
            // count 45 and argument 45.
            WWText(
                text = pluralStringResource(
                    id = R.plurals.minutes,
                    count = textFieldValue.text.toIntOrZero(),
                    textFieldValue.text.toIntOrZero()
                ),
                style = bodyStyle
            )
        }
    }
}
/**
 * Reading the inset's bottom in pixels during composition gives a Boolean that is recomputed
 * whenever the composable recomposes.
 */
@Composable
private fun keyboardAsState(): State<Boolean> {
    val ime = WindowInsets.ime
    val density = LocalDensity.current
    return rememberUpdatedState(ime.getBottom(density) > 0)
}

/**
 * Read-only counterpart of the editable row, with the same total padding: 20 horizontal and 12
 * vertical.
 */
@Composable
private fun BDSRecipeDetailItem(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = Spacing20.dimen)
            .padding(
                vertical = Spacing12.dimen,
                horizontal = 0.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        WWText(
            text = label,
            style = WWTextStyle.labelLarge
        )
        WWText(
            text = value,
            style = WWTextStyle.bodyLarge
        )
    }
}

/**
 * Builds the header and a bordered column of rows. In edit mode both time rows always appear. In
 * read mode a time row and its divider are left out when the time is 0, so a recipe with no cook
 * time shows only prep and serves.
 */
@Composable
fun BDSRecipeDetailList(
    serves: String,
    detailsUiModel: DetailsUiModel,
    isInEditMode: Boolean,
    onPrepTimeChanged: (String) -> Unit,
    onCookTimeChanged: (String) -> Unit,
    onServesChanged: (String) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        WWText(
            text = stringResource(id = R.string.recipe_details_text),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = Spacing16.dimen),
            style = WWTextStyle.headerSmall
        )

        Spacer(modifier = Modifier.padding(top = Spacing8.dimen))

        Column(
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen, vertical = 0.dp)
                .defaultBorder(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // preparationTime is an Int here. It is turned into text for the editor and used
            // directly as the plural count for display.
            val prepTime = detailsUiModel.preparationTime
            if (isInEditMode) {


                // isInEditMode is hard-coded true because this branch only runs in edit mode.
                BDSEditableRecipeDetailItem(
                    label = stringResource(id = R.string.prep_time),
                    value = prepTime.toString(),
                    isInEditMode = true,
                    onValueChanged = onPrepTimeChanged
                )
                HorizontallyPaddedDivider()
            } else {

                // Zero is treated as not set, so neither the row nor the divider below it is
                // drawn.
                if (prepTime != 0) {
                    BDSRecipeDetailItem(
                        label = stringResource(
                            id = R.string.prep_time
                        ),
                        value = pluralStringResource(R.plurals.minutes, prepTime, prepTime)
                    )
                    HorizontallyPaddedDivider()
                }
            }

            val cookTime = detailsUiModel.cookTime
            if (isInEditMode) {
                BDSEditableRecipeDetailItem(
                    label = stringResource(
                        id = R.string.cook_time
                    ),
                    value = cookTime.toString(),
                    isInEditMode = true,
                    onValueChanged = onCookTimeChanged
                )
                HorizontallyPaddedDivider()
            } else {

                if (cookTime != 0) {
                    BDSRecipeDetailItem(
                        label = stringResource(
                            id = R.string.cook_time
                        ),
                        value = pluralStringResource(R.plurals.minutes, cookTime, cookTime)
                    )
                    HorizontallyPaddedDivider()
                }
            }

            // Serves is always shown, and it is the last row, so no divider follows it. The edit
            // flag is passed down instead of being switched on here.
            BDSServesRecipeDetailItem(
                label = stringResource(id = R.string.serves),
                value = serves,
                isInEditMode = isInEditMode,
                onValueChanged = onServesChanged
            )
        }
    }
}

@Composable
private fun BDSServesRecipeDetailItem(
    label: String,
    value: String,
    isInEditMode: Boolean,
    onValueChanged: (String) -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing12.dimen, horizontal = Spacing20.dimen),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WWText(
            text = label,
            style = WWTextStyle.labelLarge
        )
        // Unlike the time rows, this field keeps no local text state here; value and edits go
        // straight through to EditRecipeTextField.
        EditRecipeTextField(
            value = value,
            isInEditMode = isInEditMode,
            maxLines = 3,
            textStyle = WWTextStyle.bodyLarge,
            textAlign = TextAlign.End,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            onValueChanged = onValueChanged
        )
    }
}

@Composable
private fun HorizontallyPaddedDivider() {
    // Inset by 16 on each side so the line does not run into the card border drawn by
    // defaultBorder.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = Spacing16.dimen, vertical = 0.dp),
        thickness = 1.dp,
        color = WWTheme.systemTokens.border.colorRef
    )
}

/**
 * Any text that does not parse becomes 0. For example, "12" gives 12, while "", "abc" and
 * "99999999999" (which overflows Int) all give 0.
 */
fun String.toIntOrZero() = this.toIntOrNull() ?: 0
