/*
 * Shows a modal card that asks whether an edited recipe should overwrite the original or be saved
 * as a new one, and reports the answer through a Boolean callback. SaveEditRecipeDialog wraps
 * SaveEditRecipeDialogUI in a Dialog and passes its callbacks straight through. The UI keeps the
 * chosen option in remembered state, which starts with no choice, so Save stays disabled until a
 * radio button is tapped. On Save, true means save as new and false means overwrite the original.
 */
package com.belvarex.e2etrackingflow.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8

@Composable
fun SaveEditRecipeDialog(
    onSaveClick: (Boolean) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // The dismiss-request lambda is empty, so a back press or a tap outside the card leaves the
    // dialog open, and onDismiss is reached only through the cancel button.
    Dialog(onDismissRequest = {}) {
        SaveEditRecipeDialogUI(
            onSaveClick = onSaveClick,
            onCancelClick = onDismiss
        )
    }
}

@Composable
fun SaveEditRecipeDialogUI(
    modifier: Modifier = Modifier,
    onSaveClick: (Boolean) -> Unit,
    onCancelClick: () -> Unit
) {
    val shape = WWShape.RoundedCornerShape(Radius.Medium).shape

    Card(
        shape = shape,
        modifier = Modifier.padding(Spacing16.dimen),
        elevation = CardDefaults.cardElevation(defaultElevation = Spacing8.dimen)
    ) {
        // The caller's modifier goes on this inner Column, not on the Card, so the card's outer
        // padding and elevation cannot be changed by callers.
        Column(
            modifier = modifier
                .background(WWTheme.wwColors.ww240)
                .padding(Spacing24.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember keeps this same two-entry list across recompositions, and its order sets
            // the order in which the option rows appear.
            val recipeUpdateSelections = remember {
                mutableStateListOf(
                    RecipeUpdatePreferenceSelection(
                        recipeSaveOption = RecipeSaveOptions.SAVE_AS_ORIGINAL,
                        labelStringRes = R.string.food_tracking_save_recipe_as_original
                    ),
                    RecipeUpdatePreferenceSelection(
                        recipeSaveOption = RecipeSaveOptions.SAVE_AS_NEW,
                        labelStringRes = R.string.food_tracking_save_recipe_as_new
                    )
                )
            }
            // The state holds an enum ordinal rather than a list position, and -1 means nothing is
            // chosen yet. For example, tapping the second row stores SAVE_AS_NEW.ordinal.
            val selectedIndex = remember { mutableIntStateOf(-1) }
            // This is recomputed on each recomposition from the state. It turns true on the first
            // radio tap and stays true afterwards, because the only writer sets a non-negative
            // ordinal.
            val isSaveEnabled = selectedIndex.intValue != -1
            val subtitle = `$InternalALPlugin`.getStringCompose(R.string.food_tracking_recipe_overwrite_prompt)
            Text(
                text = subtitle,
                style = TextStyle(color = WWTheme.wwColors.ww000, fontSize = 24.sp, lineHeight = 32.sp)
            )
            Spacer(modifier = Modifier.padding(top = Spacing24.dimen))

            // The alias adds no behaviour, so the Save button ends up invoking the caller's
            // onSaveClick directly.
            val onSelectNewRecipe: (Boolean) -> Unit = onSaveClick

            LazyColumn {
                items(recipeUpdateSelections) { selection ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each row's label comes from the string resource stored on its selection
                        // entry.
                        val label = `$InternalALPlugin`.getStringCompose(selection.labelStringRes)
                        Text(
                            text = label,
                            style = TextStyle(color = WWTheme.wwColors.ww000)
                        )
                        // A row is checked when the stored ordinal equals its own option's
                        // ordinal, so at most one row shows as selected at a time.
                        RadioButton(
                            selected = selectedIndex.intValue == selection.recipeSaveOption.ordinal,
                            colors = RadioButtonDefaults.colors(selectedColor = WWTheme.wwColors.ww110),
                            onClick = { selectedIndex.intValue = selection.recipeSaveOption.ordinal }
                        )
                    }
                    // A divider follows every row, including the last one, so the list ends with a
                    // line above the buttons.
                    HorizontalDivider(thickness = 0.5.dp, color = WWTheme.wwColors.ww540)
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing24.dimen),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = { onCancelClick() },
                ) {
                }
                TextButton(
                    enabled = isSaveEnabled, // make sure user has selected an option
                    onClick = {
                        if (selectedIndex.intValue == RecipeSaveOptions.SAVE_AS_NEW.ordinal) {
                            // Only a stored SAVE_AS_NEW ordinal sends true. Any other value
                            // reaching this handler, which in practice means SAVE_AS_ORIGINAL
                            // because Save is disabled at -1, sends false.
                            onSelectNewRecipe(true)
                        } else {
                            onSelectNewRecipe(false)
                        }
                    }
                ) {
                    val saveText = `$InternalALPlugin`.getStringCompose(R.string.confirmation_dialog_save)
                    Text(
                        text = saveText,
                        color = if (isSaveEnabled) {
                            // The label colour follows isSaveEnabled, so the disabled Save button
                            // uses a separate theme colour from the enabled one.
                            WWTheme.wwColors.ww110
                        } else {
                            WWTheme.wwColors.ww545
                        },
                        style = WWTheme.legacyTypography.button
                    )
                }
            }
        }
    }
}
