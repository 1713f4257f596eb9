/*
 * Shows the detail screen for one premade meal plan. It reads a meal id and a week day from the
 * launching intent, asks AddToYourPlanViewModel to load the meal in onStart, and renders each
 * Mavericks state through invalidate and renderState. The first loaded meal builds a single
 * groupie Section: a header, followed by either the overview groups or the day groups, and header
 * tab clicks swap one list for the other. Add-to-plan taps dispatch SavePlan or SavePremadeMeal.
 * Each resulting saved state queues a snackbar once and refreshes the plan badge.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ActivityPremadeMealDetailBinding
import com.belvarex.food.databinding.MealPlanningEditLayoutBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.addtoyourplan.MealPlanningTickerActivity
import com.belvarex.food.mealplanning.addtoyourplan.SelectDayFragment
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.model.PremadeMealDay
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages.AboutPlanSection
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages.IncludedDishesSection
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages.IncludedIngredientsSection
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages.PremadeMealDayItem
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages.PremadeMealDetailHeader
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.PremadeMealUiModelMapper
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.WeeklyPlanIngredientModel
import com.belvarex.food.mealplanning.addtoyourplan.presentation.Action
import com.belvarex.food.mealplanning.addtoyourplan.presentation.AddToYourPlanViewModel
import com.belvarex.food.mealplanning.addtoyourplan.presentation.ViewState
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.mealplanning.extensions.loadImageFromUrl
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.foundation.ui.util.setTint
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import javax.inject.Inject

class PremadeMealDetailActivity: MealPlanningTickerActivity(),
    HasAnalytics, MavericksView {

    /**
     * Stays null until onCreate inflates it and becomes null again in onDestroy. Reading binding
     * outside that window throws.
     */
    private var _binding: ActivityPremadeMealDetailBinding? = null
    private val binding
        get() = _binding!!

    override val analytics: Analytics by lazy { appComponent.analytics() }
    /**
     * Its value is also sent as the screen label for the snackbar analytics events in renderSaved.
     */
    override val screenName = ScreenName("meal_plan_detail")

    private val viewModel: AddToYourPlanViewModel by viewModel()

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Starts on overview because renderPremadeMeal first attaches overViewSectionList. onClickTab
     * compares against this field to ignore a tap on the tab already shown.
     */
    private var currentPage = PageType.PAGE_OVERVIEW
    /**
     * Both lists are built once, on the first render, and kept for the activity's lifetime.
     * onClickTab moves them in and out of section instead of rebuilding them.
     */
    private val daysSectionList = arrayListOf<Group>()
    private val overViewSectionList = arrayListOf<Group>()

    /**
     * Set from the intent in loadData. onAddToPlan uses it for single-item saves, so those always
     * target the day the screen was opened with.
     */
    private lateinit var weekDay: WeekDay
    /**
     * Stays empty when the intent has no id extra, and that empty id is then what
     * LoadPremadeMealDetail receives.
     */
    private var idPremadeMeal = ""

    private lateinit var premadeMeal: PremadeMeal
    private lateinit var section: Section
    /**
     * Holds the saved state object last shown. Later invalidate passes that deliver the same
     * object skip the snackbar, while a newly emitted saved state still shows one.
     */
    private var renderedSavedState: ViewState? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var premadeMealUiModelMapper: PremadeMealUiModelMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityPremadeMealDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before any renderState call, because premadeMealUiModelMapper is lateinit and
        // renderPremadeMeal calls it.
        FoodSingleton.getComponent(this).premadeMealComponent().inject(this)

        // Each state emission schedules postInvalidate, which later leads to invalidate and
        // renderState.
        viewModel.onEach { postInvalidate() }
        setUpToolbar()
        setUpBottomSheet()
        // Called in onCreate, so idPremadeMeal and weekDay are set before onStart dispatches the
        // load.
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_to_plan, menu)
        val menuItem = menu.findItem(R.id.menu_filter)
        // When the menu item has no action view, no binding is made and no click listener is
        // installed.
        val editLayoutBinding = menuItem.actionView?.let { MealPlanningEditLayoutBinding.bind(it) }
        editLayoutBinding?.filterImage?.apply {
            setImageResource(R.drawable.ic_meal_planning)
            setTint(ContextCompat.getColor(this@PremadeMealDetailActivity, R.color.ww_accent))

            setOnClickListener {
                MealPlanningAnalytics.trackMealPlanDetailEditPlanTapped(analytics)
                startActivity(EditPlanActivity.getIntent(this@PremadeMealDetailActivity))
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning from another screen reloads the meal.
        // renderPremadeMeal then keeps the existing section.
        viewModel.dispatch(Action.LoadPremadeMealDetail(idPremadeMeal))
    }

    override fun onDestroy() {
        // Cleared before super. Any binding access after this point throws.
        _binding = null
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        MealPlanningAnalytics.trackMealPlanDetailBackTapped(analytics)
        super.onBackPressed()
    }

    override fun invalidate() = withState(viewModel) { state ->
        renderState(state.viewState)
    }

    private fun setUpBottomSheet() {
        BottomSheetBehavior.from(binding.preamdeMealBottomSheet).addBottomSheetCallback(object:
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // Only STATE_EXPANDED uses the expanded background. Every other state, such as
                // collapsed, dragging or settling, falls back to the normal background.
                view.background = when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> ContextCompat.getDrawable(view.context,
                        R.drawable.weekly_plan_bottom_sheet_bg_expanded)
                    else -> ContextCompat.getDrawable(view.context,
                        R.drawable.weekly_plan_bottom_sheet_bg_normal)
                }
            }
            override fun onSlide(view: View, offset: Float) {}
        })
    }

    private fun setLoading(isLoading: Boolean) {
        binding.premadeMealLoadingView.loadingAnimation.isVisible = isLoading
        // isInvisible keeps the loaded view's layout space while hiding it, unlike isVisible on
        // the loading animation. Nothing in this class passes true.
        binding.premadeMealLoadedView.isInvisible = isLoading
    }

    private fun loadData() {
        // A missing extra passes an empty string to WeekDay.fromName.
        weekDay = WeekDay.fromName(intent.getStringExtra("WEEK_DAY_KEY") ?: "")
        idPremadeMeal = intent.getStringExtra("ID_PREMADE_MEAL")?: ""
    }

    private fun setUpToolbar() {
        title = ""
        toolbar.setBackgroundColor(ContextCompat.getColor(this,
            R.color.card_default_background))
    }

    private fun renderState(viewState: ViewState) {
        when(viewState) {
            is ViewState.LoadPreamdeMealDetail -> {
                renderPremadeMeal(viewState.premadeMeal)
                updateBadge(viewState.planCount)
            }

            is ViewState.SavedPremadeMeal -> if (viewState !== renderedSavedState) {
                renderedSavedState = viewState
                renderSaved(viewState.planCount,
                    MealPlaningADA.messageAddedPremadeMeal(this, viewState.onDaySaved))
            }
            is ViewState.PlanSaved -> if (viewState !== renderedSavedState) {
                renderedSavedState = viewState
                renderSaved(viewState.planCount)
            }
            else -> Unit
        }
    }

    private fun renderPremadeMeal(premadeMeal: PremadeMeal) {

        this.premadeMeal = premadeMeal

        // The mapper is invoked as a function with the meal and this activity as its context.
        val premadeMealUiModel = premadeMealUiModelMapper(premadeMeal, this)

        binding.imgPremadeMeal.loadImageFromUrl(premadeMeal.imageUrl)

        // Builds the list only on the first load. Later loads update premadeMeal and the image,
        // but the header and groups keep the content of the first meal.
        if(!::section.isInitialized) {
            section = Section(PremadeMealDetailHeader(premadeMealUiModel, premadeMeal, ::onClickTab, ::onPremadeMealToPlan))
            linearLayoutManager = LinearLayoutManager(this)
            groupAdapter.add(section)

            binding.premadeMealDetailsView.premadeMealDetails.apply {
                this.layoutManager = linearLayoutManager
                this.adapter = groupAdapter
            }

            loadDays(premadeMealUiModel.premadeMealDays)
            loadOverview(premadeMeal.description, premadeMealUiModel.includedDishes, premadeMealUiModel.includedIngredients)
            // Only the overview groups are attached at first, matching the PAGE_OVERVIEW default
            // of currentPage.
            section.addAll(overViewSectionList)
        }

        setLoading(isLoading = false)
    }

    private fun loadDays(daysList: List<PremadeMealDay>) {
        // Maps each day to one item. addAll appends, and the isInitialized guard in
        // renderPremadeMeal keeps this to a single call.
        daysSectionList.addAll(daysList.map { premadeMealDay ->
            PremadeMealDayItem(premadeMealDay, this::onClickDishFromDays, this::onClickAddToPlanFromDays)
        })
    }

    private fun loadOverview(description: String, includeDishes: List<MealSavedModel>, includeIngredients: List<WeeklyPlanIngredientModel>){
        overViewSectionList.add(
            IncludedDishesSection(
                includeDishes,
                ::onClickAddToPlanFromOverview,
                ::onClickDishFromOverview
            )
        )

        overViewSectionList.add(
            AboutPlanSection(
                description
            )
        )

        overViewSectionList.add(
            IncludedIngredientsSection(
                includeIngredients,
                ::onClickIngredient
            )
        )
    }

    /**
     * Example: on overview, tapping days removes the three overview groups and appends the day
     * items after the header. A second tap on days returns early here.
     */
    private fun onClickTab(pageType: PageType) {
        if(pageType == currentPage) return

        currentPage = pageType

        when(pageType) {
            PageType.PAGE_DAYS -> {
                MealPlanningAnalytics.trackMealPlanDetailViewDaysTapped(analytics)
                section.removeAll(overViewSectionList)
                section.addAll(daysSectionList)
            }

            PageType.PAGE_OVERVIEW -> {
                MealPlanningAnalytics.trackMealPlanDetailDaysViewOverviewTapped(analytics)
                section.removeAll(daysSectionList)
                section.addAll(overViewSectionList)
            }
        }
    }

    private fun onAddToPlan(trackableItem: TrackableItem) {
        // Saves the single item to weekDay from the intent, not to a day the user picked.
        viewModel.dispatch(Action.SavePlan(weekDay, trackableItem))
    }

    private fun onClickIngredient(ingredient: TrackableItem) {
        MealPlanningAnalytics.trackMealPlanDetailViewIngredientTapped(analytics)
        onClickItem(ingredient)
    }

    private fun onClickDishFromOverview(dish: TrackableItem, position: Int) {
        MealPlanningAnalytics.trackMealPlanDetailViewDishTapped(analytics)
        onClickItem(dish)
    }

    /**
     * day and position feed only the analytics event.
     */
    private fun onClickDishFromDays(dish: TrackableItem, day: String, position: Int) {
        MealPlanningAnalytics.trackMealPlanDetailDaysViewItemTapped(analytics, day, position)
        onClickItem(dish)
    }

    private fun onClickAddToPlanFromDays(dish: TrackableItem, day: String, position: Int) {
        MealPlanningAnalytics.trackMealPlanDetailDaysAddToPlanTapped(analytics, day, position)
        onAddToPlan(dish)
    }

    private fun onClickAddToPlanFromOverview(dish: TrackableItem, position: Int) {
        MealPlanningAnalytics.trackMealPlanAddOverviewAddToPlanTapped(analytics)
        onAddToPlan(dish)
    }

    private fun onClickItem(trackableItem: TrackableItem) {
        TrackableItemUtil.goToDetail(trackableItem, this)
    }

    /**
     * premadeMeal is already set here, because this callback belongs to the header that
     * renderPremadeMeal creates after assigning it.
     */
    private fun onPremadeMealToPlan() {
        MealPlanningAnalytics.trackMealPlanDetailAddAllToPlanTapped(analytics)
        // The dialog gets only the meal id. Its callback, onSelectedDay, returns both the chosen
        // day and a PremadeMeal.
        SelectDayFragment.get(premadeMeal.id).apply {
            setSelectDays(::onSelectedDay)
        }.show(supportFragmentManager, "SELECT_DAY_DIALOG")
    }

    private fun onSelectedDay(weekDay: WeekDay, premadeMeal: PremadeMeal) {
        MealPlanningAnalytics.trackAddAllFromMealPlanDetail(analytics, weekDay)
        // Saves the whole plan to the day picked in the dialog, unlike onAddToPlan, which uses
        // weekDay.
        viewModel.dispatch(Action.SavePremadeMeal(premadeMeal, weekDay))
    }

    /**
     * PlanSaved uses the default message, while SavedPremadeMeal passes a day-specific message
     * built by MealPlaningADA.
     */
    private fun renderSaved(countPlan: Int, message: String = getString(R.string.meal_planning_added_to_plan)) {
        MealPlanningAnalytics.trackAddToPlanSnackbarShown(analytics, screenName.value)
        PendingSnackbar(
            message,
            action = PendingMessageAction(getString(R.string.meal_planning_view_plan)) {
                MealPlanningAnalytics.trackAddedToPlanSnackbarViewPlanClicked(analytics, screenName.value)
                // Opens the same EditPlanActivity as the toolbar menu button.
                startActivity(EditPlanActivity.getIntent(this))
            }
        ).scope(this).queue()
        // The badge takes the plan count carried by the saved state.
        updateBadge(countPlan)
    }

    companion object {
        /**
         * The extra keys must match the ones loadData reads. The week day travels as its enum name
         * and is parsed back with WeekDay.fromName.
         */
        fun getIntent(idPremadeMeal: String, weekDay: WeekDay, context: Context): Intent {
            return Intent(context, PremadeMealDetailActivity::class.java)
                .putExtra("WEEK_DAY_KEY", weekDay.name)
                .putExtra("ID_PREMADE_MEAL", idPremadeMeal)
        }
    }

}
