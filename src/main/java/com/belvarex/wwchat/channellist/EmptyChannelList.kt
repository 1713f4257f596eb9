/*
 * Composable empty state for the channel list. It is a full-size column padded by Spacing16, with
 * content stacked from the top and centered horizontally. Fixed spacers separate an empty-inbox
 * illustration, a centered title and a grey body line. The texts and the illustration's content
 * description come from string resources, so they follow the app's locale.
 */
package com.belvarex.wwchat.channellist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing28
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.wwchat.R

@Composable
fun EmptyChannelList() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because the column arranges from Top, the illustration starts after the column padding
        // plus this Spacing32 gap.
        Spacer(size = Spacing32)
        Illustration(
            illustration = Illustrations.emptyInbox,
            contentDescription = stringResource(R.string.direct_chat_mailbox_description)
        )
        Spacer(size = Spacing28)
        WWText(
            text = stringResource(R.string.chat_members_search_empty_state_title),
            modifier = Modifier.fillMaxWidth(),
            textStyle = WWTextStyle.headerSmall,
            textAlign = TextAlign.Center
        )
        Spacer(size = Spacing4)
        // Unlike the title, this text has no fillMaxWidth, so it is only as wide as its content
        // and is centered by the column's horizontal alignment rather than by textAlign alone.
        WWText(
            text = stringResource(R.string.chat_members_search_empty_state),
            color = WWTheme.systemTokens.textGreyInverse,
            textStyle = WWTextStyle.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}
