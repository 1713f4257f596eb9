/*
 * Renders the bottom action area of an ingredient details sheet. In edit mode it shows an update
 * button plus an optional remove button; otherwise it shows a single add button. Both primary
 * buttons pass on the serving count, portion and preparation text from the shared MutableState
 * holders, so the callback gets whatever other code last wrote there. The class is used as a
 * composable through invoke().
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.e2etrackingflow.R
import com.belvarex.food.foods.model.Portion
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import kotlin.Pair

/**
 * Holds no state of its own; selectedServing and preparationValue belong to the caller and are
 * read only when a button is clicked.
 */
internal class IngredientDetailsButtonContent(
    private val editMode: Boolean,
    private val onFoodServingUpdated: (Float, Portion, String) -> Unit,
    private val onRemoveIngredient: (() -> Unit)?,
    private val onAddIngredient: (Float, Portion, String) -> Unit,
    private val selectedServing: MutableState<Pair<Float, Portion>>,
    private val preparationValue: MutableState<String>
) {
    /**
     * Must run inside a composition; the constructor only captures callbacks and state holders.
     */
    @Composable
    operator fun invoke() {
        // Bottom padding is the navigation bar inset plus Spacing20, so the buttons end Spacing20
        // above the system bar instead of underneath it.
        Column(
            modifier = Modifier
                .background(WWTheme.systemTokens.fillSheet.colorRef)
                .padding(
                    start = Spacing16.dimen,
                    top = Spacing16.dimen,
                    end = Spacing16.dimen,
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + Spacing20.dimen
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // editMode chooses the update-and-remove pair; otherwise only the add button is shown.
            if (editMode) {
                PrimaryButton(
                    text = `$InternalALPlugin`.getStringCompose(R.string.update, currentComposer, 0),
                    size = ButtonSize.LARGE,
                    onClick = remember(onFoodServingUpdated) {
                        {
                            // The lambda is remembered per callback but reads each .value at click
                            // time, so a serving changed after composition is still sent.
                            onFoodServingUpdated(
                                selectedServing.value.first,
                                selectedServing.value.second,
                                preparationValue.value
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            // Without a remove action the button itself needs the bottom spacing
                            if (onRemoveIngredient != null) {
                                Modifier
                            } else {
                                Modifier.padding(bottom = Spacing20.dimen)
                            }
                        )
                )
                // Animates the remove button in or out as onRemoveIngredient switches between null
                // and non-null.
                AnimatedVisibility(
                    visible = onRemoveIngredient != null
                ) {
                    // The property is still nullable inside this block, so the let hands
                    // RemoveIngredientButton a non-null callback.
                    onRemoveIngredient?.let { onRemove ->
                        with(RemoveIngredientButton(onRemoveIngredient = onRemove)) { invoke() }
                    }
                }
            } else {
                PrimaryButton(
                    text = `$InternalALPlugin`.getStringCompose(R.string.add_ingredient_title, currentComposer, 0),
                    size = ButtonSize.LARGE,
                    onClick = remember(onAddIngredient) {
                        {
                            // Same argument order as the update path: servings, portion,
                            // preparation text.
                            onAddIngredient(
                                selectedServing.value.first,
                                selectedServing.value.second,
                                preparationValue.value
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
