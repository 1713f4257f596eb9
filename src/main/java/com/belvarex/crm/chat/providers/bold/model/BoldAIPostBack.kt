/*
 * Holds the optional fields of a postback button: its text, escalation action and link
 * destination.
 */
package com.belvarex.crm.chat.providers.bold.model

data class BoldAIPostBack(
    val name: String? = null,
    val channel: String? = null,
    val description: String? = null,
    val buttonText: String? = null,
    val actionEsc: String? = null,
    val linkUrl: String? = null,
    val linkTarget: String? = null
)
