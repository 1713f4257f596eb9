/*
 * Shows a full-screen notice for when a permission has been refused: an error illustration and the
 * caller's description sit centred, and a large button at the bottom opens the system settings
 * page for this app. The user can then grant the permission there. The context defaults to the one
 * from the composition, and it is used both to read the package name and to start the settings
 * screen.
 */
package com.belvarex.plateiq.ui.compose.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.typography.WWText
import com.belvarex.plateiq.R
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun PermissionsDeniedContent(
    descriptionText: String,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
) {
    // The fill and padding come first, and the caller's modifier is chained after them with then,
    // so the caller's modifiers are applied on top of the padded full-screen box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(Spacing16.dimen)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Box stacks its children, so this centred column and the bottom-aligned button are
        // placed independently and can overlap if the content is tall.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Illustration(illustration = Illustrations.error, null)
            WWText(text = descriptionText, style = WWTextStyle.bodyLarge)
        }
        PrimaryButton(
            onClick = {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A URI with the "package" scheme and this app's package name, such as
                    // package:<packageName>, points the details screen at this app; the fragment
                    // is null.
                    data = Uri.fromParts("package", context.packageName, null)
                }.also {
                    context.startActivity(it)
                }
            },
            text = stringResource(R.string.plate_iq_permissions_denied_cta_button_text),
            size = ButtonSize.LARGE,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
        )
    }
}
