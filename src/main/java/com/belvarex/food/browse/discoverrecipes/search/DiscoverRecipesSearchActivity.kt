package com.belvarex.food.browse.discoverrecipes.search

import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.search.model.SearchFood

/**
 * Search results always map with the SEARCH path and the NA tracking method, whatever tab they
 * came from.
 */
fun SearchFood.toArguments(): Arguments =
        Arguments(
                itemId = this._id,
                versionId = this.versionId,
                portionSizeId = this.portionId,
                servings = this.quantity,
                pathTaken = PathTakenToTrack.SEARCH,
                trackingMethod = TabSelectionType.NA,
                sourceType = this.sourceType,
                powerups = this.analytics,
                vegetableServings = this.vegetableServings
        )
