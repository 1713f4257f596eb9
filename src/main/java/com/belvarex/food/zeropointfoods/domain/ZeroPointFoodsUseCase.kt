/*
 * Lists zero-point categories from the repository and pages through one category's foods from the
 * food search service, filtered by program plan. One page counter and one load-more flag live on
 * the instance and are shared by every category, so each detail call asks for the next page.
 */
package com.belvarex.food.zeropointfoods.domain

import com.belvarex.food.R
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodRepository
import com.belvarex.food.zeropointfoods.data.responses.ZeroPointFoodCategoryResponse
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.retrofit.FoodSearchService
import com.belvarex.zpf.domain.ZpfCategory
import com.belvarex.zpf.presentation.ZpfCategoryUiModel

class ZeroPointFoodsUseCase(
    private val foodSearchService: FoodSearchService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val zeroPointFoodRepository: ZeroPointFoodRepository
){

    // Pagination state kept between calls
    private var pageNumber = 0
    private var hasMore = false

    suspend fun getZeroPointCategories(): List<ZpfCategoryUiModel> = zeroPointFoodRepository.getZeroPointCategories()

    suspend fun getDetailedZeroPointCategory(category: ZpfCategoryUiModel): DetailedZeroPointCategory {
        val uiModel = category.zpfUiModel
        val hits = getZeroPointCategoryFoods(category.categoryFilter).hits
        val hasMore = hasMore
        // Only the non-starchy vegetable category gets its description replaced; the name and
        // other fields are copied unchanged.
        val uiModelWithOverriddenDescription = if (uiModel.category == ZpfCategory.NON_STARCHY_VEGETABLE) {
            uiModel.copy(descriptionRes = R.string.maxpointssimple_zpf_list_page_veggie_caption)
        } else {
            uiModel
        }

        return DetailedZeroPointCategory(uiModelWithOverriddenDescription, hits, hasMore)
    }

    private suspend fun getZeroPointCategoryFoods(categoryFilter: String):
            ZeroPointCategoryUiModel {
        // Takes the current page and advances the counter; both the failure path and the
        // past-the-end path step it back. With nbPages 3, requests 0, 1 and 2 set hasMore true.
        // Request 3 sets it false and leaves the counter at 3, so the next call asks for page 3
        // again.
        val requestedPage = pageNumber++
        val paginatedResponse = try {
            getPaginatedZeroPointCategoryFoods(categoryFilter, requestedPage)
        } catch (e: Throwable) {
            // A failed request gives its page back, so the next load asks for it again.
            pageNumber--
            throw e
        }
        hasMore = if (requestedPage < paginatedResponse.nbPages) {
            true
        } else {
            pageNumber--
            false
        }

        // A null hit list becomes empty, and hits are ordered by display name within this page
        // only.
        val hits = paginatedResponse.hits?.sortedBy { it.displayName } ?: emptyList()
        val hasMore = hasMore
        return ZeroPointCategoryUiModel(categoryFilter, hits, hasMore)
    }

    private suspend fun getPaginatedZeroPointCategoryFoods(categoryFilter: String,
                                                           pageNumber: Int): ZeroPointFoodCategoryResponse {
        return foodSearchService.getZeroPointFoodsResults(
            categoryFilter,
            20,
            pageNumber,
            programPlanUseCase.programPlan().toStringProgramPlan())
    }

    companion object
}
