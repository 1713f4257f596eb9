/*
 * Data-free singleton marking the added-to-grocery-list outcome.
 */
package com.belvarex.food.details.recipe.presentation

object AddedToGroceryList
