/*
 * Feedback chat entry of type 5 with empty text, timestamped by the synced clock at construction,
 * holding positive and negative values and the selected feedback type.
 */
package com.welrolix.nanoengine.chatelement

import com.welrolix.nanoengine.model.conversation.statement.StatementResponse
import com.welrolix.sdkcore.utils.SystemUtil
import kotlin.jvm.Transient

// element type 5: feedback
class FeedbackElement(private @Transient var statement: StatementResponse,
                      private var positiveValue: String,
                      private var negativeValue: String,
                      val selectedType: String? = statement.feedbackMeta?.getFeedbackType()):
        ChatElement(5, SystemUtil.syncedCurrentTimeMillis(), "") {
    private var displayType: Int = 1

    /**
     * Builds an empty statement, so selectedType comes from that statement's feedbackMeta, or is
     * null when it has none.
     */
    constructor() : this(StatementResponse(""), "", "")
}
