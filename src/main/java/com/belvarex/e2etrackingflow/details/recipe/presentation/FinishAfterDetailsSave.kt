package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.food.common.model.TimeOfDay

import java.util.Date

// Closes the screen once the details sheet reports that it is done.
internal class FinishAfterDetailsSave(
    private val activity: E2ERecipeDetailsActivity,
) : Function3<Boolean, Date?, TimeOfDay?, Unit> {
    /**
     * The success flag, date and time of day are ignored; the screen closes on every done
     * callback.
     */
    override fun invoke(
        success: Boolean,
        date: Date?,
        timeOfDay: TimeOfDay?,
    ) {
        activity.onFinish()
    }
}
