/*
 * Renders a static header: an icon and a title centred together, then a body paragraph and a
 * method prompt left-aligned below them. An outer padded column stacks these sections, and an
 * inner full-width column groups the icon and the title.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.accountmanagement.R
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Header for the elevated login screen: icon and title centred, then body text and the method
 * prompt left-aligned under them. All text is fetched through the Sydalio plugin, so the strings
 * can change without a code change.
 */
@Composable
internal fun ElevatedLoginHeader() {

    // The padding is 20 on each side, 24 on top and only 8 on the bottom. Alignment.Start keeps
    // the body and the prompt against the left edge.
    Column(
        modifier = Modifier.padding(horizontal = Spacing20.dimen).padding(top = Spacing24.dimen, bottom = Spacing8.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Without fillMaxWidth this column would only be as wide as its widest child, and the
        // outer Alignment.Start would push it to the left.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(
                Spacing24.dimen,
                Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description gives screen readers a label for the icon.
            Image(
                painter = painterResource(id = R.drawable.email_mobile),
                contentDescription = `$InternalALPlugin`.getStringCompose(R.string.magic_link_icon_description)
            )
            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.account_management_elevated_login_title),
                color = WWTheme.systemTokens.textBlackToWhite,
                style = WWTextStyle.labelLarge
            )
        }
        Spacer(Spacing20.dimen)

        // The body uses WWText's default colour and style, unlike the title and the prompt.
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.account_management_elevated_login_body)
        )
        Spacer(Spacing20.dimen)

        // This prompt comes last, so it sits just above the 8 bottom padding.
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.account_management_elevated_login_choose_method),
            color = WWTheme.systemTokens.textBlackToWhite,
            style = WWTextStyle.headerSmall
        )
    }
}
