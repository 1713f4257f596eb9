/*
 * Draws the localized all-recipes heading inside a lazy list item, using the title text style and
 * the theme's inverse blue-corn text color.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mealrecommender.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun LazyItemScope.AllRecipesTitle() {
    WWText(
        text = `$InternalALPlugin`.getStringCompose(R.string.meal_recommender_card_all_recipe_title),
        textStyle = WWTextStyle.title,
        color = WWTheme.systemTokens.textBlueCornInverse,
    )
}
