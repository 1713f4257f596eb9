package com.belvarex.designsystem.inputs.text

/**
 * What a [TextField] holds: one line of text, a password (shown hidden with a visibility toggle),
 * or text followed by a fixed suffix such as a unit.
 */
sealed interface TextFieldType {
    data object SingleLine : TextFieldType
    data object Password : TextFieldType
    data class Suffix(val value: String) : TextFieldType
}
