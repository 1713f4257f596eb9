package com.belvarex.audioplayer.di

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext

class DaggerMavericksViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState>(
        private val viewModelClass: Class<VM>
) : MavericksViewModelFactory<VM, S> {
    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        // The application context is used so the component does not hold an activity.
        val provider = AudioSingleton.getAudioComponent(viewModelContext.activity.applicationContext)
                .viewModelFactories()
                .get(viewModelClass)
                // Cast to the factory type registered for this view model class.

                as AssistedViewModelFactory<VM, S>?

        // This cast is safe because we're directly retrieving the viewModelClass type from the map, so the instance provided is of that
        // class.  The compiler just allows us to convert to the MavericksViewModel type, so casting to make the compiler come to its
        // senses.
        return provider?.create(state) as VM
    }
}
