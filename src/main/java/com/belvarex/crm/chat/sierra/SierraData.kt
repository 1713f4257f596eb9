/*
 * Bundles the bot token, one conversation option and one variable as key-value pairs, an optional
 * locale and a flag that defaults to true.
 */
package com.belvarex.crm.chat.sierra

import java.util.Locale

data class SierraData(
    val sierraToken: String,
    val conversationOptions: Pair<String, String>,
    val conversationVariables: Pair<String, String>,
    val local: Locale? = null,
    val isAmazonConnectEnable: Boolean = true
)
