/*
 * Runs the activity goal settings screen on top of a Mavericks view model. onCreatePreferences
 * loads the preferences from XML, finds them by key and attaches click listeners that send actions
 * to the view model. onResume asks the view model to reload the settings. Each later state change
 * reaches invalidate, which updates summaries, visibility and analytics. The last loaded UI model
 * is kept in a field so that onResume can rebuild the minimum-goal summary before new data
 * arrives.
 */
package com.belvarex.activity.settings.presentation.ui

import android.os.Bundle
import androidx.preference.Preference
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.belvarex.activity.R
import com.belvarex.activity.settings.presentation.Action
import com.belvarex.activity.settings.presentation.BaseSettingsFragment
import com.belvarex.activity.settings.presentation.Screen
import com.belvarex.activity.settings.presentation.models.LoadActivityGoalUiModel
import com.belvarex.activity.settings.presentation.ui.preferences.CustomEditTextPreference
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.coop.scope
import com.belvarex.foundation.appComponent

class ActivityGoalSettingsFragment : BaseSettingsFragment(), HasAnalytics, MavericksView {

    private var unitOfMeasurement: Preference? = null
    private var weeklyTarget: CustomEditTextPreference? = null
    private var updateTarget: Preference? = null
    private var assessmentSuggestion: Preference? = null
    private var minimumGoal: Preference? = null
    /**
     * Holds a default model until the first successful load, so onResume always has a non-null
     * model to pass.
     */
    private var loadActivityGoalUiModel: LoadActivityGoalUiModel = LoadActivityGoalUiModel()

    private val unitOfMeasurementListener = Preference.OnPreferenceClickListener {
        viewModel.dispatch(Action.ShowScreen(Screen.UpdateGoalType))
        true
    }

    private val updateTargetListener = Preference.OnPreferenceClickListener {
        // The click sends nothing when the preference is missing or its text is null, but it still
        // reports the click as handled.
        weeklyTarget?.currentText()?.let {
            viewModel.dispatch(Action.SetActivityGoalSettings(it))
        }
        true
    }

    override val screenName: ScreenName
        get() = ScreenName("settings")
    override val analytics: Analytics
        get() = appComponent.analytics()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.activity_settings_goal_data)

        unitOfMeasurement = findPreference(getString(R.string.key_unit_of_measurement))
        unitOfMeasurement?.onPreferenceClickListener = unitOfMeasurementListener

        // The cast needs the preference under this key to be a CustomEditTextPreference or to be
        // absent; any other type throws.
        weeklyTarget = findPreference<Preference>(getString(R.string.key_weekly_target)) as CustomEditTextPreference?
        updateTarget = findPreference(getString(R.string.key_update_target))
        updateTarget?.onPreferenceClickListener = updateTargetListener

        assessmentSuggestion = findPreference(getString(R.string.key_assessment_goal_recommendation))
        minimumGoal = findPreference(getString(R.string.key_assessment_minimum_goal))
    }

    override fun onResume() {
        super.onResume()
        viewModel.dispatch(Action.LoadActivityGoalSettings(resources))
        // The reload arrives later through invalidate, so this hides the error using the model
        // from the previous load.
        shouldShowMinimumGoalError(false, loadActivityGoalUiModel)
    }

    override fun invalidate() = withState(viewModel) { state ->
        when {
            state.isActivityGoalSettingsUpdated -> {
                state.activityGoalSettingsUpdated()?.snackbar?.scope(this)?.queue()
                val loadActivityGoalUiModel = state.activityGoalSettingsUpdated()?.loadActivityGoalUiModel
                shouldShowMinimumGoalError(false, loadActivityGoalUiModel)
                // Track generated recommendation with updated value
                val activityGoalSettings = state.activityGoalSettingsUpdated()?.activityGoalSettings
                analytics.forScreen(screenName).track(
                    AnalyticsEvent.Action(
                        "activity_recommendation_unit",
                        "activity",
                        activityGoalSettings?.goalType?.name ?: "MINUTES"
                    )
                )
                analytics.forScreen(screenName).track(
                    AnalyticsEvent.Action(
                        "weekly_target_amount",
                        "activity",
                        activityGoalSettings?.currentGoalValue().toString()
                    )
                )
            }
            state.invalidGoalValueEntered -> {
                // The error is shown only while a loaded model exists.
                state.loadingActivityGoalSettings()?.let {
                    shouldShowMinimumGoalError(true, it)
                }
            }
            state.isLoadingActivityGoalSettingsSuccess -> {
                val loadActivityGoalUiModel = state.loadingActivityGoalSettings()
                unitOfMeasurement?.summary = loadActivityGoalUiModel?.let {
                    it.getGoalTypeDisplay(resources)
                }
                weeklyTarget?.summary = loadActivityGoalUiModel?.goalValue
                // The summary changes only when a suggestion exists, so a hidden preference keeps
                // its old summary.
                assessmentSuggestion?.isVisible = (loadActivityGoalUiModel?.goalSuggestion != null)
                loadActivityGoalUiModel?.goalSuggestion?.let {
                    assessmentSuggestion?.summary = it
                }
                // A null model leaves the stored model unchanged.
                loadActivityGoalUiModel ?. let {
                    this.loadActivityGoalUiModel = it
                }
            }
        }
    }

    private fun shouldShowMinimumGoalError(
        show: Boolean,
        loadActivityGoalUiModel: LoadActivityGoalUiModel?
    ) {
        // The text is read before the summaries change and is written back as the weekly target
        // summary. This replaces the goalValue summary set by the load branch with the text in the
        // edit field.
        val weeklyGoalValue = weeklyTarget?.currentText()
        minimumGoal?.isVisible = show
        // The summary is set even when the preference is hidden, and a null model clears it.
        minimumGoal?.summary = loadActivityGoalUiModel?.getMinimumGoalErrorSummary(resources)
        weeklyTarget?.summary = weeklyGoalValue
    }

    companion object
}
