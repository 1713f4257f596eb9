/*
 * Typed wrapper around a chat id string; ChatContext checks its emptiness.
 */
package app.hosts

import kotlin.jvm.JvmInline

@JvmInline
value class ChatId(val value: String)
