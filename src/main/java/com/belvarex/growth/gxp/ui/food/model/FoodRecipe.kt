package com.belvarex.growth.gxp.ui.food.model

/**
 * The private constructor means recipes are only built through createFromStringArrays.
 */
data class FoodRecipe private constructor(val title: RecipeTitle, val points: RecipePoints, val imgUrl: RecipeImgUrl) {
    companion object {
        // One recipe per index, up to the length of the shortest array
        fun createFromStringArrays(
            titles: Array<String>,
            points: Array<String>,
            imgUrls: Array<String>
        ): List<FoodRecipe> = (0 until titles.size.coerceAtMost(points.size).coerceAtMost(imgUrls.size))
            .map { FoodRecipe(RecipeTitle(titles[it]), RecipePoints(points[it]), RecipeImgUrl(imgUrls[it])) }
    }
}
