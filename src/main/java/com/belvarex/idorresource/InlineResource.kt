/*
 * Common contract for typed resource IDs, exposing the raw Int resource value.
 */
package com.belvarex.idorresource

interface InlineResource {
    val value: Int
}
