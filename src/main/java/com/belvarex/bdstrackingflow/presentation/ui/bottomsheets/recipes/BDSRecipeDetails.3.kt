package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.details.BDSListDividers
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

// Recipe instructions section: a header row with an add button in edit mode,
// followed by a bordered column of editable instruction items.
@Composable
fun RecipeInstructions(
    instructions: List<Instruction>,
    isInEditMode: Boolean,
    isBuildMode: Boolean = false,
    title: String,
    modifier: Modifier = Modifier,
    ignoreHorizontalPadding: Boolean = false,
    onAddNewInstruction: (List<Instruction>) -> Unit,
    onInstructionsUpdated: (List<Instruction>) -> Unit
) {
    // Horizontal padding drops to zero when ignoreHorizontalPadding is set; vertical padding is
    // always zero.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (ignoreHorizontalPadding) 0.dp else Spacing16.dimen,
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            WWText(
                text = title,
                style = WWTextStyle.headerSmall
            )

            if (isInEditMode) {
                // The add button hands the current list to the caller unchanged; this composable
                // never appends the new instruction itself.
                TextButton(
                    onClick = { onAddNewInstruction(instructions) },
                    text = stringResource(R.string.add).capitalize(),
                    size = ButtonSize.LARGE,
                    modifier = Modifier.sizeIn(minWidth = 1.dp, minHeight = 1.dp)
                )
            }
        }

        Spacer(Spacing8)

        // Clipping comes first so children are cut to the rounded corners.
        Column(
            modifier = Modifier
                .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
                .fillMaxWidth()
                .defaultBorder(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list leaves only the clipped, bordered container with no rows.
            instructions.forEachIndexed { index, instruction ->
                RecipeInstructionItem(
                    instruction = instruction,
                    isBuildMode = isBuildMode,
                    isInEditMode = isInEditMode,
                    onInstructionChanged = { updatedInstruction ->
                        onInstructionsUpdated(
                            instructions.toMutableList().apply {
                                // Copies the list so the caller gets a new one, and keeps every
                                // field of the item at index except text. The index is the
                                // position from this composition, so the edit goes to whatever
                                // sits there in the list it was drawn from.
                                this[index] = instructions[index].copy(instruction = updatedInstruction)
                            }
                        )
                    }
                )

                // Build mode draws items without dividers; otherwise each item passes its index
                // and the list size so its divider can reflect its position.
                if (!isBuildMode) {
                    BDSListDividers(index, instructions.size)
                }
            }
        }
    }
}
