/*
 * Shows a content block as a large recipe card. `RecipeCardUi` checks that the block's data is a
 * `RecipeCard` before drawing anything. The private composable reads the analytics, request and
 * GLP settings from the composition. It then derives optional GLP info, points and a click
 * callback, each held with `remember`, and passes them to the design-system `RecipeCard`.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.cards.GLPInfo
import com.belvarex.designsystem.cards.RecipeCard
import com.belvarex.designsystem.cards.RecipeCardSize
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.RecipeCard
import com.belvarex.mole.blocks.ui.components.rememberCardType
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalIsGlpEnabled
import com.belvarex.mole.content.LocalRequestId
import kotlinx.coroutines.launch
import java.util.UUID
import timber.log.Timber

@Composable
fun RecipeCardUi(content: Block, modifier: Modifier = Modifier) {
    // If the data is any other type, an error is logged and nothing is drawn for this block.
    when (val recipeCard = content.data) {
        is RecipeCard -> BalanceRecipeCardUi(
            contentId = content.id,
            card = recipeCard,
            modifier = modifier
        )
        else -> Timber.e("${RecipeCard::class.java.simpleName} casting failed")
    }
}

@Composable
private fun BalanceRecipeCardUi(
    contentId: UUID,
    card: RecipeCard,
    modifier: Modifier = Modifier
) {

    // Clicks are handled in a coroutine launched in this scope, which is cancelled when the card
    // leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val screenData = LocalAnalyticsScreenData.current
    val requestId = LocalRequestId.current
    val isGlpEnabled = LocalIsGlpEnabled.current
    val cardType = rememberCardType()

    with(card) {
        // GLP info is built only when the card has GLP values and the GLP flag is on. It is
        // rebuilt whenever either of these changes.
        val glpInfo: GLPInfo? = remember(glpValues, isGlpEnabled) {
            if (glpValues != null && isGlpEnabled) {
                GLPInfo(
                    produce = Produce(glpValues.produceServings),
                    protein = Protein(glpValues.proteinGrams)
                )
            } else {
                null
            }
        }

        // Negative point values are not shown
        val cardPoints: Points? = remember(points) {
            // For example, 0 points gives Points(0), while -5 or null gives no points.
            points?.takeIf { it >= 0 }?.let { Points(value = it) }
        }

        // A card with no action gets a null callback. Because only `action` is the key, the
        // callback keeps the context, request id and screen data from when it was built until the
        // action changes.
        val onRecipeCardClicked: (() -> Unit)? = remember(action) {
            action?.let { action ->
                {
                    scope.launch {
                        ActionHandler.handleClick(action, context, contentId, requestId, screenData)
                    }
                }
            }
        }

        RecipeCard(
            titleText = title,
            imageUrl = image.url,
            type = cardType,
            size = RecipeCardSize.LARGE,
            modifier = modifier,
            captionText = subtitle,
            points = cardPoints,
            glpInfo = glpInfo,
            onRecipeCardClicked = onRecipeCardClicked
        )
    }
}
