/*
 * Constraint block that pins an element below the parent's top by normalMargin and between
 * colPlans and a vertical guideline, sized to its content.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class SelectPlansBColumnConstraints(
    private val normalMargin: Dp,
    private val colPlans: ConstrainedLayoutReference,
    private val bigMargin: Dp,
    private val centerVerGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        val top = createRef.top
        val parent = createRef.parent
        top.linkTo(parent.top, margin = normalMargin)
        val start = createRef.start
        start.linkTo(colPlans.start, margin = bigMargin)
        // With wrapContent width, links on both sides center the element between colPlans.start
        // and the guideline, each inset by bigMargin, instead of stretching it.
        createRef.end.linkTo(centerVerGuideline, margin = bigMargin)
        createRef.width = Dimension.wrapContent
        createRef.height = Dimension.wrapContent
    }
}
