/*
 * Builds the food list section of the program results screen from server food names. The names
 * come either as a plain list or as a delta split into new and retained entries. Both invoke
 * overloads map each name through ZpfUiModelMapper, drop any entry it returns null for, and
 * collapse the rest with distinctGroupedCategories. The result is then wrapped with a fixed
 * background color and a title and description picked by signup program type. The diabetic,
 * menopausal and expanded-list flags pass straight into the per-item mapping, and the expanded
 * flag also controls the grouping step.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

import androidx.annotation.StringRes
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.R
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfDelta
import com.belvarex.zpf.distinctGroupedCategories
import com.belvarex.zpf.presentation.ZpfListUiModel
import com.belvarex.zpf.presentation.ZpfUiModel
import com.belvarex.zpf.presentation.ZpfUiModelMapper

internal class ZpfAssessmentListUiModelMapper {

    /**
     * Delta variant: it carries each response entry's image URL into its item, which the name-only
     * overload does not.
     */
    operator fun invoke(
        zpfDelta: ZpfDelta,
        signupProgramType: SignupProgramType,
        isDiabetic: Boolean,
        isMenopausal: Boolean,
        expandedZpfListEnabled: Boolean
    ): ZpfListUiModel {
        val zpfMixUiModels =
            getZpfMixUiModels(
                zpfDelta,
                isDiabetic,
                isMenopausal,
                expandedZpfListEnabled
            )
        return getUiModel(zpfMixUiModels, signupProgramType)
    }

    /**
     * Name-only variant: items are mapped without passing an image URL.
     */
    operator fun invoke(
        zpfMix: List<String>,
        signupProgramType: SignupProgramType,
        isDiabetic: Boolean,
        isMenopausal: Boolean,
        expandedZpfListEnabled: Boolean
    ): ZpfListUiModel {
        val zpfMixUiModels =
            getZpfMixUiModels(zpfMix, isDiabetic, isMenopausal, expandedZpfListEnabled)
        return getUiModel(zpfMixUiModels, signupProgramType)
    }

    /**
     * List, title and description are passed by position, so their order must match the
     * ZpfListUiModel constructor's parameters.
     */
    private fun getUiModel(
        zpfMixUiModels: List<ZpfUiModel>,
        signupProgramType: SignupProgramType
    ) = ZpfListUiModel(
        zpfMixUiModels,
        getTitleRes(signupProgramType),
        getDescriptionRes(signupProgramType),
        colorRes = R.color.assessmentResultZpfListBackground
    )

    @StringRes
    private fun getTitleRes(signupProgramType: SignupProgramType): Int = when (signupProgramType) {
        SignupProgramType.FP_2022 -> {
            R.string.zpf_onboarding_result_foods_title
        }
        SignupProgramType.FOOD_2022_CURRENT -> {
            R.string.zpf_transition_result_foods_title
        }
        SignupProgramType.FOOD_2022_SWITCH -> {
            R.string.zpf_switching_result_foods_title
        }
        else -> R.string.zpf_onboarding_result_foods_title
    }

    @StringRes
    private fun getDescriptionRes(signupProgramType: SignupProgramType): Int = when (signupProgramType) {
        SignupProgramType.FP_2022 -> {
            R.string.zpf_onboarding_result_foods_description
        }
        SignupProgramType.FOOD_2022_CURRENT -> {
            R.string.zpf_transition_result_foods_description
        }
        SignupProgramType.FOOD_2022_SWITCH -> {
            R.string.zpf_switching_result_foods_description
        }
        else -> R.string.zpf_onboarding_result_foods_description
    }

    /**
     * mapNotNull drops names the item mapper can't resolve before deduplication, so an empty list,
     * or one with only unknown names, produces an empty food list.
     */
    private fun getZpfMixUiModels(
        zpfList: List<String>,
        isDiabetic: Boolean,
        isMenopausal: Boolean,
        expandedZpfList: Boolean
    ): List<ZpfUiModel> = zpfList.mapNotNull {
        ZpfUiModelMapper.toUiModel(
            serverName = it,
            isDiabetic = isDiabetic,
            isMenopausal = isMenopausal,
            expandedZpfListEnabled = expandedZpfList
        )
    }.distinctGroupedCategories(expandedZpfList)

    /**
     * The new and retained halves are mapped with identical arguments, so an item's flags do not
     * depend on which half it came from.
     */
    private fun getZpfMixUiModels(
        assessmentResultsResponse: ZpfDelta,
        isDiabetic: Boolean,
        isMenopausal: Boolean,
        expandedZpfList: Boolean
    ): List<ZpfUiModel> {
        val zpfNewList = assessmentResultsResponse.newZpf.mapNotNull {
            ZpfUiModelMapper.toUiModel(
                serverName = it.name,
                imageUrl = it.imageUrl,
                isDiabetic = isDiabetic,
                isMenopausal = isMenopausal,
                expandedZpfListEnabled = expandedZpfList
            )
        }
        val zpfRetainedList = assessmentResultsResponse.retainedZpf.mapNotNull {
            ZpfUiModelMapper.toUiModel(
                serverName = it.name,
                imageUrl = it.imageUrl,
                isDiabetic = isDiabetic,
                isMenopausal = isMenopausal,
                expandedZpfListEnabled = expandedZpfList
            )
        }
        // New items are placed ahead of retained ones, and the combined list is grouped in a
        // single pass, so duplicates across both halves are handled together.
        val allZpf = zpfNewList + zpfRetainedList
        return allZpf.distinctGroupedCategories(expandedZpfList)
    }
}
