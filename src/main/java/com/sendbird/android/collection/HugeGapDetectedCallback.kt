/*
 * Stateless action, passed to runOnThreadOption by notifyHugeGapDetected, that tells a handler a
 * huge gap was found.
 */
package com.sendbird.android.collection

import com.sendbird.android.handler.BaseMessageCollectionHandler

internal object HugeGapDetectedCallback : (BaseMessageCollectionHandler<*, *, *>) -> Unit {
    override fun invoke(it: BaseMessageCollectionHandler<*, *, *>) {
        it.onHugeGapDetected()
    }
}
