/*
 * Handler action that reports a failure to a RemoveFailedMessagesHandler, passing a null result
 * list and the exception it was built with.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.RemoveFailedMessagesHandler

internal class RemoveFailedMessagesCallback(private val se: SendbirdException) : (RemoveFailedMessagesHandler) -> Unit {
    override fun invoke(it: RemoveFailedMessagesHandler) {
        it.onResult(null, se)
    }
}
