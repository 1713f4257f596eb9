/*
 * Builds the screen model from the assessment delta. It shows new ZPFs when any exist, otherwise
 * the retained ones, and converts each through the shared ZpfUiModelMapper.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfDelta
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfUiModel
import com.belvarex.zpf.presentation.ZpfUiModelMapper

internal object NewZpfUiModelMapper {

    fun getUiModel(
        avatarUrl: String,
        zpfDelta: ZpfDelta,
        isDiabetic: Boolean,
        isMenopausal: Boolean,
    ): NewZpfUiModel {
        val hasNewZpf = zpfDelta.newZpf.isNotEmpty()

        // If the user does not have a new ZPF, show the retained ZPF
        val zpfListToShow = if (hasNewZpf) zpfDelta.newZpf else zpfDelta.retainedZpf

        // mapNotNull drops entries the shared mapper returns null for, so the list can be shorter
        // than the source. hasNewZpf still reflects the raw delta even if every new entry is
        // dropped.
        val zpfModels = zpfListToShow.mapNotNull {
            ZpfUiModelMapper.toUiModel(
                serverName = it.name,
                imageUrl = it.imageUrl,
                isDiabetic = isDiabetic,
                isMenopausal = isMenopausal,
                expandedZpfListEnabled = isEnabled(ZpfFeature.EXPANDED_ZPF_LIST),
            )
        }

        // An empty avatar URL becomes null, so the screen only has to check for null.
        return NewZpfUiModel(
            zpfUiModels = zpfModels,
            avatarUrl = avatarUrl.ifEmpty { null },
            hasNewZpf = hasNewZpf,
        )
    }
}
