/*
 * Turns a ZpfDelta's retained entries into a ZpfListUiModel, returned as a deferred Single. Each
 * entry is mapped to a ZpfUiModel using the user's diabetes and menopause flags and the
 * EXPANDED_ZPF_LIST feature flag. The mapped list then goes through distinctGroupedCategories.
 */
package com.belvarex.onboarding.zpfassessment.education.pastzpflist.domain

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfDelta
import com.belvarex.zpf.distinctGroupedCategories
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfListUiModel
import com.belvarex.zpf.presentation.ZpfUiModel
import com.belvarex.zpf.presentation.ZpfUiModelMapper

import io.reactivex.Single

class PastZpfListResultsUseCase(private val userManager: UserManager) {
    /**
     * Read once when the use case is built, so later emissions of userFlow do not affect the
     * mapping.
     */
    private val user: User = userManager.userFlow.value

    fun getZpfListUiModel(
        zpfDelta: ZpfDelta,
    ): Single<ZpfListUiModel> {
        // fromCallable runs the mapping only on subscription, and any exception thrown inside it
        // reaches the subscriber as onError.
        return Single.fromCallable {
            ZpfListUiModel(
                namedPlateAssets = getZpfMixList(zpfDelta),
            )
        }
    }

    private fun getZpfMixList(zpfDelta: ZpfDelta): List<ZpfUiModel> {
        // Entries for which the mapper returns null are dropped before grouping.
        return zpfDelta.retainedZpf
            .mapNotNull { zpfMix ->
                ZpfUiModelMapper.toUiModel(
                    serverName = zpfMix.name,
                    imageUrl = zpfMix.imageUrl,
                    shouldShowZeroPointCoin = true,
                    isDiabetic = user.hasDiabetes,
                    isMenopausal = user.isMenopausal,
                    expandedZpfListEnabled = ZpfFeature.EXPANDED_ZPF_LIST.isEnabled(),
                )
            }
            .distinctGroupedCategories(
                expandedZpfListEnabled = ZpfFeature.EXPANDED_ZPF_LIST.isEnabled(),
            )
    }
}
