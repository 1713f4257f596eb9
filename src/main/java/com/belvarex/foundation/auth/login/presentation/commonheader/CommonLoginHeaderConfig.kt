/*
 * Settings for a common login header: title, region-change toggle, nav-icon and region callbacks,
 * a tracking hook and optional email; only onNavIconClick has no default.
 */
package com.belvarex.foundation.auth.login.presentation.commonheader

import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderViewHelper

data class CommonLoginHeaderConfig(
    val title: String = "",
    val isRegionChangeEnabled: Boolean = false,
    val onNavIconClick: () -> Unit,
    val onRegionChangedListener: CommonLoginHeaderViewHelper.OnRegionChangedListener? = null,
    val shouldOpenRegionOnFail: Boolean = false,
    val trackRegionSelectClick: () -> Unit = {},
    val userEmail: String? = null,
)
