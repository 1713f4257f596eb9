/*
 * Bundles a template message's type, key, string variables, view-keyed SimpleTemplateData lists
 * and container options as immutable values.
 */
package com.sendbird.android.channel

data class TemplateMessageData(
    val type: String,
    val key: String,
    val variables: Map<String, String>,
    val viewVariables: Map<String, List<SimpleTemplateData>>,
    val containerOptions: TemplateContainerOptions
)
