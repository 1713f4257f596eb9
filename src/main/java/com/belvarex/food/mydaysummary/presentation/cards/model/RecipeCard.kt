package com.belvarex.food.mydaysummary.presentation.cards.model

import com.belvarex.food.browse.discoverrecipes.DiscoverCollection
import java.util.Date

/**
 * Data class representing a Recipe card.
 *
 * @param title title of the card.
 * @param description text of the card.
 * @param image Url of the image associated.
 * @param filter internal filter used when querying the collection.
 * @param filterHits number of results for query.
 *
 */
data class RecipeCard(val title: String?,
                      private val description: String?,
                      val image: String?,
                      val filter: String?,
                      private val filterHits: Int?) {

    /**
     * Builds a new collection on every read, stamped with the current time as its last modified
     * date.
     */
    val collectionFromRecipe: DiscoverCollection
        get() {
            // Null title, image or filter are passed through unchanged to the builder.
            val collection = DiscoverCollection.builder().setInternalFilter(filter).setTitle(title).setImage(image).setLastModifiedDate(Date()).build()
            return collection
        }
}
