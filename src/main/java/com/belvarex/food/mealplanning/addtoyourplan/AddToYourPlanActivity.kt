/*
 * Runs the screen that adds meals to one weekday's plan, with the day read from the launching
 * intent. Taps on the dine-out button, the saved, premade and suggestion carousels, search and
 * "see all" each log an analytics event and then either open another screen or send an Action to
 * AddToYourPlanViewModel. The view model's state comes back through Mavericks: every state change
 * posts an invalidate, and invalidate passes the current viewState to renderState, which fills the
 * lists, updates the badge or shows a snackbar. Save confirmations are shown once per state
 * instance, and the view binding is usable only between onCreate and onDestroy.
 */
package com.belvarex.food.mealplanning.addtoyourplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ActivityAddToYourPlanBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.addtoyourplan.adapter.MealSuggestionAdapter
import com.belvarex.food.mealplanning.addtoyourplan.adapter.MySavedItem
import com.belvarex.food.mealplanning.addtoyourplan.adapter.PremadeMealItem
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealActivity
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealDetailActivity
import com.belvarex.food.mealplanning.addtoyourplan.presentation.Action
import com.belvarex.food.mealplanning.addtoyourplan.presentation.AddToYourPlanViewModel
import com.belvarex.food.mealplanning.addtoyourplan.presentation.DineOutMapper
import com.belvarex.food.mealplanning.addtoyourplan.presentation.LayoutVisibilityHandle
import com.belvarex.food.mealplanning.addtoyourplan.presentation.ScreenItem
import com.belvarex.food.mealplanning.addtoyourplan.presentation.ViewState
import com.belvarex.food.mealplanning.addtoyourplan.search.SearchMealActivity
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class AddToYourPlanActivity : MealPlanningTickerActivity(), HasAnalytics, MavericksView {

    /**
     * Holds the inflated layout from onCreate until onDestroy; the non-null accessor below throws
     * if it is read outside that window.
     */
    private var _binding: ActivityAddToYourPlanBinding? = null
    private val binding get() = _binding!!

    private val viewModel: AddToYourPlanViewModel by viewModel()
    /**
     * Created once and kept, so a later partial update through updateSuggestionMeals works on the
     * same adapter that addSuggestionMeals filled.
     */
    private val mealSuggestionAdapter: MealSuggestionAdapter by lazy { MealSuggestionAdapter(::onAddSuggestionMeal) }
    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screenName: ScreenName = ScreenName("add_to_plan")

    /**
     * Set in onCreate before setUpView and setUpNavigation run; the click handlers, the subtitle
     * and the dispatched actions all read it.
     */
    private lateinit var weekDay: WeekDay

    /**
     * The last save-confirmation state already shown; renderState compares by reference, so an
     * invalidate that re-delivers the same instance does not repeat the snackbar.
     */
    private var renderedSavedState: ViewState? = null

    companion object {
        /**
         * The extra holds the enum name under "WEEK_DAY_KEY", the same key onCreate reads back;
         * the two must stay in sync.
         */
        fun getIntent(context: Context, weekDay: WeekDay): Intent {
            return Intent(context, AddToYourPlanActivity::class.java)
                .putExtra("WEEK_DAY_KEY", weekDay.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAddToYourPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, fromName receives an empty string instead of null.
        weekDay = WeekDay.fromName((intent.getStringExtra("WEEK_DAY_KEY")) ?: "")
        // Subscribes to every state change and schedules invalidate, which renders the current
        // state; it is registered before the load action below is sent.
        viewModel.onEach { postInvalidate() }
        setUpView()
        setUpNavigation()
        // Starts the initial load; its result arrives as ViewState.AddToYourPlan and is drawn by
        // renderAddToYourPlan.
        viewModel.dispatch(Action.LoadAddToPlan(cmxConfig))
    }

    override fun onDestroy() {
        // Cleared before super so the binding is not kept past the view's lifetime; a delayed
        // callback must then go through _binding with null checks.
        _binding = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        `$InternalALPlugin`.getMenuInflater(this).inflate(R.menu.menu_add_to_plan, menu)
        // The listener is attached to the item's action view, so if the menu item has no action
        // view, no listener is set and tapping it does nothing here.
        menu.findItem(R.id.menu_filter).actionView?.setOnClickListener {
            MealPlanningAnalytics.trackAddToPlanEditPlanTapped(analytics)
            startActivity(EditPlanActivity.getIntent(this))
        }
        return true
    }

    private fun setUpNavigation() {
        scrollFlags = 16
        toolbar.subtitle = `$InternalALPlugin`.getStringNoDefaultValue(this, weekDay.localizedFullName)
        toolbar.navigationContentDescription = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.close)
        toolbar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.ww560))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackground))
        toolbar.setNavigationIcon(R.drawable.foundation_ic_close)
        // The close icon logs the exit event and finishes the screen without returning a result.
        toolbar.setNavigationOnClickListener {
            MealPlanningAnalytics.trackAddToPlanExitTapped(analytics)
            finish()
        }
    }

    private fun setUpView() {
        setUpLists()
        binding.imgPlanFood.apply {
            contentDescription = MealPlaningADA.addToPlanMealContentDescription(
                this@AddToYourPlanActivity,
                `$InternalALPlugin`.getStringNoDefaultValue(
                    this@AddToYourPlanActivity,
                    R.string.meal_planning_add_to_plan_takeout
                )
            )
            setOnClickListener {
                MealPlanningAnalytics.trackAddToPlanAddItemTapped(analytics, "dining_out", 1)
                // Dining out has no carousel, so it is always logged with position 1 and saved to
                // the current day as a mapped item.
                val mealItem = DineOutMapper.getDineOut(context = this@AddToYourPlanActivity)
                viewModel.dispatch(Action.SavePlan(weekDay, mealItem))
            }
        }

        binding.imgSearch.setOnClickListener {
            MealPlanningAnalytics.trackAddToPlanSearchTapped(analytics)
            SearchMealActivity.start(this, weekDay)
        }

        binding.textSeeAll.setOnClickListener {
            MealPlanningAnalytics.trackAddToPlanSeeAllMealPlansTapped(analytics)
            startActivity(PremadeMealActivity.getIntent(weekDay, this))
        }
        startMarqueAnimation()
    }

    private fun startMarqueAnimation() {
        // Runs a second after setup and looks up _binding again at that moment, so it does nothing
        // if the screen was destroyed in between; selecting the text view is what lets a
        // marquee-styled label scroll.
        _binding?.textSearchHint?.postDelayed({ _binding?.textSearchHint?.isSelected = true }, 1000L)
    }

    private fun setUpLists() {
        binding.listMySaved.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.listPremadeMeals.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Only the suggestions list gets its adapter here; the saved and premade lists receive a
        // new adapter each time data arrives.
        binding.listSuggestions.apply {
            layoutManager = LinearLayoutManager(this@AddToYourPlanActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = mealSuggestionAdapter
        }
    }

    private fun renderState(viewState: ViewState) {
        // Only the listed states change the UI; any other state is ignored.
        when (viewState) {
            is ViewState.MealSuggestionsSaved -> {
                renderMealSuggestionUpdate(viewState.suggestionsSaved)
                updateBadge(viewState.planCount)
            }
            is ViewState.PlanSaved -> if (viewState !== renderedSavedState) {
                renderedSavedState = viewState
                renderSaved(viewState.planCount)
            }
            is ViewState.SavedPremadeMeal -> if (viewState !== renderedSavedState) {
                renderedSavedState = viewState
                renderSaved(
                    viewState.planCount,
                    MealPlaningADA.messageAddedPremadeMeal(this, viewState.onDaySaved)
                )
            }
            is ViewState.AddToYourPlan -> renderAddToYourPlan(viewState.screenItems)
            else -> {}
        }
    }

    private fun renderAddToYourPlan(screenItems: List<ScreenItem>) {
        // Items are handled in list order, and each one updates a separate section, so a load
        // result can refresh the badge and several carousels in a single pass.
        screenItems.forEach {
            when (it) {
                is ScreenItem.LoadPlanItemsCount -> updateBadge(it.planCount)
                is ScreenItem.LoadPremadeMeals -> renderPremadeMealList(it.premadeMeals)
                is ScreenItem.LoadMealSuggestions -> renderMealSuggestions(it.mealSuggestions)
                is ScreenItem.LoadSavedMeals -> renderSaveMeals(it.savedMeals)
                else -> {}
            }
        }
    }

    private fun renderSaveMeals(items: List<MealSavedModel>) {
        val title = binding.titleMySaved
        val list = binding.listMySaved
        LayoutVisibilityHandle.show(title, list, items.size)
        // A new adapter on every render means the list shows exactly the items given, with no
        // diffing against the previous contents.
        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.clear()
        items.map {
            MySavedItem(
                item = it,
                onClickSaved = ::onClickSavedMeal,
                onAddSaved = ::onAddSavedMeal,
                onClickPremade = ::onClickSavedPremadeMeal,
                onAddPremade = ::onAddSavedPremadeMeal
            )
        }.forEach { adapter.add(it) }
        list.adapter = adapter
    }

    private fun renderPremadeMealList(items: List<PremadeMeal>) {
        val list = binding.listPremadeMeals
        // Unlike the saved and suggestion sections, this section's visibility is not changed here,
        // whatever the item count.
        val adapter = GroupAdapter<GroupieViewHolder>()

        items.map {
            PremadeMealItem(
                premadeMeal = it,
                isCarousel = true,
                onAddPremadeMeal = ::onAddPremadeMeal,
                onClickPremadeMeal = ::onClickPremadeMeal
            )
        }.forEach { adapter.add(it) }
        list.adapter = adapter
    }

    private fun renderMealSuggestions(items: List<MealSuggestion>) {
        LayoutVisibilityHandle.show(binding.titleMealSuggestions, binding.listSuggestions, items.size)
        // Fills the long-lived adapter after the title and list visibility have been set from the
        // item count.
        mealSuggestionAdapter.addSuggestionMeals(items)
    }

    private fun renderMealSuggestionUpdate(suggestions: List<String>) {
        // Receives plain strings rather than MealSuggestion objects and updates the existing
        // adapter.
        mealSuggestionAdapter.updateSuggestionMeals(suggestions)
    }

    private fun onAddPremadeMeal(mealId: String, carouselPosition: Int) {
        MealPlanningAnalytics.trackAddToPlanAddItemTapped(analytics, "meal_plan", carouselPosition)
        // The dialog is built for this meal id and calls onSelectedDay with the chosen day, so the
        // premade meal can be saved to a day other than the one this screen was opened for.
        SelectDayFragment.get(mealId).apply {
            setSelectDays(::onSelectedDay)
        }.show(supportFragmentManager, "SELECT_DAY_DIALOG")
    }

    private fun onClickPremadeMeal(mealId: String, carouselPosition: Int) {
        MealPlanningAnalytics.trackAddToPlanViewItemTapped(analytics, "meal_plan", carouselPosition)
        startActivity(PremadeMealDetailActivity.getIntent(mealId, weekDay, context = this))
    }

    /**
     * The save is confirmed later by a SavedPremadeMeal state, whose message names the day that
     * was saved.
     */
    private fun onSelectedDay(days: WeekDay, premadeMeal: PremadeMeal) {
        MealPlanningAnalytics.trackAddAllFromAddToPlan(analytics, days)
        viewModel.dispatch(Action.SavePremadeMeal(premadeMeal, days))
    }

    /**
     * The message defaults to the generic "added to plan" text, which is resolved on each call.
     */
    private fun renderSaved(
        planCount: Int,
        message: String = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.meal_planning_added_to_plan)
    ) {
        showMessage(message)
        updateBadge(planCount)
    }

    private fun onClickSavedMeal(mealItem: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackAddToPlanViewItemTapped(analytics, "saved", carouselPosition)
        TrackableItemUtil.goToDetail(mealItem, this)
    }

    private fun onAddSavedMeal(mealItem: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackAddToPlanAddItemTapped(analytics, "saved", carouselPosition)
        viewModel.dispatch(Action.SavePlan(weekDay, mealItem))
    }

    /**
     * Saved premade meals are logged under "meal_plan", the same source as the premade carousel,
     * not under "saved".
     */
    private fun onClickSavedPremadeMeal(mealItem: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackAddToPlanViewItemTapped(analytics, "meal_plan", carouselPosition)
        TrackableItemUtil.goToDetail(mealItem, this)
    }

    private fun onAddSavedPremadeMeal(mealItem: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackAddToPlanAddItemTapped(analytics, "meal_plan", carouselPosition)
        viewModel.dispatch(Action.SavePlan(weekDay, mealItem))
    }

    private fun onAddSuggestionMeal(mealSuggestion: MealSuggestion, carouselPosition: Int) {
        MealPlanningAnalytics.trackAddToPlanAddItemTapped(analytics, "meal_suggestion", carouselPosition)
        // The snackbar appears as soon as the suggestion is tapped, before the save is dispatched,
        // whereas saved items and premade meals wait for a PlanSaved or SavedPremadeMeal state.
        showMessage()
        viewModel.dispatch(Action.SaveMealSuggestion(weekDay, mealSuggestion))
    }

    private fun showMessage(
        message: String = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.meal_planning_added_to_plan)
    ) {
        MealPlanningAnalytics.trackAddToPlanSnackbarShown(analytics, screenName.value)
        // The snackbar is queued, tied to this activity, and carries a "view plan" action that
        // logs its own event and opens the plan editor.
        PendingSnackbar(message = message,
            action = PendingMessageAction(
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.meal_planning_view_plan)
            ) {
                MealPlanningAnalytics.trackAddedToPlanSnackbarViewPlanClicked(analytics, screenName.value)
                startActivity(
                    EditPlanActivity.getIntent(
                        this@AddToYourPlanActivity
                    )
                )
            })
            .scope(this@AddToYourPlanActivity)
            .queue()
    }

    override fun invalidate() {
        // Called by Mavericks and by the posted invalidate from onEach; it reads a snapshot of the
        // state and renders only its viewState.
        withState(viewModel) { state -> renderState(state.viewState) }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is notified of each inflated view first; its return value is ignored and the
        // platform's normal view creation decides the result.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
