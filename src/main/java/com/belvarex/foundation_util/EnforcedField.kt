package com.belvarex.foundation_util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that checks the held value against requirement on every read and write,
 * throwing IllegalArgumentException when it fails.
 */
class EnforcedField<R, T>(private var field: T, private val requirement: (T) -> Boolean) : ReadWriteProperty<R, T> {

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        require(requirement(field), ::failureMessage)
        return field
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        // This checks the incoming value before it is stored, so a failing value is never kept.
        require(requirement(value)) { "Value of $value failed requirement: $requirement" }
        field = value
    }

    private fun failureMessage() = "Value of $field failed requirement: $requirement"

}
