/*
 * Shows a week's meal plan one day at a time, driven by a Mavericks view model. User actions are
 * sent to the view model as `Action` objects, and every state change posts `invalidate`, where
 * `render` picks one branch per state. `onResume` loads from the tracker date's weekday as a fresh
 * init; tapping a day coin reloads for that day without the flag. A loaded state fills the Groupie
 * list, the header card, the preview images, the edit badge and the checked coin. Other states
 * show loading or error views, open a bulk-tracking bottom sheet, or start the edit-plan or
 * item-detail screens.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingDialog
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ActionWeeklyPlanEditBinding
import com.belvarex.food.databinding.ActivityWeeklyPlanBinding
import com.belvarex.food.databinding.DialogWeeklyPlanBulkTrackingConfirmationBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.aboutyourweek.AboutYourWeekFragment
import com.belvarex.food.mealplanning.addtoyourplan.AddToYourPlanActivity
import com.belvarex.food.mealplanning.data.model.DailyPlan
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.mealplanning.weeklyplan.MealPlanningBaseActivity
import com.belvarex.food.mealplanning.weeklyplan.presentation.Action.BulkTrackPressed
import com.belvarex.food.mealplanning.weeklyplan.presentation.Action.EditPlanPressed
import com.belvarex.food.mealplanning.weeklyplan.presentation.Action.Load
import com.belvarex.food.mealplanning.weeklyplan.presentation.Action.StartNewPlanConfirmed
import com.belvarex.food.mealplanning.weeklyplan.presentation.Action.TrackableItemPressed
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.BulkTrackingActivity
import com.belvarex.food.mealplanning.weeklyplan.presentation.model.WeeklyPlanUiModelMapper
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.systemsettings.isAccessibilityEnabled
import com.belvarex.functional.isNotNull
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import java.util.Calendar

import javax.inject.Inject

/**
 * Being a `MavericksView` makes `invalidate` the single entry point for drawing state, and
 * `HasAnalytics` is satisfied by the `analytics` and `screenName` properties below.
 */
class WeeklyPlanActivity :
    MealPlanningBaseActivity(),
    HasAnalytics,
    MavericksView {
    /**
     * Set in `onCreate` and cleared in `onDestroy`; `binding` throws if it is read outside that
     * window, because of the `!!`.
     */
    private var _binding: ActivityWeeklyPlanBinding? = null
    private val binding get() = _binding!!
    /**
     * Captured in `onCreateOptionsMenu`; until the menu exists, `setHasUnsavedEditItems`
     * short-circuits on null and leaves the badge untouched.
     */
    private var menuRef: Menu? = null
    /**
     * Holds the most recently built bulk-tracking sheet only so that `onDestroy` can dismiss it.
     */
    private var bulkTrackingDialog: BottomSheetDialog? = null
    /**
     * Filled by the `inject` call in `onCreate`, which runs before `onResume` reads it to pick the
     * day to load.
     */
    @Inject lateinit var trackerDateManager: TrackerDateManager

    @Inject lateinit var weeklyPlanUiModelMapper: WeeklyPlanUiModelMapper

    /**
     * Lazy, so the app component is asked for analytics only on the first tracked event.
     */
    override val analytics by lazy { appComponent.analytics() }
    override val screenName = ScreenName("weekly_plan")

    internal val viewModel: WeeklyPlanViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWeeklyPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.weeklyPlanHeadline.text = getText(R.string.meal_planning_weekly_plan_headline_text)
        // Injection runs after the layout is set but before any setup step, so code that needs the
        // injected fields must stay below this line.
        FoodSingleton.getComponent(this).plusMealPlanningComponent().inject(this)
        initViewModel()
        setUpContentSheet()
        setUpWeeklyPlanList()
        setUpRadioButtons()
        setUpButtons()
    }

    private fun initViewModel() {
        // Observing the whole state with no property filter means any change schedules a redraw;
        // `postInvalidate` defers it rather than rendering inside the callback.
        viewModel.onEach { postInvalidate() }
    }

    override fun onResume() {
        // Dispatched on every resume, so returning from another screen reloads the plan and resets
        // the selection to the tracker date's weekday.
        loadFreshDataWithTrackerDate()
        super.onResume()
    }

    override fun onDestroy() {
        // Closes a sheet that is still showing so its window does not outlive the activity, then
        // drops the reference along with the binding.
        bulkTrackingDialog?.dismiss()
        bulkTrackingDialog = null
        _binding = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        `$InternalALPlugin`.getMenuInflater(this).inflate(R.menu.menu_weekly_plan_edit, menu)
        menuRef = menu
        // The edit button lives in a custom action view, so it is reached by binding that view
        // rather than through `onOptionsItemSelected`.
        val actionView = menu.findItem(R.id.weekly_plan_edit_action)?.actionView
        val weeklyPlanEditActionBinding = actionView?.run(ActionWeeklyPlanEditBinding::bind)
        weeklyPlanEditActionBinding?.weeklyPlanEditButton?.setOnClickListener {
            MealPlanningAnalytics.trackWeeklyPlanEditPlanTapped(analytics)
            // The view model answers with `launchEditPlan`, which `render` turns into starting the
            // edit screen.
            viewModel.dispatch(EditPlanPressed)
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow and the system back both report the same back event, so either exit
        // path is counted.
        MealPlanningAnalytics.trackWeeklyPlanBackTapped(analytics)
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        MealPlanningAnalytics.trackWeeklyPlanBackTapped(analytics)
        super.onBackPressed()
    }

    private fun setUpContentSheet() {
        BottomSheetBehavior.from(binding.weeklyPlanBottomSheet)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the fully expanded state gets the expanded drawable; dragging,
                    // settling, collapsed and every other state fall back to the normal one.
                    bottomSheet.background =
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED ->
                                ContextCompat.getDrawable(bottomSheet.context, R.drawable.weekly_plan_bottom_sheet_bg_expanded)
                            else -> ContextCompat.getDrawable(bottomSheet.context, R.drawable.weekly_plan_bottom_sheet_bg_normal)
                        }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // not used
                }
            })
    }

    /**
     * The adapter starts empty; `renderWeeklyPlanLoaded` casts it back to
     * `GroupAdapter<GroupieViewHolder>`, so replacing it with another adapter type would break
     * that cast.
     */
    private fun setUpWeeklyPlanList() = binding.includeWeeklyPlanContentView.weeklyPlanDailyPlanList.run {
        layoutManager = LinearLayoutManager(context)
        adapter = GroupAdapter<GroupieViewHolder>()
    }

    private fun setUpRadioButtons() = with(binding.includeWeeklyPlanContentView.planDayCoins) {
        setWeekDaySelectedListener(mondayCoin, WeekDay.MONDAY)
        setWeekDaySelectedListener(tuesdayCoin, WeekDay.TUESDAY)
        setWeekDaySelectedListener(wednesdayCoin, WeekDay.WEDNESDAY)
        setWeekDaySelectedListener(thursdayCoin, WeekDay.THURSDAY)
        setWeekDaySelectedListener(fridayCoin, WeekDay.FRIDAY)
        setWeekDaySelectedListener(saturdayCoin, WeekDay.SATURDAY)
        setWeekDaySelectedListener(sundayCoin, WeekDay.SUNDAY)
    }

    private fun setUpButtons() = with(binding.includeWeeklyPlanContentView) {
        // Starting a plan and adding more both open the add screen for whichever day the view
        // model currently holds as selected.
        emptyPlanSummaryCard.weeklyPlanSummaryStartPlanning.setOnClickListener {
            MealPlanningAnalytics.trackWeeklyPlanStartPlanningTapped(analytics)
            startActivity(AddToYourPlanActivity.getIntent(this@WeeklyPlanActivity, viewModel.selectedWeekDay))
        }
        populatedPlanSummaryCard.weeklyPlanHeaderCardViewMore.setOnClickListener {
            MealPlanningAnalytics.trackWeeklyPlanViewMoreTapped(analytics)
            AboutYourWeekFragment().show(supportFragmentManager, "AboutYourWeekDialog")
        }
        populatedPlanSummaryCard.weeklyPlanHeaderCardStartNewPlan.setOnClickListener {
            MealPlanningAnalytics.trackWeeklyPlanStartNewTapped(analytics)
            showNewPlanConfirmation()
        }
        mealPlanningAddToPlanLayout.setOnClickListener {
            MealPlanningAnalytics.trackWeeklyPlanAddMoreTapped(analytics, viewModel.selectedWeekDay)
            startActivity(AddToYourPlanActivity.getIntent(this@WeeklyPlanActivity, viewModel.selectedWeekDay))
        }
        // Retry reuses the same fresh load as `onResume`, so it also jumps back to the tracker
        // date's weekday.
        binding.weeklyPlanErrorView.mealPlanningGenericErrorRetryButton.setOnClickListener {
            loadFreshDataWithTrackerDate()
        }
    }

    private fun loadFreshDataWithTrackerDate() {
        // `Calendar.getInstance()` uses the default time zone and locale. `DAY_OF_WEEK` runs from
        // `SUNDAY` = 1 to `SATURDAY` = 7, so a tracker date that falls on a Wednesday yields 4
        // before `WeekDay.fromCalendarDayOfWeek` maps it.
        val calendar = Calendar.getInstance()
        calendar.time = trackerDateManager.getTrackerDate()
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]

        // True marks a load that comes from entering the screen or retrying, as opposed to the
        // day-coin taps, which pass false.
        val isFreshInit = true
        viewModel.dispatch(Load(isFreshInit, WeekDay.fromCalendarDayOfWeek(dayOfWeek)))
    }

    /**
     * Always hides the error view. `isInvisible` keeps the loaded content's layout space while
     * only the loading animation shows, so the sheet does not jump when the content returns.
     */
    private fun setLoading(isLoading: Boolean) = with(binding) {
        weeklyPlanLoadingView.loadingAnimation.isVisible = isLoading
        weeklyPlanErrorView.root.isVisible = false
        weeklyPlanLoadedView.isInvisible = when {
            isLoading -> true
            else -> false
        }
    }

    /**
     * Mirror of `setLoading`: shows only the error view and hides the loaded content without
     * collapsing it.
     */
    private fun setError() = with(binding) {
        weeklyPlanErrorView.root.isVisible = true
        weeklyPlanLoadingView.loadingAnimation.isVisible = false
        weeklyPlanLoadedView.isInvisible = true
    }

    /**
     * Rebinds the action view on each call and returns its root, or null when the menu or item is
     * missing. Example: unsaved 0 and total 3 shows a disabled badge reading "3", while unsaved 2
     * and total 0 keeps the badge hidden. The content description is formatted with the saved
     * total.
     */
    private fun setHasUnsavedEditItems(unsavedItems: Int, totalSavedPlanItems: Int) =
        menuRef
            ?.findItem(R.id.weekly_plan_edit_action)
            ?.actionView
            ?.run(ActionWeeklyPlanEditBinding::bind)
            ?.apply {
                weeklyPlanEditButton.contentDescription =
                    `$InternalALPlugin`.getStringNoDefaultValue(
                        this@WeeklyPlanActivity,
                        R.string.meal_planning_ticker_content_description
                    ).format(totalSavedPlanItems)
                with(weeklyPlanEditBadge) {
                    isEnabled = unsavedItems > 0
                    text = totalSavedPlanItems.toString()
                    isVisible = totalSavedPlanItems > 0
                }
            }?.run(ActionWeeklyPlanEditBinding::getRoot)

    /**
     * Exactly one of the two header cards is visible at any time.
     */
    private fun setHeaderCard(showSummary: Boolean) = with(binding.includeWeeklyPlanContentView) {
        populatedPlanSummaryCard.root.isVisible = showSummary
        emptyPlanSummaryCard.root.isVisible = !showSummary
    }

    private fun setWeekDaySelectedListener(radioButton: RadioButton, weekDay: WeekDay) = with(radioButton) {
        // Coins take focus on touch only while accessibility is on, so that radio buttons do not
        // steal focus from touch users otherwise.
        isFocusableInTouchMode = this@WeeklyPlanActivity.isAccessibilityEnabled()
        text = weekDay.getNarrowName(context)

        setOnClickListener { view ->
            MealPlanningAnalytics.trackWeeklyPlanDaySelected(analytics, weekDay)
            // Tapping a coin reloads for that day with the fresh-init flag off, leaving the
            // decision of what to keep to the view model.
            val isFreshInit = false
            viewModel.dispatch(Load(isFreshInit, weekDay))
        }
    }

    /**
     * The dialog is queued rather than shown directly; `configDialog` is passed as the builder
     * callback that fills in its title and buttons.
     */
    private fun showNewPlanConfirmation() =
        PendingDialog(
            R.string.meal_planning_new_plan_dialog_description,
            ::configDialog
        ).queue()

    /**
     * Both buttons report the confirm event, with false for cancel and true for yes; only yes
     * dispatches `StartNewPlanConfirmed`.
     */
    private fun configDialog(builder: PendingDialog.Builder) {
        with(builder) {
            setTitle(R.string.meal_planning_new_plan_dialog_title)
            setNegativeButton(
                PendingMessageAction(
                    R.string.cancel,
                    { MealPlanningAnalytics.trackWeeklyPlanStartNewConfirmTapped(analytics, false) }
                )
            )
            setPositiveButton(
                PendingMessageAction(
                    R.string.yes,
                    {
                        MealPlanningAnalytics.trackWeeklyPlanStartNewConfirmTapped(analytics, true)
                        viewModel.dispatch(StartNewPlanConfirmed)
                    }
                )
            )
        }
    }

    /**
     * `withState` reads the current state synchronously and hands it to `render`.
     */
    override fun invalidate() = withState(viewModel) { state -> render(state) }

    private fun render(weeklyPlanState: WeeklyPlanState) {
        // The first matching branch wins, so `isLoading` hides every result. A `Success`
        // bulk-track state takes precedence over the loaded plan, and `launchEditPlan` and item
        // details are only reached when the plan is not `Success`. When nothing matches, the
        // screen is left unchanged.
        when {
            weeklyPlanState.isLoading -> renderLoading()
            // On a `Success`, `invoke()` returns the wrapped value.
            weeklyPlanState.bulkTrack is Success<BulkTrack> -> renderBulkTrackingConfirmationDialog(
                weeklyPlanState.bulkTrack.invoke().date,
                weeklyPlanState.bulkTrack.invoke().dailyPlan
            )
            weeklyPlanState.weeklyPlanLoaded is Success<WeeklyPlanLoaded> -> renderWeeklyPlanLoaded(
                weeklyPlanState.weeklyPlanLoaded.invoke().selectedWeekDay,
                weeklyPlanState.weeklyPlanLoaded.invoke().unsavedPlanItems,
                weeklyPlanState.weeklyPlanLoaded.invoke().dailyPointsTotal,
                weeklyPlanState.weeklyPlanLoaded.invoke().savedWeeklyPlan,
                weeklyPlanState.weeklyPlanLoaded.invoke().totalSavedPlanItems,
                weeklyPlanState.weeklyPlanLoaded.invoke().showSnackbar
            )
            weeklyPlanState.launchEditPlan.isNotNull() -> renderLaunchEditPlan()
            weeklyPlanState.viewItemDetails is Success<ViewItemDetails> ->
                renderItemDetails(
                    weeklyPlanState.viewItemDetails.invoke().trackableItem
                )
            weeklyPlanState.isError -> setError()
        }
    }

    private fun renderLoading() {
        setLoading(true)
    }

    private fun renderLaunchEditPlan() {
        startActivity(EditPlanActivity.getIntent(this))
    }

    /**
     * The `TrackAllTapped` event fires when the sheet is built, that is on render. The confirm
     * button opens bulk tracking with the `date` and `dailyPlan` captured at that moment, then
     * closes the sheet; cancel only closes it.
     */
    private fun renderBulkTrackingConfirmationDialog(date: String, dailyPlan: DailyPlan) {
        val dialog = BottomSheetDialog(this)
        bulkTrackingDialog = dialog
        MealPlanningAnalytics.trackWeeklyPlanTrackAllTapped(analytics)
        val bulkTrackingBinding = DialogWeeklyPlanBulkTrackingConfirmationBinding.inflate(LayoutInflater.from(this))

        bulkTrackingBinding.bulkTrackingDialogConfirmButton.setOnClickListener {
            MealPlanningAnalytics.trackWeeklyPlanTrackAllConfirmTapped(analytics, viewModel.selectedWeekDay)
            startActivity(BulkTrackingActivity.getIntent(it.context, date, dailyPlan))
            dialog.dismiss()
        }
        bulkTrackingBinding.bulkTrackingDialogCancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(bulkTrackingBinding.root)
        dialog.show()
    }

    private fun renderItemDetails(trackableItem: TrackableItem) {
        MealPlanningAnalytics.trackWeeklyPlanViewItemTapped(analytics, viewModel.selectedWeekDay)
        TrackableItemUtil.goToDetail(trackableItem, this)
    }

    private fun renderWeeklyPlanLoaded(weekDay: WeekDay, unsavedPlanItems: Int, dailyPointsTotal: Int, weeklyPlan: WeeklyPlan, totalSavedPlanItems: Int, showSnackbar: Boolean) {
        val weeklyPlanModel = weeklyPlanUiModelMapper.to(
            this,
            weeklyPlan,
            weekDay,
            dailyPointsTotal,
            { viewModel.dispatch(BulkTrackPressed) },
            { trackableItem -> viewModel.dispatch(TrackableItemPressed(trackableItem)) }
        )

        with(binding.includeWeeklyPlanContentView.weeklyPlanDailyPlanList) {
            // The unchecked cast relies on `setUpWeeklyPlanList` having installed this exact
            // adapter type.
            val adapter = adapter as GroupAdapter<GroupieViewHolder>
            // Clearing before `addAll` replaces every group, so the previous day's items never
            // remain in the list.
            adapter.clear()
            adapter
                .addAll(weeklyPlanModel.displayedDailyPlanList.toMutableList())
        }
        // Badge, header card and snackbar are updated before the coins and images, and all of them
        // before `setLoading(false)` reveals the content.
        setHasUnsavedEditItems(unsavedPlanItems, totalSavedPlanItems)
        setHeaderCard(weeklyPlanModel.showSummaryCard)
        showInvalidDaySnackbar(showSnackbar)

        with(binding.includeWeeklyPlanContentView) {
            // Checking the coin from the model keeps the selected radio button in line with the
            // day that was actually loaded, including loads triggered from the tracker date.
            planDayCoins.coinGroup.check(weeklyPlanModel.selectedDayRadioId)
            with(populatedPlanSummaryCard) {
                weeklyPlanHeaderCardDaysDishesCounter.text = weeklyPlanModel.dayDishCounterText
                val picasso = Picasso.get()
                with(weeklyPlanModel.previewImageUiModel) {
                    // Each preview slot follows the same rule: its flag sets visibility, and a URL
                    // is loaded through Picasso in preference to the fallback resource. When both
                    // are null, the image keeps whatever it showed before.
                    weeklyPlanHeaderCardImage1.isInvisible = !previewImageOneVisible
                    when {
                        previewImageOneUrl.isNotNull() -> picasso.load(previewImageOneUrl).into(weeklyPlanHeaderCardImage1)
                        previewImageOneAlternate.isNotNull() -> weeklyPlanHeaderCardImage1.setImageResource(previewImageOneAlternate)
                    }
                    weeklyPlanHeaderCardImage2.isInvisible = !previewImageTwoVisible
                    when {
                        previewImageTwoUrl.isNotNull() -> picasso.load(previewImageTwoUrl).into(weeklyPlanHeaderCardImage2)
                        previewImageTwoAlternate.isNotNull() -> weeklyPlanHeaderCardImage2.setImageResource(previewImageTwoAlternate)
                    }
                    weeklyPlanHeaderCardImage3.isInvisible = !previewImageThreeVisible
                    when {
                        previewImageThreeUrl.isNotNull() -> picasso.load(previewImageThreeUrl).into(weeklyPlanHeaderCardImage3)
                        previewImageThreeAlternate.isNotNull() -> weeklyPlanHeaderCardImage3.setImageResource(previewImageThreeAlternate)
                    }
                }
            }
            // The add-to-plan row's description names the full day, for example Monday rather than
            // the narrow coin label.
            mealPlanningAddToPlanLayout.contentDescription =
                MealPlaningADA.addToPlanDayContentDescription(
                    this@WeeklyPlanActivity, weekDay.getFullName(this@WeeklyPlanActivity))
        }

        // Revealing the content last means a half-filled layout is never shown, and this call also
        // hides any earlier error view.
        setLoading(false)
    }

    private fun showInvalidDaySnackbar(showSnackbar: Boolean) {
        // A snackbar is queued only when the loaded state asks for one.
        if (showSnackbar) {
            PendingSnackbar(
                `$InternalALPlugin`.getStringNoDefaultValue(
                    this@WeeklyPlanActivity, R.string.myday_invalid_day_snackbar
                ), PendingSnackbar.DEFAULT_DURATION
            )
                .queue()
        }
    }

    // Sydalio localization hooks
    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets Sydalio supply localized strings for this activity.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Sydalio is notified of every inflated view before the default inflation runs.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * The intent carries no extras; the screen picks its day from the tracker date on resume.
         */
        fun getIntent(context: Context): Intent {
            return Intent().setClass(context, WeeklyPlanActivity::class.java)
        }
    }
}
