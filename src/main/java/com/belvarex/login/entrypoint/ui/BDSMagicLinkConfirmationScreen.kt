/*
 * Draws the stateless screen shown after a magic-link email is sent: a header, a title, a line
 * naming the user's email, a subtitle, and two full-width buttons. It holds no state. Each action
 * goes straight to a caller-supplied lambda, and headerConfig supplies the header title, the back
 * action and the email. The header sits outside the padded inner column, so it spans the full
 * width while the body is inset.
 */
package com.belvarex.login.entrypoint.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.login.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8

@Composable
fun BDSMagicLinkConfirmationScreen(
    headerConfig: CommonLoginHeaderConfig,
    onOpenMailAppClick: () -> Unit,
    onResendEmailClick: () -> Unit
) {
    // This background matches the inner column's, so the area under the header and the body read
    // as one grey surface.
    Column(
        modifier = Modifier.background(WWTheme.systemTokens.bgGrey.colorRef),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back presses go straight to headerConfig.onNavIconClick; this screen does no navigation
        // of its own.
        SecondaryHeader(headerConfig.title, onBackPressed = headerConfig.onNavIconClick)

        // The inner column fills the space left below the header. It has 24 padding on the start,
        // end and top and none at the bottom, so the buttons follow the text rather than being
        // pinned to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = Spacing24.dimen,
                    end = Spacing24.dimen,
                    top = Spacing24.dimen
                )
                .background(WWTheme.systemTokens.bgGrey.colorRef),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment =
            Alignment.Start
        ) {
            TitleLarge(getStringCompose(R.string.magic_link_confirmation_title))
            VerticalSpace(Spacing8.dimen)
            WWText(
                text = buildAnnotatedString {
                    // The line is built as the label text, one space, then the email in bold, so
                    // only the address is emphasised.
                    append(getStringCompose(R.string.magic_link_login_user_email))
                    append(" ")

                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // A null email gives an empty bold span, and the line then ends with the
                        // label and a trailing space.
                        append(headerConfig.userEmail ?: "")
                    }
                }, color = WWTheme.systemTokens.textDarkInverse
            )
            VerticalSpace(Spacing8.dimen)
            // UI tests look up nodes by these tag strings, so renaming a tag breaks the tests that
            // use it.
            WWText(
                modifier = Modifier.testTag("tag confirmation title"),
                text = getStringCompose(R.string.magic_link_confirmation_subtitle),
                color = WWTheme.systemTokens.textDarkInverse,
            )
            VerticalSpace(Spacing24.dimen)
            // The button calls onOpenMailAppClick directly with no guard, so each tap fires the
            // callback again.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("tag confirmation open mail button"),
                onClick = onOpenMailAppClick,
                text = getStringCompose(R.string.magic_link_confirmation_button),
                size = ButtonSize.LARGE
            )
            VerticalSpace(Spacing16.dimen)
            // Resending also goes straight to the caller's lambda. Any limit on repeated resends
            // has to live in the caller.
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("tag confirmation resend mail button"),
                onClick = onResendEmailClick,
                text = getStringCompose(R.string.magic_link_confirmation_resend_button),
                size = ButtonSize.LARGE
            )
        }
    }
}
