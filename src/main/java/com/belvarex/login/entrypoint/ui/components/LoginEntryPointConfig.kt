/*
 * Carries the login entry point screen's input values and callbacks as a data class, with every
 * field except navigateToLogin read-only. The body adapts the onRegionChanged lambda into the
 * header helper's listener interface.
 */
package com.belvarex.login.entrypoint.ui.components

import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderViewHelper
import com.belvarex.networking.Region

/**
 * Defines all the configuration parameters that Login entry point screen
 * accepts.
 */
data class LoginEntryPointConfig(
    val emailOrUsername: String = "",
    val usernameError: String? = null,
    val isLoading: Boolean = false,
    val onRegionChanged: (Region) -> Unit,
    val isMagicLinkEnabled: Boolean = false,
    val emailError: String? = null,
    var navigateToLogin: Boolean = false,
    val trackRegionSelectClick: () -> Unit = {},
    val showPostalCode: Boolean = false,
) {
    // Declared in the class body, so it is left out of equals, hashCode and copy parameters, and
    // each copy builds a new listener bound to that copy's lambda.
    internal val onRegionChangedListener = object :
        CommonLoginHeaderViewHelper.OnRegionChangedListener {
        override fun onRegionChanged(region: Region) {
            onRegionChanged.invoke(region)
        }
    }
}
