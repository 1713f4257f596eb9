/*
 * Implements the repository over WhatsInYourFridgeService, adding the user's program plan to the
 * ranker and recommendation calls. The plan is read from preferences on every call, falls back to
 * MAX_POINTS_SIMPLE when none is stored, and is sent as its JSON string. Tag responses are reduced
 * to their tags lists; the ranker passes the points range through and caps results at 50 recipes.
 */
package com.belvarex.food.whatsinyourfridge.data

import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse
import com.belvarex.food.whatsinyourfridge.service.WhatsInYourFridgeService
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.manager.getGlobalProgramPlan
import com.belvarex.foundation.auth.user.model.ProgramPlan
import io.reactivex.Single

class WhatsInYourFridgeRepositoryImpl(
    private val whatsInYourFridgeService: WhatsInYourFridgeService,
    private val userPreferencesManager: UserPreferencesManager
) : WhatsInYourFridgeRepository {

    /**
     * Example: maxPoints 12 is sent as null, while 8 is sent as 8; minPoints and both tag lists
     * pass through unchanged.
     */
    override fun getRecipesRanker(
        tags: List<String>,
        minPoints: Int,
        maxPoints: Int,
        excludeTags: List<String>
    ): Single<RecipeRankerResponse> = whatsInYourFridgeService.getRecipesRanker(
        programPlan = getProgramPlan(),
        filters = tags,
        minPoints = minPoints,
        maxPoints = maxPoints.getMax(),
        exclude = excludeTags,
        recipeLimit = 50
    )

    /**
     * Unlike the other two calls, this one sends no program plan.
     */
    override fun getInitialTags(): Single<List<String>> =
        whatsInYourFridgeService
            .getInitialTags()
            .map { it.tags }

    override fun getRecommendTags(tags: List<String>): Single<List<String>> =
        whatsInYourFridgeService
            .getRecommendedTags(
                programPlan = getProgramPlan(),
                filters = tags
            )
            .map { it.tags }

    //region Private Fun
    internal fun getProgramPlan(): String =
        ProgramPlan.JsonFactory.toJson(userPreferencesManager.getGlobalProgramPlan() ?: ProgramPlan.MAX_POINTS_SIMPLE)

    // 12 is the slider's default maximum, sent as no upper limit
    private fun Int.getMax(): Int? =
        if (this == 12) null else this
    //endregion
}
