package com.belvarex.wwchat.channel.pinningmessage

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The recycler of a pinned message's reactions (layout view_emoji_reaction_list), styled by the theme it is inflated in. */
class WWThemeableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs)
