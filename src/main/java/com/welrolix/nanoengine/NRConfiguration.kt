/*
 * Configuration root read by Gson; conversation settings and feedback configuration default to
 * fresh objects, while faqData stays null until setFaqData assigns it.
 */
package com.welrolix.nanoengine

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welrolix.nanoengine.model.configuration.ConversationSettings

open class NRConfiguration {

    @Expose
    @SerializedName("conversationSettings")

    val conversationSettings: ConversationSettings = ConversationSettings()

    var feedbackConfiguration: FeedbackConfiguration = FeedbackConfiguration()

    @Expose
    @SerializedName("faqData")
    private var faqData: Any? = null

    private var requestTimeout = 10000

    fun setFaqData(faqData: Any?) {
        this.faqData = faqData
    }
}
