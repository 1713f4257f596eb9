/*
 * Typed wrapper for a string resource Int, the ID kind Singular holds.
 */
package com.belvarex.idorresource

@JvmInline
value class StringId(override val value: Int) : InlineResource
