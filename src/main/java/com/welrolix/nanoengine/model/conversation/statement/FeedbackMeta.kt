/*
 * Exposes one feedback type, resolved from two private sources.
 */
package com.welrolix.nanoengine.model.conversation.statement

import com.welrolix.nanoengine.chatelement.FeedbackElement

/** INTERNAL **/
class FeedbackMeta {

    private var feedbackElement: FeedbackElement? = null
    private var feedbackType: String? = null

    /**
     * The element's selected type wins, and the stored string is used when the element or its
     * selection is null.
     */
    fun getFeedbackType():String? = feedbackElement?.selectedType ?: feedbackType
}
