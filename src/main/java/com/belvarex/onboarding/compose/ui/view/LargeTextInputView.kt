package com.belvarex.onboarding.compose.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.belvarex.designsystem.inputs.text.MaxLengthType
import com.belvarex.designsystem.inputs.text.MultilineTextField
import com.belvarex.functional.isNotNull
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.ui.model.LargeTextInputUiModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Large block of text that the member can tap to enter their response to the Why question
 */
@Composable
public fun LargeTextInputView(
    uiModel: LargeTextInputUiModel,
    onAnswerSelected: (ProfileQuestionAnswer) -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the text outside the field so the description and reported answer can read it; it
    // survives recompositions and is reset below when answerKey changes.
    val (textFieldValue, setTextFieldValue) = remember { mutableStateOf(uiModel.textFieldValue) }
    // A null limit means never over; with a limit of 100, a 101-character text gives true.
    val overLimit: Boolean = uiModel.characterLimit?.let { textFieldValue.length > it } ?: false
    // Blank text is described by the placeholder instead.
    var ada = textFieldValue.ifBlank { uiModel.placeholderText }

    if (uiModel.characterLimit.isNotNull()) {
        // The count resource is formatted with the current length first, then the limit.
        ada += ". ${
            stringResource(R.string.member_why_character_count_ada).format(
                textFieldValue.length, uiModel.characterLimit
            )
        }"
        if (overLimit) {
            ada += ". ${stringResource(R.string.member_why_character_count_over_limit_ada)}"
        }
    }

    // This runs during composition, so every recomposition reports the current text, limit and
    // answerKey to the caller.
    onAnswerSelected(
        ProfileQuestionAnswer.MemberWhyAnswer(
            memberWhyTextValue = textFieldValue, characterLimit = uiModel.characterLimit, answerKey = uiModel.answerKey
        )
    )

    // Keyed on answerKey, so a model for a different answer puts its own starting text back into
    // the shared state.
    LaunchedEffect(key1 = uiModel.answerKey) {
        setTextFieldValue(uiModel.textFieldValue)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the child field's semantics, so accessibility
                // services get only this combined description.
                contentDescription = ada
            },
        contentAlignment = Alignment.Center
    ) {
        BDSLargeTextInputViewInternal(uiModel, textFieldValue, setTextFieldValue)
    }
}

@Composable
private fun BDSLargeTextInputViewInternal(
    uiModel: LargeTextInputUiModel, textFieldValue: String, setTextFieldValue: (String) -> Unit
) {
    // Saved across configuration changes, and rebuilt from the model's text whenever answerKey
    // changes.
    val textFieldState = rememberSaveable(uiModel.answerKey, saver = TextFieldState.Saver) {
        TextFieldState(uiModel.textFieldValue)
    }

    LaunchedEffect(textFieldState) {
        // Each edit is copied up to the parent's state, which recomposes the parent and refreshes
        // the description and reported answer.
        snapshotFlow { textFieldState.text }.collectLatest { text ->
            setTextFieldValue(text.toString())
        }
    }

    // Without a limit the field still gets a maximum length of 100 characters, while overLimit
    // above stays false.
    MultilineTextField(
        label = uiModel.label,
        state = textFieldState,
        maxLengthType = MaxLengthType.Characters(uiModel.characterLimit ?: 100),
    )
}
