package com.welrolix.nanoengine.model.conversation

/**
 * The account's conversation: its id once the engine created a session for it, and whether it runs
 * as text only (no voice).
 */
class Conversation(var id: String? = null, private val textOnly: Boolean = true) {

    fun isTextOnly(): Boolean = textOnly
}
