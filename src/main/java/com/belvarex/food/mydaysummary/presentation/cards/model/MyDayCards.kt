package com.belvarex.food.mydaysummary.presentation.cards.model

/**
 * Data class representing all the cards in MyDay.
 *
 * @param recipeCard Recipe card data.
 * @param articleCard Article card data.
 *
 */
data class MyDayCards(val recipeCard: RecipeCard?,
                      val articleCard: ArticleCard?)
