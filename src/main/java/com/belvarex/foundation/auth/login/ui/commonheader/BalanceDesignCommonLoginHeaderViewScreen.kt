/*
 * Draws the login screen's header from a CommonLoginHeaderConfig: a secondary header with a title
 * and a back action, plus a globe icon when region change is enabled. A helper built from the
 * current context shows the region dialog. It runs both when the icon is clicked and automatically
 * when the config asks to open the region picker on failure.
 */
package com.belvarex.foundation.auth.login.ui.commonheader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig

import kotlinx.collections.immutable.persistentListOf

@Suppress("ComposableNaming")
@Composable
internal fun BalanceDesignCommonLoginHeaderViewScreen(
    config: CommonLoginHeaderConfig
) {
    val context = LocalContext.current
    // Keyed on context, so the helper is rebuilt only when the context changes.
    val helper = remember(context) { CommonLoginHeaderViewHelper(context) }

    // Runs when the flag becomes set, so the dialog is requested once rather than on every
    // recomposition.
    LaunchedEffect(config.shouldOpenRegionOnFail) {
        // A listener is required, so a set flag with no listener shows nothing.
        if (config.shouldOpenRegionOnFail && config.onRegionChangedListener != null) {
            helper.showRegionDialog(config.onRegionChangedListener)
        }
    }

    // Adding to a persistent list returns a new list, so the enabled branch yields a one-icon list
    // and the other branch keeps the empty one.
    val actions = persistentListOf<HeaderAction.Secondary>().let { list ->
        if (config.isRegionChangeEnabled) {
            list.add(
                HeaderAction.Icon(
                    icon = WWIcon.Tintable.globe,
                    label = "Region selector",
                    onClick = {
                        if (config.onRegionChangedListener != null) {
                            // The click is tracked only when a listener exists, just before the
                            // dialog opens.
                            config.trackRegionSelectClick()
                            helper.showRegionDialog(config.onRegionChangedListener)
                        }
                    }
                )
            )
        } else {
            list
        }
    }

    SecondaryHeader(
        title = config.title,
        onBackPressed = config.onNavIconClick,
        actions = actions
    )
}
