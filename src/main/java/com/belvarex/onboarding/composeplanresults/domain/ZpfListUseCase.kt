/*
 * Builds the ZPF list sheet model from the current user's diabetes and menopause flags and the
 * expanded ZPF list feature flag. Heading and subheading resources are chosen by matching rules,
 * then passed with the raw mix to ZpfListUiModelMapper.
 */
package com.belvarex.onboarding.composeplanresults.domain

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.onboarding.R
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfListUiModel
import com.belvarex.zpf.presentation.ZpfListUiModelMapper

class ZpfListUseCase(
    private val userManager: UserManager,
) {
    private val zpfListUiModelMapper = ZpfListUiModelMapper()
    /**
     * Read again on every access, so one call may see the flow's user several times.
     */
    private val user: User
        get() = userManager.userFlow.value

    /**
     * Get a uiModel for ZPF sheet.
     */
    internal fun getZpfListUiModel(zpfMix: List<String>): ZpfListUiModel {
        // Diabetes is checked before menopause, so a diabetic menopausal user with the flag on
        // gets the diabetes heading. With the flag off, every user gets the default heading.
        val headingResId = when {
            user.hasDiabetes && isEnabled(ZpfFeature.EXPANDED_ZPF_LIST) ->
                R.string.program_results_points_zeropoint_heading_expanded_diabetes

            user.isMenopausal && isEnabled(ZpfFeature.EXPANDED_ZPF_LIST) ->
                R.string.program_results_points_zeropoint_heading_expanded_menopause

            // With the flag on, only users with neither condition reach this branch, so its
            // hasDiabetes test always passes.
            !user.hasDiabetes && isEnabled(ZpfFeature.EXPANDED_ZPF_LIST) ->
                R.string.program_results_points_zeropoint_heading_expanded

            else ->
                R.string.program_results_points_zeropoint_heading
        }
        // Uses the same rules as the heading so both texts belong to one variant.
        val subheadingResId = when {
            user.hasDiabetes && isEnabled(ZpfFeature.EXPANDED_ZPF_LIST) ->
                R.string.program_results_points_zeropoint_subheading_expanded_diabetes

            user.isMenopausal && isEnabled(ZpfFeature.EXPANDED_ZPF_LIST) ->
                R.string.program_results_points_zeropoint_subheading_expanded_menopause

            !user.hasDiabetes && isEnabled(ZpfFeature.EXPANDED_ZPF_LIST) ->
                R.string.program_results_points_zeropoint_subheading_expanded

            else ->
                R.string.program_results_points_zeropoint_subheading
        }

        return zpfListUiModelMapper(
            zpfMix = zpfMix,
            isDiabetic = user.hasDiabetes,
            isMenopausal = user.isMenopausal,
            expandedZpfListEnabled = isEnabled(ZpfFeature.EXPANDED_ZPF_LIST),
            titleRes = headingResId,
            descriptionRes = subheadingResId,
        )
    }
}
