/*
 * Lets the user quick-add a food item by name, point count, meal time and date, driven by a
 * Mavericks view model. onCreate injects dependencies, subscribes to state changes, inflates the
 * data-bound layout, preselects a meal time and seeds the view model with the tracker date and any
 * intent extras. Layout handlers dispatch actions, and each state emission leads to invalidate,
 * which calls renderState. renderState enables the track button, shows the date, reacts to the
 * trackItem result, opens the date picker when flagged, and refills the fields when the state is
 * pre-filled.
 */
package com.belvarex.food.quickadd.presentation

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TimeOfDay.ANYTIME
import com.belvarex.food.common.model.TimeOfDay.EVENING
import com.belvarex.food.common.model.TimeOfDay.MIDDAY
import com.belvarex.food.common.model.TimeOfDay.MORNING
import com.belvarex.food.common.model.TimeOfDay.UNKNOWN
import com.belvarex.food.common.util.toLocalDate
import com.belvarex.food.common.util.toLocalDateString
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.common.util.Utils
import com.belvarex.food.databinding.ActivityQuickAddBinding
import com.belvarex.food.quickadd.plugin.QuickAddIntentData
import com.belvarex.foundation.manager.TrackerDateManager
import org.joda.time.LocalDate
import timber.log.Timber
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import javax.inject.Inject

class QuickAddActivity : FoodBaseActivity(), MavericksView, HasAnalytics {

    /**
     * Used as the Timber tag for the debug log in onCreate and the error log in renderState.
     */
    private val tag: String = QuickAddActivity::class.java.simpleName

    private val viewModel: QuickAddViewModel by viewModel()

    @Inject
    override lateinit var analytics: Analytics

    /**
     * Assigned in onCreate; renderState, mealTime, setTimeOfDay and onTrackClicked all read it, so
     * none of them may run before inflation.
     */
    lateinit var binding: ActivityQuickAddBinding

    @Inject
    lateinit var trackerDateManager: TrackerDateManager

    @Inject
    lateinit var consolidatedTrackingFlowManager: ConsolidatedTrackingFlowManager

    override val screenName = ScreenName("QuickAdd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before trackerDateManager and consolidatedTrackingFlowManager are read, which
        // happens later in this method.
        FoodSingleton.getComponent(this).inject(this)
        initViewModel()

        // Null when the activity was started through getIntent with null data; every field passed
        // to UpdateData is then null.
        val mealTimeGroup = intent.getParcelableExtra<QuickAddIntentData>("EXTRA_QUICK_ADD_DATA_KEY")

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_quick_add, null, false)
        binding.setQuickAddActivity(this)
        binding.executePendingBindings()
        setContentView(binding.root)

        // Needs the inflated binding, so it comes after setContentView.
        initMealTimeGroup()

        Timber.tagged(tag).let {
            if (it.isLoggable(Log.DEBUG, null)) {
                it.rawLog(Log.DEBUG, null, null, "Extra? $mealTimeGroup")
            }
        }
        // A pointCount of 5 becomes the string "5", which matches the string form that
        // onPointsChanged sends.
        viewModel.dispatch(
            Action.UpdateData(
                trackerDateManager.getTrackerDate().toLocalDate(),
                mealTimeGroup?.pointCount?.toString(),
                mealTimeGroup?.foodName,
                mealTimeGroup?.timeOfDay
            )
        )
    }

    private fun initViewModel() {
        // Every state emission schedules invalidate, which renders the latest state.
        viewModel.onEach {
            postInvalidate()
        }
    }

    fun onNameChanged(s: Editable) {
        // Trimmed before dispatch, so " Apple " is sent as "Apple".
        viewModel.dispatch(Action.UpdateName(s.toString().trim()))
    }

    fun onPointsChanged(s: Editable) {
        viewModel.dispatch(Action.UpdatePoints(s.toString().trim()))
    }

    /**
     * Reads the text fields and the radio selection directly rather than the view model state.
     */
    fun onTrackClicked(view: View) {
        val name = binding.nametext.text.toString().trim()
        val pointCount = binding.pointstext.text.toString().trim()
        val timeOfDay = mealTime
        val recipeSource: String = getString(R.string.quickAdd)
        viewModel.dispatch(Action.TrackItem(name, pointCount, timeOfDay, recipeSource, shouldGoBackToConsolidatedTracking()))
    }

    fun showDateDialog(view: View) {
        // Only sets state; the dialog itself is opened by renderState when isShowingDateDialog is
        // true.
        viewModel.dispatch(Action.ShowDateDialog)
    }

    private fun initMealTimeGroup() {
        setTimeOfDay(predefinedTimeOfDay)
    }

    /**
     * UNKNOWN, and any other value not listed, leaves the current radio selection unchanged.
     */
    private fun setTimeOfDay(timeOfDay: TimeOfDay) {
        val selectionGroup = binding.partialTimeOfDaySelectorsMvvm.selectionGroup
        when (timeOfDay) {
            MORNING -> selectionGroup.morning.isChecked = true
            MIDDAY -> selectionGroup.midday.isChecked = true
            EVENING -> selectionGroup.evening.isChecked = true
            ANYTIME -> selectionGroup.anytime.isChecked = true
            else -> {
            }
        }
    }

    /**
     * The flow manager's time of day is used only inside the consolidated tracking flow and only
     * when it is not UNKNOWN; otherwise Utils.getMealTime supplies the default.
     */
    private val predefinedTimeOfDay: TimeOfDay
        get() = if (shouldGoBackToConsolidatedTracking() &&
            consolidatedTrackingFlowManager.timeOfDay !== TimeOfDay.UNKNOWN
        ) {
            consolidatedTrackingFlowManager.timeOfDay
        } else Utils.getMealTime(this)

    private val mealTime: TimeOfDay
        get() {
            val selectionGroup = binding.partialTimeOfDaySelectorsMvvm.selectionGroup
            // The first checked button wins, in the order morning, midday, evening, anytime; with
            // none checked the result is UNKNOWN.
            return when {
                selectionGroup.morning.isChecked -> MORNING
                selectionGroup.midday.isChecked -> MIDDAY
                selectionGroup.evening.isChecked -> EVENING
                selectionGroup.anytime.isChecked -> ANYTIME
                else -> UNKNOWN
            }
        }

    /**
     * Calendar.MONTH is zero-based, as is DatePickerDialog's month argument, so the values pass
     * straight through without adjustment.
     */
    fun showDateDialog(localDate: LocalDate) {
        val calendar = Calendar.getInstance()
        calendar.time = localDate.toDate()

        val dataPickerDialog = DatePickerDialog(
            ContextThemeWrapper(this, R.style.WWDialogCalendar),
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val selectedTime = Calendar.getInstance()
                selectedTime[Calendar.YEAR] = year
                selectedTime[Calendar.MONTH] = month
                selectedTime[Calendar.DAY_OF_MONTH] = dayOfMonth
                val selectedLocalDate = selectedTime.time.toLocalDate()
                viewModel.dispatch(Action.UpdateDate(selectedLocalDate))
            },
            calendar[YEAR],
            calendar[MONTH],
            calendar[DATE]
        )

        // Stops the picker from offering dates earlier than the user's minimum tracking date.
        dataPickerDialog.datePicker.minDate = UserDateUtil.getMinTrackingDate(userManager).time
        if (!dataPickerDialog.isShowing) {
            dataPickerDialog.show()
        }
    }

    /**
     * Rebuilds the whole screen from one state snapshot; it can run many times for the same state.
     */
    private fun renderState(state: State) {
        binding.trackerbutton.isEnabled = state.requiredFieldsFilled

        binding.partialTimeOfDaySelectorsMvvm.dateText.text =
            state.date.toDate().toLocalDateString(getString(R.string.full_date_format))

        state.trackItem.let {
            when (it) {
                is Success -> {
                    dismissProgressDialogWithMessage()

                    // Stores the chosen date as the tracker date before the screen closes.
                    trackerDateManager.putTrackerDate(state.date.toDate())
                    // Uses the meal time recorded in the state, not the current radio selection.
                    logAnalyticsForTracking(state.trackedMealTime)
                    finishTracking()
                }
                is Loading -> showProgressDialogWithMessage(R.string.tracking)
                is Fail -> {
                    dismissProgressDialogWithMessage()
                    Timber.tagged(tag).let { tree ->
                        if (tree.isLoggable(Log.ERROR, null)) {
                            tree.rawLog(Log.ERROR, null, it.error, "Error tracking quick add")
                        }
                    }
                    // Shows a snackbar scoped to this activity after the progress dialog is
                    // dismissed.
                    PendingSnackbar(R.string.track_error_message).scope(this).queue()
                }
                else -> Uninitialized()
            }
        }

        if (state.isShowingDateDialog) {
            showDateDialog(state.date)
        }

        // Writes the state's name, points and meal time back into the inputs.
        if (state.isPreFilled) {
            binding.nametext.setText(state.name)
            binding.pointstext.setText(state.point)
            setTimeOfDay(state.trackedMealTime)
        }
    }

    private fun logAnalyticsForTracking(timeDay: TimeOfDay) {
        // UNKNOWN is not ANYTIME, so it also sends the event.
        if (timeDay != ANYTIME) {
            analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory("tracking:trackeditem"))
        }
    }

    private fun finishTracking() {
        if (shouldGoBackToConsolidatedTracking()) {
            TODO("Not implemented")
        }

        finish()
    }

    private fun shouldGoBackToConsolidatedTracking() =
        ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(this)

    /**
     * Mavericks calls this on state changes; withState reads the current state and passes it to
     * renderState.
     */
    override fun invalidate() {
        withState(viewModel, ::renderState)
    }

    companion object {
        fun getIntent(context: Context, quickAddIntentData: QuickAddIntentData?): Intent {
            return Intent(context, QuickAddActivity::class.java).apply {
                // The key must match the one read in onCreate, or the activity receives no data.
                putExtra("EXTRA_QUICK_ADD_DATA_KEY", quickAddIntentData)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through the plugin's wrap before the superclass stores it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin's hook runs before the default view creation, and the plugin's return value
        // is ignored.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
