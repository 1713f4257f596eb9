/*
 * Supplies zero-point food categories to the UI by calling one of two service endpoints, chosen by
 * the EXPANDED_ZPF_LIST flag. Each returned subcategory goes through ZpfUiModelMapper into a
 * ZpfCategoryUiModel, which pairs the display model with that subcategory's filter. Both calls
 * carry an x-zpf-mix header: the user's zpfMix list serialized to JSON with the injected Moshi.
 * The user's hasDiabetes and isMenopausal values are read from userManager at mapping time and
 * passed to the mapper.
 */
package com.belvarex.food.zeropointfoods.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.zpf.distinctGroupedCategories
import com.belvarex.zpf.domain.ZpfCategory
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfCategoryUiModel
import com.belvarex.zpf.presentation.ZpfUiModelMapper

class ZeroPointFoodRepositoryImpl(
    private val zeroPointFoodService: ZeroPointFoodService,
    private val userManager: UserManager,
    private val moshi: Moshi
) : ZeroPointFoodRepository {

    /**
     * Read on each access, so the non-expanded path uses the current user.
     */
    private val user get() = userManager.userFlow.value

    override suspend fun getZeroPointCategories(): List<ZpfCategoryUiModel> {

        // The flag is read here to pick the endpoint; only the v4 path uses the images and
        // estimatedCount fields of each subcategory.
        return if (ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()) {
            getExpandedZeroPointCategories()
        } else {
            zeroPointFoodService.getZeroPointSubcategories(
                attachHeaders()
            ).categories.mapNotNull {
                val mappedCategory = ZpfUiModelMapper.toUiModel(
                    it.name,
                    null,
                    false,
                    user.hasDiabetes,
                    user.isMenopausal,
                    ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()
                )
                // A null mapping drops that subcategory through mapNotNull, so the result can be
                // shorter than the response.
                mappedCategory?.let { uiModel ->
                    ZpfCategoryUiModel(
                        zpfUiModel = uiModel,
                        categoryFilter = it.filter
                    )
                }
            }
        }
    }

    private suspend fun getExpandedZeroPointCategories(): List<ZpfCategoryUiModel> {
        val response = zeroPointFoodService.getZeroPointV4Subcategories(attachHeaders())
        val subcategories = response.categories
        // Re-read here, so the expanded path uses the current user.
        val user = userManager.userFlow.value

        val uiModels = subcategories.mapNotNull {
            ZpfUiModelMapper.toUiModelForExpandedZpf(
                ZpfCategory.fromString(it.name),
                null,
                false,
                it.images,
                it.estimatedCount,
                user.hasDiabetes,
                user.isMenopausal
            )
        }.distinctGroupedCategories(ZpfFeature.EXPANDED_ZPF_LIST.isEnabled())

        // Each model takes the filter of the first subcategory whose name parses to the same
        // category. For example, if two names parse to one category, the earlier one's filter is
        // used. A model with no match gets an empty filter.
        return uiModels.map { uiModel ->
            val matchingApiCategory = subcategories.firstOrNull { ZpfCategory.fromString(it.name) == uiModel.category }
            ZpfCategoryUiModel(
                zpfUiModel = uiModel,
                categoryFilter = matchingApiCategory?.filter ?: ""
            )
        }
    }

    private fun attachHeaders(): Map<String, String> {
        return mapOf(Pair("x-zpf-mix", getZPFMixHeader()))
    }

    private fun getZPFMixHeader(): String {
        val tagsListName = Types.newParameterizedType(List::class.java, String::class.java)
        val jsonAdapter = moshi.adapter<List<String>>(tagsListName)
        // The user is read through getUserBlocking here rather than userFlow, and zpfMix is passed
        // straight to the adapter, so a missing user or mix reaches toJson as null.
        val zpfMix = userManager.getUserBlocking()?.zpfMix
        return jsonAdapter.toJson(zpfMix)
    }
}
