/*
 * Tracks a batch of items, handed over by the launching activity, into one time of day on a date
 * the user picks. startWith puts the items in the launch intent. onCreate injects dependencies,
 * reads the items into selectedItems and sets the toolbar title from their count. It then makes
 * each of four buttons dispatch a TrackMultipleItems action. The view model's state stream drives
 * renderState, which shows progress dialogs, shows an alert that closes the screen on error, or on
 * success logs analytics and returns a result intent. The item types captured while loading are
 * what the success step reports.
 */
package com.belvarex.food.multiadd.presentation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.AnalyticUtil
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.multiadd.di.MultiAddTrackingViewModelFactory
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.TimeUtil

import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_multi_add_track.*

import timber.log.Timber

class MultiAddTrackActivity : FoodBaseActivity() {

    /**
     * Filled once in onCreate from the launch intent; this same list goes into every dispatched
     * action, and its size forms the title.
     */
    val selectedItems = mutableListOf<TrackedItem>()

    @Inject
    protected lateinit var viewModelFactory: MultiAddTrackingViewModelFactory

    /**
     * Lazy, so the factory is read only on first use; that use must come after inject() in
     * onCreate, since the lateinit field is unset before it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MultiAddTrackingViewModel::class.java)
    }

    /**
     * A set, so each trackable type is reported once: three items of type 2 and one of type 5 give
     * two analytics actions.
     */
    private val analyticsMultiTrackTypes: MutableSet<Int> = hashSetOf()

    companion object {
        private const val KEY_MULTI_ADD_ITEMS = "KEY_MULTI_ADD_ITEMS"
        private const val MULTI_TRACK_REQUEST_CODE = 1001

        @JvmStatic
        fun startWith(origin: Activity, items: ArrayList<TrackedItem>) {
            origin.startActivityForResult(
                Intent(origin, MultiAddTrackActivity::class.java)
                    .putParcelableArrayListExtra(KEY_MULTI_ADD_ITEMS, items),
                MULTI_TRACK_REQUEST_CODE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_add_track)

        with(FoodSingleton.getComponent(this).plusMultiAddTrackingComponent()) {

            // Must run before viewModel is first touched below, because the lazy getter needs the
            // injected factory.
            inject(this@MultiAddTrackActivity)

            selectedItems.addAll(intent.getParcelableArrayListExtra(KEY_MULTI_ADD_ITEMS))

            with(supportActionBar) {
                this?.setHomeAsUpIndicator(R.drawable.ic_close)
                // With three selected items, the track_x_items format receives 3.
                this?.title = String.format(getString(R.string.track_x_items), selectedItems.size)
            }

            viewModel.observableState.observe(this@MultiAddTrackActivity, Observer {
                // Null emissions are skipped; only non-null states reach renderState.
                it?.also(::renderState)
            })

            // The four buttons differ only in the TimeOfDay they send, and each reads the date
            // selector at click time, not at setup.
            multiAddMorningButton.setOnClickListener {
                viewModel.dispatch(Action.TrackMultipleItems(
                        selectedItems,
                        custom_date_selector.selectedCalendar.time,
                        TimeOfDay.MORNING
                ))
            }

            multiAddLunchButton.setOnClickListener {
                viewModel.dispatch(Action.TrackMultipleItems(
                        selectedItems,
                        custom_date_selector.selectedCalendar.time,
                        TimeOfDay.MIDDAY
                ))
            }

            multiAddDinnerButton.setOnClickListener {
                viewModel.dispatch(Action.TrackMultipleItems(
                        selectedItems,
                        custom_date_selector.selectedCalendar.time,
                        TimeOfDay.EVENING
                ))
            }

            multiAddSnacksButton.setOnClickListener {
                viewModel.dispatch(Action.TrackMultipleItems(
                        selectedItems,
                        custom_date_selector.selectedCalendar.time,
                        TimeOfDay.ANYTIME
                ))
            }

        }

    }

    private fun renderState(state: State) {
        // Both error screens share one alert path; Idle renders nothing.
        when (state.screen) {
            is Screen.Idle -> Unit
            is Screen.NetworkState.Loading -> renderLoadingState()
            is Screen.NetworkState.LoadingError -> renderErrorState(state.error)
            is Screen.NetworkState.Tracking -> renderTrackingState()
            is Screen.NetworkState.TrackingError -> renderErrorState(state.error)
            is Screen.NetworkState.TrackingSuccess -> renderTrackingSuccessState(
                state.selectedDate,
                state.timeOfDay
            )
        }
    }

    private fun renderLoadingState() {
        showProgressDialogWithMessage(R.string.loading)
        // Cleared before refilling, so the set always mirrors the current items even if loading is
        // rendered more than once.
        analyticsMultiTrackTypes.clear()
        analyticsMultiTrackTypes.addAll(selectedItems.map { it.getTrackableType() })
    }

    private fun renderTrackingState() {
        // Dismissed first so the tracking message replaces the loading dialog rather than stacking
        // on it.
        dismissProgressDialogWithMessage()
        showProgressDialogWithMessage(R.string.tracking)
    }

    private fun renderErrorState(error: Throwable?) {
        dismissProgressDialogWithMessage()
        Timber.d(error, "MultiAdd error")
        // Pressing the alert's button finishes the activity without setting a result.
        UIUtil.alert(
            this@MultiAddTrackActivity,
            getString(R.string.serverErrorMessage),
            DialogInterface.OnClickListener { _, _ ->
                finish()
            }
        )
    }

    private fun renderTrackingSuccessState(selectedDate: Date, timeOfDay: TimeOfDay) {
        dismissProgressDialogWithMessage()
        // Analytics runs before finishMultiAdd, which ends the activity.
        analyticsTrackMultipleFoods()
        finishMultiAdd(selectedDate, timeOfDay)
    }

    private fun finishMultiAdd(selectedDate: Date, timeOfDay: TimeOfDay) {
        // Any nonzero day count, past or future, picks the my_day label; only 0 (today) picks the
        // today label.
        val dateString = if (TimeUtil.getDaysCountFromToday(selectedDate) != 0) {
            getString(
                R.string.tracked_to_date,
                getString(R.string.my_day)
            )
        } else {
            getString(
                R.string.tracked_to_date,
                getString(R.string.today)
            )
        }
        val data = Intent()
        data.putExtra(
            "KEY_TRACK_SUCCESS_TIME",
            getString(timeOfDay.getStringResId()) + " " + dateString
        )
        data.putExtra("KEY_TRACK_SUCCESS_DATE", selectedDate)
        // Returns result code 1003 with both extras to the activity that called startWith.
        setResult(1003, data)
        finish()
    }

    private fun analyticsTrackMultipleFoods() {
        for (trackableType in analyticsMultiTrackTypes) {
            // One trackAction per distinct type collected in renderLoadingState.
            analytics.trackAction(AnalyticUtil.getTrackableAction(trackableType))
        }
    }

    override fun trackPageName(abstractAnalytics: AbstractAnalytics) {
        abstractAnalytics.trackPageName("food:multitracking:timeofdayselector")
    }

}
