package com.belvarex.food.favorites.data

import com.belvarex.functional.Singleton
import com.belvarex.functional.getInstance

/**
 * Helper Class for getting updates in the saved recipe count.
 */
class SavedRecipeCountCache private constructor() : RecipeCountCache() {
    companion object {
        /**
         * Calls to SavedRecipeCountCache() resolve to invoke(), returning the instance held here.
         */
        private val instance = Singleton<Unit, SavedRecipeCountCache> { SavedRecipeCountCache() }
        operator fun invoke() = instance.getInstance()
    }
}
