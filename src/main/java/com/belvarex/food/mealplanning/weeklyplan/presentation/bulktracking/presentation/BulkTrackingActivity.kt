/*
 * Shows the trackable items of a daily plan for one date and lets the user give each a time of
 * day, then track them all at once. The intent carries a date string and a DailyPlan, which are
 * sent to the injected view model as a Load action. Taps on previous, next, done and an item's
 * time of day also become Actions. Each State the view model emits is drawn by render, with the
 * mapper turning loaded data into list rows. Views are reached through a binding that exists only
 * between onCreate and onDestroy.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingDialog
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ActivityBulkTrackingBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.data.model.DailyPlan
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.model.BulkTrackingUiModelMapper
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject
import org.joda.time.LocalDate

class BulkTrackingActivity :
    ToolbarActivity(),
    HasAnalytics{

    companion object {

        /**
         * The extra keys must match those read in onCreate and renderApplyAndClose;
         * showCtaSnackbar chooses which snackbar is queued when the screen closes after applying.
         */
        fun getIntent(
            context: Context,
            dateString: String,
            dailyPlan: DailyPlan,
            showCtaSnackbar: Boolean = false
        ) =
            Intent(context, BulkTrackingActivity::class.java).apply {
                putExtra("keyBulkTrackDate", dateString)
                putExtra("keyDailyPlan", dailyPlan)
                putExtra("keyBulkCtaSnackbar", showCtaSnackbar)
            }
    }

    override val analytics: Analytics by lazy {
        baseApplication.appComponent.analytics()
    }

    override val screenName = ScreenName("track_all")

    private var _binding: ActivityBulkTrackingBinding? = null
    /**
     * Throws if read before inflate in onCreate or after onDestroy, so listeners and render must
     * only run while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: BulkTrackingViewModel

    @Inject
    lateinit var modelMapper: BulkTrackingUiModelMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityBulkTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection has to happen before viewModel is used below, since reading an uninitialised
        // lateinit field throws.
        FoodSingleton.getComponent(this).plusMealPlanningComponent().inject(this)

        // Either extra is null if the intent lacks it; the nulls are passed to Load unchanged.
        val bulkTrackDate = intent.extras?.getString("keyBulkTrackDate")
        val dailyPlan = intent.extras?.getParcelable<DailyPlan>("keyDailyPlan")

        with(viewModel) {
            // Every emitted State is handed to render; the Load dispatch then starts the flow with
            // the intent's date and plan.
            observableState.observe(this@BulkTrackingActivity, Observer(::render))
            dispatch(Action.Load(bulkTrackDate, dailyPlan))
        }

        setUpNavigation()
        setUpButtons()
        setUpBulkTrackItemsList()
    }

    override fun onDestroy() {
        // Dropping the binding releases the view references once the activity is destroyed.
        _binding = null
        super.onDestroy()
    }

    private fun setUpNavigation() = with(toolbar) {
        setNavigationIcon(R.drawable.foundation_ic_close)
        setNavigationOnClickListener {
            MealPlanningAnalytics.trackBulkTrackExitTapped(analytics)
            // Runs the superclass back handling after logging the exit event.
            super.onBackPressed()
        }
    }

    private fun setUpButtons() = with(binding) {
        bulkTrackingPreviousDate.setOnClickListener {
            MealPlanningAnalytics.trackBulkTrackingPreviousDayTapped(analytics)
            viewModel.dispatch(Action.PreviousDayClicked)
        }

        bulkTrackingNextDate.setOnClickListener {
            MealPlanningAnalytics.trackBulkTrackingNextDayTapped(analytics)
            viewModel.dispatch(Action.NextDayClicked)
        }

        bulkTrackDone.setOnClickListener {
            MealPlanningAnalytics.trackBulkTrackingDoneTapped(analytics)
            viewModel.dispatch(Action.Done)
        }
    }

    private fun setUpBulkTrackItemsList() = with(binding) {

        with(bulkTrackingTrackableList) {
            layoutManager = LinearLayoutManager(context)
            // The adapter starts empty; renderLoaded casts it back to GroupAdapter and replaces
            // its contents.
            adapter = GroupAdapter<GroupieViewHolder>()
        }
    }

    /**
     * Callback given to the mapper; the index it reports is forwarded as-is with the chosen time
     * of day.
     */
    private fun onItemTimeOfDayChange(itemIndex: Int, timeOfDay: TimeOfDay) {
        MealPlanningAnalytics.trackBulkTrackingMealTimeTapped(analytics, timeOfDay)
        viewModel.dispatch(Action.ItemTimeOfDayClicked(itemIndex, timeOfDay))
    }

    private fun render(state: State) {
        when (state) {
            // Idle and DataNotLoaded leave the screen untouched, and only Error builds a dialog,
            // which is queued rather than shown here.
            State.Idle,
            State.DataNotLoaded -> Unit
            is State.DataLoaded -> renderLoaded(state.date, state.items)
            is State.LoadingDate -> renderDateLoaded(state.date)
            is State.ApplyAndClose -> renderApplyAndClose(state.numberOfItemsTracked)
            is State.Error -> renderErrorDialogAndFinish().queue()
            is State.ChangedTimeOfDay -> renderChangedTimeOfDay(state.isDoneButtonEnabled)
        }
    }

    private fun renderLoaded(date: LocalDate, items: List<Pair<TrackableItem, TimeOfDay?>>) {
        val uiModel = modelMapper.to(this, date, items, ::onItemTimeOfDayChange)
        (binding.bulkTrackingTrackableList.adapter as GroupAdapter<*>).let { adapter ->
            adapter.clear()
            adapter.addAll(uiModel.items)
        }
        binding.bulkTrackingDate.text = uiModel.displayDate
        // The Done button's state comes from the mapper here and later from ChangedTimeOfDay
        // states alone.
        binding.bulkTrackDone.isEnabled = uiModel.doneButtonEnabled
    }

    private fun renderDateLoaded(date: LocalDate) {
        // Only the date label changes while a new date loads; the old rows stay until DataLoaded
        // arrives.
        binding.bulkTrackingDate.text = modelMapper.dateTo(date)
    }

    private fun renderApplyAndClose(numberOfItemsTracked: Int) {
        // The shown event is tracked for both branches, and both snackbars are queued because
        // finish follows right away.
        MealPlanningAnalytics.trackBulkTrackSnackbarShown(analytics)
        if (intent.extras?.getBoolean("keyBulkCtaSnackbar") == true) {
            // With the CTA flag set, the count is formatted into the message and an action button
            // is attached whose click does nothing here.
            PendingSnackbar(
                message = getString(R.string.tracking_snackbar_message_items, numberOfItemsTracked),
                action = PendingMessageAction(getString(R.string.snackbar_button_title_view_weight)) { }
            ).queue()
        } else {
            // For 3 items the text is "3 " followed by the tracked-items string.
            PendingSnackbar("$numberOfItemsTracked ${getString(R.string.meal_planning_items_tracked)}").queue()
        }
        finish()
    }

    /**
     * Not cancelable, so the dialog closes only through OK, which finishes the activity; the title
     * reuses the generic error text given to the constructor.
     */
    private fun renderErrorDialogAndFinish(): PendingDialog = PendingDialog(getString(R.string.meal_planning_generic_error_copy)) {
        setTitle(R.string.meal_planning_generic_error_copy)
        setMessage(R.string.genericErrorBody)
        setPositiveButton(PendingMessageAction(R.string.ok) { finish() })
        setCancelable(false)
    }

    /**
     * Only the Done button changes; the item rows are not rebuilt for a time-of-day change.
     */
    private fun renderChangedTimeOfDay(isDoneButtonEnabled: Boolean) {
        binding.bulkTrackDone.isEnabled = isDoneButtonEnabled
    }
}
