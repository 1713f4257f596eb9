package com.belvarex.program_guide.domain

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.program_guide.R
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfListUiModel
import com.belvarex.zpf.presentation.ZpfListUiModelMapper

/**
 * The user is read once at construction, so later account changes are not seen.
 */
class ZpfListUseCase(userManager: UserManager) {

    private val zpfListUiModelMapper = ZpfListUiModelMapper()

    // The user is read once, when the use case is created
    private val user: User = userManager.userFlow.value

    /**
     * The diabetes and menopause flags and the expanded-list flag all shape the list built from
     * zpfMix.
     */
    internal fun getZpfListUiModel(zpfMix: List<String>): ZpfListUiModel {
        return zpfListUiModelMapper.invoke(
            zpfMix,
            user.hasDiabetes,
            user.isMenopausal,
            isEnabled(ZpfFeature.EXPANDED_ZPF_LIST),
            R.string.program_guide_section_3_title,
            R.string.zpf_switching_result_foods_description
        )
    }
}
