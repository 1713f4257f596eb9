/*
 * Header data for the results screen: the user name, an optional avatar URL, a title resource and
 * a separate flag for avatar visibility.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

import androidx.annotation.StringRes

data class ZpfResultHeaderUiModel(
    val userName: String,
    val avatarUrl: String?,
    @StringRes val titleRes: Int,
    val shouldShowAvatar: Boolean
)
