/*
 * Turns recipe data into card templates, reading every label and URL through ResourceProvider.
 * mapRecipeCard builds one card per weekly recipe, with its image, a preparation-time label and a
 * deep link to the item details. provideEndCard builds the closing card, whose link
 * getRecipeEndCardUrl chooses from the card title and the Discover Recipes flag. Each deep link is
 * built by parsing a URL string resource, clearing any query it already has and appending
 * parameters. MyDayCardsTemplatesModelMapper calls both public methods when it assembles the
 * weekly carousel.
 */
package com.belvarex.myday.mapper

import android.net.Uri
import com.belvarex.food.recipes.model.RecipesModel
import com.belvarex.food.recipes.model.WeeklyRecipeCard
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction
import com.belvarex.myday.R
import com.belvarex.myday.utils.ResourceProvider
import com.belvarex.search.model.SearchFood
import com.belvarex.space.mydaysummary.mydaytemplate.model.EndCardContentData
import com.belvarex.space.mydaysummary.mydaytemplate.model.EndCardTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardsTemplateType
import com.belvarex.space.mydaysummary.mydaytemplate.model.RecipeCardContentData
import com.belvarex.space.mydaysummary.mydaytemplate.model.RecipeCardTemplate

class RecipeModelMapper(private val resourceProvider: ResourceProvider) {

    /**
     * index becomes the card's order. The template id is recipeId as a string, while foodId
     * carries the search food's own _id.
     */
    fun mapRecipeCard(recipe: WeeklyRecipeCard, index: Int): RecipeCardTemplate {
        // The image url stays null when the food has no images or no SQUARE600 variant.
        val recipeImage = Image(
            url = recipe.searchFood.images?.SQUARE600?.url
        )

        val action = MoleAction(
            type = MoleAction.Type.APP,
            url = getRecipeCtaUrl(recipe.searchFood)
        )

        // The 0 fallback exists only to give the non-null Int argument a value and is never shown,
        // because a null preparation time yields an empty subtitle. A time of 25 passes 25 as both
        // the plural quantity and the format argument.
        val recipePreparationTimeMinutes = recipe.searchFood.preparationTime ?: 0
        val preparationMinutes = recipe.searchFood.preparationTime?.let {
            resourceProvider.getQuantityString(R.plurals.minutes, recipePreparationTimeMinutes, recipePreparationTimeMinutes)
        } ?: ""

        val contentData = RecipeCardContentData(
            id = recipe.recipeId.toString(),
            title = recipe.searchFood._displayName,
            subtitle = preparationMinutes,
            action = action,
            image = recipeImage,
            points = recipe.searchFood.points,
            vegetableServings = recipe.searchFood.vegetableServings,
            foodId = recipe.searchFood._id,
            preparationTime = recipe.searchFood.preparationTime,
            sourceType = recipe.searchFood.sourceType.toString(),
            versionId = recipe.searchFood.versionId,
            glpServings = recipe.searchFood.glpServings,
            proteinGrams = recipe.searchFood.proteinGrams
        )

        return RecipeCardTemplate(
            contentData = contentData,
            contentType = MyDayCardsTemplateType.RecipeCard,
            order = index
        )
    }

    /**
     * Clearing the query means the link carries only type and id. For example, an _id of 42 yields
     * a query ending in id=42, with values encoded by Uri.Builder.
     */
    private fun getRecipeCtaUrl(model: SearchFood): String {
        return Uri.parse(resourceProvider.getString(R.string.deeplink_item_details))
            .buildUpon()
            .clearQuery()
            .apply {
                appendQueryParameter("type", model.sourceType.toString())
                appendQueryParameter("id", model._id)
            }.toString()
    }

    // Without a card title, Discover Recipes links to recommendations and other screens to the recipe explorer.
    private fun getRecipeEndCardUrl(recipe: RecipesModel, isCalledFromDiscoverRecipes: Boolean): String =
        when {
            recipe.recipeCard?.title.isNullOrEmpty() && isCalledFromDiscoverRecipes -> resourceProvider.getString(R.string.deeplink_recipe_recommendations)
            // A non-empty title wins regardless of the flag, and every recipe-card field is sent
            // as a query parameter to the discover-result link. An empty title outside Discover
            // Recipes falls through to the explore link.
            !recipe.recipeCard?.title.isNullOrEmpty() -> Uri.parse(resourceProvider.getString(R.string.deeplink_discover_recipe_result))
                .buildUpon()
                .clearQuery()
                .apply {
                    appendQueryParameter("id", recipe.recipeCard?.id)
                    appendQueryParameter("filter", recipe.recipeCard?.filter)
                    appendQueryParameter("title", recipe.recipeCard?.title)
                    appendQueryParameter("image", recipe.recipeCard?.image)
                    appendQueryParameter("subTitle", recipe.recipeCard?.description)
                }.toString()
            else -> resourceProvider.getString(R.string.deeplink_explore_recipes)
        }

    /**
     * The title prefers the card's end-card text resource. Otherwise the see-all title string is
     * formatted with the card title, which can be null when there is no recipe card.
     */
    fun provideEndCard(recipe: RecipesModel, isCalledFromDiscoverRecipes: Boolean) =
        EndCardTemplate(
            contentData = EndCardContentData(
                id = END_CARD_TEMPLATE_ID,
                title = recipe.recipeCard?.endCardTextResId?.let {
                    resourceProvider.getString(it)
                } ?: resourceProvider.getString(
                    R.string.recipe_carousel_see_all_title,
                    recipe.recipeCard?.title
                ),
                action = MoleAction(
                    type = MoleAction.Type.APP,
                    url = getRecipeEndCardUrl(recipe, isCalledFromDiscoverRecipes)
                )
            ),
            contentType = MyDayCardsTemplateType.EndCard,
            contentUUID = END_CARD_TEMPLATE_ID
        )

    companion object {
        // This value is used as both id and contentUUID, so every end card carries the same
        // identifier.
        private const val END_CARD_TEMPLATE_ID = "RecipePlaceholder"
    }
}
