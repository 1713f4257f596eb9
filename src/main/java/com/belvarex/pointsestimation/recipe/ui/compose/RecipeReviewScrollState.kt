/*
 * Wraps a Compose ScrollState so that invoking the holder returns that same instance.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.foundation.ScrollState

private class RecipeReviewScrollState(private val scrollState: ScrollState) {
    operator fun invoke(): ScrollState {
        return scrollState }
}
