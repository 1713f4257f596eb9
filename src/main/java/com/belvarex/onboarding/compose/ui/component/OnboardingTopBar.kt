/*
 * Wraps the design-system secondary header with an empty title and shows the back button only when
 * a handler is supplied.
 */
package com.belvarex.onboarding.compose.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader

@Composable
fun OnboardingTopBar(onBackClick: (() -> Unit)? = null) {
    val isBackEnabled = onBackClick != null
    // Keyed on the handler so the wrapper lambda is rebuilt only when the handler changes, and it
    // does nothing when the handler is null.
    val onBackNavClick: () -> Unit = remember(onBackClick) {
        {
            onBackClick?.invoke()
        }
    }
    SecondaryHeader(title = "",
        showBackButton = isBackEnabled,
        onBackPressed = onBackNavClick,
        type = HeaderType.Secondary.Default)
}
