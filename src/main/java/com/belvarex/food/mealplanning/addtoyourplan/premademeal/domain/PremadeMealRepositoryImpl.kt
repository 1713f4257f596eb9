/*
 * Fetches premade meals from AddToPlanService and saves them into the current weekly plan through
 * MealPlanningRepository. Each fetch builds its headers fresh from the current program plan and
 * the user's zpfMix. A save starts one coroutine per plan entry. The entry at index i goes to the
 * start day moved forward i days, wrapping after Saturday. Within each entry, every item that has
 * details is added to the weekly plan for that day.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMealPlan
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService
import com.belvarex.food.mealplanning.data.MealPlanningRepository
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.myday.common.main.ProgramPlanUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class PremadeMealRepositoryImpl(
        private val programPlanUseCase: ProgramPlanUseCase,
        private val mealPlanningRepository: MealPlanningRepository,
        private val addToPlanService: AddToPlanService,
        private val userManager: UserManager,
        private val moshi: Moshi
) : PremadeMealRepository {

    override suspend fun getPremadeMeal(id: String): PremadeMeal =
            addToPlanService.getPremadeMeal(attachHeaders(), id)

    /**
     * Entries run concurrently, so the order in which days are written is not fixed. If one fails,
     * coroutineScope cancels the rest and rethrows.
     */
    override suspend fun savePremadeMeal(premadeMeal: PremadeMeal, weekDay: WeekDay): Unit =
            coroutineScope {
                val operations = premadeMeal.plan.mapIndexed { index, premadeMealPlan ->
                    async {
                        savePremadeMealsByDay(weekDay, index, premadeMealPlan)
                    }
                }
                // Returns only after every day's additions have finished.
                awaitAll(*operations.toTypedArray())
            }

    /**
     * Read on every request, so a changed program plan or user takes effect on the next fetch.
     */
    private fun attachHeaders(): Map<String, String> {
        return mapOf(PROGRAM_HEADER to programPlanUseCase.programPlan().toStringProgramPlan(),
                ZPF_MIX_HEADER to getZPFMixHeader())
    }

    // Days past Saturday wrap around to the start of the week
    fun getWeekDay(day: WeekDay, indexPlan: Int): WeekDay =
            (day.toCalendarDayOfWeek() + indexPlan)
                    .let { index ->
                        if (index > WeekDay.SATURDAY.toCalendarDayOfWeek()) {
                            // One subtraction wraps the sum. If the start day's number is 6 and
                            // Saturday's is 7, index 3 gives 9, which becomes day 2. Index 0 keeps
                            // the start day.
                            WeekDay.fromCalendarDayOfWeek((index - WeekDay.SATURDAY.toCalendarDayOfWeek()))
                        } else {
                            WeekDay.fromCalendarDayOfWeek(index)
                        }
                    }

    internal suspend fun savePremadeMealsByDay(weekDay: WeekDay, indexPlan: Int, premadeMealPlan: PremadeMealPlan) {
        val selectedDay = getWeekDay(weekDay, indexPlan)
        // Items without itemDetails are skipped. The rest are added one after another for the same
        // day.
        premadeMealPlan.items.mapNotNull { it.itemDetails }
                .map {
                    mealPlanningRepository.addItemToCurrentWeeklyPlan(it, selectedDay)
                }
    }

    /**
     * Serializes the current user's zpfMix as a JSON list of strings for the header value.
     */
    private fun getZPFMixHeader(): String {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter: JsonAdapter<Any> = moshi.adapter(type)
        return adapter.toJson(userManager.getUserBlocking()?.zpfMix)
    }

    companion object {
        /**
         * Header names sent with every getPremadeMeal request.
         */
        const val PROGRAM_HEADER = "x-program"
        const val ZPF_MIX_HEADER = "x-zpf-mix"
    }
}
