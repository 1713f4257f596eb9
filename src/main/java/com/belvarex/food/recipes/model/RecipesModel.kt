/*
 * Groups an optional recipe card, an optional article card and a weekly recipe list.
 */
package com.belvarex.food.recipes.model

data class RecipesModel(val recipeCard: RecipeCard?,
                        private val articleCard: ArticleCard?,
                        val recipeList: List<WeeklyRecipeCard>)
