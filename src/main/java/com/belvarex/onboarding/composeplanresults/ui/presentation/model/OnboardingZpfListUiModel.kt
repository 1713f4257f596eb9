/*
 * Holds onboarding zero-point foods per category: a string resource name, a display count and
 * image URLs.
 */
package com.belvarex.onboarding.composeplanresults.ui.presentation.model

data class OnboardingZpfListUiModel(
    val zpfItems: List<ZpfItem>
) {
    data class ZpfItem(
        val categoryNameStringRes: Int,
        val totalCount: String,
        val foodItemUrls: List<String>,
    )
}
