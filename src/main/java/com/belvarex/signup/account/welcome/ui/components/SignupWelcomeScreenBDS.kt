/*
 * Draws a sign-up welcome screen that shows the account's email and username from a
 * SignUpWelcomeScreenConfig, followed by a continue button. SignupWelcomeScreenBDS stacks these
 * parts in a padded column on a grey background: a title row, an account info label, two
 * label-value lines, an extra information paragraph and the button. Each label-value line comes
 * from getAnnotatedString, which gives the label and the value different styles within one text.
 * The screen keeps no state of its own, and tapping the button only calls the onContinue callback
 * the caller passes in.
 */
package com.belvarex.signup.account.welcome.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.withStyle
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.signup.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing88
import com.belvarex.theme.typography.WWTextStyle

/**
 * Output depends only on config, so recomposing with a new config updates the email and username
 * lines, and onContinue goes unchanged to the button's onClick.
 */
@Composable
fun SignupWelcomeScreenBDS(
    config: SignUpWelcomeScreenConfig,
    onContinue: () -> Unit
) {
    Scaffold(
        containerColor = WWTheme.systemTokens.bgGrey.colorRef,
    ) {
        // Insets every child by Spacing16 on both sides, so the texts and the full-width button
        // share the same left and right edges.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = Spacing16.dimen, end = Spacing16.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Pushes the title down from the top of the column by Spacing88.
            VerticalSpace(Spacing88.dimen)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 0.66 against the spacer's 0.34 gives the header 66% of the row, so in a
                // 300 dp row it gets about 198 dp and wraps within that width.
                WWText(
                    text =
                    `$InternalALPlugin`.getStringCompose(R.string.iap_change_username_header_text),
                    modifier = Modifier.weight(0.66F),
                    color = WWTheme.systemTokens.textBlueCornInverse,
                    style = WWTextStyle.title,
                )
                // Takes the rest of the row next to the header
                Spacer(modifier = Modifier.weight(1F - 0.66F))
            }
            // Its top padding of Spacing40 sets the gap between the header and the account
            // section.
            WWText(
                text =
                `$InternalALPlugin`.getStringCompose(R.string.iap_change_username_account_info_label),
                modifier =
                    Modifier.padding(
                        top = Spacing40.dimen,
                        bottom = Spacing12.dimen
                    ),
                style = WWTextStyle.labelLarge,
            )
            // Vertical paddings of neighbouring texts add up, so this line's Spacing12 bottom and
            // the username line's Spacing12 top together separate the two lines.
            WWText(
                text =
                getAnnotatedString(
                    label = `$InternalALPlugin`.getStringCompose(R.string.iap_change_username_email_hint_text),
                    value = config.email,
                ),
                modifier =
                    Modifier.padding(
                        vertical = Spacing12.dimen
                    ),
            )
            // The Spacing20 bottom here plus the paragraph's Spacing12 top set the gap before the
            // extra information text.
            WWText(
                text =
                getAnnotatedString(
                    label = `$InternalALPlugin`.getStringCompose(R.string.iap_change_username_username_hint_text),
                    value = config.username,
                ),
                modifier =
                    Modifier.padding(
                        top = Spacing12.dimen,
                        bottom = Spacing20.dimen,
                    ),
            )
            WWText(
                text =
                `$InternalALPlugin`.getStringCompose(R.string.iap_change_username_additional_information_text_BDS),
                modifier =
                    Modifier.padding(
                        top = Spacing12.dimen,
                        bottom = Spacing32.dimen,
                    ),
                style = WWTextStyle.bodyLarge,
            )
            // heightIn keeps the button at least as tall as the platform's minimum touch target
            // height while still letting it grow taller.
            PrimaryButton(
                text =
                    `$InternalALPlugin`.getStringCompose(R.string.iap_change_username_continue_text),
                onClick = onContinue,
                size = ButtonSize.LARGE,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(
                            min =
                                LocalViewConfiguration.current.minimumTouchTargetSize.height,
                        ),
            )
        }
    }
}

@Composable
private fun getAnnotatedString(label: String, value: String): AnnotatedString {
    return AnnotatedString.Builder()
        .apply {
            // Only the span-level attributes of each theme style apply to these runs, while
            // paragraph layout comes from the enclosing WWText.
            withStyle(WWTextStyle.labelLarge.styleRef.toSpanStyle()) {
                // The colon and trailing space sit inside the label span, so they take the label
                // style rather than the value style.
                append("$label: ")
            }
            withStyle(WWTextStyle.bodyLarge.styleRef.toSpanStyle()) {
                // An empty value leaves just the label followed by ": ".
                append(value)
            }
        }.toAnnotatedString()
}
