/*
 * Runs a search screen for finding meals to add to one weekday's plan, with that weekday taken
 * from the launching intent. Typing in the search view toggles between category chips (empty
 * query) and a two-column results grid, and each query is dispatched as a Search action to the
 * view model. Every state emission schedules invalidate, which renders exactly one branch chosen
 * by a fixed priority. Chip taps open a filtered result screen, and add-to-plan taps dispatch
 * SavePlan with the stored weekday. A successful save then queues a "view plan" snackbar and
 * refreshes the plan-count badge.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ActivitySearchMealBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.addtoyourplan.adapter.MySavedItem
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.addtoyourplan.search.model.SearchMealCategory
import com.belvarex.food.mealplanning.addtoyourplan.search.presentation.Action
import com.belvarex.food.mealplanning.addtoyourplan.search.presentation.CategoryChipHandle
import com.belvarex.food.mealplanning.addtoyourplan.search.presentation.SearchMealViewModel
import com.belvarex.food.mealplanning.addtoyourplan.search.presentation.State
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.mealplanning.weeklyplan.MealPlanningBaseActivity
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.util.hideKeyboard
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SearchMealActivity : MealPlanningBaseActivity(), HasSearch, HasAnalytics, MavericksView {

    override val isSearchLockedOpen: Boolean = true

    override val analytics: Analytics by lazy {
        appComponent.analytics()
    }
    override val screenName = ScreenName("search_add_to_plan")

    /**
     * Nullable backing field set in onCreate and cleared in onDestroy, so binding may only be read
     * between those two calls; outside that window the non-null assertion throws.
     */
    private var _binding: ActivitySearchMealBinding? = null
    private val binding get() = _binding!!

    /**
     * Must be assigned in onCreate before any chip tap or add-to-plan, because both pass it on.
     */
    private lateinit var weekDay: WeekDay

    /**
     * Holds the state object whose snackbar was last shown. It is compared by reference, so
     * repeated invalidations with the same state do not queue the snackbar twice.
     */
    private var renderedSavedState: State? = null

    private val viewModel: SearchMealViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySearchMealBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The key must match the one written in getIntent; a missing extra reaches fromName as an
        // empty string.
        weekDay = WeekDay.fromName(intent.getStringExtra("WEEK_DAY_KEY").orEmpty())
        setupCustomSearchView()
        setUpView()

        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so coming back from another screen such as the
        // plan editor loads the data again.
        viewModel.dispatch(Action.Load)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    private fun initViewModel() {
        // Each new state only schedules invalidate, so all rendering goes through that single
        // method.
        viewModel.onEach { _: State ->
            postInvalidate()
        }
    }

    private fun setupCustomSearchView() {
        searchView.queryHint = getString(R.string.search)
        searchView.isFocusable = true
        searchView.isFocusableInTouchMode = true

        // The search icon acts as the back control. The cancel event it logs depends on whether
        // the chips are showing, that is, whether the last query was empty.
        val goBack = searchView.findViewById<AppCompatImageView>(R.id.search_mag_icon)
        goBack.setOnClickListener {
            if (binding.pillBoxesContainer.isVisible) {
                MealPlanningAnalytics.trackSearchAddToPlanCancelTapped(analytics)
            } else {
                MealPlanningAnalytics.trackSearchResultsQueryCancelTapped(analytics)
            }
            finish()
        }

        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled after focus and the keyboard are
                // dropped.
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchView.clearFocus()
                    searchView.hideKeyboard()
                    MealPlanningAnalytics.trackSearchResultsQuerySearchSubmitted(analytics)
                    search(query)
                    return true
                }

                // Every keystroke triggers a search, including clearing the text. A blank query
                // also logs the search-initiated event, and returning false leaves default
                // handling in place.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (newText.isBlank()) {
                        MealPlanningAnalytics.trackSearchAddToPlanSearchInitiated(analytics)
                    }
                    search(newText)
                    return false
                }
            }
        )

        MealPlaningADA.handleKeyBoardSearch(searchView)
    }

    private fun setUpView() {

        binding.searchResult.mealPlanning.mealPlanningEdit.setOnClickListener {
            MealPlanningAnalytics.trackSearchResultsQueryEditPlanTapped(analytics)
            startActivity(EditPlanActivity.getIntent(this@SearchMealActivity))
        }

        binding.searchResult.listSearch.layoutManager = GridLayoutManager(this, 2)
    }

    private fun search(query: String) {
        // Uses isEmpty rather than isBlank, so a query of " " hides the chips and shows the
        // results area while still dispatching the search.
        binding.pillBoxesContainer.isVisible = query.isEmpty()
        binding.searchResult.root.isVisible = query.isNotEmpty()
        viewModel.dispatch(Action.Search(query))
    }

    /**
     * The when runs only the first matching branch, so order matters. For example, a state with
     * showSnackbar true and a successful search only goes through the snackbar path, and only once
     * per state object. An empty search outranks everything else.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            when {
                state.emptySearch -> renderSearchError(false)
                state.showSnackbar -> if (state !== renderedSavedState) {
                    renderedSavedState = state
                    renderSavedPlan(state.planCount)
                }
                state.search is Success -> renderSearchResults(state.search.invoke().searchResult)
                state.load is Success -> with(state.load.invoke())  {
                    renderLoaded(suggestions, dishes, state.planCount)
                }
                state.isError -> renderSearchError(true)
                state.loading -> {/*NO-OP*/}
            }
        }
    }

    private fun renderSuggested(categories: List<SearchMealCategory>) {
        CategoryChipHandle.loadChipGroup(binding.chipGroupSuggested, categories,::onClickChips)
    }

    private fun renderDishes(categories: List<SearchMealCategory>) {
        CategoryChipHandle.loadChipGroup(binding.chipGroupDishes, categories, ::onClickChips)
    }

    private fun updateBadge(countPlan: Int) {
        val name = getString(R.string.meal_planning_ticker_content_description)
        // The localized template receives the count, for example 3, so screen readers announce the
        // number of planned meals.
        binding.searchResult.mealPlanning.mealPlanningEdit.contentDescription = String.format(name, countPlan)
        binding.searchResult.mealPlanning.notificationCount.apply {
            text = countPlan.toString()
            // The badge is hidden at zero but its text is still updated.
            isVisible = countPlan > 0
        }
    }

    /**
     * Opens the result screen with the chip's name as title and its filters as query, carrying the
     * same weekday forward.
     */
    internal fun onClickChips(category : SearchMealCategory) {
        MealPlanningAnalytics.trackClickChips(analytics, category)
        SearchMealResultActivity.start(
            context = this,
            title = category.name,
            query = category.filters,
            weekDay = weekDay
        )
    }

    internal fun onClick(item: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackSearchResultsQueryViewItemTapped(analytics)
        TrackableItemUtil.goToDetail(item, this)
    }

    /**
     * Only dispatches the save. The snackbar and badge update follow once the resulting state
     * reaches invalidate.
     */
    internal fun onAddToPlan(item: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackSearchResultsQueryAddToPlan(analytics)
        viewModel.dispatch(Action.SavePlan(weekDay, item))
    }

    private fun renderLoaded(
        suggestions: List<SearchMealCategory>,
        dishes: List<SearchMealCategory>,
        countPlan: Int
    ) {
        binding.searchLoadedView.isVisible = true
        binding.searchErrorView.root.isVisible = false

        renderSuggested(suggestions)
        renderDishes(dishes)
        updateBadge(countPlan)
    }

    private fun renderSearchResults(results: List<MealSavedModel>) {
        binding.searchLoadedView.isVisible = true
        binding.searchErrorView.root.isVisible = false

        val listSearch = binding.searchResult.listSearch
        // A fresh adapter is built on every render, so the grid's previous contents are replaced
        // as a whole.
        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.clear()

        val mySavedMeals = results.map { MySavedItem(item = it, onClickSaved = this::onClick,  onAddSaved = this::onAddToPlan, isCarouselItem = false) }
        mySavedMeals.forEach { adapter.add(it) }
        listSearch.adapter = adapter

        // Fires every time this branch renders, not once per query.
        MealPlanningAnalytics.trackSearchResultsQueryResultsReturned(analytics)
    }

    private fun renderSavedPlan(countPlan: Int) {
        MealPlanningAnalytics.trackAddToPlanSnackbarShown(analytics, "search_results_add_to_plan")
        // The snackbar is tied to this activity's scope before it is queued. Its action logs the
        // tap and opens the plan editor.
        PendingSnackbar(
            message = getString(R.string.meal_planning_added_to_plan),
            action = PendingMessageAction(
                getString(R.string.meal_planning_view_plan)
            ) {
                MealPlanningAnalytics.trackAddedToPlanSnackbarViewPlanClicked(analytics, "search_results_add_to_plan")
                startActivity(EditPlanActivity.getIntent(this@SearchMealActivity))
            },
        )
            .scope(this)
            .queue()

        // Refreshes the badge with the count carried in the same state that triggered the
        // snackbar.
        updateBadge(countPlan)
    }

    /**
     * true means a failure: alert icon, generic error title, retry button shown and subtitle
     * hidden. false means no matches: search icon, no-results title, subtitle shown and no retry.
     */
    private fun renderSearchError(isTechnicalError: Boolean) {
        binding.searchErrorView.root.isVisible = true
        binding.searchLoadedView.isVisible = false

        MealPlanningAnalytics.trackSearchAddToPlanError(analytics, isTechnicalError)
        with(binding.searchErrorView) {
            errorImage.setImageResource(
                if (isTechnicalError) R.drawable.ic_meal_planning_alert
                else R.drawable.ic_meal_planning_search
            )

            errorTextTitle.setText(
                if (isTechnicalError) R.string.whatsinyourfridge_recipe_results_error_title
                else R.string.whatsinyourfridge_recipe_results_error_search_title
            )

            errorTextSubtitle.isVisible = !isTechnicalError
            searchRetryButton.apply {
                isVisible = isTechnicalError
                setOnClickListener {
                    MealPlanningAnalytics.trackSearchAddToPlanErrorRetry(analytics)
                    // Retries with whatever text is currently in the search view. It does not call
                    // search, so the visibility of the chip and result views stays as it was.
                    viewModel.dispatch(Action.Search(searchView.query.toString()))
                }
            }
        }
    }

    companion object {
        fun start(context: Context, weekDay: WeekDay) {
            context.startActivity(getIntent(context, weekDay))
        }

        /**
         * Stores the enum name, which onCreate turns back into a WeekDay with fromName.
         */
        fun getIntent(context: Context, weekDay: WeekDay): Intent {
            return Intent(context, SearchMealActivity::class.java)
                .putExtra("WEEK_DAY_KEY", weekDay.name)
        }
    }
}
