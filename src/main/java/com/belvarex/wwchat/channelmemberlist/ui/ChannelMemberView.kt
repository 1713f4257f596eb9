/*
 * Draws one member row from the view model's state flow: a circular avatar, then a check icon and
 * the member's name, both in the primary prompt colour. While the state is Loading nothing is
 * emitted, so the row takes no space. Each time the flow emits, the composable recomposes and
 * redraws the avatar and name from the new Loaded model.
 */
package com.belvarex.wwchat.channelmemberlist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R
import com.belvarex.wwchat.channel.pinningmessage.rememberAvatarPainter
import com.belvarex.wwchat.channelmemberlist.ui.viewmodel.WWChannelMemberListViewModel

@Composable
fun ChannelMemberView(channelMemberViewModel: WWChannelMemberListViewModel) {
    // collectAsState recomposes this function on every emission, so the row follows the view model
    // without any manual listener.
    val memberState = channelMemberViewModel.state.collectAsState()
    // Only the Loaded case draws anything; Loading, the only other state, leaves the row empty.
    if (memberState.value is ChannelMemberState.Loaded) {
        Row(modifier = Modifier
            .wrapContentSize()
            .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // Reuses the avatar painter helper from the pinned-message package, fed with this
            // member's profile URL.
            val painterImage = rememberAvatarPainter((memberState.value as ChannelMemberState.Loaded).model.profileUrl)
            // The avatar has no content description, and aligning it to the row's bottom keeps it
            // level with the bottom edge instead of centred like the name.
            Image(painter = painterImage, null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(35.dp)
                    .clip(CircleShape)
                    .align(Alignment.Bottom)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier.padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(2.dp))

                    // The check icon and the name share the same colour resource, so the two read
                    // as one label.
                    Icon(
                        modifier = Modifier.size(15.dp),
                        painter = painterResource(id = R.drawable.ic_prompt_check),
                        contentDescription = null,
                        tint = colorResource(R.color.prompt_primary_color)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // This second cast is only valid because the Loaded check above wraps the
                    // whole row.
                    Text(
                        text = (memberState.value as ChannelMemberState.Loaded).model.memberName,
                        style = WWTheme.legacyTypography.h1.copy(
                            color = colorResource(R.color.prompt_primary_color),
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}
