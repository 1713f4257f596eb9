/*
 * Wraps the design system's secondary page header, turning a null title into an empty string and a
 * null click handler into a no-op, so a back button can appear yet do nothing.
 */
package com.belvarex.accountmanagement.manageaccount.ui.components

import androidx.compose.runtime.Composable
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader

@Composable
fun ManageAccountHeader(headerText: String? = null,
                        backEnabled: Boolean = true,
                        onNavigationClick: (() -> Unit)? = null) {
    SecondaryHeader(title = headerText ?: "", showBackButton = backEnabled, onBackPressed = onNavigationClick ?: {},
            type = HeaderType.Secondary.Page)
}
