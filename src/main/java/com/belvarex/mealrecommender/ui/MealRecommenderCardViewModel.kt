/*
 * Holds the meal recommender card's state and keeps it in step with the chosen filter. When the
 * view model is created, and on each filter change, it launches a fetch. The fetch marks the state
 * as loading and asks the repository for ranked recipes by tag and points range. The use case then
 * derives the full list, the carousel subset and whether the feedback card shows. All state sits
 * in one StateFlow. updateMealFilter cancels the running fetch before starting the next, so the
 * newest filter drives the results.
 */
package com.belvarex.mealrecommender.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.food.whatsinyourfridge.service.WhatsInYourFridgeService
import com.belvarex.mealrecommender.data.MealRecommenderRepository
import com.belvarex.mealrecommender.data.MealRecommenderRepositoryImpl
import com.belvarex.mealrecommender.data.MealRecommenderUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

internal class MealRecommenderCardViewModel(
    private val mealRecommenderRepository: MealRecommenderRepository,
    private val mealRecommenderUseCase: MealRecommenderUseCase
) : ViewModel() {

    /**
     * The single source of UI state. It starts from RecommendationCardUiModel defaults, and the
     * init block fetches for their mealFilter.
     */
    private val _uiState = MutableStateFlow(RecommendationCardUiModel())
    val uiState: StateFlow<RecommendationCardUiModel> = _uiState.asStateFlow()

    /**
     * Keeps the running fetch so that a later filter change can cancel it before launching its
     * own.
     */
    private var fetchJob: Job? = null

    init {
        fetchJob = fetchRecipes(_uiState.value.mealFilter)
    }

    private fun fetchRecipes(mealFilter: MealFilter): Job =
        viewModelScope.launch {
            _uiState.update {
                it.copy(isLoading = true, error = null)
            }
            try {
                // Ingredient and meal time combine into one tag for the ranker query.
                val tag = Ingredient.getTags(mealFilter.ingredient, mealFilter.mealTime)
                val minPoints = mealFilter.points.first
                // The top of the points range means "no upper limit"
                val maxPoints = if (mealFilter.points.last == MAX_POINTS_RANGE.last) {
                    Int.MAX_VALUE
                } else {
                    // For example, a filter of 2..5, where 5 is below the top of MAX_POINTS_RANGE,
                    // sends minPoints 2 and maxPoints 5.
                    mealFilter.points.last
                }
                val response =
                    mealRecommenderRepository.getRecipesRankerCoroutine(tag, minPoints, maxPoints)
                val recipes = mealRecommenderUseCase.getAllRecipes(response)
                // Whether the feedback card shows depends only on how many recipes came back.
                val shouldShowFeedbackCard = mealRecommenderUseCase.shouldShowFeedbackCard(recipes.size)
                _uiState.update {
                    it.copy(
                        allRecipes = recipes,
                        carouselRecipes = mealRecommenderUseCase.getCarouselRecipes(recipes),
                        isLoading = false,
                        shouldShowFeedback = shouldShowFeedbackCard
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a fetch replaced by a newer filter ends quietly
                // instead of writing an error into the state.
                throw e
            } catch (e: Exception) {
                // Any other failure clears loading and exposes the exception message, which may be
                // null. Because copy leaves them untouched, previously loaded recipes stay in the
                // state.
                _uiState.update {
                    it.copy(isLoading = false, error = e.message)
                }
            }
        }

    /**
     * Stores the filter first so the UI shows it at once, then stops the earlier fetch rather than
     * letting it race the new one.
     */
    fun updateMealFilter(newFilter: MealFilter) {
        _uiState.value = _uiState.value.copy(mealFilter = newFilter)
        fetchJob?.cancel()
        fetchJob = fetchRecipes(newFilter)
    }

    /**
     * Flips only isExpanded; every other field is copied as is.
     */
    fun onExpandClick() {
        _uiState.value = _uiState.value.copy(isExpanded = !_uiState.value.isExpanded)
    }

    /**
     * Records through the use case that the feedback card was shown, then hides it. The hide
     * happens only after that suspend call returns.
     */
    fun feedbackCardShown(isPositiveFeedback: Boolean): Job =
        viewModelScope.launch {
            mealRecommenderUseCase.setFeedbackCardShown()
            _uiState.update { it.copy(shouldShowFeedback = false) }
        }

    /**
     * Builds the view model from CreationExtras. The APPLICATION_KEY value must be a
     * BaseApplication, or the cast throws. The repository and the use case each receive the app
     * component's user preferences manager.
     */
    object Factory : ViewModelProvider.Factory {
        private val delegate = viewModelFactory {
            initializer {
                val application = this[APPLICATION_KEY] as BaseApplication
                MealRecommenderCardViewModel(
                    MealRecommenderRepositoryImpl(
                        WhatsInYourFridgeService(application),
                        application.appComponent.userPreferencesManager()
                    ),
                    MealRecommenderUseCase(application.appComponent.userPreferencesManager())

                )
            }
        }

        /**
         * All three create overloads forward to the delegate, so every creation path goes through
         * the single initializer above.
         */
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T = delegate.create(modelClass)

        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras
        ): T = delegate.create(modelClass, extras)

        override fun <T : ViewModel> create(
            modelClass: KClass<T>,
            extras: CreationExtras
        ): T = delegate.create(modelClass, extras)
    }
}
