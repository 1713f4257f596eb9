/*
 * Renders the activation-failure screen from an ActivationErrorConfig. While loading, a
 * full-screen loader replaces everything else. Otherwise a scaffold shows an error illustration, a
 * title and body, and two buttons that hand control back to the caller through acknowledgePurchase
 * and logOutUser. Separately from that choice, an error dialog is layered on top whenever
 * showErrorDialog is set. The composable keeps no state of its own, so the view changes only when
 * the caller supplies a config with different flags.
 */
package com.belvarex.signup.account.activationerror.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.dialogs.Dialog
import com.belvarex.designsystem.dialogs.DialogInfo
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.titles.TitleSmall
import com.belvarex.designsystem.titles.TitleTextAlign
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.signup.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32

import kotlinx.collections.immutable.toImmutableList

/**
 * Each callback is passed straight to a button or dialog and runs only on user interaction, never
 * during composition.
 */
@Composable
fun ActivationErrorBDSScreen(
        config: ActivationErrorConfig,
        acknowledgePurchase: () -> Unit,
        logOutUser: () -> Unit,
        onErrorDialogClosed: () -> Unit,
) {
    // isLoading wins over everything in this branch: with a default config (isLoading true) only
    // the loader is composed, and the illustration and buttons are not built until the caller sets
    // it to false.
    when {
        config.isLoading -> {
            // Fills the whole screen with the bgLight background so the loader sits centered on
            // the same colour the content screen uses.
            Box(
                    modifier =
                            Modifier.fillMaxSize()
                                    .background(
                                            color = WWTheme.systemTokens.bgLight.colorRef
                                    ),
                    contentAlignment = Alignment.Center
            ) { CoinLoader() }
        }
        else -> {
            // Only the top and bottom of the scaffold's inner padding are applied to the column
            // below. Horizontal insets are not used; side spacing comes solely from the Spacing32
            // padding on the inner Box.
            Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    containerColor = WWTheme.systemTokens.bgLight.colorRef,
                    contentColor = WWTheme.systemTokens.bgLight.colorRef,
            ) { innerPadding ->
                Column(
                        modifier =
                                Modifier
                                        .fillMaxSize()
                                        .padding(
                                                top = innerPadding.calculateTopPadding(),
                                                bottom = innerPadding.calculateBottomPadding()
                                        ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                ) {
                    // Full width with 32 and 24 spacing tokens around it, centering the stack
                    // inside the outer column, whose own alignment is Start.
                    Box(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .padding(
                                                    horizontal = Spacing32.dimen,
                                                    vertical = Spacing24.dimen
                                            ),
                            contentAlignment = Alignment.Center
                    ) {
                        // This column's CenterHorizontally alignment is what centers the
                        // illustration, title and buttons; changing the outer column's alignment
                        // does not move them.
                        Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The generic error title string doubles as the illustration's content
                            // description, so accessibility services announce it.
                            Illustration(
                                    illustration = Illustrations.error,
                                    contentDescription =
                                            `$InternalALPlugin`.getStringCompose(
                                                    R.string.signup_error_title
                                            )
                            )

                            VerticalSpace(Spacing24.dimen)

                            TitleSmall(
                                    titleText =
                                            `$InternalALPlugin`.getStringCompose(
                                                    R.string.signup_error_activation_title
                                            ),
                                    titleTextAlign = TitleTextAlign.CENTER,
                                    bodyText =
                                            `$InternalALPlugin`.getStringCompose(
                                                    R.string.signup_error_activation_body
                                            )
                            )

                            // Keeps the gap between the text block and the first button equal to
                            // the gap above the title.
                            VerticalSpace(Spacing24.dimen)

                            // The retry action calls acknowledgePurchase. The fixed 296dp width
                            // gives it the same width as the log-out button whatever the label
                            // length.
                            PrimaryButton(
                                    onClick = acknowledgePurchase,
                                    text =
                                            `$InternalALPlugin`.getStringCompose(
                                                    R.string.signup_error_activation_retry
                                            ),
                                    size = ButtonSize.LARGE,
                                    modifier = Modifier.width(296.dp)
                            )

                            VerticalSpace(Spacing16.dimen)

                            // Log-out is the secondary action, styled below and less prominently
                            // than retry but with the same size and width.
                            SecondaryButton(
                                    onClick = logOutUser,
                                    text =
                                            `$InternalALPlugin`.getStringCompose(
                                                    R.string.nav_log_out
                                            ),
                                    size = ButtonSize.LARGE,
                                    modifier = Modifier.width(296.dp)
                            )
                        }
                    }
                }
            }
        }
    }

    // The dialog sits outside the when, so it can appear over either branch. For example,
    // isLoading true and showErrorDialog true shows the dialog over the loader.
    if (config.showErrorDialog) {
        // The close button, a dismiss request and the OK button all call onErrorDialogClosed. The
        // dialog itself never hides; it stays until the caller provides a config with
        // showErrorDialog false.
        Dialog(
                onCloseButtonClick = onErrorDialogClosed,
                dialogInfoList =
                        listOf(
                                        DialogInfo(
                                                titleText =
                                                        `$InternalALPlugin`.getStringCompose(
                                                                R.string.signup_error_title
                                                        ),
                                                bodyText =
                                                        `$InternalALPlugin`.getStringCompose(
                                                                R.string
                                                                                .signup_error_activation
                                                        )
                                        )
                                )
                        .toImmutableList(),
                primaryButtonText = `$InternalALPlugin`.getStringCompose(R.string.ok),
                onDismissRequest = onErrorDialogClosed,
                primaryButtonOnClick = onErrorDialogClosed
        )
    }
}
