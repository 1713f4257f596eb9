/*
 * Shows a multi-choice question as a column of checkbox rows and reports the whole current
 * selection upward each time a row is toggled. MultiSelectView keeps the selection in remembered
 * state, seeded from selectedAnswers, and resets it when answersKey changes. It passes that list
 * down to the stateless BDSMultiSelectViewInternal, which draws the rows. A row click goes to
 * onOptionClicked, which toggles the option, writes the new list back into the same state and
 * emits a MultiChoiceAnswer built from the full list.
 */
package com.belvarex.onboarding.compose.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.belvarex.designsystem.lists.CheckboxState
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.ui.component.stringResourceFromName
import com.belvarex.onboarding.compose.ui.model.OptionsUiModel
import com.belvarex.onboarding.compose.ui.model.SelectionListUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun MultiSelectView(
    selectionListUiModel: SelectionListUiModel,
    sectionTitleResName: String,
    onAnswerSelected: (ProfileQuestionAnswer) -> Unit,
    modifier: Modifier = Modifier,
    selectedAnswers: List<OptionsUiModel> = listOf()
) {
    // The remember call has no key, so later changes to selectedAnswers are ignored here; only the
    // LaunchedEffect below reads it again, when answersKey changes.
    val internalSelectedAnswers = remember { mutableStateOf(selectedAnswers) }
    // This is read on each composition, and the click lambda captures this snapshot, so a state
    // write that causes recomposition gives the next click the latest list.
    val selectedOptions = internalSelectedAnswers.value

    // Reset the selection when the question changes, then restore any preselected answers.
    LaunchedEffect(selectionListUiModel.answersKey) {
        // Writes an empty list, clearing any answers carried over from the previous question.
        selectedOptions.toMutableList().apply { clear() }.run { internalSelectedAnswers.value = this }
        // Preselected answers replace the empty list. For example, a new question passed with [A,
        // B] starts with A and B checked, and one passed with none starts empty.
        if (selectedAnswers.isNotEmpty()) {
            internalSelectedAnswers.value = selectedAnswers
        }
    }

    BDSMultiSelectViewInternal(
        model = selectionListUiModel,
        modifier = modifier,
        sectionTitleResName = sectionTitleResName,
        onOptionClicked = { optionUiModel ->
            onOptionClicked(
                optionUiModel = optionUiModel,
                selectedOptions = selectedOptions,
                internalSelectedAnswers = internalSelectedAnswers,
                selectionListUiModel = selectionListUiModel,
                onAnswerSelected = onAnswerSelected
            )
        },
        selectedOptions = selectedOptions
    )
}

/**
 * Toggles by equality. With [A] selected, clicking B gives [A, B], and clicking A then gives [B].
 */
private fun onOptionClicked(
    optionUiModel: OptionsUiModel,
    selectedOptions: List<OptionsUiModel>,
    internalSelectedAnswers: MutableState<List<OptionsUiModel>>,
    selectionListUiModel: SelectionListUiModel,
    onAnswerSelected: (ProfileQuestionAnswer) -> Unit
) {
    val options = selectedOptions.toMutableList()
    // remove drops only the first equal element, and add appends at the end, so the list keeps
    // click order rather than the order of model.options.
    if (options.contains(optionUiModel)) {
        options.remove(optionUiModel)
    } else {
        options.add(optionUiModel)
    }
    internalSelectedAnswers.value = options

    // Fires on every toggle, including one that empties the list, which sends a MultiChoiceAnswer
    // with no answers. The answersKey tells the receiver which question the answer belongs to.
    onAnswerSelected.invoke(
        ProfileQuestionAnswer.MultiChoiceAnswer(
            options.map { optionsUiModel ->
                ProfileQuestionAnswer.StringIDBackedAnswer(
                    optionsUiModel.stringId,
                    optionsUiModel.text,
                    optionsUiModel.value
                )
            },
            answerKey = selectionListUiModel.answersKey
        )
    )
}

@Composable
private fun BDSMultiSelectViewInternal(
    model: SelectionListUiModel,
    sectionTitleResName: String?,
    onOptionClicked: (OptionsUiModel) -> Unit,
    selectedOptions: List<OptionsUiModel>,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = modifier
            .testTag("multiSelectViewTag")
            .padding(bottom = Spacing8.dimen)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is drawn only when the name is non-null; MultiSelectView always passes a
        // non-null String.
        sectionTitleResName?.let { string ->
            WWText(
                text = stringResourceFromName(string),
                color = WWTheme.systemTokens.textGreyInverse,
                textStyle = WWTextStyle.bodyLarge,
                modifier = Modifier.padding(bottom = Spacing16.dimen)
            )
        }
        if (model.options.isNotEmpty()) {
            model.options.forEach { optionUiModel ->
                val isChecked = selectedOptions.contains(optionUiModel)
                // A click on the row and a change on the checkbox both call the same toggle.
                SelectionRow(
                    labelText = optionUiModel.text,
                    onClick = { onOptionClicked(optionUiModel) },
                    inputItemState = CheckboxState(
                        checked = isChecked,
                        onCheckedChange = { onOptionClicked(optionUiModel) }
                    ),
                    outlineType = SelectionRowOutlineType.ELEVATED,
                )
                // A spacer follows every row, including the last.
                Spacer(modifier = Modifier.height(Spacing16.dimen))
            }
        }
    }
}
