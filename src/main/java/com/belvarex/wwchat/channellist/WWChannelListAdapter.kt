package com.belvarex.wwchat.channellist

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.FileMessage
import com.sendbird.uikit.activities.adapter.ChannelListAdapter
import com.sendbird.uikit.activities.viewholder.BaseViewHolder
import com.belvarex.wwchat.R

/**
 * Adapter overriding default variants for following views:
 *  - member count label, removes from view
 *  - title text, replaces with right text style
 *  - unread count, replaces style and background
 *  - last message, fixes last message for "File type" value
 *
 */
internal class WWChannelListAdapter(private val context: Context) :
    ChannelListAdapter() {

    override fun onBindViewHolder(holder: BaseViewHolder<GroupChannel>, position: Int) {
        // The parent binds first so the overrides below replace what it set; calling it afterwards
        // would restore the default views.
        super.onBindViewHolder(holder, position)

        //remove memberCount from view
        holder.itemView.findViewById<TextView>(R.id.tvMemberCount)?.apply {
            // GONE rather than INVISIBLE, so the title row reclaims the space the count took.
            visibility = View.GONE
        }

        // use here the right style for the channel title
        holder.itemView.findViewById<TextView>(R.id.tvTitle)?.apply {
            setTextAppearance(R.style.ChannelListItemTitle)
            // The typeface is set after the text appearance, so this font wins over any font the
            // style sets.
            typeface = ResourcesCompat.getFont(context, R.font.font_medium)
        }

        //adjust the unread count display style and background
        holder.itemView.findViewById<TextView>(R.id.tvUnreadCount)?.apply {
            setTextAppearance(R.style.UnreadCountTextAppearance)
            setBackgroundResource(R.drawable.custom_shape_unread_message_count)
        }

        //adjust last message if the last message is of type File
        getItem(position).run {
            // Only file messages are rewritten; any other message type keeps the text the parent
            // bound.
            when (val lastMessage = lastMessage) {
                is FileMessage -> {
                    val message = lastMessage as FileMessage
                    val sender = message.sender

                    // Unlike the other lookups this is not null-safe, so it assumes the item
                    // layout always has tvLastMessage.
                    holder.itemView.findViewById<TextView>(R.id.tvLastMessage).apply {
                        val messageStructure =
                            this@WWChannelListAdapter.context.getString(R.string.sb_text_channel_list_last_message)
                        // The format string takes the sender name and then the type word, e.g.
                        // "image/png" gives "image".
                        text = String.format(
                            messageStructure,
                            sender?.nickname ?: this@WWChannelListAdapter.context.getString(
                                R.string.sb_text_channel_list_last_message_file_unknown
                            ),
                            getMessageType(message.type.split("/").first())
                        )
                    }
                }
            }
        }
    }

    private fun getMessageType(type: String): String {
        return when {
            // Only the major part of the MIME type is checked, so "video/mp4" gives "video" while
            // "application/pdf" or "audio/mpeg" give "file".
            type == "image" || type == "video" -> type
            else -> "file"
        }
    }

    companion object
}
