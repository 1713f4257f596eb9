/*
 * Holds a template key with its variables; equality compares both.
 */
package com.sendbird.android.channel

public data class SimpleTemplateData(
    public val key: String,
    public val variables: Map<String, String>
)
