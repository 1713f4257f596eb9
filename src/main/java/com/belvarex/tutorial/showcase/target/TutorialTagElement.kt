/*
 * Compose modifier element that creates a TutorialTagNode from the tag and clickable flag, and
 * reports both to the layout inspector.
 */
package com.belvarex.tutorial.showcase.target

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class TutorialTagElement(private val tag: String, private val isClickable: Boolean) :
    ModifierNodeElement<TutorialTagNode>() {
    override fun create() = TutorialTagNode(tag, isClickable)

    override fun update(node: TutorialTagNode) {
        // On update, only the clickable flag is passed to the existing node.
        node.setClickable(isClickable)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "TutorialTagElement"
        properties["tag"] = tag
        properties["isClickable"] = isClickable
    }

    /**
     * Equality and hash cover both fields, which Compose compares to decide whether update must
     * run on an existing node.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TutorialTagElement) return false

        val that = other
        if (this.tag != that.tag) return false
        return this.isClickable == that.isClickable
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + isClickable.hashCode()
        return result
    }

    override fun toString(): String {
        return "TutorialTagElement(tag=$tag, isClickable=$isClickable)"
    }
}
