/*
 * Holds string resource ids for a quick start guide card, each with a default resource.
 */
package com.belvarex.diabetes.glucometrics.ui.model

import com.belvarex.diabetes.R

data class QuickStartGuideCardUIModel(
    val title: Int = R.string.abbott_guide_care_title_v2,
    private val description: Int = R.string.abbott_guide_card_description,
    val cta: Int = R.string.abbott_quick_guide_cta
)
