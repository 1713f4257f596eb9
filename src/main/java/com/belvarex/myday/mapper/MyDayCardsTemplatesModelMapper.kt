/*
 * Builds a carousel card template from a recipes model. Each recipe in the list becomes a recipe
 * card through RecipeModelMapper, and one end card is appended after them. The cards are then
 * wrapped in carousel content whose title, subtitle and call-to-action text come from the model's
 * recipe card, with string-resource defaults when those values are missing. The optional incoming
 * template only supplies identity fields (id, name, space slug, request id). The
 * isCalledFromDiscoverRecipes flag is passed to both the end card and the CTA text.
 */
package com.belvarex.myday.mapper

import com.belvarex.food.recipes.model.RecipesModel
import com.belvarex.mole.data.MoleAction
import com.belvarex.myday.R
import com.belvarex.myday.utils.ResourceProvider
import com.belvarex.space.mydaysummary.mydaytemplate.model.CarouselCardContentData
import com.belvarex.space.mydaysummary.mydaytemplate.model.CarouselCardTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardsTemplateType

class MyDayCardsTemplatesModelMapper(
    private val resourceProvider: ResourceProvider,
    private val recipeModelMapper: RecipeModelMapper
) {

    /**
     * index becomes the carousel's order value. A null template still yields a complete carousel,
     * with an empty id and slug, an Unknown name and no request id.
     */
    fun mapWeeklyRecipesTemplate(
        template: MyDayCardTemplate?,
        recipe: RecipesModel,
        index: Int,
        isCalledFromDiscoverRecipes: Boolean
    ): MyDayCardTemplate {
        // The carousel's own action always opens the explore-recipes deep link, even when the end
        // card built below links somewhere else.
        val action = MoleAction(
            type = MoleAction.Type.APP,
            url = resourceProvider.getString(R.string.deeplink_explore_recipes)
        )
        // Every recipe card gets its position in the list as its display index.
        // An empty recipe list still yields a carousel that holds only the end card.
        val recipes = recipe.recipeList.mapIndexed { position, recipeOfTheDay ->
            recipeModelMapper.mapRecipeCard(recipeOfTheDay, position)
        }.toMutableList<MyDayCardTemplate>().apply {
            // The end card is added only after the mapping finishes, so it always sits after every
            // recipe card.
            add(
                recipeModelMapper.provideEndCard(
                    recipe,
                    isCalledFromDiscoverRecipes
                )
            )
        }

        // The title falls back to the generic carousel header string when there is no recipe card
        // or it has no title resource.
        val contentData = CarouselCardContentData(
            id = template?.contentData?.id
                ?: "",
            name = template?.contentData?.name
                ?: MyDayCardsTemplateType.Unknown,
            title = resourceProvider.getString(
                recipe.recipeCard?.carouselTitleTextResId
                    ?: R.string.carousel_card_header
            ),
            subtitle = recipe.recipeCard?.description,
            ctaText = getRecommendedRecipesCtaText(
                recipe.recipeCard?.ctaTextResId,
                isCalledFromDiscoverRecipes
            ),
            action = action,
            cards = recipes
        )
        return CarouselCardTemplate(
            contentData = contentData,
            contentType = MyDayCardsTemplateType.Carousel,
            spaceSlug = template?.spaceSlug
                ?: "",
            requestId = template?.requestId,
            order = index
        )
    }

    /**
     * From Discover Recipes the result is always an empty string, even when a resource id is
     * given. Elsewhere a null id falls back to the see-all-recipes string.
     */
    private fun getRecommendedRecipesCtaText(ctaText: Int?, isCalledFromDiscoverRecipes: Boolean): String {
        return if (isCalledFromDiscoverRecipes) "" else resourceProvider.getString(ctaText ?: R.string.see_all_recipes)
    }
}
