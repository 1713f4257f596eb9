/*
 * Keeps only tabs and printable ASCII, dropping control and non-ASCII characters.
 */
package com.belvarex.networking

internal fun String.cleanForHeader(): String =
    filter { char -> char == '\t' || (char >= ' ' && char < '\u007F') }
