/*
 * A member-recipe counter whose private constructor forces callers through
 * MemberRecipeCountCache(), which returns the companion Singleton's instance.
 */
package com.belvarex.food.favorites.data

import com.belvarex.functional.Singleton
import com.belvarex.functional.getInstance

class MemberRecipeCountCache private constructor() : RecipeCountCache(){

    companion object {
        private val instance = Singleton<Unit, MemberRecipeCountCache> { MemberRecipeCountCache() }
        operator fun invoke() = instance.getInstance()
    }

}
