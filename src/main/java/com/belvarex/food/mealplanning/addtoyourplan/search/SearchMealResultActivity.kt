/*
 * Shows meal search results for one week day in a two-column grid and lets the user open an item
 * or add it to their plan. The launching intent carries the query, a title string resource and the
 * week day. onStart dispatches a SearchResult action to SearchMealViewModel, and each state change
 * is routed through postInvalidate into invalidate, which chooses error, snackbar or results
 * rendering. Adding an item dispatches SavePlan with the stored week day; a later state with
 * showSnackbar queues a confirmation snackbar once and refreshes the plan badge. The binding is
 * only usable between onCreate and onDestroy.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.core.content.ContextCompat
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
import com.belvarex.food.databinding.ActivitySearchMealResultBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.addtoyourplan.MealPlanningTickerActivity
import com.belvarex.food.mealplanning.addtoyourplan.adapter.MySavedItem
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.addtoyourplan.search.presentation.Action
import com.belvarex.food.mealplanning.addtoyourplan.search.presentation.SearchMealViewModel
import com.belvarex.food.mealplanning.addtoyourplan.search.presentation.State
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SearchMealResultActivity :
    MealPlanningTickerActivity(),
    HasAnalytics,
    MavericksView {

    override val analytics: Analytics by lazy { appComponent.analytics() }

    override val screenName: ScreenName = ScreenName("search_results_add_to_plan")

    private val viewModel: SearchMealViewModel by viewModel()

    private lateinit var weekDay: WeekDay

    private var _binding: ActivitySearchMealResultBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreate inflates the layout or
     * after onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * String resource id used both for the on-screen title and as part of every SearchResult
     * action; it is 0 when the launching intent has no title extra.
     */
    private var tagTitle = 0

    /**
     * Last state for which the snackbar was queued, compared by reference so an equal but new
     * state instance still counts as new.
     */
    private var renderedSavedState: State? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySearchMealResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The week day arrives as the name written by getIntent; orEmpty turns a missing extra
        // into an empty string before the lookup.
        weekDay = WeekDay.fromName(intent.getStringExtra(WEEK_DAY_KEY).orEmpty())
        tagTitle = intent.getIntExtra(KeySearchTitle, 0)
        setUpToolbar()
        setUpView()
        // setUpView needs the binding and tagTitle read above, and the view model is subscribed
        // only after the views exist.
        initViewModel()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_to_plan, menu)
        val filterItem = menu.findItem(R.id.menu_filter)
        // The listener is attached to the item's action view, so when the menu item has no action
        // view nothing is attached and tapping does nothing here.
        filterItem.actionView?.setOnClickListener {
            MealPlanningAnalytics.trackSearchResultsEditPlanTapped(analytics)
            startActivity(EditPlanActivity.getIntent(this))
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Dispatched on every onStart rather than once in onCreate, so coming back from a detail
        // or edit-plan screen runs the search again and refreshes the plan count.
        viewModel.dispatch(
            Action.SearchResult(
                intent.getStringExtra(KeySearchQuery).orEmpty(),
                tagTitle
            )
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        MealPlanningAnalytics.trackSearchResultsAddBackTapped(analytics)
        onBackPressed()
        return true
    }

    private fun initViewModel() {
        // Every state emission schedules a redraw; invalidate then reads the latest state itself,
        // so several quick emissions may be drawn as one.
        viewModel.onEach {
            postInvalidate()
        }
    }

    private fun setUpView() {
        with(binding) {
            title.text = getString(tagTitle)
            listSearchResult.layoutManager = GridLayoutManager(this@SearchMealResultActivity, 2)
        }
    }

    private fun setUpToolbar() {
        title = ""
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackground))
    }

    /**
     * Branch order decides what wins: an empty search hides results even while showSnackbar is
     * set, and a showSnackbar state never reaches the results branch. For example, if the same
     * showSnackbar state is invalidated twice, the first pass queues the snackbar and the second
     * draws nothing, leaving the earlier views on screen.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when {
            state.emptySearch -> renderSearchError(isTechnicalError = false)
            // The snackbar is queued once per saved state, so a repeated invalidate while
            // showSnackbar stays true does not queue it again.
            state.showSnackbar -> if (state !== renderedSavedState) {
                renderedSavedState = state
                renderSavedPlan(state.planCount)
            }
            state.search is Success -> renderSearchResults(
                state.planCount,
                state.search.invoke().searchResult
            )
            state.isError -> renderSearchError(isTechnicalError = true)
            // While loading, whatever was drawn last stays visible.
            state.loading -> Unit
        }
    }

    private fun renderSearchResults(countPlan: Int, searchResult: List<MealSavedModel>) {
        with(binding) {
            searchResultLoadedView.visibility = View.VISIBLE
            searchResultErrorView.root.visibility = View.GONE
            updateBadge(countPlan)
            with(listSearchResult) {
                // A new adapter is built on every render, replacing the whole list instead of
                // diffing it against the previous one.
                adapter = GroupAdapter<GroupieViewHolder>().apply {
                    searchResult.map {
                        MySavedItem(
                            it,
                            ::onClick,
                            ::onAddToPlan,
                            isCarouselItem = false
                        )
                    }.forEach { add(it) }
                }
            }
        }
    }

    /**
     * A technical error shows the alert image, the generic error title and the retry button with
     * no subtitle; an empty search shows the search image, the search title and the subtitle with
     * no retry button.
     */
    private fun renderSearchError(isTechnicalError: Boolean) {
        with(binding) {
            searchResultErrorView.root.visibility = View.VISIBLE
            searchResultLoadedView.visibility = View.GONE
            with(searchResultErrorView) {
                errorImage.setImageResource(
                    if (isTechnicalError) {
                        R.drawable.ic_meal_planning_alert
                    } else {
                        R.drawable.ic_meal_planning_search
                    }
                )
                errorTextTitle.setText(
                    if (isTechnicalError) {
                        R.string.whatsinyourfridge_recipe_results_error_title
                    } else {
                        R.string.whatsinyourfridge_recipe_results_error_search_title
                    }
                )
                errorTextSubtitle.visibility = if (isTechnicalError) View.GONE else View.VISIBLE
                searchRetryButton.visibility = if (isTechnicalError) View.VISIBLE else View.GONE
                // Retry sends the same SearchResult as onStart, reusing this screen's query and title.
                searchRetryButton.setOnClickListener {
                    viewModel.dispatch(
                        Action.SearchResult(
                            intent.getStringExtra(KeySearchQuery).orEmpty(),
                            tagTitle
                        )
                    )
                }
            }
        }
    }

    private fun renderSavedPlan(countPlan: Int) {
        MealPlanningAnalytics.trackAddToPlanSnackbarShown(
            analytics,
            screenName.value
        )
        // Scoped to this activity before being queued; tapping its action opens the edit-plan
        // screen and logs the tap against this screen name.
        PendingSnackbar(
            message = getString(R.string.meal_planning_added_to_plan),
            action = PendingMessageAction(getString(R.string.meal_planning_view_plan)) {
                MealPlanningAnalytics.trackAddedToPlanSnackbarViewPlanClicked(
                    analytics,
                    screenName.value
                )
                startActivity(EditPlanActivity.getIntent(this))
            }
        ).scope(this).queue()
        // The badge is updated here because this branch of invalidate skips renderSearchResults,
        // which would otherwise update it.
        updateBadge(countPlan)
    }

    /**
     * Passed to each MySavedItem as its tap callback; it logs the tap and opens the item's detail
     * screen through TrackableItemUtil.
     */
    internal fun onClick(item: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackSearchResultsAddViewItemTapped(analytics)
        TrackableItemUtil.goToDetail(
            item,
            this
        )
    }

    /**
     * Saves the item to the week day this screen was opened for; the result reaches the screen
     * only through the next state emission.
     */
    internal fun onAddToPlan(item: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackSearchResultsAddToPlanTapped(analytics)
        viewModel.dispatch(
            Action.SavePlan(
                weekDay,
                item
            )
        )
    }

    companion object {
        private const val KeySearchQuery = "KeySearchQuery"
        private const val KeySearchTitle = "KeySearchTitle"
        private const val WEEK_DAY_KEY = "WEEK_DAY_KEY"
        /**
         * Starts the screen from any context using the intent built by getIntent.
         */
        fun start(context: Context, title: Int, query: String, weekDay: WeekDay) {
            context.startActivity(
                getIntent(
                    context,
                    title,
                    query,
                    weekDay
                )
            )
        }

        /**
         * The extra keys are private, so callers outside this class have to go through this
         * builder or start to set the query, the title resource and the week day name read in
         * onCreate and onStart.
         */
        fun getIntent(context: Context, title: Int, query: String, weekDay: WeekDay) =
            Intent(
                context,
                SearchMealResultActivity::class.java
            )
                .putExtra(KeySearchTitle, title)
                .putExtra(KeySearchQuery, query)
                .putExtra(WEEK_DAY_KEY, weekDay.name)
    }
}
