/*
 * Shows one or two unit-suffixed text fields for a height, weight or goal-weight answer. Each
 * accepted edit becomes a ProfileQuestionAnswer that is passed to the caller. TextInputView holds
 * the display text of both fields and decides whether a second field is needed.
 * BDSTextInputViewInternal owns the editable field states, filters what is typed and writes
 * accepted text back through setters. dispatchAnswer then reads that text, parses it into numbers
 * and invokes the callback, so the setter must run before the dispatch.
 */
package com.belvarex.onboarding.compose.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.inputs.text.TextFieldType
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileAnswerType
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.ui.model.TextInputUiModel
import com.belvarex.onboarding.compose.ui.model.formattedFirstTextFieldValue
import com.belvarex.onboarding.compose.ui.model.formattedSecondTextFieldValue
import com.belvarex.onboarding.compose.ui.model.secondUnitsLabel
import com.belvarex.onboarding.compose.ui.model.unitsLabel
import com.belvarex.theme.spacing.Spacing8
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TextInputView(
    textInputUiModel: TextInputUiModel,
    onAnswerSelected: (ProfileQuestionAnswer) -> Unit,
    modifier: Modifier = Modifier
) {
    // Spoken names for the unit labels, used in each field's accessibility description and looked
    // up by unitsLabel and secondUnitsLabel; a label missing from the map yields null.
    val unitAdaMap =
        mutableMapOf(
            "ft" to `$InternalALPlugin`.getStringCompose(R.string.profile_creation_ada_feet),
            "in" to
                `$InternalALPlugin`.getStringCompose(R.string.profile_creation_ada_inches),
            "cm" to
                `$InternalALPlugin`.getStringCompose(R.string.profile_creation_ada_centimeters),
            "lbs" to
                `$InternalALPlugin`.getStringCompose(R.string.profile_creation_ada_pounds),
            "kg" to
                `$InternalALPlugin`.getStringCompose(R.string.profile_creation_ada_kilograms)
        )

    val isImperialHeightPickerType =
        textInputUiModel.units == PreferredHeightWeightUnits.IMPERIAL

    // Both fields get this same row weight, so when two fields show they split the row equally; a
    // single field fills the row either way.
    val weight = if (isImperialHeightPickerType) 1.0f else 0.1f

    // The region's locale decides which WeightUnits the chosen units resolve to, here and again in
    // dispatchAnswer.
    val locale = Region.Provider.currentRegion.locale

    // A second field is composed for imperial height or whenever the weight units resolve to
    // STONES; for example, a metric height question shows one field.
    val secondFieldRequired =
        (isImperialHeightPickerType && textInputUiModel.type == ProfileAnswerType.HEIGHT_PICKER) ||
            textInputUiModel.units.getWeightUnits(locale) == WeightUnits.STONES

    // We need to know the initial values to show before we display the UI we encapsulate the creation with remember
    val firstDisplayText = remember {
        mutableStateOf(textInputUiModel.formattedFirstTextFieldValue)
    }
    val secondDisplayText = remember {
        mutableStateOf(textInputUiModel.formattedSecondTextFieldValue)
    }

    // Restart the LaunchedEffect when the answerKey changes
    LaunchedEffect(textInputUiModel.answerKey) {
        // Fires on first composition and whenever answerKey changes, overwriting any edited text
        // with the model's formatted values for the new question.
        firstDisplayText.value = textInputUiModel.formattedFirstTextFieldValue
        secondDisplayText.value = textInputUiModel.formattedSecondTextFieldValue
    }

    // The dispatch lambda passes the MutableState holders rather than their values, so
    // dispatchAnswer reads text written by a setter called just before it.
    BDSTextInputViewInternal(
        textInputUiModel,
        modifier,
        unitAdaMap,
        firstDisplayText.value,
        { firstDisplayText.value = it },
        secondDisplayText.value,
        { secondDisplayText.value = it },
        {
            dispatchAnswer(
                onAnswerSelected,
                textInputUiModel,
                locale,
                firstDisplayText,
                secondDisplayText
            )
        },
        weight,
        secondFieldRequired
    )
}

/**
 * Renders the fields and turns text edits into display-text updates followed by an answer
 * dispatch.
 */
@Composable
private fun BDSTextInputViewInternal(
    textInputUiModel: TextInputUiModel,
    modifier: Modifier = Modifier,
    unitAdaMap: Map<String, String>,
    firstDisplayText: String,
    setFirstDisplayText: (String) -> Unit,
    secondDisplayText: String,
    setSecondDisplayText: (String) -> Unit,
    dispatchAnswer: () -> Unit,
    weight: Float,
    secondFieldRequired: Boolean
) {
    val focusManager = LocalFocusManager.current

    // Keyed on answerKey, so a new question gets a fresh field, while the Saver keeps typed text
    // across recreation; a formatted "0" starts as an empty field.
    val fieldOneState =
        rememberSaveable(textInputUiModel.answerKey, saver = TextFieldState.Saver) {
            TextFieldState(
                initialText = textInputUiModel.formattedFirstTextFieldValue.let { if (it == "0") "" else it }
            )
        }
    LaunchedEffect(fieldOneState.text) {
        // snapshotFlow emits the current text when collection starts and again on each change;
        // each emission copies the text into the display state and then dispatches. The first
        // field's text is not filtered, so anything that does not parse becomes 0 in the answer.
        snapshotFlow { fieldOneState.text }.collectLatest {
            // This block will run whenever fieldOneState.text changes
            setFirstDisplayText(it.toString())
            dispatchAnswer()
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The format string is filled with the current text and the spoken unit name from
        // unitAdaMap.
        val firstFieldAda =
            String.format(
                `$InternalALPlugin`.getStringCompose(R.string.profile_creation_editbox_ada),
                firstDisplayText,
                unitAdaMap[
                    textInputUiModel.unitsLabel
                ]
            )

        // clearAndSetSemantics replaces the field's own semantics, so accessibility services read
        // only the description built above.
        TextField(
            modifier =
            Modifier
                .fillMaxWidth()
                .weight(weight)
                .clearAndSetSemantics {
                    this.contentDescription = firstFieldAda
                },
            label = "",
            type =
            TextFieldType.Suffix(
                textInputUiModel.unitsLabel
            ),
            keyboardOptions =
            KeyboardOptions(
                keyboardType =
                when (textInputUiModel.type) {
                    // A numeric keyboard is shown for the three picker types; any other type gets
                    // a text keyboard.
                    ProfileAnswerType.HEIGHT_PICKER,
                    ProfileAnswerType.WEIGHT_PICKER,
                    ProfileAnswerType.GOAL_WEIGHT_PICKER -> KeyboardType.Number
                    else -> KeyboardType.Text
                },
                imeAction = ImeAction.Done
            ),
            onKeyboardAction =
            KeyboardActionHandler {
                // Done only clears focus and does not dispatch, since answers are already sent on
                // every accepted edit.
                focusManager.clearFocus()
            },
            state = fieldOneState
        )

        if (secondFieldRequired) {
            // This state exists only while the second field is composed, and it resets on a new
            // answerKey in the same way as the first field.
            val fieldTwoState = rememberSaveable(textInputUiModel.answerKey, saver = TextFieldState.Saver) {
                TextFieldState(
                    initialText = textInputUiModel.formattedSecondTextFieldValue.let { if (it == "0") "" else it }
                )
            }
            LaunchedEffect(fieldTwoState.text) {
                snapshotFlow { fieldTwoState.text }.collectLatest {
                    // This block will run whenever fieldTwoState.text changes
                    val value = it.toString()

                    // For height only digits are kept, and the value is accepted when empty or at
                    // most 11; for example, "1a2" becomes "12" and is dropped, while "7" is
                    // accepted. The filtered text is not written back to the field. A rejected
                    // value leaves the display text as it was and sends nothing.
                    if (textInputUiModel.type == ProfileAnswerType.HEIGHT_PICKER) {
                        val newValue = value.filter { c -> c.isDigit() }
                        if (newValue.isEmpty() || newValue.toIntOrNull()?.let { n -> n <= 11 } == true) {
                            setSecondDisplayText(newValue)
                            dispatchAnswer()
                        }
                    } else if (listOf(ProfileAnswerType.WEIGHT_PICKER, ProfileAnswerType.GOAL_WEIGHT_PICKER).contains(
                            textInputUiModel.type
                        )
                    ) {
                        // For weight the text is accepted when empty, a lone ".", or a number
                        // below 14; "13.9" passes, "14" is dropped.
                        if (value.isEmpty() || value == "." ||
                            (
                                value.toFloatOrNull() != null &&
                                    value.toFloat() < 14f
                            )
                        ) {
                            // Keep at most one digit after the dot
                            val newValue =
                                if (value.matches(".*\\.[0-9]{2,}".toRegex())) {
                                    // Any extra decimal digits, typed or pasted, are cut, so
                                    // "3.25" and "3.257" both become "3.2".
                                    value.substring(0, value.indexOf('.') + 2)
                                } else {
                                    value
                                }
                            // Writing the trimmed text changes fieldTwoState.text, which emits
                            // again; "3.2" no longer matches, so that second pass leaves the text
                            // unchanged.
                            if (newValue != value) {
                                // Shows the trimmed text so the field matches the answer.
                                fieldTwoState.setTextAndPlaceCursorAtEnd(newValue)
                            }
                            // The display state receives the trimmed value, so the answer is built
                            // from at most one decimal.
                            setSecondDisplayText(newValue)
                            dispatchAnswer()
                        }
                    }
                }
            }

            // Built the same way as the first field's description, using secondUnitsLabel for the
            // spoken unit.
            val secondFieldAda =
                String.format(
                    `$InternalALPlugin`.getStringCompose(R.string.profile_creation_editbox_ada),
                    secondDisplayText,
                    unitAdaMap[
                        textInputUiModel.secondUnitsLabel
                    ]
                )

            // Same setup as the first field, with start padding to separate the two.
            TextField(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(weight)
                    .padding(
                        start = Spacing8
                            .dimen
                    ).clearAndSetSemantics {
                        // The second field describes its own value and unit.
                        this.contentDescription = secondFieldAda
                    },
                label = "",
                type =
                TextFieldType.Suffix(
                    textInputUiModel.secondUnitsLabel
                ),
                keyboardOptions =
                KeyboardOptions(
                    keyboardType =
                    when (textInputUiModel.type) {
                        // Same keyboard choice as the first field, so both fields open the same
                        // keyboard.
                        ProfileAnswerType.HEIGHT_PICKER,
                        ProfileAnswerType.WEIGHT_PICKER,
                        ProfileAnswerType.GOAL_WEIGHT_PICKER -> KeyboardType.Number
                        else -> KeyboardType.Text
                    },
                    imeAction = ImeAction.Done
                ),
                onKeyboardAction =
                KeyboardActionHandler {
                    focusManager.clearFocus()
                },
                state = fieldTwoState
            )
        }
    }
}

/**
 * Builds the answer from the current display text; empty or unparseable text such as "." becomes
 * 0f. For example, "5" and "" give HeightAnswer(5f, 0f, units, answerKey). In a one-field layout
 * the second value still comes from formattedSecondTextFieldValue.
 */
private fun dispatchAnswer(
    onAnswerSelected: (ProfileQuestionAnswer) -> Unit,
    textInputUiModel: TextInputUiModel,
    locale: Locale,
    firstDisplayText: MutableState<String>,
    secondDisplayText: MutableState<String>
) {
    val answer =
        when (textInputUiModel.type) {
            ProfileAnswerType.HEIGHT_PICKER -> {
                ProfileQuestionAnswer.HeightAnswer(
                    firstDisplayText.value.toFloatOrNull()
                        ?: 0f,
                    secondDisplayText.value.toFloatOrNull()
                        ?: 0f,
                    textInputUiModel.units,
                    textInputUiModel.answerKey
                )
            }

            ProfileAnswerType.WEIGHT_PICKER -> {
                // Weight units are resolved from the locale at dispatch time, matching how
                // secondFieldRequired was decided.
                ProfileQuestionAnswer.WeightAnswer(
                    firstDisplayText.value.toFloatOrNull()
                        ?: 0f,
                    secondDisplayText.value.toFloatOrNull()
                        ?: 0f,
                            textInputUiModel.units.getWeightUnits(locale),
                    textInputUiModel.answerKey
                )
            }

            ProfileAnswerType.GOAL_WEIGHT_PICKER -> {

                // The goal-weight answer also carries the model's height alongside the two weight
                // values.
                ProfileQuestionAnswer.GoalWeightAnswer(
                    textInputUiModel.height,
                    firstDisplayText.value.toFloatOrNull()
                        ?: 0f,
                    secondDisplayText.value.toFloatOrNull()
                        ?: 0f,
                            textInputUiModel.units.getWeightUnits(locale),
                    textInputUiModel.answerKey
                )
            }
            else -> ProfileQuestionAnswer.Empty
        }

    // Runs on every accepted edit and when the field effects first start, so the caller receives a
    // stream of partial answers.
    onAnswerSelected.invoke(answer)
}
