/*
 * Renders a single-choice question as a column of radio selection rows under an optional section
 * title, and reports each pick to the caller as a ProfileQuestionAnswer. SingleSelectView holds
 * the chosen option in remembered state and clears or restores it whenever the question's
 * answersKey changes. It hands a click handler down to BDSSingleSelectViewInternal, which only
 * draws the rows. Both the row and its radio button call that handler.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.belvarex.designsystem.lists.RadioButtonState
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.ui.component.stringResourceFromName
import com.belvarex.onboarding.compose.ui.model.OptionsUiModel
import com.belvarex.onboarding.compose.ui.model.SelectionListUiModel
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun SingleSelectView(
    selectionListUiModel: SelectionListUiModel,
    sectionTitleResName: String?,
    onAnswerSelected: (ProfileQuestionAnswer) -> Unit,
    modifier: Modifier = Modifier,
    selectedAnswer: OptionsUiModel = OptionsUiModel()
) {
    // The state is remembered once, so a new selectedAnswer argument alone does not replace it.
    // The LaunchedEffect below re-seeds it when answersKey changes.
    val (selectedOption, setSelectionOption) = remember { mutableStateOf(selectedAnswer) }

    // Runs on first composition and again each time answersKey changes, so a view reused for
    // another question starts from a clean or restored choice.
    LaunchedEffect(selectionListUiModel.answersKey) {
        setSelectionOption(OptionsUiModel()) // Clear state for this question key.

        // Restore a previously selected answer for the UI only; no answer is sent back here.
        if (selectedAnswer.value.isNotEmpty()) {
            setSelectionOption(selectedAnswer)
        }
    }

    // Rendering checks both the value match and the isSelected flag, so the flags are flipped on
    // the option objects themselves. Clicking the option that is already chosen sets its flag
    // false and then true again, so it stays selected and the answer is still reported.
    fun onItemClick(it: OptionsUiModel) {
        // deselect the previous option
        selectedOption.isSelected = false
        it.isSelected = true // select the new clicked option
        setSelectionOption(it)

        // The answer carries the clicked option's stringId, text and value, tagged with the
        // current question's answersKey.
        onAnswerSelected(
            ProfileQuestionAnswer.SingleChoiceAnswer(
                ProfileQuestionAnswer.StringIDBackedAnswer(
                    it.stringId,
                    it.text,
                    it.value
                ),
                selectionListUiModel.answersKey
            )
        )
    }

    BDSSingleSelectViewInternal(
        selectionListUiModel,
        sectionTitleResName,
        ::onItemClick,
        selectedOption,
        modifier
    )
}

@Composable
private fun BDSSingleSelectViewInternal(
    selectionListUiModel: SelectionListUiModel,
    sectionTitleResName: String?,
    onItemClick: (OptionsUiModel) -> Unit,
    selectedOption: OptionsUiModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .testTag("singleSelectViewTag")
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title appears only when a resource name is given. A null name skips it along with
        // its bottom padding.
        sectionTitleResName?.let {
            WWText(
                text = stringResourceFromName(name = it),
                modifier = Modifier.padding(bottom = Spacing16.dimen),
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.bodyLarge
            )
        }

        // With no options only the optional title is drawn.
        if (selectionListUiModel.options.isNotEmpty()) {
            selectionListUiModel.options.forEach {
                SelectionRow(
                    labelText = it.text.getMarkdownStyled(),
                    onClick = {
                        onItemClick(it)
                    },
                    helperText = it.captionText,
                    outlineType = SelectionRowOutlineType.ELEVATED,
                    inputItemState = RadioButtonState(
                        selected = selectedOption.value == it.value && selectedOption.isSelected,
                        onClick = {
                            onItemClick(it)
                        },
                    ),
                )
                // The spacer follows every row, including the last one.
                Spacer(Modifier.height(Spacing16.dimen))
            }
        }
    }
}
