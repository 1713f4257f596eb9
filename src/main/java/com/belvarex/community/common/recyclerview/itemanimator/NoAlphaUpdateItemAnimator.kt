package com.belvarex.community.common.recyclerview.itemanimator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The list's item animator that keeps a changed row in place: its holder is reused for the change, so the row does not
 * fade out and in (no alpha animation on an update).
 */
class NoAlphaUpdateItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
