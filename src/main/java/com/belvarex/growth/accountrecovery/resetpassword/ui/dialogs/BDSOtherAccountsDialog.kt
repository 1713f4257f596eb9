/*
 * Shows a modal dialog with an informational text and a close button at the end edge. The dialog
 * keeps no state of its own. Both the close button and any dismiss request only call onCloseClick.
 * The caller must stop composing this function to hide the dialog.
 */
package com.belvarex.growth.accountrecovery.resetpassword.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.growth.R
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun BDSOtherAccountsDialog(
    onCloseClick: () -> Unit
) {
    // Routing dismiss requests to the same callback as the button means a back press or an outside
    // tap closes the dialog the same way.
    Dialog(onDismissRequest = { onCloseClick() }) {
        Surface(
            shape = WWShape.RoundedCornerShape(Radius.Medium),
        ) {
            Column(
                modifier = Modifier.padding(Spacing16.dimen),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Modifier.align(Alignment.End) overrides the Column's Start alignment for this
                // child only, so the button sits at the trailing edge while the text stays at the
                // start.
                IconButton(
                    onClick = onCloseClick,
                    icon = WWIcon.Tintable.close,
                    type = IconButtonType.SECONDARY_OUTLINED,
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.align(Alignment.End)
                )
                WWText(
                    text = stringResource(R.string.account_recovery_code_other_accounts_info),
                    textStyle = WWTextStyle.bodySmall
                )
            }
        }
    }
}
