/*
 * Renders labelled numeric input rows for a nutrition calculator. CalculatorRowField draws a label
 * on the left and a right-aligned number field on the right. It keeps the field's text in its own
 * remembered state, starts it as a "required" or "optional" placeholder string, and forwards each
 * user edit to onTextChanged. Most wrappers read the label text, unit and indentation from a
 * CalculatorFieldLabel entry, and some pick Done or Next as the keyboard action so the last row
 * can close the keyboard. The alcohol row appears only while containsAlcohol is true.
 */
package com.belvarex.e2etrackingflow.calculator.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.calculator.domain.model.CalculatorFieldLabel
import com.belvarex.theme.WWTheme

@Composable
fun CalculatorRowField(
    modifier: Modifier = Modifier,
    label: String,
    isSubLabel: Boolean = false,
    isFieldOptional: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    onTextChanged: (String) -> Unit,
) {
    // The placeholder is shown as the field's actual text, not as a hint. The field treats the
    // text as "no value" when it matches this string exactly, and the colours use that same check.
    val placeHolder = stringResource(
        id = if (isFieldOptional) R.string.optional else R.string.required
    )
    val focusRequester = remember {
        FocusRequester()
    }
    // The state is remembered without keys, so it keeps whatever placeholder string it was created
    // with. onTextChanged is not called for this starting value; the caller hears nothing until
    // the user edits the field.
    var pointsText by remember { mutableStateOf(placeHolder) }
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The incoming modifier is applied to the row only; the label and the text field start
        // from a fresh Modifier.
        Text(
            modifier = Modifier.padding(start = if (isSubLabel) 40.dp else 20.dp),
            text = label,
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight(400),
            style = WWTheme.legacyTypography.body2,
        )
        TextField(
            modifier = Modifier
                .focusRequester(focusRequester = focusRequester)
                // Clear the placeholder while editing and restore it when the field is left empty
                .onFocusChanged {
                    if (it.isFocused) {
                        // On focus, every occurrence of the placeholder is removed, so a field
                        // still showing only the placeholder becomes "". Typed numbers such as
                        // "12" do not contain it and stay unchanged.
                        pointsText = pointsText.replace(placeHolder, "")
                    } else {
                        // Blank text, whether empty or only spaces, is put back to the placeholder
                        // when focus leaves. This goes around onValueChange, so the caller keeps
                        // the last edited value, for example "".
                        if (pointsText.isBlank()) pointsText = placeHolder
                    }
                },
            value = pointsText,
            onValueChange = {
                pointsText = it
                onTextChanged.invoke(pointsText)
            },
            textStyle = WWTheme.legacyTypography.body2.copy(textAlign = TextAlign.Right),
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = imeAction,
            ),
            singleLine = true,
            colors = calculatorTextFieldColors(pointsText != placeHolder),
        )
    }
}

@Composable
fun AlcoholCalculatorRowField(
    containsAlcohol: Boolean,
    alcohol: (String) -> Unit,
) {
    // This runs on every composition while the row is hidden. It keeps telling the caller the
    // alcohol value is "" for as long as containsAlcohol is false.
    if (containsAlcohol.not()) alcohol.invoke("")
    // After the exit animation ends, the hidden row leaves composition and loses its remembered
    // text. Showing it again starts from the placeholder.
    AnimatedVisibility(visible = containsAlcohol) {
        CalculatorRowField(
            label = stringResource(R.string.calculator_alcohol_input_title),
            onTextChanged = alcohol,
        )
    }
}

@Composable
fun CaloriesCalculatorRowField(calories: (String) -> Unit) {
    // run puts the entry's labelResId, labelUnitResId and isSubLabel in scope. When isSubLabel is
    // true, the label is indented by 40dp instead of 20dp.
    CalculatorFieldLabel.CALORIES.run {
        CalculatorRowField(
            label = stringResource(labelResId), isSubLabel = isSubLabel,
            onTextChanged = calories,
        )
    }
}

@Composable
fun FatCalculatorRowField(fat: (String) -> Unit) {
    CalculatorFieldLabel.FAT.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            onTextChanged = fat,
        )
    }
}

@Composable
fun SaturatedFatCalculatorRowField(saturatedFat: (String) -> Unit) {
    CalculatorFieldLabel.SATURATED_FAT.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            onTextChanged = saturatedFat,
        )
    }
}

@Composable
fun SodiumCalculatorRowField(
    isLastField: Boolean = false,
    sodium: (String) -> Unit,
) {
    // With the default isLastField of false, this row uses Next. Passing true makes Done its
    // keyboard action.
    CalculatorFieldLabel.SODIUM.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            imeAction = useDoneImeAction(isLastField),
            onTextChanged = sodium,
        )
    }
}

@Composable
fun CarbCalculatorRowField(carb: (String) -> Unit) {
    CalculatorFieldLabel.CARBS.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            onTextChanged = carb,
        )
    }
}

@Composable
fun FiberCalculatorRowField(
    isFieldOptional: Boolean = false,
    isLastField: Boolean = false,
    fiber: (String) -> Unit,
) {
    // isFieldOptional chooses the "optional" placeholder instead of "required". It also changes
    // which string is taken to mean that no value has been entered.
    CalculatorFieldLabel.FIBER.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            isFieldOptional = isFieldOptional,
            imeAction = useDoneImeAction(isLastField),
            onTextChanged = fiber,
        )
    }
}

@Composable
fun SugarCalculatorRowField(
    isFieldOptional: Boolean = false,
    isLastField: Boolean = false,
    sugar: (String) -> Unit,
) {
    CalculatorFieldLabel.SUGAR.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            isFieldOptional = isFieldOptional,
            imeAction = useDoneImeAction(isLastField),
            onTextChanged = sugar,
        )
    }
}

@Composable
fun AddedSugarCalculatorRowField(addedSugar: (String) -> Unit) {
    CalculatorFieldLabel.ADDED_SUGAR.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            onTextChanged = addedSugar,
        )
    }
}

@Composable
fun ProteinCalculatorRowField(
    isLastField: Boolean = false,
    protein: (String) -> Unit,
) {
    CalculatorFieldLabel.PROTEIN.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            imeAction = useDoneImeAction(isLastField),
            onTextChanged = protein,
        )
    }
}

@Composable
fun SaltCalculatorRowField(
    isLastField: Boolean = false,
    salt: (String) -> Unit,
) {
    CalculatorFieldLabel.SALT.run {
        CalculatorRowField(
            label = stringResource(labelResId) + stringResource(labelUnitResId),
            isSubLabel = isSubLabel,
            imeAction = useDoneImeAction(isLastField),
            onTextChanged = salt,
        )
    }
}

@Composable
private fun calculatorTextFieldColors(hasValue: Boolean): TextFieldColors {
    // hasValue is false only while the text equals the placeholder. An unfocused placeholder is
    // drawn in ww540, and a typed value in ww560; focused text is always ww560. The indicator and
    // container colours are transparent, so only the text and cursor are visible.
    return TextFieldDefaults.colors(
        unfocusedTextColor = if (hasValue) WWTheme.wwColors.ww560 else WWTheme.wwColors.ww540,
        focusedTextColor = WWTheme.wwColors.ww560,
        disabledTextColor = Color.Transparent,
        cursorColor = WWTheme.wwColors.ww110,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
    )
}

/**
 * true gives Done and false gives Next. Next is also CalculatorRowField's own default, so wrappers
 * that do not pass isLastField behave like non-last rows.
 */
private fun useDoneImeAction(useDone: Boolean): ImeAction {
    return if (useDone) {
        ImeAction.Done
    } else {
        ImeAction.Next
    }
}
