package com.belvarex.e2etrackingflow.common

import com.belvarex.food.foods.model.Portion

// Callback vacío que recibe cantidad, porción y notas del ingrediente.

internal object IngredientNotesHandler : Function3<Float, Portion, String, Unit> {

    /**
     * This ignores all its arguments. One shared instance fills the notes callback slot that
     * IngredientDetails requires.
     */
    override fun invoke(
        quantity: Float, portion: Portion, notes: String
    ) {
    }
}
