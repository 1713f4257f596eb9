/*
 * Shows the list of premade meals the user can add to their meal plan, driven by a Mavericks view
 * model. onCreate reads the week day from the launch intent and subscribes to the view model, so
 * every state change reaches invalidate, which renders the current ViewState. onResume dispatches
 * Load so the list and plan-count badge refresh each time the screen comes back. Tapping add opens
 * a day-selection dialog whose choice dispatches SavePremadeMeal, and the resulting saved state
 * queues a snackbar linking to the plan editor. Most user actions also send an analytics event.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.databinding.ActivityPremadeMealBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.addtoyourplan.MealPlanningTickerActivity
import com.belvarex.food.mealplanning.addtoyourplan.SelectDayFragment
import com.belvarex.food.mealplanning.addtoyourplan.adapter.PremadeMealItem
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.presentation.Action
import com.belvarex.food.mealplanning.addtoyourplan.presentation.AddToYourPlanViewModel
import com.belvarex.food.mealplanning.addtoyourplan.presentation.State
import com.belvarex.food.mealplanning.addtoyourplan.presentation.ViewState
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class PremadeMealActivity : MealPlanningTickerActivity(), HasAnalytics, MavericksView {

    override val analytics: Analytics by lazy { appComponent.analytics() }

    private val viewModel: AddToYourPlanViewModel by viewModel()

    /**
     * This property is only valid between onCreate and
     * onDestroy.
     */
    private val binding: ActivityPremadeMealBinding
        get() = _binding!!

    /**
     * Set in onCreate and cleared in onDestroy; reading binding outside that window fails on the
     * !! in its getter.
     */
    private var _binding: ActivityPremadeMealBinding? = null

    private lateinit var weekDay: WeekDay

    /**
     * Remembers the SavedPremadeMeal instance that last produced a snackbar; renderState compares
     * against it by identity, not equality.
     */
    private var lastSavedPremadeMealState: ViewState? = null

    override val screenName: ScreenName = ScreenName("see_all_meal_plans")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPremadeMealBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getIntent stores the enum name under this key; orEmpty passes an empty string instead of
        // null to fromName when the extra is missing.
        weekDay = WeekDay.fromName(intent.getStringExtra(WEEK_DAY_KEY).orEmpty())

        setUpToolbar()

        // Each emitted state only schedules invalidate, so rendering always goes through withState
        // in invalidate rather than using the emitted value directly.
        viewModel.onEach { postInvalidate() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_to_plan, menu)
        val menuItem = menu.findItem(R.id.menu_filter)
        val actionView = menuItem.actionView
        // If the menu item has no action view, no listener is attached and tapping it starts
        // nothing from this code.
        actionView?.apply {
            setOnClickListener {
                MealPlanningAnalytics.trackSeeAllMealPlansEditPlanTapped(analytics)
                startActivity(EditPlanActivity.getIntent(this@PremadeMealActivity))
            }
        }
        return true
    }

    override fun onResume() {
        // Dispatched before super.onResume on every resume, so coming back from the editor or
        // detail screen reloads the meals and the plan count.
        viewModel.dispatch(Action.Load)
        super.onResume()
    }

    override fun onDestroy() {
        // Dropping the binding releases the view hierarchy; any later use of binding throws.
        _binding = null
        super.onDestroy()
    }

    public override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    public override fun onBackPressed() {
        MealPlanningAnalytics.trackSeeAllMealPlansBackTapped(analytics)
        super.onBackPressed()
    }

    override fun invalidate() {
        withState(viewModel) {
            renderState(it.viewState)
        }
    }

    private fun setUpToolbar() {
        title = ""
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackground))
    }

    private fun renderState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Idle -> Unit
            is ViewState.Load -> {
                updateBadge(viewState.planCount)
                renderPremadeMeals(viewState.premadeMeals)
            }
            is ViewState.SavedPremadeMeal -> {
                // The snackbar is shown once per SavedPremadeMeal state instance, so a repeated
                // invalidate while the state stays the same does not queue it again.
                if (viewState !== lastSavedPremadeMealState) {
                    lastSavedPremadeMealState = viewState
                    renderSavePremadeMeal(
                        viewState.planCount,
                        MealPlaningADA.messageAddedPremadeMeal(this, viewState.onDaySaved)
                    )
                }
            }
            else -> Unit
        }
    }

    private fun renderPremadeMeals(premadeMeals: List<PremadeMeal>) {
        binding.listPremadeMeals.apply {
            // A new GroupAdapter is built on every Load render, replacing the previous adapter
            // outright instead of updating its items. Each item gets false plus the add and open
            // callbacks.
            adapter = GroupAdapter<GroupieViewHolder>().apply {
                premadeMeals.map { premadeMeal ->
                    PremadeMealItem(premadeMeal, false, ::onAddToPlan, ::onClick)
                }.forEach { add(it) }
            }
        }
    }

    private fun renderSavePremadeMeal(countPlan: Int, message: String) {
        // Runs once per new SavedPremadeMeal instance, because renderState filters out repeats
        // before calling this.
        MealPlanningAnalytics.trackAddToPlanSnackbarShown(analytics, screenName.value)

        PendingSnackbar(
            message = message,
            action = PendingMessageAction(
                getString(R.string.meal_planning_view_plan),
                clickListener = {
                    MealPlanningAnalytics.trackAddedToPlanSnackbarViewPlanClicked(analytics,
                        screenName.value
                    )
                    startActivity(EditPlanActivity.getIntent(this@PremadeMealActivity))
                }
            )
        ).scope(this)
            .queue()

        // Uses the count carried by the saved state, so the badge reflects the meal just added
        // without waiting for another Load.
        updateBadge(countPlan)
    }

    private fun onAddToPlan(entityId: String, carouselPosition: Int) {
        MealPlanningAnalytics.trackSeeAllMealPlansAddToPlanTapped(analytics)
        // The dialog is keyed by the meal's entity id and reports the chosen day and meal back
        // through onSelectedDay.
        SelectDayFragment.get(entityId).apply {
            setSelectDays(::onSelectedDay)
        }.show(supportFragmentManager, "SELECT_DAY_DIALOG")
    }

    private fun onClick(entityId: String, carouselPosition: Int) {
        MealPlanningAnalytics.trackSeeAllMealPlansViewItem(analytics)
        // The detail screen receives the week day from this activity's intent, not one picked in
        // the dialog.
        startActivity(
            PremadeMealDetailActivity.getIntent(entityId, weekDay, this)
        )
    }

    /**
     * The weekDay parameter shadows the field; the day chosen in the dialog is the one tracked and
     * saved.
     */
    private fun onSelectedDay(weekDay: WeekDay, premadeMeal: PremadeMeal) {
        MealPlanningAnalytics.trackAddAllFromSeeAllMealPlans(analytics, weekDay)
        viewModel.dispatch(Action.SavePremadeMeal(premadeMeal, weekDay))
    }

    companion object {

        private const val WEEK_DAY_KEY = "WEEK_DAY_KEY"

        /**
         * Pairs with onCreate: the week day travels as its enum name under WEEK_DAY_KEY.
         */
        fun getIntent(weekDay: WeekDay, context: Context): Intent {
            return Intent(context, PremadeMealActivity::class.java)
                .putExtra(WEEK_DAY_KEY, weekDay.name)
        }
    }
}
