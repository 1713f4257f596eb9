/*
 * Drives the add-to-your-plan screen: each incoming action is mapped to a suspend handler that
 * calls the plan and premade-meal use cases and returns a ViewState, which execute then copies
 * into the Mavericks State. Reads that don't depend on each other run concurrently through async
 * inside coroutineScope, so a child that fails without catching its error fails the whole handler.
 * A plan item count is cached in _tickerCount: load handlers overwrite it from the use case, while
 * save handlers change it locally from what they just saved.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanUseCase
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealUseCase
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class AddToYourPlanViewModel(private val addToYourPlanUseCase: AddToYourPlanUseCase, private val premadeMealUseCase: PremadeMealUseCase) : BaseViewModel<Action, State>(State.default) {

    private val tag = AddToYourPlanViewModel::class.java.simpleName
    /**
     * Plan item count shown on screen; it is reset from getCountItems on each load and increased
     * locally after saves without a fresh read.
     */
    private var _tickerCount: Int = 0

    override fun handleAction(action: Action) {
        // The handler runs as one suspend block, and execute copies its ViewState into State,
        // keeping the current viewState when the async result carries no value, such as while it
        // is still loading.
        suspend {
            when (action) {
                is Action.LoadAddToPlan -> loadAddToPlan()
                is Action.SavePremadeMeal -> handleSavePremadeMeal(action)
                is Action.LoadPremadeMealDetail -> loadPremadeMealDetail(action)
                is Action.SaveMealSuggestion -> handleSaveMealSuggestion(action)
                is Action.SavePlan -> handleSavePlan(action)
                is Action.Load -> handleActionLoad()
                is Action.LoadDays -> handleLoadDaysAction(action)
            }
        }.execute { copy(it() ?: viewState) }
    }

    private suspend fun handleLoadDaysAction(action: Action.LoadDays): ViewState {
        // A non-empty id fetches the days and that premade meal together; an empty id returns the
        // days with premadeMeal set to null.
        return if(!action.idPremadeMeal.isEmpty()) {
            toLoadPreamdeMeal(action.idPremadeMeal)
        } else {
            ViewState.LoadDays(
                    planDays = addToYourPlanUseCase.getListDays(),
                    premadeMeal = null
            )
        }
    }

    private suspend fun handleActionLoad(): ViewState {
        return coroutineScope {
            val premadeMeals = async { addToYourPlanUseCase.getPreamdeMeals() }
            val count = async {
                // The count is stored as a side effect so that later save handlers can add to it.
                _tickerCount = addToYourPlanUseCase.getCountItems()
                _tickerCount
            }
            ViewState.Load(
                    premadeMeals = premadeMeals.await().filterNotNull(),
                    planCount = count.await()
            )
        }
    }

    private suspend fun handleSavePlan(action: Action.SavePlan): ViewState {
        addToYourPlanUseCase.savePlan(action.weekDay, action.item)
        return savePlanChange()
    }

    private suspend fun loadPremadeMealDetail(action: Action.LoadPremadeMealDetail): ViewState {
        return coroutineScope {
            val premadeMealDetails = async {
                premadeMealUseCase.getPremadeMeal(action.idPremadeMeal)
            }
            val ticket = async {
                addToYourPlanUseCase.getCountItems()
            }
            // Awaiting ticket again below returns the same finished value without calling the use
            // case a second time.
            _tickerCount = ticket.await()

            ViewState.LoadPreamdeMealDetail(
                    premadeMeal = premadeMealDetails.await(),
                    planCount = ticket.await()
            )
        }
    }

    private suspend fun handleSaveMealSuggestion(action: Action.SaveMealSuggestion): ViewState {
        return coroutineScope {
            val saveMeal = async {
                addToYourPlanUseCase.saveMealSuggestions(action.weekDay, action.mealSuggestion)
            }
            val ticket = async {
                saveMeal.await()
                addToYourPlanUseCase.getCountItems()
            }
            // The count is read only after the save has finished, so it includes the new
            // suggestion.
            _tickerCount = ticket.await()

            // saveMeal has already completed by now, so awaiting it again only reads its result,
            // with null entries dropped.
            ViewState.MealSuggestionsSaved(
                    suggestionsSaved = saveMeal.await().filterNotNull(),
                    planCount = ticket.await()
            )
        }
    }

    private suspend fun handleSavePremadeMeal(action: Action.SavePremadeMeal): ViewState {
        premadeMealUseCase.savePremadeMeal(action.premadeMeal, action.weekDay)
        // Instead of re-reading the count, the meal's numberOfItems is added locally: a count of 5
        // and a 3-item meal yield 8.
        return savePremadeChange(action.premadeMeal.numberOfItems, action.weekDay.localizedFullName)
    }

    private suspend fun loadAddToPlan(): ViewState {
        return coroutineScope {
            val premadeMeals = async {
                // Each list fetch catches its own failure and yields an error item in its own sort
                // slot, so one failed list still lets the screen show the others.
                try {
                    ScreenItem.LoadPremadeMeals(addToYourPlanUseCase.getPreamdeMeals().filterNotNull(), ScreenItem.Sort.S1)
                } catch (e: Throwable) {
                    ScreenItem.LoadAddToPlanError(ScreenItem.Sort.S1)
                }
            }
            val mealSuggestions = async {
                try {
                    ScreenItem.LoadMealSuggestions(addToYourPlanUseCase.getMealSuggestions().filterNotNull(), ScreenItem.Sort.S2)
                } catch (e: Throwable) {
                    ScreenItem.LoadAddToPlanError(ScreenItem.Sort.S2)
                }
            }
            // The count has no catch, so an error here fails the whole coroutineScope and the
            // handler.
            val countPlanItems = async {
                _tickerCount = addToYourPlanUseCase.getCountItems()
                ScreenItem.LoadPlanItemsCount(_tickerCount, ScreenItem.Sort.S3)
            }

            val items = listOf<ScreenItem>(premadeMeals.await(), mealSuggestions.await(), countPlanItems.await())
            // Items are ordered by their sort value, not by the order in which the list was built.
            ViewState.AddToYourPlan(items.sortedBy { it.sort.value })
        }
    }

    private fun savePlanChange(): ViewState {
        // Pre-increment stores and emits the new count, so 4 becomes 5 for the one saved item.
        return ViewState.PlanSaved(planCount = ++_tickerCount)
    }

    private fun savePremadeChange(items: Int, onSavedDay: Int): ViewState {
        _tickerCount += items
        return ViewState.SavedPremadeMeal(planCount = _tickerCount, onDaySaved = onSavedDay)
    }

    private suspend fun toLoadPreamdeMeal(idPremadeMeal: String): ViewState {
        return coroutineScope {
            val items = async {
                addToYourPlanUseCase.getListDays()
            }
            // Days and the premade meal are fetched concurrently, and both must finish before
            // LoadDays is built.
            val premadeMeal = async { premadeMealUseCase.getPremadeMeal(idPremadeMeal) }
            ViewState.LoadDays(planDays = items.await(), premadeMeal = premadeMeal.await())
        }
    }

    companion object : MavericksViewModelFactory<AddToYourPlanViewModel, State> {

        override fun create(viewModelContext: ViewModelContext, state: State): AddToYourPlanViewModel {
            // Dependencies come from the add-to-your-plan component resolved for the hosting
            // activity.
            val dependencies = FoodSingleton.getComponent(viewModelContext.activity).addToYourPlanComponent()
            return AddToYourPlanViewModel(dependencies.addToYourPlanUseCase(), dependencies.premadeMealUseCase())
        }
    }
}
