/*
 * Shows the activity goal preferences and sends the user's taps and data requests to the view
 * model. In onCreate it inflates the preference XML and records the goal category and goal
 * preference in allPreferences, so the host activity can enable or disable them together. Once the
 * view exists it requests the activity settings and then the additional settings. invalidate
 * writes the goal summary after the additional settings load, and tapping the goal dispatches a
 * ShowScreen action for the weekly data screen.
 */
package com.belvarex.activity.settings.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.settings.presentation.Action
import com.belvarex.activity.settings.presentation.BaseSettingsFragment
import com.belvarex.activity.settings.presentation.Screen
import com.belvarex.activity.settings.presentation.models.ActivitySettingsUiModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent

class ActivitySettingsFragment : BaseSettingsFragment(), HasAnalytics, MavericksView {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // no-op
    }

    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    override val screenName: ScreenName = ScreenName("activity_settings")

    /**
     * Holds only the preferences that initFPPrefs found, between zero and two; enableAllPrefs does
     * nothing while it is empty.
     */
    private val allPreferences = mutableListOf<Preference>()

    private var foodProgramCategory: PreferenceCategory? = null
    private var foodProgramGoal: Preference? = null

    /**
     * Each read builds a new listener; it is read once, when the goal preference is set up.
     */
    private val fpGoalChangeListener: Preference.OnPreferenceClickListener
        get() = Preference.OnPreferenceClickListener {
            viewModel.dispatch(Action.ShowScreen(Screen.WeeklyActivityData))
            // Returning true marks the click as handled.
            true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes the list's default padding.
        listView?.setPadding(0, 0, 0, 0)
        viewModel.dispatch(Action.GetActivitySettings)
        retrieveAdditionalSettings()
    }

    private fun initPreferences() {
        initFPPrefs()
    }

    private fun initFPPrefs() {
        `$InternalALPlugin`.addPreferencesFromResource(this, R.xml.activity_settings_food_program_goal)
        // A null lookup passes through the nullable cast, but a preference of another type under
        // this key throws ClassCastException.
        foodProgramCategory = (findPreference(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.key_activity_target_category)) as PreferenceCategory?)?.apply {
            isVisible = true
            allPreferences.add(this)
        }

        foodProgramGoal = findPreference<Preference>(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.key_current_goal_value))?.apply {
            onPreferenceClickListener = fpGoalChangeListener
            allPreferences.add(this)
        }
    }

    private fun retrieveAdditionalSettings() {
        viewModel.dispatch(Action.GetAdditionalSettings)
    }

    /**
     * Touches only the tracked preferences, so a call made before onCreate changes nothing.
     */
    fun enableAllPrefs(enableOrDisable: Boolean) {
        allPreferences.forEach { preference ->
            preference.isEnabled = enableOrDisable
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.isGetAdditionalSettingsSuccess) {
            state.additionalSettings()?.let {
                renderAdditionalSettings(it)
            }
        }
    }

    private fun renderAdditionalSettings(activitySettings: ActivitySettingsUiModel) {
        // Without goal settings the goal's current summary is left unchanged.
        if (activitySettings.activityGoalSettings != null) {
            foodProgramGoal?.summary = activitySettings.getFoodProgramGoalSummary(resources)
        }
    }
}
