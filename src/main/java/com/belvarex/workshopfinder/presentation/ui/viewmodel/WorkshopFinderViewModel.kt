/*
 * Mavericks view model for a workshop finder: dispatched actions fetch workshops by zip code,
 * coaches, or paged location lists through use cases, and `execute` writes each async result into
 * `State`. Paged fetches pile up in `allFetchedLocations`. `handleFilter` narrows that pile by the
 * day and time selections kept in the shared `getFilterByDay`/`getFilterByTime` lists, while
 * selected offerings go to the server as request types. A generation counter lets reset actions
 * drop responses from fetches started earlier. Search text lives in separate StateFlows, and the
 * calendar strip is a Compose snapshot list whose entries are flagged in place.
 */
package com.belvarex.workshopfinder.presentation.ui.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.workshopfinder.model.LocationModelDomain
import com.belvarex.workshopfinder.model.request.GetAllCoachesRequestModel
import com.belvarex.workshopfinder.model.request.GetInPersonSearchRequest
import com.belvarex.workshopfinder.presentation.mapper.WorkshopFinderPresentationMapper
import com.belvarex.workshopfinder.presentation.utils.CalenderModel
import com.belvarex.workshopfinder.presentation.utils.DateUtils
import com.belvarex.workshopfinder.presentation.utils.WorkshopFinderSingleton
import com.belvarex.workshopfinder.presentation.utils.getFilterByDay
import com.belvarex.workshopfinder.presentation.utils.getFilterByOffering
import com.belvarex.workshopfinder.presentation.utils.getFilterByTime
import com.belvarex.workshopfinder.usecase.GetCoachesUseCase
import com.belvarex.workshopfinder.usecase.GetInPersonWorkshopsUseCase
import com.belvarex.workshopfinder.usecase.GetUserLocationZipCodeUseCase
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The companion factory always builds this with a fresh `State` that starts on the IN_PERSON tab.
 */
public class WorkshopFinderViewModel(
    state: State,
    private val getCoachesUseCase: GetCoachesUseCase,
    private val getInPersonWorkshopsUseCase: GetInPersonWorkshopsUseCase,
    private val getUserLocationZipCodeUseCase: GetUserLocationZipCodeUseCase
) : BaseViewModel<Action, State>(state) {
    /**
     * Backing flows for the search text fields, all starting empty; a StateFlow does not notify
     * collectors when the same string is emitted twice.
     */
    private val _inPersonState = MutableStateFlow("")
    private val _inPersonZipCodeState = MutableStateFlow("")
    private val _virtualState = MutableStateFlow("")

    val inPersonState: StateFlow<String> = _inPersonState
    val inPersonZipCodeState: StateFlow<String> = _inPersonZipCodeState
    val virtualState: StateFlow<String> = _virtualState
    /**
     * A snapshot list, so Compose sees items being added or removed; `changeSelectedDay` only
     * flips `isSelected` on the existing entries.
     */
    val calenderData: SnapshotStateList<CalenderModel> = DateUtils.getCalenderData().toMutableStateList()
    public var zipCode: String = ""
        private set
    /**
     * Scratch sets that each `handleFilter` call clears and refills; as sets, they collapse
     * locations that are equal to each other.
     */
    private val filteredLocations: MutableSet<LocationModelDomain> = mutableSetOf()
    private val datFilterSet: MutableSet<LocationModelDomain> = mutableSetOf()
    private val timeFilterSet: MutableSet<LocationModelDomain> = mutableSetOf()

    /**
     * Every page fetched since the last reset; this is the input that `handleFilter` narrows.
     */
    val allFetchedLocations: MutableSet<LocationModelDomain> = mutableSetOf()

    /**
     * `changeSelectedDate` maps this list for the chosen date; it starts empty.
     */
    public var locations: List<LocationModelDomain> = mutableListOf()
    /**
     * -1 means no page has been requested yet; `getAllLocations` increments before building its
     * request, so the first request asks for page 0.
     */
    public var page: Int = -1
    /**
     * `OfferFilter` and `clearData` bump this; a `getAllLocations` result whose captured value no
     * longer matches leaves the state unchanged.
     */
    @Volatile
    private var requestGeneration: Int = 0

    public suspend fun onInPersonSearchNewState(newState: String) = _inPersonState.emit(newState)
    public suspend fun onInPersonZipCodeNewState(newState: String) =
        _inPersonZipCodeState.emit(newState)

    public suspend fun onVirtualNewState(newState: String) = _virtualState.emit(newState)

    /**
     * Routes each action to its handler; most handlers update `State` asynchronously through
     * `execute` or `setState`.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.SelectTab -> handleSelectTab(action.tab)
            is Action.SearchByZipCode -> handleSearchByZip(action.zipCode)
            Action.GetAllCoaches -> getAllCoaches()
            is Action.ChangeSelectedDate -> changeSelectedDate(action.selectedDate)
            Action.GetUserZipCode -> getUserLocationFromApi()
            is Action.SearchForAllLocations -> getAllLocations()
            Action.ClearFilter -> clearFilter()
            // Re-filters the pages already fetched without a network call, after refreshing the
            // badge count.
            Action.LocalFilter -> {
                updateFilterCount()
                handleLocalFilter()
            }

            is Action.SetZipCode -> zipCode = action.zipCode
            // Offerings are part of the server query, so paging restarts: the page resets,
            // in-flight results are invalidated, collected data is dropped, and then page 0 is
            // fetched.
            Action.OfferFilter -> {
                page = -1
                requestGeneration++
                updateFilterCount()
                allFetchedLocations.clear()
                filteredLocations.clear()
                getAllLocations()
            }

            Action.ClearData -> clearData()
        }
    }

    /**
     * `execute` stores every stage of the mapping, including Loading and Fail, in
     * `filteredInPersonWorkshops`.
     */
    private fun changeSelectedDate(selectedDate: Date) {
        suspend {
            WorkshopFinderPresentationMapper.mapToWorkShopModelUI(
                availableWorkshops = locations, selectedDate = selectedDate
            ).toMutableList()
        }.execute { copy(filteredInPersonWorkshops = it) }
    }

    /**
     * Both text fields receive the zip before the search is dispatched, so they already show it
     * while results load.
     */
    private fun getUserLocationFromApi() {
        viewModelScope.launch {
            val zipCode = getUserLocationZipCodeUseCase.getUserLocationZipCode()
            onInPersonSearchNewState(zipCode)
            onInPersonZipCodeNewState(zipCode)
            dispatch(Action.SearchByZipCode(zipCode = zipCode))
        }
    }

    /**
     * Single selection: every entry is cleared first, so an index that matches no id leaves
     * nothing selected.
     */
    public fun changeSelectedDay(index: Int) {
        calenderData.forEach { it.isSelected = false }
        calenderData.find { it.id == index }?.also {
            it.isSelected = true
        }
    }


    internal fun handleSelectTab(tab: WorkshopFinderTab) =
        setState { copy(selectedTab = tab) }

    /**
     * One-shot search: page 0, radius 3, over the DateUtils date window; the Async result, Loading
     * and Fail included, goes into `inPersonWorkshops`.
     */
    private fun handleSearchByZip(zipCode: String) {
        suspend {
            val startDate = DateUtils.getStartDate()
            val endDate = DateUtils.getDayAfterNumOfDays()
            val reqZip = GetInPersonSearchRequest(
                searchText = zipCode,
                page = 0,
                radius = 3,
                includeLocalVirtual = false,
                startDate = startDate,
                endDate = endDate
            )
            getInPersonWorkshopsUseCase.getInPersonWorkshops(reqZip).locations
        }.execute { copy(inPersonWorkshops = it) }
    }

    private fun getAllLocations() {
        // Captured before the suspend block runs, so a later reset can mark this call's results as
        // stale.
        val generation = requestGeneration
        suspend {
            // Names of the selected offerings, sent as `types`; this is an empty list when none is
            // selected.
            var filterOfferList = getFilterByOffering.filter { it.isSelected }.map { it.typeName }
            // Each call requests the next page of results
            page = page + 1
            val startDate = DateUtils.getStartDate()
            val endDate = DateUtils.getDayAfterNumOfDays()
            val reqZip = GetInPersonSearchRequest(
                startDate = startDate,
                endDate = endDate,
                includeLocalVirtual = false,
                searchText = zipCode,
                page = page,
                radius = 10,
                types = filterOfferList
            )
            getInPersonWorkshopsUseCase.getInPersonWorkshops(reqZip).locations
        }.execute { result ->
            if (generation != requestGeneration) return@execute this
            when (result) {
                is Loading -> copy(showLoading = true, showFilter = true, showEmptyView = false)
                Uninitialized -> copy(showLoading = false)
                is Success -> {
                    // The new page is appended and the whole accumulated set is filtered again,
                    // not just this page.
                    val loc = result()
                    allFetchedLocations.addAll(loc)
                    val locations = handleFilter()
                    // `showSeeMore` assumes a full page means more may follow: 10 results show the
                    // button, 7 hide it. `showFilter` stays true while an offering is selected, so
                    // a filter that returned nothing can still be undone.
                    copy(
                        showSeeMore = loc.size >= 10,
                        filteredLocations = locations.toList(),
                        showLoading = false,
                        showEmptyView = locations.isEmpty(),
                        showFilter = allFetchedLocations.isNotEmpty() || getFilterByOffering.any { it.isSelected })
                }
                is Fail -> copy(showLoading = false, showFilter = false, showEmptyView = true)
            }
        }
    }

    private fun getAllCoaches() {
        suspend {
            val reqCoach = GetAllCoachesRequestModel()
            getCoachesUseCase.getAllCoaches(reqCoach)
        }.execute { copy(coaches = it) }
    }

    /**
     * Sums selected items across the three filter lists; for example, 2 days plus 1 time plus 0
     * offerings gives 3.
     */
    public fun getFilterCount(): Int {
        var daySelectedCount = getFilterByDay.filter { it.isSelected }.count()
        val timeSelectedCount = getFilterByTime.filter { it.isSelected }.count()
        val offerSelectedCount = getFilterByOffering.filter { it.isSelected }.count()
        return offerSelectedCount + timeSelectedCount + daySelectedCount
    }

    private fun updateFilterCount() {
        setState { copy(filterCount = getFilterCount()) }
    }

    /**
     * `clearData` resets paging and the generation and deselects everything. The reducer then
     * recomputes the count, which is 0 after clearing, and a fresh page 0 is fetched.
     */
    public fun clearFilter() {
        clearData()
        setState {
            clearFilterSelectedData()
            copy(filterCount = getFilterCount())
        }
        page = -1
        getAllLocations()


    }

    private fun clearFilterSelectedData() {
        getFilterByDay.forEach { it.isSelected = false }
        getFilterByTime.forEach { it.isSelected = false }
        getFilterByOffering.forEach { it.isSelected = false }
    }

    /**
     * Within days or within times, any one match is enough; across the two groups, both must
     * match. With days {Mon} and times {Evening}, a Mon/Morning location is excluded and a
     * Mon/Evening one is kept. With nothing selected, every fetched location passes.
     */
    public fun handleFilter(): List<LocationModelDomain> {
        filteredLocations.clear()
        datFilterSet.clear()
        timeFilterSet.clear()
        val selectedDaysSet = getFilterByDay.filter { it.isSelected }.map { it.day }.toSet()
        val selectedTimeSet = getFilterByTime.filter { it.isSelected }.map { it.period }.toSet()
        if (selectedDaysSet.isEmpty() && selectedTimeSet.isEmpty()) {
            filteredLocations.addAll(allFetchedLocations)
            return filteredLocations.toList()
        }
        allFetchedLocations.forEach { locationModelDomain ->
            if (locationModelDomain.locationDays.any { selectedDaysSet.contains(it) }) {
                datFilterSet.add(locationModelDomain)
            }
        }
        allFetchedLocations.forEach { locationModelDomain ->
            if (locationModelDomain.locationTimes.any { selectedTimeSet.contains(it) }) {
                timeFilterSet.add(locationModelDomain)
            }
        }
        // When only one group has selections, that group's set alone is the result.
        val res = when {
            selectedDaysSet.isEmpty() -> timeFilterSet
            selectedTimeSet.isEmpty() -> datFilterSet
            else -> datFilterSet.intersect(timeFilterSet)
        }
        filteredLocations.addAll(res)
        // Returns a copy, so the caller's list does not change on the next call, which clears
        // `filteredLocations`.
        return filteredLocations.toList()
    }

    /**
     * Updates only the list and the empty view; the paging, loading and see-more flags keep their
     * values.
     */
    private fun handleLocalFilter() {
        val res = handleFilter()
        setState {
            copy(
                filteredLocations = res.toList(),
                showEmptyView = res.isEmpty()
            )
        }

    }

    /**
     * Bumping the generation makes results from any pending `getAllLocations` call be ignored; the
     * filter selections are shared lists, so they are reset here too.
     */
    private fun clearData() {
        page = -1
        requestGeneration++
        filteredLocations.clear()
        datFilterSet.clear()
        timeFilterSet.clear()
        allFetchedLocations.clear()
        filteredLocations.clear()
        getFilterByDay.forEach { it.isSelected = false }
        getFilterByTime.forEach { it.isSelected = false }
        getFilterByOffering.forEach { it.isSelected = false }
    }

    /**
     * Gets the dependency component from the hosting activity and wires in its three use cases.
     */
    public companion object : MavericksViewModelFactory<WorkshopFinderViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): WorkshopFinderViewModel {
            val component = WorkshopFinderSingleton.getComponent(viewModelContext.activity)
            return WorkshopFinderViewModel(state = State(WorkshopFinderTab.IN_PERSON), getCoachesUseCase = component.provideGetAllCoachesUseCase(), getInPersonWorkshopsUseCase = component.provideGetInPersonWorkshopsUseCase(), getUserLocationZipCodeUseCase = component.provideGetUserLocationZipCodeUseCase())
        }
    }
}
