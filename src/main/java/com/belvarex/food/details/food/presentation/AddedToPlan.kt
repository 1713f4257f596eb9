package com.belvarex.food.details.food.presentation

/**
 * Carries no data; its arrival alone signals the add-to-plan outcome.
 */
internal object AddedToPlan
