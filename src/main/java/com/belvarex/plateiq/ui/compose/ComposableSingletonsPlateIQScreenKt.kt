/*
 * Keeps fixed composable lambdas for the PlateIQ screen: a dismiss-confirmation title, an empty
 * slot, the permissions-denied body, and a call to PlateIQScreenInternal with every state provider
 * pinned to a constant.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.plateiq.R
import com.belvarex.plateiq.ui.compose.permissions.PermissionsDeniedContent

/**
 * lambda1 reads the dismiss-confirmation title string through `$InternalALPlugin`.getStringCompose
 * and shows it with WWText.
 */
object ComposableSingletonsPlateIQScreenKt {
    // Shared composable lambdas used by PlateIQScreen
    internal val lambda1: @Composable () -> Unit = {
        WWText(`$InternalALPlugin`.getStringCompose(R.string.plate_iq_dismiss_confirmation_title_text, currentComposer, 0)
        )
    }

    /**
     * Emits nothing, so any slot given this lambda stays empty.
     */
    internal val lambda2: @Composable () -> Unit = {
    }

    /**
     * Applies the PaddingValues argument as padding on PermissionsDeniedContent, so the caller
     * decides the insets.
     */
    internal val lambda3: @Composable (PaddingValues) -> Unit = { padding ->
        PermissionsDeniedContent(
            description = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_permissions_denied_description_text, currentComposer, 0),
            modifier = Modifier.padding(paddingValues = padding),
        )
    }

    /**
     * Passes every state as a lambda returning a constant. Only shouldShowPermissionsDeniedScreen
     * returns true, photoCapture returns null, analytics is null and all callbacks do nothing.
     * This pins the screen to the one case where the permissions-denied flag is the only true
     * flag.
     */
    val lambda4: @Composable () -> Unit = {
        PlateIQScreenInternal(
            isDismissConfirmationDialogShown = { false },
            isPlateIQSuccessViewShown = { false },
            isGalleryPhotoCaptureOnGoing = { false },
            photoCapture = { null },
            isFabDropdownShown = { false },
            isEasyAddEnabled = { false },
            shouldShowPermissionsDeniedScreen = { true },
            onBackClicked = { },
            analytics = null,
            onPermissionsDeniedClick = {},
            onDismissConfirmButtonClicked = {},
            onDismissCancelButtonClicked = {},
            onFabClicked = {},
        )
    }
}
