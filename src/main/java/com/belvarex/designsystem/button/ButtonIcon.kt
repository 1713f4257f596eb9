/*
 * Holds a tintable icon with its IconType and an optional accessibility description, with
 * equality, hashing and text form written out over all three properties.
 */
package com.belvarex.designsystem.button

import com.belvarex.designsystem.icons.WWIcon

class ButtonIcon(val icon: WWIcon.Tintable, val type: IconType, val contentDescription: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonIcon) return false

        if (icon != other.icon) return false
        if (type != other.type) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + type.hashCode()
        // A null description adds 0, which matches equals treating two null descriptions as equal.
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ButtonIcon(" +
            "icon=$icon, " +
            "type=$type, " +
            "contentDescription=$contentDescription)"
}
