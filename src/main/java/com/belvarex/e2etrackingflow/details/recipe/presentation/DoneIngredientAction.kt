/*
 * Stateless singleton object; every reference is the same instance.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

object DoneIngredientAction
