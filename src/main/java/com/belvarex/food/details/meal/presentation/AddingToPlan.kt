/*
 * Stateless singleton, so equality is identity and all references share one instance.
 */
package com.belvarex.food.details.meal.presentation

object AddingToPlan
