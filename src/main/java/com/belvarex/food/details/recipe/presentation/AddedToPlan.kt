/*
 * Data-free singleton marking the added-to-plan outcome.
 */
package com.belvarex.food.details.recipe.presentation

object AddedToPlan
