/*
 * Three display flags, all on by default; copy turns one off.
 */
package com.sendbird.android.channel

data class TemplateContainerOptions(
    val profile: Boolean = true,
    val time: Boolean = true,
    val nickname: Boolean = true
)
