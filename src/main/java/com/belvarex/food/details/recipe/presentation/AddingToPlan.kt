/*
 * Data-free singleton marking that adding to the plan is in progress.
 */
package com.belvarex.food.details.recipe.presentation

object AddingToPlan
