/*
 * Supplies the exercise-tracking ViewModel factory, the time formatter and the dispatcher for
 * repository work.
 */
package com.belvarex.activity.track.di

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.activity.track.presentation.ExerciseTrackViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object ExerciseTrackModule {

    @JvmStatic
    fun provideExerciseTrackViewModel(viewModel: ExerciseTrackViewModel): ViewModelProvider.Factory {
        // The factory ignores the requested class and always returns the one injected
        // ExerciseTrackViewModel instance.
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return viewModel as T
            }
        }
    }

    @JvmStatic
    fun provideTimeFormatHelper(context: Application): TimeFormatHelper{
        return TimeFormatHelper(context)
    }

    /**
     * Repository work is routed to the IO dispatcher, which suits blocking calls.
     */
    @JvmStatic
    fun provideDefaultRepoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
