/*
 * Forwards each clicked exercise, unchanged, to the fragment's exercise click handler.
 */
package com.belvarex.activity.appia

import com.belvarex.activity.common.model.Exercise

internal class ExerciseClickHandler(private val fragment: AppIAActivityDashboardFragment) :
    (Exercise) -> Unit {
    override fun invoke(item: Exercise) {
        fragment.onExerciseClick(item)
    }
}
