/*
 * Screen data: ZPF plates, avatar URL or null, and whether the plates are new.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation

import com.belvarex.zpf.presentation.ZpfUiModel

data class NewZpfUiModel(
    val zpfUiModels: List<ZpfUiModel>,
    val avatarUrl: String?,
    val hasNewZpf: Boolean,
)
