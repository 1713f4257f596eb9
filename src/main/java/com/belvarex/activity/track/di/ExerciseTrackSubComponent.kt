/*
 * Exposes the ViewModel factory for the exercise-tracking screen.
 */
package com.belvarex.activity.track.di

import androidx.lifecycle.ViewModelProvider

interface ExerciseTrackSubComponent {

    fun exerciseTrackFactory(): ViewModelProvider.Factory

}
