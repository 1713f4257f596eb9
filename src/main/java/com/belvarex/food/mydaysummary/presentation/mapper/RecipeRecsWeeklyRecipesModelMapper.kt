/*
 * Turns a recipe recommendations response into the RecipesModel shown as a weekly recipes
 * carousel. The invoke operator picks one of two private overloads. Both overloads wrap each
 * recipe in a WeeklyRecipeCard holding a SearchFood and pass the caller's article card through.
 * The object keeps no state and is called like a function, for example
 * RecipeRecsWeeklyRecipesModelMapper(articleCard, recommendations).
 */
package com.belvarex.food.mydaysummary.presentation.mapper

import com.belvarex.food.R
import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.ImageType
import com.belvarex.food.reciperecommendations.model.Featured
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations
import com.belvarex.food.recipes.model.ArticleCard
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.food.recipes.model.RecipeCard
import com.belvarex.food.recipes.model.RecipesModel
import com.belvarex.food.recipes.model.WeeklyRecipeCard
import com.belvarex.search.model.SearchFood

object RecipeRecsWeeklyRecipesModelMapper {
    /**
     * Builds the weekly recipes model from the recommended recipes when there are any,
     * otherwise from the featured recipes, otherwise returns an empty model.
     */
    operator fun invoke(
        articleCard: ArticleCard?,
        recommendations: RecipeRecommendations
    ): RecipesModel {

        // An empty recommended list counts the same as null. A response with an empty list and
        // featured recipes therefore takes the featured path.
        return if (!recommendations.recommendedRecipes.isNullOrEmpty()) {
            // The !! depends on the isNullOrEmpty check above having ruled out null.
            toWeeklyRecipes(
                recipes = recommendations.recommendedRecipes!!,
                articleCard = articleCard
            )
        } else {
            // When featuredRecipes is also null, the result has no recipe card, no article card
            // and an empty list, so the articleCard passed in is dropped.
            recommendations.featuredRecipes?.let { featured ->
                toWeeklyRecipes(
                    featured = featured,
                    articleCard = articleCard
                )
            } ?: RecipesModel(
                recipeCard = null,
                articleCard = null,
                recipeList = emptyList()
            )
        }
    }

    private fun toWeeklyRecipes(recipes: List<Recipe>, articleCard: ArticleCard?): RecipesModel {
        // This card has no title, image or filter, and its description is a single space. Its
        // carousel header, call-to-action and end-card texts come from string resources, and the
        // call-to-action and end card share one string.
        val recipeCard = RecipeCard(
            title = null,
            description = " ",
            image = null,
            filter = null,
            filterHits = null,
            carouselTitleTextResId = R.string.recipe_recommendations_carousel_header,
            ctaTextResId = R.string.recipe_carousel_explore_all_title,
            endCardTextResId = R.string.recipe_carousel_explore_all_title,
        )
        // recipeId is the list position, not a recipe identifier: three recipes get ids 0, 1 and
        // 2, while the backend id goes into SearchFood._id.
        return RecipesModel(
            recipeCard = recipeCard,
            articleCard = articleCard,
            recipeList = recipes.mapIndexed { index, recipeCardDto ->
                WeeklyRecipeCard(
                    recipeId = index,
                    searchFood = SearchFood(
                        _id = recipeCardDto.id,
                        versionId = recipeCardDto.versionId,
                        sourceType = recipeCardDto.sourceType,
                        _displayName = recipeCardDto.displayName,
                        points = recipeCardDto.points,
                        pointsPrecise = recipeCardDto.pointsPrecise,
                        _servingDesc = recipeCardDto.servingDesc,
                        images = DiscoverRecipesImage(
                            SQUARE600 = recipeCardDto.images?.firstOrNull {
                                // Only the 600-pixel square image is kept; if none is present,
                                // SQUARE600 is null.
                                it.imageType == ImageType.SQUARE600
                            }),
                        preparationTime = recipeCardDto.preparationTime,
                        vegetableServings = recipeCardDto.vegetableServings,
                        glpServings = recipeCardDto.glpServings,
                        proteinGrams = recipeCardDto.proteinGrams
                    ).apply {
                        // name is set by property assignment after construction, and _displayName
                        // is set from displayName, so both name fields get filled.
                        name = recipeCardDto.name
                    }
                )
            }
        )
    }

    /**
     * In the featured path, the recipe card takes the featured title, description, filter, image
     * and filterHits. Each hit becomes a WeeklyRecipeCard numbered by its position, as in the
     * recommended path.
     */
    private fun toWeeklyRecipes(featured: Featured, articleCard: ArticleCard?): RecipesModel {
        return RecipesModel(
            recipeCard = RecipeCard(
                title = featured.title,
                description = featured.description,
                filter = featured.filter,
                image = featured.image,
                filterHits = featured.filterHits
            ),
            articleCard = articleCard,
            recipeList = featured.hits.mapIndexed { index, hit ->
                WeeklyRecipeCard(
                    recipeId = index,
                    searchFood = SearchFood().also {
                        // SearchFood is created empty and then filled property by property, while
                        // the recommended path passes its values as constructor arguments.
                        it._id = hit.id
                        it.versionId = hit.versionId
                        // The hit's raw source type is converted through FoodSourceType.getType,
                        // while the recommended path copies sourceType as received.
                        it.sourceType = FoodSourceType.getType(hit.sourceType)
                        it.name = hit.name
                        it._displayName = hit.displayName
                        it.points = hit.points
                        // pointsPrecise is narrowed to Float, and stays null when the hit has
                        // none.
                        it.pointsPrecise = hit.pointsPrecise?.toFloat()
                        it._servingDesc = hit.servingDesc
                        // Images are copied whole, without the SQUARE600 selection used in the
                        // recommended path.
                        it.images = hit.images
                        it.preparationTime = hit.preparationTime
                        it.vegetableServings = hit.vegetableServings
                        // Missing GLP servings and protein grams become 0F here, while the
                        // recommended path copies those fields as received.
                        it.glpServings = hit.glpServings ?: 0F
                        it.proteinGrams = hit.proteinGrams ?: 0F
                    }
                )
            }
        )
    }
}
