/*
 * Bundles an icon, a tint and an optional string resource id into a value type. Its equality, hash
 * and text form all cover all three fields, field by field, as a data class would.
 */
package com.belvarex.login.entrypoint.ui.components

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.colors.namedcolor.NamedColor

class CriteriaStatus(val icon: WWIcon.Tintable, val tint: NamedColor, val meetsCriteriaContentDescriptionRes: Int? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CriteriaStatus) {
            return false
        }
        if (this.icon != other.icon) {
            return false
        }
        if (this.tint != other.tint) {
            return false
        }
        // A null resource id equals only another null.
        if (this.meetsCriteriaContentDescriptionRes != other.meetsCriteriaContentDescriptionRes) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + tint.hashCode()
        // A null id hashes as 0, so it collides with an id of 0, but equals still keeps the two
        // apart.
        result = 31 * result + (meetsCriteriaContentDescriptionRes ?: 0)
        return result
    }

    override fun toString(): String {
        return "CriteriaStatus(icon=$icon, tint=$tint, meetsCriteriaContentDescriptionRes=$meetsCriteriaContentDescriptionRes)"
    }
}
