/*
 * Resolves Android string resource IDs to text through the wrapped Context when invoked.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import android.content.Context

internal class RecipeReviewStringLookup(private val context: Context) {
    operator fun invoke(resId: Int): String { return context.getString(resId) }
}
