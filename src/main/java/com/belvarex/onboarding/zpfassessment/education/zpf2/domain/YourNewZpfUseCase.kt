/*
 * Builds the ZPF list for the second education screen from a ZpfDelta. It joins new and retained
 * items, maps each one through ZpfUiModelMapper with the user's diabetes and menopause flags and
 * the expanded-list feature flag, drops items the mapper returns null for, and passes the rest to
 * distinctGroupedCategories. The result is wrapped in an already completed Single.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.domain

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfDelta
import com.belvarex.zpf.distinctGroupedCategories
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfUiModel
import com.belvarex.zpf.presentation.ZpfUiModelMapper
import io.reactivex.Single

class YourNewZpfUseCase(userManager: UserManager) {

    /**
     * The user is read once, when the use case is constructed, so later changes to userFlow do not
     * affect lists built afterwards.
     */
    private val user: User = userManager.userFlow.value

    fun loadZpfList(zpfDelta: ZpfDelta): Single<List<ZpfUiModel>> =
        Single.just(getZpfListUiModel(zpfDelta))

    /**
     * New items come before retained ones in the joined list.
     */
    private fun getZpfListUiModel(zpfDelta: ZpfDelta): List<ZpfUiModel> =
        (zpfDelta.newZpf + zpfDelta.retainedZpf).mapNotNull { item ->
            ZpfUiModelMapper.toUiModel(
                serverName = item.name,
                imageUrl = item.imageUrl,
                shouldShowZeroPointCoin = true,
                isDiabetic = user.hasDiabetes,
                isMenopausal = user.isMenopausal,
                expandedZpfListEnabled = isEnabled(ZpfFeature.EXPANDED_ZPF_LIST)
            )
        }.distinctGroupedCategories(isEnabled(ZpfFeature.EXPANDED_ZPF_LIST))
}
