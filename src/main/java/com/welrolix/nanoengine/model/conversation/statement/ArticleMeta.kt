package com.welrolix.nanoengine.model.conversation.statement

/**  INTERNAL **/
data class ArticleMeta (
        val visibility:Int = 0,
        val chatEscalationAction:Int = 0,
        val attachmentUrls: ArrayList<String>? = null)
