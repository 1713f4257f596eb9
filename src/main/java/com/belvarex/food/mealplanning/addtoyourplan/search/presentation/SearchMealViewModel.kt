/*
 * Drives a meal-search screen for adding items to a plan. Each action passed to handleAction runs
 * a suspend block through execute that calls the use cases, and a reducer turns the pending,
 * Success or Fail result into a new State. Load fetches suggestions and dishes. Search and
 * SearchResult run a food search and pass the hits through MealSavedHandler. SavePlan stores an
 * item for a weekday. Every path also rereads the plan item count, so planCount tracks the latest
 * save.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanUseCase
import com.belvarex.food.mealplanning.addtoyourplan.presentation.MealSavedHandler
import com.belvarex.food.mealplanning.addtoyourplan.search.di.SearchMealComponent
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.MealPlanningSearchFoodsUseCase
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealUseCase
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.model.SegmentedSearchResult

class SearchMealViewModel(
    private val searchMealUseCase: SearchMealUseCase,
    private val addToYourPlanUseCase: AddToYourPlanUseCase,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val searchFoodsUseCase: MealPlanningSearchFoodsUseCase
) : BaseViewModel<Action, State>(State()) {

    /**
     * Each of the four action kinds goes to one handler, and every handler starts its own async
     * job.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleLoad()
            is Action.Search -> handleSearchQuery(action)
            is Action.SearchResult -> handleLoadSearchResult(action)
            is Action.SavePlan -> handleSavePlan(action)
        }
    }

    private fun handleLoad() {
        execute({
            // The three reads run one after another inside the suspend block, so a throw from any
            // of them turns the whole load into Fail and sets isError.
            val countPlan = addToYourPlanUseCase.getCountItems()
            val suggestions = searchMealUseCase.getSuggestions()
            val dishes = searchMealUseCase.getDishes()
            Load(countPlan, suggestions, dishes)
        }) {
            // Each reducer builds a fresh State rather than copying the current one, so fields set
            // by another action (load, search, planCount) are reset to defaults on every
            // emission.
            if (it is Success) {
                // The whole Success is kept in load so the UI can read the suggestions and dishes
                // from it, while the count is also copied into the first State field.
                State(it().countPlan, load = it)
            } else if (it is Fail) State(isError = true) else State(
                loading = true
            )
        }
    }

    private fun handleSearchQuery(action: Action.Search) {
        execute({
            val countItems = addToYourPlanUseCase.getCountItems()
            val result = searchFoodsUseCase.getSearchMealResult(action.query)
            // Recipes come first and foods and meals follow, joined into one list before
            // MealSavedHandler.getMySaved processes it, so the order of the results follows that
            // concatenation.
            val items = MealSavedHandler.getMySaved(result.recipes + result.foodAndMeals)
            Search(countItems, items)
        }) {
            if (it is Success) {
                State(planCount = it().countPlan, search = it)
            } else if (it is Fail) State(isError = true) else State(
                loading = true
            )
        }
    }

    private fun handleLoadSearchResult(action: Action.SearchResult) {
        execute({
            val countItems = addToYourPlanUseCase.getCountItems()
            // Unlike Search, which sends its query unchanged, this path may prefix the program
            // plan depending on the tag.
            val result = getSearch(action.tagTitle,action.filters)
            val items = MealSavedHandler.getMySaved(result.recipes + result.foodAndMeals)
            Search(countItems, items)
        }) {
            if (it is Success) {
                State(planCount = it().countPlan, search = it)
            } else if (it is Fail) State(isError = true) else State(
                loading = true
            )
        }
    }

    private fun handleSavePlan(action: Action.SavePlan) {
        execute({
            // The save finishes before the count is read, so the emitted count includes the item
            // just saved.
            addToYourPlanUseCase.savePlan(action.weekDay, action.item)
            val countPlan = addToYourPlanUseCase.getCountItems()
            countPlan
        }) {
            if (it is Success) {
                // showSnackbar is true only after savePlan and the recount both succeed; while
                // the call is in flight it is false, and on failure only isError is set.
                State(planCount = it(), showSnackbar = true)
            } else if (it is Fail) State(isError = true) else State(
                showSnackbar = false
            )
        }
    }

    /**
     * The plan string is joined directly before the filters with no separator, so a plan string
     * "P" and filters "F" give "PF".
     */
    internal fun getNumericFilters(filters: String): String {
        return programPlanUseCase.programPlan().toStringProgramPlan() + filters
    }

    // Zero-points tags search with the program plan prefixed to the filters.
    private suspend fun getSearch(tagTitle: Int,
                                  filters: String): SegmentedSearchResult {
        // The tag title is an Int, and CategoryChipHandle decides from it alone whether the
        // numeric-filter form is used.
        return if (CategoryChipHandle.isZeroPointsTag(tagTitle)) {
           searchFoodsUseCase.getSearchMealResult(getNumericFilters(filters))
        } else {
           searchFoodsUseCase.getSearchMealResult(filters)
        }
    }

    companion object : MavericksViewModelFactory<SearchMealViewModel, State> {
        /**
         * The incoming state argument is ignored; the view model always starts from a default
         * State().
         */
        override fun create(viewModelContext: ViewModelContext, state: State): SearchMealViewModel {
            // The component is fetched through the activity in viewModelContext, and it supplies
            // all four use cases.
            val searchMealComponent: SearchMealComponent =
                FoodSingleton.getComponent(viewModelContext.activity).searchMealComponent()
            return SearchMealViewModel(
                searchMealComponent.searchMealUseCase(),
                searchMealComponent.addToYourPlanUseCase(),
                searchMealComponent.programPlanUseCase(),
                searchMealComponent.searchFoodsUseCase()
            )
        }
    }
}
