/*
 * Results a load can yield: a failure holding its throwable, or a list of ZpfUiModel items.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.mvi

import com.belvarex.zpf.presentation.ZpfUiModel

sealed class Change {
    data class Error(val throwable: Throwable) : Change()
    data class LoadZpf(val resultUiModel: List<ZpfUiModel>) : Change()
}
