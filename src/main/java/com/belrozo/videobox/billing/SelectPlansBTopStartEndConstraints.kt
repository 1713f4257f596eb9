/*
 * Constraint block that anchors an element to the parent's top, start and end, each inset by
 * bigMargin, so it spans the parent width.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class SelectPlansBTopStartEndConstraints(private val bigMargin: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        val top = createRef.top
        val parent = createRef.parent
        top.linkTo(parent.top, margin = bigMargin)
        val start = createRef.start
        val parent2 = createRef.parent
        start.linkTo(parent2.start, margin = bigMargin)
        val end = createRef.end
        val parent3 = createRef.parent
        end.linkTo(parent3.end, margin = bigMargin)
        // fillToConstraints makes the width the parent width minus two bigMargins; e.g. a 360dp
        // parent with 16dp margins gives 328dp.
        createRef.width = Dimension.fillToConstraints
        createRef.height = Dimension.wrapContent
    }
}
