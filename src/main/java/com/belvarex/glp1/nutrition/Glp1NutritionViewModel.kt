/*
 * Exposes the My Day meal logs and nutrition totals for whichever date the date repository
 * currently points to, fetching again through MyDayRepository each time that date changes. Fetch
 * failures of the repository's own FailedException type are logged and end that date's stream, so
 * the last shown value stays; any other error is rethrown. Nutrition mode, the selected food item
 * and the selected meal time live in MutableStateFlows that the UI reads and sets. The animated
 * nutrition value only moves when updateNutritionAnimation copies the latest nutritionData into
 * it. The nested Factory builds the view model from the application's services.
 */
package com.belvarex.glp1.nutrition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.BaseApplication
import com.belvarex.glp1.Glp1TimberTree as glp1TimberTree
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.glp1.nutrition.log.MealLogs
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.glp1.nutrition.model.NutritionData
import com.belvarex.glp1.nutrition.model.TrackedItem
import com.belvarex.glp1.nutrition.net.FoodFavoriteRepository
import com.belvarex.glp1.nutrition.net.FoodFavoriteService
import com.belvarex.glp1.nutrition.net.FoodRepository
import com.belvarex.glp1.nutrition.net.FoodService
import com.belvarex.glp1.nutrition.net.MyDayRepository
import com.belvarex.glp1.nutrition.net.WaterRepository
import com.belvarex.glp1.nutrition.net.WaterTrackerService
import com.belvarex.glp1.nutrition.timetabs.MealTime

import kotlin.reflect.KClass

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.LocalDate

import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
class Glp1NutritionViewModel(
    private val myDayRepo: MyDayRepository,
    private val foodRepo: FoodRepository,
    private val dateRepo: DateRepository = DateRepository,
    private val waterRepo: WaterRepository,
    private val favoriteRepo: FoodFavoriteRepository,
    private val isGlpEnabled: Boolean,
    defaultMealLogs: Map<LocalDate, MealLogs> = emptyMap(),
    defaultSelectedMealTime: MealTime = MealTime.getDefault()
) : ViewModel() {

    /**
     * flatMapLatest cancels the previous date's fetch as soon as the date changes. The first value
     * is looked up in defaultMealLogs by today's date, not the current date, and is an empty
     * MealLogs when that key is missing. WhileSubscribed stops the upstream once no collector
     * remains.
     */
    val mealLogs: StateFlow<MealLogs> =
        dateRepo.currentDate.flatMapLatest { date ->
            myDayRepo.getMealLogs(date).catch { ex ->
                if (ex is MyDayRepository.FailedException) {
                    // After catch handles the failure the inner flow completes without emitting,
                    // so mealLogs keeps its previous value until the next date arrives.
                    glp1TimberTree.d(ex) { "Failed to fetch My Day summary for date: $date" }
                } else {
                    throw ex
                }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            defaultMealLogs[dateRepo.today.value] ?: MealLogs()
        )

    /**
     * Same date-driven fetch and error handling as mealLogs, starting from an empty NutritionData.
     */
    val nutritionData: StateFlow<NutritionData> =
        dateRepo.currentDate.flatMapLatest { date ->
            myDayRepo.getNutritionData(date).catch { ex ->
                if (ex is MyDayRepository.FailedException) {
                    glp1TimberTree.d(ex) { "Failed to fetch My Day summary for date: $date" }
                } else {
                    throw ex
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), NutritionData())

    /**
     * Kept apart from nutritionData so the UI can animate between the old snapshot and the new
     * one; it changes only when updateNutritionAnimation is called.
     */
    private val _nutritionDataAnimated: MutableStateFlow<NutritionData> =
        MutableStateFlow(NutritionData())

    val nutritionDataAnimated = _nutritionDataAnimated.asStateFlow()

    /**
     * The starting mode follows the constructor flag: true gives GLP and false gives POINTS;
     * setNutritionMode can change it later.
     */
    private val _nutritionMode = MutableStateFlow(
        when { isGlpEnabled -> Glp1NutritionMode.GLP
        else -> Glp1NutritionMode.POINTS }
    )

    val nutritionMode = _nutritionMode.asStateFlow()

    private val _selectedItem = MutableStateFlow<Item?>(null)
    /**
     * Emits the chosen item at once so it shows before its details load, then replaces it with the
     * fetched details; a newer selection cancels a pending fetch. A null selection emits null and
     * fetches nothing.
     */
    private val selectedItem = _selectedItem.transformLatest { item ->
        emit(item)

        if (item == null) return@transformLatest

        emitAll(
            foodRepo.getFoodDetails(item)
                .catch { ex ->
                    if (ex is FoodRepository.FailedException) {
                        glp1TimberTree.d(ex) { "Failed to fetch item details: $item" }
                    } else {
                        throw ex
                    }
                }.map { details ->
                    // A tracked item keeps its tracking data and takes the fresh details.
                    if (item is TrackedItem) item.copy(item = details) else details
                })
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)


    private val _selectedMealTime = MutableStateFlow(defaultSelectedMealTime)
    private val selectedMealTime = _selectedMealTime.asStateFlow()

    // Falls back to the default meal time when the selected one cannot be tracked.
    private val selectedMealTimeTrackable = _selectedMealTime.map { mealTime ->
        when {
            // mealLogs.value is read only when the meal time changes, so a later change in meal
            // logs does not re-run this check until another meal time is set.
            mealLogs.value.isTrackable(mealTime) -> mealTime
            else -> MealTime.getDefault()
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MealTime.getDefault())

    /**
     * The default date is read at call time. Only FailedException is caught here; any other
     * exception reaches the caller.
     */
    suspend fun refreshMealLogs(date: LocalDate = dateRepo.currentDate.value) {
        try {
            myDayRepo.refreshMyDaySummary(date)
        } catch (ex: MyDayRepository.FailedException) {
            Timber.d(ex, "Failed to fetch My Day summary for date: $date")
        }
    }

    suspend fun setNutritionMode(mode: Glp1NutritionMode) {
        _nutritionMode.emit(mode)
    }

    suspend fun updateNutritionAnimation() {
        // Copies whatever nutritionData holds right now; while nothing collects nutritionData,
        // that is its last or initial value.
        _nutritionDataAnimated.emit(nutritionData.value)
    }

    /**
     * All three create overloads forward to one factory that holds a single initializer for this
     * class.
     */
    object Factory : ViewModelProvider.Factory {
        private val delegate: ViewModelProvider.Factory

        init {
            val builder = InitializerViewModelFactoryBuilder().apply {
                addInitializer(Glp1NutritionViewModel::class) {
                    val application =
                        this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as BaseApplication
                    Glp1NutritionViewModel(
                        waterRepo = WaterRepository(
                            WaterTrackerService(application),
                            application.appComponent.regionProvider()
                        ),
                        favoriteRepo = FoodFavoriteRepository(FoodFavoriteService(application)),
                        foodRepo = FoodRepository(FoodService(application)),
                        myDayRepo = MyDayRepository(application),
                        isGlpEnabled = application.appComponent.userManager()
                            .getUserBlocking()?.isGlpEnabled() == true
                    )
                }
            }
            delegate = builder.build()
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegate.create<T>(modelClass)
        }

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return delegate.create<T>(modelClass, extras)
        }

        override fun <T : ViewModel> create(
            modelClass: KClass<T>,
            extras: CreationExtras
        ): T {
            return delegate.create<T>(modelClass, extras)
        }
    }
}
