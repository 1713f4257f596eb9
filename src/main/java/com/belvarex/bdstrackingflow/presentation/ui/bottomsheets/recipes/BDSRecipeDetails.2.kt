package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.details.common.ui.EditRecipeTextField
import com.belvarex.foundation.ui.view.HorizontalSpace
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.defaultBorder

@Composable
fun Notes(
    notes: String,
    isInEditMode: Boolean,
    onNotesChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = Spacing16.dimen,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike the description header, this one sets textDarkInverse explicitly.
        WWText(
            text = stringResource(R.string.food_tracking_recipe_notes),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall,
        )
        Spacer(Spacing8)
        // Modifier order matters. The border is drawn before the padding, so the 16/12 padding
        // sits inside the border, between the outline and the text.
        EditRecipeTextField(
            modifier = Modifier
                .defaultBorder()
                .fillMaxWidth()
                .padding(
                    horizontal = Spacing16.dimen,
                    vertical = Spacing12.dimen,
                ),
            value = notes,
            isInEditMode = isInEditMode,
            textStyle = WWTextStyle.bodyLarge,
            onValueChanged = onNotesChanged,
        )
    }
}

@Composable
fun RecipeDescription(
    description: String,
    isInEditMode: Boolean,
    onDescriptionChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = Spacing16.dimen,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WWText(
            text = stringResource(R.string.food_tracking_recipe_description),
            style = WWTextStyle.headerSmall,
        )
        Spacer(size = Spacing8)
        // Same border-then-padding order as Notes, so both fields render with matching inner
        // spacing.
        EditRecipeTextField(
            modifier = Modifier
                .fillMaxWidth()
                .defaultBorder()
                .padding(
                    horizontal = Spacing16.dimen,
                    vertical = Spacing12.dimen,
                ),
            value = description,
            isInEditMode = isInEditMode,
            textStyle = WWTextStyle.bodyLarge,
            onValueChanged = onDescriptionChanged
        )
    }
}

/**
 * Renders one recipe step. Build mode shows only an input field. Otherwise the step number is
 * shown beside text that is editable only when isInEditMode is true. onInstructionChanged receives
 * the step's new text.
 */
@Composable
internal fun RecipeInstructionItem(
    instruction: Instruction,
    isBuildMode: Boolean,
    isInEditMode: Boolean,
    onInstructionChanged: (String) -> Unit,
) {
    if (isBuildMode) {
        // Build mode uses the positional EditRecipeTextField overload. A missing sequenceId is
        // passed as position 0 rather than null, and the hint shows while the text is empty.
        EditRecipeTextField(
            value = instruction.formattedInstruction,
            prefixNumber = instruction.sequenceId ?: 0,
            placeHolder = stringResource(id = R.string.type_instructions_here_title),
            onValueChanged = onInstructionChanged
        )
    } else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Spacing16.dimen,
                    vertical = Spacing12.dimen,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The step label comes straight from sequenceId, so steps are numbered by their stored
            // sequence, not by list position.
            WWText(
                text = instruction.sequenceId.toString(),
                style = WWTextStyle.labelLarge
            )
            HorizontalSpace(Spacing16)
            EditRecipeTextField(
                value = instruction.formattedInstruction,
                isInEditMode = isInEditMode,
                textStyle = WWTextStyle.bodyLarge,
                onValueChanged = onInstructionChanged
            )
        }
    }
}
