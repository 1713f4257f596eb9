/*
 * Declares a singleton with no members, so it carries no data.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

object DoneIngredientAction
