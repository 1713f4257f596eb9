/*
 * Holds one featured collection together with its hit list. Every field defaults to null, and
 * description, filterHits and lastModifiedDate are private.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import java.util.Date

data class Featured(
        val title: String? = null,
        private var description: String? = null,
        val filter: String? = null,
        private var filterHits: Int? = null,
        val image: String? = null,
        private var lastModifiedDate: Date? = null,
        val hits: List<Hits>? = null
)
