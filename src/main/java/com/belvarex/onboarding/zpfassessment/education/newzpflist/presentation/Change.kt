/*
 * Models state changes as a loading marker or a loaded UI model.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation

sealed class Change {
    object Loading : Change()
    data class Loaded(val uiModel: NewZpfUiModel) : Change()
}
