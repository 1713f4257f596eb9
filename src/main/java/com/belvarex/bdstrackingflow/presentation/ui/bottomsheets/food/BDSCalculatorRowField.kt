/*
 * Builds the numeric input rows of a nutrition calculator sheet. Each nutrient composable takes
 * its title and unit from a CalculatorFieldLabel. It works out which error message, if any, fits
 * its row through getErrorStateStringResource, then hands everything to CalculatorRowField, which
 * owns the text state. Typed text goes out through the caller's callback, and previousInputText
 * coming back down overwrites the field whenever it changes, so the field follows the caller's
 * value. One shared NutritionalValueError reaches every row, and a row shows it only if it is that
 * row's own type, or if it is the missing-values error and the row is blank.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.belvarex.designsystem.inputs.text.CompoundTextField
import com.belvarex.designsystem.inputs.text.CompoundTextFieldSuffix
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.calculator.domain.model.CalculatorFieldLabel
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError

/**
 * Shared numeric text row used by every nutrient field below. It keeps its own TextFieldState,
 * seeded from previousInputText, and sends each accepted edit to onTextChanged. A non-blank
 * hasError both turns on the error look and becomes the helper text. A null previousInputText is
 * treated as empty text.
 */
@Composable
internal fun CalculatorRowField(
    label: String,
    isFieldOptional: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    onTextChanged: (String) -> Unit,
    hasError: String? = null,
    fieldUnit: String,
    previousInputText: String? = "",
    maxCharLimit: Int = 4,
) {
    // Required fields get an asterisk appended to their label
    val requiredMarker = remember(isFieldOptional) { if (isFieldOptional) "" else "*" }

    // The state is created once for this row; later changes to previousInputText reach it only
    // through the effect below.
    val textFieldState = rememberTextFieldState(previousInputText.orEmpty())

    // Reset the field content whenever the incoming text changes
    LaunchedEffect(previousInputText) {
        // Clearing first and then appending replaces the whole content, so a new value "12" after
        // "7" yields "12" rather than "712". The effect also runs on first composition, rewriting
        // the same seed text.
        textFieldState.clearText()
        textFieldState.edit { append(previousInputText.orEmpty()) }
    }

    // Reports edits within maxCharLimit, reverts anything longer
    val inputTransformation = remember(onTextChanged, maxCharLimit) {
        // Keyed on onTextChanged and maxCharLimit so a new callback or limit builds a fresh
        // transformation instead of keeping an old lambda.
        InputTransformation {
            // Example with the default limit of 4: typing "1234" reports "1234". A fifth digit
            // gives length 5, so the edit is reverted, the callback is not called and the field
            // keeps "1234". The limit counts characters, a decimal separator included.
            if (length <= maxCharLimit) {
                onTextChanged(toString())
            } else {
                revertAllChanges()
            }
        }
    }

    // The unit is the placeholder while the text is blank and becomes a suffix once non-blank text
    // is typed; both read textFieldState.text here, so they swap as the user types. The keyboard
    // is numeric, and imeAction decides whether the action key moves on or finishes.
    CompoundTextField(
        label + requiredMarker,
        textFieldState,
        placeholder = fieldUnit.takeIf { textFieldState.text.isBlank() },
        suffix = CompoundTextFieldSuffix.Text(fieldUnit).takeIf { textFieldState.text.isNotBlank() },
        hasError = hasError.isNullOrBlank().not(),
        helperText = hasError,
        inputTransformation = inputTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
    )
}

/**
 * Alcohol row, shown only while containsAlcohol is true. Here label carries the current input
 * text, not a title; the title comes from a string resource. Input is limited to 2 characters, so
 * "12" is accepted and "123" is reverted.
 */
@Composable
internal fun BDSAlcoholCalculatorRowField(
    label: String?,
    errorState: NutritionalValueError?,
    containsAlcohol: Boolean,
    alcohol: (String) -> Unit,
) {

    // While hidden, the reported alcohol value is set to "" on every composition of this function,
    // so a value typed earlier does not remain once containsAlcohol turns false.
    if (containsAlcohol.not()) {
        alcohol.invoke("")
    }

    AnimatedVisibility(containsAlcohol) {

        // With null as this row's own error type, only the missing-values error can show, and only
        // while label is null or blank.
        val alcoholErrorStringRes = remember(label, errorState) {
            getErrorStateStringResource(errorState, null, label.isNullOrBlank())
        }
        // Keyed on label, so the text passed down is refreshed whenever label changes.
        var inputText by remember(label) { mutableStateOf(label) }

        CalculatorRowField(
            stringResource(id = R.string.calculator_alcohol_input_title),
            isFieldOptional = false,
            fieldUnit = stringResource(R.string.calculator_alcohol_input_percent),
            previousInputText = inputText,
            onTextChanged = alcohol,
            hasError = alcoholErrorStringRes?.let { stringResource(it) },
            maxCharLimit = 2,
        )
    }
}

/**
 * Calories row. It passes previousInputText straight through, with null turned into "", rather
 * than holding a local copy. Its only possible error is the missing-values one, shown when the
 * text is blank.
 */
@Composable
internal fun BDSCaloriesCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    calories: (String) -> Unit,
) {

    val caloriesLabel = CalculatorFieldLabel.CALORIES

    // Recomputed only when the text or the shared error changes; the id becomes a string
    // afterwards because stringResource must run in composition.
    val caloriesErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(errorState, null, previousInputText.isNullOrBlank())
    }

    CalculatorRowField(stringResource(caloriesLabel.labelResId),
        isFieldOptional = false,
        fieldUnit = stringResource(caloriesLabel.labelBdsUnitResId),
        previousInputText = previousInputText.orEmpty(),
        onTextChanged = calories,
        hasError = caloriesErrorStringRes?.let { stringResource(it) }
    )
}

/**
 * Fat row; it owns no error type, so only the missing-values error can appear, and only when the
 * field is blank.
 */
@Composable
internal fun BDSFatCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    fat: (String) -> Unit,
) {

    val fatLabel = CalculatorFieldLabel.FAT

    val fatErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(errorState, null, previousInputText.isNullOrBlank())
    }

    // The key makes a new state holding the new value whenever previousInputText changes, so the
    // row always follows the caller.
    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(fatLabel.labelResId),
        isFieldOptional = false,
        fieldUnit = stringResource(fatLabel.labelBdsUnitResId),
        previousInputText = inputText,
        onTextChanged = fat,
        hasError = fatErrorStringRes?.let { stringResource(it) },
    )
}

/**
 * Saturated fat row; shows SaturatedFatError whenever that is the shared error, even with text
 * present, and the missing-values error when blank.
 */
@Composable
internal fun BDSSaturatedFatCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    saturatedFat: (String) -> Unit,
) {

    val saturatedFatLabel = CalculatorFieldLabel.SATURATED_FAT

    val saturatedFatErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(
            errorState,
            NutritionalValueError.SaturatedFatError,
            previousInputText.isNullOrBlank()
        )
    }

    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(saturatedFatLabel.labelResId),
        isFieldOptional = false,
        previousInputText = inputText,
        onTextChanged = saturatedFat,
        fieldUnit = stringResource(saturatedFatLabel.labelBdsUnitResId),
        hasError = saturatedFatErrorStringRes?.let { stringResource(it) },
    )
}

/**
 * Sodium row; isLastField switches the keyboard action to Done so it can end the form when it is
 * the final field.
 */
@Composable
internal fun BDSSodiumCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    isLastField: Boolean = false,
    sodium: (String) -> Unit,
) {

    val sodiumLabel = CalculatorFieldLabel.SODIUM

    val sodiumErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(
            errorState,
            null,
            previousInputText.isNullOrBlank()
        )
    }

    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(sodiumLabel.labelResId),
        isFieldOptional = false,
        previousInputText = inputText,
        onTextChanged = sodium,
        imeAction = useDoneImeAction(isLastField),
        fieldUnit = stringResource(sodiumLabel.labelBdsUnitResId),
        hasError = sodiumErrorStringRes?.let { stringResource(it) },
    )
}

/**
 * Carbs row; like fat, it owns no error type, so only the missing-values error can show when it is
 * blank.
 */
@Composable
internal fun BDSCarbCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    carb: (String) -> Unit,
) {
    val carbLabel = CalculatorFieldLabel.CARBS

    val carbErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(errorState, null, previousInputText.isNullOrBlank())
    }

    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(carbLabel.labelResId),
        isFieldOptional = false,
        previousInputText = inputText,
        onTextChanged = carb,
        fieldUnit = stringResource(carbLabel.labelBdsUnitResId),
        hasError = carbErrorStringRes?.let { stringResource(it) },
    )
}

/**
 * Fiber row, the only nutrient row here whose optional flag comes from the caller, so it can drop
 * the asterisk. It shows FiberGreaterThanCarbError whenever that is the shared error.
 */
@Composable
internal fun BDSFiberCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    isFieldOptional: Boolean = false,
    fiber: (String) -> Unit,
) {

    val fiberLabel = CalculatorFieldLabel.FIBER

    val fiberErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(
            errorState,
            NutritionalValueError.FiberGreaterThanCarbError,
            previousInputText.isNullOrBlank()
        )
    }

    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(fiberLabel.labelResId),
        previousInputText = inputText,
        onTextChanged = fiber,
        fieldUnit = stringResource(fiberLabel.labelBdsUnitResId),
        hasError = fiberErrorStringRes?.let { stringResource(it) },
        isFieldOptional = isFieldOptional,
    )
}

/**
 * Sugar row; shows SugarGreaterThanCarbError whenever that is the shared error, and the
 * missing-values error when blank.
 */
@Composable
internal fun BDSSugarCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    sugar: (String) -> Unit,
) {

    val sugarLabel = CalculatorFieldLabel.SUGAR

    val sugarErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(
            errorState,
            NutritionalValueError.SugarGreaterThanCarbError,
            previousInputText.isNullOrBlank()
        )
    }

    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(sugarLabel.labelResId),
        isFieldOptional = false,
        previousInputText = inputText,
        onTextChanged = sugar,
        fieldUnit = stringResource(sugarLabel.labelBdsUnitResId),
        hasError = sugarErrorStringRes?.let { stringResource(it) },
    )
}

/**
 * Added sugar row; shows AddedSugarGreaterThanSugarError whenever that is the shared error, and
 * the missing-values error when blank.
 */
@Composable
internal fun BDSAddedSugarCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    addedSugar: (String) -> Unit,
) {

    val addedSugarLabel = CalculatorFieldLabel.ADDED_SUGAR

    val addedSugarErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(
            errorState,
            NutritionalValueError.AddedSugarGreaterThanSugarError,
            previousInputText.isNullOrBlank()
        )
    }

    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(addedSugarLabel.labelResId),
        isFieldOptional = false,
        previousInputText = inputText,
        onTextChanged = addedSugar,
        fieldUnit = stringResource(addedSugarLabel.labelBdsUnitResId),
        hasError = addedSugarErrorStringRes?.let { stringResource(it) },
        )
}


/**
 * Protein row; shows ProteinGreaterThanCalorieError whenever that is the shared error and, like
 * sodium and salt, can use Done when last.
 */
@Composable
internal fun BDSProteinCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    isLastField: Boolean = false,
    protein: (String) -> Unit,
) {
    val proteinLabel = CalculatorFieldLabel.PROTEIN

    val proteinErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(
            errorState,
            NutritionalValueError.ProteinGreaterThanCalorieError,
            previousInputText.isNullOrBlank()
        )
    }

    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(proteinLabel.labelResId),
        isFieldOptional = false,
        previousInputText = inputText,
        onTextChanged = protein,
        fieldUnit = stringResource(proteinLabel.labelBdsUnitResId),
        hasError = proteinErrorStringRes?.let { stringResource(it) },
        imeAction = useDoneImeAction(isLastField),
    )
}

/**
 * Salt row; it leaves isFieldOptional at its default false, so its label is always marked
 * required.
 */
@Composable
internal fun BDSSaltCalculatorRowField(
    previousInputText: String?,
    errorState: NutritionalValueError?,
    isLastField: Boolean = false,
    salt: (String) -> Unit,
) {
    val saltLabel = CalculatorFieldLabel.SALT

    val saltErrorStringRes = remember(
        previousInputText,
        errorState
    ) {
        getErrorStateStringResource(
            errorState,
            null,
            previousInputText.isNullOrBlank()
        )
    }

    var inputText by remember(previousInputText) { mutableStateOf(previousInputText) }

    CalculatorRowField(stringResource(saltLabel.labelResId),
        previousInputText = inputText,
        onTextChanged = salt,
        imeAction = useDoneImeAction(isLastField),
        fieldUnit = stringResource(saltLabel.labelBdsUnitResId),
        hasError = saltErrorStringRes?.let { stringResource(it) },
    )
}

/**
 * Done for the last field, Next for every other one.
 */
private fun useDoneImeAction(useDone: Boolean): ImeAction =
    if (useDone) ImeAction.Done else ImeAction.Next

/**
 * Picks the string resource for one row from the shared error. currentItemItemErrorType is the
 * error this row owns, or null if it owns none; emptyField says whether the row's text is null or
 * blank. It returns null when nothing applies, and the callers then show no helper text.
 */
private fun getErrorStateStringResource(
    errorState: NutritionalValueError?,
    currentItemItemErrorType: NutritionalValueError?,
    emptyField: Boolean,
) = when {
    // Matches when the shared error is this row's own type, whatever the text. With a null own
    // type this matches only a null shared error and returns null. Example: errorState
    // SugarGreaterThanCarbError on the sugar row gives its message even if the field holds "30".
    errorState == currentItemItemErrorType -> errorState?.stringRes
    // Example: errorState MissingNutritionValuesError gives its message on a blank fat row but
    // null on a fat row holding "5". Any other error on a row that does not own it falls to null.
    errorState == NutritionalValueError.MissingNutritionValuesError && emptyField -> errorState.stringRes
    else -> null
}
