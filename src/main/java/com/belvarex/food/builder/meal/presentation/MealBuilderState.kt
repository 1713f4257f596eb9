/*
 * Defines the meal builder screen's immutable Mavericks state: a save-as-meal flag, a loading flag
 * and optional results for the screen to render.
 */
package com.belvarex.food.builder.meal.presentation

import com.airbnb.mvrx.MavericksState

/**
 * Only isSaveAsMeal has no default, so a fresh state is not loading and every result field is
 * null.
 */
data class MealBuilderState(val isSaveAsMeal: Boolean,
                            val isLoading: Boolean = false,
                            val mealModelLoadState: MealModelLoadState? = null,
                            val createOrUpdateClickState: CreateOrUpdateClickState? = null,
                            val openMealDetails: StartMealDetailsActivity? = null,
                            val removeMealItem: RemoveMealItem? = null,
                            val exitState: ExitState? = null,
                            val updateMealItems: UpdateMealItems? = null,
                            val updatePoints: UpdatePoints? = null) : MavericksState
