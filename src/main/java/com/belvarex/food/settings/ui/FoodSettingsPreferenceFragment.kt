/*
 * Shows and edits a member's food settings as a preference screen, backed by a view model that
 * loads data and receives every change as an action. After the view is created, a Load action is
 * dispatched and the resulting state inflates the preference XML and wires each row's listener. A
 * following settings state fills the summaries, caches the settings and profile, and mirrors
 * values into the local preference store. Taps then lead to a selection screen, a number picker
 * dialog, a day-picker activity or the rollover switch, and each dispatches an update back to the
 * view model. A row only acts once the sync step has given it a summary.
 */
package com.belvarex.food.settings.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.settings.FoodSettingsPreferences
import com.belvarex.food.settings.data.model.FoodSettings
import com.belvarex.food.settings.data.model.MemberProfile
import com.belvarex.food.settings.data.model.PointsHelper
import com.belvarex.food.settings.data.model.WeightLossMode
import com.belvarex.food.settings.util.SettingsModeHelper
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation.ZpfSwitchingIntroActivity
import com.belvarex.weightutils.WeightInDayUtils
import java.util.Locale
import javax.inject.Inject

class FoodSettingsPreferenceFragment : PreferenceFragmentCompat(), HasAnalytics {

    companion object {
        /**
         * Used as the back stack name when the selection fragment replaces this screen.
         */
        private val TAG_SELECTION: String? = SettingsSelectionPreferenceFragment::class.java.simpleName
        private val RESOURCE_ID_FOOD_PREFS = R.xml.food_preferences

    }

    /**
     * Built lazily, so the ScreenName is created only on first access.
     */
    override val screenName: ScreenName by lazy { ScreenName("food_settings") }

    @Inject
    override lateinit var analytics: Analytics

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: FoodSettingsPreferenceViewModel

    private var dailyTargetPref: Preference? = null
    private var weeklyTargetPref: Preference? = null
    private var nursingPref: Preference? = null
    private var objectivePref: Preference? = null
    private var switchZpfPref: Preference? = null
    private var techniquePref: Preference? = null
    private var rolloverPref: SwitchPreferenceCompat? = null
    private var swappingPref: Preference? = null
    /**
     * Assigned in onViewCreated; it is used as the context for default values and the local store,
     * and for setting the title in onResume.
     */
    private lateinit var parent: FoodSettingsActivity
    /**
     * Cached from the latest settings state; read by the picker, rollover sync and the error
     * fallback, and null until settings arrive.
     */
    private var foodSettings: FoodSettings? = null
    private var memberProfile: MemberProfile? = null
    /**
     * Rebuilt on each settings render from the current profile; while it is null the number picker
     * range falls back to 0..0.
     */
    private var pointsHelper: PointsHelper? = null
    private var foodSettingsPreferences: FoodSettingsPreferences? = null
    /**
     * Rows that enableAllPrefs toggles together; entries may be null when a key is missing from
     * the screen, so every loop skips nulls.
     */
    private val allPreferences: MutableList<Preference?> = ArrayList()

    @Inject
    lateinit var weightInDayUtils: WeightInDayUtils
    private var weeklyAllowanceResetDayPref: Preference? = null
    private var weeklyAllowanceDayLauncher: ActivityResultLauncher<Intent>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept ahead of any view model work, so the base class setup for this call has run before
        // state is observed.
        super.onActivityCreated(savedInstanceState)

        viewModel = viewModel(null, FoodSettingsPreferenceViewModel::class.java, viewModelFactory)
        with(viewModel) {
            // The observer is registered before Load is dispatched, so the state that Load
            // produces reaches render. LiveData only delivers once the view lifecycle is started,
            // which happens after parent is assigned below.
            observableState.observe(viewLifecycleOwner, ::render)
            dispatch(Action.Load)
        }

        parent = requireActivity() as FoodSettingsActivity
        // Requested after Load, so the settings state normally renders onto a screen that Loaded
        // has already inflated.
        viewModel.dispatch(Action.GetUserSettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated uses viewModelFactory and before any
        // sync reads weightInDayUtils.
        FoodSingleton.getComponent(requireContext()).plusFoodSettingsSubComponent().inject(this)
        // Activity result launchers have to be registered before the fragment is started, so this
        // cannot wait until a click.
        registerForWeeklyAllowanceResult()
    }

    /**
     * Left empty. The XML is added later in renderLoaded, once it is known whether the member is
     * female.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

    }

    private fun registerForWeeklyAllowanceResult() {
        // The day-picker activity returns its choice under the same "intent_weigh_in_day" key that
        // is used to send it the current day.
        weeklyAllowanceDayLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data?.extras
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // The summary, the extras and the local store are updated right away from the
                // returned day, and the same value is then dispatched to the view model to be
                // saved.
                data.getString("intent_weigh_in_day", null).let { weeklyAllowanceResetDay ->
                    syncWeeklyAllowanceResetDay(weeklyAllowanceResetDay)
                    updateWeeklyAllowanceResetDayPreference(weeklyAllowanceResetDay!!)
                }
            }
        }
    }

    private fun updateWeeklyAllowanceResetDayPreference(weeklyAllowanceResetDay: String) {
        viewModel.dispatch(Action.UpdateWeeklyAllowanceResetDay(weeklyAllowanceResetDay))
    }

    override fun onResume() {
        super.onResume()
        parent.setTitle(getString(R.string.settings_food_title))
    }

    /**
     * When enabling, every row is turned on first. The daily and weekly targets are then turned
     * off again unless the profile is in maintenance mode, and a null profile also counts as not
     * maintenance. Disabling turns every listed row off.
     */
    fun enableAllPrefs(enableOrDisable: Boolean) {
        if (enableOrDisable) {
            for (preference in allPreferences) {
                if (preference == null) {
                    continue
                }
                preference.isEnabled = true
            }
            dailyTargetPref?.isEnabled = memberProfile?.weightLossMode == WeightLossMode.MAINTENANCE
            weeklyTargetPref?.isEnabled = memberProfile?.weightLossMode == WeightLossMode.MAINTENANCE
            // Re-applied so that enabling everything does not bring back the hidden switch row.
            setMaxPointsPreferencesVisibility()
        } else {
            for (preference in allPreferences) {
                if (preference == null) {
                    continue
                }
                preference.isEnabled = false
            }
        }
    }

    private fun render(state: State) {
        when (state) {
            is State.Loaded -> renderLoaded(state.isUserFemale)
            is State.UserSettingsError -> renderUserSettingsError()
            is State.LoadedFoodSettings -> renderFoodSettings(
                state.isUserInMaintenanceMode,
                state.foodSettings,
                state.memberProfile,
                state.objectiveOption,
                state.swappingOption,
                state.nursingOption,
                state.weeklyAllowanceResetDayOption
            )
            // Idle and Error change nothing on screen.
            State.Idle -> Unit
            State.Error -> Unit
        }
    }

    private fun renderLoaded(isUserFemale: Boolean) {

        // The XML is added only when there is no screen yet, so a repeated Loaded state does not
        // inflate the rows a second time.
        if (preferenceManager.preferenceScreen == null) {
            addPreferencesFromResource(RESOURCE_ID_FOOD_PREFS)
        }

        // The nursing row is only kept for female members; it is taken off the screen before any
        // listener is wired.
        if (!isUserFemale) {
            preferenceManager.findPreference<Preference>(
                getString(R.string.key_tracker_food_pref_nursing)
            )?.let { preference -> preferenceScreen.removePreference(preference) }
        }

        // The switch row is taken off the screen for every member, whatever the state.
        preferenceManager.findPreference<Preference>(
            getString(R.string.key_tracker_food_pref_switch_zpf)
        )?.let { preference -> preferenceScreen.removePreference(preference) }


        preferenceManager
            .findPreference<Preference>(getString(R.string.key_tracker_food_pref_objective))
            ?.setLayoutResource(R.layout.view_preference_food_with_divider)

        setDailyPref()
        setWeeklyPref()
        // The list padding is cleared so the rows and the divider layout set above run edge to
        // edge.
        listView?.setPadding(0, 0, 0, 0)

        // With readAgain set to false, the XML defaults are written into the default shared
        // preferences only the first time. This runs before FoodSettingsPreferences is built, so
        // that store starts out with those defaults.
        PreferenceManager.setDefaultValues(parent, RESOURCE_ID_FOOD_PREFS, false)
        foodSettingsPreferences = FoodSettingsPreferences(parent)

        setSwitchZpfPref()
        setObjectivePref()
        setTechniquePref()
        setRolloverPref()
        setupWeeklyAllowanceResetDayPreference()
        setSwappingPref()

        // Wired only for female members, matching the earlier removal of this row for everyone
        // else.
        if (isUserFemale) {
            nursingPref = findPreference(getString(R.string.key_tracker_food_pref_nursing))
            setOnClickListenersToSelection(nursingPref)
            allPreferences.add(nursingPref)
        }

        setMaxPointsPreferencesVisibility()
    }

    private fun setSwappingPref() {
        swappingPref = findPreference(getString(R.string.key_tracker_food_pref_swapping))
        setOnClickListenersToSelection(swappingPref)
        // Hidden, but still listed, so enableAllPrefs keeps toggling its enabled flag.
        swappingPref?.isVisible = false
        allPreferences.add(swappingPref)
    }

    private fun setRolloverPref() {
        rolloverPref = findPreference(getString(R.string.key_tracker_food_pref_rollover))
        setOnChangeListeners(rolloverPref)
        allPreferences.add(rolloverPref)
    }

    private fun setupWeeklyAllowanceResetDayPreference() {
        weeklyAllowanceResetDayPref =
            findPreference(getString(R.string.key_tracker_food_pref_weekly_allowance_reset_day))

        // Shows the not-set text until syncWeeklyAllowanceResetDay supplies a day.
        weeklyAllowanceResetDayPref?.setSummary(com.belvarex.weight.R.string.journey_not_set)
        weeklyAllowanceResetDayPref?.setOnPreferenceClickListener {
            // Reads the English day name that syncWeeklyAllowanceResetDay stored in the extras.
            // Before any sync it sends an empty string, so the picker opens with no current day.
            val weeklyAllowanceResetDay = it.extras.getString(
                "weeklyAllowanceResetDayTag"
            ) ?: ""
            startWeeklyAllowanceResetDayActivity(weeklyAllowanceResetDay)
            true
        }
        allPreferences.add(weeklyAllowanceResetDayPref)
    }

    private fun startWeeklyAllowanceResetDayActivity(currentWeeklyAllowanceResetDay: String) {
        val intent = Intent(requireContext(), WeeklyAllowanceResetDayActivity::class.java)
        intent.putExtra("intent_weigh_in_day", currentWeeklyAllowanceResetDay)
        // Does nothing when the launcher has not been registered.
        weeklyAllowanceDayLauncher?.launch(intent)
    }

    private fun setTechniquePref() {
        techniquePref = findPreference(getString(R.string.key_tracker_food_pref_technique))
        setOnClickListenersToSelection(techniquePref)
        allPreferences.add(techniquePref)
    }

    private fun setObjectivePref() {
        objectivePref = findPreference(getString(R.string.key_tracker_food_pref_objective))
        setOnClickListenersToSelection(objectivePref)
        allPreferences.add(objectivePref)
    }

    private fun setSwitchZpfPref() {
        switchZpfPref = findPreference(getString(R.string.key_tracker_food_pref_switch_zpf))
        // Opens the intro activity with request code 1001 and tracks the zpf_switch action under
        // food_settings first.
        setOnClickListenersToOpenActivity(
            switchZpfPref,
            ZpfSwitchingIntroActivity::class.java, 1001,
            "zpf_switch",
            "food_settings"
        )
        allPreferences.add(switchZpfPref)
    }

    private fun setMaxPointsPreferencesVisibility() {
        switchZpfPref?.isVisible = false
    }

    private fun setDailyPref() {
        dailyTargetPref = findPreference(
            getString(R.string.key_tracker_food_pref_daily_target)
        )
        // Only the daily row gets the picker; the weekly row is listed for enabling but gets no
        // click listener here.
        dailyTargetPref?.let { setOnClickListenersToNumberPicker(it) }
        allPreferences.add(dailyTargetPref)
    }

    private fun setWeeklyPref() {
        weeklyTargetPref = findPreference(getString(R.string.key_tracker_food_pref_weekly_allowance))
        allPreferences.add(weeklyTargetPref)
    }

    //LIST OF CLICKS/CHANGE LISTENERS
    private fun setOnChangeListeners(switchPref: SwitchPreferenceCompat?) {
        // A null summary means rollover has not been synced yet, so the change is rejected by
        // returning false. Otherwise the switch is flipped here, the new checked state is
        // dispatched and tracked, and true accepts the change.
        switchPref?.setOnPreferenceChangeListener { preference, _ ->
            if (preference.summary != null) {
                switchPref.isChecked = !switchPref.isChecked
                viewModel.dispatch(Action.UpdateRollover(switchPref.isChecked))
                trackRolloverAnalytics(switchPref.isChecked)
                true
            } else {
                false
            }
        }
    }

    private fun setOnClickListenersToSelection(preference: Preference?) {
        preference?.setOnPreferenceClickListener { pref ->
            if (pref.summary != null) {
                val key = pref.key
                val summary = pref.summary.toString()
                // The selection screen receives the row key, its current summary text and the
                // profile BMI, which is null when no profile has loaded.
                val selectionFragment = SettingsSelectionPreferenceFragment.newInstance(key, summary, memberProfile?.bmi)
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.replace(R.id.settings_content, selectionFragment).addToBackStack(TAG_SELECTION).commit()
            }
            true
        }
    }

    private fun setOnClickListenersToNumberPicker(targetPref: Preference) {
        targetPref.setOnPreferenceClickListener {
            showNumberPickerDialog(targetPref)
            true
        }
    }

    private fun setOnClickListenersToOpenActivity(
        preference: Preference?,
        cls: Class<*>,
        requestCode: Int,
        analyticsAction: String?,
        category: String
    ) {
        preference?.setOnPreferenceClickListener {
            // Tracking is skipped when no action name is given; otherwise it sends an empty label
            // and an empty attribute map.
            analyticsAction?.let {
                FoodAnalyticsUtil.trackAction(this, it, category, "", HashMap())
            }
            startActivityForResult(Intent(activity, cls), requestCode)
            true
        }
    }

    /**
     * Creates & shows an AlertDialog with a custom Picker.
     *
     * @param preference preference to modifiy when onClick
     */
    private fun showNumberPickerDialog(preference: Preference) {
        val numberPicker = createNumberPicker(preference)
        // Blocking descendant focus stops the picker's text field from taking focus, so the value
        // can only be changed by scrolling.
        numberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        val container = FrameLayout(requireContext())
        container.addView(numberPicker, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))

        AlertDialog.Builder(requireContext())
            .setView(container)
            .setTitle(preference.title)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                preference.setSummary(numberPicker.value.toString())
                putTargetSettings(preference)
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    private fun createNumberPicker(preference: Preference): NumberPicker {
        // Configure NumberPicker range values & current value
        val numberPicker = NumberPicker(context).apply {
            // Min and max come from pointsHelper; before settings load both become 0, which gives
            // a 0..0 range.
            minValue = pointsHelper?.getMin(preference) ?: 0
            maxValue = pointsHelper?.getMax(preference) ?: 0
            // The value is set after min and max, so it falls inside the range that was just
            // configured.
            value = getCurrentValue(preference)
            // Scrolling stops at the ends instead of wrapping from max back to min.
            wrapSelectorWheel = false
        }
        return numberPicker
    }

    private fun putTargetSettings(targetPref: Preference) {
        targetPref.summary?.let {
            // The summary holds the picked number as text, written there by the dialog's OK
            // button.
            val targetValuePicked = it.toString().toInt()
            if (targetPref.key == getString(R.string.key_tracker_food_pref_daily_target)) {
                // The old target defaults to 0 when no settings are cached. The view model turns
                // the old target, the current adjustment and the picked value into a new
                // adjustment.
                val dailyPointTargetBeforeChanged = getDailyPointTarget() ?: 0
                val adjustment = viewModel.calculateAdjustment(
                    dailyPointTargetBeforeChanged, foodSettings?.dptAdjustment, targetValuePicked
                )
                // Only dptAdjustment is filled in, so every other field keeps the FoodSettings
                // constructor default.
                val settings = FoodSettings(dptAdjustment = adjustment)
                viewModel.dispatch(Action.SendFoodSettings(settings))
            } else if (targetPref.key == getString(R.string.key_tracker_food_pref_weekly_allowance)) {
                val wpaBeforeChanged = foodSettings?.wpaAdjustment ?: 0
                // The weekly target is turned into an adjustment by subtracting 42. For example,
                // picking 50 sends 8 along with the previous wpaAdjustment, or 0 when there is
                // none.
                val adjustedPointPlusTarget = targetValuePicked - 42
                viewModel.dispatch(
                    Action.UpdateWpaAdjustment(wpaBeforeChanged, adjustedPointPlusTarget)
                )
            }
        }
    }

    private fun trackRolloverAnalytics(valueInt: Boolean) {
        // Maps the switch state to the "on" or "off" attribute value of the rollover event.
        val state = if (valueInt) "on" else "off"
        FoodAnalyticsUtil.trackAction(
            this,
            AnalyticsEvent.Action("settings", "rollover", "",
                hashMapOf("food_rollover_state" to state))
        )
    }

    /**
     * Checks the summary of the given Preference (by key) to re-populate when enabled
     *
     * @return Int value retrieved by the current summary.
     */
    private fun getCurrentValue(preference: Preference): Int {
        val summary = preference.summary
        val summaryString = summary?.toString()

        // A row with no summary yet starts the picker at its minimum, or at 0 without a points
        // helper.
        return if (summaryString.isNullOrEmpty()) {
            pointsHelper?.getMin(preference) ?: 0
        } else summaryString.toInt()
    }

    //----- RENDER LOADED FOOD PREFERENCES -----

    private fun renderFoodSettings(
        isUserInMaintenanceMode: Boolean,
        foodSettings: FoodSettings?,
        memberProfile: MemberProfile?,
        objectiveOption: ObjectiveOption?,
        swappingOption: SwappingOption?,
        nursingOption: NursingOption?,
        weeklyAllowanceResetDayOption: WeeklyAllowanceResetDayOption?
    ) {
        // Settings, profile and helper are stored before the sync calls, because syncRollover and
        // the target syncs read foodSettings and the picker reads pointsHelper.
        this.foodSettings = foodSettings
        this.memberProfile = memberProfile
        pointsHelper = PointsHelper(resources, memberProfile)

        syncObjective(objectiveOption)
        // Runs without data from the state, so the technique row shows TRACKING on every render.
        syncTechnique()
        syncRollover()
        syncSwapping(swappingOption)
        syncDailyPointTarget(isUserInMaintenanceMode)
        syncWeeklyTarget(isUserInMaintenanceMode)
        syncWeeklyAllowanceResetDay(weeklyAllowanceResetDayOption?.day)
        syncNursingMode(nursingOption)

        // The loading indicator is dismissed only after every row has been synced.
        activity?.supportFragmentManager?.let { it.dismissLoadingFragment() }
    }

    private fun syncWeeklyAllowanceResetDay(weeklyAllowanceResetDay: String?) {
        // A null day leaves the store, the extras and the summary unchanged.
        weeklyAllowanceResetDay?.let {
            // The English form is what gets saved and later sent to the day picker; a day that
            // cannot be converted is stored as an empty string.
            val weeklyAllowanceResetDayInEnglish = weightInDayUtils
                .getWeighInDayInEnglish(it)
                .orEmpty()
            foodSettingsPreferences?.setWeeklyAllowanceResetDay(
                WeeklyAllowanceResetDayOption(weeklyAllowanceResetDayInEnglish))

            // Stores the English day name in the preference extras
            weeklyAllowanceResetDayPref?.extras?.putString(
                "weeklyAllowanceResetDayTag", weeklyAllowanceResetDayInEnglish
            )
        }

        weeklyAllowanceResetDay?.let {
            // The summary shows the localized form with its first letter capitalized in the device
            // locale, and it is skipped when there is no localized name.
            val weeklyAllowanceResetDayLocalized = weightInDayUtils
                .getWeightInDayLocalized(it)
            weeklyAllowanceResetDayLocalized?.let { day ->
                weeklyAllowanceResetDayPref?.setSummary(day.capitalize(Locale.getDefault()))
            }
        }
    }

    private fun renderUserSettingsError() {
        // Fallback settings are rebuilt from the locally stored objective, rollover and swapping
        // values, but only when nothing has been loaded yet. Because of that, the loading
        // indicator is only dismissed in this branch.
        if (foodSettings == null) {
            foodSettings = FoodSettings(
                weightLossMode = SettingsModeHelper.getWeightLossMode(
                    foodSettingsPreferences?.objective
                ),
                rollover = foodSettingsPreferences?.rollover,
                swappingMode = SettingsModeHelper.getSwappingMode(
                    foodSettingsPreferences?.swapping
                )
            )
            activity?.supportFragmentManager?.let { it.dismissLoadingFragment() }
        }
        // Supplies a profile holding just the nursing mode from the local store. The daily and
        // weekly rows stay disabled in enableAllPrefs, because their check compares weightLossMode
        // against MAINTENANCE.
        if (memberProfile == null) {
            memberProfile = MemberProfile(
                nursingMother = SettingsModeHelper.getNursingMode(
                    foodSettingsPreferences?.nursing
                )
            )
        }
    }

    private fun syncNursingMode(nursingOption: NursingOption?) {
        // A null option leaves both the local store and the summary as they were.
        nursingOption?.let {
            foodSettingsPreferences?.nursing = it
            nursingPref?.setSummary(it.getStringId())
        }
    }

    private fun syncObjective(objectiveOption: ObjectiveOption?) {
        objectiveOption?.let {
            foodSettingsPreferences?.objective = it
            objectivePref?.setSummary(it.getStringId())
        }
    }

    private fun syncTechnique() {
        foodSettingsPreferences?.setTechnique(TechniqueOption.TRACKING)
        techniquePref?.setSummary(TechniqueOption.TRACKING.getStringId())
    }

    private fun syncRollover() {
        val rollover = foodSettings?.rollover
        rollover?.let {
            foodSettingsPreferences?.rollover = it
            // Only update the preference while the fragment is attached
            if (isAdded) {
                rolloverPref?.setSummary(getString(R.string.food_rollover_settings_summary))
                rolloverPref?.isChecked = it
            }
        }
    }

    private fun syncSwapping(swappingOption: SwappingOption?) {
        swappingOption?.let {
            foodSettingsPreferences?.swapping = it
            swappingPref?.setSummary(it.getStringId())
        }
    }

    private fun syncDailyPointTarget(isUserInMaintenanceMode: Boolean) {
        // Editing is allowed only in maintenance mode. A null target leaves the summary as it was,
        // but the enabled flag is still updated.
        updateDailyPointsUI(getDailyPointTarget())
        dailyTargetPref?.isEnabled = isUserInMaintenanceMode
    }

    private fun syncWeeklyTarget(userInMaintenanceMode: Boolean) {
        // Uses weeklyPointsPlusAllowance from the cached settings; when it is null the summary is
        // left unchanged and only the enabled flag is updated.
        updateWeeklyTargetPointsUI(foodSettings?.weeklyPointsPlusAllowance)
        weeklyTargetPref?.isEnabled = userInMaintenanceMode
    }

    private fun updateDailyPointsUI(dailyPointTarget: Int?) {
        dailyPointTarget?.let {
            // The local store and the summary are kept in step, and the picker later reads this
            // summary as its starting value.
            foodSettingsPreferences?.setDailyTarget(it)
            dailyTargetPref?.summary = it.toString()
        }
    }

    private fun updateWeeklyTargetPointsUI(weeklyPointAllowance: Int?) {
        weeklyPointAllowance?.let {
            // Written to the local store and the summary together, in the same way as the daily
            // target.
            foodSettingsPreferences?.setWeeklyTarget(it)
            weeklyTargetPref?.summary = it.toString()
        }
    }

    private fun getDailyPointTarget(): Int? {
        // Returns the daily target from the cached settings, or null before any settings have
        // loaded.
        return foodSettings?.dailyPointsPlusTarget
    }
}
