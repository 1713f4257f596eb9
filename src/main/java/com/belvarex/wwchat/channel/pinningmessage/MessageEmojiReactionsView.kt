/*
 * Shows a message's emoji reactions by hosting the Android view WWEmojiReactionsListView inside a
 * Compose layout. The outer Column supplies a rounded, coloured panel, and the embedded view
 * receives the reaction list and the three optional listeners unchanged from the caller.
 */
package com.belvarex.wwchat.channel.pinningmessage

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.sendbird.android.message.Reaction
import com.sendbird.uikit.interfaces.OnItemClickListener
import com.sendbird.uikit.interfaces.OnItemLongClickListener
import com.belvarex.wwchat.R

@Composable
fun MessageEmojiReactionsView(
    modifier: Modifier = Modifier,
    reactionList: List<Reaction>,
    emojiReactionClickListener: OnItemClickListener<String>?,
    emojiReactionLongClickListener: OnItemLongClickListener<String>?,
    moreButtonClickListener: View.OnClickListener?
) {
    // The clip is applied before the background, so the inverse primary colour is painted inside
    // the 10dp rounded corners; swapping the two would draw square corners.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(id = R.color.textColorPrimaryInverse))
    )
    {
        // The factory only creates the view. The update block runs after creation and again on
        // recomposition, pushing the current list and listeners into the same view instance. Null
        // listeners are forwarded as they are.
        AndroidView(
            factory = { context ->
                WWEmojiReactionsListView(context)
            },
            modifier = Modifier
                .align(Alignment.Start)
                .padding(6.dp),
            update = {
                it.setReactionList(reactionList)
                it.setEmojiReactionClickListener(emojiReactionClickListener)
                it.setEmojiReactionLongClickListener(emojiReactionLongClickListener)
                it.setMoreButtonClickListener(moreButtonClickListener)
            }
        )
    }
}
