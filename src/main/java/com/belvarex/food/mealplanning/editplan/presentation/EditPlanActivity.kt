/*
 * Edits a weekly meal plan as a drag-and-drop list of seven day groups, turning taps, drags,
 * deletes, saves and closes into Actions sent to EditPlanViewModel. Each state emission calls
 * postInvalidate, which leads to invalidate and then render; render picks a single branch per
 * state. The binding exists from onCreate until onDestroy, and injection must finish before the
 * first render, because renderLoaded reads the injected mapper. Load is sent on every onResume, so
 * the plan is requested again whenever the screen returns to the foreground.
 */
package com.belvarex.food.mealplanning.editplan.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingDialog
import com.belvarex.coop.PendingMessageAction
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ActivityEditPlanBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.addtoyourplan.AddToYourPlanActivity
import com.belvarex.food.mealplanning.addtoyourplan.SelectDayFragment
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.editplan.presentation.draganddrop.EditPlanItemTouchHelperCallback
import com.belvarex.food.mealplanning.editplan.presentation.draganddrop.ItemDragAndDropListener
import com.belvarex.food.mealplanning.editplan.presentation.model.EditPlanUiModelMapper
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.mealplanning.weeklyplan.MealPlanningBaseActivity
import javax.inject.Inject
import timber.log.Timber

class EditPlanActivity : MealPlanningBaseActivity(), HasAnalytics, MavericksView, ItemDragAndDropListener {

    /**
     * The log tag comes from the view model's class name, not this activity's, and is used only by
     * setError.
     */
    private val tag = EditPlanViewModel::class.java.simpleName

    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screenName: ScreenName = ScreenName("edit_plan")
    private val viewModel: EditPlanViewModel by viewModel()

    private var _binding: ActivityEditPlanBinding? = null
    /**
     * Throws if read before inflation in onCreate or after onDestroy clears the backing field.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until setUpLists runs, and onStartDrag needs it to begin a drag.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    @Inject
    lateinit var editPlanUiModelMapper: EditPlanUiModelMapper

    private fun setError(e: Throwable) {
        // The message is empty, so the logged throwable carries all the detail.
        Timber.tagged(tag).log(Log.ERROR, e) { "" }
        binding.editPlanErrorView.root.visibility = View.VISIBLE
        binding.editPlanLoadingView.root.visibility = View.GONE
        // INVISIBLE, unlike GONE, keeps the loaded layout's space while the error view shows.
        binding.editPlanLoadedView.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityEditPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must come before initViewModel. A render before injection would hit the
        // uninitialized lateinit editPlanUiModelMapper.
        FoodSingleton.getComponent(this)
            .plusMealPlanningComponent()
            .inject(this)

        initViewModel()

        setUpNavigation()
        setUpButtons()
        setUpLists()
    }

    private fun initViewModel() {
        // Any state change schedules a redraw rather than rendering here, so render always reads
        // the latest state through withState.
        viewModel.onEach {
            postInvalidate()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.dispatch(Action.Load)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        MealPlanningAnalytics.trackEditPlanExitEditTapped(analytics)
        viewModel.dispatch(Action.Close)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Does nothing if the touch helper hasn't been created yet.
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onDrag(fromWeekDay: WeekDay) {
        MealPlanningAnalytics.trackEditPlanMoveItemFrom(analytics, fromWeekDay)
    }

    override fun onDrop(
        fromWeekDay: WeekDay,
        toWeekDay: WeekDay,
        targetPosition: Int?,
        trackableItem: TrackableItem
    ) {
        // Routed through dragAndDrop so the destination day is tracked before the Action is sent.
        dragAndDrop(fromWeekDay, toWeekDay, targetPosition, trackableItem)
    }

    override fun onMoveAccessibility(fromWeekDay: WeekDay, trackableItem: TrackableItem) {
        val dialogSelectDay = SelectDayFragment().apply {
            setMoveToDayListener { toWeekDay ->
                Toast.makeText(
                    this@EditPlanActivity,
                    String.format(
                        getString(R.string.meal_planning_moved_message),
                        trackableItem.displayText,
                        fromWeekDay.name,
                        toWeekDay.name
                    ),
                    Toast.LENGTH_LONG
                ).show()
                // The accessibility move always inserts at position 0 of the chosen day. The toast
                // is shown before the move is dispatched.
                dragAndDrop(fromWeekDay, toWeekDay, 0, trackableItem)
            }
        }
        dialogSelectDay.show(supportFragmentManager, "DialogSelectDay")
    }

    private fun setUpNavigation() {
        val toolbar = toolbar
        toolbar.setNavigationIcon(R.drawable.foundation_ic_close)
        toolbar.setNavigationContentDescription(getString(R.string.close))
        // Same path as the back button: track the exit tap, then let the view model decide how to
        // close.
        toolbar.setNavigationOnClickListener {
            MealPlanningAnalytics.trackEditPlanExitEditTapped(analytics)
            viewModel.dispatch(Action.Close)
        }
    }

    private fun setUpButtons() {
        binding.editPlanSavePlan.setOnClickListener {
            MealPlanningAnalytics.trackEditPlanSave(analytics)
            viewModel.dispatch(Action.SavePlan)
        }

        binding.editPlanErrorView.mealPlanningGenericErrorRetryButton.setOnClickListener {
            viewModel.dispatch(Action.Load)
        }
    }

    private fun setUpLists() {
        val adapter = EditPlanGroupieAdapter()
        adapter.itemDragAndDropListener = this
        // Stable ids are turned off.
        adapter.setHasStableIds(false)
        // The callback wraps the adapter, so gestures from the touch helper reach the adapter's
        // items.
        val callback = EditPlanItemTouchHelperCallback(adapter)

        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.planItemList)

        val itemList = binding.planItemList
        itemList.layoutManager = LinearLayoutManager(itemList.context)
        itemList.adapter = adapter
    }

    fun setLoading(isLoading: Boolean) {
        binding.editPlanLoadingView.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Every call hides the error view, including the Cancel path of the unsaved dialog.
        binding.editPlanErrorView.root.visibility = View.GONE
        binding.editPlanLoadedView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    fun onItemClicked(trackableItem: TrackableItem) {
        TrackableItemUtil.goToDetail(trackableItem, this)
    }

    fun onAddToPlanClicked(weekDay: WeekDay) {
        MealPlanningAnalytics.trackEditPlanAddMore(analytics, weekDay)
        startActivity(AddToYourPlanActivity.getIntent(this, weekDay))
    }

    fun onItemDeleteClicked(weekDay: WeekDay, trackableItem: TrackableItem) {
        MealPlanningAnalytics.trackEditPlanDeleteItem(analytics, weekDay)
        viewModel.dispatch(Action.DeleteItem(weekDay, trackableItem))
    }

    private fun render(state: EditPlanState) {
        // The first matching branch wins. For example, if closeWithWarning and planDetails are
        // both Success, only the dialog is shown. savedPlan finishes the activity only when
        // planDetails is not Success. If nothing matches, the views stay as they are.
        when {
            state.closeWithWarning is Success -> {
                renderClosedWithWarning()
            }
            state.planDetails is Success -> {
                val planDetails = state.planDetails.invoke()
                renderLoaded(planDetails.dailyPoints, planDetails.workingWeeklyPlan)
            }
            state.savedPlan is Success -> {
                finish()
            }
            state.error != null -> {
                setError(state.error)
            }
            state.isLoading -> {
                setLoading(true)
            }
        }
    }

    private fun renderLoaded(dailyPoints: Int, workingWeeklyPlan: WeeklyPlan) {
        // The mapper builds one model per day and wires its callbacks back to this activity's
        // handlers.
        val uiModel = editPlanUiModelMapper.to(
            context = this,
            weeklyPlan = workingWeeklyPlan,
            dailyPointsTotal = dailyPoints,
            onAddToPlanClickListener = this::onAddToPlanClicked,
            onItemClickListener = this::onItemClicked,
            onItemDeleteListener = this::onItemDeleteClicked,
            itemDragAndDropListener = this
        )

        (binding.planItemList.adapter as EditPlanGroupieAdapter).apply {
            // Each render clears the whole list and rebuilds it from the working plan, always in
            // Monday-to-Sunday order.
            clear()
            add(uiModel.mondayModel)
            add(uiModel.tuesdayModel)
            add(uiModel.wednesdayModel)
            add(uiModel.thursdayModel)
            add(uiModel.fridayModel)
            add(uiModel.saturdayModel)
            add(uiModel.sundayModel)
        }
        // The loaded view is revealed only after the adapter has been filled.
        setLoading(false)
    }

    private fun renderClosedWithWarning() {
        // Cancel tracks false and restores the loaded view. Yes tracks true and finishes without
        // saving.
        val dialog = PendingDialog(messageId = R.string.meal_planning_edit_plan_unsaved_dialog_message) {
            setTitle(R.string.meal_planning_edit_plan_unsaved_dialog_title)
            setNegativeButton(PendingMessageAction(R.string.cancel) {
                MealPlanningAnalytics.trackEditPlanExitConfirmation(analytics, false)
                setLoading(false)
            })
            setPositiveButton(PendingMessageAction(R.string.yes) {
                MealPlanningAnalytics.trackEditPlanExitConfirmation(analytics, true)
                finish()
            })
        }
        // The dialog is queued through PendingDialog rather than shown directly.
        dialog.queue()
    }

    fun dragAndDrop(
        fromWeekDay: WeekDay,
        toWeekDay: WeekDay,
        targetPosition: Int?,
        trackableItem: TrackableItem
    ) {
        // Both drag drops and accessibility moves pass through here, so every move logs its
        // destination day.
        MealPlanningAnalytics.trackEditPlanMoveItemTo(analytics, toWeekDay)
        viewModel.dispatch(Action.DragAndDrop(fromWeekDay, toWeekDay, targetPosition, trackableItem))
    }

    companion object {
        /**
         * The intent carries no extras, so the plan comes from the view model's Load.
         */
        fun getIntent(activity: Context): Intent = Intent(activity, EditPlanActivity::class.java)
    }

    override fun invalidate() {
        // withState reads the view model's current state at call time and passes it to render.
        withState(viewModel) {
            render(it)
        }
    }
}
