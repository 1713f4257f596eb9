// Stand-in: the UI kit's reaction list, named by the tree's message component bindings (the UI kit is not served
// by Maven Central); a plain list view, nothing in the tree calls its own members.
package com.sendbird.uikit.internal.ui.reactions

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class EmojiReactionListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
