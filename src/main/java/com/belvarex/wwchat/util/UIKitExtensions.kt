/*
 * Hides the sent-at timestamp or the more-options icon in a message row, and skips any view that
 * is absent.
 */
package com.belvarex.wwchat.util

import android.view.View
import com.sendbird.uikit.activities.viewholder.MessageViewHolder
import com.belvarex.wwchat.R

fun MessageViewHolder.removeTimestamp() {
    itemView.findViewById<View>(R.id.tvSentAt)?.visibility = View.GONE
}

fun MessageViewHolder.removeMoreOptions() {
    itemView.findViewById<View>(R.id.ivMoreIcon)?.visibility = View.GONE
}
