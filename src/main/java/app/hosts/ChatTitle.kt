/*
 * Typed wrapper around a chat title string, held by ChatHeader.
 */
package app.hosts

import kotlin.jvm.JvmInline

@JvmInline
value class ChatTitle(val value: String)
