package com.belvarex.wwchat.common.util

import android.content.Context
import android.content.Intent

/**
 * Shares a chat's invitation through the system's share sheet.
 */
object ChatShareUtils {
    /** Offers [text] to the apps that share plain text, [title] as the sheet's title and the message's subject. */
    fun launchShareIntent(context: Context, title: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
