/*
 * Distinguishes a chat with a coach from one with an agent.
 */
package com.belvarex.crm.chat.model

enum class ChatType {
    COACH,
    AGENT
}
