/*
 * Base for preference screens that share one settings view model. onCreate injects dependencies
 * from the activity component, then onViewCreated subscribes to state so each change triggers a
 * redraw.
 */
package com.belvarex.activity.settings.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.belvarex.activity.common.ActivitySingleton
import javax.inject.Inject

abstract class BaseSettingsFragment : PreferenceFragmentCompat(), MavericksView {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so every fragment on it shares one state.
     */
    val viewModel: ActivitySettingsViewModel by activityViewModel()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivitySingleton.getComponent(requireActivity().applicationContext)
            .activitySettingsComponent()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each state emission schedules invalidate(), which concrete subclasses implement to
        // render.
        viewModel.onEach {
            postInvalidate()
        }
    }
}
