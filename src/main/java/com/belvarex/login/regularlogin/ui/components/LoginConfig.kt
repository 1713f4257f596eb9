/*
 * Holds the login screen's state as an immutable value with defaults, and adapts the required
 * region callback into the header's OnRegionChangedListener interface so that a region selection
 * in the header reaches the lambda.
 */
package com.belvarex.login.regularlogin.ui.components

import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderViewHelper
import com.belvarex.networking.Region

data class LoginConfig(
    val loginType : String = "",
    val email:String = "",
    val username: String = "",
    val password: String = "",
    val usernameError: String? = null,
    val passwordError: String? = null,
    val usernameInputVisibility: Boolean = false,
    val isLoading:Boolean = false,
    val isRegionChangeEnabled: Boolean = false,
    val shouldOpenRegion: Boolean = false,
    val onRegionChanged: (Region) -> Unit
){
    /**
     * Declared in the body, so it is left out of equals, hashCode and toString, and each instance,
     * including each copy, gets its own listener object.
     */
    internal val onRegionChangedListener = object : CommonLoginHeaderViewHelper.OnRegionChangedListener {
        override fun onRegionChanged(region: Region) {
            onRegionChanged.invoke(region)
        }
    }
}
