package com.belvarex.food.browse.discoverrecipes

import com.belvarex.foundation_util.appia.ScreenId

/**
 * Must match the id the app config uses for the recipes tab.
 */
val ScreenId.Companion.recipes: ScreenId
    get() = ScreenId("discover_recipes")
