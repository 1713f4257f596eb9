package com.belvarex.glp1.weight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.asIterable
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.functional.Either
import com.belvarex.functional.toSortedMap
import com.belvarex.glp1.weight.log.WeightLog
import com.belvarex.glp1.weight.model.TrackedWeight
import com.belvarex.glp1.weight.model.Weight
import com.belvarex.glp1.weight.model.WeightData
import com.belvarex.glp1.weight.model.toGlp1WeightUnit
import com.belvarex.glp1.weight.net.WeightRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate

/**
 * ViewModel that manages the loading and updating of the weight data. By providing your own repo class you can use real data
 * or mock data, whichever you need.
 * @param dateRepo provider of localDate information
 * @param weightRepo provider and saver of weight information
 */
class Glp1WeightViewModel(
    private val dateRepo: DateRepository = DateRepository,
    private val weightRepo: WeightRepository,
    userFlow: StateFlow<User>
) : ViewModel() {

    object Factory : ViewModelProvider.Factory by viewModelFactory({
        initializer {
            // Casts the application, so this factory only works when the app's Application is a
            // BaseApplication.
            val application = this[APPLICATION_KEY] as BaseApplication
            Glp1WeightViewModel(
                weightRepo = WeightRepository(application),
                userFlow = application.appComponent.userManager().userFlow
            )
        }
    })

    /**
     * The user's preferred weight unit.
     */
    val weightUnit: StateFlow<Weight.Units> = userFlow.map {
        it.preferredWeightUnits.toGlp1WeightUnit()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Weight.DEFAULT_UNIT)

    /**
     * flatMapLatest drops the previous log subscription when the unit changes, so values in an old
     * unit never reach later emissions.
     */
    private val weightLog = weightUnit.flatMapLatest {
        // Today is read once per unit change; a date rollover while subscribed does not reload the
        // log.
        weightRepo.getLog(dateRepo.today.value, it)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), WeightLog())

    /**
     * Sorting by date keys keeps WeightData in chronological order; duplicate dates keep only the
     * last entry.
     */
    private val weightData: StateFlow<WeightData> = weightLog.map { log ->
        WeightData(log.associateBy { it.date }.toSortedMap())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), WeightData())

    /**
     * Date range from the earliest to the latest tracked weight, falling back to today on either end.
     */
    private val graphDates = weightLog.map {
        // Used for both ends when the log is empty, giving a one-day range instead of an empty
        // one.
        val today = dateRepo.today.value
        val latestDate = it.maxOrNull()?.date ?: today
        val earliestDate = it.minOrNull()?.date ?: today
        earliestDate..latestDate
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), dateRepo.today.value..dateRepo.today.value)

    /**
     * Combines the range and the log so both are read from the same emission; with an empty log
     * the range is today..today and yields a single null-or-carried day.
     */
    private val graphData = combine(graphDates, weightLog) { dates, wLog ->
        val tracked = wLog.associateBy { it.date } // key = date
        // One entry per calendar day from start to end inclusive, so days without a tracked weight
        // map to null and leave gaps the graph can show.
        val empty = dates.asIterable(DateTimeUnit.DAY).associateWith { date ->
            tracked[date] ?: run {
                // Without an entry on the first day of the range, carry over the latest weight tracked on or before it.
                if (dates.start == date) {
                    // Range start is the earliest tracked date, so this normally finds the entry
                    // on that day itself; the filter only adds an earlier value when the range
                    // bounds and the log disagree.
                    tracked.filterKeys { it <= dates.start }
                        .values.lastOrNull()
                } else {
                    null
                }
            }
        }.toSortedMap() // key = LocalDate, value = TrackedWeight or null
        WeightData(empty)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), WeightData())

    /**
     * Whether the user has already logged their weight today.
     */
    val hasTrackedToday = weightLog.map {
        // Checks only the last entry, so this relies on the log being ordered by date with the
        // newest last.
        it.lastOrNull()?.date == dateRepo.today.value
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * A selected weight that hasn't been saved to the [weightRepo][WeightRepository]: either a
     * new [Weight] or a [TrackedWeight] with the [LocalDate] of an already tracked weight.
     */
    private val _selectedWeight = MutableStateFlow<Either<Weight, TrackedWeight>?>(null)
    @Suppress("unused")
    private val selectedWeight: StateFlow<Either<Weight, TrackedWeight>?> = _selectedWeight.asStateFlow()


    /**
     * Add a new weight to the repo for the desired date.
     * @param weight value to set in the repo
     * @param date desired date
     * @throws WeightRepository.FailedException when network call to track weight fails
     */
    @Throws(WeightRepository.FailedException::class)
    suspend fun trackWeight(weight: Double, date: LocalDate = dateRepo.today.value) {
        // Uses the current unit value, which is the default unit until a user emission has been
        // mapped.
        weightRepo.createWeightEntry(date, Weight(weight, weightUnit.value), weightUnit.value)
    }

    /**
     * Sets a previously created weight value in the repo to an updated value.
     * @param oldWeight existing weight to replace
     * @param newWeight new weight to take its place
     * @throws WeightRepository.FailedException when network call to update weight fails
     */
    @Throws(WeightRepository.FailedException::class)
    suspend fun updateWeight(oldWeight: TrackedWeight, newWeight: TrackedWeight) {
        weightRepo.updateWeightEntry(oldWeight, newWeight, weightUnit.value)
    }

    /**
     * Update the weight for today in the repo to the specified value.
     * @param weight new weight value
     * @throws WeightRepository.FailedException when network call to update weight fails
     */
    @Throws(WeightRepository.FailedException::class)
    suspend fun updateWeight(weight: Double) {
        // Does nothing when today has no tracked weight, so callers cannot tell a skipped update
        // from a saved one.
        val trackedWeight = weightLog.value.trackedWeightForDate(dateRepo.today.value) ?: return
        updateWeight(trackedWeight, trackedWeight.copy(weight = Weight(weight, weightUnit.value)))
    }

}
