/*
 * Backs the meal planning repository with a remote service that can read, replace and delete the
 * active weekly plan. Reads turn the response's seven day entries into a WeeklyPlan of DailyPlans.
 * Writes turn each day's TrackableItems into plan item metadata wrapped in a request body. The
 * read and replace calls send two headers, built fresh from the current program plan and the
 * user's list; the delete call sends none. A 404 on read yields an empty plan and a 404 on delete
 * is ignored, while two operations always throw a not-implemented error.
 */
package com.belvarex.food.mealplanning.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.requests.PlanItemRequest
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.mealplanning.data.model.DailyPlan
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.editplan.data.models.DayResponseMetaData
import com.belvarex.food.mealplanning.editplan.data.models.PlanItemMetaData
import com.belvarex.food.mealplanning.editplan.data.models.PlanRequestBody
import com.belvarex.food.mealplanning.service.MealPlanningService
import com.belvarex.food.mealplanning.service.models.DayResponse
import com.belvarex.food.mealplanning.service.models.MealPlanResponse
import com.belvarex.food.mealplanning.service.models.PlanItem
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.myday.common.main.ProgramPlanUseCase
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType

class MealPlanningRepositoryRemoteImpl(private val mealPlanningService: MealPlanningService,
                                       private val programPlanUseCase: ProgramPlanUseCase,
                                       private val userManager: UserManager,
                                       private val moshi: Moshi): MealPlanningRepository {

    /**
     * Always throws; only the current plan can be read from the remote side.
     */
    override fun getWeeklyPlan(key: String): WeeklyPlan = throw MealPlanningRepositoryNotImplementedError

    override suspend fun getCurrentWeeklyPlan(): WeeklyPlan {
        val mealPlanResponse= try {
            mealPlanningService.getActiveMealPlan(attachHeaders())
        } catch (e: Throwable) {
            // A 404 means there is no active plan, so an empty default response is mapped and the
            // caller gets a plan with no items instead of an error; any other failure is rethrown.
            if (e.is404())
                MealPlanResponse()
            else
                throw e
        }
        return toWeeklyPlan(mealPlanResponse)
    }

    override suspend fun updateCurrentWeeklyPlan(weeklyPlan: WeeklyPlan) {
        // Sends all seven days each time, so the remote plan is replaced as a whole rather than
        // patched.
        mealPlanningService.createOrReplaceActiveMealPlan(attachHeaders(), (toPlanRequestBody(weeklyPlan)))
    }

    override suspend fun clearCurrentWeeklyPlan() {
        try {
            mealPlanningService.deleteActiveMealPlan()
        } catch (throwable: Throwable) {
            // Deleting when no plan exists counts as success, so calling this twice does not fail.
            if (!throwable.is404()) throw throwable
        }
    }

    override suspend fun addItemToCurrentWeeklyPlan(trackableItem: TrackableItem, weekDay: WeekDay) {
        // Always throws, whatever the item or day.
        throw MealPlanningRepositoryNotImplementedError
    }

    /**
     * Null ingredient entries from the response are dropped before building the plan.
     */
    private fun toWeeklyPlan(mealPlanResponse: MealPlanResponse) = WeeklyPlan(
        aggregatedIngredients = mealPlanResponse.aggregatedIngredients.filterNotNull(),
        mondayPlan = toDailyPlan(mealPlanResponse.plan.monday, WeekDay.MONDAY),
        tuesdayPlan = toDailyPlan(mealPlanResponse.plan.tuesday, WeekDay.TUESDAY),
        wednesdayPlan = toDailyPlan(mealPlanResponse.plan.wednesday, WeekDay.WEDNESDAY),
        thursdayPlan = toDailyPlan(mealPlanResponse.plan.thursday, WeekDay.THURSDAY),
        fridayPlan = toDailyPlan(mealPlanResponse.plan.friday, WeekDay.FRIDAY),
        saturdayPlan = toDailyPlan(mealPlanResponse.plan.saturday, WeekDay.SATURDAY),
        sundayPlan = toDailyPlan(mealPlanResponse.plan.sunday, WeekDay.SUNDAY)
    )

    /**
     * The day name comes from the enum, for example "MONDAY", and not from the response; items
     * whose details map to null are skipped.
     */
    private fun toDailyPlan(dayResponse: DayResponse, weekDay: WeekDay) =
        DailyPlan(
            weekDay.name,
            dayResponse.items.mapNotNull { toTrackableItem(it) }.toMutableList()
        )

    /**
     * An item is represented only by its embedded details, and the rest of the plan item is
     * discarded.
     */
    private fun toTrackableItem(planItem: PlanItem) = planItem.itemDetails

    private fun toPlanRequestBody(weeklyPlan: WeeklyPlan): PlanItemRequest {
        val planList = PlanRequestBody(
            monday = toDayResponse(
                WeekDay.MONDAY,
                weeklyPlan.mondayPlan.items
            ),
            tuesday = toDayResponse(
                WeekDay.TUESDAY,
                weeklyPlan.tuesdayPlan.items
            ),
            wednesday = toDayResponse(
                WeekDay.WEDNESDAY,
                weeklyPlan.wednesdayPlan.items
            ),
            thursday = toDayResponse(
                WeekDay.THURSDAY,
                weeklyPlan.thursdayPlan.items
            ),
            friday = toDayResponse(
                WeekDay.FRIDAY,
                weeklyPlan.fridayPlan.items
            ),
            saturday = toDayResponse(
                WeekDay.SATURDAY,
                weeklyPlan.saturdayPlan.items
            ),
            sunday = toDayResponse(WeekDay.SUNDAY, weeklyPlan.sundayPlan.items)
        )
        return PlanItemRequest(planList)
    }

    private fun toPlanItemMetaData(
        weekDay: WeekDay,
        item: TrackableItem
    ): PlanItemMetaData {
        // Renames fields for the request: planItemId becomes id, quantity becomes portionSize and
        // sourceType becomes itemType, while the day is stored both by position in the body and in
        // dayOfTheWeek.
        return PlanItemMetaData(
            id = item.planItemId,
            itemId = item.id,
            versionId = item.versionId,
            portionId = item.portionId,
            dayOfTheWeek = weekDay.name,
            portionSize = item.quantity,
            itemType = item.sourceType
        )
    }


    /**
     * Keeps item order, and an empty day yields metadata with an empty list.
     */
    private fun toDayResponse(
        weekDay: WeekDay,
        items: List<TrackableItem>
    ) = DayResponseMetaData(items.map {
        toPlanItemMetaData(weekDay, it)
    })

    /**
     * Rebuilt on every call, so the headers reflect the program plan and user state at request
     * time.
     */
    private fun attachHeaders(): Map<String, String> {
        return mapOf(
            Pair("x-program", programPlanUseCase.programPlan().toStringProgramPlan()),
            Pair("x-zpf-mix", getZPFMixHeader())
        )
    }

    /**
     * Only an HTTP error with status 404 matches; network and parsing failures do not.
     */
    private fun Throwable.is404() = this is HttpException && this.code() == 404

    private fun getZPFMixHeader():String{
        // Describes a list of strings so that Moshi serializes the value as a JSON array.
        val type: ParameterizedType = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val adapter: JsonAdapter<List<String>> = moshi.adapter(type)
        val user = userManager.getUserBlocking()
        // Fetches the user synchronously, so callers block until it is available; for example, a
        // list holding "a" and "b" is sent as ["a","b"].
        return adapter.toJson(user?.zpfMix)
    }
}
