package com.belvarex.community.connect.notifications.items

import android.view.ViewTreeObserver
import android.widget.TextView
import com.belvarex.community.connect.notifications.model.Notification
import com.belvarex.community.post.presentation.helper.TextLinkHelper

/**
 * Whether the notification is of [type]; the case is ignored.
 */
fun Notification.isNotificationType(type: String) = notificationType.equals(type, ignoreCase = true)

/**
 * Keeps a message to three lines: once laid out, longer text is cut after its third line at the last hashtag,
 * mention or space (so none is split), "..." follows, and the links are made again.
 */
fun TextView.handEllipsisTextView() {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val lines = layout ?: return
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (lineCount > 3) {
                val shown = text.toString().substring(0, lines.getLineEnd(2))
                val cut = maxOf(shown.lastIndexOf('#'), shown.lastIndexOf('@'), shown.lastIndexOf(' '))
                text = (if (cut > 0) shown.substring(0, cut) else shown) + "..."
                TextLinkHelper.linkify(context, this@handEllipsisTextView, null)
            }
        }
    })
}
