/*
 * Wraps a key supplier and returns its string unchanged on every call.
 */
package com.belvarex.myday.ui

class AppIADatePickerKeyFactory(private val keyFactory: () -> String) : () -> String {
    override fun invoke(): String {
        return keyFactory()
    }
}
