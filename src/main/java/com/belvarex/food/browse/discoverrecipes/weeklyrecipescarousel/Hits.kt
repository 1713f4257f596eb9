/*
 * Describes one entry of Featured.hits. Every field has a default, so it can be built with no
 * arguments.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import com.belvarex.food.browse.model.DiscoverRecipesImage

data class Hits(
        val _id: String? = null,
        val versionId: String? = null,
        val sourceType: String? = null,
        private var name: String? = null,
        val _displayName: String? = null,
        val points: Int? = null,
        private var pointsPrecise: Double? = null,
        private var isPowerFood: Boolean? = null,
        private var _servingDesc: String? = null,
        val images: DiscoverRecipesImage? = null,
        val preparationTime: Int = 0
)
