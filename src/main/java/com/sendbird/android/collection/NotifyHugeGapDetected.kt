/*
 * Forwards a huge-gap notice to the captured collection, ignoring the collection passed to invoke.
 */
package com.sendbird.android.collection

internal class NotifyHugeGapDetected(
    private val collection: BaseMessageCollection<*>
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyHugeGapDetected()
    }
}
