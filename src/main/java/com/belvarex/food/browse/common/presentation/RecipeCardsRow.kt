/*
 * Lays out recipe cards in a horizontal lazy row, with a spacer after each card, and makes all the
 * cards the same height. One remembered MaxHeightState is shared by every card through a modifier.
 * That modifier records the tallest measured card and raises the others' minimum height to match.
 * For each model, the row builds GLP info only when the GLP flag is set. It also picks a
 * preparation time text and passes save and open taps on with that model.
 */
package com.belvarex.food.browse.common.presentation

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.cards.CardType
import com.belvarex.designsystem.cards.GLPInfo
import com.belvarex.designsystem.cards.RecipeCard
import com.belvarex.designsystem.cards.RecipeCardSize
import com.belvarex.food.R
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.hasGlp
import com.belvarex.foundation_data.Points
import com.belvarex.mole.blocks.ui.MaxHeightState
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
fun RecipeCardsRow(
    cards: List<RecipeCardUiModel>?,
    context: Context = LocalContext.current,
    isGLP: Boolean = context.hasGlp(),
    onSavedClicked: (uiModel: RecipeCardUiModel) -> Unit = {},
    onRecipeClicked: (RecipeCardUiModel) -> Unit
) {
    val density = LocalDensity.current
    // remember keeps the same state instance across recompositions, so the recorded maximum height
    // is not lost.
    val maxHeightState = remember { MaxHeightState() }

    // One modifier is built and given to every card, so they all read and update the same maximum.
    val modifier = Modifier.setAndFillMaxHeightModifier(maxHeightState, density)

    val spacing = PaddingValues(
        horizontal = Spacing16.dimen
    )
    LazyRow(contentPadding = spacing) {
        // A null list produces an empty row that holds only the content padding.
        cards?.forEach { model ->
            item {
                // Keyed on the model, so the GLP info is rebuilt only when the model changes. It
                // is null when the model has no item or the GLP flag is off.
                val glpInfo = remember(model) {
                    model.item?.let { item ->
                        if (isGLP) {
                            GLPInfo(
                                item.produce,
                                item.protein
                            )
                        } else {
                            null
                        }
                    }
                }

                // A supplied preparation time string wins. Otherwise the plural resource, the mins
                // variant under GLP, is looked up with preparationTime passed as both the quantity
                // and the format argument.
                val timeString = model.preparationTimeString
                    ?: `$InternalALPlugin`.getQuantityStringNoDefaultValue(
                    context.resources,
                    if (isGLP) R.plurals.mins else R.plurals.minutes,
                    model.preparationTime,
                    model.preparationTime
                )
                // Points text that does not parse as a number shows as zero, so "abc" becomes
                // Points(0.0).
                RecipeCard(
                    model.name,
                    model.imageModel ?: "",
                    CardType.Bordered,
                    RecipeCardSize.LARGE,
                    modifier.testTag("RECIPE_CARD_TAG"),
                    timeString,
                    Points(model.points.toDoubleOrNull() ?: 0.0),
                    { onSavedClicked(model) },
                    model.isSaved,
                    null,
                    glpInfo,
                    { onRecipeClicked(model) }
                )
            }
            // The last card is also followed by a spacer, placed before the end content padding.
            item {
                Spacer(modifier = Modifier.width(Spacing8.dimen))
            }
        }
    }
}

// Records the tallest measured height in the state and makes every card fill at least that height.
internal fun Modifier.setAndFillMaxHeightModifier(state: MaxHeightState, density: Density): Modifier = onSizeChanged {
    // onSizeChanged reports pixels, so the height is converted with the current density to compare
    // it with the dp value used as the minimum height.
    val heightDp = with(density) { it.height.toDp() }
    // A null maximum counts as 0.dp, so the first measured card always sets it, and the value only
    // ever grows. Example: cards measured at 200dp and then 240dp leave 240dp, and a later 220dp
    // card does not lower it.
    if (heightDp > (state.maxHeight ?: 0.dp)) {
        state.maxHeight = heightDp
    }
}.heightIn(
    min = state.maxHeight ?: Dp.Unspecified
).fillMaxHeight()
