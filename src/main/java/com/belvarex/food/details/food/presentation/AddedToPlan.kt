package com.belvarex.food.details.food.presentation

/**
 * A data-free singleton; every reference is the same instance.
 */
object AddedToPlan
