/*
 * Shows two check boxes that choose the activity goal type, minutes or steps, and keeps one of
 * them ticked. A tap on either box dispatches Action.SetGoalType to the view model and sets both
 * boxes at once. invalidate later applies the state's updateGoalType once isGoalTypeUpdated is
 * set. onCreatePreferences must run first to find both boxes and attach the shared listener; until
 * then, setCheckBoxes changes nothing.
 */
package com.belvarex.activity.settings.presentation.ui

import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.belvarex.activity.R
import com.belvarex.activity.settings.presentation.Action
import com.belvarex.activity.settings.presentation.BaseSettingsFragment
import com.belvarex.foundation.auth.user.model.GoalType

class UpdateGoalTypeSelectionFragment : BaseSettingsFragment(), MavericksView {

  private var minutesPreference: CheckBoxPreference? = null
  private var stepsPreference: CheckBoxPreference? = null

  /**
   * Returning true marks the click as handled, whichever preference was tapped.
   */
  private val preferenceClickListener = Preference.OnPreferenceClickListener { pref ->
    when (pref) {
      minutesPreference -> {
        val type = GoalType.MINUTES
        viewModel.dispatch(Action.SetGoalType(type))
        // A check box has already toggled itself before this listener runs, so tapping the ticked
        // minutes box would untick it; this call ticks it again and unticks steps.
        setCheckBoxes(type)
      }
      stepsPreference -> {
        val type = GoalType.STEPS
        viewModel.dispatch(Action.SetGoalType(type))
        setCheckBoxes(type)
      }
    }
    true
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    addPreferencesFromResource(R.xml.activity_settings_goal_types)

    minutesPreference =
        findPreference(getString(R.string.key_goal_type_minutes)) as CheckBoxPreference?
    minutesPreference?.onPreferenceClickListener = preferenceClickListener

    stepsPreference =
        findPreference(getString(R.string.key_goal_type_steps)) as CheckBoxPreference?
    stepsPreference?.onPreferenceClickListener = preferenceClickListener
  }

  /**
   * For STEPS this sets minutes to false and steps to true; any other GoalType unticks both.
   */
  private fun setCheckBoxes(goalType: GoalType) {
    minutesPreference?.isChecked = goalType == GoalType.MINUTES
    stepsPreference?.isChecked = goalType == GoalType.STEPS
  }

  /**
   * Only sets the check boxes from the updated goal type; no state change is dispatched here.
   */
  override fun invalidate() = withState(viewModel) { state ->
    if (state.isGoalTypeUpdated) {
      state.updateGoalType?.also { setCheckBoxes(it) }
    }
  }
}
