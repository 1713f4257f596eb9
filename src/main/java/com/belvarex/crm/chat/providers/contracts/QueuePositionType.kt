/*
 * Turns a queue position into the wait message shown to the user, or null when no message fits.
 */
package com.belvarex.crm.chat.providers.contracts

import android.content.Context
import com.belvarex.crm.R

class QueuePositionType(private val position: Int) {

    /**
     * Position 0 gives an empty string. Position 1, or any nonzero position when the flag is off,
     * gives the generic wait text, and 2 gives the one-ahead text. Positions 3 to 98 fill in
     * position minus 1, so 5 shows 4, and any other value gives null.
     */
    fun getPositionMessage(context: Context, queuePositionEnabled: Boolean): String? {
        var queuePositionMessage: String? = null

        if (position == 0) {
            queuePositionMessage = ""
        } else if (position == 1 || !queuePositionEnabled) {
            queuePositionMessage = context.getString(R.string.bot_wait_for_agent)
        } else if (position == 2) {
            queuePositionMessage = context.getString(R.string.bot_wait_for_1_agent)
        } else if (position in 3..98) {
            queuePositionMessage = String.format(context.getString(R.string.bot_wait_for_X_agent), position - 1)
        }

        return queuePositionMessage
    }
}
