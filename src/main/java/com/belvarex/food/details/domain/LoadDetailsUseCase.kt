/*
 * Loads one trackable item for a details screen and turns it into a details model, leaving the
 * item-specific steps to subclasses. load reads the id and type from the arguments and fetches the
 * program plan, then asks the repository for the item. It lets applyArguments adjust the item with
 * a default time of day from the current hour, then hands it to createItemDetails. Failures in the
 * loading steps are logged under the subclass name and rethrown.
 */
package com.belvarex.food.details.domain

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase
import timber.log.Timber

abstract class LoadDetailsUseCase<T : TrackableItem, D : ItemDetails<T>>
constructor(
    protected val repository: DetailsDataRepository<T>,
    protected val trackerDateManager: TrackerDateManager,
    private val programPlanUseCase: ProgramPlanUseCase,
    protected val userManager: UserManager
) {

    /**
     * Uses the concrete subclass name, so each subclass logs under its own tag.
     */
    private val tag = javaClass.simpleName

    suspend fun load(arguments: Arguments): D {
        val (homeScreenItemId, foodSourceType) = arguments.toIdType()
        // Fetched outside catchLogAndThrow, so a failure here propagates without being logged by
        // this class.
        val programPlan = programPlanUseCase.programPlan()
        return catchLogAndThrow("load with arguments") {
            // A failure in the inner load is logged twice, once by each wrapper, before it reaches
            // the caller; a missing version is sent as an empty string.
            val item = this.load(homeScreenItemId, foodSourceType, programPlan, arguments.version ?: "")
            createItemDetails(arguments, applyArguments(arguments, item, getDefaultTimeOfDay()), programPlan)
        }
    }

    abstract fun applyArguments(arguments: Arguments, item: T, defaultTimeOfDay: TimeOfDay): T

    abstract fun createItemDetails(arguments: Arguments, item: T, programPlan: ProgramPlan): D

    private suspend fun load(id: String, type: String, programPlan: ProgramPlan, version: String): T {
        return catchLogAndThrow("load with FoodSourceType") {
            val foodSourceType = FoodSourceType.getType(type)
                ?: throw IllegalArgumentException("Invalid type: $type")
            // A null repository result becomes an IllegalArgumentException, just as a type string
            // that FoodSourceType.getType rejects does.
            repository.load(DetailsRequest(id, foodSourceType, version), programPlan) ?: throw IllegalArgumentException("Invalid type: $type")
        }
    }

    // Logs any failure of [run] under this use case's tag, then rethrows it.
    private suspend fun <R> catchLogAndThrow(functionName: String, run: suspend () -> R): R =
        try {
            run()
        } catch (t: Throwable) {
            Timber.tagged(tag).e { "function $functionName failed, message: ${t.message}" }
            throw t
        }

}
