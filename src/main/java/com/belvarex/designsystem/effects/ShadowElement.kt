/*
 * Describes one shadow layer as a modifier element. create builds a ShadowNode from the element's
 * fields, and the inspector info lists every field except shape.
 */
package com.belvarex.designsystem.effects

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.WWShape

/**
 * The defaults give a black900 shadow at 0.02 alpha with no blur, offset or spread.
 */
data class ShadowElement(
    private val shape: WWShape,
    private val color: NamedColor = NamedColor.black900,
    private val alpha: Float = 0.02f,
    private val blurRadius: Dp = 0.dp,
    private val offsetX: Dp = 0.dp,
    private val offsetY: Dp = 0.dp,
    private val spread: Dp = 0.dp,
) : ModifierNodeElement<ShadowNode>() {
    /**
     * Passes the fields in constructor order, so the node draws with the same values.
     */
    override fun create() = ShadowNode(shape, color, alpha, blurRadius, offsetX, offsetY, spread)

    override fun InspectorInfo.inspectableProperties() {
        name = "ShadowNode"
        properties["color"] = color
        properties["alpha"] = alpha
        properties["blurRadius"] = blurRadius
        properties["offsetX"] = offsetX
        properties["offsetY"] = offsetY
        properties["spread"] = spread
    }

    /**
     * The body is empty, so an existing node keeps the values it was created with.
     */
    override fun update(node: ShadowNode) {}
}
