/*
 * Pairs a feature name with an enabled value; equality and hashing ignore enabled, so same-named
 * flags compare equal.
 */
package com.belvarex.foundation.whisper

class SimpleFeature(override val name: String, val enabled: Boolean): Feature {
    override fun equals(other: Any?): Boolean {
        val otherObj = other as? SimpleFeature ?: return false
        return otherObj.name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
