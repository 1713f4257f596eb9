/*
 * Shows and edits a user's start and goal weight as preferences in kilograms, pounds or stones. On
 * creation it picks the preference XML from the user's weight units and disables editing. It then
 * either restores the saved WeightSettings or asks the view model to load them. invalidate reacts
 * to each view-model screen state, and updateUI fills values and summaries, then re-enables
 * editing. Edits open custom picker dialogs. A goal must not exceed the start weight or fall below
 * the minimum healthy weight. Accepted values are formatted, saved to prefs and synced, and the
 * weightSettings field carries the current values across recreation.
 */
package com.belvarex.weight.weightsettings.presentation

import android.os.Bundle
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.LengthUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.weight.R
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.util.JourneyUtil
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightsettings.data.model.WeightSettings
import com.belvarex.weight.weightsettings.domain.NoWeightUnitException
import com.belvarex.weight.weightsettings.presentation.preferences.NumberPickerPreference
import com.belvarex.weight.weightsettings.presentation.preferences.StonesWeightPickerDialogCompat
import com.belvarex.weight.weightsettings.presentation.preferences.WeightNumberPickerDialogCompat
import com.belvarex.weightutils.WeightInDayUtils
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import kotlin.math.floor

/**
 * Preference screen that also acts as a Mavericks view, so invalidate runs whenever the view
 * model's state changes.
 */
class WeightSettingsFragment : PreferenceFragmentCompat(), PreferenceFragmentListener,
    MavericksView {

    /**
     * Current settings: restored from instance state or taken from loaded states, and copied with
     * each accepted edit; stays null until data arrives.
     */
    private var weightSettings: WeightSettings? = null
    /**
     * start and goal are assigned in setUpPreferences, so touching them when the user is null
     * would throw.
     */
    private lateinit var start: NumberPickerPreference
    private lateinit var goal: NumberPickerPreference
    private var loadingFragment: LoadingFragment? = null
    /**
     * Fixed from the user's preferred units at creation; updateUI does not recompute it from the
     * loaded settings' units.
     */
    private var useStones: Boolean = false
    private val loggingTag = WeightSettingsFragment::class.java.simpleName
    private val viewModel: WeightSettingsViewModel by fragmentViewModel()
    /**
     * Starts from the user's preference and is replaced in updateUI by the units parsed from the
     * loaded settings.
     */
    private var weightUnits: WeightUnits? = null
    private val isStartWeightEnabled by lazy { isEnabled(WeightFeature.PROFILE_SETTINGS_START_WEIGHT) }
    private val isStartWeightUnificationEnabled by lazy { isEnabled(WeightFeature.START_WEIGHT_UNIFICATION) }
    /**
     * Only preferences in this list are toggled by enablePreferences and disablePreferences.
     */
    private val allPreferences = mutableListOf<Preference>()

    @Inject
    lateinit var weightInDayUtils: WeightInDayUtils

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Injection runs first so weightInDayUtils is set before anything else on this screen uses
        // it.
        WeightSingleton.getComponent(requireContext().getBaseApplication())
            .plusWeightSettingsComponent().inject(this)

        val user = viewModel.getCurrentUser()
        // Without a user the screen closes and no preferences are inflated.
        if (user == null) {
            activity?.finish()
        } else {
            setUpPreferences(user)
            // Editing stays off until data is shown; updateUI turns it back on.
            disablePreferences()

            // A restored copy is shown directly, with no load requests.
            if (savedInstanceState?.getParcelable<WeightSettings>(WEIGHT_SETTINGS_KEY) != null) {
                weightSettings = savedInstanceState.getParcelable(WEIGHT_SETTINGS_KEY)
                weightSettings?.let { updateUI(it) }
            } else {
                // With unification on, one stats request supplies everything; otherwise settings
                // and start weight load separately and both results reach invalidate.
                if (isStartWeightUnificationEnabled) {
                    viewModel.dispatch(Action.GetWeightStats)
                } else {
                    viewModel.dispatch(Action.GetWeightSettings)
                    viewModel.dispatch(Action.GetStartWeight)
                }
            }
        }
    }

    private fun setUpPreferences(user: User) {
        weightUnits = user.preferredWeightUnits
        useStones = (user.preferredWeightUnits == WeightUnits.STONES)

        // get preference resource to inflate based on weight units preference
        val prefResId = when (user.preferredWeightUnits) {
            WeightUnits.KGS -> R.xml.weight_preferences_kg
            WeightUnits.LBS -> R.xml.weight_preferences_lb
            WeightUnits.STONES -> R.xml.weight_preferences_stones
        }

        addPreferencesFromResource(prefResId)
        // With readAgain false, XML defaults are written only if they were never applied before.
        PreferenceManager.setDefaultValues(requireContext(), prefResId, false)

        setupStartWeightPreference(useStones)
        // When the start-weight flag is on, start is disabled and kept out of allPreferences, so
        // enablePreferences never turns it back on.
        if (!isStartWeightEnabled) {
            allPreferences.add(start)
        } else {
            start.isEnabled = false
        }
        setupGoalWeightPreference(user, useStones)
        allPreferences.add(goal)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null value is stored as null, and on recreation that leads back to a fresh load.
        outState.putParcelable(WEIGHT_SETTINGS_KEY, weightSettings)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Replaces the default dialog handling; a preference without a key opens nothing.
        preference.key?.let { openWeightDialog(it, useStones) }
    }

    private fun openWeightDialog(key: String, useStones: Boolean) {
        viewModel.getCurrentUser()?.let { user ->
            val currentGoalMinError = getGoalWeightLessThanMinGoalWeightErr(
                useStones,
                viewModel.getMinHealthyWeight("$weightUnits", user.getHeight(LengthUnits.Small.Centimeters)),
                viewModel.getMaxHealthyWeight("$weightUnits", user.getHeight(LengthUnits.Small.Centimeters))
            )
            val currentFragment: PreferenceDialogFragmentCompat = when {
                useStones -> StonesWeightPickerDialogCompat.newInstance(
                    key,
                    currentGoalMinError
                )
                else -> WeightNumberPickerDialogCompat.newInstance(key, currentGoalMinError)
            }
            // Targets this fragment so the dialog can reach the preference it edits.
            currentFragment.setTargetFragment(this, 1)
            currentFragment.show(parentFragmentManager, null)
        }
    }

    override fun enablePreferences() {
        allPreferences.forEach { it.isEnabled = true }
    }

    override fun disablePreferences() {
        allPreferences.forEach { it.isEnabled = false }
    }

    private fun setupStartWeightPreference(useStones: Boolean) {
        start = findPreference(getString(R.string.key_tracker_weight_pref_starting))!!
        start.setSummary(R.string.goal_weight_not_set)
        // The listener always returns true, so every picked start weight is accepted and stored.
        start.setOnPreferenceChangeListener { _, newValue ->
            updateWeightPreference(newValue, useStones, true)
            true
        }
    }

    private fun setupGoalWeightPreference(user: User, useStones: Boolean) {
        goal = findPreference(getString(R.string.key_tracker_weight_pref_goal))!!
        goal.setSummary(R.string.goal_weight_not_set)
        goal.setWeightUnits("$weightUnits")
        goal.setOnPreferenceChangeListener { _, newValue ->
            val goalWeight = newValue as Double
            val startWeight = start.value!!
            val minHealthyWeight = viewModel.getMinHealthyWeight("$weightUnits", user.getHeight(LengthUnits.Small.Centimeters))
            val maxHealthyWeight = viewModel.getMaxHealthyWeight("$weightUnits", user.getHeight(LengthUnits.Small.Centimeters))
            var handled = false

            // The start check runs first, then the minimum; the maximum only appears in the
            // message. Example: start 80.0 and goal 85.0 gives the "smaller" snackbar.
            if (goalWeight > startWeight) {
                val goalGreaterThanStartWeightErr =
                    getGoalWeightGreaterThanStartWeightErr(useStones, startWeight)
                PendingSnackbar(goalGreaterThanStartWeightErr).queue()
            } else if (goalWeight < minHealthyWeight) {
                val goalLessThanMinHealthyWeightError = getGoalWeightLessThanMinGoalWeightErr(
                    useStones,
                    minHealthyWeight,
                    maxHealthyWeight
                )
                PendingSnackbar(goalLessThanMinHealthyWeightError).queue()
            } else {
                updateWeightPreference(newValue, useStones, false)
                handled = true
            }
            // Returning false rejects the value, so the preference keeps its previous goal.
            handled
        }
    }

    private fun updateWeightPreference(newValue: Any?, useStones: Boolean, isStart: Boolean) {
        val updatedWeight = newValue as Double

        // If settings were never loaded, the in-memory copy is skipped, but prefs and summary are
        // still updated.
        weightSettings?.let { settings ->
            if (isStart) {
                weightSettings = settings.copy(weightStart = updatedWeight)
            } else {
                weightSettings = settings.copy(weightGoal = updatedWeight)
            }
        }

        // The formatted text is both saved to prefs and reused as the non-stone summary, so the
        // two match.
        val toDisplay = viewModel.formatWeight(updatedWeight, weightUnits)
        viewModel.saveWeightInPrefs(toDisplay, isStart)

        val preferenceToUpdate = if (isStart) start else goal
        preferenceToUpdate.summary = if (useStones) {
            WeightUtil.getStoneDisplayString(
                updatedWeight,
                multiLine = false,
                stripTrailingZero = false,
                locale = Locale.getDefault()
            )
        } else {
            toDisplay + " " + JourneyUtil.getWeightUnitsInKg("$weightUnits")
        }
        // Each accepted edit triggers a sync with the current units.
        viewModel.syncWeightSettings(weightUnits, Locale.getDefault())
    }

    private fun getGoalWeightGreaterThanStartWeightErr(
        useStones: Boolean,
        startingWeight: Double
    ) = if (useStones) {
        // Stones are held as a fractional stone count; 14 pounds make a stone. The weight is
        // rounded half up to tenths of a pound first, so 12.5 gives 12 st 7.0 lbs and a remainder
        // that rounds to 14 pounds carries into the next stone.
        val tenths = Math.round(startingWeight * 140)
        val stone = tenths / 140
        val pound = tenths % 140 / 10
        val oz = tenths % 10
        "${getString(R.string.journey_goal_weight_smaller)} $stone st $pound.$oz lbs "
    } else {
        "${getString(R.string.journey_goal_weight_smaller)} $startingWeight $weightUnits"
    }

    /**
     * Only the lower bound is checked by callers, but the message shows the full healthy range.
     */
    private fun getGoalWeightLessThanMinGoalWeightErr(
        useStones: Boolean,
        minGoalWeight: Double,
        maxGoalWeight: Double
    ) = if (useStones) {
        // Stone bounds are truncated to whole stones, so 8.9 st shows as 8 st.
        val minStoneWeight = floor(minGoalWeight).toInt()
        val maxStoneWeight = floor(maxGoalWeight).toInt()
        "${getString(R.string.journey_goal_weight_range)} $minStoneWeight st - $maxStoneWeight st"
    } else {
        "${getString(R.string.journey_goal_weight_range)} $minGoalWeight $weightUnits - $maxGoalWeight $weightUnits"
    }

    private fun updateUI(weightSettings: WeightSettings) {
        // The units string is uppercased and matched by enum name. An unknown name makes valueOf
        // throw, and null units leave weightUnits null.
        this.weightUnits =
            weightSettings.units?.uppercase(Locale.getDefault())
                ?.let { WeightUnits.valueOf(it) }
        // Units are saved to prefs only when they parsed.
        this.weightUnits?.let { viewModel.saveWeightUnitsInPrefs(it) }

        // Both weights are formatted with the units just parsed before being saved to prefs.
        viewModel.formatWeight(weightSettings.weightStart, weightUnits)
            .let { viewModel.saveWeightInPrefs(it, true) }
        viewModel.formatWeight(weightSettings.weightGoal, weightUnits)
            .let { viewModel.saveWeightInPrefs(it, false) }

        // Titles get a units suffix, using the fixed useStones flag.
        configureDialogTitle(start, useStones)
        configureDialogTitle(goal, useStones)

        // Values go into the preferences before summaries are set and editing is re-enabled.
        start.value = weightSettings.weightStart
        setWeightSummary(weightSettings.weightStart, true)
        goal.value = weightSettings.weightGoal
        setWeightSummary(weightSettings.weightGoal, false)

        enablePreferences()
    }

    private fun setWeightSummary(weight: Double?, isStart: Boolean) {
        // A missing, zero or negative weight shows the not-set text rather than a number.
        if (weight == null || weight <= 0.0) {
            (if (isStart) start else goal).summary = getString(R.string.goal_weight_not_set)
        } else {
            val pref = if (isStart) start else goal
            pref.summary = if (useStones) {
                WeightUtil.getStoneDisplayString(
                    weight,
                    multiLine = false,
                    stripTrailingZero = false,
                    locale = Locale.getDefault()
                )
            } else viewModel.formatWeight(weight, weightUnits) + " " + JourneyUtil.getWeightUnitsInKg("$weightUnits")
        }
    }

    private fun configureDialogTitle(pref: DialogPreference, stones: Boolean) {
        val units = if (stones) "st lb" else
            JourneyUtil.getWeightUnitsInKg("$weightUnits")
        // For example, a title "Goal" with stones becomes "Goal (st lb)".
        pref.dialogTitle = "${pref.title} ($units)"
    }

    override fun invalidate(): Unit = withState(viewModel) { state ->
        when (state.screen) {
            // The loading fragment is kept so later states can dismiss it.
            Screen.Loading -> loadingFragment =
                parentFragmentManager.showLoadingFragment()
            is Screen.WeightSettingsLoaded -> {
                loadingFragment?.dismiss()
                weightSettings = state.weightSettings
                weightSettings?.let { updateUI(it) }
            }

            is Screen.WeightSettingsUpdated -> {
                loadingFragment?.dismiss()
            }

            is Screen.StartWeightLoaded -> {
                loadingFragment?.dismiss()
                // The separately loaded start weight replaces the one in the settings. If settings
                // are null the result is null and nothing is shown.
                weightSettings =
                    state.weightSettings?.copy(weightStart = state.startWeight?.weight?.toDouble())
                weightSettings?.let { updateUI(it) }
            }

            is Screen.StartWeightUpdated -> {
                loadingFragment?.dismiss()
            }

            is Screen.WeightStatsLoaded -> {
                loadingFragment?.dismiss()
                weightSettings = state.weightSettings
                weightSettings?.let { updateUI(it) }
            }

            // Idle leaves the screen unchanged.
            Screen.Idle -> Unit
            is Screen.Error -> {
                loadingFragment?.dismiss()
                Timber.tagged(loggingTag).e(state.throwable)
                // Any error locks editing again before the user is told.
                disablePreferences()

                // A missing weight unit shows the server-error message, and a missing user closes
                // the screen. Everything else shows the network-error message.
                when (state.throwable) {
                    is NoWeightUnitException -> requireContext().alert(
                        getString(R.string.networkError),
                        getString(R.string.serverErrorMessage)
                    )
                    is NoUserException -> activity?.finish()
                    else -> requireContext().alert(
                        getString(R.string.networkError),
                        getString(R.string.networkErrorMessage)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key used to save and restore weightSettings across recreation.
         */
        private const val WEIGHT_SETTINGS_KEY = "weight_settings_key"

        fun newInstance() =
            WeightSettingsFragment()
    }
}
