package com.belvarex.onboarding.zpfassessment.newmembers.presentation

/**
 * The definition of view holder type: single choice or multiple choice.
 */
internal enum class ListViewHolderType {
    /**
     * One value per row layout, chosen by whether a question allows several answers.
     */
    SINGLE_CHOICE_TYPE,
    MULTI_CHOICE_TYPE
}
