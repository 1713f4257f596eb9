/*
 * Separators that dietary preference labels rewrite to dashes.
 */
@file:JvmName("DiscoverRecipesFilterAnalyticsKt")

package com.belvarex.food.browse.discoverrecipes.filterdialog

internal val SYMBOL_TO_DASH_MAPPING = mapOf(
    " & " to "-",
    ", " to "-",
    " " to "-",
)
