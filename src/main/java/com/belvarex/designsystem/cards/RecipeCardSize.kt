/*
 * The two recipe card sizes that RecipeCardDefaults turns into dimensions.
 */
package com.belvarex.designsystem.cards

enum class RecipeCardSize {
    LARGE,
    SMALL,
}
